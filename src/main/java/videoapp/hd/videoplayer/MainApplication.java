package videoapp.hd.videoplayer;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import videoapp.hd.videoplayer.ads.AppOpenManager;

/** The application: starts the ads SDK and the app-open ads shown whenever the app comes to the front. */
public class MainApplication extends Application {
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        appOpenManager = new AppOpenManager(this);
    }
}
