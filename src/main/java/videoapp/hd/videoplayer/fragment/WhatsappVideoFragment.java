/*
 * Collects .mp4 files from two status folders under external storage and shows them in a list with
 * pull-to-refresh. onCreateView inflates the binding first. initViews then creates a fresh
 * statusModelArrayList and calls getData. getData reads both folders into a local list, sets the
 * empty-result label, copies the items into statusModelArrayList with null gaps, and builds a new
 * adapter. The refresh listener repeats the same reset-then-load sequence, so getData must run
 * only after binding exists and after statusModelArrayList has been newly assigned.
 */
package videoapp.hd.videoplayer.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import sort.app.files.comparator.BusinessFileComparator;
import sort.app.files.comparator.FileComparator;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.WhatsappStatusAdapter;
import videoapp.hd.videoplayer.databinding.FragmentWhatsappImageBinding;
import videoapp.hd.videoplayer.model.WhatsappStatusModel;

public class WhatsappVideoFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;
    public FragmentWhatsappImageBinding binding;
    public ArrayList<WhatsappStatusModel> statusModelArrayList;
    private File[] allfiles;
    private WhatsappStatusAdapter whatsappStatusAdapter;

    private void getData() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        File directory = new File(path);
        // listFiles returns null when the folder is missing or unreadable; Arrays.sort then
        // throws, the catch below prints the trace, and this folder adds nothing to the list.
        allfiles = directory.listFiles();
        String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
        final File directory2 = new File(path2);
        final File[] allfiles2 = directory2.listFiles();
        ArrayList<WhatsappStatusModel> localVideoList = new ArrayList();

        try {
            Arrays.sort(allfiles, FileComparator.COMPARATOR);
            for (int i = INITIAL_INDEX; i < allfiles.length; i++) {
                File thiFile = allfiles[i];
                if (Uri.fromFile(thiFile).toString().endsWith(".mp4")) {
                    // The label number comes from the index among all sorted files, not among
                    // videos only, so if the first two files are an image and then a video, the
                    // video is labelled 2.
                    localVideoList.add(new WhatsappStatusModel("WhatsStatus: " + (i + 1), Uri.fromFile(thiFile),
                            allfiles[i].getAbsolutePath(), thiFile.getName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Same pass for the second folder; its videos are appended after those of the first
            // folder, and each folder is numbered from 1 on its own.
            Arrays.sort(allfiles2, BusinessFileComparator.COMPARATOR);
            for (int i2 = INITIAL_INDEX; i2 < allfiles2.length; i2++) {
                File thiFile2 = allfiles2[i2];
                if (Uri.fromFile(thiFile2).toString().endsWith(".mp4")) {
                    localVideoList.add(new WhatsappStatusModel("WhatsStatusB: " + (i2 + 1), Uri.fromFile(thiFile2),
                            allfiles2[i2].getAbsolutePath(), thiFile2.getName()));
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // The label's visibility depends only on the combined video count, before any placeholders
        // are added.
        if (localVideoList.size() != 0) {
            binding.tvNoResult.setVisibility(8);
        } else {
            binding.tvNoResult.setVisibility(0);
        }

        // Insert a null placeholder before every third item
        for (int i3 = INITIAL_INDEX; i3 < localVideoList.size(); i3++) {
            // With seven videos the result is v0 v1 v2 null v3 v4 v5 null v6, nine entries in all,
            // and the adapter receives those null rows.
            if (i3 != 0 && i3 % 3 == 0) {
                statusModelArrayList.add(null);
            }
            statusModelArrayList.add(localVideoList.get(i3));
        }

        // A new adapter is built on every call and replaces the previous one on the list view.
        whatsappStatusAdapter = new WhatsappStatusAdapter(getActivity(), statusModelArrayList);
        binding.rvFileList.setAdapter(whatsappStatusAdapter);
    }

    private void initViews() {
        statusModelArrayList = new ArrayList<>();
        getData();

        // Swipe to refresh
        binding.swiperefresh.setOnRefreshListener(() -> {
            // Reassigning the list first keeps the reload from appending to the old entries;
            // setRefreshing(false) runs after getData returns, since getData does its work
            // synchronously here.
            statusModelArrayList = new ArrayList<>();
            getData();
            binding.swiperefresh.setRefreshing(false);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_whatsapp_image, container, false);
        initViews();
        return binding.getRoot();
    }
}
