/*
 * Handles the popup menu of one bin row, tied to its holder and Model_videos. Delete asks for
 * confirmation and leaves the work to BinDeleteConfirmListener, unlock and rename call the adapter
 * directly, and share hands the file to a system chooser through a FileProvider URI. Other ids do
 * nothing.
 */
package app.listeners.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import androidx.appcompat.widget.PopupMenu;
import com.afollestad.materialdialogs.MaterialDialog;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.BinVideosListAdapter;
import videoapp.hd.videoplayer.model.Model_videos;

public final class BinMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final BinVideosListAdapter.CustomAdapterItemView holder;
    public final Model_videos video;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // The nested id checks act as a switch; the else branches further down hold delete, unlock
        // and rename, in reverse order.
        if (itemId != R.id.action_delete) {
            if (itemId != R.id.action_unlock) {
                if (itemId != R.id.action_rename) {
                    if (itemId == R.id.action_share) {
                        File absoluteFile = (new File(video.getStr_VidPath())).getAbsoluteFile();
                        // The path must lie under a root that the FileProvider shares for this
                        // authority, or getUriForFile throws IllegalArgumentException.
                        Uri uriForFile = FileProvider.getUriForFile(holder.getAdapter().getContext(), "videoapp.hd.videoplayer.provider", absoluteFile);
                        Intent intent = new Intent("android.intent.action.SEND");
                        // The type is guessed from the file extension and is null when the
                        // extension is unknown.
                        intent.setType(URLConnection.guessContentTypeFromName(absoluteFile.getName()));
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        holder.getAdapter().getContext().startActivity(Intent.createChooser(intent, holder.getAdapter().getContext().getString(R.string.share_file)));
                    }
                } else {
                    holder.getAdapter().Rename(video);
                }
            } else {
                try {
                    // An IOException from Unlock is printed and shown to the user in a toast.
                    holder.getAdapter().Unlock(video);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(holder.getAdapter().getContext(), "Error! Fail to unlock!", Toast.LENGTH_LONG).show();
                    // The adapter's materialDialog is dismissed on this path too, so it must be
                    // non-null here.
                    holder.getAdapter().materialDialog.dismiss();
                }
            }
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(holder.getAdapter().getContext());
            builder.title(R.string.app_name);
            // The video name is appended straight after the do_you_want text, with no separator
            // added here.
            builder.content(holder.getAdapter().getContext().getString(R.string.do_you_want) + video.getStr_VidName());
            builder.positiveText(R.string.yes);
            builder.onPositive(new BinDeleteConfirmListener(holder, video));
            builder.negativeText(R.string.no).show();
        }

        // Every id returns true, including ids that no branch matches, so the click is always
        // consumed.
        return true;
    }

    public BinMenuItemListener(BinVideosListAdapter.CustomAdapterItemView holder, Model_videos video) {
        this.holder = holder;
        this.video = video;
    }
}
