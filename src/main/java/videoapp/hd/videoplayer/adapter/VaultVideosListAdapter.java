/*
 * Backs a RecyclerView list of vault videos. Null entries become banner ad rows; every other entry
 * becomes a row with name, modification date, size, thumbnail and a popup menu. Moving a video to
 * the recycle bin and unlocking it both copy the file with FileChannels into a folder under
 * external storage and delete the source. They then remove its MediaStore row after a delay and
 * drop it from the list, while a shared loading dialog covers the work. Renaming keeps the file in
 * its folder and updates the model in place. Subclasses supply the row click handling.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.widget.PopupMenu;

import app.listeners.menu.VaultItemClickListener;
import app.listeners.menu.VaultMenuItemListener;
import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.Model_videos;

/**
 * The list passed to the constructor is stored by reference, so the caller's list is the one that
 * move and unlock remove entries from; a subclass must implement onClickItem.
 */
public abstract class VaultVideosListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Set by ShowLoading and replaced on every move or unlock; it stays null until the first of
     * those, so any dismiss call relies on ShowLoading having run.
     */
    public MaterialDialog materialDialog;
    private final Context context;
    private List<Model_videos> videoItemList;
    private UnifiedNativeAd nativeAd;

    /**
     * View type codes; their values only need to differ, as long as getItemViewType,
     * onCreateViewHolder and onBindViewHolder all compare against these fields.
     */
    private int AD_TYPE =2201;
    private int TYPE_CONTENT =2202;


    /**
     * A null list entry marks an ad slot, so the list may legitimately hold nulls; every non-null
     * entry is a video row.
     */
    @Override
    public int getItemViewType(int position) {
        if (videoItemList.get(position)==null){
            return AD_TYPE;
        }
        return TYPE_CONTENT;
    }

    public VaultVideosListAdapter(Context context, List<Model_videos> videoItemList) {
        this.context = context;
        this.videoItemList = videoItemList;
    }



    /**
     * Ad rows inflate the banner layout through AppUtils with no parent. Video rows inflate
     * against the parent without attaching, as RecyclerView expects.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == AD_TYPE) {
            return new adViewHolder(AppUtils.inflate(parent, R.layout.ad_banner_layout, null, false));
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        return new CustomAdapterItemView(inflater.inflate(R.layout.video_list_item, parent, false));
    }


    /**
     * Caches the views of one video row. The row click listener is set once per holder here, while
     * bind sets the per-position content on every reuse.
     */
    public class CustomAdapterItemView extends RecyclerView.ViewHolder {
        public final TextView tvVideoName;
        public final TextView tvVideoModify;
        public final TextView tvVideoSize;
        public final ImageView ivMore;
        public final ImageView ivVideoThumb;
        public final CardView crdItem;

        public CustomAdapterItemView(View view) {
            super(view);
            this.tvVideoName = (TextView) view.findViewById(R.id.tvVideoName);
            this.tvVideoModify = (TextView) view.findViewById(R.id.tvVideoModify);
            this.tvVideoSize = (TextView) view.findViewById(R.id.tvVideoSize);
            this.ivMore = (ImageView) view.findViewById(R.id.ivMore);
            this.ivVideoThumb = (ImageView) view.findViewById(R.id.ivVideoThumb);
            this.crdItem = (CardView) view.findViewById(R.id.crdItem);
            view.setOnClickListener(new VaultItemClickListener(CustomAdapterItemView.this));
        }

        /**
         * Lets code that only holds a row holder reach the enclosing adapter instance.
         */
        public VaultVideosListAdapter getAdapter() {
            return VaultVideosListAdapter.this;
        }

        /**
         * The entry at this position must be a non-null video; ad slots never reach here because
         * onBindViewHolder checks the view type first.
         */
        public void bind(int position) {
            final Model_videos video = videoItemList.get(position);
            this.tvVideoName.setText(video.getStr_VidName());
            // The modification value is cast to long and treated as seconds since the epoch by
            // getDate.
            this.tvVideoModify.setText(context.getResources().getString(R.string.modi) + " " + getDate((long) video.getStr_VidModify()));
            this.tvVideoSize.setText(context.getResources().getString(R.string.SIZE) + ": " + Constant.formatFileSize((long) video.getStr_VidSize()));
            // Skipping both the disk and memory caches makes Glide read the local file again on
            // each bind, so a renamed path never shows a stale cached thumbnail.
            try {
                Glide.with(context)
                        .load("file://" + video.getStr_VidPath())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(this.ivVideoThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new listener is made on every bind and captures this row's current video, so a
            // recycled holder's menu acts on the item it now shows.
            this.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, v);
                    popup.getMenuInflater().inflate(R.menu.vault_video_list_menu_popup, popup.getMenu());
                    popup.setOnMenuItemClickListener(new VaultMenuItemListener(CustomAdapterItemView.this, video));
                    popup.show();
                }
            });
        }

        /**
         * Multiplies by 1000 because the stored value is in seconds, e.g. 90 becomes 90000 ms; the
         * result is formatted as day-month-year in the default time zone.
         */
        private String getDate(long timeStamp) {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.setTimeInMillis(timeStamp * 1000);
            return DateFormat.format("dd-MM-yyyy", cal).toString();
        }
    }


    /**
     * Implemented by the subclass to react to a tap on the row at the given adapter position.
     */
    public abstract void onClickItem(int position);

    public Context getContext() {
        return context;
    }


    /**
     * Posts to the calling thread's Looper and runs 500 ms later. It looks up the MediaStore video
     * whose _data column equals the video's path and deletes that row by its id; if no row
     * matches, nothing is deleted.
     */
    private void DeleteFile(Model_videos video) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String str_Path = video.getStr_VidPath();
                String[] projection = new String[]{"_id"};
                String[] selectionArgs = new String[]{
                        str_Path};
                Uri VideContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = context.getContentResolver();
                String selection = "_data = ?";
                Cursor c = contentResolver.query(VideContentUri, projection, selection, selectionArgs, null);
                if (c != null) {
                    // Only the first matching row is removed, and the cursor is closed whether or
                    // not a row was found.
                    if (c.moveToFirst()) {
                        long id = c.getLong(c
                                .getColumnIndexOrThrow("_id"));
                        Uri deleteUri = ContentUris.withAppendedId(
                                VideContentUri, id);
                        contentResolver.delete(deleteUri,
                                null, null);
                    }
                    c.close();
                }
            }
        }, 500);


    }

    /**
     * Same delayed MediaStore removal as DeleteFile, keyed by a File's absolute path; Rename
     * passes the old path so the row for the old name is removed.
     */
    private void DeleteRenameFile(File file) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String str_Path = file.getAbsolutePath();
                String[] projection = new String[]{"_id"};
                String[] selectionArgs = new String[]{
                        str_Path};
                Uri VideContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = context.getContentResolver();
                String selection = "_data = ?";
                Cursor c = contentResolver.query(VideContentUri, projection, selection, selectionArgs, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        long id = c.getLong(c
                                .getColumnIndexOrThrow("_id"));
                        Uri deleteUri = ContentUris.withAppendedId(
                                VideContentUri, id);
                        contentResolver.delete(deleteUri,
                                null, null);
                    }
                    c.close();
                }
            }
        }, 500);
    }


    /**
     * Copies the video into <external storage>/<app_name>/<RecycleBin_folder>/ under its own file
     * name, then deletes the original and its media row. A file of the same name in the bin is
     * kept: the copy then takes the first free "1_", "2_", ... prefixed name.
     */
    final void MoveToRecycleBinFile(Model_videos video) throws IOException {

        // The dialog is shown before the storage check so that both branches can dismiss it.
        ShowLoading();
        String sdCard = Environment.getExternalStorageState();

        // Without mounted external storage nothing is copied or deleted, and the video stays in
        // the list.
        if (!sdCard.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "Error! Fail to delete!", Toast.LENGTH_LONG).show();
            materialDialog.dismiss();
        } else {
            File direct = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + "/" + context.getString(R.string.RecycleBin_folder) + "/");
            direct.mkdirs();
            File newfile = new File(direct, new File(video.getStr_VidPath()).getName());
            newfile = AppUtils.freeFile(newfile);
            FileChannel src = null;
            FileChannel dst = null;

            try {
                FileOutputStream outputStream = new FileOutputStream(newfile);
                dst = outputStream.getChannel();
                FileInputStream inputStream = new FileInputStream(new File(video.getStr_VidPath()));
                src = inputStream.getChannel();
                // transferTo may move fewer bytes than requested; AppUtils.copyRest is then given
                // both channels before the source is closed.
                src.transferTo(0L, src.size(), dst);
                AppUtils.copyRest(src, dst);
                src.close();
                // The source is deleted only after the copy returns without exception. An
                // IOException skips every later step, leaves the list unchanged, and reaches the
                // caller after the finally block closes the channels.
                new File(video.getStr_VidPath()).delete();
                String path = video.getStr_VidPath();
                File file = new File(path);
                file.delete();
                // The MediaStore row goes away only when the delayed task runs, after the list has
                // already been updated below.
                DeleteFile(video);
                // remove(Object) drops the first entry equal to this video, and the whole list is
                // then redrawn.
                videoItemList.remove(video);
                notifyDataSetChanged();
                materialDialog.dismiss();

            } finally {
                // Runs on success and on failure; closing src a second time after the earlier
                // close has no effect, since closing an already closed channel does nothing.
                if (src != null) {
                    src.close();
                }

                if (dst != null) {
                    dst.close();
                }

            }
        }
    }


    /**
     * Builds and shows the loading dialog, stores it for later dismissal, and loads a native ad
     * into the dialog's placeholder frame.
     */
    private void ShowLoading() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.loading_dialog, true);
        materialDialog = builder.show();
        ads.showGoogleNativeAds(context, (FrameLayout) materialDialog.findViewById(R.id.fl_adplaceholder), true);
    }

    /**
     * Follows the same copy-then-delete sequence as MoveToRecycleBinFile, but into the unlock
     * folder, and adds a media scan of the copied file.
     */
    public final void Unlock(Model_videos video) throws IOException {

        ShowLoading();
        String sdCard = Environment.getExternalStorageState();
        if (!sdCard.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            materialDialog.dismiss();
        } else {
            File direct = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + "/" + context.getString(R.string.vaultUnlock_folder) + "/");
            direct.mkdirs();
            File newfile = new File(direct, new File(video.getStr_VidPath()).getName());
            newfile = AppUtils.freeFile(newfile);
            FileChannel src = null;
            FileChannel dst = null;
            try {
                FileOutputStream outputStream = new FileOutputStream(newfile);
                dst = outputStream.getChannel();
                FileInputStream inputStream = new FileInputStream(new File(video.getStr_VidPath()));
                src = inputStream.getChannel();
                src.transferTo(0L, src.size(), dst);
                AppUtils.copyRest(src, dst);
                src.close();
                new File(video.getStr_VidPath()).delete();
                String path = video.getStr_VidPath();
                File file = new File(path);
                file.delete();

                DeleteFile(video);
                // The scan is requested for the new copy, while DeleteFile separately removes the
                // MediaStore row for the old path.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(newfile));
                context.sendBroadcast(intent);
                videoItemList.remove(video);
                notifyDataSetChanged();
                notifyDataSetChanged();
                materialDialog.dismiss();

            } finally {
                if (src != null) {
                    src.close();
                }

                if (dst != null) {
                    dst.close();
                }
            }
        }
    }


    /**
     * Written by the rename dialog's input callback; the positive button reads the dialog's
     * EditText directly rather than this field.
     */
    public String inputText = "";

    //Rename Dialog
    public final void Rename(final Model_videos video) {
        // Asks for a new base name and appends the original extension, so the renamed file stays
        // in the same folder with the same type.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(context.getString(R.string.enter_file_name));
        builder.input(context.getString(R.string.enter_name), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                inputText = input.toString();
            }
        });
        builder.positiveText(context.getString(R.string.OK));
        MaterialDialog.SingleButtonCallback onPositive = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                String str_name = new File(video.getStr_VidPath()).getName();
                String b_Path = video.getStr_VidPath().replace("" + str_name, "");
                b_Path = new File(video.getStr_VidPath()).getParent() + "/";
                // ext keeps the dot, e.g. /a/clip.mp4 gives ".mp4", and entering "trip" targets
                // /a/trip.mp4. A path with no dot makes lastIndexOf return -1, and substring then
                // throws.
                String ext = video.getStr_VidPath().substring(video.getStr_VidPath().lastIndexOf("."));
                File b_f = new File(video.getStr_VidPath()).getAbsoluteFile();
                EditText eText = dialog.getInputEditText();
                // An existing file with the target name stops the rename before anything changes,
                // so no file is overwritten.
                if (new File(b_Path + eText.getText().toString() + ext).exists()) {
                    Toast.makeText(context, "File name change fail", Toast.LENGTH_SHORT).show();
                    return;
                }

                // renameTo reports failure by returning false, which leads to the failure toast in
                // the else branch.
                boolean i = b_f.renameTo(new File(b_Path + eText.getText().toString() + ext));
                if (Boolean.valueOf(i).booleanValue()) {
                    // The model still holds the old path here, so the delayed MediaStore delete
                    // targets the old row before the model is updated below.
                    DeleteRenameFile(new File(video.getStr_VidPath()).getAbsoluteFile());
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(new File(b_Path + eText.getText().toString() + ext)));
                    context.sendBroadcast(intent);
                    // The model takes the new name with its extension and the full new path, then
                    // the list is redrawn.
                    video.setStr_VidName(eText.getText().toString() + ext);
                    video.setStr_VidPath(b_Path + eText.getText().toString() + ext);
                    notifyDataSetChanged();
                    Toast.makeText(context, "File name changed", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "File name change fail", Toast.LENGTH_SHORT).show();
                }
            }
        };
        builder.onPositive(onPositive).negativeText(context.getString(R.string.cancel));
        builder.show();
    }


    /**
     * Counts ad slots (null entries) as well as videos.
     */
    @Override
    public int getItemCount() {
        return videoItemList.size();
    }

    /**
     * Each ad bind creates a new AdView. removeAllViews first drops any banner left in a recycled
     * holder, so the frame holds exactly one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_CONTENT) {
            ((CustomAdapterItemView) holder).bind(position);
        }
        else if (getItemViewType(position) == AD_TYPE) {
            AdView adView = new AdView(context);
            adView.setAdUnitId(context.getString(R.string.ad_banner_id));
            ((adViewHolder) holder).Adtemplate.removeAllViews();
            ((adViewHolder) holder).Adtemplate.addView(adView);
            loadBanner(adView);
        }
    }


    /**
     * Holds the frame that receives the banner; the AdView itself is created and added in
     * onBindViewHolder.
     */
    public class adViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout Adtemplate;

        public adViewHolder(View view) {
            super(view);
            this.Adtemplate = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        }
    }


    /**
     * Converts the screen width from pixels to dp for an anchored adaptive banner, e.g. 1080 px at
     * density 2.625 gives 411 dp after truncation.
     */
    private AdSize getAdSize() {

        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * The ad size must be set before loadAd is called; the request also registers one test device
     * id.
     */
    private void loadBanner(AdView adview) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        adview.setAdSize(getAdSize());
        adview.loadAd(adRequest);
    }

}
