// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central), under the shortened name the unreached unnamed/ classes call: only the members they call.
// a holds the library's view and int extensions: d beGone, f beVisible, o getContrastColor.
package c.a.a.e;

import android.graphics.Color;
import android.view.View;

public final class a {
    public static void d(View view) {
        view.setVisibility(View.GONE);
    }

    public static void f(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Dark grey on light colours, white on dark ones. */
    public static int o(int color) {
        int y = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
        return y >= 149 && color != Color.BLACK ? 0xFF333333 : Color.WHITE;
    }
}
