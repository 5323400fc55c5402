/*
 * Runnable that moves the user on from SplashActivity. If ads.showFullScreenAd returns true, a
 * SplashAdClosedCallback becomes the interstitial's listener and takes over. Otherwise the next
 * screen is chosen from status and started, and the splash is finished so Back does not return to
 * it.
 */
package app.listeners;

import android.content.Intent;

import videoapp.hd.videoplayer.PlaystoreActivity;
import videoapp.hd.videoplayer.SplashActivity;
import videoapp.hd.videoplayer.SplashAdClosedCallback;
import videoapp.hd.videoplayer.WelcomeActivity;
import videoapp.hd.videoplayer.ads.ads;

public final class SplashNavigationTask implements Runnable {
    public final SplashActivity splashActivity;

    @Override
    public final void run() {
        // When the ad path is taken, SplashAdClosedCallback decides what follows and nothing is started
        // here.
        if (ads.showFullScreenAd(this.splashActivity, true)) {
            ads.googleInterstitialAd.setAdListener(new SplashAdClosedCallback(this.splashActivity));
        } else {
            // Quotes are stripped first, so 0 or "0" opens PlaystoreActivity with the image and
            // button extras, and any other value opens WelcomeActivity; a null status throws.
            if (this.splashActivity.status.replace("\"", "").equalsIgnoreCase("0")) {
                this.splashActivity.i = new Intent(splashActivity, PlaystoreActivity.class);
                this.splashActivity.i.putExtra("image", this.splashActivity.Image);
                this.splashActivity.i.putExtra("button", this.splashActivity.button);
            } else {
                this.splashActivity.i = new Intent(splashActivity, WelcomeActivity.class);
            }

            this.splashActivity.startActivity(this.splashActivity.i);
            this.splashActivity.finish();
        }

    }

    public SplashNavigationTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
