/*
 * Lists the files in the recycle-bin folder under external storage, sorted with
 * FileModifiedComparator, as Model_videos entries with ad slots inserted by
 * VideoStore.withAdSlots. A tap reads the file's width, height and duration with
 * MediaMetadataRetriever. If any read fails it shows a toast and stops; otherwise it starts
 * VideoActivity with a Video in the "video" extra.
 */
package videoapp.hd.videoplayer.fragment;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.video.player.data.VideoStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.FileModifiedComparator;
import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.VideoActivity;
import videoapp.hd.videoplayer.adapter.BinVideosListAdapter;
import videoapp.hd.videoplayer.model.Model_videos;
import videoapp.hd.videoplayer.model.Video;

/**
 * The recycle bin: the files of <app_name>/<RecycleBin_folder> on external storage, newest first,
 * with a null ad slot before every third; a tap plays the file in VideoActivity.
 */
public class RecyclerBinFragment extends Fragment {
    /**
     * Adapter positions index this list, ad slots included, and the click handler reads from it by
     * the same position.
     */
    private final List<Model_videos> al_videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_bin, container, false);
        RecyclerView rcvMedia = view.findViewById(R.id.rcvMedia);
        rcvMedia.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The folder path is built from string resources as <external
        // storage>/<app_name>/<RecycleBin_folder>/.
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/" + getString(R.string.RecycleBin_folder) + "/");
        // listFiles is null when the folder is missing or can't be read; the list then stays empty
        // and the adapter shows nothing.
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            Arrays.sort(listFiles, FileModifiedComparator.INSTANCE);
            List<Model_videos> files = new ArrayList<>();
            for (File file : listFiles) {
                // lastModified is in milliseconds and is stored in whole seconds; for example
                // 1,700,500 ms becomes 1700.
                files.add(new Model_videos(file.getName(), file.getAbsolutePath(), file.lastModified() / 1000, file.length()));
            }
            // The file entries are copied into al_videos with ad slots added, so positions shift
            // by the inserted slots.
            al_videos.addAll(VideoStore.withAdSlots(files));
        }
        rcvMedia.setAdapter(new BinVideosListAdapter(getActivity(), al_videos) {
            @Override
            public void onClickItem(int pos) {
                Model_videos vidData = al_videos.get(pos);
                int vidWidth, vidHeight, duration;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // Every metadata read sits in the try, so a failed setDataSource or a missing
                    // key ends in the toast instead of starting the player.
                    retriever.setDataSource(vidData.getStr_VidPath());
                    vidWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    vidHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // METADATA_KEY_DURATION gives the length in milliseconds as a string.
                    duration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (RuntimeException e) {
                    // No video to play: setDataSource fails, or a key is missing and Integer.valueOf(null) throws.
                    Toast.makeText(getActivity(), "Error! This file can not be played!", Toast.LENGTH_SHORT).show();
                    return;
                } finally {
                    // The finally block releases the retriever on both the success and the error
                    // path, before the intent is built.
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Intent vidPlay = new Intent(getActivity(), VideoActivity.class);
                // Id and start position are 0; the size comes from the list entry and the rest
                // from the metadata just read.
                vidPlay.putExtra("video", new Video(0, vidData.getStr_VidName(), vidData.getStr_VidPath(), vidData.getStr_VidSize(), false, 0, duration, vidWidth, vidHeight));
                startActivity(vidPlay);
            }
        });
        return view;
    }
}
