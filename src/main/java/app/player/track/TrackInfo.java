package app.player.track;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base class for track info types.
 */
public abstract class TrackInfo implements Parcelable {
    /**
     * Every writeToParcel writes this value first and the parcel constructor reads it first.
     */
    public final int trackType;

    /**
     * Creates a new track descriptor.
     *
     * @param trackType Track type.
     */
    public TrackInfo(int trackType) {
        this.trackType = trackType;
    }

    /**
     * Creates {@code TrackInfo} from parcel.
     *
     * @param in Parcel data.
     */
    public TrackInfo(Parcel in) {
        this.trackType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The subclasses write trackType themselves instead of calling this method.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.trackType);
    }
}
