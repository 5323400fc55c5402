/*
 * Handles the popup menu of one video row, bound to its holder and VideoFile. Delete shows a
 * confirmation whose positive button runs MoveToRecycleBinListener. Lock and rename call the
 * adapter, and share hands the file to a system chooser through a FileProvider URI. Properties
 * shows the name, path, duration, date and size in a dialog.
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
import java.util.concurrent.TimeUnit;

import common.util.AppUtils;
import androidx.appcompat.widget.PopupMenu;
import com.afollestad.materialdialogs.MaterialDialog;
import com.library.video.player.data.VideoFile;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.VideosListAdapter;
import videoapp.hd.videoplayer.adapter.MoveToRecycleBinListener;
import videoapp.hd.videoplayer.model.Constant;

/**
 * Popup menu handler for one video entry of type VideoFile captured at construction.
 */
public final class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final VideosListAdapter.CustomAdapterItemView holder;
    public final VideoFile video;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // The nested id checks act as a switch; delete, lock and rename sit in the else branches
        // further down, in reverse order.
        if(itemId != R.id.action_delete) {
            if(itemId != R.id.action_lock) {
                if(itemId != R.id.action_rename) {
                    if(itemId == R.id.action_share) {
                        // video.path is made absolute before the FileProvider lookup and the MIME
                        // guess.
                        File absoluteFile = (new File(video.path)).getAbsoluteFile();
                        // video.path must lie under a root the FileProvider shares, or getUriForFile
                        // throws IllegalArgumentException.
                        Uri uriForFile = FileProvider.getUriForFile(holder.getAdapter().context, "videoapp.hd.videoplayer.provider", absoluteFile);
                        Intent intent = new Intent("android.intent.action.SEND");
                        // The MIME type comes from the file extension and is null when the
                        // extension is unknown.
                        intent.setType(URLConnection.guessContentTypeFromName(absoluteFile.getName()));
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        // The chooser title here is a fixed English string rather than the
                        // share_file resource.
                        holder.getAdapter().context.startActivity(Intent.createChooser(intent, "Share File"));
                    } else if(itemId == R.id.action_properties) {
                        MaterialDialog.Builder propertiesBuilder = new MaterialDialog.Builder(holder.getAdapter().context);
                        propertiesBuilder.title(R.string.title_properties);
                        propertiesBuilder.customView(R.layout.properties_dialog, true);
                        propertiesBuilder.positiveText(R.string.OK);
                        // show() returns the displayed dialog, so the views of properties_dialog
                        // can be looked up on it at once.
                        MaterialDialog dialog = propertiesBuilder.show();
                        TextView nameView = (TextView) dialog.findViewById(R.id.tvFilename);
                        ((TextView) AppUtils.setTextAndFindView(AppUtils.newBuilder(""), video.name, nameView, dialog, R.id.tvLocation))
                                .setText(video.path);
                        // Duration in milliseconds shown as hh:mm:ss.
                        Object[] timeParts = new Object[3];
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        // Hours are not reduced modulo 24, so 90,000,000 ms shows as 25:00:00,
                        // while minutes and seconds are cut to the range 0 to 59.
                        timeParts[0] = unit.toHours(video.duration);
                        timeParts[1] = unit.toMinutes(video.duration) % TimeUnit.HOURS.toMinutes(1L);
                        timeParts[2] = unit.toSeconds(video.duration) % TimeUnit.MINUTES.toSeconds(1L);
                        // For example, video.duration = 3,725,000 ms gives 1 h, 62 % 60 = 2 min and 3725
                        // % 60 = 5 s, shown as 01:02:05.
                        String duration = String.format("%02d:%02d:%02d", timeParts);
                        ((TextView) dialog.findViewById(R.id.tvDuration)).setText("" + duration);
                        ((TextView) dialog.findViewById(R.id.tvModified))
                                .setText(holder.getDate(video.dateModified));
                        ((TextView) dialog.findViewById(R.id.tvsize))
                                .setText(Constant.formatFileSize(video.size));
                    }
                } else {
                    holder.getAdapter().Rename(video);
                }
            } else {
                try {
                    // An IOException from LockFile is only printed; the user sees no error.
                    holder.getAdapter().LockFile(video);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Deletion is left to MoveToRecycleBinListener; this branch only
            // builds the prompt with video.name appended.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(holder.getAdapter().context);
            builder.title(R.string.app_name);
            builder.content(holder.getAdapter().context.getString(R.string.do_you_want) + video.name);
            builder.positiveText(holder.getAdapter().context.getString(R.string.yes));
            // The listener receives the adapter and the video, not the holder.
            builder.onPositive(new MoveToRecycleBinListener(holder.getAdapter(), video));
            // Unlike the yes text, the no label is a literal and not a string resource.
            builder.negativeText("NO");
            builder.show();
        }

        // Ids with no branch also return true, so every click is consumed.
        return true;
    }

    public VideoMenuItemListener(VideosListAdapter.CustomAdapterItemView holder, VideoFile video) {
        this.holder = holder;
        this.video = video;
    }
}
