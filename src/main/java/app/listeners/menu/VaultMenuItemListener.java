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
import videoapp.hd.videoplayer.adapter.VaultVideosListAdapter;
import videoapp.hd.videoplayer.adapter.VaultVideosListAdapter$CustomAdapterItemView$1;
import videoapp.hd.videoplayer.adapter.VaultVideosListAdapter$CustomAdapterItemView$1$1;
import videoapp.hd.videoplayer.model.Model_videos;

/**
 * Popup menu handler for one vault entry; every action works on the video captured at
 * construction.
 */
public final class VaultMenuItemListener implements i0.a {
    public final VaultVideosListAdapter$CustomAdapterItemView$1 holder;
    public final Model_videos video;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        VaultVideosListAdapter.access$100(holder.this$1.this$0);
        int itemId = menuItem.getItemId();
        // Ids other than delete, unlock, rename and share do nothing but still return true.
        if (itemId != R.id.action_delete) {
            if (itemId != R.id.action_unlock) {
                if (itemId != R.id.action_rename) {
                    if (itemId == R.id.action_share) {
                        File absoluteFile = (new File(video.getStr_VidPath())).getAbsoluteFile();
                        // The path must lie under a root the FileProvider shares, or getUriForFile
                        // throws IllegalArgumentException.
                        Uri uriForFile = FileProvider.getUriForFile(VaultVideosListAdapter.access$100(holder.this$1.this$0), "videoapp.hd.videoplayer.provider", absoluteFile);
                        Intent intent = new Intent("android.intent.action.SEND");
                        // guessContentTypeFromName returns null for an unknown extension, leaving
                        // the intent without a type.
                        intent.setType(URLConnection.guessContentTypeFromName(absoluteFile.getName()));
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        VaultVideosListAdapter.access$100(holder.this$1.this$0).startActivity(Intent.createChooser(intent, VaultVideosListAdapter.access$100(holder.this$1.this$0).getString(R.string.share_file)));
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
            // Deletion is left to VaultVideosListAdapter$CustomAdapterItemView$1$1; this branch
            // only builds the prompt with the video name appended.
            c.b.a.g.a builder = new c.b.a.g.a(VaultVideosListAdapter.access$100(holder.this$1.this$0));
            builder.g(R.string.app_name);
            builder.a(VaultVideosListAdapter.access$100(holder.this$1.this$0).getString(R.string.do_you_want) + video.getStr_VidName());
            builder.l_3 = VaultVideosListAdapter.access$100(holder.this$1.this$0).getString(R.string.yes);
            builder.t = new VaultVideosListAdapter$CustomAdapterItemView$1$1(holder, video);
            builder.m = VaultVideosListAdapter.access$100(holder.this$1.this$0).getString(R.string.no);
            builder.f();
        }

        // Returning true marks every click as handled, including ids that matched no branch.
        return true;
    }

    public VaultMenuItemListener(VaultVideosListAdapter$CustomAdapterItemView$1 holder, Model_videos video) {
        this.holder = holder;
        this.video = video;
    }
}
