package videoapp.hd.videoplayer.model;

import android.net.Uri;

/**
 * One status file: its list label, file uri, absolute path and file name.
 */
public class WhatsappStatusModel {
    private final String name;
    private final Uri uri;
    private final String path;
    private final String filename;

    public WhatsappStatusModel(String name, Uri uri, String path, String filename) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.filename = filename;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
