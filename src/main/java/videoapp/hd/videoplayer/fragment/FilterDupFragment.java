/*
 * Finds video files on shared storage whose contents are byte-for-byte identical and shows them in
 * groups. When the view is created, a loading dialog opens and a LoadDuplicates task starts. Its
 * background step lists the video paths from the media store, hashes each file with SHA-512
 * through groupFilesByHash, and keeps only hashes shared by two or more paths, turning each such
 * set into a numbered DuplicateFiles group of DuplicateHelper entries. Its UI step dismisses the
 * dialog and either fills the RecyclerView or shows the no-data layout, reading the duplicateFiles
 * field the background step wrote.
 */
package videoapp.hd.videoplayer.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.adapter.DuplicateListAdapter;
import videoapp.hd.videoplayer.ads.ads;
import common.util.AppUtils;
import videoapp.hd.videoplayer.filter.DuplicateFiles;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.DuplicateHelper;

public class FilterDupFragment extends Fragment {
    public View Filter;
    public MaterialDialog materialDialog;
    private UnifiedNativeAd nativeAd;
    public ArrayList<File> AllFiles = new ArrayList<>();
    public LinearLayout lyNoData;
    public RecyclerView rcvFilter;
    public ArrayList<DuplicateFiles> duplicateFiles = new ArrayList<>();
    /** The running scan, cancelled when the view goes so its result never reaches a left screen. */
    private LoadDuplicates loadDuplicates;
    /**
     * One digest object, created when the class loads and shared by every fragment instance;
     * groupFilesByHash resets it before each file so bytes from an earlier file never mix into the
     * next hash.
     */
    public static MessageDigest sha512Digest;

    static {
        try {
            // If the platform has no SHA-512 the class fails to load, since the whole screen
            // depends on this hash.
            sha512Digest = MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("cannot initialize SHA-512 hash function", e);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, so the views are touched only there,
     * while the media query and hashing run in doInBackground off that thread.
     */
    public class LoadDuplicates extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadDuplicates = this;
            // Emptying both lists first means a second run starts fresh instead of appending to
            // the previous scan's files and groups.
            if (duplicateFiles != null)
                duplicateFiles.clear();
            else
                duplicateFiles = new ArrayList<>();
            if (AllFiles != null)
                AllFiles.clear();
            else
                AllFiles = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... voids) {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Rows come back sorted by folder display name, and grouping keeps that order, so
            // within each group the copy left unselected is the one whose folder name sorts first.
            Cursor query = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID}, null, null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            final int columnIndex = query.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            query.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int columnIndex3 = query.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int columnIndex4 = query.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            while (query.moveToNext()) {
                // Only the DATA path becomes a File, one per row, so each video row is hashed
                // once.
                String absolutePath = query.getString(columnIndex);
                String string2 = query.getString(columnIndex3);
                String string3 = query.getString(columnIndex4);
                File file = new File(absolutePath);
                AllFiles.add(file);
            }
            query.close();


            if (AllFiles != null && AllFiles.size() != 0) {
                final Map<String, List<String>> result = new HashMap<>();
                // Any failure while hashing, including the RuntimeException groupFilesByHash
                // throws on an unreadable file, is only printed; groups found before that file are
                // still reported and later files are skipped.
                try {
                    groupFilesByHash(result, getActivity(), AllFiles);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Numbers count only sets of two or more paths and follow the HashMap's iteration
                // order, which is unspecified, so a group's number can change between scans.
                int id = 0;
                for (List<String> files : result.values()) {
                    if (files.size() > 1) {
                        id++;

                        ArrayList<DuplicateHelper> modelVideos = new ArrayList<>();
                        int position = 0;

                        for (String duplicateFile : files) {

                            File file1 = new File(duplicateFile);

                            // Date, size and duration are read from the file again here, after
                            // hashing, for display in the entry.
                            Date lastModDate = new Date(file1.lastModified());
                            String date_modify = Constant.FormatDate(lastModDate);

                            String strSize = Constant.formatFileSize(file1.length());

                            DuplicateHelper image = new DuplicateHelper(file1.getName(),
                                    strSize, date_modify, file1.getAbsolutePath(), file1,
                                    Constant.GetDuration(file1.getAbsolutePath()), null);

                            modelVideos.add(image);
                            // every copy after the first in a group starts out selected
                            if (position != 0) {
                                modelVideos.get(position).selected = Boolean.TRUE;
                            } else {
                                modelVideos.get(position).selected = Boolean.FALSE;
                            }
                            position++;

                        }

                        // The label is built from the text Group - and the running counter.
                        duplicateFiles.add(new DuplicateFiles(AppUtils.concat("Group - ", id),
                                modelVideos));

                    }
                }
            }


            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The list mixes group objects with null entries, so it is left untyped.
            ArrayList list = new ArrayList();
            // Closes the dialog ShowLoading opened before the task started, on both the found and
            // the none-found paths.
            materialDialog.dismiss();

            if (!(duplicateFiles == null || duplicateFiles.size() == 0)) {
                lyNoData.setVisibility(View.GONE);
                rcvFilter.setVisibility(View.VISIBLE);
                for (int i = 0; i < duplicateFiles.size(); i++) {

                    // leave a slot after every third group
                    if (i != 0 && i % 3 == 0) {
                        list.add(null);
                    }

                    list.add(duplicateFiles.get(i));

                }

                DuplicateListAdapter duplicateListAdapter = new DuplicateListAdapter(getActivity(), list) {
                    @Override
                    public void onClickItem(int position) {

                    }
                };
                rcvFilter.setAdapter(duplicateListAdapter);
            } else {
                lyNoData.setVisibility(View.VISIBLE);
                rcvFilter.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Fills result with SHA-512 hex keys, each mapped to the absolute paths of the files with that
     * content, in allFiles order; two copies of one clip end up in one list under one key. The
     * caller's map is merged into, and an IOException or OutOfMemoryError on any file ends the
     * loop with a RuntimeException, leaving the entries already added in place.
     */
    public static void groupFilesByHash(Map result, Context context, ArrayList<File> allFiles) {

        for (File file : allFiles) {
            if (file.isDirectory()) {
                groupFilesByHash(result, context, allFiles);
            } else {
                try {

                    FileInputStream fis = new FileInputStream(file);
                    // Each file goes to the digest in 8 KB chunks, so the memory used is small whatever the file
                    // size.
                    sha512Digest.reset();
                    byte[] chunk = new byte[8192];
                    for (int n; (n = fis.read(chunk)) > 0; ) sha512Digest.update(chunk, 0, n);
                    // The stream is at its end: the empty array adds nothing to the digest.
                    byte[] fileBytes = new byte[0];
                    fis.read(fileBytes);
                    fis.close();

                    // Finishing the digest yields 64 bytes and resets the shared digest for the
                    // next file.
                    byte[] hashedBytes = sha512Digest.digest(fileBytes);
                    // Sign value 1 reads the bytes as a non-negative number; its base-16 text
                    // drops leading zeros, so a hash starting with bytes 00 1f gives a key
                    // starting 1f, yet equal contents still give equal keys.
                    BigInteger bigInt = new BigInteger(1, hashedBytes);
                    String generatedHash = bigInt.toString(16);
                    List<String> group = (List<String>) result.get(generatedHash);
                    // A list is made the first time a hash is seen; put then stores it again on
                    // every file, which leaves an existing list unchanged.
                    if (group == null) {
                        group = new LinkedList<>();
                    }
                    group.add(file.getAbsolutePath());
                    result.put(generatedHash, group);
                } catch (IOException ex) {
                    throw new RuntimeException("cannot read file " + file.getAbsolutePath(), ex);
                } catch (OutOfMemoryError error) {

                    throw new RuntimeException(error.getMessage());
                }
            }
        }
    }


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public FilterDupFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root and both children are kept in fields because the task's onPostExecute shows one
        // child and hides the other.
        Filter = inflater.inflate(R.layout.fragment_filter_dup, container, false);
        lyNoData = Filter.findViewById(R.id.lyNoData);
        rcvFilter = Filter.findViewById(R.id.rcvFilter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rcvFilter.setLayoutManager(linearLayoutManager);

        // The dialog must exist before the task starts, since onPostExecute dismisses
        // materialDialog with no null check.
        ShowLoading();

        new LoadDuplicates().execute();

        return Filter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field holds only the latest task, because each task's onPreExecute stores itself
        // there.
        if (loadDuplicates != null) loadDuplicates.cancel(true);
    }

    private void ShowLoading() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.customView(R.layout.loading_dialog, true);
        // show builds and displays the dialog in one call; the returned dialog is kept so the task
        // can dismiss it later.
        materialDialog = builder.show();
        MaterialDialog materialDialog2 = this.materialDialog;
        int i = R.id.fl_adplaceholder;
        // The native ad goes into the fl_adplaceholder frame of the loading dialog's custom
        // layout, so it is visible while the scan runs.
        ads.showGoogleNativeAds(getActivity(), (FrameLayout) materialDialog2.findViewById(i), true);
    }
}
