/*
 * Serves as the entry screen: it asks for external-storage write permission and offers a Continue
 * button that leads to StartActivity, alongside an adaptive banner and a native ad. onCreate
 * requests the permission if it is missing, wires the button, configures an AppUpdater dialog and
 * finally calls LoadAds. LoadAds builds the banner through loadBanner and getAdSize, then an
 * AdLoader whose listener swaps each loaded native ad into the placeholder. Back opens an exit
 * confirmation with its own native ad slot, and confirming starts ExitActivity and finishes. The
 * button is disabled on tap and re-enabled in onResume.
 */
package videoapp.hd.videoplayer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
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

import common.util.AppUtils;

import videoapp.hd.videoplayer.ads.ads;

public class WelcomeActivity extends AppCompatActivity  {
    /**
     * Request code passed to requestPermissions; it identifies this request in the permission
     * result.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private Button btnContinue;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Native ad currently displayed, kept so it can be destroyed when a newer one arrives.
     */
    private UnifiedNativeAd nativeAd;

    @Override
    public void onBackPressed() {
        Exit();
    }

    /**
     * Builds and shows the exit dialog, then loads a native ad into a placeholder inside it.
     */
    private void Exit()
    {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.exit_title);
        builder.customView(R.layout.exit_dialog, true);
        builder.positiveText(R.string.yes);
        // Confirming starts ExitActivity and finishes this screen. The negative button has no
        // callback set, so it only closes the dialog.
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                Intent intent = new Intent(WelcomeActivity.this, ExitActivity.class);
                startActivity(intent);
                finish();
            }
        });
        MaterialDialog materialDialog = builder.negativeText(R.string.no).show();

        // The lookup is on the shown dialog rather than the activity, because the placeholder
        // belongs to the exit_dialog custom view.
        FrameLayout fl_adplaceholder = (FrameLayout) materialDialog.findViewById(R.id.fl_adplaceholder);

        ads.showGoogleNativeAds(this, fl_adplaceholder, true);
    }

    /**
     * Runs after setContentView: the banner is requested first, then the native ad loader is built
     * and started.
     */
    private void LoadAds()
    {
        MobileAds.initialize(this);

        adContainerView = findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);

        adView = new AdView(WelcomeActivity.this);
        adView.setAdUnitId(getString(R.string.ad_banner_id));
        adContainerView.addView(adView);

        loadBanner();

        String admobNativeAdsId = getString(R.string.ad_native_id);

        // Build the native ad loader
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, admobNativeAdsId);

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Destroy the previously shown native ad
                if (nativeAd != null) {
                    // The old ad is destroyed before the new one replaces it, so only one native
                    // ad is held at a time.
                    UnifiedNativeAd previousAd = nativeAd;
                    try {
                        // The constant-false throw never runs; it only gives the compiler a
                        // RemoteException source so the catch clause compiles. The same pattern
                        // wraps each builder call below.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        previousAd.destroy();
                    } catch (RemoteException exception) {
                        Log.w("WelcomeActivity", "", exception);
                    }
                }

                nativeAd = unifiedNativeAd;

                // This is the activity's own placeholder, found by the same id the exit dialog
                // uses for its slot.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);

                // Inflated with no parent because the view is added to the frame by hand below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);

                ads.populateUnifiedNativeAdView(unifiedNativeAd, adView);

                // Clearing first keeps a single ad view in the frame when ads arrive more than
                // once.
                frameLayout.removeAllViews();

                frameLayout.addView(adView);
            }
        };

        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.forUnifiedNativeAd(nativeAdListener);
        } catch (RemoteException exception) {
            Log.w("WelcomeActivity", "Failed to add google native ad listener", exception);
        }

        AdLoader adLoader = null;
        // Default video options, attached through NativeAdOptions to the requests this loader
        // makes.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();

        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.withNativeAdOptions(adOptions);
        } catch (RemoteException exception) {
            Log.w("WelcomeActivity", "Failed to specify native ad options", exception);
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Load failures are ignored
            }
        };

        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.withAdListener(adListener);
        } catch (RemoteException exception) {
            Log.w("WelcomeActivity", "Failed to set AdListener.", exception);
        }

        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = loaderBuilder.build();
        } catch (RemoteException exception) {
            Log.w("WelcomeActivity", "Failed to build AdLoader.", exception);
        }

        // A fresh request with default settings for the native loader.
        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.a(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(display);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp, truncated: 720 px at density 2.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(WelcomeActivity.this, adWidth);
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {

        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Optionally populate the ad request builder.
        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = adRequestBuilder.build();

        // Sized from the current orientation's width and set on the view before the load call
        // below.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.a(adRequest);
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted, checked against the application context.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        // The request is asynchronous: the system dialog appears while onCreate continues, so the
        // rest of setup does not wait for the answer.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        boolean permissionAccepted = checkPermission();

        if(!permissionAccepted)
        {
            requestPermission();
        }

        // Calls showFullScreenAd with false on entry, the same call VideosActivity makes.
        ads.showFullScreenAd(WelcomeActivity.this,false);

        btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled at once so repeated taps cannot start StartActivity twice; onResume
                // turns it back on.
                btnContinue.setEnabled(false);
                // When showFullScreenAd with true returns true, StartActivity opens only after the
                // interstitial closes, and showFullScreenAd with false is then called again;
                // otherwise StartActivity opens directly. Neither path finishes this screen, so
                // back from StartActivity returns here.
                if(ads.showFullScreenAd(WelcomeActivity.this,true)) {
                    ads.googleInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            Intent intent = new Intent(WelcomeActivity.this, StartActivity.class);
                            startActivity(intent);

                            ads.showFullScreenAd(WelcomeActivity.this, false);
                        }
                    });
                }
                else
                {
                    Intent intent = new Intent(WelcomeActivity.this, StartActivity.class);
                    startActivity(intent);
                }
            }
        });

        // For Google Play Store
        AppUpdater rate_dialog = new AppUpdater(this);
        // Configured to compare against the Google Play listing and to report through a dialog.
        rate_dialog.setUpdateFrom(UpdateFrom.GOOGLE_PLAY);
        rate_dialog.setDisplay(com.github.javiersantos.appupdater.enums.Display.DIALOG);
        rate_dialog.c();

        // Ads are loaded last, after the button and the updater are set up.
        LoadAds();
    }

    @Override
    public void onResume() {
        // Any exception from re-enabling the button is swallowed, and super.onResume runs
        // afterwards either way.
        try {
            btnContinue.setEnabled(true);
        } catch (Exception ex) {

        }
        super.onResume();
    }
}
