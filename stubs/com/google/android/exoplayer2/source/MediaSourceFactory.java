// Stand-in for ExoPlayer 2's MediaSourceFactory (not served on Maven Central): only the members this app calls.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSourceFactory {
    MediaSource createMediaSource(MediaItem mediaItem);
}
