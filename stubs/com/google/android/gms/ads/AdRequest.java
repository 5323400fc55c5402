// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): only the members this app calls. No ad ever fills.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        /** The request data being built; `a.d` is its test-device set (the name the callers use). */
        public final Data a = new Data();

        public Builder addTestDevice(String deviceId) {
            a.d.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }

        /** The callers' short name for {@link #build()}. */
        public AdRequest b() {
            return build();
        }
    }

    public static class Data {
        public final Set<String> d = new HashSet<>();
    }
}
