/*
 * Asks the system to stop MusicService whenever a broadcast arrives here, whatever its action or
 * extras.
 */
package videoapp.hd.videoplayer.music.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import videoapp.hd.videoplayer.music.services.MusicService;

public final class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        context.stopService(new Intent(context, MusicService.class));
    }
}
