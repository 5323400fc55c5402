/*
 * Holds app-wide static state that screens share: the current page, the selected folder, video and
 * online-video lists, and the category position. It also has stateless helpers for dates, media
 * duration, file extensions, file sizes, hiding the keyboard, package lookup and snackbars. Fields
 * without an initializer stay null until something assigns them, so readers depend on that
 * assignment happening first.
 */
package videoapp.hd.videoplayer.model;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.library.video.player.data.VideoFolder;
import com.library.video.player.data.VideoFile;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import videoapp.hd.videoplayer.R;

public class Constant {
    public static String PUSHURL="";
    public static List<VideoFile> videoItemList;
    public static int CurrentPage=0;
    public static VideoFolder Videos;
    public static String VIDEOS_DIR1 = "Sax";
    public static String VIDEOS_DIR2 = "videos";
    public static String KEY_LAUNCH = "kay_launch";
    public static String EXTRA_POSITION = "pos";
    public static String FormatDate(Date date)
    {
        // A new SimpleDateFormat is made on each call, so callers never share one formatter
        // instance.
        SimpleDateFormat timestamp= new SimpleDateFormat("yyyy-MM-dd");
        return  timestamp.format(date);
    }
    public static String  GetDuration(String file)
    {
        long duration=0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Any failure, such as an unreadable file or missing duration metadata (parseLong of null
        // throws), leaves duration at 0, which gives 00:00.
        try {
            retriever.setDataSource(file);
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        }catch (Exception e){}

        // The output is minutes, then the leftover seconds: 125000 ms is 2 minutes and 125 - 120 =
        // 5 seconds, so 02:05. %02d only sets a minimum width, so 100 minutes prints as 100:00.
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    public static File GetWappDIR( Context context )
    {
        String  root= String.valueOf(Environment.getExternalStorageDirectory());
        // Only builds the path from the storage root and the app name resource; the folder is not
        // created here.
        String directory = root+"/"+context.getString(R.string.app_name)+"/Whatsapp";
        return new File(directory);
    }
    public static String fileExt(String url) {
        // The query string is cut off first, so clip.MP4?t=1 becomes clip.MP4 and yields mp4.
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        // A string with no dot returns null, so callers must handle null.
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            // Encoded tails and a dot inside a directory name are trimmed here: a.v2/file gives
            // v2.
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();

        }
    }

    public static String formatFileSize(long size) {
        double   kiloByte = (double)size / 1024;
        double   megaByte = kiloByte / 1024;
        double   gigaByte = megaByte / 1024;
        double   teraByte = gigaByte / 1024;
        DecimalFormat df = new DecimalFormat("0.00");
        // Each check is strictly greater than 1, so exactly 1024 bytes falls through to 1024.00
        // Bytes, while 1536 bytes gives 1.50 KB.
        if (teraByte > 1) {return df.format(teraByte).concat(" TB");}
        else if (gigaByte > 1) {return df.format(gigaByte).concat(" GB");}
        else if (megaByte > 1) {return df.format(megaByte).concat(" MB");}
        else if (kiloByte > 1) {return df.format(kiloByte).concat(" KB");}
        else {return  df.format(size).concat(" Bytes");}

    }
    public static ArrayList<Model_Onlinevideos> OnlineVideosWithCategory=new ArrayList<>();
    public static ArrayList<String>OnlineVideos;
    public static int CategoryPos =-1;
    public static Model_Onlinevideos  model_onlinevideos;
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Presence is tested by asking for the package info with no flags; only NameNotFoundException
     * means absent, and any other exception propagates.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static ArrayList<WhatsappStatusModel>WappData;

    public static void showSnackbar(String Message,View view)
    {
        Snackbar.make(view,Message,Snackbar.LENGTH_SHORT).show();

    }
}
