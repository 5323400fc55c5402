/*
 * Positive-button callback for a bin delete confirmation. On click it hands the captured
 * Model_videos to the holder's adapter through MoveToRecycleBinFile, whatever dialog or button
 * invoked it.
 */
package app.listeners.menu;

import java.io.IOException;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import videoapp.hd.videoplayer.adapter.BinVideosListAdapter;
import videoapp.hd.videoplayer.model.Model_videos;

public final class BinDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {
    public final BinVideosListAdapter.CustomAdapterItemView holder;
    public final Model_videos video;

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

        // An IOException is only printed, so the user gets no sign of the failure from here.
        try {
            holder.getAdapter().MoveToRecycleBinFile(video);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public BinDeleteConfirmListener(BinVideosListAdapter.CustomAdapterItemView holder, Model_videos video) {
        this.holder = holder;
        this.video = video;
    }
}
