// Stand-in for ExoPlayer 2's AudioAttributes (not served on Maven Central): only the members this app calls.
package com.google.android.exoplayer2.audio;

/**
 * Maps a usage and content type to platform attributes; an unset usage stays 0 here, unlike
 * ExoPlayer's builder, which defaults to USAGE_MEDIA.
 */
public final class AudioAttributes {

    public static final class Builder {
        private int usage;
        private int contentType;

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(usage, contentType);
        }
    }

    public final int usage;
    public final int contentType;

    private AudioAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public android.media.AudioAttributes getAudioAttributesV21() {
        return new android.media.AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }
}
