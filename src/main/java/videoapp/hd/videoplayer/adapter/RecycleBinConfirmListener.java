/*
 * Dialog button callback that hands one video to the adapter's recycle-bin move. If the move
 * throws an IOException, it prints the stack trace, shows a long error toast and dismisses the
 * adapter's loading dialog.
 */
package videoapp.hd.videoplayer.adapter;

import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;

import videoapp.hd.videoplayer.model.Model_videos;

/**
 * On confirmation, moves the captured video to the recycle bin. An IOException is logged and
 * reported.
 */
public class RecycleBinConfirmListener implements MaterialDialog.SingleButtonCallback {

    private final VaultVideosListAdapter adapter;
    private final Model_videos video;

    public RecycleBinConfirmListener(VaultVideosListAdapter adapter, Model_videos video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        try {
            adapter.MoveToRecycleBinFile(video);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(adapter.getContext(), "Error! Fail to delete!", Toast.LENGTH_LONG).show();
            // The move shows the loading dialog before any file work, so the dialog is open on
            // this path and must be closed here.
            adapter.materialDialog.dismiss();
        }
    }
}
