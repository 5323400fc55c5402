// Stand-in for com.andrognito.patternlockview (not served on Maven Central): only the members this app calls.
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PatternLockView extends View {
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the drawn pattern; this stand-in draws none. */
    public void clearPattern() {
        invalidate();
    }
}
