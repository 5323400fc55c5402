/*
 * Runs as a started service that plays tracks from the static queue mTracks through one shared
 * static MediaPlayer. The current track is kept in mCurrTrack. Each start intent carries one
 * action: pause, play/pause, next, previous or finish. Next and previous find the current track's
 * index in the queue and wrap at both ends. setTrack resets the player and prepares the new file
 * synchronously. A HeadsetPlugReceiver is registered for headset and becoming-noisy broadcasts
 * while the service lives.
 */
package videoapp.hd.videoplayer.music.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;
import java.util.ArrayList;

import videoapp.hd.videoplayer.music.models.Track;
import videoapp.hd.videoplayer.music.receivers.HeadsetPlugReceiver;

/**
 * Started service that plays the queue of tracks and acts on the control actions sent to it.
 */
public final class MusicService extends Service {
    public static final String PAUSE = "com.simplemobiletools.musicplayer.action.PAUSE";
    public static final String PLAYPAUSE = "com.simplemobiletools.musicplayer.action.PLAYPAUSE";
    public static final String NEXT = "com.simplemobiletools.musicplayer.action.NEXT";
    public static final String PREVIOUS = "com.simplemobiletools.musicplayer.action.PREVIOUS";
    public static final String FINISH = "com.simplemobiletools.musicplayer.action.FINISH";

    /**
     * These static fields are shared with any other code in the process; next and previous rely on
     * mCurrTrack being found in mTracks.
     */
    public static ArrayList<Track> mTracks = new ArrayList<>();
    public static Track mCurrTrack;
    public static MediaPlayer mPlayer;

    private final HeadsetPlugReceiver headsetPlugReceiver = new HeadsetPlugReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // The receiver registered here is unregistered in onDestroy, so the two calls stay paired
        // over the service's lifetime.
        registerReceiver(headsetPlugReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action falls through every branch and does nothing.
        String action = intent == null ? null : intent.getAction();
        if (PAUSE.equals(action)) {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        } else if (PLAYPAUSE.equals(action)) {
            if (mPlayer == null) {
                // With no player yet, playback starts on the current track or else the first
                // queued one; with neither, setTrack gets null and returns.
                setTrack(mCurrTrack != null ? mCurrTrack : (mTracks.isEmpty() ? null : mTracks.get(0)));
            } else if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
        } else if (NEXT.equals(action) && !mTracks.isEmpty()) {
            // indexOf gives -1 when the current track is missing, so playback goes to index 0;
            // from the last of 3 tracks, (2 + 1) % 3 wraps to 0.
            setTrack(mTracks.get((mTracks.indexOf(mCurrTrack) + 1) % mTracks.size()));
        } else if (PREVIOUS.equals(action) && !mTracks.isEmpty()) {
            int index = mTracks.indexOf(mCurrTrack);
            // From index 0, or -1 when the current track is missing, this wraps to the last track.
            setTrack(mTracks.get(index > 0 ? index - 1 : mTracks.size() - 1));
        } else if (FINISH.equals(action)) {
            stopSelf();
        }
        // START_NOT_STICKY means the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    private void setTrack(Track track) {
        if (track == null) {
            return;
        }
        // The current track is updated before loading, so it stays set even if loading the file
        // fails.
        mCurrTrack = track;
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        // reset returns the player to its idle state, which setDataSource needs before a new file
        // can be loaded into the reused player.
        mPlayer.reset();
        try {
            mPlayer.setDataSource(track.getPath());
            // prepare blocks the calling thread until the file is ready to play.
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(headsetPlugReceiver);
        if (mPlayer != null) {
            mPlayer.release();
            // Clearing the static field makes the next play/pause build a new player instead of
            // using the released one.
            mPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can't be bound; it is only used through started
        // intents.
        return null;
    }
}
