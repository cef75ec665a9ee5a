/*
 * Shows a ranked list of games that GalaxyRankingListViewModel loads for a category and
 * sub-category taken from the fragment arguments. onCreateView inflates the binding, sets up the
 * toolbar and builds the adapter around itemClickActions, through which rows report impressions,
 * taps, the play button and the store link back here for logging and navigation. onViewCreated
 * reads the ranking mode, observes the view model's LiveData and starts loading. Each delivered
 * list goes to showItems, which highlights and scrolls to the requested rank only for the first
 * list. Server or network errors close the screen with a toast, and package add or removal events
 * refresh only the affected row.
 */
package com.samsung.android.game.gamehome.app.ranking

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver
import com.samsung.android.game.gamehome.utility.DisplayUtils2
import kotlin.jvm.functions.Function1 as OneArgCallback
import com.samsung.android.game.gamehome.app.recyclerview.setupRecyclerView
import app.popup.applyHorizontalMargin
import com.samsung.android.game.gamehome.databinding.GalaxyRankingListFragmentBinding

/**
 * Ranking list screen. GalaxyRankingListFragmentBase wraps its context and injects it on attach.
 */
class GalaxyRankingListFragment : GalaxyRankingListFragmentBase() {

    /**
     * Set in onCreateView; every view access below goes through it, so none of that code may run
     * before the view is created.
     */
    lateinit var binding: GalaxyRankingListFragmentBinding

    lateinit var listAdapter: GalaxyRankingListAdapter

    /**
     * Lateinit with no check: it must be set before onResume or any row callback uses it.
     */
    lateinit var galaxyRankingListLogger: GalaxyRankingListLogger

    val viewModel by viewModels<GalaxyRankingListViewModel>()

    /** What the list's rows call: the holder's taps and impressions. */
    interface GalaxyRankingListActions {
        suspend fun onItemVisible(item: GalaxyRankingItem)
        suspend fun onItemClick(item: GalaxyRankingItem)
        fun showItemMenu(button: ImageButton, item: GalaxyRankingItem)
        fun openStore(item: GalaxyRankingItem)
    }

    private val itemClickActions = object : GalaxyRankingListActions {
        // Impressions go only to the logger; nothing is navigated or changed.
        override suspend fun onItemVisible(item: GalaxyRankingItem) = galaxyRankingListLogger.onItemAppeared(item)

        // Logs the detail-page transition first, then navigates to the detail destination with the
        // package name, game id, store type and link from the item's groupGameInfo.
        override suspend fun onItemClick(item: GalaxyRankingItem) {
            galaxyRankingListLogger.toDetailPage(item)
            val info = item.groupGameInfo
            findNavController().navigate(
                RankingDirections.actionRankingToDetail(
                    packageName = info.packageName, gameId = info.gameId, storeType = info.storeType, downloadLink = info.link
                )
            )
        }

        // The button of an installed game plays it.
        override fun showItemMenu(button: ImageButton, item: GalaxyRankingItem) {
            galaxyRankingListLogger.logItemAction(item)
            viewModel.launchGame(button, item.packageName)
        }

        override fun openStore(item: GalaxyRankingItem) {
            galaxyRankingListLogger.logItemClick(item)
            val link = item.link.ifEmpty { "market://details?id=" + item.packageName }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // When no activity resolves the URI, a toast is shown instead of calling
            // startActivity, which would throw ActivityNotFoundException.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(context, R.string.app_not_available, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Stays -1 until onViewCreated copies the mode from the arguments.
     */
    var rankingMode = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GalaxyRankingListFragmentBinding.inflate(inflater, container, false)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.collapsingToolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }
            // Action bar and options menu are set up only when the host has an action bar.
            setHasOptionsMenu(true)
        }

        listAdapter = GalaxyRankingListAdapter(itemClickActions).also {
            binding.recyclerView.apply {
                this.adapter = it
                // A two-column grid is used only in landscape when the display width reaches
                // settings_list_width_small; portrait always gets a single-column list.
                val layoutManager = if (
                    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                    DisplayUtils2.getDisplaySize(context).x >=
                    context.resources.getDimensionPixelSize(R.dimen.settings_list_width_small)
                ) {
                    GridLayoutManager(context, 2)
                } else {
                    LinearLayoutManager(context)
                }
                this.layoutManager = layoutManager
                setupRecyclerView(false, true)
                seslSetFillBottomEnabled(true)
                applyHorizontalMargin(this, false)
            }
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up button is handled here: it navigates up and consumes the event, while other
        // items go to the default handling.
        return if (item.itemId != android.R.id.home) {
            super.onOptionsItemSelected(item)
        } else {
            findNavController().navigateUp()
            true
        }
    }

    override fun onResume() {
        // Logs an entry on every resume, not only on first creation, using the pageName argument
        // or an empty string when it is absent.
        galaxyRankingListLogger.logListEntry(arguments?.getString("pageName").orEmpty())
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
        val args = arguments
        // Assigned before the observers are registered, so the first list that reaches showItems
        // already sees the requested mode.
        rankingMode = args?.getInt("rankingMode", -1) ?: -1
        viewModel.apply {
            title.observe(viewLifecycleOwner) { title ->
                binding.commonGameListsTitle.text = title
                binding.collapsingToolbar.title = title
            }
            description.observe(viewLifecycleOwner) { binding.commonGameListsDescription.text = it }
            // A null list is treated as empty, which leaves the empty view showing.
            items.observe(viewLifecycleOwner) { infoList -> showItems(infoList.orEmpty()) }
            // Only a true value reacts, by showing the toast and popping the screen; a false
            // emission does nothing.
            serverError.observe(viewLifecycleOwner) { error ->
                if (error) closeWithToast(R.string.something_went_wrong_try_again_later)
            }
            networkError.observe(viewLifecycleOwner) { error -> if (error) closeWithToast(R.string.network_error) }
            // Missing category or sub-category arguments are passed as empty strings.
            loadItemList(args?.getString("categoryId").orEmpty(), args?.getString("subCategoryId").orEmpty())
        }
        // One handler serves both package add and removal; the receiver follows the view's
        // lifecycle, so a recreated view registers one again.
        val packageChangeHandler = object : OneArgCallback<String, Unit> {
            override fun invoke(packageName: String) {
                // The view model returns the position of the changed package, or -1 when it is not
                // in the list; only that one row is rebound.
                val index = viewModel.updatePackageStatus(packageName)
                if (index > -1) listAdapter.notifyItemChanged(index)
            }
        }
        PackageIntentReceiver(context, viewLifecycleOwner, packageChangeHandler, packageChangeHandler)
    }

    private fun showItems(infoList: List<GalaxyRankingItem>) {
        // Shows the empty view and hides the list and title first; they stay that way if the list
        // is empty.
        updateLoadingState(false)
        // The ranked item the screen was opened for is highlighted and scrolled to.
        val selectedIndex = rankingMode - 1
        // rankingMode counts from 1: mode 3 highlights infoList[2], and a mode past the end of the
        // list highlights nothing; the flag is set before submitList, so the row is bound already
        // highlighted.
        if (rankingMode != -1 && selectedIndex in infoList.indices) {
            infoList[selectedIndex].highlighted = true
        }
        if (infoList.isNotEmpty()) {
            binding.recyclerView.isNestedScrollingEnabled = true
            listAdapter.submitList(infoList)
            binding.recyclerView.visibility = View.VISIBLE
            updateLoadingState(true)
            // The index is checked against the adapter's item count, and the scroll is posted 100
            // ms later instead of run at once.
            if (rankingMode != -1 && selectedIndex >= 0 && selectedIndex < listAdapter.itemCount) {
                binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(selectedIndex) }, 100L)
            }
        }
        // Cleared after the first list, empty or not, so later list updates neither highlight nor
        // scroll again.
        rankingMode = -1
    }

    /**
     * Used for both error kinds: message is a string resource id, and the screen is left by
     * navigating up.
     */
    private fun closeWithToast(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        findNavController().navigateUp()
    }

    /**
     * Passing true shows the list and title and hides the empty view, and false does the reverse;
     * showItems passes false first and true only for a non-empty list.
     */
    fun updateLoadingState(isLoading: Boolean) {
        with(binding) {
            emptyView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            recyclerView.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            titleLayout.visibility = if (!isLoading) View.INVISIBLE else View.VISIBLE
        }
    }
}
