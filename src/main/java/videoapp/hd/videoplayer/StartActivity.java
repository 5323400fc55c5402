/*
 * Entry menu with two image buttons that both open MainActivity and differ only in the
 * Constant.CurrentPage value they set, 0 for btnStart and 1 for btnplay. Each tap disables its
 * button, and when an interstitial shows, the launch waits for it to close; onResume enables both
 * buttons again. LoadAds attaches an adaptive banner and builds an AdLoader whose native ad
 * replaces the content of fl_adplaceholder. The current ad is kept in nativeAd so it can be
 * destroyed when a newer one arrives or in onDestroy.
 */
package videoapp.hd.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Objects;

import common.util.AppUtils;

import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;

public class StartActivity extends AppCompatActivity {
    private FrameLayout adContainerView;
    private AdView adView;
    private ImageView btnStart;
    private ImageView btnplay;
    /**
     * Owned by this activity: destroyed when a newer ad replaces it and in onDestroy.
     */
    private UnifiedNativeAd nativeAd;

    private void LoadAds() {
        MobileAds.initialize(this);
        this.adContainerView = (FrameLayout) findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.ad_banner_id));
        this.adContainerView.addView(this.adView);
        loadBanner();
        // Native ad shown in the placeholder; a previously loaded one is destroyed first
        String string = getString(R.string.ad_native_id);
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, string);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // The previous ad is destroyed before the new one is stored, so at most one stays
            // alive.
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                if (StartActivity.this.nativeAd != null) {
                    UnifiedNativeAd previousAd = StartActivity.this.nativeAd;
                    Objects.requireNonNull(previousAd);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        previousAd.destroy();
                    } catch (RemoteException e) {
                        Log.w("StartActivity", "", e);
                    }
                }
                StartActivity.this.nativeAd = nativeAd;
                FrameLayout frameLayout = (FrameLayout) StartActivity.this.findViewById(R.id.fl_adplaceholder);
                // Inflated without a parent; removeAllViews then clears any older ad view before
                // the new one is added.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) StartActivity.this.getLayoutInflater().inflate(R.layout.ad_unified, null);
                ads.populateUnifiedNativeAdView(nativeAd, unifiedNativeAdView);
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);
            }
        };
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.forUnifiedNativeAd(adLoadedListener);
        } catch (RemoteException e) {
            Log.w("StartActivity", "Failed to add google native ad listener", e);
        }
        // Default video options are passed so that video native ads are accepted with standard
        // playback.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = adOptionsBuilder.build();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.withNativeAdOptions(nativeAdOptions);
        } catch (RemoteException e) {
            Log.w("StartActivity", "Failed to specify native ad options", e);
        }
        AdListener adListener = new AdListener() {
            // Load failures are ignored, and the placeholder keeps its earlier content.
            public void onAdFailedToLoad(int i) {
            }
        };
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.withAdListener(adListener);
        } catch (RemoteException e) {
            Log.w("StartActivity", "Failed to set AdListener.", e);
        }
        AdLoader adLoader = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = loaderBuilder.build();
        } catch (RemoteException e) {
            Log.w("StartActivity", "Failed to build AdLoader.", e);
        }
        // Unlike the banner, this request registers no test device.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    private void loadBanner() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.a(adRequest);
    }

    public void onBackPressed() {
        if (ads.showFullScreenAd(this, true)) {
            ads.googleInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    StartActivity.this.finish();
                    ads.showFullScreenAd(StartActivity.this, false);
                }
            });
        } else {
            finish();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        ads.showFullScreenAd(this, false);
        this.btnplay = (ImageView) findViewById(R.id.btnplay);
        this.btnStart = (ImageView) findViewById(R.id.btnStart);
        this.btnStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stays disabled until onResume, which prevents a second tap from launching
                // MainActivity twice.
                StartActivity.this.btnStart.setEnabled(false);
                if (ads.showFullScreenAd(StartActivity.this, true)) {
                    ads.googleInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            // btnStart sets the page only at launch time, either after the ad
                            // closes or on the direct path below.
                            Constant.CurrentPage = 0;
                            StartActivity.this.startActivity(new Intent(StartActivity.this, MainActivity.class));
                            ads.showFullScreenAd(StartActivity.this, false);
                        }
                    });
                    return;
                }
                Constant.CurrentPage = 0;
                StartActivity.this.startActivity(new Intent(StartActivity.this, MainActivity.class));
            }
        });
        this.btnplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // btnplay sets the page before any ad shows, so the value is already in place when
                // MainActivity starts.
                Constant.CurrentPage = 1;
                StartActivity.this.btnplay.setEnabled(false);
                if (ads.showFullScreenAd(StartActivity.this, true)) {
                    ads.googleInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            StartActivity.this.startActivity(new Intent(StartActivity.this, MainActivity.class));
                            ads.showFullScreenAd(StartActivity.this, false);
                        }
                    });
                } else {
                    StartActivity.this.startActivity(new Intent(StartActivity.this, MainActivity.class));
                }
            }
        });
        LoadAds();
    }

    /**
     * Enables both buttons on every return to this screen, undoing the disable done at tap time.
     */
    public void onResume() {
        try {
            this.btnplay.setEnabled(true);
            this.btnStart.setEnabled(true);
        } catch (Exception ignored) {
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the native ad held in nativeAd; it is null if no ad ever loaded.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }
}
