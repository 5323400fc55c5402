package common.util;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;

/**
 * Small shared helpers that several screens call: string building, display metrics, inflating a
 * row, filling dialog fields, filling a lookup table, and the two steps of moving a file.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    public static String finishBuilder(StringBuilder builder, Object last, String end) {
        builder.append(last);
        builder.append(end);
        return builder.toString();
    }

    public static String concat(String start, int value) {
        return start + value;
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Appends value to builder, shows the result in view and returns the dialog's view with id next. */
    public static View setTextAndFindView(StringBuilder builder, String value, TextView view, Dialog dialog, int next) {
        builder.append(value);
        view.setText(builder.toString());
        return dialog.findViewById(next);
    }

    /** Puts each (key, value) pair that follows the first value into map. */
    public static void putEntries(int firstValue, HashMap<String, Integer> map, Object... keysAndValues) {
        int value = firstValue;
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], value);
            if (i + 1 < keysAndValues.length) {
                value = (Integer) keysAndValues[i + 1];
            }
        }
    }

    /** Copies into dst what a first transferTo left of src; throws when no more goes, so the caller keeps its original. */
    public static void copyRest(FileChannel src, FileChannel dst) throws IOException {
        for (long done = dst.size(); done < src.size(); done = dst.size())
            if (src.transferTo(done, src.size() - done, dst) == 0) throw new IOException("Incomplete copy");
    }

    /** file when nothing stands there yet, else the first free "1_", "2_", ... name in its folder. */
    public static File freeFile(File file) {
        File free = file;
        for (int i = 1; free.exists(); i++) free = new File(file.getParentFile(), i + "_" + file.getName());
        return free;
    }
}
