/*
 * Supplies the pages of a swipeable preview, turning each entry of a list of status items into one
 * page inflated from a single layout that holds both a video player and an image view. Paths
 * ending in .mp4 get the player with the action panel hidden, and all other paths are loaded as
 * bitmaps by Glide and get three buttons. Each button copies the file into
 * PreviewActivity.SaveFilePath, renames the copy and asks the media scanner to index it. Share and
 * repost then send the renamed file through a FileProvider URI, and destroyItem stops a page's
 * player before the pager drops the page.
 */
package videoapp.hd.videoplayer.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import com.potyvideo.library.AndExoPlayerView;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

import videoapp.hd.videoplayer.PreviewActivity;
import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.model.WhatsappStatusModel;

public class previewPagerAdapter extends PagerAdapter {

    /**
     * Holds the caller's list itself, not a copy, and getCount reads its size, so after the list
     * changes the pager must be told through notifyDataSetChanged.
     */
    private ArrayList<WhatsappStatusModel> IMAGES;
    private LayoutInflater inflater;
    private Context context;

    public previewPagerAdapter(Context context, ArrayList<WhatsappStatusModel> IMAGES) {
        this.context = context;
        this.IMAGES=IMAGES;
        // The inflater is taken once from the context and reused for every page.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem; both kinds of page inflate the
        // same layout, so the player view is found here even on image pages.
        View view = (View) object;
        AndExoPlayerView exoPlayerView = view.findViewById(R.id.andExoPlayerView);
        // Playback is stopped before removal so a page leaving the pager no longer plays; the
        // check skips pages whose view holds no player instance.
        if(exoPlayerView.player!=null)
            exoPlayerView.player.stop(false);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so this equality is the whole
        // test.
        return view.equals(object);
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState is empty as well, so after a restore the pages are
        // rebuilt from the list.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false; the view is attached to the container just before it
        // is returned.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);
        final AndExoPlayerView exoPlayerView = imageLayout.findViewById(R.id.andExoPlayerView);

        final String filePath = IMAGES.get(position).getPath();

        // The test is case-sensitive and looks only at the ending: "/a/b.mp4" is played, while
        // "/a/b.MP4" or "/a/b.jpg" takes the image branch.
        if (filePath.endsWith(".mp4")){
            final LinearLayout savePannel = imageLayout.findViewById(R.id.savePannel);
            savePannel.setVisibility(View.GONE);
            exoPlayerView.setSource(filePath);
            exoPlayerView.setVisibility(View.VISIBLE);
            // Autoplay is turned off so that pages the pager builds ahead of time, beside the
            // visible one, stay paused.
            if (exoPlayerView.player!=null)
                exoPlayerView.player.setPlayWhenReady(false);
        }else {
            final LinearLayout savePannel = imageLayout.findViewById(R.id.savePannel);
            savePannel.setVisibility(View.VISIBLE);
            Glide.with(context).asBitmap().load(filePath).into((ImageView) imageLayout.findViewById(R.id.ivPhotoPreview));

            ImageView tv_download = imageLayout.findViewById(R.id.tv_download);
            tv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The destination folder is ensured before copying; copyFileToDirectory keeps
                    // the source name, so the copy first appears under fileName.
                    PreviewActivity.createFileFolder();
                    // Example: for "/dir/123456789012pic.jpg" fileName is "123456789012pic.jpg"
                    // and f below becomes "pic.jpg".
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    File newFile = new File(filePath);
                    File destinationFolder = new File(PreviewActivity.SaveFilePath);
                    try {
                        FileUtils.copyFileToDirectory(newFile, destinationFolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Error! Fail to save!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Drops the first twelve characters of the name; a name shorter than twelve
                    // characters makes substring throw StringIndexOutOfBoundsException.
                    String f = fileName.substring(12);
                    File nomediaFile = new File(PreviewActivity.SaveFilePath + f);
                    String mimeType = filePath.endsWith(".mp4") ? "video/*" : "image/*";
                    // Both client callbacks are empty, so the scan result is not observed and the
                    // click handler goes on without waiting for it.
                    MediaScannerConnection.scanFile(context, new String[]{nomediaFile.getAbsolutePath()}, new String[]{mimeType}, new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                        }

                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                        }
                    });


                    File from = new File(PreviewActivity.SaveFilePath, fileName);
                    File to = new File(PreviewActivity.SaveFilePath, f);
                    // If a file named f already exists, the rename is skipped and the new copy
                    // stays under fileName beside it, yet the toast below still names f.
                    if (!to.exists()) {
                        from.renameTo(to);
                    }
                    // This appears only when the copy worked; a failed one is reported and
                    // logged.
                    Toast.makeText(context, context.getResources().getString(R.string.saved_to) + PreviewActivity.SaveFilePath + f, Toast.LENGTH_LONG).show();

                }
            });

            // SHARE IMAGES
            ImageView tv_share = imageLayout.findViewById(R.id.tv_share);
            tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Share repeats the download steps first, so sharing also leaves a saved copy
                    // in the same folder.
                    PreviewActivity.createFileFolder();
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    File newFile = new File(filePath);
                    File destinationFolder = new File(PreviewActivity.SaveFilePath);
                    try {
                        FileUtils.copyFileToDirectory(newFile, destinationFolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Error! Fail to save!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String f = fileName.substring(12);
                    File nomediaFile = new File(PreviewActivity.SaveFilePath + f);
                    String mimeType = filePath.endsWith(".mp4") ? "video/*" : "image/*";
                    MediaScannerConnection.scanFile(context, new String[]{nomediaFile.getAbsolutePath()}, new String[]{mimeType}, new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                        }

                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                        }
                    });

                    File from = new File(PreviewActivity.SaveFilePath, fileName);
                    File to = new File(PreviewActivity.SaveFilePath, f);
                    if (!to.exists()) {
                        from.renameTo(to);
                    }

                    // When a file named f already existed, the rename was skipped and this URI
                    // refers to that earlier file rather than the copy just made.
                    File uriFile = to.getAbsoluteFile();

                    // getUriForFile throws IllegalArgumentException if the file lies outside the
                    // paths configured for this provider authority.
                    Uri uri = FileProvider.getUriForFile(context, "videoapp.hd.videoplayer.provider", uriFile);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // The MIME type is guessed from the extension; for example "pic.jpg" gives
                    // "image/jpeg", and an unknown extension yields null.
                    share.setType(URLConnection.guessContentTypeFromName(uriFile.getName()));
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // The chooser lets the user pick any app that accepts ACTION_SEND for this
                    // type.
                    context.startActivity(Intent.createChooser(share, "Share File"));
                    Toast.makeText(context, context.getResources().getString(R.string.saved_to) + PreviewActivity.SaveFilePath + f, Toast.LENGTH_LONG).show();
                }
            });

            ImageView tv_repost = imageLayout.findViewById(R.id.tv_repost);
            tv_repost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreviewActivity.createFileFolder();
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    File newFile = new File(filePath);
                    File destinationFolder = new File(PreviewActivity.SaveFilePath);
                    try {
                        FileUtils.copyFileToDirectory(newFile, destinationFolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Error! Fail to save!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String f = fileName.substring(12);
                    File nomediaFile = new File(PreviewActivity.SaveFilePath + f);
                    String mimeType = filePath.endsWith(".mp4") ? "video/*" : "image/*";
                    MediaScannerConnection.scanFile(context, new String[]{nomediaFile.getAbsolutePath()}, new String[]{mimeType}, new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                        }

                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                        }
                    });

                    File from = new File(PreviewActivity.SaveFilePath, fileName);
                    File to = new File(PreviewActivity.SaveFilePath, f);
                    if (!to.exists()) {
                        from.renameTo(to);
                    }

                    File uriFile = to.getAbsoluteFile();

                    Uri uri = FileProvider.getUriForFile(context, "videoapp.hd.videoplayer.provider", uriFile);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType(URLConnection.guessContentTypeFromName(uriFile.getName()));
                    // Restricting the intent to one package skips the chooser; if that package is
                    // not installed, startActivity throws ActivityNotFoundException, which is
                    // caught below.
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // Grants the receiving app read access to the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(share);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                    }
                    // This toast follows whether or not the target app was found, since the file
                    // was already saved by then.
                    Toast.makeText(context, context.getResources().getString(R.string.saved_to) + PreviewActivity.SaveFilePath + f, Toast.LENGTH_LONG).show();
                }
            });
        }

        // A PagerAdapter must add the page to the container itself before returning its key.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
