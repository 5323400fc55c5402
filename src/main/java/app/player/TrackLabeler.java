package app.player;

import app.player.track.TrackInfo;

/**
 * Gives a track its display label.
 */
public interface TrackLabeler {
    String formatTrackName(TrackInfo track);
}
