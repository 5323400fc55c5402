package com.library.video.player.data;

/**
 * One video of the media store: id, display name, file path, size in bytes, last change in
 * seconds and duration in milliseconds.
 */
public class VideoFile {
    public long id;
    public String name;
    public String path;
    public long size;
    public long dateModified;
    public long duration;

    public VideoFile(long id, String name, String path, long size, long dateModified, long duration) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.dateModified = dateModified;
        this.duration = duration;
    }
}
