/*
 * Orders File objects newest first by last-modified time, through one shared INSTANCE; an argument
 * that is not a File throws ClassCastException.
 */
package app.listeners;

import java.io.File;
import java.util.Comparator;

import videoapp.hd.videoplayer.MediaVaultActivity;

public final class FileModifiedComparator implements Comparator {
    public static final FileModifiedComparator INSTANCE = new FileModifiedComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        int DEFAULT_VALUE = MediaVaultActivity.Loadvideos.DEFAULT_VALUE;
        // Times 200 and 100 give -1, so the 200 file sorts first; File.lastModified reads a
        // missing file as 0, so such a file sorts last.
        File first = (File) o1;
        long lastModified = first.lastModified();
        File second = (File) o2;

        // Most recently modified files come first.
        return lastModified > second.lastModified() ? -1 : (first.lastModified() < second.lastModified() ? 1 : 0);
    }
}
