/*
 * Value classes for player notifications. The current and next track, the play/pause state, the
 * queue, progress and the sleep timer each travel in their own type, while three types with no
 * fields signal by their type alone. Every field is final and set once in its constructor, so an
 * instance never changes after it is created.
 */
package videoapp.hd.videoplayer.music.models;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Events {

    public static final class TrackChanged {
        private final Track track;

        /**
         * The track is stored without a null check, unlike QueueUpdated's list, so getTrack may
         * return null.
         */
        public TrackChanged(Track track) {
            this.track = track;
        }

        public final Track getTrack() {
            return this.track;
        }
    }

    public static final class NextTrackChanged {
        private final Track track;

        public NextTrackChanged(Track track) {
            this.track = track;
        }

        public final Track getTrack() {
            return this.track;
        }
    }

    public static final class TrackStateChanged {
        private final boolean isPlaying;

        public TrackStateChanged(boolean isPlaying) {
            this.isPlaying = isPlaying;
        }

        public final boolean isPlaying() {
            return this.isPlaying;
        }
    }

    public static final class QueueUpdated {
        private final ArrayList<Track> tracks;

        public QueueUpdated(ArrayList<Track> tracks) {
            // A null list is rejected here with an exception. The list itself is kept, not copied,
            // so later edits by the sender show through getTracks.
            Intrinsics.checkNotNullParameter(tracks, "tracks");
            this.tracks = tracks;
        }

        public final ArrayList<Track> getTracks() {
            return this.tracks;
        }
    }

    public static final class ProgressUpdated {
        private final int progress;

        public ProgressUpdated(int progress) {
            this.progress = progress;
        }

        public final int getProgress() {
            return this.progress;
        }
    }

    public static final class SleepTimerChanged {
        private final int seconds;

        public SleepTimerChanged(int seconds) {
            this.seconds = seconds;
        }

        public final int getSeconds() {
            return this.seconds;
        }
    }

    public static final class PlaylistsUpdated {
    }

    public static final class TrackDeleted {
    }

    public static final class NoStoragePermission {
    }
}
