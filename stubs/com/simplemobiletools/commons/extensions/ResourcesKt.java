// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.extensions;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class ResourcesKt {
    /** The drawable tinted with color at the given alpha (the library's default alpha is 255). */
    public static Drawable getColoredDrawableWithColor(Resources resources, int drawableId, int color, int alpha) {
        Drawable drawable = resources.getDrawable(drawableId).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawable.setAlpha(alpha);
        return drawable;
    }
}
