/*
 * Parcelable value describing a video track, with type code 1, width, height and frame rate added
 * to the base codec and bitrate. The parcel layout is type, codec, bitrate, width, height,
 * frameRate. The base constructors read the first three, and this class's parcel constructor reads
 * the rest in that order, so writing and reading must change in step. Equality and hashing cover
 * codec, size, frame rate and bitrate.
 */
package app.player.track;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Describes video track.
 */
public class VideoTrackInfo extends CodecTrackInfo implements Parcelable {

    /**
     * Rebuilds instances through the parcel constructor, matching the layout that writeToParcel
     * produces.
     */
    public static final Parcelable.Creator<VideoTrackInfo> CREATOR =
        new Parcelable.Creator<VideoTrackInfo>() {
            @Override
            public VideoTrackInfo createFromParcel(Parcel in) {
                return new VideoTrackInfo(in);
            }

            @Override
            public VideoTrackInfo[] newArray(int size) {
                return new VideoTrackInfo[size];
            }
        };
    /**
     * Parcelled as width, height, frameRate, which is not the order these fields are declared in.
     */
    public float frameRate;
    public int height;
    public int width;

    /**
     * Empty descriptor: codec null, every number 0.
     */
    public VideoTrackInfo() {
        super(1);
    }

    /**
     * @param codec Mime type of the codec.
     * @param width Video width.
     * @param height Video height.
     * @param frameRate Video frame rate.
     * @param bitrate Bitrate.
     */
    public VideoTrackInfo(@Nullable String codec, int width, int height, float frameRate, int bitrate) {
        super(1, codec, bitrate);
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    /**
     * Creates {@code VideoTrackInfo} from parcel.
     *
     * @param in Parcel data.
     */
    @SuppressWarnings("NullableProblems")
    public VideoTrackInfo(Parcel in) {
        // After the base constructors consume type, codec and bitrate, width, height and frame
        // rate follow in the order they were written.
        super(in);
        this.width = in.readInt();
        this.height = in.readInt();
        this.frameRate = in.readFloat();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class comparison, so a subclass instance is never equal to a VideoTrackInfo.
        if ((o == null) || (VideoTrackInfo.class != o.getClass())) {
            return false;
        }
        VideoTrackInfo that = (VideoTrackInfo) o;
        // The frame rate is compared with == on the float values, with no tolerance.
        return (width == that.width)
            && (height == that.height)
            && (frameRate == that.frameRate)
            && (bitrate == that.bitrate)
            && Objects.equals(codec, that.codec);
    }

    @Override
    public int hashCode() {
        return Objects.hash(codec, width, height, frameRate, bitrate);
    }

    @NonNull
    @Override
    public String toString() {
        return "VideoTrackInfo{"
            + "codec='" + codec + '\''
            + ", width=" + width
            + ", height=" + height
            + ", frameRate=" + frameRate
            + ", bitrate=" + bitrate
            + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field directly, in the order the parcel constructors read them back.
        dest.writeInt(this.trackType);

        dest.writeString(this.codec);
        dest.writeInt(this.bitrate);

        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeFloat(this.frameRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
