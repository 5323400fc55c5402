/*
 * Forwards playback control broadcasts. The next, play/pause, finish and previous actions are
 * passed to ContextKt.sendIntent with the same action string; any other action, or a missing one,
 * is ignored.
 */
package videoapp.hd.videoplayer.music.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import videoapp.hd.videoplayer.music.extensions.ContextKt;

public final class ControlActionsListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // This guard is needed because switching on a null String throws NullPointerException; a
        // null action simply sends nothing.
        if (action != null) {
            switch (action) {
                case "com.simplemobiletools.musicplayer.action.NEXT":
                case "com.simplemobiletools.musicplayer.action.PLAYPAUSE":
                case "com.simplemobiletools.musicplayer.action.FINISH":
                case "com.simplemobiletools.musicplayer.action.PREVIOUS":
                    ContextKt.sendIntent(context, action);
                    break;
            }
        }
    }
}
