/*
 * Feeds a RecyclerView with video folders: a null entry in the list stands for a banner-ad row,
 * and any other entry for a folder row showing its name and video count. Subclasses decide what a
 * row tap does through onClickItem, while each row's overflow button opens a popup whose listener
 * receives the holder and the folder. DeleteFolder and LockFile remove files on disk and, half a
 * second later, their MediaStore rows. Rename moves a folder and rewrites the stored paths. Each
 * action edits the list or its folders in place and then refreshes every row.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.library.video.player.data.VideoFile;
import com.library.video.player.data.VideoFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.listeners.menu.VideoFolderMenuItemListener;
import androidx.appcompat.widget.PopupMenu;

import common.util.AppUtils;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.ads.ads;

public abstract class VideoFolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Kept as passed in by the constructor; null entries mark ad slots, and DeleteFolder removes
     * entries from it directly.
     */
    public List<VideoFolder> VideoFolders;
    /**
     * View type codes returned by getItemViewType; they only need to differ from each other.
     */
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;
    private UnifiedNativeAd nativeAd;
    /**
     * Set by the rename dialog's input callback; the OK handler takes the new name from the
     * dialog's edit field, not from here.
     */
    public String inputText = "";
    /**
     * Loading dialog created by ShowLoading; LockFile dismisses it on every path, so ShowLoading
     * must run before that.
     */
    public MaterialDialog materialDialog;

    public VideoFolderListAdapter(Context context, List<VideoFolder> VideoFolders) {
        this.context = context;
        this.VideoFolders = VideoFolders;
    }


    /**
     * Receives the adapter position of a tapped folder row, which can be RecyclerView.NO_POSITION
     * (-1) if the row is being removed.
     */
    public abstract void onClickItem(int position);

    // Removes the file's entry from the MediaStore after a short delay
    private void DeleteFile(final VideoFile VideoFolders) {
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one; the lookup runs there 500 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Uri itemUri;
                String filePath = VideoFolders.path;
                String path = filePath;
                String[] projection = {"_id"};
                String selection = "_data = ?";
                String[] selectionArgs = {path};
                Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = context.getContentResolver();
                // Finds the video row whose _data column equals the file path; only the first
                // match is deleted, and no match leaves MediaStore unchanged.
                Cursor cursor = contentResolver.query(contentUri, projection, selection, selectionArgs, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        itemUri = ContentUris.withAppendedId(contentUri, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                        contentResolver.delete(itemUri, null, null);
                    }
                    cursor.close();
                }
            }
        }, 500);
    }

    /**
     * Reached through getAdapter from DeleteFolderCallback. For each video it deletes the file on
     * disk and schedules removal of its MediaStore row. It then removes the first list entry equal
     * to the folder and refreshes all rows.
     */
    final void DeleteFolder(VideoFolder folder) {
        VideoFolder videoFolder = folder;
        Iterator it = videoFolder.videos.iterator();
        while (it.hasNext()) {
            VideoFile videoFile = (VideoFile) it.next();
            File file = new File(videoFile.path);
            file.delete();
            DeleteFile(videoFile);
        }
        VideoFolders.remove(videoFolder);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return VideoFolders.size();
    }

    @Override
    public int getItemViewType(int position) {
            // A null entry is an ad slot, so [folderA, null, folderB] yields content, ad, content.
            if (VideoFolders.get(position) == null) {
                return AD_TYPE;

            }
        return TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            VideoFolderListAdapter.CustomAdapterItemView videoItemViewHolder = (VideoFolderListAdapter.CustomAdapterItemView) holder;
            videoItemViewHolder.bind(position);
        } else {

            if (getItemViewType(position) == AD_TYPE) {
                adViewHolder adHolder = (adViewHolder) holder;
                AdView adView = new AdView(context);
                adView.setAdUnitId(context.getString(R.string.ad_banner_id));
                // Emptying the container first keeps one banner per row when a recycled holder is
                // bound again.
                adHolder.Adtemplate.removeAllViews();
                adHolder.Adtemplate.addView(adView);
                loadBanner(adView);

            }


        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == AD_TYPE) {
            // Inflated without a parent, so the layout params on the ad layout's root are not
            // applied. Folder rows below inflate against the parent with attachToRoot false, so
            // theirs are.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_banner_layout, null, false);
            return new adViewHolder(view);
        }
        return new VideoFolderListAdapter.CustomAdapterItemView(LayoutInflater.from(context).inflate(R.layout.video_folder_item, parent, false));
    }

    /**
     * Holder for a folder row; getAdapter lets menu listeners and dialog callbacks reach the
     * adapter's actions.
     */
    public class CustomAdapterItemView extends RecyclerView.ViewHolder {
        public final TextView tvFolderName;
        public final TextView tvVideos;
        public final ImageView ivMore;
        public final CardView crdItem;

        public CustomAdapterItemView(final View itemView) {
            super(itemView);
            tvFolderName = itemView.findViewById(R.id.tvFolderName);
            tvVideos = itemView.findViewById(R.id.tvVideos);
            ivMore = itemView.findViewById(R.id.ivMore);
            crdItem = itemView.findViewById(R.id.crdItem);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItem(getAdapterPosition());
                }
            });
        }

        public void bind(final int position) {
            final VideoFolder homeData = VideoFolders.get(position);
            tvFolderName.setText(homeData.name);
            // The count comes first: a folder with 3 videos shows "3 " followed by the videoss
            // string.
            tvVideos.setText(homeData.videos.size() + " " + context.getResources().getString(R.string.videoss));

            // The listener is set again on every bind, so the popup refers to the folder this row
            // shows now.
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context, v);
                    popupMenu.getMenuInflater().inflate(R.menu.video_folder_menu_popup, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new VideoFolderMenuItemListener(CustomAdapterItemView.this, homeData));
                    popupMenu.show();
                }
            });
        }

        public final VideoFolderListAdapter getAdapter() {
            return VideoFolderListAdapter.this;
        }


    }


    /**
     * Takes seconds since the epoch and multiplies by 1000 for Calendar; in a UTC time zone, 86400
     * gives 02-01-1970.
     */
    public final String getDate(long timeInSeconds) {
        Calendar instance = Calendar.getInstance(Locale.ENGLISH);
        instance.setTimeInMillis(timeInSeconds * 1000);
        return DateFormat.format("dd-MM-yyyy", instance).toString();
    }


    /**
     * Opens a name dialog for the folder; its OK callback does the rename, and CANCEL only closes
     * it.
     */
    public final void Rename(final VideoFolder homeData) {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Enter File name");
        builder.input("Enter Name Here", "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, @NonNull CharSequence input) {
                inputText = input.toString();
            }
        });
        builder.positiveText("OK");
        MaterialDialog.SingleButtonCallback onPositive = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                String Oldecm = homeData.name;
                String NewEcm = "" + Oldecm;
                String Oldpath = homeData.path;
                String Newpath = Oldpath.replace(NewEcm, "");
                // The target sits next to the old folder: with path /a/Movies and input Clips,
                // Newpath is /a/ and the folder moves to /a/Clips.
                Newpath = new File(Oldpath).getParent() + "/";
                File file = new File(homeData.path).getAbsoluteFile();
                EditText Edittext = dialog.getInputEditText();
                String path = homeData.path;
                File to = new File(Newpath + Edittext.getText().toString());
                File from = new File(path);
                // renameTo reports failure by returning false rather than throwing; the scan
                // request and the model update happen only on success.
                Boolean canRead = Boolean.valueOf(from.renameTo(to));
                if (canRead.booleanValue()) {
                    Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    localIntent.setData(Uri.fromFile(new File(Newpath + Edittext.getText().toString())));
                    context.sendBroadcast(localIntent);
                    homeData.name =    Edittext.getText().toString();
                    homeData.path = Newpath + Edittext.getText().toString();
                    // Each video keeps its file name but moves under the new folder, so
                    // /a/Movies/x.mp4 becomes /a/Clips/x.mp4.
                    for (VideoFile video : homeData.videos)
                        video.path = homeData.path + "/" + new File(video.path).getName();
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

    // Moves the file into the vault folder on external storage
    public final void LockFile(VideoFile homeData) throws IOException {
        ShowLoading();
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            materialDialog.dismiss();
        } else {
            File file = new File(Environment.getExternalStorageDirectory(),
                    context.getString(R.string.vault_folder) + "/");
            // mkdirs returns false when the folder already exists, which is fine here. If the
            // folder is missing, FileOutputStream throws.
            file.mkdirs();
            // The copy keeps the original file name. An existing file with that name is truncated
            // by FileOutputStream, so the copy takes a free name with a number in front.
            File savedir = new File(file, new File(homeData.path).getName());
            savedir = AppUtils.freeFile(savedir);
            FileChannel source = null;
            FileChannel destination = null;
            try {
                destination = new FileOutputStream(savedir).getChannel();
                source = new FileInputStream(new File(homeData.path)).getChannel();
                // transferTo can move fewer bytes than requested and does not advance the source
                // channel's position.
                source.transferTo(0, source.size(), destination);
                AppUtils.copyRest(source, destination);
                // The source is closed before the original file is deleted and its MediaStore row
                // removed. If any copy step throws, the original stays in place and the
                // IOException reaches the caller.
                source.close();
                new File(homeData.path).delete();

                DeleteFile(homeData);
                materialDialog.dismiss();
            } finally {
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }
                materialDialog.dismiss();
            }
        }

    }

    /**
     * Shows the loading dialog and fills its fl_adplaceholder with a native ad; the dialog is kept
     * in materialDialog for LockFile to close.
     */
    private void ShowLoading() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.loading_dialog, true);
        materialDialog = builder.show();
        ads.showGoogleNativeAds(context, (FrameLayout) materialDialog.findViewById(R.id.fl_adplaceholder), true);
    }

    private AdSize getAdSize() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the display width to dp for the adaptive banner: 1080 px at density 2.625 gives
        // 411 after truncation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    private void loadBanner(AdView view) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        // AdView needs both its size and its unit ID before loadAd; onBindViewHolder sets the unit
        // ID before calling this.
        view.setAdSize(getAdSize());
        view.loadAd(adRequest);
    }

    public class adViewHolder extends RecyclerView.ViewHolder {
        public
        FrameLayout Adtemplate;

        public adViewHolder(View view) {
            super(view);
            // The container that onBindViewHolder empties and refills with a new AdView.
            Adtemplate =  view.findViewById(R.id.fl_adplaceholder);


        }
    }

}
