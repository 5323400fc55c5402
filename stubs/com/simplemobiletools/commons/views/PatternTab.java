// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.simplemobiletools.commons.interfaces.HashListener;

/** Pattern protection tab: f the drawn pattern's hash, g_3 the hash it must match, and the listener that hears the result. */
public class PatternTab extends RelativeLayout {
    public HashListener hashListener;
    public String f = "";
    public String g_3 = "";

    public PatternTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View c(int id) {
        return findViewById(id);
    }

    public HashListener getHashListener() {
        return hashListener;
    }
}
