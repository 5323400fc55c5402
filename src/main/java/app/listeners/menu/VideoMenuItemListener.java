package app.listeners.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import app.common.util.text.AppUtils;
import l.b.i.i0;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.VideosListAdapter;
import videoapp.hd.videoplayer.adapter.VideosListAdapter$CustomAdapterItemView$1;
import videoapp.hd.videoplayer.adapter.VideosListAdapter$CustomAdapterItemView$1$1;
import videoapp.hd.videoplayer.model.Constant;

/**
 * Popup menu handler for one video entry of type c.l.a.a.c.h captured at construction.
 */
public final class VideoMenuItemListener implements i0.a {
    public final VideosListAdapter$CustomAdapterItemView$1 holder;
    public final c.l.a.a.c.h video;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        VideosListAdapter.access$100(holder.this$1.this$0);
        int itemId = item.getItemId();
        // Ids other than delete, lock, rename, share and properties do nothing but still return
        // true.
        if(itemId != R.id.action_delete) {
            if(itemId != R.id.action_lock) {
                if(itemId != R.id.action_rename) {
                    if(itemId == R.id.action_share) {
                        File absoluteFile = (new File(video.h)).getAbsoluteFile();
                        // video.h must lie under a root the FileProvider shares, or getUriForFile
                        // throws IllegalArgumentException.
                        Uri uriForFile = FileProvider.getUriForFile(VideosListAdapter.access$100(holder.this$1.this$0), "videoapp.hd.videoplayer.provider", absoluteFile);
                        Intent intent = new Intent("android.intent.action.SEND");
                        // guessContentTypeFromName returns null for an unknown extension, leaving
                        // the intent without a type.
                        intent.setType(URLConnection.guessContentTypeFromName(absoluteFile.getName()));
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        VideosListAdapter.access$100(holder.this$1.this$0).startActivity(Intent.createChooser(intent, "Share File"));
                    } else if(itemId == R.id.action_properties) {
                        c.b.a.g.a propertiesBuilder = new c.b.a.g.a(VideosListAdapter.access$100(holder.this$1.this$0));
                        propertiesBuilder.g(R.string.title_properties);
                        propertiesBuilder.b(R.layout.properties_dialog, true);
                        propertiesBuilder.e(R.string.OK);
                        // The views below are looked up in the properties_dialog layout, so it
                        // must contain every id used.
                        c.b.a.g dialog = propertiesBuilder.f();
                        TextView nameView = (TextView) dialog.findViewById(R.id.tvFilename);
                        ((TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), video.g, nameView, dialog, R.id.tvLocation))
                                .setText(AppUtils.newBuilder("").append(video.h).toString());
                        // Duration in milliseconds shown as hh:mm:ss.
                        Object[] timeParts = new Object[3];
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        // Hours are not wrapped, so 100 hours or more prints with three digits.
                        timeParts[0] = unit.toHours(video.k);
                        // Minutes are taken modulo 60, since whole hours are already counted
                        // above.
                        timeParts[1] = unit.toMinutes(video.k) % TimeUnit.HOURS.toMinutes(1L);
                        timeParts[2] = unit.toSeconds(video.k) % TimeUnit.MINUTES.toSeconds(1L);
                        // For example, video.k = 3,725,000 ms gives 1 h, 62 % 60 = 2 min and 3725
                        // % 60 = 5 s, shown as 01:02:05.
                        String duration = String.format("%02d:%02d:%02d", timeParts);
                        ((TextView) dialog.findViewById(R.id.tvDuration)).setText("" + duration);
                        ((TextView) dialog.findViewById(R.id.tvModified))
                                .setText(AppUtils.newBuilder("").append(holder.this$1.getDate(video.j)).toString());
                        ((TextView) dialog.findViewById(R.id.tvsize))
                                .setText(AppUtils.newBuilder("").append(Constant.formatFileSize(video.i)).toString());
                    }
                } else {
                    holder.this$1.this$0.Rename(video);
                }
            } else {
                try {
                    // An IOException from LockFile is only printed, with nothing shown to the
                    // user.
                    holder.this$1.this$0.LockFile(video);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Deletion is left to VideosListAdapter$CustomAdapterItemView$1$1; this branch only
            // builds the prompt with video.g appended.
            c.b.a.g.a builder = new c.b.a.g.a(VideosListAdapter.access$100(holder.this$1.this$0));
            builder.g(R.string.app_name);
            builder.a(VideosListAdapter.access$100(holder.this$1.this$0).getString(R.string.do_you_want) + video.g);
            builder.l_3 = VideosListAdapter.access$100(holder.this$1.this$0).getString(R.string.yes);
            builder.t = new VideosListAdapter$CustomAdapterItemView$1$1(holder, video);
            // The negative label is the literal "NO", not the R.string.no resource used by the
            // other lists.
            builder.m = "NO";
            builder.f();
        }

        return true;
    }

    public VideoMenuItemListener(VideosListAdapter$CustomAdapterItemView$1 holder, c.l.a.a.c.h video) {
        this.holder = holder;
        this.video = video;
    }
}
