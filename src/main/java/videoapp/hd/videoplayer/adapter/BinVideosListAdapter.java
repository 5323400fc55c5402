/*
 * Lists video files from a recycle-bin folder in a RecyclerView, with null entries in the shared
 * list shown as banner ad rows. Binding a content row fills its views from a Model_videos and
 * attaches a popup menu. The menu listener gets the holder and the model, and the holder exposes
 * this adapter through getAdapter. MoveToRecycleBinFile and Unlock both show a loading dialog kept
 * in materialDialog, copy the file into a folder under external storage, delete the source, queue
 * removal of its MediaStore row, then drop the item from videoItemList. Rename changes the file on
 * disk and then updates the same model object in place.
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

import app.listeners.menu.BinItemClickListener;
import app.listeners.menu.BinMenuItemListener;

import common.util.AppUtils;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.Model_videos;

/**
 * Abstract only because onClickItem must be supplied by a subclass; everything else is implemented
 * here.
 */
public abstract class BinVideosListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by ShowLoading and dismissed by the move and unlock paths; a second ShowLoading call
     * replaces the reference, so only the newest dialog can be dismissed through it.
     */
    public MaterialDialog materialDialog;
    private final Context context;
    /**
     * The caller's own list is kept by reference, so removals made here are visible to the code
     * that passed it in.
     */
    private List<Model_videos> videoItemList;

    private UnifiedNativeAd nativeAd;
    /**
     * These two codes only need to differ; onCreateViewHolder and onBindViewHolder compare against
     * them to choose the ad or content layout.
     */
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;

    public BinVideosListAdapter(Context context, List<Model_videos> videoItemList) {
        this.context = context;
        this.videoItemList = videoItemList;
    }

    /**
     * Runs 500 ms later on the Looper of the calling thread, because new Handler() binds to that
     * thread, so the caller needs a Looper thread such as the main thread. It finds the MediaStore
     * video row whose DATA column equals the model's path and deletes only the first match by its
     * id URI. A null cursor does nothing.
     */
    private void DeleteFile(final Model_videos Filepath) {
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        long id = 0;
                        String[] projection = {MediaStore.Video.Media._ID};
                        String selection = MediaStore.Video.Media.DATA + " = ?";
                        String[] selectionArgs = {Filepath.getStr_VidPath()};
                        ContentResolver contentResolver = context.getContentResolver();
                        Cursor c = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                        if (c == null) {
                        } else {
                            if (c.moveToFirst()) {
                                id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                contentResolver.delete(deleteUri, null, null);
                            }
                            c.close();
                        }
                    }
                }, 500);
    }

    /**
     * Same lookup and delete as DeleteFile, but keyed by a File's absolute path; Rename passes the
     * pre-rename path so the stale index row goes away.
     */
    private void DeleteRenameFile(final File Filepath) {
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        long id = 0;
                        String[] projection = {MediaStore.Video.Media._ID};
                        String selection = MediaStore.Video.Media.DATA + " = ?";
                        String[] selectionArgs = {Filepath.getAbsolutePath()};
                        ContentResolver contentResolver = context.getContentResolver();
                        Cursor c = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                        if (c == null) {
                        } else {
                            if (c.moveToFirst()) {
                                id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                contentResolver.delete(deleteUri, null, null);
                            }
                            c.close();
                        }
                    }
                }, 500);
    }

    /**
     * Destination is <external root>/<app_name>/<RecycleBin_folder>/<same file name>. Opening it
     * with FileOutputStream truncates any file already there with that name, unlike Unlock, which
     * passes the target through AppUtils.freeFile. An IOException from opening or copying skips
     * the list update and the dismiss, and it reaches the caller after the finally block closes
     * whichever channels were opened.
     */
    public final void MoveToRecycleBinFile(Model_videos tempList) throws IOException {
        ShowLoading();
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "Error! Fail to delete!", Toast.LENGTH_LONG).show();
            materialDialog.dismiss();
        } else {
            File dir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + "/" + context.getString(R.string.RecycleBin_folder) + "/");
            // The result of mkdirs is ignored, so an existing folder, which makes it return false,
            // is not treated as an error.
            dir.mkdirs();
            File from = new File(tempList.getStr_VidPath());
            File to = new File(dir, new File(tempList.getStr_VidPath()).getName());
            FileChannel src = null;
            FileChannel dst = null;
            try {
                dst = new FileOutputStream(to).getChannel();
                src = new FileInputStream(new File(tempList.getStr_VidPath())).getChannel();
                // transferTo may move fewer bytes than requested, and AppUtils.copyRest is then
                // called on the same pair of channels.
                src.transferTo(0, src.size(), dst);
                AppUtils.copyRest(src, dst);
                // The source channel is closed before the delete so the file is not held open.
                // Closing it again in finally has no effect on an already closed channel.
                src.close();
                new File(tempList.getStr_VidPath()).delete();
                File file = new File(from.getPath());
                file.delete();
                // The MediaStore lookup still uses the model's original path, which is the path
                // just deleted.
                DeleteFile(tempList);
                // remove(Object) drops the first element equal to tempList, and
                // notifyDataSetChanged then rebinds every row, ad slots included.
                videoItemList.remove(tempList);
                notifyDataSetChanged();
                materialDialog.dismiss();
            } finally {
                if (src != null)
                    src.close();
                if (dst != null)
                    dst.close();
            }
        }
    }

    /**
     * Holds the latest text from the dialog's input callback; the positive handler reads the
     * EditText directly instead.
     */
    public String inputText = "";

    public final void Rename(Model_videos homeData) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.enter_file_name);

        builder.input(context.getString(R.string.enter_name), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence sequence) {
                inputText = sequence.toString();
            }
        });

        builder.positiveText("OK");
        MaterialDialog.SingleButtonCallback onPositive = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction dialogAction) {

                String str_Name = new File(homeData.getStr_VidPath()).getName();
                String newpath = homeData.getStr_VidPath().replace("" + str_Name, "");
                // Overwrites the value computed on the line before. For "/s/Bin/clip.mp4",
                // getParent gives "/s/Bin", so newpath is "/s/Bin/".
                newpath = new File(homeData.getStr_VidPath()).getParent() + "/";
                // Keeps everything from the last dot, so "clip.mp4" gives ".mp4". A path with no
                // dot makes lastIndexOf return -1, and substring then throws.
                String extension = homeData.getStr_VidPath().substring(homeData.getStr_VidPath().lastIndexOf("."));
                File current = new File(homeData.getStr_VidPath()).getAbsoluteFile();

                EditText etText = dialog.getInputEditText();
                // Aborts with the failure toast when the target already exists. Typing "clip2"
                // checks "/s/Bin/clip2.mp4".
                if (new File(newpath + etText.getText().toString() + extension).exists()) {
                    Toast.makeText(context, R.string.file_name_change_fail, Toast.LENGTH_SHORT).show();
                    return;
                }

                // renameTo reports failure by returning false rather than throwing, which leads to
                // the else branch.
                if (current.renameTo(new File(new StringBuilder().append(newpath)
                        .append(etText.getText().toString())
                        .append(extension).toString()))) {

                    // The File is built now from the old path, before the model is updated below,
                    // so the delayed delete targets the old index row.
                    DeleteRenameFile(new File(homeData.getStr_VidPath()).getAbsoluteFile());

                    // Asks the media scanner to index the file at its new path, replacing the row
                    // removed above.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(new StringBuilder().append(newpath)
                            .append(etText.getText().toString()).append(extension).toString())));
                    context.sendBroadcast(intent);

                    // The model is changed in place, so the row already in videoItemList shows the
                    // new name after rebinding, with no list replacement.
                    homeData.setStr_VidName(etText.getText().toString() + extension);
                            homeData.setStr_VidPath(new StringBuilder().append(newpath)
                                    .append(etText.getText().toString()).append(extension).toString());
                    notifyDataSetChanged();
                    Toast.makeText(context, R.string.file_name_changed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.file_name_change_fail, Toast.LENGTH_SHORT).show();
                }
            }
        };

        builder.onPositive(onPositive).negativeText(R.string.cancel)
                .show();
    }

    /**
     * Builds and shows the loading dialog, stores it in materialDialog, then passes its
     * fl_adplaceholder frame to ads.showGoogleNativeAds. Callers must dismiss it themselves.
     */
    private void ShowLoading() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.loading_dialog, true);
        materialDialog = builder.show();
        FrameLayout Adtemplate = (FrameLayout) materialDialog.findViewById(R.id.fl_adplaceholder);
        ads.showGoogleNativeAds(context, Adtemplate,true);
    }

    /**
     * Same copy, delete and unindex sequence as MoveToRecycleBinFile, but the target folder is
     * vaultUnlock_folder and the destination File is first passed through AppUtils.freeFile.
     */
    public final void Unlock(Model_videos tempList) throws IOException {
        ShowLoading();
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            materialDialog.dismiss();
        } else {
            File dir = new File(Environment.getExternalStorageDirectory(),
                    context.getString(R.string.app_name) + "/" + context.getString(R.string.vaultUnlock_folder) + "/");
            dir.mkdirs();
            // Captured before the copy so the second delete uses the same path string as the
            // first.
            String FilrePath = tempList.getStr_VidPath();
            File to = new File(dir, new File(tempList.getStr_VidPath()).getName());
            to = AppUtils.freeFile(to);
            FileChannel src = null;
            FileChannel dst = null;
            try {
                dst = new FileOutputStream(to).getChannel();
                src = new FileInputStream(new File(tempList.getStr_VidPath())).getChannel();
                src.transferTo(0, src.size(), dst);
                AppUtils.copyRest(src, dst);
                src.close();
                new File(tempList.getStr_VidPath()).delete();
                File file = new File(FilrePath);
                file.delete();
                DeleteFile(tempList);
                videoItemList.remove(tempList);
                notifyDataSetChanged();
                notifyDataSetChanged();
                materialDialog.dismiss();
            } finally {
                if (src != null)
                    src.close();
                if (dst != null)
                    dst.close();
            }
        }
    }

    // A null entry in the list marks a banner ad slot.
    @Override
    public int getItemViewType(int position) {
        if (videoItemList.get(position) == null) {
            return AD_TYPE;
        }
        return TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // Ad slots count as items, so every adapter position indexes videoItemList directly.
        return videoItemList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (getItemViewType(i) == TYPE_CONTENT) {
            ((CustomAdapterItemView) holder).bind(i);
        } else if (getItemViewType(i) == AD_TYPE) {
            // A fresh AdView is created on each bind. removeAllViews keeps a recycled holder from
            // collecting several banners.
            AdView adView = new AdView(context);
            adView.setAdUnitId(context.getString(R.string.ad_banner_id));
            adViewHolder bannerHolder = (adViewHolder) holder;
            bannerHolder.Adtemplate.removeAllViews();
            bannerHolder.Adtemplate.addView(adView);
            loadBanner(adView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == AD_TYPE) {
            View bannerview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_banner_layout, null, false);
            return new adViewHolder(bannerview);
        } else {
            // Inflated against the parent with attach set to false so its layout params apply
            // while RecyclerView does the attaching.
            return new CustomAdapterItemView(LayoutInflater.from(context).inflate(R.layout.video_list_item, viewGroup, false));
        }
    }

    public class CustomAdapterItemView extends RecyclerView.ViewHolder {
        public final TextView tvVideoName, tvVideoModify, tvVideoSize;
        public final ImageView ivMore, ivVideoThumb;
        public final CardView crdItem;

        public CustomAdapterItemView(View itemView) {
            super(itemView);
            this.tvVideoName = itemView.findViewById(R.id.tvVideoName);
            this.tvVideoModify = itemView.findViewById(R.id.tvVideoModify);
            this.tvVideoSize = itemView.findViewById(R.id.tvVideoSize);
            this.ivMore = itemView.findViewById(R.id.ivMore);
            this.ivVideoThumb = itemView.findViewById(R.id.ivVideoThumb);
            this.crdItem = itemView.findViewById(R.id.crdItem);
            // The click listener receives the holder itself, which gives it the position and,
            // through getAdapter, the adapter.
            itemView.setOnClickListener(new BinItemClickListener(this));
        }

        /**
         * Treats the stored value as seconds: 86400 becomes 86,400,000 ms before formatting as
         * day-month-year digits.
         */
        private String getDate(long milliSeconds) {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            calendar.setTimeInMillis(milliSeconds * 1000L);
            String date = DateFormat.format("dd-MM-yyyy", calendar).toString();
            return date;
        }

        public BinVideosListAdapter getAdapter() {
            // Lets listeners that only hold the view holder reach the enclosing adapter and its
            // public operations.
            return BinVideosListAdapter.this;
        }

        public void bind(int position) {
            Model_videos homeData = videoItemList.get(position);
            tvVideoName.setText(homeData.getStr_VidName());
            // The modify value is cast to long before getDate, which then scales it by 1000.
            tvVideoModify.setText(context.getResources().getString(R.string.modi) + " " + getDate((long) homeData.getStr_VidModify()));
            tvVideoSize.setText(context.getResources().getString(R.string.SIZE) + ": " + Constant.formatFileSize(homeData.getStr_VidSize()));

            try {
                // Loads the video file through a file URI with disk and memory caching both off,
                // so each bind decodes the thumbnail again. Any exception thrown by the call is
                // printed and the row still binds.
                Glide.with(context)
                        .load("file://" + homeData.getStr_VidPath())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(ivVideoThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is replaced on every bind, so the popup always captures the model for
            // the row's current position.
            ivMore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(context, view);
                    popup.getMenuInflater().inflate(R.menu.bin_video_list_menu_popup, popup.getMenu());
                    // The listener gets both the holder and the model, so menu actions can call
                    // back into the adapter for that exact item.
                    popup.setOnMenuItemClickListener(new BinMenuItemListener(CustomAdapterItemView.this, homeData));
                    popup.show();
                }
            });
        }
    }

    /**
     * Declared for subclasses; nothing in this adapter calls it.
     */
    public abstract void onClickItem(int position);

    public Context getContext() {
        return context;
    }

    public class adViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout Adtemplate;

        public adViewHolder(View view) {
            super(view);
            Adtemplate = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        }
    }

//For Ad start

    private AdSize getAdSize() {
        // Converts screen width from pixels to dp for the adaptive banner. Example: 1080 px at
        // density 2.625 gives 411.43, truncated to 411 dp.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        float density = displayMetrics.density;
        float adWidthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Builds the request, sets the adaptive size, then loads the ad. The size has to be set before
     * loadAd, and each AdView here gets it only once because a new one is made per bind.
     */
    private void loadBanner(AdView AdView) {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        String deviceId = "YOUR_TEST_DEVICE_ID";
        // Registers the device as a test device for ad requests.
        adRequestBuilder.addTestDevice(deviceId);
        AdRequest adRequest = adRequestBuilder.build();
        AdView.setAdSize(getAdSize());
        AdView.loadAd(adRequest);
    }

//For Ad end
}
