package videoapp.hd.videoplayer.adapter;

import c.b.a.b;
import c.b.a.g;

import java.io.IOException;

import videoapp.hd.videoplayer.model.Model_videos;

/**
 * On confirmation, moves the captured video to the recycle bin. An IOException is only logged, not
 * reported.
 */
public class RecycleBinConfirmListener implements g.e {

    private final VaultVideosListAdapter adapter;
    private final Model_videos video;

    public RecycleBinConfirmListener(VaultVideosListAdapter adapter, Model_videos video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(g dialog, b which) {
        try {
            adapter.MoveToRecycleBinFile(video);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
