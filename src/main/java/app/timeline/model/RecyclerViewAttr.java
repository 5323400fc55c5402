/*
 * Immutable bundle of styling values for timeline sections: colours, text sizes, line width, a
 * sticky flag, an optional custom dot drawable and two int mode fields. The constructor sets every
 * value once into public final fields, and equals, hashCode and toString all cover the same
 * thirteen fields, so two instances holding matching values behave as one key in hash-based
 * collections.
 */
package app.timeline.model;

import android.graphics.drawable.Drawable;

import common.util.AppUtils;

import java.util.Objects;

public final class RecyclerViewAttr {
    public final int sectionBackgroundColor;
    public final int sectionTitleTextColor;
    public final int sectionSubTitleTextColor;
    public final int sectionLineColor;
    public final int sectionDotColor;
    public final int sectionDotStrokeColor;
    public final float sectionTitleTextSize;
    public final float sectionSubTitleTextSize;
    public final float sectionLineWidth;
    public final boolean isSticky;
    /**
     * May be null; equals and hashCode below both handle a null drawable.
     */
    public final Drawable customDotDrawable;
    public final int timeLineMode;
    public final int sectionBackgroundColorMode;

    public RecyclerViewAttr(int sectionBackgroundColor, int sectionTitleTextColor, int sectionSubTitleTextColor,
            int sectionLineColor, int sectionDotColor, int sectionDotStrokeColor, float sectionTitleTextSize,
            float sectionSubTitleTextSize, float sectionLineWidth, boolean isSticky, Drawable customDotDrawable,
            int timeLineMode, int sectionBackgroundColorMode) {
        this.sectionBackgroundColor = sectionBackgroundColor;
        this.sectionTitleTextColor = sectionTitleTextColor;
        this.sectionSubTitleTextColor = sectionSubTitleTextColor;
        this.sectionLineColor = sectionLineColor;
        this.sectionDotColor = sectionDotColor;
        this.sectionDotStrokeColor = sectionDotStrokeColor;
        this.sectionTitleTextSize = sectionTitleTextSize;
        this.sectionSubTitleTextSize = sectionSubTitleTextSize;
        this.sectionLineWidth = sectionLineWidth;
        this.isSticky = isSticky;
        this.customDotDrawable = customDotDrawable;
        this.timeLineMode = timeLineMode;
        this.sectionBackgroundColorMode = sectionBackgroundColorMode;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal without comparing fields; any other object that is not a
        // RecyclerViewAttr, including null, fails the instanceof test and returns false.
        if (this != o) {
            if (o instanceof RecyclerViewAttr) {
                RecyclerViewAttr other = (RecyclerViewAttr) o;
                // Floats go through Float.compare rather than ==, so two NaN sizes count as equal
                // while 0.0f and -0.0f differ; hashCode uses floatToIntBits, which draws the same
                // lines, so equal objects keep equal hashes.
                if (sectionBackgroundColor == other.sectionBackgroundColor
                        && sectionTitleTextColor == other.sectionTitleTextColor
                        && sectionSubTitleTextColor == other.sectionSubTitleTextColor
                        && sectionLineColor == other.sectionLineColor
                        && sectionDotColor == other.sectionDotColor
                        && sectionDotStrokeColor == other.sectionDotStrokeColor
                        && Float.compare(sectionTitleTextSize, other.sectionTitleTextSize) == 0
                        && Float.compare(sectionSubTitleTextSize, other.sectionSubTitleTextSize) == 0
                        && Float.compare(sectionLineWidth, other.sectionLineWidth) == 0
                        && isSticky == other.isSticky
                        && Objects.equals(customDotDrawable, other.customDotDrawable)
                        && timeLineMode == other.timeLineMode
                        && sectionBackgroundColorMode == other.sectionBackgroundColorMode) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier fold in field order, and int overflow simply wraps,
        // which does not matter for a hash. Example: background 1, title colour 2 and the other
        // four colours 0 give (1*31+2)*31^4, and the trailing *31 makes 33*31^5 = 944,761,983
        // before the floats are added.
        int result = (((((sectionBackgroundColor * 31 + sectionTitleTextColor) * 31 + sectionSubTitleTextColor) * 31
                + sectionLineColor) * 31 + sectionDotColor) * 31 + sectionDotStrokeColor) * 31;
        // Each float is folded in by its bit pattern, not by a rounded value, so sizes 14.0f and
        // 14.5f hash differently.
        result = (Float.floatToIntBits(sectionTitleTextSize) + result) * 31;
        result = (Float.floatToIntBits(sectionSubTitleTextSize) + result) * 31;
        result = (Float.floatToIntBits(sectionLineWidth) + result) * 31;
        // The boolean adds 1 or 0 before the next multiply.
        result = (result + (isSticky ? 1 : 0)) * 31;
        Drawable drawable = customDotDrawable;
        // A null drawable adds 0, which mirrors the null-safe Objects.equals in equals.
        return ((result + (drawable != null ? drawable.hashCode() : 0)) * 31 + timeLineMode) * 31
                + sectionBackgroundColorMode;
    }

    @Override
    public String toString() {
        // Fields are appended in declaration order; the last value and the closing parenthesis are
        // passed to AppUtils.finishBuilder separately, together with the builder.
        return AppUtils.finishBuilder(AppUtils.newBuilder("RecyclerViewAttr(sectionBackgroundColor=")
                .append(sectionBackgroundColor)
                .append(", sectionTitleTextColor=").append(sectionTitleTextColor)
                .append(", sectionSubTitleTextColor=").append(sectionSubTitleTextColor)
                .append(", sectionLineColor=").append(sectionLineColor)
                .append(", sectionDotColor=").append(sectionDotColor)
                .append(", sectionDotStrokeColor=").append(sectionDotStrokeColor)
                .append(", sectionTitleTextSize=").append(sectionTitleTextSize)
                .append(", sectionSubTitleTextSize=").append(sectionSubTitleTextSize)
                .append(", sectionLineWidth=").append(sectionLineWidth)
                .append(", isSticky=").append(isSticky)
                .append(", customDotDrawable=").append(customDotDrawable)
                .append(", timeLineMode=").append(timeLineMode)
                .append(", sectionBackgroundColorMode="), sectionBackgroundColorMode, ")");
    }
}
