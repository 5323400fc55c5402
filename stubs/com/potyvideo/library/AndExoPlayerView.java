// Stand-in for AndExoPlayerView (com.potyvideo.library, not served on Maven Central): only the members this app
// calls; it plays through the ExoPlayer stand-in on a SurfaceView, and a tap plays or pauses.
package com.potyvideo.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;

/**
 * Each setSource call releases any earlier player and builds a new one bound to the surface. The
 * new player prepares the URI and starts playing once it is ready, and taps toggle playback
 * through that same player.
 */
public class AndExoPlayerView extends LinearLayout {
    public SimpleExoPlayer player;
    private final SurfaceView surfaceView;

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(!player.isPlaying());
            }
        });
    }

    public void setSource(String source) {
        if (player != null) {
            player.release();
        }
        Context context = getContext();
        player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context), new DefaultExtractorsFactory()).build();
        player.setVideoSurfaceHolder(surfaceView.getHolder());
        player.setMediaSources(Collections.singletonList(new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, "AndExoPlayerView")))
                .createMediaSource(MediaItem.fromUri(Uri.parse(source)))), true);
        player.prepare();
        player.setPlayWhenReady(true);
    }
}
