package app.listeners.menu;

import java.io.IOException;

import videoapp.hd.videoplayer.adapter.BinVideosListAdapter$CustomAdapterItemView$1;
import videoapp.hd.videoplayer.model.Model_videos;

/**
 * Callback set on the bin delete prompt; it hands the captured video to MoveToRecycleBinFile.
 */
public final class BinDeleteConfirmListener implements c.b.a.g.e {
    public final BinVideosListAdapter$CustomAdapterItemView$1 holder;
    public final Model_videos video;

    @Override
    public final void onClick(c.b.a.g materialDialog, c.b.a.b dialogAction) {

        try {
            // An IOException is only printed and does not reach the dialog or the user.
            holder.this$1.this$0.MoveToRecycleBinFile(video);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public BinDeleteConfirmListener(BinVideosListAdapter$CustomAdapterItemView$1 holder, Model_videos video) {
        this.holder = holder;
        this.video = video;
    }
}
