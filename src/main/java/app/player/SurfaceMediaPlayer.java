package app.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.i.b.b.k1;

import java.util.Collections;
import java.util.Objects;

/**
 * An implementation of {@code MediaPlayer} that supports rendering to video surface.
 */
public final class SurfaceMediaPlayer implements MediaPlayer {

    /**
     * Every MediaPlayer call on this class is forwarded unchanged to this holder.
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
        @Nullable c.i.b.b.z1.f0 mediaSourceFactory) {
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
     * Player backed by a lazily created {@code k1} instance.
     */
    public static final class ExoPlayerHolder implements MediaPlayer {
        public final Context appContext;
        public final SurfaceHolder surfaceHolder;
        public final c.i.b.b.z1.b0 mediaSource;
        public k1 player;
        public int position;

        public ExoPlayerHolder(
            Context context, SurfaceHolder surfaceHolder, Uri uri, String userAgent, c.i.b.b.z1.f0 mediaSourceFactory) {
            // The application context is kept so the holder does not hold on to the caller's
            // context for the player's lifetime.
            this.appContext = context.getApplicationContext();
            this.surfaceHolder = surfaceHolder;
            // When no factory is given, a default one is built from the context and the user
            // agent.
            if (mediaSourceFactory == null) {
                mediaSourceFactory = new c.i.b.b.z1.i0.b(
                                new c.i.b.b.d2.p_2(context, userAgent));
            }
            // The media source is created once here and reused by every player that prepare builds
            // after a release.
            mediaSource =
                mediaSourceFactory.c(c.i.b.b.q0.b(uri));
        }

        @Override
        public int getCurrentPosition() {
            // With no player, this returns the position saved by release, or 0 before the first
            // release.
            return player != null ? (int) player.M() : position;
        }

        /**
         * The position is saved before the player is dropped so that a later prepare and start
         * resume from it. Clearing the field lets prepare build a new player.
         */
        @Override
        public void release() {
            if (player != null) {
                position = (int) player.M();
                player.v(false);
                player.l();
                player = null;
            }
        }

        @Override
        public void pause() {
            if (player != null) {
                player.N(false);
            }
        }

        @Override
        public boolean isPlaying() {
            return (player != null) && player.U();
        }

        @Override
        public void prepare() {
            // Repeated prepare calls are ignored while a player exists; only a release allows a
            // new one.
            if (player == null) {
                k1.b builder = new k1.b(appContext,
                    new c.i.b.b.j0(appContext),
                    new c.i.b.b.v1.f());
                // The builder may be used only once.
                c.i.b.b.c2.g.g(!builder.o);
                builder.o = true;
                player = new k1(builder);
                player.r(surfaceHolder);
                player.o(PlayerDefaults.AUDIO_ATTRIBUTES, true);
                player.x();
                Objects.requireNonNull(player.l);
                c.i.b.b.k0 internalPlayer = player.c_4;
                Objects.requireNonNull(internalPlayer);
                // Replace the playlist with the single media source, resetting the position.
                internalPlayer.m(Collections.singletonList(mediaSource), -1, -9223372036854775807L, true);
                player.i();
            }
        }

        @Override
        public void seekTo(int positionMs) {
            // A seek made with no player is ignored and not stored, so seeks before prepare are
            // lost.
            if (player != null) {
                player.a(positionMs);
            }
        }

        @Override
        public void start() {
            // Start does nothing before prepare. The saved position is applied only once and then
            // reset, so later starts do not seek back.
            if (player != null) {
                player.N(true);
                // A saved position of 0 cannot be told apart from no saved position, so no seek is
                // made.
                if (position != 0) {
                    player.a(position);
                    position = 0;
                }
            }
        }
    }
}
