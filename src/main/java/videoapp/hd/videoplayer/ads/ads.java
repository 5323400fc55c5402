package videoapp.hd.videoplayer.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import videoapp.hd.videoplayer.R;

/**
 * The app's ads: one interstitial kept loaded between screens, and native ads filled into a frame.
 */
public class ads {
    private static final String LOG_TAG = "ads";

    /** The interstitial being loaded or held; a caller that got true from showFullScreenAd sets its listener. */
    public static InterstitialAd googleInterstitialAd;

    private static UnifiedNativeAd nativeAd;

    /**
     * With show true and an interstitial loaded, shows it and returns true: the caller goes on from
     * the listener it sets on googleInterstitialAd. Otherwise starts loading one for a later call
     * (unless one is loading) and returns false: the caller goes on at once.
     */
    public static boolean showFullScreenAd(Activity activity, boolean show) {
        if (show && googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
            googleInterstitialAd.show();
            return true;
        }
        if (googleInterstitialAd == null || !(googleInterstitialAd.isLoaded() || googleInterstitialAd.isLoading())) {
            googleInterstitialAd = new InterstitialAd(activity);
            googleInterstitialAd.setAdUnitId(activity.getString(R.string.ad_interstitial_id));
            googleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.d(LOG_TAG, "interstitial not loaded: " + error.getMessage());
                }
            });
            googleInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        return false;
    }

    /**
     * Loads a native ad; when it arrives (and show is true) it replaces what the frame holds.
     * Without an ad the frame stays as it is.
     */
    public static void showGoogleNativeAds(final Context context, final FrameLayout frame, final boolean show) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.ad_native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                                .inflate(R.layout.ad_unified, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        if (show) {
                            frame.removeAllViews();
                            frame.addView(adView);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d(LOG_TAG, "native ad not loaded: " + error.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Puts the ad's headline, body and call to action into the views of an ad_unified layout. */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.setNativeAd(nativeAd);
    }
}
