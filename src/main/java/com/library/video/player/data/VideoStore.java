package com.library.video.player.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the videos of the media store, as a list or grouped by the folder that holds them.
 */
public final class VideoStore {
    private static final String[] PROJECTION = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION};

    /** All videos in the given order (an ORDER BY over the media store's columns). */
    public static List<VideoFile> videos(Context context, String sortOrder) {
        List<VideoFile> videos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videos.add(new VideoFile(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getLong(3), cursor.getLong(4), cursor.getLong(5)));
            }
            cursor.close();
        }
        return videos;
    }

    /** The videos grouped by folder, folders and their videos in path order. */
    public static List<VideoFolder> folders(Context context) {
        Map<String, VideoFolder> folders = new LinkedHashMap<>();
        for (VideoFile video : videos(context, MediaStore.Video.Media.DATA)) {
            File dir = new File(video.path).getParentFile();
            VideoFolder folder = folders.get(dir.getPath());
            if (folder == null) {
                folder = new VideoFolder(dir.getName(), dir.getPath());
                folder.dateModified = String.valueOf(dir.lastModified() / 1000);
                folders.put(dir.getPath(), folder);
            }
            folder.videos.add(video);
        }
        for (VideoFolder folder : folders.values()) {
            long size = 0;
            for (VideoFile video : folder.videos) {
                size += video.size;
            }
            folder.size = String.valueOf(size);
        }
        return new ArrayList<>(folders.values());
    }

    /** A copy of the list with an ad slot (null) before every third entry. */
    public static <T> List<T> withAdSlots(List<T> items) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (i != 0 && i % 3 == 0) {
                list.add(null);
            }
            list.add(items.get(i));
        }
        return list;
    }
}
