/*
 * Lets a user reset the app passcode after proving access to the recovery email stored in
 * SharePrefs. onCreate creates a four-digit code, and SendOTP mails it to the address through
 * ApiInterface.SendEmail while a loading dialog shows. Every failed send empties OTP. The Continue
 * button works from that shared OTP field: an empty code means send again, a match swaps the email
 * form for a PasscodeView, and a mismatch counts toward wrongOtps. Entering the new four-digit
 * passcode stores it with the ISPASSCODESET flag and closes the activity. Banner and native ads
 * load as well, and back may pass through an interstitial.
 */
package videoapp.hd.videoplayer;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import com.hanks.passcodeview.PasscodeView;

import java.security.SecureRandom;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;
import common.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.network.ApiClient;
import videoapp.hd.videoplayer.network.ApiInterface;
import videoapp.hd.videoplayer.network.model.MailSendResponse;
import videoapp.hd.videoplayer.pref.SharePrefs;

public class RecoverPINActivity extends AppCompatActivity {
    public Toolbar Toolbar;
    private FrameLayout adContainerView;
    private AdView adView;
    private ApiInterface apiInterface;
    public Button btnContinue;
    public EditText etEmail;
    public EditText etOtp;
    public LinearLayout lyEmail;
    public LinearLayout lyPasscode;
    private AdView mAdView;
    /**
     * Created by ShowLoading; every SendOTP outcome dismisses it, so ShowLoading runs before the
     * request is enqueued.
     */
    public MaterialDialog materialDialog;
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAd nativeAddialog;
    /**
     * Empty string means no code is pending, either because a send failed or because too many
     * wrong codes were entered.
     */
    public String OTP = "";
    // Wrong codes entered against the current OTP. At 3 the code is dropped, so Continue mails a fresh one.
    private int wrongOtps;
    public PasscodeView passcodeView;

    private void LoadAds() {
        MobileAds.initialize(this);
        this.adContainerView = (FrameLayout) findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.ad_banner_id));
        this.adContainerView.addView(this.adView);
        loadBanner();
    }

    /**
     * Reads the email field at call time, so a resend goes to whatever address is typed then.
     */
    private void SendOTP() {
        ShowLoading();
        // The call runs asynchronously and Retrofit delivers the callback on the main thread,
        // where touching the toasts and the dialog is allowed.
        this.apiInterface.SendEmail(this.etEmail.getText().toString(), this.OTP).enqueue(new Callback<MailSendResponse>() {
            public void onFailure(Call<MailSendResponse> call, Throwable th) {
                RecoverPINActivity.this.materialDialog.dismiss();
                Toast.makeText(RecoverPINActivity.this, String.valueOf(th.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
                RecoverPINActivity.this.OTP = "";
            }

            public void onResponse(Call<MailSendResponse> call, Response<MailSendResponse> response) {
                if (response.body() != null) {
                    try {
                        // Only an rdata of 1 keeps the code; a null rdata throws on intValue and
                        // ends in the catch below, which counts as a failure.
                        if (response.body().getRdata().intValue() == 1) {
                            Toast.makeText(RecoverPINActivity.this, "OTP sent to your email. Please check your inbox.", 0).show();
                        } else {
                            Toast.makeText(RecoverPINActivity.this, "Fail to Send OTP", 0).show();
                            RecoverPINActivity.this.OTP = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(RecoverPINActivity.this, "Fail to Send OTP", Toast.LENGTH_SHORT).show();
                        RecoverPINActivity.this.OTP = "";
                    }
                    RecoverPINActivity.this.materialDialog.dismiss();
                    return;
                }
                // Reached when the body is null, as Retrofit returns for a non-2xx HTTP status.
                Toast.makeText(RecoverPINActivity.this, "Fail to Send OTP", 0).show();
                RecoverPINActivity.this.OTP = "";
                RecoverPINActivity.this.materialDialog.dismiss();
            }
        });
    }

    /**
     * The native ad is placed inside the dialog's own fl_adplaceholder, so it shows only while the
     * dialog is open.
     */
    private void ShowLoading() {
        MaterialDialog.Builder materialDialogBuilder = new MaterialDialog.Builder(this);
        materialDialogBuilder.customView(R.layout.loading_dialog, true);
        this.materialDialog = materialDialogBuilder.show();
        ads.showGoogleNativeAds(this, (FrameLayout) this.materialDialog.findViewById(R.id.fl_adplaceholder), true);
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
                    RecoverPINActivity.this.finish();
                    ads.showFullScreenAd(RecoverPINActivity.this, false);
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Order matters: apiInterface and etEmail must be set before the first SendOTP call, which
     * reads both.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recover_p_i_n);
        this.Toolbar = (Toolbar) findViewById(R.id.toolbar);
        Toolbar toolbar = this.Toolbar;
        if (toolbar != null) {
            toolbar.setTitle(R.string.recover_PIN);
            setSupportActionBar(this.Toolbar);
        }
        ads.showFullScreenAd(this, false);
        ads.showGoogleNativeAds(this, (FrameLayout) findViewById(R.id.fl_adplaceholder), true);
        LoadAds();
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        this.apiInterface = ApiClient.getClient().create(ApiInterface.class);
        this.lyEmail = (LinearLayout) findViewById(R.id.lyEmail);
        this.lyPasscode = (LinearLayout) findViewById(R.id.lyPasscode);
        this.etEmail = (EditText) findViewById(R.id.etEmail);
        this.etOtp = (EditText) findViewById(R.id.etOtp);
        this.btnContinue = (Button) findViewById(R.id.btnContinue);
        this.passcodeView = (PasscodeView) findViewById(R.id.pswdPin);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lyMainContainer);
        // Prefills the stored recovery address, so the first mail goes there without any input
        // from the user.
        this.etEmail.setText(SharePrefs.getInstance(this).getString(SharePrefs.RECOVERYEMAIL));
        // Four-digit one-time code mailed to the recovery address
        this.OTP = String.format("%04d", Integer.valueOf(new SecureRandom().nextInt(10000)));
        SendOTP();
        this.btnContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no code pending, the tap resets the wrong-code counter, creates a new code
                // and mails it instead of checking input.
                if (RecoverPINActivity.this.OTP.length() == 0) {
                    Toast.makeText(RecoverPINActivity.this, R.string.otp_not_sent, 0).show();
                    RecoverPINActivity.this.wrongOtps = 0;
                    RecoverPINActivity.this.OTP = String.format("%04d", Integer.valueOf(new SecureRandom().nextInt(10000)));
                    RecoverPINActivity.this.SendOTP();
                } else if (RecoverPINActivity.this.OTP.equalsIgnoreCase(RecoverPINActivity.this.etOtp.getText().toString())) {
                    Constant.hideKeyboard(RecoverPINActivity.this);
                    Toast.makeText(RecoverPINActivity.this, R.string.otp_verified, 0).show();
                    // 8 is View.GONE and 0 is View.VISIBLE: the toolbar and the email form are
                    // hidden and the passcode pad is shown.
                    RecoverPINActivity.this.Toolbar.setVisibility(8);
                    RecoverPINActivity.this.lyPasscode.setVisibility(0);
                    RecoverPINActivity.this.lyEmail.setVisibility(8);
                    PasscodeView passcodeView = RecoverPINActivity.this.passcodeView;
                    passcodeView.setPasscodeType(0);
                    passcodeView.setPasscodeLength(4);
                    PasscodeView.PasscodeViewListener listener = new PasscodeView.PasscodeViewListener() {
                        // Toasts the enter-valid-passcode message; nothing is stored.
                        public void onFail() {
                            Toast.makeText(RecoverPINActivity.this, R.string.enter_valid_passcode, 0).show();
                        }

                        // The entered passcode is saved and flagged as set before the activity
                        // closes.
                        public void onSuccess(String str) {
                            SharePrefs.getInstance(RecoverPINActivity.this).putString(SharePrefs.PASSCODE, str);
                            SharePrefs.getInstance(RecoverPINActivity.this).putBoolean(SharePrefs.ISPASSCODESET, true);
                            RecoverPINActivity.this.finish();
                        }
                    };
                    passcodeView.setListener(listener);
                } else {
                    Toast.makeText(RecoverPINActivity.this, R.string.enter_valid_pin, 0).show();
                    // Example: the third mismatch raises wrongOtps to 3 and clears OTP, so the
                    // next tap takes the first branch, resets the count to 0 and mails a new code.
                    if (++RecoverPINActivity.this.wrongOtps == 3) {
                        RecoverPINActivity.this.OTP = "";
                    }
                }
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow goes through the same back handling as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
