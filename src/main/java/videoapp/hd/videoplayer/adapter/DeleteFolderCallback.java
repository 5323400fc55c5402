package videoapp.hd.videoplayer.adapter;

import androidx.annotation.NonNull;

import c.b.a.b;
import c.b.a.g;
import app.models.VideoFolder;

/**
 * Deletes the captured folder through the row's adapter, whichever dialog action was pressed.
 */
public class DeleteFolderCallback implements g.e {
    public final VideoFolderListAdapter.CustomAdapterItemView owner;
    public final VideoFolder folder;

    public DeleteFolderCallback (VideoFolderListAdapter.CustomAdapterItemView customAdapterItemView, VideoFolder set) {
        owner = customAdapterItemView;
        folder = set;
    }

    @Override
    public void onClick(@NonNull g materialDialog, @NonNull b dialogAction) {
        owner.getAdapter().DeleteFolder(folder);
    }
}
