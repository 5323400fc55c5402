/*
 * Browses external storage folder by folder. The current folder and the files list are shared by
 * open, the adapter and back handling: open replaces the list, sorts it and refreshes the adapter.
 * Taps go through onItemClick, which descends into folders or plays videos, and back climbs with
 * getParentFile until current equals root, then returns false so the activity handles it.
 */
package videoapp.hd.videoplayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.VideoActivity;
import videoapp.hd.videoplayer.databinding.ItemsFileViewBinding;
import videoapp.hd.videoplayer.interfaces.IOnBackPressed;
import videoapp.hd.videoplayer.model.Video;

/**
 * Browses external storage, folders first. A folder opens in place and a video plays in
 * VideoActivity; back goes up one folder and, at the root, is left to the activity.
 */
public class FileManagerFragment extends Fragment implements IOnBackPressed {
    /**
     * Read once when the fragment is built; back navigation stops at this folder.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private final ArrayList<File> files = new ArrayList<>();
    /**
     * The inner adapter reads files directly, so every change to that list must be followed by
     * notifyDataSetChanged, as open does.
     */
    private final FileAdapter adapter = new FileAdapter();
    /**
     * Kept as a field, so a recreated view reopens the last folder rather than root while the
     * fragment instance lives.
     */
    private File current = root;

    public FileManagerFragment() {
        // Inflates fragment_file_manager, whose root must be a RecyclerView because onViewCreated
        // casts the view to one.
        super(R.layout.fragment_file_manager);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((RecyclerView) view).setAdapter(adapter);
        open(current);
    }

    private void open(File folder) {
        current = folder;
        files.clear();
        // listFiles gives null when the folder can't be listed, and the list is then left empty.
        File[] list = folder.listFiles();
        if (list != null) {
            files.addAll(Arrays.asList(list));
        }
        // Folders come before files, and each group is ordered by name ignoring case; for folder
        // "Movies" and files "b.mp4" and "A.mp4" the order is Movies, A.mp4, b.mp4.
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        adapter.notifyDataSetChanged();
    }

    private static boolean isVideo(File file) {
        // The type is guessed from the file name's extension only, without reading the file; an
        // unknown extension gives null and counts as not a video.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null && type.startsWith("video/");
    }

    private void onItemClick(File file) {
        if (file.isDirectory()) {
            open(file);
        } else if (isVideo(file)) {
            Intent intent = new Intent(getActivity(), VideoActivity.class);
            // Id, start position, duration, width and height are all 0 because nothing is read
            // from the file here.
            intent.putExtra("video", new Video(0, file.getName(), file.getPath(), file.length(), false, 0, 0, 0, 0));
            startActivity(intent);
        }
    }

    @Override
    public boolean onBackPressed() {
        // File.equals compares paths, so this holds only when current is the root path itself.
        if (current.equals(root)) {
            return false;
        }
        // Current is only ever root or a folder opened below it, so its parent is the previous
        // level.
        open(current.getParentFile());
        return true;
    }

    private class FileAdapter extends RecyclerView.Adapter<FileHolder> {
        @Override
        public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileHolder(ItemsFileViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(FileHolder holder, int position) {
            File file = files.get(position);
            holder.binding.tvFileName.setText(file.getName());
            holder.binding.pc.setImageResource(file.isDirectory() ? R.drawable.file_folder : R.drawable.file_item);
            holder.binding.ivPlay.setVisibility(isVideo(file) ? View.VISIBLE : View.GONE);
            // The lambda captures this row's file; rebinding a recycled holder replaces the
            // listener.
            holder.binding.rlMain.setOnClickListener(v -> onItemClick(file));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    private static class FileHolder extends RecyclerView.ViewHolder {
        final ItemsFileViewBinding binding;

        FileHolder(ItemsFileViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
