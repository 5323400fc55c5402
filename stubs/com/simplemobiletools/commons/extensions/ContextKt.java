// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.extensions;

import android.content.Context;
import android.util.TypedValue;

public final class ContextKt {
    /** The theme's primary colour. */
    public static int getAdjustedPrimaryColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
