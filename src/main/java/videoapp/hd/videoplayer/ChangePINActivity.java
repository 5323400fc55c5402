/*
 * Lets the user create or replace a passcode of length 4 stored in SharePrefs, and the
 * ISPASSCODESET flag decides which flow onCreate builds. The replacement flow chains two
 * PasscodeViews: the listener on pswdPin installs the listener on pswdPin2 only after a successful
 * check. Either flow ends by writing PASSCODE and the flag and then closing the activity. onCreate
 * loads a banner through LoadAds and loadBanner, and back presses go through the shared ads
 * helper.
 */
package videoapp.hd.videoplayer;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.hanks.passcodeview.PasscodeView;

import common.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.pref.SharePrefs;

public class ChangePINActivity extends AppCompatActivity {
    private AdView adView;
    private FrameLayout adContainerView;
    private AdView mAdView;

    /**
     * Order matters: the Mobile Ads SDK is initialised, and the AdView gets its unit id and is
     * added to ad_view_container, before loadBanner sets its size and requests an ad.
     */
    private void LoadAds() {
        MobileAds.initialize(this);
        this.adContainerView = (FrameLayout) findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);
        AdView bannerView = new AdView(this);
        this.adView = bannerView;
        bannerView.setAdUnitId(getString(R.string.ad_banner_id));
        this.adContainerView.addView(this.adView);
        loadBanner();
    }

    /**
     * The adaptive banner width is the screen width in dp, widthPixels / density truncated; for
     * example, 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        DisplayMetrics metrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) metrics.widthPixels) / metrics.density));
    }

    private void loadBanner() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest request = builder.build();
        // The size is set before loadAd because the Mobile Ads SDK needs an AdView to have a size
        // before it loads.
        this.adView.setAdSize(getAdSize());
        this.adView.loadAd(request);
    }

    @Override
    public void onBackPressed() {
        // When showFullScreenAd returns true, finishing waits for the interstitial's onAdClosed;
        // otherwise the activity closes at once.
        if (ads.showFullScreenAd(this, true)) {
            ads.googleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    ChangePINActivity.this.finish();
                    ads.showFullScreenAd(ChangePINActivity.this, false);
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        getWindow().setStatusBarColor(0);
        setContentView((int) R.layout.activity_change_p_i_n);
        ads.showFullScreenAd(this, false);
        LoadAds();
        final PasscodeView passcodeView = (PasscodeView) findViewById(R.id.pswdPin);
        // With no passcode set, the first accepted entry is saved as PASSCODE at once. Otherwise
        // the stored passcode goes to setLocalPasscode() and the old code must succeed before a new one is taken.
        if (!SharePrefs.getInstance(this).getBoolean(SharePrefs.ISPASSCODESET)) {
            passcodeView.setPasscodeType(0);
            passcodeView.setPasscodeLength(4);
            PasscodeView.PasscodeViewListener setListener = new PasscodeView.PasscodeViewListener() {

                @Override
                public void onFail() {
                    // Shown when the view rejects the setup entry; nothing is saved in that case.
                    Toast.makeText(ChangePINActivity.this, (int) R.string.enter_valid_passcode, 0).show();
                }

                @Override
                public void onSuccess(String str) {
                    // PASSCODE is written before ISPASSCODESET is set to true, and later visits
                    // test only the flag to choose the change flow.
                    SharePrefs.getInstance(ChangePINActivity.this).putString(SharePrefs.PASSCODE, str);
                    SharePrefs.getInstance(ChangePINActivity.this).putBoolean(SharePrefs.ISPASSCODESET, true);
                    ChangePINActivity.this.finish();
                }
            };
            passcodeView.setListener(setListener);
            // Returning here stops the change flow below from also being set up on the same view.
            return;
        }
        passcodeView.setPasscodeType(1);
        passcodeView.setPasscodeLength(4);
        // The stored passcode is read once, when the screen is created.
        passcodeView.setLocalPasscode(SharePrefs.getInstance(this).getString(SharePrefs.PASSCODE));
        PasscodeView.PasscodeViewListener oldPinListener = new PasscodeView.PasscodeViewListener() {

            @Override
            public void onFail() {
                // A wrong old code only shows a toast; nothing is stored or closed here.
                Toast.makeText(ChangePINActivity.this.getApplication(), (int) R.string.wrong, 0).show();
            }

            @Override
            public void onSuccess(String str) {
                // Old PIN confirmed: hide it and ask for the new one
                PasscodeView view = (PasscodeView) ChangePINActivity.this.findViewById(R.id.pswdPin2);
                passcodeView.setVisibility(8);
                view.setVisibility(0);
                // The second view uses the same type 0 as the first-time flow, so an accepted
                // entry there becomes the new passcode.
                view.setPasscodeType(0);
                view.setPasscodeLength(4);
                PasscodeView.PasscodeViewListener newPinListener = new PasscodeView.PasscodeViewListener() {

                    @Override
                    public void onFail() {
                        Toast.makeText(ChangePINActivity.this, (int) R.string.enter_valid_passcode, 0).show();
                    }

                    @Override
                    public void onSuccess(String str) {
                        SharePrefs.getInstance(ChangePINActivity.this).putString(SharePrefs.PASSCODE, str);
                        SharePrefs.getInstance(ChangePINActivity.this).putBoolean(SharePrefs.ISPASSCODESET, true);
                        // Unlike the first-time flow, this path shows the pin_changed toast before
                        // closing.
                        Toast.makeText(ChangePINActivity.this, (int) R.string.pin_changed, 0).show();
                        ChangePINActivity.this.finish();
                    }
                };
                view.setListener(newPinListener);
            }
        };
        passcodeView.setListener(oldPinListener);
    }
}
