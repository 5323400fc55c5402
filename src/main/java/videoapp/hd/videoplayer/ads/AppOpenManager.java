/*
 * Shows a full-screen app-open ad each time the app as a whole comes to the foreground, and keeps
 * one loaded ad ready for the next time. The constructor registers the instance for per-activity
 * callbacks and process-level lifecycle events, and reads the ad unit from a string resource.
 * Activity callbacks record the activity to show the ad over. The process ON_START event calls
 * showAdIfAvailable, which shows the cached ad or, if none is cached, starts a load through
 * fetchAd. Dismissing an ad clears the cache and loads a replacement.
 */
package videoapp.hd.videoplayer.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;


import videoapp.hd.videoplayer.R;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static and overwritten by every constructor call; fetchAd reads it each time a load starts.
     */
    private static String AD_UNIT_ID = "";

    /**
     * The single cached ad; null means none is loaded, which is exactly what isAdAvailable
     * reports.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application myApplication;
    /**
     * The activity the ad is shown over, set on each start or resume and cleared when any activity
     * is destroyed.
     */
    private Activity currentActivity;

    /**
     * Static, so it is shared by all instances; it turns true only once an ad is on screen and
     * false again on dismissal.
     */
    private static boolean isShowingAd = false;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AD_UNIT_ID = myApplication.getString(R.string.ad_open_ads);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void fetchAd() {
        // A cached ad makes the call return at once, but a load still in progress does not, so
        // repeated calls before it finishes start further loads.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // Loading completes asynchronously, and the ad becomes available only from
                        // this point.
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // Failure is only logged; the next attempt comes from the next
                        // showAdIfAvailable call that finds no ad.
                        Log.d("AppOpenManager","error in loading");
                    }
                };
        AdRequest request = getAdRequest();
        String adUnitId = AD_UNIT_ID;
        // Creates the ad manager, attaches the load callback and starts loading
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Requests a portrait ad; the call returns before loading finishes.
            AppOpenAd.load(myApplication, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } catch (RemoteException e) {
            Log.w(LOG_TAG, "#007 Could not call remote method.", e);
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ProcessLifecycleOwner sends ON_START when the app's first activity starts after the app
        // was in the background, not on every activity switch.
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;

                            // Loading right after dismissal gives the next foreground start a
                            // ready ad.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A spent ad is dropped, so the next start fetches a new one.
                            AppOpenManager.this.appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                appOpenAd.show(currentActivity, fullScreenContentCallback);
            } catch (RemoteException e) {
                Log.w(LOG_TAG, "#007 Could not call remote method.", e);
            }

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // When an ad is still showing, one is cached, so fetchAd returns at once; when none is
            // cached, it begins a load for a later start.
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(
            Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference whenever any activity is destroyed, so nothing is recorded until
        // the next start or resume.
        currentActivity = null;
    }
}
