package videoapp.hd.videoplayer.music.models;

/**
 * One entry of MusicService's queue: a title and the file it plays.
 */
public final class Track {
    private final String title;
    private final String path;

    public Track(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getPath() {
        return this.path;
    }
}
