/*
 * Plays online videos in a vertical, one-item-per-page RecyclerView and lets the user download or
 * share each one. setContent loads Constant.OnlineVideos into the adapter and jumps to the
 * position passed in the intent. fetchVideos appends the next category's URLs whenever the last
 * item is fully visible, or after five seconds if there is only one video. The adapter reports
 * taps through OnVideoDownloadShareClick, and either action may first show an interstitial ad
 * whose listener then does the same work. Downloads go through DownloadManager to external
 * storage, and a share that must wait for its file registers a completion receiver that is kept in
 * waiting until it fires or onDestroy unregisters it.
 */
package videoapp.hd.videoplayer

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

import java.io.File

import kotlinx.android.synthetic.main.activity_online_video_play.*

import androidx.core.app.ShareCompat
import androidx.recyclerview.widget.PagerSnapHelper

import videoapp.hd.videoplayer.adapter.OnlineVideoPlayAdapter
import videoapp.hd.videoplayer.ads.ads
import videoapp.hd.videoplayer.model.Constant
import videoapp.hd.videoplayer.model.TV
import videoapp.hd.videoplayer.util.OnVideoDownloadShareClick

/**
 * Share and download callbacks from OnlineVideoPlayAdapter arrive here because the activity passes
 * itself as the listener when it builds the adapter in setContent.
 */
class OnlineVideoPlayActivity : BaseActivity(), OnVideoDownloadShareClick {
    private lateinit var videoAdapter: OnlineVideoPlayAdapter
    /**
     * The video URLs that back the adapter; fetchVideos appends to this list, and the scroll check
     * compares against its size.
     */
    private var videoList = ArrayList<String>()
    private var loadMore = true
    private lateinit var downloadManager: DownloadManager
    lateinit var onDownloadComplete: BroadcastReceiver

    /**
     * Initializes the Mobile Ads SDK with this activity as context; onCreate calls it after the
     * first showFullScreenAd call.
     */
    private fun LoadAds(){
        MobileAds.initialize(this@OnlineVideoPlayActivity)
    }

    // Moves on to the next category (wrapping around) and appends its videos
    private fun fetchVideos() {
        // Any exception is logged under the tag "err" and swallowed, so videoList keeps whatever
        // was appended before the failure.
        try {
            // With no categories, nothing changes, not even CategoryPos.
            if (Constant.OnlineVideosWithCategory.size > 0) {
                // Wraps to the first category after the last: with 3 categories, position 2
                // becomes 0 and position 0 becomes 1.
                Constant.CategoryPos = if (Constant.CategoryPos == Constant.OnlineVideosWithCategory.size - 1)
                    0
                else
                    Constant.CategoryPos + 1
                val list = ArrayList<TV>()
                for (tv in Constant.OnlineVideosWithCategory[Constant.CategoryPos].tvs)
                    list.add(tv)
                val size = list.size
                val cat = ArrayList<String>()
                for (iterator in 0 until size) {
                    if (list[iterator] != null) {
                        videoList.add(list[iterator].url)
                        cat.add(list[iterator].name)
                    }
                }
                // The whole list is handed to the adapter again, with the new URLs at its end.
                videoAdapter.setVideos(videoList)
                return
            }
        } catch (e: Exception) {
            Log.e("err", "" + e)
        }

    }

    var fileName = ""

    internal fun startDownload(uri: Uri) {
        // The service is looked up again on every download, and the field is reassigned each time.
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(uri)
        // Keeps a system notification visible while downloading and after the download finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Saves to external storage under VIDEOS_DIR1/VIDEOS_DIR2, named by the last path segment;
        // a URI with path /a/clip.mp4 is saved as clip.mp4. The existence checks in the click
        // handlers build this same path.
        request.setDestinationUri(Uri.fromFile(File(Environment.getExternalStorageDirectory().path + File.separator +
            Constant.VIDEOS_DIR1 + File.separator + Constant.VIDEOS_DIR2,
            uri.lastPathSegment)))
        // The completion receivers share their own video's file, not this field, which always names the
        // most recently enqueued download. The !! throws when the URI has no path segment.
        fileName = uri.lastPathSegment!!
        downloadManager.enqueue(request)
    }

    // Share receivers still waiting for their download; they go with the screen
    private val waiting = ArrayList<BroadcastReceiver>()

    // True when the finished download that the broadcast names is the one of this video
    private fun isDownloadOf(intent: Intent, video: String) =
        (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).query(DownloadManager.Query()
            .setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L))).use {
            // The broadcast's EXTRA_DOWNLOAD_ID, defaulting to -1 when absent, selects one row. If
            // there is no row, moveToFirst is false; otherwise that row's source URI must equal
            // the video string. Every registered receiver hears every completion, so this check
            // ties each one to its own video. The cursor is closed by use.
            it.moveToFirst() && it.getString(it.getColumnIndex(DownloadManager.COLUMN_URI)) == video
        }

    override fun onDestroy() {
        // Receivers that already fired removed themselves from waiting, so only pending ones are
        // unregistered here.
        for (receiver in waiting) unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // When the call returns true, finishing waits for the ad listener below; otherwise the
        // activity finishes at once.
        if (ads.showFullScreenAd(this@OnlineVideoPlayActivity, true)) {
            ads.googleInterstitialAd.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    finish()
                    // After the ad closes, showFullScreenAd is called again with false, as
                    // onCreate does.
                    ads.showFullScreenAd(this@OnlineVideoPlayActivity, false)
                }

                // Both failure overloads finish as well, so Back still leaves the screen when the
                // ad cannot load.
                override fun onAdFailedToLoad(p0: Int) {
                    finish()
                    super.onAdFailedToLoad(p0)
                }

                override fun onAdFailedToLoad(p0: LoadAdError?) {
                    finish()
                    super.onAdFailedToLoad(p0)
                }
            })
        } else {
            finish()
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_video_play)
        // Runs showFullScreenAd with false before the Mobile Ads SDK is initialized by LoadAds.
        ads.showFullScreenAd(this@OnlineVideoPlayActivity, false)
        LoadAds()
    }

    override fun setContent() {
        // Creates an app-named folder in internal storage, with any missing parents, if it does
        // not exist.
        val mediaStorageDir = File(filesDir.absolutePath + File.separator + getString(R.string.app_name))
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        videoList = Constant.OnlineVideos
        val inte = intent
        // The start index, defaulting to 0, is scrolled to once the snap helper is attached.
        val pos = inte.getIntExtra(Constant.EXTRA_POSITION, 0)
        val layoutManager = LinearLayoutManager(OnlineVideoPlayActivity@ this,
            LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(false)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = layoutManager
        videoAdapter = OnlineVideoPlayAdapter(this@OnlineVideoPlayActivity, this)
        recyclerView.adapter = videoAdapter
        videoAdapter.setVideos(videoList)

        // If there is still only one video after 5000 ms, the next category is appended so there
        // is something to page to.
        Handler().postDelayed({
            if (videoList.size == 1) {
                fetchVideos()
            }
        }, 5000)

        // Each fling settles on exactly one item, so the list pages one video at a time.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.scrollToPosition(pos)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires when the last item is fully on screen; with 5 videos, item 4 being fully
                // visible triggers a fetch. onScrolled runs on every scroll step, so one fetch can
                // be followed by more before the new items lay out.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == videoList.size - 1) {
                    if (loadMore)
                        fetchVideos()
                }
            }
        })
    }

    /**
     * Set false by a download tap and true by a share tap. The share receiver in the ad branch
     * reads it when its download completes, so a download tap in between stops that share.
     */
    var IsShare: Boolean? = false
    override fun onVideoDownloadClicked(video: String) {
        IsShare = false
        // The same existence check and download run either inside onAdClosed or at once, depending
        // on whether an ad is shown.
        if (ads.showFullScreenAd(this@OnlineVideoPlayActivity, true)) {
            ads.googleInterstitialAd.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    val uri = Uri.parse(video)
                    val file2 = File(Environment.getExternalStorageDirectory(),
                        Constant.VIDEOS_DIR1 + File.separator + Constant.VIDEOS_DIR2 + File.separator + uri.lastPathSegment)
                    // An existing file at the destination path is never downloaded again, whatever
                    // its size or state.
                    if (!file2.exists()) {
                        Toast.makeText(this@OnlineVideoPlayActivity, "Download Started...", Toast.LENGTH_LONG).show()
                        startDownload(uri)
                    } else {
                        Toast.makeText(this@OnlineVideoPlayActivity, "Already Downloaded...", Toast.LENGTH_LONG).show()
                    }
                    // Calls showFullScreenAd again with false once this click's work is done.
                    ads.showFullScreenAd(this@OnlineVideoPlayActivity,false)
                }
            })
        } else {
            val uri = Uri.parse(video)
            val file2 = File(Environment.getExternalStorageDirectory(),
                Constant.VIDEOS_DIR1 + File.separator + Constant.VIDEOS_DIR2 + File.separator + uri.lastPathSegment)
            if (!file2.exists()) {
                Toast.makeText(this@OnlineVideoPlayActivity, "Download Started...", Toast.LENGTH_LONG).show()
                startDownload(uri)
            } else {
                Toast.makeText(this@OnlineVideoPlayActivity, "Already Downloaded...", Toast.LENGTH_LONG).show()
            }
        }


    }

    override fun onVideoShareClicked(video: String) {
        IsShare = true
        // Sharing mirrors downloading: inside onAdClosed when an ad is shown, and directly
        // otherwise.
        if (ads.showFullScreenAd(this@OnlineVideoPlayActivity, true)) {
            ads.googleInterstitialAd.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    // The receiver is registered before the download is enqueued so the completion
                    // broadcast cannot arrive first. It shares the file named by fileName, not
                    // the activity's latest one: its own fileName is this video's segment.
                    onDownloadComplete = object : BroadcastReceiver() {
                        val fileName = Uri.parse(video).lastPathSegment

                        override fun onReceive(ctxt: Context, intent: Intent) {
                            val action = intent.action
                            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                                // Only this video's own download is shared, once
                                if (!isDownloadOf(intent, video)) return
                                unregisterReceiver(this)
                                waiting.remove(this)
                                // Built from the receiver's own fileName, so a later download by
                                // another tap does not change which file is shared.
                                val currentUrl = File(Environment.getExternalStorageDirectory(),
                                    Constant.VIDEOS_DIR1 + File.separator + Constant.VIDEOS_DIR2 + File.separator + fileName)
                                val uiFilePath = if (Build.VERSION
                                        .SDK_INT >= Build.VERSION_CODES.N)
                                    FileProvider.getUriForFile(this@OnlineVideoPlayActivity, "videoapp.hd.videoplayer.provider", currentUrl)
                                else
                                    Uri.fromFile(currentUrl)
                                // The ad branch shares only if the last tap was a share.
                                if (IsShare as Boolean) {
                                    val share = ShareCompat.IntentBuilder.from(this@OnlineVideoPlayActivity)
                                    share.setStream(uiFilePath)
                                    share.setType("video/mp4")
                                    share.setChooserTitle("Share video...")
                                    share.startChooser()
                                }
                            }
                        }
                    }
                    // Each share tap adds a new receiver, whether or not the file already exists.
                    registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                    // Kept in waiting so onDestroy can unregister it if its download never
                    // completes.
                    waiting.add(onDownloadComplete)
                    val uri = Uri.parse(video)
                    val file2 = File(Environment.getExternalStorageDirectory(),
                        Constant.VIDEOS_DIR1 + File.separator + Constant.VIDEOS_DIR2 + File.separator + uri.lastPathSegment)
                    // A file already on disk is shared at once; otherwise the receiver shares it
                    // when its download completes.
                    if (!file2.exists()) {
                        Toast.makeText(this@OnlineVideoPlayActivity, "Please Wait...", Toast.LENGTH_LONG).show()
                        startDownload(uri)
                    } else {
                        val currentUrl = File(Environment.getExternalStorageDirectory(),
                            Constant.VIDEOS_DIR1 + File.separator + Constant.VIDEOS_DIR2 + File.separator + uri.lastPathSegment)
                        val uiFilePath = if (Build.VERSION
                                .SDK_INT >= Build.VERSION_CODES.N)
                            FileProvider.getUriForFile(this@OnlineVideoPlayActivity, "videoapp.hd.videoplayer.provider", currentUrl)
                        else
                            Uri.fromFile(currentUrl)
                        if (IsShare as Boolean) {
                            val share = ShareCompat.IntentBuilder.from(this@OnlineVideoPlayActivity)
                            share.setStream(uiFilePath)
                            share.setType("video/mp4")
                            share.setChooserTitle("Share video...")
                            share.startChooser()
                        }
                    }
                    ads.showFullScreenAd(this@OnlineVideoPlayActivity, false)
                }
            })
        } else {
            // In this branch the receiver shares without reading IsShare.
            onDownloadComplete = object : BroadcastReceiver() {
                // The file this receiver shares; fileName below reads this, not the latest download
                val fileName = Uri.parse(video).lastPathSegment

                override fun onReceive(ctxt: Context, intent: Intent) {
                    val action = intent.action
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                        // Only this video's own download is shared, once
                        if (!isDownloadOf(intent, video)) return
                        unregisterReceiver(this)
                        waiting.remove(this)
                        val currentUrl = File(Environment.getExternalStorageDirectory(),
                            Constant.VIDEOS_DIR1 + File.separator + Constant.VIDEOS_DIR2 + File.separator + fileName)
                        val uiFilePath = if (Build.VERSION
                                .SDK_INT >= Build.VERSION_CODES.N)
                            FileProvider.getUriForFile(this@OnlineVideoPlayActivity, "videoapp.hd.videoplayer.provider", currentUrl)
                        else
                            Uri.fromFile(currentUrl)
                        val share = ShareCompat.IntentBuilder.from(this@OnlineVideoPlayActivity)
                        share.setStream(uiFilePath)
                        share.setType("video/mp4")
                        share.setChooserTitle("Share video...")
                        share.startChooser()
                    }
                }
            }
            // The receiver is registered and tracked before the download is enqueued, as in the ad
            // branch.
            registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            waiting.add(onDownloadComplete)
            val uri = Uri.parse(video)
            val currentUrl = File(Environment.getExternalStorageDirectory(),
                Constant.VIDEOS_DIR1 + File.separator + Constant.VIDEOS_DIR2 + File.separator + uri.lastPathSegment)
            // The same destination path as startDownload, so an existing file is shared without
            // downloading it.
            if (!currentUrl.exists()) {
                Toast.makeText(this@OnlineVideoPlayActivity, "Please Wait...", Toast.LENGTH_LONG).show()
                startDownload(uri)
            } else {
                val currentUrl = File(Environment.getExternalStorageDirectory(),
                    Constant.VIDEOS_DIR1 + File.separator + Constant.VIDEOS_DIR2 + File.separator + uri.lastPathSegment)
                val uiFilePath = if (Build.VERSION
                        .SDK_INT >= Build.VERSION_CODES.N)
                    FileProvider.getUriForFile(this@OnlineVideoPlayActivity, "videoapp.hd.videoplayer.provider", currentUrl)
                else
                    Uri.fromFile(currentUrl)
                // Share intent carrying the calling package and activity
                val callingActivity = componentName
                val shareIntent = Intent().setAction(Intent.ACTION_SEND)
                // The calling package and activity are added under both the androidx and the
                // support-library extra keys.
                shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName)
                shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)
                shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity)
                shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity)
                // The chosen app's activity opens as its own document in the recent apps list.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                if (Intent.ACTION_SEND != shareIntent.action) {
                    shareIntent.action = Intent.ACTION_SEND
                }
                // Attaches the content or file URI built above, with the video/mp4 type.
                shareIntent.putExtra(Intent.EXTRA_STREAM, uiFilePath)
                shareIntent.setType("video/mp4")
                if (Intent.ACTION_SEND_MULTIPLE == shareIntent.action) {
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.removeExtra(Intent.EXTRA_STREAM)
                }
                // Shows a chooser titled "Share video..." each time rather than a default app.
                startActivity(Intent.createChooser(shareIntent, "Share video..."))
            }
        }

    }
}
