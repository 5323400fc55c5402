/*
 * Backs a RecyclerView of local videos where a null list entry becomes a banner ad row and every
 * other entry becomes a row with name, modified date, size and a Glide thumbnail. Each row's
 * overflow menu hands the row holder and its VideoFile to VideoMenuItemListener. The holder
 * exposes this adapter through getAdapter(), which carries the file actions LockFile, Rename and
 * the package-level MoveToRecycleBinFile. The two copy actions call ShowLoading first and dismiss
 * the dialog it stores in materialDialog. A row click publishes the list to Constant.videoItemList
 * before calling the subclass's onClickItem.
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
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import common.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.library.video.player.data.VideoFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Locale;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;
import app.listeners.menu.VideoMenuItemListener;

public abstract class VideosListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the last dialog built by ShowLoading. LockFile and MoveToRecycleBinFile call
     * ShowLoading before any dismiss, so the dialog they dismiss is always the one they just
     * opened.
     */
    public MaterialDialog materialDialog;
    private UnifiedNativeAd nativeAd;
    public final Context context;
    /**
     * View type codes. getItemViewType maps a null list entry to AD_TYPE and any other entry to
     * TYPE_CONTENT, and onCreateViewHolder and onBindViewHolder branch on them.
     */
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;
    /**
     * The constructor stores the caller's list reference. Rows are removed from it in place, and
     * the same reference is published to Constant.videoItemList on a row click.
     */
    private List<VideoFile> videoItemList;

    /**
     * Set by the rename dialog's input callback. The OK handler in Rename reads the dialog's
     * EditText directly instead.
     */
    public String inputText = "";

    public VideosListAdapter(Context context, List<VideoFile> videoItemList) {
        this.context = context;
        this.videoItemList = videoItemList;
    }

    // Removes the media store entry of the file after a short delay
    private void DeleteFile(final VideoFile info) {
        // new Handler() binds to the calling thread's looper, so the MediaStore cleanup runs there
        // 500 ms later, after the file itself has been deleted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String str_id = "_id";
                String[] strings = {str_id};
                String urlPath = info.path;
                String[] strings2 = {urlPath};
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = VideosListAdapter.this.context.getContentResolver();
                String str2 = "_data = ?";
                // Looks up the MediaStore video _id whose _data column equals the file path. For
                // example, a match with id 42 becomes EXTERNAL_CONTENT_URI with /42 appended, and
                // only that first matching row is deleted. With no match, MediaStore is left
                // untouched.
                Cursor query = contentResolver.query(uri, strings, str2, strings2, null);
                if (query != null) {
                    if (query.moveToFirst()) {
                        contentResolver.delete(ContentUris.withAppendedId(uri, query.getLong(query.getColumnIndexOrThrow(str_id))), null, null);

                    }
                    query.close();
                }
            }
        }, 500);
    }

    /**
     * Does the same delayed MediaStore removal as DeleteFile, keyed by a File's absolute path.
     * Rename passes the old path, so this call must come before info.path is overwritten.
     */
    private void DeleteRenameFile(final File info) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String str_id = "_id";
                String[] strings = {str_id};
                String urlPath = info.getAbsolutePath();
                String[] strings2 = {urlPath};
                String str2 = "_data = ?";
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = VideosListAdapter.this.context.getContentResolver();
                Cursor query = contentResolver.query(uri, strings, str2, strings2, null);
                if (query != null) {
                    if (query.moveToFirst()) {
                        contentResolver.delete(ContentUris.withAppendedId(uri, query.getLong(query.getColumnIndexOrThrow(str_id))), null, null);

                    }
                    query.close();
                }
            }
        }, 500);
    }

    /**
     * Moves the video into the vault folder at the external storage root: copy it, delete the
     * source, then drop its MediaStore row and list entry. An IOException from opening or copying
     * propagates to the caller after the finally block has closed the channels and dismissed the
     * dialog. The source is deleted only after the copy returns without throwing.
     */
    public final void LockFile(VideoFile videoFile) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        ShowLoading();
        // Environment.MEDIA_MOUNTED is the string "mounted". In any other storage state the copy
        // is skipped and only the loading dialog is closed.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(context, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            materialDialog.dismiss();
        } else {
            File f = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.vault_folder) + "/");
            // The result of mkdirs is ignored. If the folder cannot be created, opening the
            // FileOutputStream throws FileNotFoundException, which is an IOException.
            f.mkdirs();
            // The copy keeps the original file name. FileOutputStream truncates, so a vault file
            // with the same name is kept: the copy takes a free name with a number in front.
            File file = new File(f, new File(videoFile.path).getName());
            file = AppUtils.freeFile(file);
            try {
                outChannel = new FileOutputStream(file).getChannel();
                inChannel = new FileInputStream(new File(videoFile.path)).getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
                AppUtils.copyRest(inChannel, outChannel);
                // The input channel is closed before the source is deleted. The second close in
                // finally has no effect on a channel that is already closed.
                inChannel.close();
                (new File(videoFile.path)).delete();
                new File(videoFile.path).delete();
                DeleteFile(videoFile);
                // Removes the first list element equal to videoFile. notifyDataSetChanged then
                // rebinds every row.
                videoItemList.remove(videoFile);
                notifyDataSetChanged();
                materialDialog.dismiss();
            } finally {
                // Runs on success and on failure, so the loading dialog is dismissed even when an
                // IOException leaves the method.
                if (inChannel != null)
                    inChannel.close();
                if (outChannel != null)
                    outChannel.close();
                materialDialog.dismiss();
            }
        }
    }

    /**
     * Follows the same copy, delete and unindex sequence as LockFile, into a recycle-bin folder.
     * It is package-private so callers in this package, such as MoveToRecycleBinListener, can
     * invoke it and report its IOException.
     */
    final void MoveToRecycleBinFile(VideoFile videoFile) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        ShowLoading();
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(context, "Error! Fail to delete!", Toast.LENGTH_LONG).show();
            materialDialog.dismiss();
        } else {
            // The target is <external storage>/<app_name>/<RecycleBin_folder>/, built from string
            // resources. mkdirs creates both levels.
            File f = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + "/" + context.getString(R.string.RecycleBin_folder) + "/");
            f.mkdirs();
            File file = new File(f, new File(videoFile.path).getName());
            // Passed through AppUtils.freeFile as in LockFile before the truncating
            // FileOutputStream opens.
            file = AppUtils.freeFile(file);
            try {
                outChannel = new FileOutputStream(file).getChannel();
                inChannel = new FileInputStream(new File(videoFile.path)).getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
                AppUtils.copyRest(inChannel, outChannel);
                inChannel.close();
                (new File(videoFile.path)).delete();
                new File(videoFile.path).delete();
                DeleteFile(videoFile);
                videoItemList.remove(videoFile);
                notifyDataSetChanged();
                materialDialog.dismiss();
            } finally {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
                materialDialog.dismiss();
            }
        }
    }

    /**
     * Shows an input dialog. On OK, it renames the file inside its own directory, keeps the old
     * extension, updates MediaStore and refreshes the row.
     */
    public final void Rename(final VideoFile info) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Enter File name");
        builder.input("Enter Name Here", "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                inputText = input.toString();
            }
        });


        builder.positiveText("OK");
        MaterialDialog.SingleButtonCallback onPositive = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                String oldName = new File(info.path).getName();
                String Path1 = info.path.replace("" + oldName, "");
                Path1 = new File(info.path).getParent() + "/";
                String tempPath = info.path;
                // The new path is the parent directory plus the typed text plus the extension from
                // the last dot. For example, /sdcard/Movies/clip.mp4 with input trip gives
                // /sdcard/Movies/trip.mp4. A path with no dot makes lastIndexOf return -1, and
                // substring then throws.
                String ext = tempPath.substring(tempPath.lastIndexOf("."));
                File fileOld = new File(info.path).getAbsoluteFile();
                File fileNew;
                EditText editText = dialog.getInputEditText();
                fileNew = new File(Path1 + editText.getText().toString() + ext);
                // An existing target stops before renameTo, so no file is replaced. Empty input
                // still produces a name made of only the extension, such as /sdcard/Movies/.mp4.
                if (fileNew.exists()) {
                    Toast.makeText(context, "File name change fail", Toast.LENGTH_SHORT).show();
                    return;
                }

                // renameTo reports failure by returning false rather than throwing, and that case
                // only shows a toast.
                boolean rename = fileOld.renameTo(fileNew);
                if (rename) {
                    // Removes the old MediaStore entry after the delay and asks the media scanner
                    // to index the new file. The same VideoFile object is then updated in place,
                    // so the row shows the new name without reloading the list.
                    DeleteRenameFile(new File(info.path).getAbsoluteFile());
                    Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(Path1 + editText.getText().toString() + ext));
                    intent1.setData(contentUri);
                    context.sendBroadcast(intent1);
                    info.name = editText.getText().toString() + ext;
                    info.path = Path1 + editText.getText().toString() + ext;
                    notifyDataSetChanged();

                    Toast.makeText(context, "File name changed", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "File name change fail", Toast.LENGTH_SHORT).show();
                }
            }
        };
        builder.onPositive(onPositive).negativeText("CANCEL");
        builder.show();
    }

    /**
     * Shows a loading dialog from R.layout.loading_dialog and stores it in materialDialog for the
     * copy actions to dismiss. The dialog's fl_adplaceholder FrameLayout is handed to
     * ads.showGoogleNativeAds.
     */
    private void ShowLoading() {
        MaterialDialog.Builder hidedDilog = new MaterialDialog.Builder(context);
        hidedDilog.customView(R.layout.loading_dialog, true);
        materialDialog = hidedDilog.show();
        View addView = materialDialog.findViewById(R.id.fl_adplaceholder);
        FrameLayout frameLayout = (FrameLayout) addView;
        ads.showGoogleNativeAds(context, frameLayout, true);
    }

    /**
     * Implemented by the hosting screen. It is called from a row click with the holder's adapter
     * position at click time.
     */
    public abstract void onClickItem(int i);

    @Override
    public int getItemCount() {
        return videoItemList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A null entry marks an ad slot. The list may therefore contain nulls, and bind only runs
        // for non-null entries.
        return videoItemList.get(i) == null ? AD_TYPE : TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            ((CustomAdapterItemView) viewHolder).bind(position);
        } else if (getItemViewType(position) == AD_TYPE) {
            // A new AdView is created on every bind of an ad row. removeAllViews first drops the
            // banner left in a recycled holder, so each row shows one banner.
            AdView adView = new AdView(context);
            String anId = context.getString(R.string.ad_banner_id);
            adView.setAdUnitId(anId);
            ((adViewHolder) viewHolder).Adtemplate.removeAllViews();
            ((adViewHolder) viewHolder).Adtemplate.addView(adView);
            loadBanner(adView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == AD_TYPE) {
            // Ad rows and video rows use separate layouts and holders, and RecyclerView only
            // recycles a holder into a row of the same view type.
            View adViewLayout = AppUtils.inflate(viewGroup, R.layout.ad_banner_layout, null, false);
            return new adViewHolder(adViewLayout);
        } else {
            View videoitmView = LayoutInflater.from(context).inflate(R.layout.video_list_item, viewGroup, false);
            return new CustomAdapterItemView(videoitmView);
        }
    }


    /**
     * Holder for banner rows. Adtemplate is the container that onBindViewHolder refills with a new
     * AdView.
     */
    public class adViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout Adtemplate;

        public adViewHolder(View view) {
            super(view);
            Adtemplate = view.findViewById(R.id.fl_adplaceholder);
        }
    }


    /**
     * Holder for video rows. The view lookups run once here, and bind fills the views for each
     * position.
     */
    public class CustomAdapterItemView extends RecyclerView.ViewHolder {

        public final TextView tvVideoName;
        public final TextView tvVideoModify;
        public final TextView tvVideoSize;
        public final ImageView ivVideoThumb;
        public final CardView crdItem;
        public final ImageView ivMore;

        public CustomAdapterItemView(View view) {
            super(view);
            tvVideoName = view.findViewById(R.id.tvVideoName);
            tvVideoModify = view.findViewById(R.id.tvVideoModify);
            tvVideoSize = view.findViewById(R.id.tvVideoSize);
            ivMore = view.findViewById(R.id.ivMore);
            ivVideoThumb = view.findViewById(R.id.ivVideoThumb);
            crdItem = view.findViewById(R.id.crdItem);
        }

        // Formats a timestamp given in seconds
        public final String getDate(long j) {
            Locale locale = Locale.ENGLISH;
            java.util.Calendar instance = java.util.Calendar.getInstance(locale);
            // dateModified is given in seconds and multiplied as a long, so large values do not
            // overflow int. For example, 86400 becomes 86,400,000 ms. The calendar uses an English
            // locale and the default time zone.
            long millis = 1000 * j;
            instance.setTimeInMillis(millis);
            return DateFormat.format("dd-MM-yyyy", instance).toString();
        }

        /** Lets the row's menu listener reach the adapter's context and file actions. */
        public final VideosListAdapter getAdapter() {
            return VideosListAdapter.this;
        }

        /**
         * Binds the entry at pos. videoFile is captured as final, so both click listeners act on
         * the entry that was bound here.
         */
        public void bind(final int pos) {
            final VideoFile videoFile = videoItemList.get(pos);

            tvVideoName.setText(videoFile.name);
            tvVideoModify.setText(context.getResources().getString(R.string.modi) + " " + getDate(videoFile.dateModified));
            tvVideoSize.setText(context.getResources().getString(R.string.SIZE) + ": " + Constant.formatFileSize(videoFile.size));

            try {
                // Glide loads the thumbnail from the video path with disk and memory caching off,
                // so each bind decodes it again. Load errors are only printed.
                Glide.with(context)
                        .load(videoFile.path)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(ivVideoThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context, ivMore);
                    popupMenu.getMenuInflater().inflate(R.menu.video_list_menu_popup, popupMenu.getMenu());
                    // The menu listener receives this holder and the bound VideoFile, and the
                    // holder's getAdapter() gives it the adapter.
                    popupMenu.setOnMenuItemClickListener(new VideoMenuItemListener(CustomAdapterItemView.this, videoFile));
                    popupMenu.show();
                }
            });

            crdItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Publishes the whole list to the static Constant.videoItemList before
                    // onClickItem, so the receiver reads this same list. getAdapterPosition
                    // reflects the current position rather than the bind-time pos, and it can be
                    // RecyclerView.NO_POSITION (-1) while a data-set change is pending.
                    Constant.videoItemList = videoItemList;
                    onClickItem(getAdapterPosition());
                }
            });
        }
    }


    /**
     * Width in dp is widthPixels divided by density, truncated. For example, 1080 px at density
     * 2.625 gives 411 dp, which sizes an anchored adaptive banner for the current orientation.
     */
    private AdSize getAdSize() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics p = AppUtils.getDisplayMetrics(display);
        int i = (int) (((float) p.widthPixels) / p.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, i);
    }

    /**
     * The ad size is set just before loadAd because an AdView needs its size and unit id before it
     * can load.
     */
    private void loadBanner(AdView adView) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
    }

}
