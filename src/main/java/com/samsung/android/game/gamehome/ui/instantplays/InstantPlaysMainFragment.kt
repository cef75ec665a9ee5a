/*
 * Shows a list of instant-play games under a collapsing toolbar: three full-width rows at the top,
 * then a two-column grid of games, then one full-width item at the end. Data flows from the shared
 * view model's dataList into the adapter, and taps on games, tags and the "more" row go back to
 * the view model and are logged to BigData. Video playback is tracked in playingVideoSet: after a
 * load or when scrolling stops, manageVideos plays a small window of grid positions near the
 * screen centre and releases the rest. onCreateView must bind the views before onActivityCreated
 * builds the adapter, and the adapter must exist before bindData's observer fires.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.InstantGameLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder
import com.samsung.android.game.gamehome.ui.main.video.NoItemViewBinder
import com.samsung.android.game.gamehome.util.AchievementUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.utility.HandlerUtil
import com.samsung.android.game.gamehome.utility.RangeUtil
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.recyclerview.widget.seslSetGoToTopEnabled

class InstantPlaysMainFragment : Fragment() {

    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var progress: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ViewAdapter

    private val viewModel: InstantPlaysMainViewModel by sharedViewModel()

    /**
     * Adapter positions told to play, or scheduled to play, a video. manageVideos, its delayed
     * play callbacks and the tag click handler all read and change it, and every entry is removed
     * on release or on a filter change.
     */
    private val playingVideoSet: MutableSet<Int> = mutableSetOf()

    companion object {
        // Positions 0 to 2 are full-width rows and grid items start at 3. Position 1 is treated as
        // the featured item by the click handlers.
        private const val POSITION_START_GRID_ITEMS = 3

        private const val POST_DELAYED_DURATION = 200L

        // The last adapter position is one full-width item outside the grid, so video handling
        // stops at dataCount - 2.
        private const val COUNT_LAST_PADDING_ITEM = 1

        fun newInstance(): InstantPlaysMainFragment = InstantPlaysMainFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sesl_basic_list, container, false).also { view ->
            collapsingToolbarLayout = view.findViewById(R.id.collapsing_app_bar)
            appBarLayout = view.findViewById(R.id.app_bar)
            toolbar = view.findViewById(R.id.toolbar)
            recyclerView = view.findViewById(R.id.recyclerview)
            progress = view.findViewById(R.id.progress)
        }
    }

    /**
     * initRecyclerView must run before bindData because the observer calls adapter.setDataList.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initExtendedAppbar()
        initRecyclerView()

        bindData()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the screen logs another page open with the current
        // filter.
        BigData.with(LogData.InstantPlays.PageOpen)
            .put("Filter", viewModel.selectedTagId)
            .logEvent()
    }

    private fun initExtendedAppbar() {
        val label = getString(R.string.instant_plays)

        collapsingToolbarLayout.title = label
        toolbar.title = label

        (activity as? AppCompatActivity)?.let { compatActivity ->
            compatActivity.setSupportActionBar(toolbar)
            compatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // The app bar starts collapsed rather than expanded.
        appBarLayout.setExpanded(false)
    }

    private fun initRecyclerView() {
        val settingProvider: GameLauncherSettingProvider = getKoin().get()
        val featureProvider: FeatureProvider = getKoin().get()
        val gameLogger = InstantGameLogger(viewLifecycleOwner)
        val gamesViewBinder = InstantPlaysItemViewBinder(settingProvider, featureProvider, gameLogger).apply {
            // Position 1 is logged as the featured item. Grid positions are logged from 1 upward:
            // adapter position 3 gives Position 1 and position 4 gives Position 2.
            clickItem = { item, position, itemView ->
                val isFeaturedItem = position == 1

                viewModel.launchGame(item, isFeaturedItem, itemView)

                if (isFeaturedItem) {
                    BigData.with(LogData.InstantPlays.Featured)
                        .putPackageName(item.id)
                        .put("Developer", item.company)
                        .put("Genre", item.genre)
                        .put("VideoAutoPlay", viewModel.isAvailableVideoPlay())
                        .logEvent()

                } else {
                    val itemPosition = position - POSITION_START_GRID_ITEMS + 1
                    BigData.with(LogData.InstantPlays.InstantGame)
                        .putPackageName(item.id)
                        .put("Developer", item.company)
                        .put("Genre", item.genre)
                        .put("Filter", viewModel.selectedTagId)
                        .put("VideoAutoPlay", viewModel.isAvailableVideoPlay())
                        .put("Position", itemPosition)
                        .logEvent()
                }
            }
            // Uses the same featured and grid position split and numbering as clickItem.
            addShortcut = { item, position ->
                viewModel.addShortcut(item)

                if (position == 1) {
                    BigData.with(LogData.InstantPlays.FeaturedAddToGL)
                        .putPackageName(item.id)
                        .put("Developer", item.company)
                        .put("Genre", item.genre)
                        .put("VideoAutoPlay", viewModel.isAvailableVideoPlay())
                        .logEvent()
                } else {
                    val itemPosition = position - POSITION_START_GRID_ITEMS + 1
                    BigData.with(LogData.InstantPlays.AddToGL)
                        .putPackageName(item.id)
                        .put("Developer", item.company)
                        .put("Genre", item.genre)
                        .put("Filter", viewModel.selectedTagId)
                        .put("VideoAutoPlay", viewModel.isAvailableVideoPlay())
                        .put("Position", itemPosition)
                        .logEvent()
                }
            }
            // Uses the same featured and grid position split and numbering as clickItem.
            goToDetail = { item, position ->
                viewModel.goToDetail(item)

                if (position == 1) {
                    BigData.with(LogData.InstantPlays.FeaturedGameDetails)
                        .putPackageName(item.id)
                        .put("Developer", item.company)
                        .put("Genre", item.genre)
                        .put("VideoAutoPlay", viewModel.isAvailableVideoPlay())
                        .logEvent()
                } else {
                    val itemPosition = position - POSITION_START_GRID_ITEMS + 1
                    BigData.with(LogData.InstantPlays.GameDetails)
                        .putPackageName(item.id)
                        .put("Developer", item.company)
                        .put("Genre", item.genre)
                        .put("Filter", viewModel.selectedTagId)
                        .put("VideoAutoPlay", viewModel.isAvailableVideoPlay())
                        .put("Position", itemPosition)
                        .logEvent()
                }
            }
        }

        val tagsViewBinder = InstantPlaysTagsViewBinder().apply {
            // Releases every tracked video inside the grid range before the list is reloaded for
            // the new tag, then clears the set so old indices can't match items in the new list.
            clickItem = { tag, position ->
                // Stop all videos
                playingVideoSet.forEach { index ->
                    if (RangeUtil.interior(POSITION_START_GRID_ITEMS, adapter.dataCount - 2, index)) {
                        adapter.updateData(index, VideoPayloadType.RELEASE)
                    }
                }
                playingVideoSet.clear()

                viewModel.selectedTagId = tag
                viewModel.requestInstantPlaysList(viewLifecycleOwner, tag)

                BigData.with(LogData.InstantPlays.Filter)
                    .put("Filter", tag)
                    .put("Position", position)
                    .logEvent()

                AchievementUtil.checkSuccessAchievementMission("C02", requireView())
            }
            getSelectedTag = {
                viewModel.selectedTagId
            }
        }

        val moreViewBinder = MoreViewBinder().apply {
            requestMoreItems = {
                viewModel.requestMoreInstantPlays()
            }
        }

        // Two spans per row; spanSizeLookup below widens the non-grid rows. The item animator is
        // turned off and a data differ is supplied.
        adapter = RecyclerViewBuilder(recyclerView)
            .setViewAppearingEventEnabled(true)
            .setVerticalGridLayout(2, false)
            .addViewBinder(gamesViewBinder)
            .addViewBinder(tagsViewBinder)
            .addViewBinder(NoItemViewBinder())
            .addViewBinder(BasicListSubheaderViewBinder())
            .addViewBinder(moreViewBinder)
            .addItemDecoration(InstantPlaysItemDecoration(recyclerView.context, POSITION_START_GRID_ITEMS))
            .setItemAnimator(null)
            .setDataDiffer(InstantPlayMainDataDiffer())
            .build()

        ViewUtil.setListHorizontalMargin(recyclerView)
        // The predicate picks out the first three data positions and any subheader, which are the
        // non-grid rows.
        recyclerView.applySeslItemDecoration(false) { holder, data ->
            holder.dataIndex < 3 || data is BasicListSubheader
        }

        recyclerView.seslSetGoToTopEnabled(true)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The same Runnable instance is kept so removeCallback can cancel a still-pending run
            // when scrolling stops again within 200 ms.
            private val manageVideosRunnable = Runnable {
                manageVideos()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Manage video only when scroll is idle
                    HandlerUtil.removeCallback(manageVideosRunnable)
                    HandlerUtil.postDelayed(manageVideosRunnable, POST_DELAYED_DURATION)
                }
            }
        })

        (recyclerView.layoutManager as GridLayoutManager).apply {
            // Positions 0 to 2 and the last position take both spans; all others take one. With
            // itemCount 10, the last position is 9, so positions 3 to 8 form three rows of two.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val lastItemPosition = itemCount - COUNT_LAST_PADDING_ITEM

                    return if ((position >= POSITION_START_GRID_ITEMS) && position != lastItemPosition) {
                        1
                    } else {
                        2
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the view model says video play isn't available. Otherwise it finds a
     * window of at most six grid positions near the middle of the screen. For example, if
     * positions 3 to 8 are completely visible, the centre is 5, a left-column item, so the window
     * starts at 5 - 2 = 3 and covers 3 to 8, limited by the last visible position. For centre 6, a
     * right-column item, the window starts at 5.
     */
    internal fun manageVideos() {
        if (viewModel.isAvailableVideoPlay().not()) {
            return
        }

        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val centerItemPosition = (firstVisibleItemPosition + lastVisibleItemPosition) / 2

        val playableStartIndex = if (centerItemPosition.isStartItem()) centerItemPosition - 2 else centerItemPosition - 1
        var playStartVideoIndex = playableStartIndex.coerceAtLeast(POSITION_START_GRID_ITEMS)

        val lastItemPosition = layoutManager.findLastVisibleItemPosition()

        var playEndVideoIndex = playStartVideoIndex + 5
        playEndVideoIndex = playEndVideoIndex.coerceAtMost(lastItemPosition)

        // When the end item is on screen, the window is moved to end at the last grid item. With
        // itemCount 12 the window ends at 10, which is a right-column item, so it starts at 5 and
        // covers 5 to 10. With itemCount 11 the window ends at 9, a left-column item, so it starts
        // at 5 and covers 5 to 9. The start is never before the first completely visible position.
        if (lastItemPosition == layoutManager.itemCount - 1) {
            // Last item is visible
            playEndVideoIndex = layoutManager.itemCount - 2
            val playableEndIndex = if (playEndVideoIndex.isStartItem()) playEndVideoIndex - 4 else playEndVideoIndex - 5
            playableEndIndex.coerceAtLeast(firstVisibleItemPosition).also { newStartPosition ->
                playStartVideoIndex = newStartPosition
            }
        }

        // A copy taken before any change, so entries can be removed from the set while looping. It
        // also records which positions were already playing before this pass.
        val videosToPlayIndices = playingVideoSet.toList()

        // Stop videos that needs to be paused.
        videosToPlayIndices.forEach { index ->
            if (RangeUtil.interior(POSITION_START_GRID_ITEMS, adapter.dataCount - 2, index)
                && ((index < playStartVideoIndex) || (index > playEndVideoIndex))
            ) {
                // Only positions inside the grid range and outside the new window are released.
                adapter.updateData(index, VideoPayloadType.RELEASE)
                playingVideoSet.remove(index)
            }
        }

        // Play videos if it is not playing already
        for (i in playStartVideoIndex..playEndVideoIndex) {
            if (i < POSITION_START_GRID_ITEMS) {
                // Ignore position out of grid item
                continue
            }

            // Positions already in the snapshot are not restarted. The play is delayed and only
            // goes ahead if the position is still in the set, so a release or a tag change in the
            // meantime cancels it.
            if (!videosToPlayIndices.contains(i)) {
                playingVideoSet.add(i)
                recyclerView.postDelayed({
                    if (playingVideoSet.contains(i)) {
                        adapter.updateData(i, VideoPayloadType.PLAY)
                    }
                }, POST_DELAYED_DURATION)
            }
        }
    }

    /**
     * True for left-column grid positions, where the offset from 3 is even: 3 and 5 are start
     * items, 4 is not.
     */
    private fun Int.isStartItem() = (this - POSITION_START_GRID_ITEMS) % 2 == 0

    private fun bindData() {
        // A successful result with null data is ignored. The list is only shown when it holds more
        // than the three top rows; otherwise the progress view stays up. An error replaces the
        // content with a no-data message.
        viewModel.dataList.observe(viewLifecycleOwner, Observer { resource ->
            if (resource.isSuccess()) {
                val dataList = resource.data ?: return@Observer

                if (dataList.size > POSITION_START_GRID_ITEMS) {
                    hideProgress()
                    recyclerView.visibility = View.VISIBLE
                    adapter.setDataList(dataList)

                    if (viewModel.scrollToCategory) {
                        viewModel.scrollToCategory = false // Scroll action needs to be performed only 1 time
                        // Scrolls to position 2, the last of the full-width top rows.
                        recyclerView.layoutManager?.scrollToPosition(POSITION_START_GRID_ITEMS - 1)
                    }

                    // Delayed so the new data can be laid out before the visible positions are
                    // measured.
                    recyclerView.postDelayed({
                        manageVideos()
                    }, POST_DELAYED_DURATION)
                }
            } else if (resource.isError()) {
                hideProgress()
                recyclerView.visibility = View.VISIBLE
                showNoItem()
            }
        })

        // The request is made after the observer is registered, so its result is delivered to it.
        viewModel.requestInstantMainData(viewLifecycleOwner)
    }

    private fun hideProgress() {
        progress.visibility = View.GONE
    }

    private fun showNoItem() {
        // Every item is removed and replaced by the single no-data string.
        adapter.clearData()
        adapter.insertData(getString(R.string.detail_no_data))
    }
}
