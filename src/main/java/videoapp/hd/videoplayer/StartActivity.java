package videoapp.hd.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.i.b.b.c2.g;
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

import java.util.Objects;

import l.b.c.i;

import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;

public class StartActivity extends i {
    private FrameLayout adContainerView;
    private h adView;
    private ImageView btnStart;
    private ImageView btnplay;
    private j_2 nativeAd;

    private void LoadAds() {
        g.s(this);
        this.adContainerView = (FrameLayout) findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);
        this.adView = new h(this);
        this.adView.setAdUnitId(getString(R.string.ad_banner_id));
        this.adContainerView.addView(this.adView);
        loadBanner();
        // Native ad shown in the placeholder; a previously loaded one is destroyed first
        String string = getString(R.string.ad_native_id);
        c.i.b.c.c.j_2.p(this, "context cannot be null");
        ci2 adFactory = qi2.j.b;
        gb adapterCreator = new gb();
        Objects.requireNonNull(adFactory);
        yi2 loaderBuilder = (yi2) new mi2(adFactory, this, string, adapterCreator).b(this, false);
        j_2.a adLoadedListener = new j_2.a() {
            public void onUnifiedNativeAdLoaded(j_2 nativeAd) {
                if (StartActivity.this.nativeAd != null) {
                    x4 previousAd = (x4) StartActivity.this.nativeAd;
                    Objects.requireNonNull(previousAd);
                    try {
                        previousAd.a.destroy();
                    } catch (RemoteException e) {
                        c.i.b.c.c.j_2.i2("", e);
                    }
                }
                StartActivity.this.nativeAd = nativeAd;
                FrameLayout frameLayout = (FrameLayout) StartActivity.this.findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) StartActivity.this.getLayoutInflater().inflate(R.layout.ad_unified, null);
                ads.populateUnifiedNativeAdView(nativeAd, unifiedNativeAdView);
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);
            }
        };
        try {
            loaderBuilder.l2(new h5(adLoadedListener));
        } catch (RemoteException e) {
            c.i.b.c.c.j_2.m2("Failed to add google native ad listener", e);
        }
        t_2.a builder = new t_2.a();
        t_2 videoOptions = new t_2(builder, null);
        c_2.a adOptionsBuilder = new c_2.a();
        adOptionsBuilder.d = videoOptions;
        c_2 nativeAdOptions = adOptionsBuilder.a();
        try {
            loaderBuilder.H3(new p2(nativeAdOptions));
        } catch (RemoteException e) {
            c.i.b.c.c.j_2.m2("Failed to specify native ad options", e);
        }
        c.i.b.c.a.c_2 adListener = new c.i.b.c.a.c_2() {
            public void onAdFailedToLoad(int i) {
            }
        };
        try {
            loaderBuilder.i2(new mh2(adListener));
        } catch (RemoteException e) {
            c.i.b.c.c.j_2.m2("Failed to set AdListener.", e);
        }
        d adLoader = null;
        try {
            adLoader = new d(this, loaderBuilder.y3());
        } catch (RemoteException e) {
            c.i.b.c.c.j_2.i2("Failed to build AdLoader.", e);
        }
        adLoader.a(new e.a().b());
    }

    private f getAdSize() {
        DisplayMetrics displayMetrics = c.d.a.a.a.P(getWindowManager().getDefaultDisplay());
        return f.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    private void loadBanner() {
        e.a adRequestBuilder = new e.a();
        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        e adRequest = adRequestBuilder.b();
        f adSize = getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.a(adRequest);
    }

    public void onBackPressed() {
        if (ads.showFullScreenAd(this, true)) {
            ads.googleInterstitialAd.c(new c.i.b.c.a.c_2() {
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
                StartActivity.this.btnStart.setEnabled(false);
                if (ads.showFullScreenAd(StartActivity.this, true)) {
                    ads.googleInterstitialAd.c(new c.i.b.c.a.c_2() {
                        public void onAdClosed() {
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
                Constant.CurrentPage = 1;
                StartActivity.this.btnplay.setEnabled(false);
                if (ads.showFullScreenAd(StartActivity.this, true)) {
                    ads.googleInterstitialAd.c(new c.i.b.c.a.c_2() {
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

    public void onResume() {
        try {
            this.btnplay.setEnabled(true);
            this.btnStart.setEnabled(true);
        } catch (Exception ignored) {
        }
        super.onResume();
    }
}
