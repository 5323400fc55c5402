/*
 * Static helper that builds an explicit intent for MusicService with the given action and starts
 * the service, which then acts on it in onStartCommand.
 */
package videoapp.hd.videoplayer.music.extensions;

import android.content.Context;
import android.content.Intent;

import videoapp.hd.videoplayer.music.services.MusicService;

public final class ContextKt {
    private ContextKt() {
    }

    /** Starts MusicService with the given action. */
    public static void sendIntent(Context context, String action) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(action);
        context.startService(intent);
    }
}
