/*
 * Lists the files of a folder on external storage, named by the vault_folder string, in a vertical
 * RecyclerView and opens a tapped entry in VideoActivity. onCreate builds the folder File and
 * shows a loading dialog. After 500 ms it starts Loadvideos, whose background step fills al_videos
 * and whose main-thread step sets the adapter and dismisses that dialog. Tapping an entry reads
 * its width, height and duration with MediaMetadataRetriever and passes them inside a Video extra.
 * Back and the toolbar up arrow both go through onBackPressed, which may wait for an interstitial
 * to close before finishing.
 */
package videoapp.hd.videoplayer;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.AdView;

import app.listeners.FileModifiedComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import videoapp.hd.videoplayer.adapter.VaultVideosListAdapter;
import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Model_videos;

public class MediaVaultActivity extends AppCompatActivity {
    private androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager;
    /**
     * Filled only by Loadvideos.doInBackground and read by the adapter and the click handler. It
     * holds null entries between files, so adapter positions index this list, not the folder
     * listing.
     */
    private List<Model_videos> al_videos = new ArrayList();
    public MaterialDialog materialDialog;
    public Toolbar Tool_Vault;

    /**
     * Stays null when external storage is not mounted; in that case Loadvideos adds nothing and
     * the list shows empty.
     */
    public File _file;

    private VaultVideosListAdapter videosListAdapter;
    private androidx.recyclerview.widget.RecyclerView rcvMedia;
    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Must run before Loadvideos finishes, because onPostExecute dismisses the dialog stored in
     * materialDialog; onCreate calls it before posting the task.
     */
    private void ShowLoading() {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.loading_dialog, true);
            this.materialDialog = builder.show();
        // The native ad goes into the fl_adplaceholder view inside the dialog's custom layout, so
        // it is looked up on the dialog and not on the activity.
        ads.showGoogleNativeAds(this, (FrameLayout) this.materialDialog.findViewById(R.id.fl_adplaceholder), true);
    }
    /**
     * A non-static inner task, so it can read _file and write al_videos of the enclosing activity;
     * doInBackground ignores strArr and returns null, so the String types carry nothing.
     */
    public class Loadvideos extends AsyncTask<String, String, String> {
        public static final int DEFAULT_VALUE = 0;

        public void onPreExecute() {
            super.onPreExecute();
        }

        public String doInBackground(String... strArr) {
            if (_file != null && _file.isDirectory()) {
                File[] listFiles = _file.listFiles();
                // The comparator's order is the order in which entries appear in the list.
                Arrays.sort(listFiles,FileModifiedComparator.INSTANCE);
                for (int i = DEFAULT_VALUE; i < listFiles.length; i++) {
                    // an empty entry goes before every third file
                    if(i!=0 && i%3==0)
                    {
                        // For seven files f0..f6 the list becomes f0 f1 f2 null f3 f4 f5 null f6:
                        // nulls come before i = 3 and i = 6, and never before index 0.
                        al_videos.add( null);
                    }
                    // lastModified is in milliseconds, so dividing by 1000 stores seconds; length
                    // is the size in bytes.
                    al_videos.add(new Model_videos(listFiles[i].getName(), listFiles[i].getAbsolutePath(), listFiles[i].lastModified() / 1000, listFiles[i].length()));
                }

            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, so rcvMedia and the dialog can be touched
         * here; the adapter is built only now, once al_videos is complete.
         */
        public void onPostExecute(String str) {
            videosListAdapter = new VaultVideosListAdapter(MediaVaultActivity.this,al_videos) {
                @Override
                public void onClickItem(int pos) {
                    try {
                        Intent vidPlay=new Intent(MediaVaultActivity.this,VideoActivity.class);
                        // If pos points at a null entry, the getter call below throws
                        // NullPointerException, which the RuntimeException handler turns into the
                        // toast.
                        Model_videos vidData= al_videos.get(pos);

                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(vidData.getStr_VidPath());
                        // extractMetadata returns strings, and each is parsed to an int. A
                        // non-numeric value throws NumberFormatException and also ends in the
                        // toast.
                        int vidWidth = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        int vidHeight = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        int duration = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        mediaMetadataRetriever.release();
                        // The size comes from Model_videos, while the duration, width and height
                        // come from the metadata just read.
                        videoapp.hd.videoplayer.model.Video v=new videoapp.hd.videoplayer.model.Video(10028,vidData.getStr_VidName(),vidData.getStr_VidPath(),vidData.getStr_VidSize(),false,0,duration,vidWidth,vidHeight);
                        vidPlay.putExtra("video",v);
                        startActivity(vidPlay);
                    } catch (RuntimeException e) {
                        // No video to play: setDataSource fails, or a key is missing and Integer.valueOf(null) throws.
                        Toast.makeText(MediaVaultActivity.this, "Error! This file can not be played!", Toast.LENGTH_SHORT).show();
                    } catch (Throwable throwable) {
                        // Anything that is not a RuntimeException, such as an Error, leaves
                        // onClickItem unchanged; sneakyThrow's return type only lets this be
                        // written as a throw statement.
                        throw sneakyThrow(throwable);
                    }
                }

                // rethrows the given throwable unchanged, also a checked one
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };
            rcvMedia.setAdapter(videosListAdapter);
            // Dismissed only after the adapter is set, so the loading dialog covers the list until
            // it has content.
            materialDialog.dismiss();
            super.onPostExecute(str);
        }
    }

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Needs setContentView to have run, since the banner container is looked up in the activity
     * layout; the AdView is created in code and added there before it loads.
     */
    private void LoadAds() {
        MobileAds.initialize(this);
        adContainerView = (FrameLayout) findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_banner_id));
        adContainerView.addView(adView);
        loadBanner();
    }
    private UnifiedNativeAd nativeAd;
    @Override
    public void onBackPressed() {

        // When this returns true, finishing waits for the interstitial's onAdClosed, which
        // finishes and then calls showFullScreenAd with false; when it returns false, the activity
        // finishes at once.
        if (ads.showFullScreenAd(this,true)) {
            ads.googleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();

                    ads.showFullScreenAd(MediaVaultActivity.this, false);
                }
            });
        } else {
            finish();
        }

    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_media_vault);
        Tool_Vault = (Toolbar) findViewById(R.id.toolbar);
        if(Tool_Vault!=null) {

            Tool_Vault.setTitle(R.string.media_vault);
            setSupportActionBar(Tool_Vault);
        }
        ads.showFullScreenAd(this, false);

        LoadAds();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rcvMedia = (RecyclerView) findViewById(R.id.rcvMedia);


        LinearLayout lyMainContainer = (LinearLayout) findViewById(R.id.lyMainContainer);


        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvMedia.setLayoutManager(linearLayoutManager);

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            // mkdirs creates the folder and any missing parents; when the folder already exists it
            // leaves it as it is.
            _file = new File(Environment.getExternalStorageDirectory(), getString(R.string.vault_folder)+ "/");
            _file.mkdirs();
        }
        ShowLoading();
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so execute is called there 500 ms after the dialog appears.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new MediaVaultActivity.Loadvideos().execute(new String[0]);
            }
        }, 500);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow reuses onBackPressed so it takes the same interstitial path; the super
            // call's result is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Banner width in dp. For example, 1080 px at density 2.625 gives 411.43, which the cast
        // truncates to 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {


        AdRequest.Builder builder = new AdRequest.Builder();

            builder.addTestDevice("YOUR_TEST_DEVICE_ID");

        AdRequest adRequest = builder.build();
        AdSize adSize = getAdSize();
        // The ad size is set before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
}
