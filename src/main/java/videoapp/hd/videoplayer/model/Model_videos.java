/*
 * Plain record of a video's name, path and two long values, set in the constructor and read
 * through getters. The fields are public, so callers can change them directly as well as through
 * the setters.
 */
package videoapp.hd.videoplayer.model;

public class Model_videos {
    public String str_VidName;
    public String str_VidPath;
    /**
     * Despite the str_ prefix, this field and str_VidSize hold long numbers, not strings.
     */
    public long str_VidModify;
    public long str_VidSize;

    public Model_videos(String str_VidName, String str_VidPath, long str_VidModify, long str_VidSize) {
        this.str_VidName = str_VidName;
        this.str_VidPath = str_VidPath;
        this.str_VidModify = str_VidModify;
        this.str_VidSize = str_VidSize;
    }

    public long getStr_VidModify() {
        return str_VidModify;
    }

    public String getStr_VidName() {
        return str_VidName;
    }

    public String getStr_VidPath() {
        return str_VidPath;
    }

    public long getStr_VidSize() {
        return str_VidSize;
    }

    public void setStr_VidModify(long str_VidModify) {
        this.str_VidModify = str_VidModify;
    }

    public void setStr_VidName(String str_VidName) {
        this.str_VidName = str_VidName;
    }

    public void setStr_VidPath(String str_VidPath) {
        this.str_VidPath = str_VidPath;
    }

    public void setStr_VidSize(long str_VidSize) {
        this.str_VidSize = str_VidSize;
    }
}
