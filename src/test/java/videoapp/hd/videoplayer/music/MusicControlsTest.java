/*
 * Checks under Robolectric that the music broadcast receivers pass their actions on to
 * MusicService as start intents, that a running service hears the noisy-audio broadcast only until
 * it is destroyed, and that start commands step through a two-track queue, pause, toggle and
 * finish. The tests read the service's state through the static mTracks, mCurrTrack and mPlayer.
 * Those fields outlive each test, so clearQueue resets them after every test. Started and stopped
 * services are read back one intent at a time from the application's shadow.
 */
package videoapp.hd.videoplayer.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import videoapp.hd.videoplayer.music.models.Track;
import videoapp.hd.videoplayer.music.receivers.ControlActionsListener;
import videoapp.hd.videoplayer.music.receivers.HeadsetPlugReceiver;
import videoapp.hd.videoplayer.music.receivers.NotificationDismissedReceiver;
import videoapp.hd.videoplayer.music.services.MusicService;

@RunWith(RobolectricTestRunner.class)
public class MusicControlsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void clearQueue() {
        MusicService.mTracks.clear();
        MusicService.mCurrTrack = null;
        MusicService.mPlayer = null;
    }

    /**
     * Takes the oldest queued service start that has not yet been read and checks that it targets
     * MusicService. Null means nothing was started since the last call, which is how the tests
     * assert that a broadcast was ignored.
     */
    private String nextStartedAction() {
        Intent started = shadowOf(app).getNextStartedService();
        if (started == null) {
            return null;
        }
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        return started.getAction();
    }

    @Test
    public void receiversStartMusicServiceWithTheirAction() {
        HeadsetPlugReceiver headset = new HeadsetPlugReceiver();
        // A state extra of 1 means the headset was plugged in, which must start nothing. Only
        // unplugging (state 0) or the noisy broadcast should queue PAUSE.
        headset.onReceive(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertNull(nextStartedAction());
        headset.onReceive(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertEquals(MusicService.PAUSE, nextStartedAction());
        headset.onReceive(app, new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertEquals(MusicService.PAUSE, nextStartedAction());

        ControlActionsListener controls = new ControlActionsListener();
        // Each of these four actions must be passed on unchanged, with one start per broadcast.
        for (String action : new String[]{MusicService.NEXT, MusicService.PLAYPAUSE, MusicService.FINISH, MusicService.PREVIOUS}) {
            controls.onReceive(app, new Intent(action));
            assertEquals(action, nextStartedAction());
        }
        // PAUSE is not among the actions this receiver passes on, so no start may be queued.
        controls.onReceive(app, new Intent(MusicService.PAUSE));
        assertNull(nextStartedAction());

        // This receiver is expected to stop MusicService rather than start it, so the
        // stopped-service queue is read instead.
        new NotificationDismissedReceiver().onReceive(app, new Intent("dismissed"));
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void runningServiceHearsHeadsetAndNoisyBroadcastsUntilDestroyed() {
        // create() alone runs onCreate, which must register the noisy-audio receiver. Idling the
        // main looper delivers the broadcast.
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(MusicService.PAUSE, nextStartedAction());
        // After destroy the receiver must be gone, so the same broadcast then queues no start.
        service.destroy();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(nextStartedAction());
    }

    @Test
    public void serviceMovesThroughQueuePausesAndFinishes() {
        Track first = new Track("one", "/music/one.mp3");
        Track second = new Track("two", "/music/two.mp3");
        for (Track track : new Track[]{first, second}) {
            // ShadowMediaPlayer rejects a data source that has no registered info. Each path
            // therefore gets a 1000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
            MusicService.mTracks.add(track);
        }
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();

        // The second argument is the start id, raised by one per command. With no current track,
        // NEXT must begin the first track.
        service.withIntent(new Intent(MusicService.NEXT)).startCommand(0, 1);
        assertSame(first, MusicService.mCurrTrack);
        assertTrue(MusicService.mPlayer.isPlaying());
        service.withIntent(new Intent(MusicService.NEXT)).startCommand(0, 2);
        assertSame(second, MusicService.mCurrTrack);
        // From the last of the two tracks, NEXT wraps round to the first.
        service.withIntent(new Intent(MusicService.NEXT)).startCommand(0, 3);
        assertSame(first, MusicService.mCurrTrack);
        // From the first track, PREVIOUS wraps round to the last one.
        service.withIntent(new Intent(MusicService.PREVIOUS)).startCommand(0, 4);
        assertSame(second, MusicService.mCurrTrack);

        service.withIntent(new Intent(MusicService.PAUSE)).startCommand(0, 5);
        assertFalse(MusicService.mPlayer.isPlaying());
        service.withIntent(new Intent(MusicService.PLAYPAUSE)).startCommand(0, 6);
        assertTrue(MusicService.mPlayer.isPlaying());
        service.withIntent(new Intent(MusicService.PLAYPAUSE)).startCommand(0, 7);
        assertFalse(MusicService.mPlayer.isPlaying());

        // The queue and pause commands must not stop the service. Only FINISH should.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        service.withIntent(new Intent(MusicService.FINISH)).startCommand(0, 8);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
