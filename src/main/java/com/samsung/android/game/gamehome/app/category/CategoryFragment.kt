/*
 * Shows a category browser: a list of categories from the view model above a paged grid of games
 * for the selected category. The view model is built from the navigation arguments. Its categories
 * and games LiveData feed two adapters, the games through a ConcatAdapter with a load-state
 * footer. Picking a category tells the view model, clears the grid and scrolls to the top.
 * Category-load and paging-refresh errors swap the grid for an error text. Game clicks route by
 * game type to detail destinations, and back or up logs the shown positions before finishing.
 */
package com.samsung.android.game.gamehome.app.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailActivityArgs
import com.samsung.android.game.gamehome.app.extension.finishIfNoBackStack
import com.samsung.android.game.gamehome.app.extension.getDimensionPixelSizeOf
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.databinding.CategoryFragmentBinding
import com.samsung.android.game.gamehome.logger.PositionLogger
import com.samsung.android.game.gamehome.network.NoConnectivityException
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType as NetworkGameType
import com.samsung.android.game.gamehome.util.GridSizing
import com.samsung.android.game.gamehome.util.GridSpacingItemDecoration
import com.samsung.android.game.gamehome.util.PageFromType
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import com.samsung.android.game.gamehome.utility.DisplayUtils2
import com.samsung.android.game.gamehome.utility.sesl.MarginHelper
import app.util8.NetworkHelper
import com.samsung.android.game.gamehome.util.ToastUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

class CategoryFragment : BaseCategoryFragment() {

    @Inject
    internal lateinit var ipCategoriesLogger: PositionLogger

    /**
     * Read by the lazy viewModel delegate, so injection must finish before viewModel is first
     * touched.
     */
    @Inject
    internal lateinit var viewModelFactory: CategoryViewModel.AssistedFactory

    private lateinit var binding: CategoryFragmentBinding
    private lateinit var rvLayoutManager: GridLayoutManager
    private lateinit var categoriesAdapter: CategoryInfoAdapter
    private lateinit var gamesListAdapter: CategoryGamesAdapter
    private lateinit var gamesLoadStateAdapter: CategoryLoadStateAdapter
    private lateinit var gamesConcatAdapter: ConcatAdapter

    private val args: CategoryArgs by navArgs()

    /**
     * Created on first access from the category type and item id passed in the navigation
     * arguments.
     */
    internal val viewModel: CategoryViewModel by viewModels {
        CategoryViewModel.provideFactory(viewModelFactory, args.categoryType, args.categoryItemId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it only intercepts back while the
        // fragment is started; the shown positions are logged before the screen closes.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ipCategoriesLogger.logPositionShown()
                finishIfNoBackStack()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The same margin goes into the column calculation and into the spacing decoration, so the
        // two stay consistent.
        val gridItemMargin =
            getDimensionPixelSizeOf(R.dimen.subpage_contents_curation_list_grid_item_margin)

        binding = CategoryFragmentBinding.inflate(inflater, container, false)
        EdgeToEdgeHelper.applyEdgeToEdge(binding.gameListContainer)

        // Usable width is the display width minus the horizontal margin on both sides, e.g. 1080 -
        // 48 * 2 = 984 px.
        val containerWidth =
            DisplayUtils2.getDisplayWidth(binding.root.context) - MarginHelper.getHorizontalMargin(binding.root.context, true) * 2

        categoriesAdapter = CategoryInfoAdapter(CategoryActions())

        val innerItemWidth =
            resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_landscape_width)
        // At least 2 columns, as many as the width holds.
        val gridSpec = GridSizing.calculateGrid(containerWidth, innerItemWidth, gridItemMargin, 2)
        // The span count is shared by the layout manager, the games adapter and the decoration;
        // they must all use the same value.
        rvLayoutManager = GridLayoutManager(requireContext(), gridSpec.spanCount)
        gamesListAdapter = CategoryGamesAdapter(
            actions = CategoryActions(),
            columns = gridSpec.spanCount
        )
        gamesLoadStateAdapter = CategoryLoadStateAdapter()
        // The footer adapter receives the games adapter's load states, so paging progress shows
        // below the last row.
        gamesConcatAdapter = gamesListAdapter.withLoadStateFooter(gamesLoadStateAdapter)

        setupToolbar()

        binding.categoryList.adapter = categoriesAdapter
        binding.gameList.layoutManager = rvLayoutManager
        binding.gameList.adapter = gamesConcatAdapter
        binding.gameList.setHasFixedSize(true)
        // With no item animator, swapping pages on a category change does not animate rows.
        binding.gameList.itemAnimator = null

        // The real measured width is only known after layout; the listener removes itself first so
        // it runs exactly once.
        binding.gameList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.gameList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val remainingSpace =
                    binding.gameList.width - (innerItemWidth * gridSpec.spanCount)
                // Leftover width is split over spanCount + 1 gaps, e.g. (1000 - 300 * 3) / 4 = 25
                // px. A negative leftover, when items are wider than the list, becomes 0.
                val horizontalSpacingPx = (remainingSpace / (gridSpec.spanCount + 1)).coerceAtLeast(0)

                binding.gameList.addItemDecoration(
                    GridSpacingItemDecoration(
                        gridSpec.spanCount,
                        horizontalSpacingPx,
                        gridItemMargin
                    )
                )

                // Rebinds the items already laid out before the decoration was added.
                gamesListAdapter.notifyDataSetChanged()
            }
        })

        return binding.root
    }

    /**
     * If the host is not an AppCompatActivity, the method returns without setting a title, toolbar
     * or menu.
     */
    private fun setupToolbar() {
        val supportActionBar = activity as? AppCompatActivity
            ?: return

        val title = getString(R.string.home_category_title)
        binding.collapsingAppBar.title = title

        supportActionBar.setSupportActionBar(binding.collapsingToolbar)
        supportActionBar.supportActionBar?.apply {
            this.title = title
            setDisplayHomeAsUpEnabled(true)
        }

        // Starts collapsed. Enabling the options menu lets the up arrow reach
        // onOptionsItemSelected.
        binding.appBar.setExpanded(false)
        setHasOptionsMenu(true)
    }

    /**
     * An inner class, so each instance reaches the fragment's view model, binding and logger; both
     * adapters get their own instance but share that state.
     */
    inner class CategoryActions {

        fun onCategoryItemClick(info: CategoryGamesInfo) {
            // Launches through the parent fragment's nav controller. Launch errors are dropped
            // without feedback.
            viewModel.launchInstantGame(
                requireParentFragment().findNavController(),
                info.toGameDetail(),
                {
                    // Only IP2 launches show the mobile-data toast and mark IP2 as played.
                    if (info.gameType == GameType.IP2) {
                        if (NetworkHelper.isMobileNetwork(requireContext())) ToastUtil.showToast(requireContext(), R.string.home_play_game_mobile_data_toast)
                        viewModel.markIp2Played()
                    }
                },
                {
                    // errors are ignored
                })
            // The selection is logged outside the callbacks, so it does not depend on the launch
            // outcome. The position is made 1-based.
            ipCategoriesLogger.logCategoryPositionSelect(
                info.position + 1,
                info.categoryId,
                if (info.gameType == GameType.IP2) info.packageName else info.itemId, // item id as object id for IP1 instant game
            )
        }

        /**
         * Opens a detail screen chosen by game type.
         */
        fun onGameItemClick(info: CategoryGamesInfo) {
            when (info.gameType) {
                GameType.IP1 -> {
                    findNavController().navigate(R.id.InstantDetailActivity, bundleOf("id" to info.itemId))
                }
                GameType.IP2 -> {
                    val detailArgs = DetailActivityArgs(
                        gameType = NetworkGameType.IP2,
                        packageName = info.packageName,
                        gameId = info.itemId,
                        storeType = "",
                        downloadLink = "",
                    ).toBundle()
                    findNavController().navigate(R.id.DetailActivity, detailArgs)
                }
                GameType.STORE_GAME -> {
                    // A deep link is built only when both parts are present, e.g. "a?x=1" and
                    // "u=2" give "a?x=1&u=2"; otherwise the download link is empty.
                    val deepLink = if (info.link.isNotBlank() && info.utmInfo.isNotBlank()) {
                        "${info.link}&${info.utmInfo}"
                    } else ""
                    val detailArgs = DetailActivityArgs(
                        gameType = NetworkGameType.NATIVE,
                        packageName = info.packageName,
                        gameId = info.itemId,
                        storeType = "",
                        downloadLink = deepLink,
                    ).toBundle()
                    findNavController().navigate(R.id.DetailActivity, detailArgs)
                }
                else -> {
                }
            }
            // The click is logged for every game type, including types that navigate nowhere.
            ipCategoriesLogger.logCategoryPositionClick(
                info.position + 1,
                info.categoryId,
                if (info.gameType == GameType.IP2) info.packageName else info.itemId,         // item id as object id for IP1 instant game
            )
        }

        /**
         * The order matters: the view model switches category, the grid is emptied so old games
         * vanish before the new pages load, and the list scrolls to the top. The index is logged
         * 1-based.
         */
        fun onSelectCategory(categoryType: String, categoryItemId: String, categoryTitle: String, index: Int) {
            viewModel.selectCategory(categoryType, categoryItemId)
            lifecycleScope.launch {
                gamesListAdapter.submitData(PagingData.empty())
            }
            binding.gameList.scrollToPosition(0)
            ipCategoriesLogger.logCategoryPosition(categoryTitle, index + 1)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up behaves like back: it logs the shown positions and finishes if nothing is on the back
        // stack.
        return if (item.itemId == android.R.id.home) {
            ipCategoriesLogger.logPositionShown()
            finishIfNoBackStack()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.categories.observe(this) {
            // The game container becomes visible only once the category list is committed.
            categoriesAdapter.submitList(it) {
                binding.gameListContainer.visibility = View.VISIBLE
            }
            // Each selected category is scrolled to and logged; if several are flagged, the last
            // scroll wins.
            it.forEachIndexed { index, categoryInfo ->
                if (categoryInfo.isSelected) {
                    binding.categoryList.scrollToPosition(index)
                    ipCategoriesLogger.logCategoryPosition(categoryInfo.entity.categoryTitle, index + 1)
                }
            }
        }
        viewModel.categoriesError.observe(this) {
            showError(it)
        }
        // Only refresh errors replace the grid; append errors are left to the footer adapter.
        gamesListAdapter.loadStateFlow.asLiveData(lifecycleScope.coroutineContext)
            .observe(this) {
                when (val refreshState = it.refresh) {
                    is LoadState.Error -> showError(refreshState.error)
                    else -> {}
                }
            }
        // Each emission launches its own coroutine, and a new submitData call on the paging
        // adapter supersedes the previous submission.
        viewModel.games.observe(this) {
            lifecycleScope.launch {
                // submitData suspends until the next submission, so the views are set first.
                binding.gameList.visibility = View.VISIBLE
                binding.error.visibility = View.GONE
                gamesListAdapter.submitData(it)
            }
        }
        // The card slot is logged each time the view is created, with the card position and ID
        // passed in the arguments.
        ipCategoriesLogger.logCardSlot(
            PageFromType.IPCATEGORY.value,
            args.cardPosition,
            args.categoryRcuId
        )
    }

    /**
     * Also shows the container, which may still be hidden when the error comes before any
     * categories. A missing connection gets the network message; any other error gets the generic
     * one.
     */
    fun showError(t: Throwable) {
        binding.gameList.visibility = View.GONE
        binding.gameListContainer.visibility = View.VISIBLE
        binding.error.visibility = View.VISIBLE
        binding.error.text = binding.error.context.getString(
            when (t) {
                is NoConnectivityException -> R.string.network_error
                else -> R.string.something_went_wrong_try_again_later
            }
        )
    }

}
