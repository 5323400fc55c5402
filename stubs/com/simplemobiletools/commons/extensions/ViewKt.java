// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.extensions;

import android.view.View;

public final class ViewKt {
    public static void beGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void beVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
