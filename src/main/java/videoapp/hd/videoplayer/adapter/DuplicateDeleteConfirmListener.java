/*
 * Joins a confirmation dialog to the adapter behind one row. On the confirming button it asks the
 * row holder for its DuplicateFilesListAdapter and has that adapter move the chosen entry.
 */
package videoapp.hd.videoplayer.adapter;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;

import videoapp.hd.videoplayer.model.DuplicateHelper;

/**
 * Dialog button callback that moves one duplicate file to the recycle bin. An IOException from the
 * move is shown in a toast.
 */
public class DuplicateDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {
    /**
     * The holder is kept instead of the adapter; getAdapter reaches the adapter that owns both the
     * list and the move.
     */
    private final DuplicateFilesListAdapter.CustomAdapterItemView holder;
    private final DuplicateHelper duplicate;

    public DuplicateDeleteConfirmListener(DuplicateFilesListAdapter.CustomAdapterItemView holder, DuplicateHelper duplicate) {
        this.holder = holder;
        this.duplicate = duplicate;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        try {
            // The move runs on the calling thread. Only after a complete copy does it remove the
            // entry from the list and refresh the rows.
            holder.getAdapter().MoveToRecycleBinFile(duplicate);
        } catch (IOException e) {
            e.printStackTrace();
            // The toast uses the adapter's context, as the listener holds no context of its own.
            Toast.makeText(holder.getAdapter().context, "Error! Fail to delete!", Toast.LENGTH_LONG).show();
        }
    }
}
