package sort.app.files.comparator;

import app.listeners.FileModifiedComparator;

/**
 * Orders the WhatsApp status files newest first, as FileModifiedComparator does.
 */
public final class FileComparator {
    public static final FileModifiedComparator COMPARATOR = FileModifiedComparator.INSTANCE;

    private FileComparator() {
    }
}
