package com.library.video.player.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder holding videos: its name, total size in bytes and last change in seconds (both kept as
 * text, as the properties dialog parses them), its path and its videos.
 */
public class VideoFolder {
    public String name;
    public String size;
    public String path;
    public String dateModified;
    public List<VideoFile> videos = new ArrayList<>();

    public VideoFolder(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
