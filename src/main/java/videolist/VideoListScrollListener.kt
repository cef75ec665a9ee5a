package videolist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.video.YouTubeListFragment

/**
 * Scrolling down to the last video of the game video list asks for the next page; the loading row
 * shows until the page comes (none when the last page is in). Only kind 0 stands.
 */
internal class VideoListScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: YouTubeListFragment,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val adapter = fragment.listAdapter
        if (dy <= 0 || adapter.footerVisible || layoutManager.findLastVisibleItemPosition() < adapter.itemCount - 1) {
            return
        }
        if (fragment.viewModel.loadMore()) {
            adapter.footerVisible = true
            // Posted: a scroll callback may not change the adapter.
            recyclerView.post { adapter.notifyItemInserted(adapter.itemCount - 1) }
        }
    }
}
