/*
 * Lists the media store's video folders from VideoStore.folders with ad slots added. A tap stores
 * the chosen folder in the static Constant.Videos and starts VideosActivity, so the folder is
 * handed over through shared state rather than intent extras.
 */
package videoapp.hd.videoplayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.video.player.data.VideoFolder;
import com.library.video.player.data.VideoStore;

import java.util.List;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.VideosActivity;
import videoapp.hd.videoplayer.adapter.VideoFolderListAdapter;
import videoapp.hd.videoplayer.model.Constant;

/**
 * The media store's video folders, an ad slot before every third; a tap opens the folder's videos.
 */
public class VideoFolderFragment extends Fragment {
    public RecyclerView rvVideos;

    /**
     * The page argument is ignored; each call returns a new fragment with no arguments.
     */
    public static VideoFolderFragment newInstance(int page) {
        return new VideoFolderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rvVideos = (RecyclerView) inflater.inflate(R.layout.fragment_video_list, container, false);
        rvVideos.setLayoutManager(new LinearLayoutManager(getContext()));
        // Click positions index this list, ad slots included, so the handler reads from it rather
        // than from the raw folders.
        final List<VideoFolder> folders = VideoStore.withAdSlots(VideoStore.folders(getContext()));
        rvVideos.setAdapter(new VideoFolderListAdapter(getContext(), folders) {
            @Override
            public void onClickItem(int position) {
                // A negative position points at no item, so the tap is dropped.
                if (position < 0) {
                    return;
                }
                // This must be set before startActivity, because the folder travels in the static
                // field and not in the intent.
                Constant.Videos = folders.get(position);
                startActivity(new Intent(getContext(), VideosActivity.class));
            }
        });
        return rvVideos;
    }
}
