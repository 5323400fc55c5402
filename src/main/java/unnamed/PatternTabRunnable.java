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
        // id 0 passes hash to the hash listener. id 1 calls clearPattern() on the lock view. Other ids throw
        // NullPointerException.
        if (i != 0) {
            if (i == 1) {
                ((PatternLockView) ((PatternTab) this.target).findViewById(R.id.pattern_lock_view)).clearPattern();
                // Only when requiredHash is empty is hash cleared and the title reset to the insert-pattern
                // prompt.
                if (((PatternTab) this.target).requiredHash.length() == 0) {
                    PatternTab patternTab = (PatternTab) this.target;
                    patternTab.hash = "";
                    ((MyTextView) patternTab.findViewById(R.id.pattern_lock_title)).setText(R.string.insert_pattern);
                    return;
                }
                return;
            }
            throw null;
        }
        ((PatternTab) this.target).getHashListener().receivedHash(((PatternTab) this.target).hash, 0);
    }

    public PatternTabRunnable(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
