/*
 * Displays a scrolling list of online video URLs, each row playing its video inline with a
 * thumbnail, a banner ad, and download and share buttons. Callers supply URLs through setVideos,
 * and onBindViewHolder passes each one to the holder's bindCollection, which wires the VideoView,
 * Glide thumbnail and click callbacks. The media and isMute fields belong to the adapter, so every
 * row reads and writes the same player reference and mute flag. Interstitial ads are requested
 * through ads.showFullScreenAd when a holder is created and when rows at positions divisible by
 * three are bound.
 */
package videoapp.hd.videoplayer.adapter

import android.app.Activity
import android.media.MediaPlayer
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import kotlinx.android.synthetic.main.item_online_video_play.view.*

import videoapp.hd.videoplayer.R
import videoapp.hd.videoplayer.ads.ads
import videoapp.hd.videoplayer.util.OnVideoDownloadShareClick

class OnlineVideoPlayAdapter(
    private val activity: Activity,
    private val onVideoDownloadShareClick: OnVideoDownloadShareClick
) : RecyclerView.Adapter<OnlineVideoPlayAdapter.VideoViewHolder>() {
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindCollection(videos: String) {
            itemView.run {
                val adView = AdView(itemView.context)
                adView.adUnitId = itemView.context.getString(R.string.ad_banner_id)
                // Clearing the container before adding means a recycled row holds only the banner
                // created in this bind.
                ad_view_container.removeAllViews()
                ad_view_container.addView(adView)
                loadBanner(adView);
                Log.i("VIDEO_Play", "" + videos)
                itemView.videoView.setVideoPath(videos)
                // Thumbnail and spinner stay visible until the player is prepared, when the
                // prepared listener hides them.
                ivThumb.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                itemView.videoView.setOnPreparedListener {
                    ivThumb.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    // A newly prepared player follows the shared mute flag
                    if (isMute!!) it.setVolume(0f, 0f)
                    it.start()
                    // Keeping the player in the adapter field lets the tap handler reach it; with
                    // several rows bound, it holds whichever player prepared or completed last.
                    media = it
                }
                // Restart playback when the video ends so it loops
                itemView.videoView.setOnCompletionListener {
                    ivThumb.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    it.start()
                    media = it
                }
                // Tapping the video toggles mute
                itemView.videoView.setOnClickListener {
                    // A tap before any player has been prepared or completed does nothing, because
                    // media is still null.
                    if (media != null) {
                        if (isMute!!) {
                            isMute = false
                            media!!.setVolume(1f, 1f)
                        } else {
                            isMute = true
                            media!!.setVolume(0f, 0f)
                        }
                    }
                }
                // Glide loads the same URL into ivThumb with a crossfade, caching it on disk under
                // DiskCacheStrategy.ALL.
                Glide.with(activity).load(videos)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivThumb)
                // Both buttons only hand the URL string to the listener; downloading and sharing
                // happen outside the adapter.
                ivDownload.setOnClickListener {
                    onVideoDownloadShareClick.onVideoDownloadClicked(videos)
                }
                ivShare.setOnClickListener {
                    onVideoDownloadShareClick.onVideoShareClicked(videos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    /**
     * setVideos stores the caller's list itself rather than a copy.
     */
    private var videoList = ArrayList<String>()
    var media: MediaPlayer? = null
    /**
     * Starts false, and the holder reads it with !!, so it must stay non-null.
     */
    var isMute: Boolean? = false
    fun setVideos(collections: ArrayList<String>) {
        this.videoList = collections
        // Rebinds all visible rows, so every row's player is set up again from the new list.
        notifyDataSetChanged()
    }

    /**
     * Positions 3, 6 and 9 take the ad branch, while 0, 1, 2 and 4 go straight to binding. Every
     * branch ends in bindCollection for the same position; when showFullScreenAd returns true, a
     * new listener is set on the interstitial first.
     */
    override fun onBindViewHolder(collectionViewHolder: VideoViewHolder, position: Int) {
        // Every third item (except the first) tries to show an interstitial ad
        if (position != 0)
            if (position % 3 == 0) {
                if (ads.showFullScreenAd(activity, true)) {
                    ads.googleInterstitialAd.adListener = object : AdListener() {
                        // After the ad closes or fails to load, showFullScreenAd is called again
                        // with false.
                        override fun onAdClosed() {
                            Log.e(
                                "OnClose",
                                StringBuilder("").append(videoList[position]).toString()
                            )
                            ads.showFullScreenAd(activity, false)

                        }

                        override fun onAdFailedToLoad(adError: LoadAdError?) {
                            ads.showFullScreenAd(activity, false)
                            super.onAdFailedToLoad(adError)
                        }
                    }
                    collectionViewHolder.bindCollection(videoList[position])
                } else
                    collectionViewHolder.bindCollection(videoList[position])
            } else
                collectionViewHolder.bindCollection(videoList[position])
        else
            collectionViewHolder.bindCollection(videoList[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VideoViewHolder {
        // A showFullScreenAd call with false runs for every new holder, before its layout is
        // inflated.
        ads.showFullScreenAd(activity, false)
        return VideoViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_online_video_play, viewGroup, false)
        )
    }

    private val adSize: AdSize
        get() {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidth = (outMetrics.widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }

    private fun loadBanner(adView: AdView?) {
        val adRequest = AdRequest.Builder()
            .addTestDevice("YOUR_TEST_DEVICE_ID")
            .build()
        val adSize: AdSize = adSize
        // The size is set before loadAd is called, so the request uses the adaptive width.
        adView!!.adSize = adSize
        adView.loadAd(adRequest)
    }
}
