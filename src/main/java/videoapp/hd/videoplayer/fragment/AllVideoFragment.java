/*
 * Shows every media-store video sorted by display name in a vertical list. The static adapter
 * builder is shared with GalleryFragment and TimelineFragment, so all three behave the same on a
 * tap. The click handler reads the tapped video's width and height from the file with
 * MediaMetadataRetriever, packs them with the store entry into a Video and starts VideoActivity
 * with it in the "video" extra.
 */
package videoapp.hd.videoplayer.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.video.player.data.VideoFile;
import com.library.video.player.data.VideoStore;

import java.io.IOException;
import java.util.List;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.VideoActivity;
import videoapp.hd.videoplayer.adapter.VideosListAdapter;
import videoapp.hd.videoplayer.model.Video;

/**
 * Every video of the media store by name, an ad slot before every third; a tap plays it.
 */
public class AllVideoFragment extends Fragment {
    public RecyclerView rvVideos;

    /**
     * The page argument is ignored; each call returns a new fragment with no arguments.
     */
    public static AllVideoFragment newInstance(int page) {
        return new AllVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_video_list must itself be a RecyclerView for this cast; it is also
        // returned as the fragment's whole view.
        rvVideos = (RecyclerView) inflater.inflate(R.layout.fragment_video_list, container, false);
        rvVideos.setLayoutManager(new LinearLayoutManager(getContext()));
        rvVideos.setAdapter(adapter(getContext(), VideoStore.videos(getContext(), MediaStore.Video.Media.DISPLAY_NAME)));
        return rvVideos;
    }

    /** The list with its ad slots; a tap plays the video in VideoActivity, as VideosActivity does. */
    static VideosListAdapter adapter(final Context context, List<VideoFile> videos) {
        // Adapter positions index this list, ad slots included, so the click handler must read
        // from it and not from the videos argument.
        final List<VideoFile> list = VideoStore.withAdSlots(videos);
        return new VideosListAdapter(context, list) {
            @Override
            public void onClickItem(int position) {
                // A negative position points at no item, so the tap is dropped.
                if (position < 0) {
                    return;
                }
                VideoFile videoFile = list.get(position);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoFile.path);
                // Width and height are read from the file's own metadata, since they are not taken
                // from the store entry.
                int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The Video starts at position 0, is not topped, and its duration is narrowed to
                // int by the cast.
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("video", new Video(videoFile.id, videoFile.name, videoFile.path, videoFile.size,
                        false, 0, (int) videoFile.duration, width, height));
                context.startActivity(intent);
            }
        };
    }
}
