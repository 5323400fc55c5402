/*
 * Handles the popup menu of one duplicate-file row, bound to its holder and DuplicateHelper.
 * Delete shows a confirmation whose positive button runs DuplicateDeleteConfirmListener. Lock and
 * rename call the adapter, properties fills a dialog from the helper's fields, and share sends the
 * file to a system chooser through a FileProvider URI.
 */
package app.listeners.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import common.util.AppUtils;
import androidx.appcompat.widget.PopupMenu;
import com.afollestad.materialdialogs.MaterialDialog;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.DuplicateFilesListAdapter;
import videoapp.hd.videoplayer.adapter.DuplicateDeleteConfirmListener;
import videoapp.hd.videoplayer.model.DuplicateHelper;

public final class DuplicateMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final DuplicateFilesListAdapter.CustomAdapterItemView holder;
    public final DuplicateHelper duplicate;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Ids with no matching case fall through to return true without doing anything.
        switch(item.getItemId()) {
            case R.id.action_delete:
                // Deletion is left to DuplicateDeleteConfirmListener; this
                // branch only builds the prompt with the name appended.
                MaterialDialog.Builder confirmBuilder = new MaterialDialog.Builder(holder.getAdapter().context);
                confirmBuilder.title(R.string.app_name);
                confirmBuilder.content(holder.getAdapter().context.getString(R.string.do_you_want) + duplicate.Name);
                confirmBuilder.positiveText(holder.getAdapter().context.getString(R.string.yes));
                confirmBuilder.onPositive(new DuplicateDeleteConfirmListener(holder, duplicate));
                confirmBuilder.negativeText(holder.getAdapter().context.getString(R.string.no));
                confirmBuilder.show();
                break;
            case R.id.action_lock:
                try {
                    // An IOException from LockFile is only printed; no toast or dialog tells the
                    // user.
                    holder.getAdapter().LockFile(duplicate);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_properties:
                MaterialDialog.Builder propertiesBuilder = new MaterialDialog.Builder(holder.getAdapter().context);
                propertiesBuilder.title(R.string.title_properties);
                propertiesBuilder.customView(R.layout.properties_dialog, true);
                propertiesBuilder.positiveText(R.string.OK);
                // show() both displays the dialog and returns it, so the views of the custom
                // properties_dialog can be looked up on it straight away.
                MaterialDialog dialog = propertiesBuilder.show();
                // Each call fills one field and returns the next one to fill.
                TextView nameView = (TextView) dialog.findViewById(R.id.tvFilename);
                // The chain pairs each value with the view found one call earlier: Name with
                // tvFilename, absolutePath with tvLocation, Duration with tvDuration and date with
                // tvModified. Size is then set directly on tvsize.
                TextView locationView = (TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), duplicate.Name, nameView, dialog, R.id.tvLocation);
                TextView durationView = (TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), duplicate.absolutePath, locationView, dialog, R.id.tvDuration);
                TextView modifiedView = (TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), duplicate.Duration, durationView, dialog, R.id.tvModified);
                ((TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), duplicate.date, modifiedView, dialog, R.id.tvsize))
                        .setText(AppUtils.newBuilder("").append(duplicate.Size).toString());
                break;
            case R.id.action_rename:
                holder.getAdapter().Rename(duplicate);
                break;
            case R.id.action_share:
                File absoluteFile = (new File(duplicate.absolutePath)).getAbsoluteFile();
                // absolutePath must lie under a root that the FileProvider shares for this
                // authority, or getUriForFile throws IllegalArgumentException.
                Uri uriForFile = FileProvider.getUriForFile(holder.getAdapter().context, "videoapp.hd.videoplayer.provider", absoluteFile);
                Intent intent = new Intent("android.intent.action.SEND");
                // The MIME type comes from the file extension and is null when the extension is
                // unknown.
                intent.setType(URLConnection.guessContentTypeFromName(absoluteFile.getName()));
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                // Share is the last case, so it leaves the switch without a break.
                holder.getAdapter().context.startActivity(Intent.createChooser(intent, holder.getAdapter().context.getString(R.string.share_file)));
        }

        return true;
    }

    public DuplicateMenuItemListener(DuplicateFilesListAdapter.CustomAdapterItemView holder, DuplicateHelper duplicate) {
        this.holder = holder;
        this.duplicate = duplicate;
    }
}
