/*
 * Shows the recently played games as a grid under a collapsing toolbar, with a switch bar and an
 * options menu. onCreateView inflates the binding, hands the view model to data binding, builds
 * the adapter around RecentGamesActions and sizes the grid; onViewCreated then pipes the view
 * model's recentGameItemList into that adapter. Each onResume refreshes play time and logs a page
 * open from the adapter's current list. The home arrow and the back press both navigate up.
 */
package com.samsung.android.game.gamehome.app.recent

import adapter.RecentCollapseAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import app.popup.applyHorizontalMargin
import app.popup.getSideMargin
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.layoutmanager.LibraryGridLayoutManager
import com.samsung.android.game.gamehome.app.profile.edit.PresetLayoutCalculator
import com.samsung.android.game.gamehome.logger.RecentLogger
import databinding.RecentGamesBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import recentlist.RecentGamesActions
import recentlist.RecentItemDecoration

class RecentGamesFragment : Fragment() {
    /**
     * Read only in onResume, so it must be set by then.
     */
    @Inject lateinit var recentLogger: RecentLogger

    internal val viewModel : RecentGamesViewModel by viewModels()

    internal lateinit var binding : RecentGamesBinding

    /**
     * Rebuilt in every onCreateView with the current view lifecycle owner; onResume reads it, so
     * it must not run before the first view exists.
     */
    lateinit var listAdapter : RecentCollapseAdapter

    /**
     * Lazy, so one RecentGamesActions serves the fragment and is reused when the view is
     * recreated.
     */
    private val actions: RecentGamesActions by lazy { RecentGamesActions(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so back goes up the nav graph only while the fragment
        // is active.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            findNavController().navigateUp()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_recent_games, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecentGamesBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.viewModel = viewModel
        // Uses the view lifecycle so bound LiveData stops updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        listAdapter = RecentCollapseAdapter(actions, viewLifecycleOwner)

        applyHorizontalMargin(binding.contentLayout, false)

        with(binding.recyclerView) {
            adapter = listAdapter
            seslSetGoToTopEnabled(true)
            // As many columns as fit into the screen width without the side margins
            val availableWidth = PresetLayoutCalculator.getScreenWidth(context) - getSideMargin(context, false, false) * 2
            val spacing = context.resources.getDimensionPixelSize(R.dimen.recent_game_item_spacing)
            // Integer division drops the remainder: screen 1080 px, margins 24 each, item 200 plus
            // spacing 16 gives 1032 / 216 = 4 columns.
            val spanCount = availableWidth /
                (context.resources.getDimensionPixelSize(R.dimen.recent_game_item_width) + spacing)
            addItemDecoration(RecentItemDecoration(context, 0))
            layoutManager = LibraryGridLayoutManager(context, spanCount, 1, false)
        }

        val activity = activity as? AppCompatActivity
        // Without an AppCompatActivity host, no toolbar title, action bar or options menu is set
        // up.
        if (activity != null) {
            val title = getString(R.string.recent_games)
            binding.collapsingToolbar.title = title
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.apply {
                setTitle(title)
                setDisplayHomeAsUpEnabled(true)
            }
            // Starts collapsed.
            binding.appBarLayout.setExpanded(false)

            // Needed so onCreateOptionsMenu and onOptionsItemSelected are called.
            setHasOptionsMenu(true)
        }

        val switchBar = binding.switchBar
        // The label shows for both states.
        switchBar.setSwitchBarText(R.string.recent_switch_label, R.string.recent_switch_label)
        switchBar.addOnSwitchChangeListener(RecentSwitchListener(this))
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled above behaves the same as back.
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }

            R.id.action_recent_viewed -> {
                findNavController().navigate(R.id.action_recentGames_to_recentGamesSettings, null, null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.updatePlayTime()
        // An empty list, as on a resume before the first LiveData delivery, is not logged.
        if(listAdapter.itemCount > 0) {
            lifecycleScope.launch {
                recentLogger.logPageOpen(listAdapter.currentList)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.recentGameItemList.observe(viewLifecycleOwner) {
            Logger.debug("collect latest $it")
            // Each emission replaces the whole list shown by the adapter.
            listAdapter.submitList(it)
        }

        viewModel.showInstantInRecent.distinctUntilChanged().observe(viewLifecycleOwner){
        }
    }
}
