/*
 * Pins a view's system UI visibility to one fixed set of flags. Whenever the system reports a
 * value other than the stored flags, they are set on the stored view again; a report that matches
 * changes nothing.
 */
package app.listeners;

import android.view.View;

import videoapp.hd.videoplayer.VideoActivity;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final int flags;
    public final View view;

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        int flags = this.flags;
        View view = this.view;
        Object refreshPayload = VideoActivity.sRefreshVideoProgressPayload;

        // Re-apply the wanted flags whenever the system changes them.
        if (i != flags) {
            view.setSystemUiVisibility(flags);
        }

    }

    public SystemUiVisibilityListener(int flags, View view) {
        this.flags = flags;
        this.view = view;
    }
}
