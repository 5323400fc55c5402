/*
 * Runs a folder deletion when a dialog button is pressed, using the row holder and the folder
 * given at construction.
 */
package videoapp.hd.videoplayer.adapter;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.library.video.player.data.VideoFolder;

public class DeleteFolderCallback implements MaterialDialog.SingleButtonCallback {
    public final VideoFolderListAdapter.CustomAdapterItemView owner;
    public final VideoFolder folder;

    public DeleteFolderCallback (VideoFolderListAdapter.CustomAdapterItemView customAdapterItemView, VideoFolder set) {
        owner = customAdapterItemView;
        folder = set;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        // The button type is ignored; the holder's adapter deletes each file in the folder, then
        // drops the folder from its list.
        owner.getAdapter().DeleteFolder(folder);
    }
}
