/*
 * Shows the videos of the collection held in Constant.model_onlinevideos as a vertical list and
 * starts OnlineVideoPlayActivity on a tap. onCreate titles the toolbar with the collection's name
 * and copies its TV array into Videos, with a null entry before every third item. A tap turns the
 * adapter position into a position among the non-null entries. It then publishes the URLs of those
 * entries in the static Constant.OnlineVideos and passes the position as EXTRA_POSITION.
 * Constant.model_onlinevideos must be set before this activity starts, since onCreate reads it
 * right away.
 */
package videoapp.hd.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import videoapp.hd.videoplayer.adapter.OnlineVideosListAdapter;
import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.TV;

public class OnlineVideosActivity extends AppCompatActivity {
    public androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    public androidx.recyclerview.widget.RecyclerView rvVideos;
    /**
     * Mixes TV items and null entries; adapter positions index this list.
     */
    public List<TV> Videos=new ArrayList<>();
    public OnlineVideosListAdapter videosListAdapter;
private FrameLayout adContainerView;
private AdView adView;
    private void LoadAds() {
        MobileAds.initialize(this);
        adContainerView = (FrameLayout) findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_banner_id));
        adContainerView.addView(adView);
        loadBanner();
    }
    @Override
    public void onBackPressed() {

        if (ads.showFullScreenAd(this,true)) {
            ads.googleInterstitialAd.c(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();

                    ads.showFullScreenAd(OnlineVideosActivity.this, false);
                }
            });
        } else {
            finish();
        }
    }


    /**
     * A field rather than a local, because the anonymous click and ad listeners decrement it, and
     * captured locals would have to be effectively final.
     */
    public int sentpos;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_videos);
        Toolbar toolbar =findViewById(R.id.toolbar);
        ads.showFullScreenAd(OnlineVideosActivity.this, false);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Constant.model_onlinevideos.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvVideos = (RecyclerView) findViewById(R.id.rvVideos);
        LinearLayout lyMainContainer = (LinearLayout) findViewById(R.id.lyMainContainer);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvVideos.setLayoutManager(layoutManager);

        TV []alltvs=Constant.model_onlinevideos.getTvs();
        for(int i=0;i<alltvs.length;i++)
        {

            // an empty entry goes before every third video
            if(i!=0 && i%3==0)
            {
                // For five TVs t0..t4, Videos becomes t0 t1 t2 null t3 t4.
                Videos.add( null);
            }
            Videos.add(alltvs[i]);
        }




            videosListAdapter = new OnlineVideosListAdapter( OnlineVideosActivity.this,Videos) {
                @Override
                public void onClickItem(int pos) {
                    // Reset from pos on each tap, before any decrements.
                    sentpos=pos;
                    // When this returns true, the list building and the launch run inside
                    // onAdClosed, so the player opens after the interstitial closes; otherwise
                    // they run at once.
                    if (ads.showFullScreenAd(OnlineVideosActivity.this,true)) {
                        ads.googleInterstitialAd.c(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                ArrayList<String> videos=new ArrayList<>();
                                List<String> names=new ArrayList<String>();
                                // sentpos becomes the position among the non-empty entries
                                for(int i=0;i<Videos.size();i++)
                                {if(Videos.get(i)!=null) {
                                    // URLs are collected in list order without the nulls, so an
                                    // index into videos matches the adjusted sentpos.
                                    videos.add(Videos.get(i).getUrl());
                                    names.add(Videos.get(i).getName());
                                }
                                else if (i < pos)
                                {
                                    // Example: tapping pos 5 in t0 t1 t2 null t3 t4 passes one
                                    // null at index 3, so sentpos becomes 4, the index of t4 in
                                    // videos.
                                    sentpos--;
                                }
                                }
                                // The URL list is handed over through this static field; only the
                                // position is put in the intent.
                                Constant.OnlineVideos=videos;


                                startActivity(new Intent(OnlineVideosActivity.this, OnlineVideoPlayActivity.class)
                                        .putExtra(Constant.EXTRA_POSITION,sentpos)
                                );
                                ads.showFullScreenAd(OnlineVideosActivity.this, false);
                            }
                        });

                    } else {
                        ArrayList<String> videos=new ArrayList<>();
                        List<String> names=new ArrayList<String>();
                        for(int i=0;i<Videos.size();i++)
                        {if(Videos.get(i)!=null) {
                            videos.add(Videos.get(i).getUrl());
                            names.add(Videos.get(i).getName());
                        }
                        else if (i < pos)
                        {
                            // Same adjustment as in the interstitial branch, applied right away.
                            sentpos--;
                        }
                        }
                        Constant.OnlineVideos=videos;
                        startActivity(new Intent(OnlineVideosActivity.this, OnlineVideoPlayActivity.class)
                                .putExtra(Constant.EXTRA_POSITION,sentpos)
                        );

                    }








                }
            };
            rvVideos.setAdapter(videosListAdapter);


        // Runs after the adapter is set; the layout with ad_view_container is already in place
        // from setContentView.
        LoadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow reuses onBackPressed, so it takes the same interstitial path.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private com.google.android.gms.ads.AdView mAdView;
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp, truncated; for example, 1440 px at density 3.5 gives 411.43, so 411.
        int adWidth = (int) (widthPixels / density);

        return com.google.android.gms.ads.AdSize.a(this, adWidth);
    }

    private void loadBanner() {




        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();

        builder.a.d.add("YOUR_TEST_DEVICE_ID");

        com.google.android.gms.ads.AdRequest adRequest = builder.b();
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }
}
