/*
 * Lists the videos held in Constant.Videos in a vertical RecyclerView, with a null slot after
 * every three videos, and shows an adaptive banner ad. onCreate builds the padded list and hands
 * it to a VideosListAdapter. That adapter's click handler reads the chosen file's frame size and
 * starts VideoActivity with a Video extra. Only then does onCreate call LoadAds, which creates the
 * AdView before loadBanner sizes and loads it. The back button and the toolbar home button share
 * onBackPressed, which may show a full-screen ad first and finish when it closes.
 */
package videoapp.hd.videoplayer;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import com.library.video.player.data.VideoFile;
import common.util.AppUtils;

import videoapp.hd.videoplayer.adapter.VideosListAdapter;
import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.Video;

public class VideosActivity extends AppCompatActivity {
    private FrameLayout adContainerView;
    public RecyclerView rvVideos;
    public LinearLayoutManager layoutManager;
    private AdView adView;
    private AdView mAdView;

    /**
     * Backing list for the adapter: the videos of Constant.Videos in order, with a null after each
     * run of three. It is filled once in onCreate and passed to VideosListAdapter.
     */
    public List<VideoFile> Videos = new ArrayList<VideoFile>();

    public VideosListAdapter videosListAdapter;

    /**
     * Initializes MobileAds before the AdView exists, attaches the view to the container and then
     * requests the banner. It must run after setContentView so the container lookup finds the
     * view.
     */
    private void LoadAds()
    {
        MobileAds.initialize(this);

        adContainerView = findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);

        adView = new AdView(VideosActivity.this);
        adView.setAdUnitId(getString(R.string.ad_banner_id));
        adContainerView.addView(adView);

        loadBanner();
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(display);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels by truncating: 1080 px at density 2.75
        // gives 392 dp, the unit the adaptive size call takes.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(VideosActivity.this, adWidth);
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {

        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Optionally populate the ad request builder.
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = adRequestBuilder.build();

        // The size is computed from the current screen width at request time and must be set on
        // the view before loadAd.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // If showFullScreenAd with true returns true, finishing waits until the interstitial
        // closes; otherwise the activity finishes at once.
        if(ads.showFullScreenAd(VideosActivity.this,true)) {
            ads.googleInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    finish();
                    // After closing, showFullScreenAd is called again with false, the same call
                    // onCreate makes on entry.
                    ads.showFullScreenAd(VideosActivity.this, false);
                }
            });
        }
        else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        ads.showFullScreenAd(VideosActivity.this,false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title comes from the same Constant.Videos object that supplies the list.
        getSupportActionBar().setTitle(Constant.Videos.name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rvVideos = findViewById(R.id.rvVideos);

        LinearLayout lyMainContainer = (LinearLayout) findViewById(R.id.lyMainContainer);

        // 1 = vertical orientation, not reversed
        layoutManager = new LinearLayoutManager(this, 1, false);

        rvVideos.setLayoutManager(layoutManager);

        List<VideoFile> videos = Constant.Videos.videos;


        // A null entry is inserted before every third video
        for (int i = 0; i < videos.size(); i++) {

            // Index 0 is excluded, so the list never starts with a null.
            if(i!=0)
            {
                // With 7 videos, indices 3 and 6 get a null first: v0 v1 v2 null v3 v4 v5 null v6,
                // nine entries. With 3 or fewer videos, no null is added.
                if(i % 3 == 0)
                {
                    Videos.add(null);
                }
            }

            Videos.add(videos.get(i));
        }

        videosListAdapter = new VideosListAdapter(VideosActivity.this, Videos) {
            @Override
            public void onClickItem(int position) {
                try {
                    Intent intent = new Intent(VideosActivity.this, VideoActivity.class);

                    int ItemPosition = position;

                    // The adapter position indexes Constant.videoItemList directly, not the padded
                    // Videos list.
                    VideoFile videoFile = Constant.videoItemList.get(ItemPosition);

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoFile.path);
                    // extractMetadata returns a string; a missing value makes Integer.valueOf
                    // throw, and the catch below passes that exception on.
                    int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    retriever.release();

                    // The Video carries id, name, path, size, the duration narrowed to int, and
                    // the pixel width and height just read.
                    intent.putExtra("video",
                            new Video(videoFile.id, videoFile.name, videoFile.path, videoFile.size,
                                    false, 0, (int)videoFile.duration, width, height));

                    startActivity(intent);
                } catch (Throwable throwable) {
                    // rethrow always throws, so this throw is never reached; it only lets the
                    // compiler see that the branch ends.
                    throw rethrow(throwable);
                }
            }

            // Rethrows any throwable unchanged without declaring it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };

        rvVideos.setAdapter(videosListAdapter);

        // Ads are loaded last, after the adapter is set on the list.
        LoadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home-as-up goes through the same ad-then-finish path as the back button, and the
            // super result is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
