// Stand-in for ExoPlayer 2's C constants (not served on Maven Central): only the members this app calls.
package com.google.android.exoplayer2;

public final class C {
    public static final int USAGE_MEDIA = android.media.AudioAttributes.USAGE_MEDIA;
    public static final int CONTENT_TYPE_MOVIE = android.media.AudioAttributes.CONTENT_TYPE_MOVIE;

    private C() {
    }
}
