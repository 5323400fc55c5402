// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): only the members this app calls. No ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    /** The adaptive banner size for a width in dp; this stand-in's banners show nothing, so it carries no dimensions. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }

    /** The callers' short name for {@link #getCurrentOrientationAnchoredAdaptiveBannerAdSize}. */
    public static AdSize a(Context context, int width) {
        return getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
    }
}
