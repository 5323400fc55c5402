/*
 * Start-up screen that asks a remote endpoint whether the app is available and then hands off to
 * navigation after a delay. onCreate applies night mode from SharePrefs, builds ApiInterface from
 * getClient2 and calls CheckAvail. Each outcome of that call, whether a body, an empty body or a
 * network failure, ends in Start, which posts a SplashNavigationTask after 3000 ms. The public
 * fields Image, button, status and i are the state that SplashAdClosedCallback reads to choose the
 * next screen.
 */
package videoapp.hd.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.JsonObject;

import app.listeners.SplashNavigationTask;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.network.ApiClient;
import videoapp.hd.videoplayer.network.ApiInterface;
import videoapp.hd.videoplayer.pref.SharePrefs;

public class SplashActivity extends AppCompatActivity {
    public String Image;
    private ApiInterface apiInterface;
    public String button;
    public Intent i;
    private UnifiedNativeAd nativeAd;
    /**
     * Defaults to "1", so a failed or empty availability check leads to WelcomeActivity rather
     * than the Play Store screen.
     */
    public String status = "1";

    private void CheckAvail() {
        this.apiInterface.CheckAvail().enqueue(new Callback<JsonObject>() {
            public void onFailure(Call<JsonObject> call, Throwable th) {
                Log.i("response", th.getLocalizedMessage());
                SplashActivity.this.Start();
            }

            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() != null) {
                    Log.i("response", response.body().toString());
                    // String.valueOf gives the JSON text of each element, so string values keep
                    // their quotes, and a missing key yields "null".
                    SplashActivity.this.Image = String.valueOf(response.body().get("img"));
                    SplashActivity.this.button = String.valueOf(response.body().get("button"));
                    SplashActivity.this.status = String.valueOf(response.body().get("status"));
                    Log.i("response", "status:----" + SplashActivity.this.status);
                    SplashActivity.this.Start();
                    return;
                }
                Log.i("response", "response.body()");
                SplashActivity.this.Start();
            }
        });
    }

    private void Start() {
        // Handler() binds to the main thread's looper here, so the task runs on the UI thread 3000
        // ms later.
        new Handler().postDelayed(new SplashNavigationTask(this), 3000);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        ads.showFullScreenAd(this, false);
        // Only switches night mode on; when the preference is off, the current default is left as
        // it is.
        if (SharePrefs.getInstance(this).getBoolean(SharePrefs.ISNIGHT)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        this.apiInterface = ApiClient.getClient2().create(ApiInterface.class);
        CheckAvail();
    }
}
