/*
 * Shows a swipeable preview of the status items in Constant.WappData, opening on the item the
 * caller picked. onCreate copies the non-null entries into WappStatus and shifts the "pos" intent
 * extra to match. It then hands the list to previewPagerAdapter and moves the ViewPager to that
 * index. It also fills the static SaveFilePath that createFileFolder reads. A banner is added last
 * through LoadAds, getAdSize and loadBanner. The back key and the toolbar up arrow both go through
 * onBackPressed, which may show an interstitial before finishing.
 */
package videoapp.hd.videoplayer;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import common.util.AppUtils;

import videoapp.hd.videoplayer.adapter.previewPagerAdapter;
import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.WhatsappStatusModel;

public class PreviewActivity extends AppCompatActivity {
    /**
     * Static, so the reference is shared by every instance and is replaced each time onCreate
     * runs.
     */
    private static ViewPager mPager;
    /**
     * Set in onCreate to the Wapp directory path plus a trailing slash; until then it is null, and
     * createFileFolder would throw NullPointerException from new File(null).
     */
    public static String SaveFilePath;
    private FrameLayout adContainerView;
    private AdView adView;
    public Toolbar Toolbar;
    private String URI = "";
    /**
     * Index into the filtered WappStatus list, not into Constant.WappData.
     */
    private int position = 0;
    public ArrayList<WhatsappStatusModel> WappStatus = new ArrayList<>();

    /**
     * Must run after setContentView, because it looks up the container in the inflated layout; the
     * AdView is attached first and then sized and requested by loadBanner.
     */
    private void LoadAds() {
        MobileAds.initialize(this);
        this.adContainerView = (FrameLayout) findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.ad_banner_id));
        this.adContainerView.addView(this.adView);
        loadBanner();
    }

    /**
     * mkdirs also creates any missing parent directories, and the exists check makes repeat calls
     * do nothing.
     */
    public static void createFileFolder() {
        if (!new File(SaveFilePath).exists()) {
            new File(SaveFilePath).mkdirs();
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at density
     * 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    private void loadBanner() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Registers a device ID so that this device is served test ads.
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    /**
     * When showFullScreenAd reports that an interstitial is showing, finishing waits for
     * onAdClosed; otherwise the activity finishes at once.
     */
    public void onBackPressed() {
        if (ads.showFullScreenAd(this, true)) {
            ads.googleInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    PreviewActivity.this.finish();
                    ads.showFullScreenAd(PreviewActivity.this, false);
                }
            });
        } else {
            finish();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        ads.showFullScreenAd(this, false);
        this.Toolbar = (Toolbar) findViewById(R.id.toolbar);
        Toolbar toolbar = this.Toolbar;
        if (toolbar != null) {
            toolbar.setTitle("Preview");
            setSupportActionBar(this.Toolbar);
        }
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        mPager = (ViewPager) findViewById(R.id.vpPager);
        this.position = getIntent().getIntExtra("pos", 0);
        // Null entries are skipped, so the start position moves back for each one before it
        for (int i2 = 0; i2 < Constant.WappData.size(); i2++) {
            if (Constant.WappData.get(i2) != null) {
                this.WappStatus.add(Constant.WappData.get(i2));
            } else if (i2 < getIntent().getIntExtra("pos", 0)) {
                this.position--;
            }
        }
        mPager.setAdapter(new previewPagerAdapter(this, this.WappStatus));
        // The path ends with a slash.
        SaveFilePath = Constant.GetWappDIR(this).getAbsolutePath() + "/";
        this.URI = getIntent().getStringExtra("uri");
        // All three callbacks are empty, so changing pages triggers nothing here.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float f, int i2) {
            }

            public void onPageSelected(int i) {
            }
        });
        // Runs after setAdapter, since the pager has no pages to select before an adapter is set.
        mPager.setCurrentItem(this.position);
        LoadAds();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Routes the up arrow through onBackPressed so that it gets the same interstitial handling
        // as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
