/*
 * Shows a curated slot's videos as a paged grid and opens the player when one is tapped.
 * onCreateView sizes the grid from the screen width, builds the adapter with a load-state footer
 * and sets up the toolbar. onViewCreated then binds the view model's pages, title and subtitle,
 * and the adapter's load states, to the view. Paging data reaches the adapter through
 * submitPagingData, while showLoadState swaps the list for an error text when a refresh fails.
 * Analytics events go out on each resume, on navigating up and on each video tap, each carrying
 * the slot's rcuId.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.logger.UrecaLogger
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import app.ui.binding2.YoutubeListFragmentBinding
import app.decoration.RoundedBackgroundDecoration
import app.analytics.events.GH8CurationEvents
import app.logging.Forest
import com.samsung.android.game.gamehome.app_domain.model.more.MoreVideoInfo
import kotlin.math.min
import app.category.list.CategoryLoadStateAdapter
import app.popup.applyHorizontalMargin
import app.popup.getSideMargin
import app.ui2.WindowInsetUtils
import app.ui2.FragmentUtils.finishActivityIfNeeded
import app.ui2.FragmentUtils.getFragmentDimensionPixelSize
import app.player.SpacingItemDecoration
import app.player.YoutubeGridLayoutConfig
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import kotlinx.coroutines.launch

/**
 * The list of a curated slot's videos. HiltYoutubeListFragment injects it (bigData, accountSettings,
 * urecaLogger and the view model's factory, through YoutubeListFragmentSetters).
 */
class YoutubeListFragment : HiltYoutubeListFragment() {

    private val navArgs: YoutubeListFragmentArgs by navArgs()
    /**
     * Built lazily on first access in onViewCreated, so viewModelFactory must be injected and the
     * nav args present by then; the factory gets the rcuId from the args.
     */
    private val viewModel: YoutubeListViewModel by viewModels {
        YoutubeListViewModel.provideFactory(viewModelFactory, navArgs.rcuId)
    }

    /**
     * Created once per fragment instance, so the new ConcatAdapter made in each onCreateView wraps
     * this same footer adapter.
     */
    private val loadStateAdapter = CategoryLoadStateAdapter(2)

    lateinit var bigData: BigData

    lateinit var accountSettings: AccountSettingService

    lateinit var urecaLogger: UrecaLogger

    lateinit var viewModelFactory: YoutubeListViewModel.AssistedFactory

    lateinit var binding: YoutubeListFragmentBinding

    /**
     * Recreated in every onCreateView with that pass's item width; onVideoSelected and the
     * load-state observer read it.
     */
    lateinit var adapter: YoutubeListAdapter

    lateinit var concatAdapter: ConcatAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = YoutubeListFragmentBinding.inflateAttached(inflater, container, false)

        applyHorizontalMargin(binding.youtubeListContainer, false)
        val context = binding.root.context
        val fragmentResources = resources
        // Screen width minus the side margin on both sides, in pixels. For example, 1080px with a
        // 24px margin gives 1032px, which at a system density of 3 is 344dp, so the next line
        // picks one column.
        val availableWidth = context.resources.displayMetrics.widthPixels - getSideMargin(context, true, false) * 2
        // Two columns once the available width reaches 480dp
        val spanCount = if ((availableWidth / Resources.getSystem().displayMetrics.density).toInt() >= 480) 2 else 1
        val rowSpace = fragmentResources.getDimensionPixelSize(R.dimen.subpage_contents_curation_video_min_margin_horizontal)
        // 30dp converted to pixels, used as the spacing between items.
        val itemSpace = (30 * fragmentResources.displayMetrics.density).toInt()
        // Horizontal space not given to videos: the row space on both sides, plus one item gap
        // when there are two columns. For example, rowSpace 40 and itemSpace 90 give 170 for two
        // columns and 80 for one.
        val centerAlignMargin = if (spanCount >= 2) rowSpace * 2 + itemSpace else rowSpace * 2
        // Each column's share of the remaining width, capped at the standard video width. For
        // example, (1600 − 170) / 2 = 715px, unless the dimension is smaller.
        val videoItemWidth = min(
            (availableWidth - centerAlignMargin) / spanCount,
            context.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_video_width)
        )
        val config = YoutubeGridLayoutConfig(spanCount, rowSpace, itemSpace, videoItemWidth, centerAlignMargin)

        adapter = YoutubeListAdapter(YoutubeItemCallback { onVideoSelected(it) }, config.itemWidthPx)
        // The footer shows the append load state below the videos; the RecyclerView gets this
        // concat adapter, not the bare list adapter.
        concatAdapter = adapter.withLoadStateFooter(loadStateAdapter)

        binding.youtubeList.apply {
            layoutManager = object : GridLayoutManager(context, config.spanCount) {}
            addItemDecoration(RoundedBackgroundDecoration(context))
            addItemDecoration(SpacingItemDecoration(
                config.spanCount,
                config.sideMargin,
                config.spacingBetweenItemsPx,
                this@YoutubeListFragment.getFragmentDimensionPixelSize(R.dimen.subpage_contents_curation_video_margin_top),
                this@YoutubeListFragment.getFragmentDimensionPixelSize(R.dimen.subpage_contents_curation_video_margin_bottom),
            ))
            adapter = concatAdapter
            setHasFixedSize(true)
            // Deferred until after the current layout pass. The margins are applied only if the
            // list's layout params are margin params; otherwise nothing changes.
            post {
                binding.youtubeList.updateLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.apply {
                        marginStart = config.totalSpacing
                        marginEnd = config.totalSpacing
                    }
                }
            }
        }

        (activity as? CompatActivity)?.run {
            setSupportActionBar(binding.collapsingToolbar)
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
            }
            // Starts the app bar collapsed.
            binding.appBar.setExpanded(false)
            WindowInsetUtils.setupAppBarInsets(
                binding.root,
                binding.appBar,
                binding.floatingToolbar,
                binding.youtubeList,
            )
            // Reached only when the host is an AppCompatActivity, so the fragment gets menu
            // callbacks, including the home press below, only in that case.
            setHasOptionsMenu(true)
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Logs the up navigation before finishing, and returns true to mark the press as
            // handled.
            bigData.logEventWithoutDetail(GH8CurationEvents.navigateUp)
            finishActivityIfNeeded()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including a return from the player. putParam takes the value first
        // and the key second.
        val event = bigData.newEventBuilder(GH8CurationEvents.pageOpen)
        event.putParam("VideoCuration", "From")
        event.putParam(navArgs.cardPosition, "Slot")
        event.putParam(navArgs.rcuId, "Rcu")
        event.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, not
        // the fragment.
        // The view model's title and subtitle flows are named errorState / loadingState there.
        viewModel.run {
            // Each new PagingData is submitted from a coroutine on the view's lifecycle scope,
            // because submitData suspends.
            videoPages.observe(viewLifecycleOwner) { viewLifecycleOwner.lifecycleScope.launch { submitPagingData(it) } }
            errorState.observe(viewLifecycleOwner) { showTitle(it) }
            loadingState.observe(viewLifecycleOwner) { showDescription(it) }
        }
        // Load states are collected in the fragment's scope but observed with the view's owner, so
        // showLoadState runs only while the view exists.
        adapter.loadStateFlow.asLiveData(lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { showLoadState(it) }
    }

    private fun showTitle(title: String) {
        // An empty title keeps whatever title is already shown.
        if (title.isEmpty()) return
        binding.collapsingToolbar.title = title
        (activity as? CompatActivity)?.supportActionBar?.run {
            setTitle(title)
            setDisplayShowTitleEnabled(true)
        }
    }

    // GONE removes an empty description's space instead of leaving a blank gap.
    private fun showDescription(description: String) {
        binding.description.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        binding.description.text = description
    }

    private fun showLoadState(state: CombinedLoadStates) {
        // Logs every refresh state, not only errors.
        Forest.error("GetYoutubeList state : ${state.refresh}")
        (state.refresh as? LoadState.Error)?.let { listError ->
            binding.youtubeList.visibility = View.GONE
            binding.error.visibility = View.VISIBLE
            // A missing network gets its own message, and every other refresh failure shows the
            // generic retry text; submitPagingData makes the list visible again when new data is
            // submitted.
            binding.error.text = binding.error.context.getString(
                if (listError.error is NetworkNoConnectivityException) R.string.network_error
                else R.string.something_went_wrong_try_again_later
            )
        }
        if (state.refresh is LoadState.NotLoading) {
            // Runs on every emission whose refresh finished without error, so the binding can
            // happen more than once.
            WindowInsetUtils.bindScrollableAppBar(binding.appBar, binding.youtubeList)
        }
    }

    // A video opens the player with the ids of the videos loaded so far, then the click is logged
    // (its position 1-based).
    private fun onVideoSelected(video: MoreVideoInfo) {
        val intent = Intent(context, YoutubePlayerActivity::class.java)
        // Only the video id and the list are sent, so the player's other extras (display order,
        // positions, rcu and slot ids) fall back to 0 or an empty string.
        intent.putExtra("video_id", video.id)
        // Holds only the items paged in so far; videos on pages not yet loaded are not passed.
        val loaded = adapter.snapshot().items
        // With nothing loaded, the list extra is left out and the player falls back to an empty
        // list.
        if (loaded.isNotEmpty()) {
            intent.putStringArrayListExtra("video_id_list", ArrayList(loaded.map { it.id }))
        }
        startActivity(intent)
        bigData.newEventBuilder(GH8CurationEvents.ipCategoryClicked)
            .putParam(navArgs.rcuId, "Rcu")
            .putParam(video.position + 1, "Position")
            .putParam(video.id, "VideoID")
            .send()
    }
}
