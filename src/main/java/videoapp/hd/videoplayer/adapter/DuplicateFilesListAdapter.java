/*
 * Shows the files of one duplicate group and carries the actions their row menus trigger: lock
 * into a vault folder, move to the recycle bin, and rename. A move copies the file under external
 * storage using AppUtils.freeFile and AppUtils.copyRest, deletes the original, drops its media
 * store row after a delay, then removes the entry and refreshes the rows. A loading dialog with a
 * native ad stays up during the move and is kept in materialDialog. A rename asks for a new name
 * and keeps the old extension.
 */
package videoapp.hd.videoplayer.adapter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import app.listeners.menu.DuplicateMenuItemListener;
import common.util.AppUtils;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.DuplicateHelper;

/**
 * The files of one duplicate group, each row with its ivMore menu (DuplicateMenuItemListener).
 */
public class DuplicateFilesListAdapter extends RecyclerView.Adapter<DuplicateFilesListAdapter.CustomAdapterItemView> {
    /**
     * Set by ShowLoading, and dismissed by MoveFile on every path, so a move must call ShowLoading
     * before any dismiss.
     */
    public MaterialDialog materialDialog;
    /**
     * Public so that helpers holding only a row holder, such as the delete listener, can show
     * toasts.
     */
    public final Context context;
    /**
     * The caller's list itself, not a copy, so MoveFile's removals change the caller's list too.
     */
    private List<DuplicateHelper> duplicates;
    public String inputText = "";

    public DuplicateFilesListAdapter(Context context, List<DuplicateHelper> duplicates) {
        this.context = context;
        this.duplicates = duplicates;
    }

    @Override
    public int getItemCount() {
        return duplicates.size();
    }

    @Override
    public CustomAdapterItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the video list row. attach is false because RecyclerView adds the row itself.
        return new CustomAdapterItemView(LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomAdapterItemView holder, int position) {
        holder.bind(position);
    }

    public class CustomAdapterItemView extends RecyclerView.ViewHolder {
        public final TextView tvVideoName;
        public final TextView tvVideoModify;
        public final TextView tvVideoSize;
        public final ImageView ivVideoThumb;
        public final ImageView ivMore;

        public CustomAdapterItemView(View view) {
            super(view);
            tvVideoName = view.findViewById(R.id.tvVideoName);
            tvVideoModify = view.findViewById(R.id.tvVideoModify);
            tvVideoSize = view.findViewById(R.id.tvVideoSize);
            ivVideoThumb = view.findViewById(R.id.ivVideoThumb);
            ivMore = view.findViewById(R.id.ivMore);
        }

        /**
         * Lets listeners that hold only the holder reach the outer adapter's actions.
         */
        public DuplicateFilesListAdapter getAdapter() {
            return DuplicateFilesListAdapter.this;
        }

        public void bind(int position) {
            // Final, so the menu listener acts on the entry bound now; a rebind sets a new
            // listener for the new entry.
            final DuplicateHelper duplicate = duplicates.get(position);
            tvVideoName.setText(duplicate.Name);
            tvVideoModify.setText(context.getString(R.string.modi) + " " + duplicate.date);
            tvVideoSize.setText(context.getString(R.string.SIZE) + ": " + duplicate.Size);
            try {
                // Disk and memory caches are skipped, so Glide keeps nothing of this file between
                // binds.
                Glide.with(context).load(duplicate.absolutePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivVideoThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context, ivMore);
                    popupMenu.getMenuInflater().inflate(R.menu.video_list_menu_popup, popupMenu.getMenu());
                    // DuplicateMenuItemListener receives this holder, and through getAdapter it
                    // reaches Rename, LockFile and the recycle bin move.
                    popupMenu.setOnMenuItemClickListener(new DuplicateMenuItemListener(CustomAdapterItemView.this, duplicate));
                    popupMenu.show();
                }
            });
        }
    }

    // Removes the media store row of the file after a short delay
    private void DeleteFile(final File file) {
        // The lookup runs later on this Handler's thread. It finds the row by its DATA path and
        // deletes only the first match.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = context.getContentResolver();
                // The exact absolute path is passed as a selection argument, not pasted into the
                // SQL text.
                Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Deletes the single row at the id-appended URI; with no matching row the
                        // store stays as it is.
                        contentResolver.delete(ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))), null, null);
                    }
                    cursor.close();
                }
            }
        }, 500);
    }

    // Copies the file into folder (under external storage), deletes the original and its media store row
    private void MoveFile(DuplicateHelper duplicate, String folder) throws IOException {
        // Both stay null until opened, so the finally block closes only what was opened.
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        // Shown before the storage check, so both branches have a dialog to dismiss.
        ShowLoading();
        // Without mounted external storage, the move stops with a toast and the original stays in
        // place.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            materialDialog.dismiss();
        } else {
            // A folder of "App/Bin" gives that path under the external storage root, created
            // together with any missing parents.
            File dir = new File(Environment.getExternalStorageDirectory(), folder + "/");
            dir.mkdirs();
            // When moving a.mp4 into a folder that already holds a.mp4 and 1_a.mp4, the copy is
            // written as 2_a.mp4.
            File file = AppUtils.freeFile(new File(dir, new File(duplicate.absolutePath).getName()));
            try {
                outChannel = new FileOutputStream(file).getChannel();
                inChannel = new FileInputStream(new File(duplicate.absolutePath)).getChannel();
                // transferTo may move fewer bytes than asked. copyRest carries on from dst's size
                // and throws IOException if a step moves nothing, which skips the delete below and
                // keeps the original.
                inChannel.transferTo(0, inChannel.size(), outChannel);
                AppUtils.copyRest(inChannel, outChannel);
                inChannel.close();
                // The original is removed only after a complete copy; its media store row goes
                // later, in DeleteFile.
                new File(duplicate.absolutePath).delete();
                DeleteFile(new File(duplicate.absolutePath));
                // Removal is by object, and every row is refreshed because the later positions
                // shift.
                duplicates.remove(duplicate);
                notifyDataSetChanged();
                materialDialog.dismiss();
            } finally {
                if (inChannel != null)
                    inChannel.close();
                if (outChannel != null)
                    outChannel.close();
                materialDialog.dismiss();
            }
        }
    }

    /**
     * Target is the folder named by vault_folder, under the external storage root.
     */
    public final void LockFile(DuplicateHelper duplicate) throws IOException {
        MoveFile(duplicate, context.getString(R.string.vault_folder));
    }

    /**
     * Package-private for DuplicateDeleteConfirmListener. The target is app_name/RecycleBin_folder
     * under external storage.
     */
    final void MoveToRecycleBinFile(DuplicateHelper duplicate) throws IOException {
        MoveFile(duplicate, context.getString(R.string.app_name) + "/" + context.getString(R.string.RecycleBin_folder));
    }

    public final void Rename(final DuplicateHelper duplicate) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(context.getString(R.string.enter_file_name));
        builder.input(context.getString(R.string.enter_name), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                inputText = input.toString();
            }
        });
        builder.positiveText(context.getString(R.string.OK));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                String parentPath = new File(duplicate.absolutePath).getParent() + "/";
                // The extension runs from the last dot, dot included: for /x/clip.final.mp4 and
                // the input "b", the new file is /x/b.mp4.
                String ext = duplicate.absolutePath.substring(duplicate.absolutePath.lastIndexOf("."));
                EditText editText = dialog.getInputEditText();
                File fileNew = new File(parentPath + editText.getText().toString() + ext);
                // An existing target is refused before renaming, so the rename never takes another
                // file's name.
                if (fileNew.exists()) {
                    Toast.makeText(context, "File name change fail", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the old path's media store row is dropped and a scan broadcast for
                // the new file lets the store add it.
                if (new File(duplicate.absolutePath).getAbsoluteFile().renameTo(fileNew)) {
                    DeleteFile(new File(duplicate.absolutePath).getAbsoluteFile());
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(fileNew));
                    context.sendBroadcast(intent);
                    // The entry is updated in place, so the row shows the new name and path on the
                    // next bind.
                    duplicate.Name = fileNew.getName();
                    duplicate.absolutePath = fileNew.getPath();
                    duplicate.file2 = fileNew;
                    notifyDataSetChanged();
                    Toast.makeText(context, "File name changed", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "File name change fail", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.negativeText(context.getString(R.string.cancel));
        builder.show();
    }

    private void ShowLoading() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The second argument wraps the loading layout in a scroll view.
        builder.customView(R.layout.loading_dialog, true);
        materialDialog = builder.show();
        // The native ad fills the dialog's placeholder only if it arrives; until then the frame
        // keeps its layout content.
        ads.showGoogleNativeAds(context, (FrameLayout) materialDialog.findViewById(R.id.fl_adplaceholder), true);
    }
}
