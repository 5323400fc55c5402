package app.player.track;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Base class for track info descriptors describing tracks with codecs.
 * {@link VideoTrackInfo}, and {@link AudioTrackInfo}.
 */
public abstract class CodecTrackInfo extends TrackInfo implements Parcelable {
    /**
     * In the parcel, codec and bitrate come right after trackType and before any subclass fields.
     */
    @Nullable
    public String codec;
    public int bitrate;

    /**
     * Create an empty track descriptor.
     *
     * @param trackType Type of the track.
     */
    public CodecTrackInfo(int trackType) {
        super(trackType);
    }

    /**
     * Creates a new track descriptor.
     *
     * @param trackType Type of the track.
     * @param codec Mime type of the codec.
     * @param bitrate Bitrate.
     */
    public CodecTrackInfo(int trackType, @Nullable String codec, int bitrate) {
        super(trackType);
        this.codec = codec;
        this.bitrate = bitrate;
    }

    /**
     * Creates {@code CodecTrackInfo} from parcel.
     *
     * @param in Parcel data.
     */
    @SuppressWarnings("NullableProblems")
    public CodecTrackInfo(Parcel in) {
        // The reads must follow the order used by subclass writeToParcel: trackType, then codec,
        // then bitrate.
        super(in);
        this.codec = in.readString();
        this.bitrate = in.readInt();
    }
}
