/*
 * Immutable video description that travels in the "video" intent extra as a Parcelable. It adds an
 * id, start position, duration, width and height to VideoListItem's name, path, size, topped flag
 * and mutable checked flag. allEqual compares every one of these fields. deepCopy and the parcel
 * round trip both rebuild through the constructor and then restore the checked flag separately.
 */
package videoapp.hd.videoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video handed to the player in the "video" extra: the list item plus its media-store id,
 * the position to start from and its duration (ms), width and height.
 */
public class Video extends VideoListItem {
    private final long id;
    /**
     * Every caller in these files passes 0, so playback is asked to start at the beginning.
     */
    private final int position;
    private final int duration;
    private final int width;
    private final int height;

    public Video(long id, String name, String path, long size, boolean isTopped, int position,
                 int duration, int width, int height) {
        super(name, path, size, isTopped);
        this.id = id;
        this.position = position;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public long getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean allEqual(Object object) {
        // Anything that is not a Video, including null, is never equal.
        if (!(object instanceof Video)) return false;
        Video v = (Video) object;
        // Names and paths go through String.valueOf, so null values compare without throwing; a
        // null matches another null.
        return id == v.id && String.valueOf(getName()).equals(String.valueOf(v.getName()))
                && String.valueOf(getPath()).equals(String.valueOf(v.getPath())) && getSize() == v.getSize()
                && isTopped() == v.isTopped() && isChecked() == v.isChecked() && position == v.position
                && duration == v.duration && width == v.width && height == v.height;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends VideoListItem> T deepCopy() {
        // The checked flag is not a constructor argument, so it is copied in a separate step.
        Video copy = new Video(id, getName(), getPath(), getSize(), isTopped(), position, duration, width, height);
        copy.setChecked(isChecked());
        return (T) copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, with the checked flag last, and createFromParcel
        // must read them back in exactly this order.
        dest.writeLong(id);
        dest.writeString(getName());
        dest.writeString(getPath());
        dest.writeLong(getSize());
        // Booleans are written as 1 or 0 and read back as "not 0".
        dest.writeInt(isTopped() ? 1 : 0);
        dest.writeInt(position);
        dest.writeInt(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(isChecked() ? 1 : 0);
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the write order from
            // id to height.
            Video video = new Video(in.readLong(), in.readString(), in.readString(), in.readLong(),
                    in.readInt() != 0, in.readInt(), in.readInt(), in.readInt(), in.readInt());
            // The checked flag is read last, matching its place in writeToParcel.
            video.setChecked(in.readInt() != 0);
            return video;
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
