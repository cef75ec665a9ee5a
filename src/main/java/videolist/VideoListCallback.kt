package videolist

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SeslOnGoToTopClickListener
import com.samsung.android.game.gamehome.app.video.YouTubeListFragment
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData

/**
 * The game video list's two callbacks: back from the player, the list is redrawn (the played video's
 * title in the viewed colour); the go-to-top button is logged and then scrolls as usual.
 */
internal class VideoListCallback(
    private val fragment: YouTubeListFragment
) : ActivityResultCallback<ActivityResult>, SeslOnGoToTopClickListener {

    override fun onActivityResult(result: ActivityResult) {
        fragment.listAdapter.notifyDataSetChanged()
    }

    override fun onGoToTopClick(recyclerView: RecyclerView): Boolean {
        BigData.logEvent(LogData.YouTubeMore.GoToTop)
        return false
    }
}
