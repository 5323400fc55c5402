package videoapp.hd.videoplayer.adapter;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.library.video.player.data.VideoFile;

import java.io.IOException;

/**
 * Dialog button callback that moves one video to the recycle bin. An IOException from the move is
 * printed and shown in a toast.
 */
public class MoveToRecycleBinListener implements MaterialDialog.SingleButtonCallback {
    private final VideosListAdapter adapter;
    private final VideoFile videoFile;

    public MoveToRecycleBinListener(VideosListAdapter adapter, VideoFile videoItem) {
        this.adapter = adapter;
        this.videoFile = videoItem;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        try {
            adapter.MoveToRecycleBinFile(videoFile);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(adapter.context, "Error! Fail to delete!", Toast.LENGTH_LONG).show();
        }
    }
}
