/*
 * Immutable title, optional subtitle and optional dot drawable for one timeline section, with
 * equals, hashCode and toString all based on those three fields.
 */
package app.timeline.model;

import android.graphics.drawable.Drawable;

import common.util.AppUtils;

import m.n.c.g;

public final class SectionInfo {
    public final String title;
    public final String subTitle;
    public final Drawable dotDrawable;

    // Default-arguments constructor: subtitle and dot drawable stay unset.
    public SectionInfo(String title, String subTitle, Drawable dotDrawable, int defaultsMask) {
        // Both constructors pass the title to g.f, labelled "title", before storing it.
        g.f(title, "title");
        this.title = title;
        this.subTitle = null;
        this.dotDrawable = null;
    }

    /**
     * Stores all three arguments as given; subTitle and dotDrawable may be null.
     */
    public SectionInfo(String title, String subTitle, Drawable dotDrawable) {
        g.f(title, "title");
        this.title = title;
        this.subTitle = subTitle;
        this.dotDrawable = dotDrawable;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SectionInfo) {
                SectionInfo other = (SectionInfo) o;
                // Compares the same three fields that hashCode folds, each one through g.a.
                if (g.a(title, other.title) && g.a(subTitle, other.subTitle) && g.a(dotDrawable, other.dotDrawable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // Each null field adds 0, so a section with only a title hashes to title.hashCode() * 961.
        int result = (title != null ? title.hashCode() : 0) * 31;
        String subTitle = this.subTitle;
        result = (result + (subTitle != null ? subTitle.hashCode() : 0)) * 31;
        Drawable dotDrawable = this.dotDrawable;
        return result + (dotDrawable != null ? dotDrawable.hashCode() : 0);
    }

    @Override
    public String toString() {
        return AppUtils.newBuilder("SectionInfo(title=").append(title).append(", subTitle=").append(subTitle)
                .append(", dotDrawable=").append(dotDrawable).append(")").toString();
    }
}
