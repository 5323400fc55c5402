package app.player;

/**
 * The player calls SurfaceMediaPlayer answers, one per playback step.
 */
public interface MediaPlayer {
    int getCurrentPosition();

    void release();

    void pause();

    boolean isPlaying();

    void prepare();

    void seekTo(int positionMs);

    void start();
}
