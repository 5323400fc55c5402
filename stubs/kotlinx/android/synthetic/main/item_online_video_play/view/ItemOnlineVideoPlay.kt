// Stand-in for the Kotlin Android Extensions synthetic view accessors of item_online_video_play
// (not served on Maven Central): only the ids this app reads, each a findViewById on the row view.
package kotlinx.android.synthetic.main.item_online_video_play.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import videoapp.hd.videoplayer.R

val View.ad_view_container: FrameLayout get() = findViewById<FrameLayout>(R.id.ad_view_container)!!
val View.videoView: VideoView get() = findViewById<VideoView>(R.id.videoView)!!
val View.ivThumb: ImageView get() = findViewById<ImageView>(R.id.ivThumb)!!
val View.progressBar: ProgressBar get() = findViewById<ProgressBar>(R.id.progressBar)!!
val View.ivDownload: ImageView get() = findViewById<ImageView>(R.id.ivDownload)!!
val View.ivShare: ImageView get() = findViewById<ImageView>(R.id.ivShare)!!
