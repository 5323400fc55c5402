// Stand-in for ExoPlayer 2's Format (not served on Maven Central): the type only, no member is called.
package com.google.android.exoplayer2;

public final class Format {
}
