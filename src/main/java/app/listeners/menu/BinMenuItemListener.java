package app.listeners.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import l.b.i.i0;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.BinVideosListAdapter;
import videoapp.hd.videoplayer.adapter.BinVideosListAdapter$CustomAdapterItemView$1;
import videoapp.hd.videoplayer.model.Model_videos;

/**
 * Popup menu handler for one bin entry; every action works on the video captured at construction.
 */
public final class BinMenuItemListener implements i0.a {
    public final BinVideosListAdapter$CustomAdapterItemView$1 holder;
    public final Model_videos video;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        BinVideosListAdapter.access$100(holder.this$1.this$0);
        int itemId = item.getItemId();
        // Ids other than delete, unlock, rename and share do nothing but still return true.
        if (itemId != R.id.action_delete) {
            if (itemId != R.id.action_unlock) {
                if (itemId != R.id.action_rename) {
                    if (itemId == R.id.action_share) {
                        File absoluteFile = (new File(video.getStr_VidPath())).getAbsoluteFile();
                        // The authority must match the app's declared FileProvider and the path
                        // must lie under a shared root, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uriForFile = FileProvider.getUriForFile(BinVideosListAdapter.access$100(holder.this$1.this$0), "videoapp.hd.videoplayer.provider", absoluteFile);
                        Intent intent = new Intent("android.intent.action.SEND");
                        // guessContentTypeFromName returns null for an unknown extension, leaving
                        // the intent without a type.
                        intent.setType(URLConnection.guessContentTypeFromName(absoluteFile.getName()));
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        BinVideosListAdapter.access$100(holder.this$1.this$0).startActivity(Intent.createChooser(intent, BinVideosListAdapter.access$100(holder.this$1.this$0).getString(R.string.share_file)));
                    }
                } else {
                    holder.this$1.this$0.Rename(video);
                }
            } else {
                try {
                    // An IOException from Unlock is only printed, with nothing shown to the user.
                    holder.this$1.this$0.Unlock(video);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Deletion is left to BinDeleteConfirmListener; this branch only builds the prompt
            // with the video name appended.
            c.b.a.g.a builder = new c.b.a.g.a(BinVideosListAdapter.access$100(holder.this$1.this$0));
            builder.g(R.string.app_name);
            builder.a(BinVideosListAdapter.access$100(holder.this$1.this$0).getString(R.string.do_you_want) + video.getStr_VidName());
            builder.e(R.string.yes);
            builder.t = new BinDeleteConfirmListener(holder, video);
            builder.d(R.string.no).f();
        }

        return true;
    }

    public BinMenuItemListener(BinVideosListAdapter$CustomAdapterItemView$1 holder, Model_videos video) {
        this.holder = holder;
        this.video = video;
    }
}
