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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.popup.applyHorizontalMargin
import app.popup.getSideMargin
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.mygames.layoutmanager.LibraryGridLayoutManager
import com.samsung.android.game.gamehome.logger.EventLogger
import com.samsung.android.game.gamehome.logger.RecentLogger
import com.samsung.android.game.gamehome.utility.extension.distinct
import databinding.RecentGamesBinding
import display.DisplayUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import logging.EventTypes
import nav.NavigationUtils
import recentlist.RecentGamesActions
import recentlist.RecentItemDecoration
import viewutil.ViewExtensions

class RecentGamesFragment : BaseFragment(21) {
    @Inject lateinit var logger: EventLogger

    @Inject lateinit var recentLogger: RecentLogger

    val viewModel : RecentGamesViewModel by viewModels()

    lateinit var binding : RecentGamesBinding

    lateinit var listAdapter : RecentCollapseAdapter

    private val actions: RecentGamesActions by lazy { RecentGamesActions(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it takes over back presses only
        // while this fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            recentLogger.tracker.event(EventTypes.NAVIGATE_UP).send()
            NavigationUtils.navigateUp(this@RecentGamesFragment)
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
        binding.lifecycleOwner = viewLifecycleOwner

        listAdapter = RecentCollapseAdapter(actions, viewLifecycleOwner)

        val contentLayout = binding.contentLayout
        ViewExtensions.prepareContainer(contentLayout)
        ViewExtensions.adjustContainer(contentLayout)
        applyHorizontalMargin(contentLayout, false)

        val recyclerView = binding.recyclerView
        with(recyclerView) {
            adapter = listAdapter
            D0()
            // As many columns as fit into the screen width without the side margins
            val availableWidth = DisplayUtils.getScreenWidth(context) - getSideMargin(context, false, false) * 2
            val spacing = context.resources.getDimensionPixelSize(R.dimen.recent_game_item_spacing)
            // Integer division drops the remainder, e.g. 1000 px available with 150 px items and
            // 16 px spacing gives 1000 / 166 = 6 columns.
            val spanCount = availableWidth /
                (context.resources.getDimensionPixelSize(R.dimen.recent_game_item_width) + spacing)
            addItemDecoration(RecentItemDecoration(context, 0))
            layoutManager = LibraryGridLayoutManager(spanCount, 1, false)
        }

        // The title, action bar and options menu are set up only when hosted by an
        // AppCompatActivity; otherwise the toolbar stays bare and no menu is inflated.
        val activity = activity as? AppCompatActivity
        if (activity != null) {
            val title = getString(R.string.recent_games)
            binding.collapsingToolbar.title = title
            activity.setSupportActionBar(binding.toolbar)
            val minHeight = resources
                .getDimension(R.dimen.oui_des_collapsing_toolbar_min_height).toInt()
            binding.toolbar.e0 = minHeight
            activity.supportActionBar?.apply {
                v(title)
                o(true)
            }
            binding.appBarLayout.setExpanded(false)

            setHasOptionsMenu(true)
        }

        // Runs in the view lifecycle scope so it is cancelled when the view is destroyed; the
        // switch bar and bottom button stay visible only until setup is done.
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.accountSettingProvider.isSetupDone()) {
                binding.switchBar.visibility = View.GONE
                binding.bottomButton.visibility = View.GONE
            }
            else {
                binding.switchBar.visibility = View.VISIBLE
                binding.bottomButton.visibility = View.VISIBLE
            }
        }

        val switchBar = binding.switchBar
        switchBar.j = R.string.recent_switch_label
        switchBar.k = R.string.recent_switch_label
        switchBar.setTextViewLabelAndBackground(switchBar.b.isChecked)
        val switchListener = RecentSwitchListener(this)
        val switchListeners = switchBar.a
        // Adding the same listener twice throws instead of registering it a second time.
        if (switchListeners.contains(switchListener)) {
            throw IllegalStateException("Cannot add twice the same OnSwitchChangeListener")
        }
        switchListeners.add(switchListener)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                NavigationUtils.navigateUp(this)
                recentLogger.tracker.event(EventTypes.NAVIGATE_UP).send()
                true
            }

            R.id.action_recent_viewed -> {
                recentLogger.tracker.sendEvent(EventTypes.RECENT_SETTINGS)
                findNavController().navigate(R.id.action_recentGames_to_recentGamesSettings, null, null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        vm.updatePlayTime()
        // Nothing is logged while the adapter is empty; this uses the fragment scope, not the view
        // scope.
        if(listAdapter.itemCount > 0) {
            lifecycleScope.launch {
                recentLogger.logCurrentList(listAdapter.currentList)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission replaces the whole adapter list.
        viewModel.recentGameItemList.observe(viewLifecycleOwner) {
            Logger.debug("collect latest $it")
            listAdapter.submitList(it)
        }

        viewModel.showInstantInRecent.distinct().observe(viewLifecycleOwner){
        }
    }
}
