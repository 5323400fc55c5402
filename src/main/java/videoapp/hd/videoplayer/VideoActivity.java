/*
 * Plays one video file, passed as the intent's "video" extra, full screen. The SurfaceView's
 * holder callbacks drive SurfaceMediaPlayer: it is prepared and started once a surface exists and
 * released when the surface goes, while onResume and onPause start and pause it. A tap on the
 * video toggles play and pause. An orientation-lock button toggles between locked and free
 * orientation and hides itself three seconds after the last tap, through a main-thread Handler.
 */
package videoapp.hd.videoplayer;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.util.Util;

import java.io.File;

import app.listeners.LockButtonVisibilityTask;
import app.listeners.SystemUiVisibilityListener;
import app.player.SurfaceMediaPlayer;
import videoapp.hd.videoplayer.model.Video;

public class VideoActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /** Payload of the list's item-changed notice that refreshes a video's progress. */
    public static final Object sRefreshVideoProgressPayload = new Object();

    /**
     * The layout flags keep the content under the system bars, the hide flags remove the status
     * and navigation bars, and IMMERSIVE_STICKY lets a swipe show them only briefly.
     */
    private static final int FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Main-looper handler, so the hide task runs on the UI thread, where lockButton may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single task instance, so removeCallbacks can cancel a pending hide both in
     * showLockUnlockOrientationButton and in onDestroy.
     */
    private final LockButtonVisibilityTask hideLockButtonTask = new LockButtonVisibilityTask(this);
    SurfaceMediaPlayer player;
    private View lockButton;
    /**
     * Starts false, so orientation is left to the system until the first tap on the lock button.
     */
    private boolean orientationLocked;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_play);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(FULL_SCREEN_FLAGS);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(FULL_SCREEN_FLAGS, decorView));

        Video video = getIntent().getParcelableExtra("video");
        SurfaceView surfaceView = findViewById(R.id.video_surface);
        // Registering the activity as holder callback ties the player's prepare and release to the
        // surface's life.
        surfaceView.getHolder().addCallback(this);
        player = new SurfaceMediaPlayer(this, surfaceView.getHolder(), Uri.fromFile(new File(video.getPath())),
                Util.getUserAgent(this, getString(R.string.app_name)), null);
        // Each tap flips between play and pause and also shows the lock button, restarting its
        // three-second timer.
        surfaceView.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            showLockUnlockOrientationButton(true);
        });

        lockButton = findViewById(R.id.lock_orientation_button);
        lockButton.setOnClickListener(v -> {
            orientationLocked = !orientationLocked;
            lockButton.setActivated(orientationLocked);
            // SCREEN_ORIENTATION_LOCKED keeps whatever orientation is current, and UNSPECIFIED
            // hands the choice back to the system.
            setRequestedOrientation(orientationLocked
                    ? ActivityInfo.SCREEN_ORIENTATION_LOCKED : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            showLockUnlockOrientationButton(true);
        });
    }

    /** Shows the orientation-lock button for a few seconds, or hides it. */
    public void showLockUnlockOrientationButton(boolean show) {
        // Cancels any pending hide first, so repeated taps extend the visible time rather than
        // stacking hides; taps at 0 s and 2 s hide the button at 5 s, not at 3 s.
        handler.removeCallbacks(hideLockButtonTask);
        lockButton.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            handler.postDelayed(hideLockButtonTask, 3000);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Playback needs a surface to draw on, so prepare and start happen here and not in
        // onCreate.
        player.prepare();
        player.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player keeps its position and is built again on the next surface.
        player.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending hide so it does not run against a finished activity's views.
        handler.removeCallbacks(hideLockButtonTask);
        player.release();
        super.onDestroy();
    }
}
