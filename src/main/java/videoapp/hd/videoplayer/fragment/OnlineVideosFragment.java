/*
 * Reads the catalogue.json asset with Gson into the shared Constant.OnlineVideosWithCategory list
 * on every view creation. It then lists that same list through OnlineCatAdapter in a vertical
 * RecyclerView.
 */
package videoapp.hd.videoplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.OnlineCatAdapter;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.Model_Onlinevideos;

/**
 * Online tab of the home pager: reads the catalogue shipped in the assets into
 * Constant.OnlineVideosWithCategory and lists its categories. An entry without videos is an ad slot.
 */
public class OnlineVideosFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_videos, container, false);
        // try-with-resources closes the reader and asset stream on success and on failure; the
        // file is parsed on the calling thread.
        try (Reader reader = new InputStreamReader(requireActivity().getAssets().open("catalogue.json"))) {
            // Gson maps the top-level JSON array to Model_Onlinevideos entries, and wrapping it in
            // an ArrayList gives a resizable list. If reading fails, the earlier value of the
            // shared field stays as it was.
            Constant.OnlineVideosWithCategory = new ArrayList<>(Arrays.asList(new Gson().fromJson(reader, Model_Onlinevideos[].class)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView rvOnlineCat = view.findViewById(R.id.rvOnlineCat);
        rvOnlineCat.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the shared list object itself, not a copy.
        rvOnlineCat.setAdapter(new OnlineCatAdapter(requireActivity(), Constant.OnlineVideosWithCategory));
        return view;
    }
}
