package app.listeners.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import app.common.util.text.AppUtils;
import l.b.i.i0;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.DuplicateFilesListAdapter;
import videoapp.hd.videoplayer.adapter.DuplicateFilesListAdapter$CustomAdapterItemView$2;
import videoapp.hd.videoplayer.adapter.DuplicateFilesListAdapter$CustomAdapterItemView$2$1;
import videoapp.hd.videoplayer.model.DuplicateHelper;

/**
 * Popup menu handler for one duplicate-file entry; every action works on the DuplicateHelper
 * captured at construction.
 */
public final class DuplicateMenuItemListener implements i0.a {
    public final DuplicateFilesListAdapter$CustomAdapterItemView$2 holder;
    public final DuplicateHelper duplicate;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        DuplicateFilesListAdapter.access$100(holder.this$1.this$0);
        // The switch has no default case: unknown ids do nothing but still return true.
        switch(item.getItemId()) {
            case R.id.action_delete:
                // Deletion is left to DuplicateFilesListAdapter$CustomAdapterItemView$2$1; this
                // branch only builds the prompt with the name appended.
                c.b.a.g.a confirmBuilder = new c.b.a.g.a(DuplicateFilesListAdapter.access$100(holder.this$1.this$0));
                confirmBuilder.g(R.string.app_name);
                confirmBuilder.a(DuplicateFilesListAdapter.access$100(holder.this$1.this$0).getString(R.string.do_you_want) + duplicate.Name);
                confirmBuilder.l_3 = DuplicateFilesListAdapter.access$100(holder.this$1.this$0).getString(R.string.yes);
                confirmBuilder.t = new DuplicateFilesListAdapter$CustomAdapterItemView$2$1(holder, duplicate);
                confirmBuilder.m = DuplicateFilesListAdapter.access$100(holder.this$1.this$0).getString(R.string.no);
                confirmBuilder.f();
                break;
            case R.id.action_lock:
                try {
                    // An IOException from LockFile is only printed, with nothing shown to the
                    // user.
                    holder.this$1.this$0.LockFile(duplicate);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_properties:
                c.b.a.g.a propertiesBuilder = new c.b.a.g.a(DuplicateFilesListAdapter.access$100(holder.this$1.this$0));
                propertiesBuilder.g(R.string.title_properties);
                propertiesBuilder.b(R.layout.properties_dialog, true);
                propertiesBuilder.e(R.string.OK);
                // The views below are looked up in the properties_dialog layout, so it must
                // contain every id used.
                c.b.a.g dialog = propertiesBuilder.f();
                // Each call fills one field and returns the next one to fill.
                TextView nameView = (TextView) dialog.findViewById(R.id.tvFilename);
                // Field order is name, path, duration, date, size; each value lands in the view
                // found by the previous call.
                TextView locationView = (TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), duplicate.Name, nameView, dialog, R.id.tvLocation);
                TextView durationView = (TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), duplicate.absolutePath, locationView, dialog, R.id.tvDuration);
                // The date goes into tvModified here, and the size is then written straight into
                // tvsize.
                TextView modifiedView = (TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), duplicate.Duration, durationView, dialog, R.id.tvModified);
                ((TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), duplicate.date, modifiedView, dialog, R.id.tvsize))
                        .setText(AppUtils.newBuilder("").append(duplicate.Size).toString());
                break;
            case R.id.action_rename:
                holder.this$1.this$0.Rename(duplicate);
                break;
            case R.id.action_share:
                File absoluteFile = (new File(duplicate.absolutePath)).getAbsoluteFile();
                // absolutePath must lie under a root the FileProvider shares, or getUriForFile
                // throws IllegalArgumentException.
                Uri uriForFile = FileProvider.getUriForFile(DuplicateFilesListAdapter.access$100(holder.this$1.this$0), "videoapp.hd.videoplayer.provider", absoluteFile);
                Intent intent = new Intent("android.intent.action.SEND");
                // guessContentTypeFromName returns null for an unknown extension, leaving the
                // intent without a type.
                intent.setType(URLConnection.guessContentTypeFromName(absoluteFile.getName()));
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                DuplicateFilesListAdapter.access$100(holder.this$1.this$0).startActivity(Intent.createChooser(intent, DuplicateFilesListAdapter.access$100(holder.this$1.this$0).getString(R.string.share_file)));
        }

        return true;
    }

    public DuplicateMenuItemListener(DuplicateFilesListAdapter$CustomAdapterItemView$2 holder, DuplicateHelper duplicate) {
        this.holder = holder;
        this.duplicate = duplicate;
    }
}
