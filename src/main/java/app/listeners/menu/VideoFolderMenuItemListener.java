/*
 * Handles the popup menu of one folder row, bound to its holder and VideoFolder. Delete shows a
 * confirmation handled by DeleteFolderCallback. Lock locks every video in the folder and then
 * drops the folder from the adapter's list. Properties fills a dialog with the folder's name,
 * size, file count, path and date, and rename calls the adapter.
 */
package app.listeners.menu;

import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Iterator;

import common.util.AppUtils;
import androidx.appcompat.widget.PopupMenu;
import com.afollestad.materialdialogs.MaterialDialog;
import com.library.video.player.data.VideoFile;
import com.library.video.player.data.VideoFolder;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.VideoFolderListAdapter;
import videoapp.hd.videoplayer.adapter.DeleteFolderCallback;
import videoapp.hd.videoplayer.model.Constant;

/**
 * Popup menu handler for one folder entry of type VideoFolder captured at construction.
 */
public final class VideoFolderMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoFolderListAdapter.CustomAdapterItemView holder;
    public final VideoFolder folder;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        switch(item.getItemId()) {
            case R.id.action_delete:
                // The prompt is the do_you_want text with folder.name appended directly, with no
                // separator.
                MaterialDialog.Builder confirmBuilder = new MaterialDialog.Builder(holder.getAdapter().context);
                confirmBuilder.title(R.string.app_name);
                confirmBuilder.content(holder.getAdapter().context.getString(R.string.do_you_want) + folder.name);
                confirmBuilder.positiveText(holder.getAdapter().context.getString(R.string.yes));
                // Deletion is left to DeleteFolderCallback; this
                // branch only builds the prompt.
                confirmBuilder.onPositive(new DeleteFolderCallback(holder, folder));
                confirmBuilder.negativeText(holder.getAdapter().context.getString(R.string.no));
                confirmBuilder.show();
                break;
            case R.id.action_lock:
                try {
                    // An empty videos list locks nothing, yet the folder is still removed from the
                    // list.
                    Iterator<VideoFile> iterator = folder.videos.iterator();

                    while(iterator.hasNext()) {
                        VideoFile video = iterator.next();
                        holder.getAdapter().LockFile(video);
                    }

                    // Reached only if every LockFile call succeeded; when one throws, videos
                    // already locked stay locked and the folder stays listed.
                    holder.getAdapter().VideoFolders.remove(folder);
                    // notifyDataSetChanged redraws all rows, since the removed folder's position
                    // is not tracked here.
                    holder.getAdapter().notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(holder.getAdapter().context, "Error! Fail to lock!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.action_properties:
                MaterialDialog.Builder propertiesBuilder = new MaterialDialog.Builder(holder.getAdapter().context);
                propertiesBuilder.title(R.string.title_properties);
                propertiesBuilder.customView(R.layout.folder_properties_dialog, true);
                propertiesBuilder.positiveText(R.string.OK);
                // show() returns the displayed dialog, so the views of folder_properties_dialog
                // can be found on it at once.
                MaterialDialog dialog = propertiesBuilder.show();
                // folder.size must parse as a long, or Long.parseLong throws NumberFormatException
                // and the remaining fields stay unset.
                TextView nameView = (TextView) dialog.findViewById(R.id.tvFoldername);
                ((TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), folder.name, nameView, dialog, R.id.tvsize))
                        .setText(Constant.formatFileSize(Long.parseLong(folder.size)));
                ((TextView) dialog.findViewById(R.id.tvFiles)).setText(String.valueOf(folder.videos.size()));
                // folder.dateModified must also parse as a long; the same NumberFormatException applies
                // before tvModified is filled.
                TextView locationView = (TextView) dialog.findViewById(R.id.tvLocation);
                ((TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), folder.path, locationView, dialog, R.id.tvModified))
                        .setText(holder.getAdapter().getDate(Long.parseLong(folder.dateModified)));
                break;
            case R.id.action_rename:
                // Rename is the last case, so it leaves the switch without a break.
                holder.getAdapter().Rename(folder);
        }

        // Ids with no case also reach here and return true.
        return true;
    }

    public VideoFolderMenuItemListener(VideoFolderListAdapter.CustomAdapterItemView holder, VideoFolder folder) {
        this.holder = holder;
        this.folder = folder;
    }
}
