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

import androidx.appcompat.widget.Toolbar;

import c.b.a.g;
import c.i.b.c.a.c_2;
import c.i.b.c.a.e;
import c.i.b.c.a.h;
import c.i.b.c.a.w.j_2;

import com.hanks.passcodeview.PasscodeView;

import java.security.SecureRandom;
import java.util.Objects;

import l.b.c.i;

import q.d;
import q.f;
import q.z;

import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.network.ApiClient;
import videoapp.hd.videoplayer.network.ApiInterface;
import videoapp.hd.videoplayer.network.model.MailSendResponse;
import videoapp.hd.videoplayer.pref.SharePrefs;

public class RecoverPINActivity extends i {
    public Toolbar Toolbar;
    private FrameLayout adContainerView;
    private h adView;
    private ApiInterface apiInterface;
    public Button btnContinue;
    public EditText etEmail;
    public EditText etOtp;
    public LinearLayout lyEmail;
    public LinearLayout lyPasscode;
    private h mAdView;
    public g materialDialog;
    private j_2 nativeAd;
    private j_2 nativeAddialog;
    public String OTP = "";
    public PasscodeView passcodeView;

    private void LoadAds() {
        c.i.b.b.c2.g.s(this);
        this.adContainerView = (FrameLayout) findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);
        this.adView = new h(this);
        this.adView.setAdUnitId(getString(R.string.ad_banner_id));
        this.adContainerView.addView(this.adView);
        loadBanner();
    }

    private void SendOTP() {
        ShowLoading();
        this.apiInterface.SendEmail(c.d.a.a.a.A("").append(this.etEmail.getText().toString()).toString(), c.d.a.a.a.A("").append(this.OTP).toString()).s(new f<MailSendResponse>() {
            public void onFailure(d<MailSendResponse> call, Throwable th) {
                RecoverPINActivity.this.materialDialog.dismiss();
                Toast.makeText(RecoverPINActivity.this, c.d.a.a.a.A("").append(th.getLocalizedMessage()).toString(), 0).show();
            }

            public void onResponse(d<MailSendResponse> call, z<MailSendResponse> response) {
                if (response.b != null) {
                    try {
                        if (response.b.getRdata().intValue() == 1) {
                            Toast.makeText(RecoverPINActivity.this, "OTP sent to your email. Please check your inbox.", 0).show();
                        } else {
                            Toast.makeText(RecoverPINActivity.this, "Fail to Send OTP", 0).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RecoverPINActivity.this.materialDialog.dismiss();
                    return;
                }
                Toast.makeText(RecoverPINActivity.this, "Fail to Send OTP", 0).show();
                RecoverPINActivity.this.materialDialog.dismiss();
            }
        });
    }

    private void ShowLoading() {
        g.a materialDialogBuilder = new g.a(this);
        materialDialogBuilder.b(R.layout.loading_dialog, true);
        this.materialDialog = materialDialogBuilder.f();
        ads.showGoogleNativeAds(this, (FrameLayout) this.materialDialog.findViewById(R.id.fl_adplaceholder), true);
    }

    private c.i.b.c.a.f getAdSize() {
        DisplayMetrics displayMetrics = c.d.a.a.a.P(getWindowManager().getDefaultDisplay());
        return c.i.b.c.a.f.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    private void loadBanner() {
        e.a adRequestBuilder = new e.a();
        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        e adRequest = adRequestBuilder.b();
        c.i.b.c.a.f adSize = getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.a(adRequest);
    }

    public void onBackPressed() {
        if (ads.showFullScreenAd(this, true)) {
            ads.googleInterstitialAd.c(new c_2() {
                public void onAdClosed() {
                    RecoverPINActivity.this.finish();
                    ads.showFullScreenAd(RecoverPINActivity.this, false);
                }
            });
        } else {
            finish();
        }
    }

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
        l.b.c.a supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        ((l.b.c.a) supportActionBar).o(true);
        this.apiInterface = ApiClient.getClient().b(ApiInterface.class);
        this.lyEmail = (LinearLayout) findViewById(R.id.lyEmail);
        this.lyPasscode = (LinearLayout) findViewById(R.id.lyPasscode);
        this.etEmail = (EditText) findViewById(R.id.etEmail);
        this.etOtp = (EditText) findViewById(R.id.etOtp);
        this.btnContinue = (Button) findViewById(R.id.btnContinue);
        this.passcodeView = (PasscodeView) findViewById(R.id.pswdPin);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lyMainContainer);
        this.etEmail.setText(c.d.a.a.a.A("").append(SharePrefs.getInstance(this).getString(SharePrefs.RECOVERYEMAIL)).toString());
        // Four-digit one-time code mailed to the recovery address
        this.OTP = String.format("%04d", Integer.valueOf(new SecureRandom().nextInt(10000)));
        SendOTP();
        this.btnContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (RecoverPINActivity.this.OTP.length() == 0) {
                    Toast.makeText(RecoverPINActivity.this, R.string.otp_not_sent, 0).show();
                    RecoverPINActivity.this.SendOTP();
                } else if (RecoverPINActivity.this.OTP.equalsIgnoreCase(RecoverPINActivity.this.etOtp.getText().toString())) {
                    Constant.hideKeyboard(RecoverPINActivity.this);
                    Toast.makeText(RecoverPINActivity.this, R.string.otp_verified, 0).show();
                    RecoverPINActivity.this.Toolbar.setVisibility(8);
                    RecoverPINActivity.this.lyPasscode.setVisibility(0);
                    RecoverPINActivity.this.lyEmail.setVisibility(8);
                    PasscodeView passcodeView = RecoverPINActivity.this.passcodeView;
                    passcodeView.J = 0;
                    passcodeView.E = 4;
                    passcodeView.h = new PasscodeView.a() {
                        public void onFail() {
                            Toast.makeText(RecoverPINActivity.this, R.string.enter_valid_passcode, 0).show();
                        }

                        public void onSuccess(String str) {
                            SharePrefs.getInstance(RecoverPINActivity.this).putString(SharePrefs.PASSCODE, str);
                            SharePrefs.getInstance(RecoverPINActivity.this).putBoolean(SharePrefs.ISPASSCODESET, true);
                            RecoverPINActivity.this.finish();
                        }
                    };
                } else {
                    Toast.makeText(RecoverPINActivity.this, R.string.enter_valid_pin, 0).show();
                }
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
