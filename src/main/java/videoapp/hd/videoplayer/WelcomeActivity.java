package videoapp.hd.videoplayer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import c.b.a.g;
import c.i.b.c.a.d;
import c.i.b.c.a.e;
import c.i.b.c.a.f;
import c.i.b.c.a.h;
import c.i.b.c.a.t_2;
import c.i.b.c.a.w.c_2;
import c.i.b.c.a.w.j_2;
import c.i.b.c.f.a.ci2;
import c.i.b.c.f.a.gb;
import c.i.b.c.f.a.h5;
import c.i.b.c.f.a.mh2;
import c.i.b.c.f.a.mi2;
import c.i.b.c.f.a.p2;
import c.i.b.c.f.a.qi2;
import c.i.b.c.f.a.x4;
import c.i.b.c.f.a.yi2;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import l.b.c.i;

import videoapp.hd.videoplayer.ads.ads;

/**
 * Welcome screen. It asks for storage permission, opens StartActivity from the continue button,
 * shows a rate dialog and a banner, and loads a native ad.
 */
public class WelcomeActivity extends i  {
    private static final int PERMISSION_REQUEST_CODE = 200;
    private Button btnContinue;
    private FrameLayout adContainerView;
    private h adView;
    private j_2 nativeAd;

    @Override
    public void onBackPressed() {
        Exit();
    }

    /**
     * On "yes", opens ExitActivity and finishes this activity. The "no" button gets no handler
     * here.
     */
    private void Exit()
    {
        g.a builder = new g.a(this);
        builder.g(R.string.exit_title);
        builder.b(R.layout.exit_dialog, true);
        builder.e(R.string.yes);
        builder.t = new g.e() {
            @Override
            public void onClick(g dialog, c.b.a.b which) {

                Intent intent = new Intent(WelcomeActivity.this, ExitActivity.class);
                startActivity(intent);
                finish();
            }
        };
        g materialDialog = builder.d(R.string.no).f();

        // The placeholder is looked up on the built dialog, so it must come from the exit_dialog
        // layout.
        FrameLayout fl_adplaceholder = (FrameLayout) materialDialog.findViewById(R.id.fl_adplaceholder);

        ads.showGoogleNativeAds(this, fl_adplaceholder, true);
    }

    private void LoadAds()
    {
        c.i.b.b.c2.g.s(this);

        adContainerView = findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);

        adView = new h(WelcomeActivity.this);
        adView.setAdUnitId(getString(R.string.ad_banner_id));
        adContainerView.addView(adView);

        loadBanner();

        String admobNativeAdsId = getString(R.string.ad_native_id);

        // Build the native ad loader
        c.i.b.c.c.j_2.p(this, "context cannot be null");
        ci2 clientFactory = qi2.j.b;
        gb adapterFactory = new gb();
        yi2 loaderBuilder = (yi2) new mi2(clientFactory, this, admobNativeAdsId, adapterFactory).b(this, false);

        j_2.a nativeAdListener = new j_2.a() {
            @Override
            public void onUnifiedNativeAdLoaded(j_2 unifiedNativeAd) {

                // Destroy the previously shown native ad
                if (nativeAd != null) {
                    x4 previousAd = (x4) nativeAd;
                    try {
                        // The never-taken throw makes the RemoteException catch legal Java. The
                        // same pattern recurs below.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        previousAd.a.destroy();
                    } catch (RemoteException exception) {
                        c.i.b.c.c.j_2.i2("", exception);
                    }
                }

                nativeAd = unifiedNativeAd;

                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);

                ads.populateUnifiedNativeAdView(unifiedNativeAd, adView);

                // Clearing first keeps at most one native ad view in the placeholder when ads
                // reload.
                frameLayout.removeAllViews();

                frameLayout.addView(adView);
            }
        };

        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.l2(new h5(nativeAdListener));
        } catch (RemoteException exception) {
            c.i.b.c.c.j_2.m2("Failed to add google native ad listener", exception);
        }

        t_2.a videoOptionsBuilder = new t_2.a();
        d adLoader = null;
        t_2 videoOptions = new t_2(videoOptionsBuilder, null);
        c_2.a adOptionsBuilder = new c_2.a();
        adOptionsBuilder.d = videoOptions;
        c_2 adOptions = adOptionsBuilder.a();

        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.H3(new p2(adOptions));
        } catch (RemoteException exception) {
            c.i.b.c.c.j_2.m2("Failed to specify native ad options", exception);
        }

        c.i.b.c.a.c_2 adListener = new c.i.b.c.a.c_2() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Load failures are ignored
            }
        };

        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.i2(new mh2(adListener));
        } catch (RemoteException exception) {
            c.i.b.c.c.j_2.m2("Failed to set AdListener.", exception);
        }

        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new d(this, loaderBuilder.y3());
        } catch (RemoteException exception) {
            c.i.b.c.c.j_2.i2("Failed to build AdLoader.", exception);
        }

        e.a adRequestBuilder = new e.a();

        e adRequest = adRequestBuilder.b();
        adLoader.a(adRequest);
    }

    private f getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = c.d.a.a.a.P(display);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width is in dp and truncated. For example, 720 px at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        return f.a(WelcomeActivity.this, adWidth);
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {

        // Create an ad request.
        e.a adRequestBuilder = new e.a();

        // Optionally populate the ad request builder.
        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        e adRequest = adRequestBuilder.b();

        f adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.a(adRequest);
    }

    private boolean checkPermission() {
        int result = l.i.d.a.a(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        // Only an exact PERMISSION_GRANTED result counts as granted.
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        l.i.c.a.c(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        boolean permissionAccepted = checkPermission();

        // The request does not block. onCreate carries on before the user answers.
        if(!permissionAccepted)
        {
            requestPermission();
        }

        ads.showFullScreenAd(WelcomeActivity.this,false);

        btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled to stop repeated taps while the ad or StartActivity opens. onResume
                // enables it again.
                btnContinue.setEnabled(false);
                // With an interstitial shown, StartActivity opens only after the ad closes.
                if(ads.showFullScreenAd(WelcomeActivity.this,true)) {
                    ads.googleInterstitialAd.c(new c.i.b.c.a.c_2() {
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
        c.h.b.a.a rate_dialog = new c.h.b.a.a(this);
        rate_dialog.d_3 = c.h.b.a.l.d.GOOGLE_PLAY;
        rate_dialog.c_4 = c.h.b.a.l.b.DIALOG;
        rate_dialog.c();

        LoadAds();
    }

    @Override
    public void onResume() {
        // Any exception from re-enabling the button is swallowed, and super.onResume still runs.
        try {
            btnContinue.setEnabled(true);
        } catch (Exception ex) {

        }
        super.onResume();
    }
}
