/*
 * Holds the audio attributes shared by video playback: media usage with movie content, built once
 * and never instantiated as an object.
 */
package app.player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioAttributes;

public final class PlayerDefaults {
    /** Video playback: media usage, movie content. */
    public static final AudioAttributes AUDIO_ATTRIBUTES = new AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build();

    private PlayerDefaults() {
    }
}
