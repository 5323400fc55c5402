// Stand-in for ExoPlayer 2's DefaultRenderersFactory (not served on Maven Central): only the members this app calls.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
