/*
 * Wraps ExoPlayer behind the MediaPlayer interface so that video is rendered into a
 * caller-supplied SurfaceHolder. The outer class forwards every call to a nested holder, and the
 * holder owns the actual player. The holder builds its media source once, in the constructor. It
 * creates the player only in prepare() and destroys it in release(), saving the playback position
 * on release and restoring it in the next start(). Until prepare() has run, and after release(),
 * pause, seekTo and start do nothing and getCurrentPosition returns the saved position, so callers
 * must run prepare() before start().
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.Collections;
import java.util.Objects;

/**
 * An implementation of {@code MediaPlayer} that supports rendering to video surface.
 */
public final class SurfaceMediaPlayer implements MediaPlayer {

    /**
     * Always an ExoPlayerHolder built in the constructor; each interface method below only
     * forwards to it.
     */
    public final MediaPlayer delegate;

    /**
     * @param context Context to be used to construct media source and renderers.
     * @param surfaceHolder {@code SurfaceHolder} to be used for video rendering.
     * @param uri URI to play.
     * @param userAgent User agent.
     * @param mediaSourceFactory Factory for the media source, or {@code null} to use the default one.
     */
    public SurfaceMediaPlayer(
        @NonNull Context context, @NonNull SurfaceHolder surfaceHolder, @NonNull Uri uri, @Nullable String userAgent,
        @Nullable MediaSourceFactory mediaSourceFactory) {
        delegate = new ExoPlayerHolder(context, surfaceHolder, uri, userAgent, mediaSourceFactory);
    }

    @Override
    public int getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public boolean isPlaying() {
        return delegate.isPlaying();
    }

    @Override
    public void prepare() {
        delegate.prepare();
    }

    @Override
    public void seekTo(int positionMs) {
        delegate.seekTo(positionMs);
    }

    @Override
    public void start() {
        delegate.start();
    }

    /**
     * Player backed by a lazily created {@code SimpleExoPlayer} instance.
     */
    public static final class ExoPlayerHolder implements MediaPlayer {
        /**
         * The application context, used for the builder and the renderers factory; the default
         * data source factory gets the caller's context instead.
         */
        public final Context appContext;
        public final SurfaceHolder surfaceHolder;
        /**
         * Built once and handed to every player that prepare() creates, so a prepare() after
         * release() replays the same URI.
         */
        public final MediaSource mediaSource;
        /**
         * Null before the first prepare() and after each release(); each method checks it before
         * touching the player.
         */
        public SimpleExoPlayer player;
        /**
         * Milliseconds saved by release() and applied by the next start(); 0 means no pending
         * restore.
         */
        public int position;

        public ExoPlayerHolder(
            Context context, SurfaceHolder surfaceHolder, Uri uri, String userAgent, MediaSourceFactory mediaSourceFactory) {
            this.appContext = context.getApplicationContext();
            this.surfaceHolder = surfaceHolder;
            if (mediaSourceFactory == null) {
                // With no factory given, the URI is read progressively through a default data
                // source using the given user agent, which may be null.
                mediaSourceFactory = new ProgressiveMediaSource.Factory(
                                new DefaultDataSourceFactory(context, userAgent));
            }
            mediaSource =
                mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
        }

        @Override
        public int getCurrentPosition() {
            // Without a live player this reports the position saved at the last release, or 0 if
            // none was saved.
            return player != null ? (int) player.getCurrentPosition() : position;
        }

        @Override
        public void release() {
            if (player != null) {
                // Read before stopping so that the next start() can resume here.
                position = (int) player.getCurrentPosition();
                player.stop(false);
                player.release();
                // Clearing the field routes later calls into their no-op branches and lets
                // prepare() build a fresh player.
                player = null;
            }
        }

        @Override
        public void pause() {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

        @Override
        public boolean isPlaying() {
            return (player != null) && player.isPlaying();
        }

        @Override
        public void prepare() {
            // Guarded so that repeated prepare() calls reuse the existing player rather than
            // building a second one.
            if (player == null) {
                SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(appContext,
                    new DefaultRenderersFactory(appContext),
                    new DefaultExtractorsFactory());
                // The builder may be used only once.
                player = builder.build();
                player.setVideoSurfaceHolder(surfaceHolder);
                // The true flag lets the player handle audio focus for these attributes itself.
                player.setAudioAttributes(PlayerDefaults.AUDIO_ATTRIBUTES, true);
                // Replace the playlist with the single media source, resetting the position.
                player.setMediaSources(Collections.singletonList(mediaSource), true);
                player.prepare();
            }
        }

        @Override
        public void seekTo(int positionMs) {
            if (player != null) {
                player.seekTo(positionMs);
            }
        }

        @Override
        public void start() {
            if (player != null) {
                player.setPlayWhenReady(true);
                // Example: release() at 42000 ms, then prepare() builds a player at 0 and start()
                // seeks to 42000 and resets position, so a second start() does not jump back. A
                // seekTo() made between prepare() and start() is overridden by this restore.
                if (position != 0) {
                    player.seekTo(position);
                    position = 0;
                }
            }
        }
    }
}
