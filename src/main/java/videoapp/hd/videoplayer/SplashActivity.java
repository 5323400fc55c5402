package videoapp.hd.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import c.i.b.c.a.w.j_2;
import c.i.e.s_2;

import app.listeners.SplashNavigationTask;

import l.b.c.i;
import l.b.c.k_2;

import q.d;
import q.f;
import q.z;

import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.network.ApiClient;
import videoapp.hd.videoplayer.network.ApiInterface;
import videoapp.hd.videoplayer.pref.SharePrefs;

public class SplashActivity extends i {
    public String Image;
    private ApiInterface apiInterface;
    public String button;
    public Intent i;
    private j_2 nativeAd;
    public String status = "1";

    private void CheckAvail() {
        this.apiInterface.CheckAvail().s(new f<s_2>() {
            public void onFailure(d<s_2> call, Throwable th) {
                Log.i("response", th.getLocalizedMessage());
                SplashActivity.this.Start();
            }

            public void onResponse(d<s_2> call, z<s_2> response) {
                if (response.b != null) {
                    Log.i("response", response.b.toString());
                    SplashActivity.this.Image = String.valueOf(response.b.i("img"));
                    SplashActivity.this.button = String.valueOf(response.b.i("button"));
                    SplashActivity.this.status = String.valueOf(response.b.i("status"));
                    Log.i("response", c.d.a.a.a.A("status:----").append(SplashActivity.this.status).toString());
                    SplashActivity.this.Start();
                    return;
                }
                Log.i("response", "response.body()");
                SplashActivity.this.Start();
            }
        });
    }

    private void Start() {
        new Handler().postDelayed(new SplashNavigationTask(this), 3000);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        ads.showFullScreenAd(this, false);
        if (SharePrefs.getInstance(this).getBoolean(SharePrefs.ISNIGHT)) {
            k_2.z(2);
        }
        this.apiInterface = ApiClient.getClient2().b(ApiInterface.class);
        Start();
    }
}
