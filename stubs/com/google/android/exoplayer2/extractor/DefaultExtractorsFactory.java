// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (not served on Maven Central): only the members this app calls.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
