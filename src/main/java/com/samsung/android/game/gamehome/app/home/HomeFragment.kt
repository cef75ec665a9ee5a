/*
 * Hosts the home list inside the main screen layout and wires it to the view models, the start
 * popups and the options menu. onViewCreated first adds MainContentsFragment to the container if
 * it is absent. It then feeds the home list to HomeListObserver, routes popup navigation and step
 * results, and passes the badge and hide flags to the option menu observers, all bound to the view
 * lifecycle. homeBinding exists only between onCreateView and onDestroyView, so helpers reading it
 * must accept null. The menu items are created under fixed ids that MoreMenuItemsUpdater and
 * updateMenuItemBadge look up later.
 */
package com.samsung.android.game.gamehome.app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding2.MainFragmentBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.StartViewModel
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.MainViewModel
import com.samsung.android.game.gamehome.app.main.toolbar.MainToolbarViewModel
import com.samsung.android.game.gamehome.app.oobe.StartPopupManager
import com.samsung.android.game.gamehome.logger.MiscLogger
import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource
import com.samsung.android.game.gamehome.utility.extension.collectInScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import stella.client.ServerLogger
import ui.action.Navigate

/**
 * The home screen of another version, held to what its compiled lambdas (HomeListObserver,
 * OptionMenuObserver*, MoreMenuItemsUpdater, ...) use. It runs on the built main screen:
 * MainFragment's layout, MainContentsFragment's list (the home list and its view model), the main
 * toolbar's view model and the start popups. No nav destination names it.
 */
@AndroidEntryPoint
class HomeFragment : Fragment() {
    /**
     * Filled in by Hilt injection before onViewCreated reads it.
     */
    @Inject
    lateinit var startPopupManager: StartPopupManager

    @Inject
    lateinit var homeLogger: MiscLogger

    @Inject
    lateinit var serverLogger: ServerLogger

    @Inject
    lateinit var connectivityProvider: NetworkStatusSource

    /**
     * Shared with the activity, so other fragments of the same activity see the same
     * hideOptionsMenu state.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()
    internal val startViewModel: StartViewModel by activityViewModels()
    /**
     * Scoped to this fragment alone, so the badge flags belong to this instance.
     */
    internal val toolbarViewModel: MainToolbarViewModel by viewModels()

    internal var homeBinding: MainFragmentBinding? = null

    /** The video ids of the home list's first video card. */
    internal var items = ArrayList<String>()

    /** The options menu follows MainViewModel.hideOptionsMenu. */
    internal val isOptionsMenuHideable = true

    /** The home list: MainContentsFragment in the content container. */
    internal val contentsFragment: MainContentsFragment?
        get() = childFragmentManager.findFragmentById(R.id.fragment_container) as? MainContentsFragment

    /**
     * requireNotNull throws if the contents fragment is missing, so this is only valid once
     * onViewCreated has committed it.
     */
    internal val homeViewModel get() = requireNotNull(contentsFragment).contentsViewModel

    /** Runs the start popups; the flag tells whether the account signed in is new. */
    internal suspend fun processActivityResult(isCloudSignInSucceeded: Boolean) {
        // A missing activity and a missing extra both give false.
        val isBuiltInGame = activity?.intent?.getBooleanExtra("BuiltInGame", false) ?: false
        startPopupManager.showIfNeed(isCloudSignInSucceeded, isBuiltInGame)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainFragmentBinding.inflate(inflater, container, false)
        homeBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is only added when absent, so a restored child survives recreation;
        // commitNow makes it findable at once, which homeViewModel on the following lines needs.
        if (contentsFragment == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, MainContentsFragment().apply { arguments = this@HomeFragment.arguments })
                .commitNow()
        }
        val scope = viewLifecycleOwner.lifecycleScope
        val onList = HomeListObserver(this)
        homeViewModel.contentsFlow.collectInScope(scope) { onList(it) }
        // Results set under this key on the parent manager go to StartPopupStepResultListener,
        // which forwards the step number.
        parentFragmentManager.setFragmentResultListener("startpopupstepfinished", viewLifecycleOwner, StartPopupStepResultListener(this)::invoke)
        scope.launch {
            // Collection stops below STARTED and restarts on return, so popup navigation only
            // happens while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val navigator = ShowStartPopUpNavigator(this@HomeFragment)
                // Popup states other than Navigate are ignored here.
                startPopupManager.popupState.collect { if (it is Navigate) navigator(it.directions) }
            }
        }
        // Observers and flows are paired by position: notice, event and update badges, then
        // hideOptionsMenu. Reordering one list alone mismatches them, and a null value arrives as
        // false.
        listOf(OptionMenuObserver1(this), OptionMenuObserver2(this), OptionMenuObserver3(this), OptionMenuObserver4(this))
            .zip(listOf(toolbarViewModel.hasNoticeBadge, toolbarViewModel.hasEventBadge, toolbarViewModel.hasNewUpdate, mainViewModel.hideOptionsMenu))
            .forEach { (observer, badge) -> badge.collectInScope(scope) { observer(it ?: false) } }
        val onToolbarState = ToolbarStateObserver(this)
        connectivityProvider.onlineStatus.observe(viewLifecycleOwner) { onToolbarState(it) }
        val onOffsetChanged = HomeOffsetChangedApplier(this)
        homeBinding?.appBarLayout?.addOnOffsetChangedListener { appBar, offset -> onOffsetChanged(appBar, offset) }
        // Started once per view creation and cancelled with the view.
        scope.launch(block = ActivityResultProcessor(this))
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference outlives the view.
        homeBinding = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The "more" entries: those MoreMenuItemsUpdater shows start hidden; the events and
        // settings entries, which it only badges, start shown.
        MENU_ITEMS.forEach { (id, title) ->
            menu.add(Menu.NONE, id, Menu.NONE, title).isVisible = id == EVENTS_ITEM || id == SETTINGS_ITEM
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs in a coroutine, so the visibility and badge changes land after this method returns.
        lifecycleScope.launch(block = MoreMenuItemsUpdater(this, menu))
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every selection triggers this, whichever item was chosen; the sender itself decides
        // whether a notice log is sent.
        lifecycleScope.launch(block = NoticeMenuLogSender(this))
        // False leaves the selection unhandled, so other handlers still receive it.
        return false
    }

    companion object {
        /**
         * Held apart because onCreateOptionsMenu shows these two items from the start.
         */
        private const val EVENTS_ITEM = 2131362864
        private const val SETTINGS_ITEM = 2131363161
        /**
         * Menu items are added in this order, and updateMenuItemBadge searches this list for their
         * titles.
         */
        private val MENU_ITEMS = listOf(
            2131362428 to R.string.more_menu_title_notice,
            2131362483 to R.string.more_menu_title_game_booster,
            2131362484 to R.string.more_menu_title_game_plugins,
            EVENTS_ITEM to R.string.more_menu_title_promotions,
            2131362247 to R.string.more_menu_title_community,
            SETTINGS_ITEM to R.string.more_menu_title_settings,
        )

        /** Marks the item's title with a dot while it has something new. */
        @JvmStatic
        fun updateMenuItemBadge(fragment: HomeFragment, item: MenuItem, hasBadge: Boolean) {
            // An item id that is not in MENU_ITEMS returns without touching the title.
            val title = MENU_ITEMS.firstOrNull { it.first == item.itemId }?.let { fragment.getString(it.second) } ?: return
            // The title is rebuilt from the resource each time, so dots never stack: a "Settings"
            // title becomes "Settings •" with a badge and goes back to "Settings" without one.
            item.title = if (hasBadge) "$title \u2022" else title
        }
    }
}
