/*
 * Gates the vault screen behind a recovery email and a 4-digit passcode, both kept in SharePrefs.
 * On first use it shows an email form, and a valid address sets the ISEMAIL flag, stores the
 * address and reveals the passcode view. If no passcode is stored, the view records a new one;
 * otherwise it checks input against the stored one. Either success opens MediaVaultActivity and
 * finishes this screen. Banner, native and interstitial ads are loaded alongside, and back may
 * wait for an interstitial to close.
 */
package videoapp.hd.videoplayer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.hanks.passcodeview.PasscodeView;

import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.pref.SharePrefs;

public class MediaVaultPinActivity extends AppCompatActivity {


    public EditText etEmail;
    public Button btnContinue;
    /**
     * onCreate makes only one of lySetEmail and lyPasscode visible, chosen by the ISEMAIL flag;
     * the continue button later swaps them.
     */
    public android.widget.RelativeLayout lySetEmail;
    public LinearLayout lyPasscode;

    private com.google.android.gms.ads.AdView mAdView;



    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Needs the content view set first; the banner AdView is created in code and added to
     * ad_view_container before loading.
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

        // True defers finishing to the interstitial's onAdClosed; false finishes immediately.
        if (ads.showFullScreenAd(this,true)) {
            ads.googleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();

                    ads.showFullScreenAd(MediaVaultPinActivity.this, false);
                }
            });
        } else {
            finish();
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lays the content out behind the status bar, which the next line makes transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_media_vault_pin);
        ads.showFullScreenAd(this, false);

        // The native ad is placed in fl_adplaceholder of this layout, which requires
        // setContentView above.
        ads.showGoogleNativeAds(this, (FrameLayout) findViewById(R.id.fl_adplaceholder), true);
        LoadAds();

        PasscodeView passcodeView = (PasscodeView) findViewById(R.id.pswdPin);
        lySetEmail = (RelativeLayout) findViewById(R.id.lySetEmail);
        lyPasscode = (LinearLayout) findViewById(R.id.lyPasscode);
        etEmail = (EditText) findViewById(R.id.etEmail);
        btnContinue = (Button) findViewById(R.id.btnContinue);
        // A stored ISEMAIL flag skips the email form on later visits.
        if (SharePrefs.getInstance(this).getBoolean(SharePrefs.ISEMAIL)) {
            lyPasscode.setVisibility(View.VISIBLE);
        } else {
            lySetEmail.setVisibility(View.VISIBLE);
        }
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input gets its own message before the pattern check. An input without an
                // @, for example, passes this test, fails isValidEmail and gets the valid-email
                // message.
                if (etEmail.getText().toString().isEmpty()) {
                    etEmail.setError(getString(R.string.need_to_fill_email));
                    etEmail.requestFocus();
                } else if (!isValidEmail(etEmail.getText().toString())) {
                    etEmail.setError(getString(R.string.need_to_fill_valid_email));
                etEmail.requestFocus();
                } else {
                    // On later visits only the flag is read here; RECOVERYEMAIL holds the typed
                    // address.
                    SharePrefs.getInstance(MediaVaultPinActivity.this).putBoolean(SharePrefs.ISEMAIL, Boolean.valueOf(true));
                    lyPasscode.setVisibility(View.VISIBLE);
                    lySetEmail.setVisibility(View.GONE);
                    SharePrefs.getInstance(MediaVaultPinActivity.this).putString(SharePrefs.RECOVERYEMAIL, etEmail.getText().toString());
                }
            }
        });
        if (!SharePrefs.getInstance(this).getBoolean(SharePrefs.ISPASSCODESET)) {
            // no passcode stored yet: the view sets a new one
            passcodeView.setPasscodeType(0);passcodeView.setPasscodeLength(4);
            PasscodeView.PasscodeViewListener setListener = new PasscodeView.PasscodeViewListener() {

                public void onFail() {
                    Toast.makeText(MediaVaultPinActivity.this, R.string.enter_valid_passcode, Toast.LENGTH_SHORT).show();
                }

                // Stores the entered passcode and sets ISPASSCODESET, so the next launch takes the
                // checking branch below.
                public void onSuccess(String str) {
                    SharePrefs.getInstance(MediaVaultPinActivity.this).putString(SharePrefs.PASSCODE, str);
                    SharePrefs.getInstance(MediaVaultPinActivity.this).putBoolean(SharePrefs.ISPASSCODESET, Boolean.valueOf(true));
                    startActivity(new Intent(MediaVaultPinActivity.this, MediaVaultActivity.class));
                    finish();
                }
            };
            passcodeView.setListener(setListener);
        } else {
            // passcode stored: the view checks the input against it
            passcodeView.setPasscodeType(1);passcodeView.setPasscodeLength(4);
            // Read from SharePrefs each time the screen is created, so the passcode saved by the
            // setting branch is the one checked.
            passcodeView.setLocalPasscode(SharePrefs.getInstance(this).getString(SharePrefs.PASSCODE));
            PasscodeView.PasscodeViewListener checkListener = new PasscodeView.PasscodeViewListener() {

                public void onFail() {
                    Toast.makeText(MediaVaultPinActivity.this.getApplication(), R.string.wrong, Toast.LENGTH_SHORT).show();
                }

                public void onSuccess(String str) {
                    // Compares with the stored passcode once more before opening the vault; on a
                    // mismatch nothing happens and the screen stays.
                    if (SharePrefs.getInstance(MediaVaultPinActivity.this).getString(SharePrefs.PASSCODE).equals(str)) {
                        startActivity(new Intent(MediaVaultPinActivity.this, MediaVaultActivity.class));
                        finish();
                    }
                }
            };
            passcodeView.setListener(checkListener);
        }


    }

    /**
     * Null or empty input returns false before the matcher runs; otherwise the whole string must
     * match Patterns.EMAIL_ADDRESS, not just a part of it.
     */
    public static boolean isValidEmail(CharSequence str) {
        return !TextUtils.isEmpty(str) && Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive banner; for example, 720 px at density 2.0 gives
        // 360.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {




        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();

        builder.addTestDevice("YOUR_TEST_DEVICE_ID");

        AdRequest adRequest = builder.build();
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }
}
