package videoapp.hd.videoplayer.model;

/**
 * One video of an online category in the catalogue: its name and the URL it plays from.
 */
public class TV {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
