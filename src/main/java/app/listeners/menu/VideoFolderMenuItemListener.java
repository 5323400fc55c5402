package app.listeners.menu;

import android.view.MenuItem;
import android.widget.TextView;

import java.io.IOException;
import java.util.Iterator;

import app.common.util.text.AppUtils;
import l.b.i.i0;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.VideoFolderListAdapter;
import videoapp.hd.videoplayer.adapter.VideoFolderListAdapter$CustomAdapterItemView$2;
import videoapp.hd.videoplayer.adapter.VideoFolderListAdapter$CustomAdapterItemView$2$1;
import videoapp.hd.videoplayer.model.Constant;

/**
 * Popup menu handler for one folder entry of type c.l.a.a.c.g captured at construction.
 */
public final class VideoFolderMenuItemListener implements i0.a {
    public final VideoFolderListAdapter$CustomAdapterItemView$2 holder;
    public final c.l.a.a.c.g folder;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        // The switch has no default case: unknown ids do nothing but still return true.
        switch(item.getItemId()) {
            case R.id.action_delete:
                c.b.a.g.a confirmBuilder = new c.b.a.g.a(VideoFolderListAdapter.access$100(holder.this$1.this$0));
                confirmBuilder.g(R.string.app_name);
                confirmBuilder.a(VideoFolderListAdapter.access$100(holder.this$1.this$0).getString(R.string.do_you_want) + folder.g);
                confirmBuilder.l_3 = VideoFolderListAdapter.access$100(holder.this$1.this$0).getString(R.string.yes);
                // Deletion is left to VideoFolderListAdapter$CustomAdapterItemView$2$1; this
                // branch only builds the prompt.
                confirmBuilder.t = new VideoFolderListAdapter$CustomAdapterItemView$2$1(holder, folder);
                confirmBuilder.m = VideoFolderListAdapter.access$100(holder.this$1.this$0).getString(R.string.no);
                confirmBuilder.f();
                break;
            case R.id.action_lock:
                try {
                    // Videos are locked one by one; an IOException stops the loop, so earlier ones
                    // stay locked and the folder stays listed.
                    Iterator iterator = folder.k.iterator();

                    while(iterator.hasNext()) {
                        c.l.a.a.c.h video = (c.l.a.a.c.h) iterator.next();
                        holder.this$1.this$0.LockFile(video);
                    }

                    // The folder leaves the list only after every video in it was locked without
                    // error.
                    VideoFolderListAdapter.access$000(holder.this$1.this$0).remove(folder);
                    holder.this$1.this$0.notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_properties:
                c.b.a.g.a propertiesBuilder = new c.b.a.g.a(VideoFolderListAdapter.access$100(holder.this$1.this$0));
                propertiesBuilder.g(R.string.title_properties);
                propertiesBuilder.b(R.layout.folder_properties_dialog, true);
                propertiesBuilder.e(R.string.OK);
                // The views below are looked up in the folder_properties_dialog layout, so it must
                // contain every id used.
                c.b.a.g dialog = propertiesBuilder.f();
                // folder.h must parse as a long, or Long.parseLong throws NumberFormatException
                // and the remaining fields stay unset.
                TextView nameView = (TextView) dialog.findViewById(R.id.tvFoldername);
                ((TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), folder.g, nameView, dialog, R.id.tvsize))
                        .setText(AppUtils.newBuilder("").append(Constant.formatFileSize(Long.parseLong(folder.h))).toString());
                ((TextView) dialog.findViewById(R.id.tvFiles)).setText(AppUtils.newBuilder("").append(folder.k.size()).toString());
                // folder.j must also parse as a long; the same NumberFormatException applies
                // before tvModified is filled.
                TextView locationView = (TextView) dialog.findViewById(R.id.tvLocation);
                ((TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), folder.i, locationView, dialog, R.id.tvModified))
                        .setText(AppUtils.newBuilder("").append(holder.this$1.this$0.getDate(Long.parseLong(folder.j))).toString());
                break;
            case R.id.action_rename:
                // Last case of the switch, so no break is needed.
                holder.this$1.this$0.Rename(folder);
        }

        return true;
    }

    public VideoFolderMenuItemListener(VideoFolderListAdapter$CustomAdapterItemView$2 holder, c.l.a.a.c.g folder) {
        this.holder = holder;
        this.folder = folder;
    }
}
