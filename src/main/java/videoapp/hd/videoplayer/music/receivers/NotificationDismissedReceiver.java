package videoapp.hd.videoplayer.music.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import m.n.c.g;

import videoapp.hd.videoplayer.music.services.MusicService;

/**
 * Every broadcast delivered here stops MusicService, whatever its action.
 */
public final class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        g.e(context, "context");
        g.e(intent, "intent");
        context.stopService(new Intent(context, MusicService.class));
    }
}
