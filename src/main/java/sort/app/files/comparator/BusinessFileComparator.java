package sort.app.files.comparator;

import app.listeners.FileModifiedComparator;

/**
 * Orders the WhatsApp Business status files newest first, as FileModifiedComparator does.
 */
public final class BusinessFileComparator {
    public static final FileModifiedComparator COMPARATOR = FileModifiedComparator.INSTANCE;

    private BusinessFileComparator() {
    }
}
