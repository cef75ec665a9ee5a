package com.samsung.android.game.gamehome.app.ranking

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.nav.AppBarOffsetListener
import bookmark.FunctionCallbackAdapter
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver
import compat.SupportBarActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import display.GameInfo
import dagger.hilt.android.flags.FragmentGetContextFix
import app.analytics.events.ThemelistsEvents
import app.notification.list.DeferredFactory
import app.library.addapps.ItemListAdapter
import app.util3.AppUtils
import app.popup.applyHorizontalMargin
import dagger.hilt.internal.Preconditions
import app.model.recommend.GalaxyRankingListViewModel
import rankinglist.RankingListArgs
import app.model.recommend.RankingUpdateHandler
import com.samsung.android.game.gamehome.databinding.GalaxyRankingListFragmentBinding

/**
 * Ranking list screen. GalaxyRankingListFragmentBase wraps its context and injects it on attach.
 */
class GalaxyRankingListFragment : GalaxyRankingListFragmentBase() {

    lateinit var binding: GalaxyRankingListFragmentBinding

    var adapter: ItemListAdapter? = null
    private val navArgs: RankingListArgs by navArgs<RankingListArgs>()

    lateinit var galaxyRankingListLogger: RankingListLogger

    val viewModel by viewModels<GalaxyRankingListViewModel>()

    private val itemClickActions = lazy(DeferredFactory(this, 5))

    /**
     * Stays -1 until onViewCreated copies the mode from the navigation arguments.
     */
    var rankingMode = -1
    var isCollapsed = false

    var lastToolbarOffset = 0f
    var scrollOffset = 0f
    var toolbarOffset = 0f

    val interpolator = AccelerateDecelerateInterpolator()

    private val offsetChangedListener = AppBarOffsetListener(this, 2)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GalaxyRankingListFragmentBinding.inflateWithParent(inflater, container, false)
        (activity as? SupportBarActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayState(getDisplayState())
                setTitleVisible(false)
                setHomeVisible(true)
            }
            // Action bar, offset listener and options menu are set up only when the host is a
            // SupportBarActivity.
            binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
            // Restores the app bar state from the view model without animation, so it survives
            // view recreation.
            binding.appBar.setExpanded(viewModel.appBarExpanded, false)
            setHasOptionsMenu(true)
        }

        adapter = ItemListAdapter(itemClickActions.value as GalaxyRankingListActions).also {
            binding.recyclerView.apply {
                this.adapter = it
                // Two columns only in landscape when the display is at least
                // settings_list_width_small wide; otherwise one column.
                val layoutManager = if (
                    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                    GameInfo.getDisplaySize(context).x >=
                    context.resources.getDimensionPixelSize(R.dimen.settings_list_width_small)
                ) {
                    GridLayoutManager(context, 2)
                } else {
                    LinearLayoutManager(context)
                }
                this.layoutManager = layoutManager
                AppUtils.setupRecyclerView(this, goToPage = false, hasFixedSize = true)
                seslSetFillBottomEnabled(true)
                applyHorizontalMargin(this, false)
            }
        }

        return binding.rootLayout
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId != android.R.id.home) {
            super.onOptionsItemSelected(item)
        } else {
            findNavController().navigateUp()
            true
        }
    }

    override fun onResume() {
        val logger = galaxyRankingListLogger
        val pageName = navArgs.pageName
        // Logged on every resume, not only the first open.
        logger.bigData.logEventWithDetail(ThemelistsEvents.pageOpened, pageName, false)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
        rankingMode = navArgs.rankingMode
        viewModel.apply {
            // Observers are bound to the view lifecycle, so they are removed when the view is
            // destroyed even if the fragment lives on.
            items.observe(
                viewLifecycleOwner,
                FunctionCallbackAdapter(13, RankingUpdateHandler(this@GalaxyRankingListFragment, 0))
            )
            isLoading.observe(
                viewLifecycleOwner,
                FunctionCallbackAdapter(13, RankingUpdateHandler(this@GalaxyRankingListFragment, 1))
            )
            errorState.observe(
                viewLifecycleOwner,
                FunctionCallbackAdapter(13, RankingUpdateHandler(this@GalaxyRankingListFragment, 2))
            )
            emptyState.observe(
                viewLifecycleOwner,
                FunctionCallbackAdapter(13, RankingUpdateHandler(this@GalaxyRankingListFragment, 3))
            )
            scrollRequest.observe(
                viewLifecycleOwner,
                FunctionCallbackAdapter(13, RankingUpdateHandler(this@GalaxyRankingListFragment, 4))
            )
            loadItemList(navArgs.categoryId, navArgs.subCategoryId)
        }
        val packageChangeHandler = RankingUpdateHandler(this@GalaxyRankingListFragment, 5)
        // One handler serves both package add and update; the receiver follows the fragment's
        // lifecycle, not the view's.
        PackageIntentReceiver(
            context = context,
            lifecycleOwner = this@GalaxyRankingListFragment,
            addAction = packageChangeHandler,
            updateAction = packageChangeHandler,
        )
    }

    fun updateLoadingState(isLoading: Boolean) {
        with(binding) {
            emptyView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            recyclerView.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            titleLayout.visibility = if (!isLoading) View.INVISIBLE else View.VISIBLE
        }
    }
}
