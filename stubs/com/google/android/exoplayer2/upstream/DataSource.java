// Stand-in for ExoPlayer 2's DataSource (not served on Maven Central): only the members this app calls.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
