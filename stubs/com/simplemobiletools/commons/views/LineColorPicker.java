// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of colours; the chosen one is the current colour. */
public class LineColorPicker extends LinearLayout {
    private int currentColor;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentColor() {
        return currentColor;
    }
}
