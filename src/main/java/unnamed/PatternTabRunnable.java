/*
 * Runnable acting on a stored PatternTab, where the id chooses the action. Id 0 passes the tab's f
 * value and 0 to its hash listener's a method. Id 1 clears the pattern lock view and, only when
 * g_3 is empty, also resets f to an empty string and shows the insert_pattern title. Any other id
 * raises NullPointerException through throw null.
 */
package unnamed;

import com.andrognito.patternlockview.PatternLockView;
import com.simplemobiletools.commons.views.MyTextView;
import com.simplemobiletools.commons.views.PatternTab;

import videoapp.hd.videoplayer.R;

public final class PatternTabRunnable implements Runnable {
    public final int id;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                ((PatternLockView) ((PatternTab) this.target).c(R.id.pattern_lock_view)).clearPattern();
                if (((PatternTab) this.target).g_3.length() == 0) {
                    PatternTab patternTab = (PatternTab) this.target;
                    patternTab.f = "";
                    ((MyTextView) patternTab.c(R.id.pattern_lock_title)).setText(R.string.insert_pattern);
                    return;
                }
                return;
            }
            throw null;
        }
        ((PatternTab) this.target).getHashListener().a(((PatternTab) this.target).f, 0);
    }

    public PatternTabRunnable(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
