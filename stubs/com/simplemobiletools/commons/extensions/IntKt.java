// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.extensions;

import android.graphics.Color;

public final class IntKt {
    /** Dark grey on light colours, white on dark ones. */
    public static int getContrastColor(int color) {
        int y = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
        return y >= 149 && color != Color.BLACK ? 0xFF333333 : Color.WHITE;
    }
}
