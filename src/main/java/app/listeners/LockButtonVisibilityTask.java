/*
 * Runnable that, when run, hides the VideoActivity's lock/unlock orientation button by calling
 * showLockUnlockOrientationButton with false.
 */
package app.listeners;

import videoapp.hd.videoplayer.VideoActivity;

public final class LockButtonVisibilityTask implements Runnable {
    public final VideoActivity videoActivity;

    @Override
    public final void run() {
        this.videoActivity.showLockUnlockOrientationButton(false);
    }

    public LockButtonVisibilityTask(VideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }
}
