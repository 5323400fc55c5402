/*
 * Lists every media-store video ordered by modification date, newest first, in a sticky
 * TimeLineRecyclerView. It uses the shared AllVideoFragment adapter, so ad slots and taps behave
 * as in the other video lists.
 */
package videoapp.hd.videoplayer.fragment;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.library.video.player.data.VideoStore;

import videoapp.hd.videoplayer.R;
import xyz.daltalio.stickytimelineview.TimeLineRecyclerView;

/**
 * Every video of the media store, newest first, on the timeline; a tap plays it.
 */
public class TimelineFragment extends Fragment {
    public TimeLineRecyclerView rvTimeline;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_timeline must itself be the TimeLineRecyclerView for this cast.
        rvTimeline = (TimeLineRecyclerView) inflater.inflate(R.layout.fragment_timeline, container, false);
        rvTimeline.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTimeline.setAdapter(AllVideoFragment.adapter(getContext(),
                VideoStore.videos(getContext(), MediaStore.Video.Media.DATE_MODIFIED + " DESC")));
        return rvTimeline;
    }
}
