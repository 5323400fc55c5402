/*
 * Abstract Parcelable base for list entries that carry a name, path, size and topped flag from the
 * constructor, plus a checked flag that starts false. Concrete subclasses must supply the parcel
 * methods, allEqual and deepCopy.
 */
package videoapp.hd.videoplayer.model;

import android.os.Parcelable;

public abstract class VideoListItem implements Parcelable {

    public VideoListItem(String name,
                         String path,
                         long size,
                         boolean isTopped) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.isTopped = isTopped;
    }

    private String name;
    private String path;
    private long size;
    private boolean isTopped;
    private boolean isChecked;

    /**
     * isChecked and setChecked are final, so subclasses cannot change how the checked flag is
     * kept.
     */
    public final boolean isChecked() {
        return isChecked;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isTopped() {
        return isTopped;
    }

    public final void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTopped(boolean topped) {
        isTopped = topped;
    }

    public abstract boolean allEqual(Object object);

    /**
     * T is chosen at the call site, so a subclass's result is cast to whatever type that caller
     * expects.
     */
    public abstract <T extends VideoListItem> T deepCopy();

}
