/*
 * Shows the videos through a view model scoped to the host activity, so the fragment and the
 * activity share one list state. The adapter gets three binders: video rows, a trailing loading
 * row, and a plain text row. Video rows report taps and appearances to the view model, and binding
 * the loading row calls requestMoreItems. Each non-loading emission hides the spinner and replaces
 * the adapter's whole data list.
 */
package com.samsung.android.game.gamehome.ui.main.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter

/**
 * The video list that YouTubeListActivity shows: the game's videos from the activity's
 * YouTubeListViewModel, a loading row at the end while the server holds more (binding it asks for
 * the next page), and the empty-result text when the game has none.
 */
class YouTubeListFragment : Fragment() {

    /**
     * Lazy and keyed to requireActivity(), so it must not be touched before the fragment is
     * attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(YouTubeListViewModel::class.java) }

    private lateinit var adapter: ViewAdapter

    /** The loading row's item: YouTubeMoreViewBinder binds plain objects. */
    private val moreItem = Any()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_youtube_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let {
            // Only an AppCompatActivity host turns the toolbar into the action bar with an up
            // arrow; under any other host the toolbar keeps no title.
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            toolbar.title = getString(R.string.video)
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        val loading = view.findViewById<View>(R.id.loading)

        adapter = RecyclerViewBuilder(view.findViewById<RecyclerView>(R.id.recycler_view))
            .setViewAppearingEventEnabled(true)
            .setVerticalLinearLayout(false)
            .addViewBinder(YouTubeViewBinder(context).apply {
                onClick = { video, position ->
                    BigData.logEvent(LogData.YouTubeMore.YouTube)
                    viewModel.playVideo(video, position)
                }
                // Only the video id reaches showVideo; the position is dropped.
                onShow = { video, _ -> viewModel.showVideo(video.videoId) }
            })
            .addViewBinder(YouTubeMoreViewBinder().apply {
                requestMoreItems = { viewModel.requestMoreItems() }
            })
            .addViewBinder(NoItemViewBinder())
            .build()

        viewModel.observeYouTubeContents(viewLifecycleOwner) { resource ->
            if (resource.isLoading()) {
                // Loading emissions are skipped, so the spinner and the rows already set stay
                // until a result or an error arrives.
                return@observeYouTubeContents
            }
            loading.visibility = View.GONE
            // Missing data, as on an error, counts as no videos and falls through to the
            // empty-result text.
            val videos = resource.data?.videos.orEmpty()
            adapter.setDataList(
                when {
                    // For example, with totalNumber 30, twenty videos give 20 rows plus moreItem,
                    // and thirty give 30 rows with no loading row. A missing totalNumber counts as
                    // 0, so no loading row is added.
                    videos.isEmpty() -> listOf(getString(R.string.discovery_game_details_youtube_empty_result))
                    // More stand on the server: the loading row asks for them once it is bound.
                    videos.size < (resource.data?.totalNumber ?: 0) -> videos + moreItem
                    else -> videos
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on the first creation.
        BigData.logEvent(LogData.YouTubeMore.PageOpen)
    }

    companion object {
        @JvmStatic
        fun newInstance() = YouTubeListFragment()
    }
}
