// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.simplemobiletools.commons.interfaces.HashListener;

/** Pattern protection tab: the drawn pattern's hash, the hash it must match, and who hears the result. */
public class PatternTab extends RelativeLayout {
    public String hash = "";
    public String requiredHash = "";
    public HashListener hashListener;

    public PatternTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HashListener getHashListener() {
        return hashListener;
    }
}
