/*
 * Builds readable labels for media tracks by choosing fields by track type and joining the
 * non-empty ones with a localized list pattern. formatTrackName switches on trackType, casts to
 * the matching track class and falls back to a localized unknown label when nothing is produced.
 * Each helper returns an empty string for a missing or non-positive value, so joinNonEmpty drops
 * it.
 */
package app.player;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.exoplayer2.util.Util;

import app.player.track.AudioTrackInfo;
import app.player.track.CodecTrackInfo;
import app.player.track.SubtitleTrackInfo;
import app.player.track.TrackInfo;
import app.player.track.VideoTrackInfo;

import java.util.Locale;
import java.util.Objects;

import videoapp.hd.videoplayer.R;

public class TrackLabelFormatter implements TrackLabeler {

    public final Resources resources;

    public TrackLabelFormatter(Resources resources) {
        // Fails at construction, since every formatter reads strings from these resources.
        this.resources = Objects.requireNonNull(resources);
    }

    public String formatTrackName(TrackInfo track) {
        String name = "";

        // Track types: 1 is video, 2 is audio, 3 is text.
        switch (track.trackType) {
            case 2:
                // The cast relies on trackType matching the class; a mismatch throws
                // ClassCastException.
                final AudioTrackInfo audioTrack = (AudioTrackInfo) track;
                name = joinNonEmpty(
                        audioTrack.codec,
                        formatLanguage(audioTrack.language),
                        formatChannelCount(audioTrack),
                        formatSampleRate(audioTrack),
                        formatBitrate(audioTrack));
                break;
            case 1:
                final VideoTrackInfo videoTrack = (VideoTrackInfo) track;
                name = joinNonEmpty(
                        videoTrack.codec,
                        formatResolution(videoTrack),
                        videoTrack.frameRate > 0 ? resources.getString(R.string.track_frameRate, PlayerUtils.formatNumber(videoTrack.frameRate)) : "",
                        formatBitrate(videoTrack));
                break;
            case 3:
                name = formatLanguage(((SubtitleTrackInfo) track).language);
                break;

            default:
                break;
        }

        // Reached for unlisted types or when every part was empty, e.g. a subtitle whose language
        // is "und".
        if (name.isEmpty()) {
            name = resources.getString(R.string.track_unknown);
        }

        return name;
    }

    public final String formatLanguage(String language) {
        // Locale.forLanguageTag parses full tags like "en-US" on API 21 and up; older devices pass
        // the whole string to the Locale constructor as a language code.
        if(Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return TextUtils.isEmpty(language) || "und".equals(language) ?
                    "" : Locale.forLanguageTag(language).getDisplayName();
        }

        return TextUtils.isEmpty(language) || "und".equals(language) ?
                "" : new Locale(language).getDisplayName();

    }

    private String formatChannelCount(AudioTrackInfo track) {
        if (track.channelCount < 1) {
            return "";
        }

        final String labelId;
        switch (track.channelCount) {
            case 1:
                labelId = resources.getString(R.string.track_mono);
                break;
            case 2:
                labelId = resources.getString(R.string.track_stereo);
                break;
            // Both six and seven channels are labelled 5.1.
            case 6:
            case 7:
                labelId = resources.getString(R.string.track_surround_5_point_1);
                break;
            case 8:
                labelId = resources.getString(R.string.track_surround_7_point_1);
                break;
            // Other counts, e.g. 3, 5 or more than 8, get the generic surround label.
            default:
                labelId = resources.getString(R.string.track_surround);
                break;
        }
        return labelId;
    }

    private String formatSampleRate(AudioTrackInfo track) {
        if (track.sampleRate > 0) {
            // Converts Hz to kHz, so 44100 becomes 44.1.
            return resources.getString(R.string.track_sampleRate, PlayerUtils.formatNumber(track.sampleRate / 1000f));
        }
        return "";
    }

    public final String formatBitrate(CodecTrackInfo track) {
        if (track.bitrate > 0) {
            // Converts bits per second to millions, so 2500000 becomes 2.5.
            return resources.getString(R.string.track_bitrate, PlayerUtils.formatNumber(track.bitrate / 1_000_000f));
        }
        return "";
    }

    private String formatResolution(VideoTrackInfo track) {
        return track.width > 0 && track.height > 0
                ? resources.getString(R.string.track_resolution, track.width, track.height)
                : "";
    }

    public final String joinNonEmpty(String... parts) {
        String result = "";
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (TextUtils.isEmpty(result)) {
                    result = part;
                } else {
                    // Parts fold left through the item_list pattern: "A", "", "B", "C" gives
                    // item_list(item_list(A, B), C).
                    result = resources.getString(R.string.item_list, result, part);
                }
            }
        }
        return result;
    }

}
