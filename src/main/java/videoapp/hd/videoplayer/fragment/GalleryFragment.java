/*
 * Shows every media-store video sorted by display name as a two-column grid. It reuses
 * AllVideoFragment.adapter, so ad slots and tap behaviour match the plain list.
 */
package videoapp.hd.videoplayer.fragment;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.video.player.data.VideoStore;

import videoapp.hd.videoplayer.R;

/**
 * Every video of the media store as a grid, an ad slot before every third; a tap plays it.
 */
public class GalleryFragment extends Fragment {
    public RecyclerView rvVideos;

    /**
     * The page argument is ignored; each call returns a new fragment with no arguments.
     */
    public static GalleryFragment newInstance(int page) {
        return new GalleryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_video_list must be a RecyclerView for this cast.
        rvVideos = (RecyclerView) inflater.inflate(R.layout.fragment_video_list, container, false);
        rvVideos.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvVideos.setAdapter(AllVideoFragment.adapter(getContext(), VideoStore.videos(getContext(), MediaStore.Video.Media.DISPLAY_NAME)));
        return rvVideos;
    }
}
