/*
 * Runs when the splash interstitial closes and picks the next screen from SplashActivity's fields:
 * status "0" opens PlaystoreActivity with the image and button extras, and any other value opens
 * WelcomeActivity before the splash finishes.
 */
package videoapp.hd.videoplayer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import videoapp.hd.videoplayer.ads.ads;

public class SplashAdClosedCallback extends AdListener {

    public final SplashActivity splashActivity;

    public SplashAdClosedCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdClosed() {
        // Strips the JSON quotes, e.g. "\"0\"" becomes 0; the text "null" from a missing key goes
        // to WelcomeActivity.
        if (splashActivity.status.replace("\"", "").equalsIgnoreCase("0")) {
            SplashActivity splashActivity = this.splashActivity;
            this.splashActivity.i = new Intent(this.splashActivity, PlaystoreActivity.class);
            splashActivity.i.putExtra("image", this.splashActivity.Image);
            splashActivity.i.putExtra("button", this.splashActivity.button);
        } else {
            this.splashActivity.i = new Intent(this.splashActivity, WelcomeActivity.class);
        }
        this.splashActivity.startActivity(this.splashActivity.i);
        this.splashActivity.finish();
        ads.showFullScreenAd(splashActivity, false);
    }
}
