// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central), under the shortened name the unreached unnamed/ classes call: only the members they call.
// m_2 holds the library's context and resources extensions: c getAdjustedPrimaryColor, g getColoredDrawableWithColor
// (its Kotlin default-argument form: bit 4 of mask set means the default alpha 255).
package c.a.a.e;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class m_2 {
    /** The theme's primary colour. */
    public static int c(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return value.data;
    }

    public static Drawable g(Resources resources, int drawableId, int color, int alpha, int mask) {
        Drawable drawable = resources.getDrawable(drawableId).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawable.setAlpha((mask & 4) != 0 ? 255 : alpha);
        return drawable;
    }
}
