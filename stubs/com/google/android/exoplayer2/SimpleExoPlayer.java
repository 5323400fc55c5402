// Stand-in for ExoPlayer 2's SimpleExoPlayer (not served on Maven Central): only the members this app
// calls; the playing is handed on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;

/**
 * Plays the first media source's URI through android.media.MediaPlayer: prepare() builds that
 * player and prepares it asynchronously, and its prepared callback applies any pending seek and
 * the play-when-ready flag.
 */
public class SimpleExoPlayer {

    public static final class Builder {
        private final Context context;

        public Builder(Context context, DefaultRenderersFactory renderersFactory, DefaultExtractorsFactory extractorsFactory) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    private final Context context;
    private android.media.MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private AudioAttributes audioAttributes;
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private boolean prepared;
    private int pendingPositionMs;

    protected SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    /**
     * handleAudioFocus is ignored in this stub, unlike ExoPlayer, which requests and manages audio
     * focus when it is true.
     */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
    }

    public void setMediaSources(List<MediaSource> mediaSources, boolean resetPosition) {
        // Only the first source is kept, unlike ExoPlayer, which plays the whole list as a
        // playlist.
        mediaSource = mediaSources.isEmpty() ? null : mediaSources.get(0);
        if (resetPosition) {
            pendingPositionMs = 0;
        }
    }

    public void prepare() {
        if (mediaSource == null) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new android.media.MediaPlayer();
            try {
                mediaPlayer.setDataSource(context, mediaSource.getMediaItem().playbackProperties.uri);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (audioAttributes != null) {
                mediaPlayer.setAudioAttributes(audioAttributes.getAudioAttributesV21());
            }
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                if (pendingPositionMs != 0) {
                    mp.seekTo(pendingPositionMs);
                }
                if (playWhenReady) {
                    mp.start();
                }
            });
        }
        mediaPlayer.prepareAsync();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingPositionMs;
    }

    public void seekTo(long positionMs) {
        pendingPositionMs = (int) positionMs;
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    public void stop(boolean reset) {
        if (mediaPlayer != null) {
            pendingPositionMs = reset ? 0 : (int) getCurrentPosition();
            prepared = false;
            mediaPlayer.stop();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            prepared = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
