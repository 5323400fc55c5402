// Stand-in for the Kotlin Android Extensions synthetic view accessors of activity_online_video_play
// (not served on Maven Central): only the ids this app reads, each a findViewById.
package kotlinx.android.synthetic.main.activity_online_video_play

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import videoapp.hd.videoplayer.R

val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
