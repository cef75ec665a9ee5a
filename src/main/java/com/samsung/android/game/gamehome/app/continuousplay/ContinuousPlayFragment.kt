/*
 * Shows the paged list of recently played games. onCreateView builds the adapter around
 * clickHandler, sets up the toolbar and observes viewModel.pagingData, and each emission is handed
 * to collectPagingData. Row taps go through launch, which wraps a ContinuousPlayPlayAction and
 * calls launchInstantGameBlock. A long press opens a quick option menu whose entries lead to
 * navigateToDetail or ContinuousPlayRemoveAction. quickOptionController holds the one open menu: a
 * new long press, a scroll or view destruction dismisses it and clears it.
 */
package com.samsung.android.game.gamehome.app.continuousplay

import androidx.fragment.app.seslSetPredictiveBackEnabled
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.logger.AppUsageLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app.detail.DetailActivity
import com.samsung.android.game.gamehome.app.detail.DetailActivityArgs
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailActivity
import com.samsung.android.game.gamehome.app.mygames.model.fromRecentModel
import com.samsung.android.game.gamehome.app.mygames.quickoption.QuickOptionMenu
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType as DetailGameType
import com.samsung.android.game.gamehome.util.QuickOptionMenuFactory
import com.samsung.android.game.gamehome.app_domain.model.toGameItem
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.ContinuousPlayFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.category.list.CategoryLoadStateAdapter
import app.ui2.WindowInsetUtils
import app.ui2.FragmentUtils
import app.util8.NetworkHelper
import app.popup.applyHorizontalMargin

@AndroidEntryPoint
class ContinuousPlayFragment : BaseContinuousPlayFragment() {
    /**
     * Assigned in onCreateView; updateEmptyState and the scroll listener read it, so neither may
     * run before the view exists.
     */
    private lateinit var binding: ContinuousPlayFragmentBinding

    @Inject
    lateinit var logger: AppUsageLogger

    @Inject
    lateinit var accountSettings: AccountSettingService

    /**
     * Assigned in onCreateView before the paging observer is registered, because collectPagingData
     * submits to it.
     */
    lateinit var continuousPlayAdapter: ContinuousPlayAdapter
    /** The long-press menu of a row (a plain PopupMenu: the quick option popup stays out). */
    var quickOptionController: QuickOptionMenu? = null

    /**
     * Scoped to this fragment; the play and remove actions and the row click listener all reach it
     * through fragment.viewModel.
     */
    val viewModel: ContinuousPlayViewModel by viewModels()

    /** What the list's rows call. */
    interface ItemActions {
        fun onItemClick(item: RecentModel, position: Int)
        fun confirmAndPlay(item: RecentModel, position: Int)
        fun showItemMenu(item: RecentModel, position: Int, icon: ImageView): Boolean
        fun playGame(item: RecentModel, position: Int)
    }

    private val clickHandler = object : ItemActions {
        // A row that comes into view.
        override fun onItemClick(item: RecentModel, position: Int) = logger.logPackageImpression(item.link, position)

        // Both confirmAndPlay and playGame go straight to launch, so this screen has no
        // confirmation step.
        override fun confirmAndPlay(item: RecentModel, position: Int) = launch(item, position)

        // Returns true: the long press is consumed, so the row's click does not also fire.
        override fun showItemMenu(item: RecentModel, position: Int, icon: ImageView): Boolean {
            // The game's quick options without app info: its detail, and remove from the list.
            quickOptionController?.dismiss()
            // The previous menu was dismissed above, so at most one stays open. onDismiss drops
            // the reference when the menu closes.
            quickOptionController = QuickOptionMenuFactory.createQuickOptionMenu(
                anchorView = icon,
                homeMyGameInfo = item.fromRecentModel(),
                position = position,
                isCompact = true,
                onGameDetail = { navigateToDetail(item) },
                onRemove = { ContinuousPlayRemoveAction(icon, this@ContinuousPlayFragment, item)() },
                onDismiss = { quickOptionController = null },
            )
            return true
        }

        override fun playGame(item: RecentModel, position: Int) = launch(item, position)
    }

    /** IP1 games open the instant detail screen with only the id; the others open DetailActivity. */
    private fun navigateToDetail(item: RecentModel) {
        // A detached fragment silently skips navigation.
        val context = context ?: return
        if (item.gameType == GameType.IP1) {
            startActivity(Intent(context, InstantDetailActivity::class.java).putExtra("id", item.itemId))
        } else {
            // GameType.IP2 maps to the detail IP2 type, and every other non-IP1 type maps to
            // NATIVE.
            val args = DetailActivityArgs(
                if (item.gameType == GameType.IP2) DetailGameType.IP2 else DetailGameType.NATIVE,
                item.packageName,
                item.itemId,
                "",
                item.link
            )
            startActivity(Intent(context, DetailActivity::class.java).putExtras(args.toBundle()))
        }
    }

    private fun launch(item: RecentModel, position: Int) {
        // Returns early when detached, before findNavController and the view model launch.
        if (context == null) return
        val playAction = ContinuousPlayPlayAction(item.gameType == GameType.IP2, this, item, position)
        val navController = findNavController()
        viewModel.viewModelScope.launch {
            // The trailing lambda supplies a secondary action that returns null.
            viewModel.launchInstantGameBlock(item.toGameItem(), navController, playAction) { null }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ContinuousPlayFragmentBinding.inflate(inflater, container, false)

        // A new adapter is built for each view, bound to that view's lifecycle.
        continuousPlayAdapter = ContinuousPlayAdapter(clickHandler, viewLifecycleOwner)
        // The footer shows the load state below the rows, so the recycler view gets the combined
        // adapter and not continuousPlayAdapter.
        val combinedAdapter =
            continuousPlayAdapter.withLoadStateFooter(CategoryLoadStateAdapter(1))
        // Only a finished refresh decides emptiness; Loading and Error states leave the views as
        // they are. For example, a refresh that ends with 0 items calls updateEmptyState(true).
        // itemCount counts rows only, not the footer.
        continuousPlayAdapter.addLoadStateListener { loadStates ->
            if (loadStates.refresh is LoadState.NotLoading) updateEmptyState(continuousPlayAdapter.itemCount == 0)
        }

        binding.recyclerView.applyHorizontalMargin(false)

        (activity as? AppCompatActivity)?.let { compatActivity ->
            val title = getString(R.string.continuous_instant_plays_title)
            binding.collapsingToolbar.title = title
            compatActivity.setSupportActionBar(binding.toolbar)
            val supportActionBar = compatActivity.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.run {
                    setTitle(title)
                    setDisplayHomeAsUpEnabled(true)
                }
            }

            // Collapse appbar
            binding.appBar.setExpanded(false)

            WindowInsetUtils.setupAppBarInsets(
                binding.root,
                binding.appBar,
                binding.seslFloatingToolbarLayout,
                binding.recyclerView,
                someInset = resources.getDimensionPixelSize(R.dimen.main_my_games_go_to_top_padding_bottom),
            )

            // Needed for onOptionsItemSelected to receive the home button.
            setHasOptionsMenu(true)
        }

        binding.recyclerView.apply {
            adapter = combinedAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A scroll closes the row menu.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any non-idle state, dragging or settling, closes the menu so it does not float
                // over moving rows.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    quickOptionController?.dismiss()
                    quickOptionController = null
                }
            }
        })

        // Each emission starts its own collector on the view lifecycle scope, so collection stops
        // when the view is destroyed; collectPagingData suspends while presenting.
        viewModel.pagingData.observe(viewLifecycleOwner) { pagingData ->
            viewLifecycleOwner.lifecycleScope.launch { collectPagingData(pagingData) }
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                logger.logScreenEnter()

                // Consumes the home button: it logs, then finishes the activity through
                // FragmentUtils.
                with(FragmentUtils) { finishActivityIfNeeded() }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logger.logScreenExit()
    }

    /**
     * An empty list shows the empty message and hides the list; a non-empty one only swaps
     * visibility back.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            // The text depends on connectivity at call time: connected shows the no-item
            // description, offline shows the network error.
            binding.noItemTitle.text = if (NetworkHelper.isNetworkConnected(requireContext())) {
                getString(R.string.continuous_instant_plays_no_item_description)
            } else {
                getString(R.string.network_error)
            }

            binding.noItemLayout.run {
                // Bottom padding is matched to the floating toolbar height so the message is not
                // covered, and it is reset only when it differs. The height is 0 if the toolbar
                // has not been laid out yet.
                binding.seslFloatingToolbarLayout.height.let { toolbarHeight ->
                    if (paddingBottom != toolbarHeight) {
                        setPadding(paddingLeft, paddingTop, paddingRight, toolbarHeight)
                    }
                }
            }
        }

        binding.noItemLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners and the menu are released with the view so neither outlives it; the fragment
        // itself keeps the binding field.
        binding.recyclerView.clearOnScrollListeners()
        quickOptionController?.dismiss()
        quickOptionController = null
    }
}
