/*
 * Robolectric tests for the full-screen player in VideoActivity. Before each test, a 64-byte clip
 * is written to the app's external files directory, and ShadowMediaPlayer is given a 60000 ms
 * duration for that exact URI. A Video parcel pointing at the clip is then passed to the activity.
 * The fake surface holder does not fire callbacks by itself, so the setup calls surfaceCreated on
 * each registered callback, then idles the looper so playback starts. The tests then cover pause
 * and resume following the lifecycle and taps, the self-hiding orientation lock button, player
 * recreation on a new surface, release on destroy, and restoring full-screen system UI flags.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.player.SurfaceMediaPlayer;
import videoapp.hd.videoplayer.model.Video;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * The controller is kept so tests can drive pause, resume, stop and destroy on the same
     * activity instance.
     */
    private ActivityController<VideoActivity> controller;
    private VideoActivity activity;

    @Before
    public void openPlayer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalFilesDir(null), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        // Registers metadata for the exact data source the activity will open. The URI must match,
        // or the shadow player has no duration for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(app, VideoActivity.class)
                .putExtra("video", new Video(7, "clip.mp4", file.getPath(), 64, false, 0, 60000, 320, 240));
        controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        activity = controller.get();
        SurfaceView surface = activity.findViewById(R.id.video_surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Simulates the surface becoming available. The activity only starts its player once a
        // surface exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsPausesWithActivityAndTapAndLockButtonHidesItself() {
        SurfaceMediaPlayer player = activity.player;
        View surface = activity.findViewById(R.id.video_surface);
        View lockButton = activity.findViewById(R.id.lock_orientation_button);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, lockButton.getVisibility());

        // Playback follows the activity lifecycle: pausing stops it and resuming starts it again.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());

        // The first tap pauses playback and shows the lock button.
        surface.performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, lockButton.getVisibility());
        // Two seconds later the button is still visible, and a second tap resumes playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        surface.performClick();
        assertTrue(player.isPlaying());
        // The second tap restarts the countdown, so the button is still there 2 s after the first one ran out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, lockButton.getVisibility());
        // Four seconds after the second tap the button is gone. Together with the check above, the
        // hide delay is more than 2 s and at most 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, lockButton.getVisibility());

        // A new surface gets a new player that goes on from where the old one was.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) surface).getFakeSurfaceHolder();
        // Destroying the surface pauses the player. Creating it again gives a fresh player that
        // keeps the position.
        activity.surfaceDestroyed(holder);
        assertFalse(player.isPlaying());
        activity.surfaceCreated(holder);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        // Playback resumed at the second tap and then ran for 2 + 2 s of looper time, so the
        // position carried over is at least 4000 ms.
        assertTrue(player.getCurrentPosition() >= 4000);

        controller.pause().stop().destroy();
        // After destroy, the ExoPlayer held by the delegate has been released and set to null.
        assertNull(((SurfaceMediaPlayer.ExoPlayerHolder) player.delegate).player);
    }

    @Test
    public void lockButtonLocksAndUnlocksOrientation() {
        View lockButton = activity.findViewById(R.id.lock_orientation_button);
        // The tap first makes the lock button visible, so it can be clicked.
        activity.findViewById(R.id.video_surface).performClick();
        lockButton.performClick();
        // Locking pins the current orientation and marks the button as activated. A second click
        // returns to UNSPECIFIED and clears the activated state.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        assertTrue(lockButton.isActivated());
        lockButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertFalse(lockButton.isActivated());
    }

    @Test
    public void systemUiChangeRestoresFullScreenFlags() {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // Clearing every flag and dispatching the change runs the activity's system UI listener,
        // which must put back the same flags it set, including FULLSCREEN.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(flags, decor.getSystemUiVisibility());
    }
}
