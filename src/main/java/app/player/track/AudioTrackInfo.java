/*
 * Parcelable value describing one audio track, with type code 2, language, channel count and
 * sample rate added to the codec and bitrate from the base class. Fields are written to a parcel
 * in the order type, codec, bitrate, language, channelCount, sampleRate. The parcel constructor
 * reads them back in that same order through the super(in) chain, so the two sides must change
 * together. Equality and hashing use every field except the type code, which the exact class check
 * already covers.
 */
package app.player.track;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Describes an audio track.
 * 描述音频track
 */
public class AudioTrackInfo extends CodecTrackInfo implements Parcelable {

    /**
     * Rebuilds instances through the parcel constructor, which expects the layout written by
     * writeToParcel.
     */
    public static final Parcelable.Creator<AudioTrackInfo> CREATOR =
        new Parcelable.Creator<AudioTrackInfo>() {
            @Override
            public AudioTrackInfo createFromParcel(Parcel in) {
                return new AudioTrackInfo(in);
            }

            @Override
            public AudioTrackInfo[] newArray(int size) {
                return new AudioTrackInfo[size];
            }
        };
    @Nullable
    public String language;
    public int channelCount;
    public int sampleRate;

    /**
     * Empty descriptor: codec and language null, every number 0.
     */
    public AudioTrackInfo() {
        super(2);
    }

    /**
     * @param codec Mime type of the codec.
     * @param language Associated language or {@code null}.
     * @param channelCount Number of channels.
     * @param sampleRate Sample rate.
     * @param bitrate Bitrate.
     */
    public AudioTrackInfo(@Nullable String codec, @Nullable String language,
                          int channelCount, int sampleRate, int bitrate) {
        super(2, codec, bitrate);
        this.language = language;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }

    /**
     * Creates {@code AudioTrackInfo} from parcel.
     *
     * @param in Parcel data.
     */
    @SuppressWarnings("NullableProblems")
    public AudioTrackInfo(Parcel in) {
        // The base constructors read type, codec and bitrate first, matching the first three
        // writes in writeToParcel.
        super(in);
        language = in.readString();
        channelCount = in.readInt();
        sampleRate = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class comparison, so an instance of a subclass is never equal to an
        // AudioTrackInfo.
        if ((o == null) || (AudioTrackInfo.class != o.getClass())) {
            return false;
        }
        AudioTrackInfo that = (AudioTrackInfo) o;
        return (channelCount == that.channelCount)
            && (sampleRate == that.sampleRate)
            && (bitrate == that.bitrate)
            && Objects.equals(codec, that.codec)
            && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects hash alike.
        return Objects.hash(codec, language, channelCount, sampleRate, bitrate);
    }

    @NonNull
    @Override
    public String toString() {
        return "AudioTrackInfo{"
            + "codec='" + codec + '\''
            + ", language='" + language + '\''
            + ", channelCount=" + channelCount
            + ", sampleRate=" + sampleRate
            + ", bitrate=" + bitrate
            + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields are written here rather than through super.writeToParcel; the order must
        // match the reading chain of the parcel constructors.
        dest.writeInt(trackType);

        dest.writeString(codec);
        dest.writeInt(bitrate);

        dest.writeString(language);
        dest.writeInt(channelCount);
        dest.writeInt(sampleRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
