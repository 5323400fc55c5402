/*
 * Requests a pause when audio output is lost: when a headset is unplugged, or when the system
 * announces that audio is becoming noisy, it sends the pause action through ContextKt.sendIntent.
 */
package videoapp.hd.videoplayer.music.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import kotlin.jvm.internal.Intrinsics;

import videoapp.hd.videoplayer.music.extensions.ContextKt;

public final class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The sticky headset broadcast delivered at registration reports the current state rather
        // than a change, so it is skipped here; it then reaches the else branch, where only the
        // noisy action acts.
        if (!isInitialStickyBroadcast() && Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // A state of 0 means unplugged and 1 means plugged in; -1 is the default when the
            // extra is absent, so that case does nothing.
            if (intent.getIntExtra("state", -1) == 0) {
                ContextKt.sendIntent(context, "com.simplemobiletools.musicplayer.action.PAUSE");
            }
        } else {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                ContextKt.sendIntent(context, "com.simplemobiletools.musicplayer.action.PAUSE");
            }
        }
    }
}
