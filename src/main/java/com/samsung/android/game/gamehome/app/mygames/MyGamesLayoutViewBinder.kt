/*
 * Wires the My Games fragment layout to the callbacks of the base MyGamesViewBinder. It applies
 * insets, builds the top area, library list, toolbar buttons and bottom bar, and then updates
 * views as lists, mute state and selection change. Multi-select mode dims and freezes the top
 * area, hides the toolbar buttons and slides the bottom bar in, and the checked count enables the
 * bottom bar actions. The top area shows either the games list or the recent instant plays list,
 * each with its own title, arrow, empty message and click behaviour. createBinding must run before
 * any selection callback, because it assigns the lateinit menu items.
 */
package com.samsung.android.game.gamehome.app.mygames

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app.extension.getDimensionPixelSizeOf
import com.samsung.android.game.gamehome.app.extension.getStringOf
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.databinding.MyGamesBinding
import com.samsung.android.game.gamehome.databinding.MyGamesFragmentBinding
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.MyGamesLogger
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ConfigUtils
import com.samsung.android.game.gamehome.utility.DisplayUtils2
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.extension.launchWhenAttached
import kotlinx.coroutines.launch

/**
 * isChild stops the top area from being clickable and skips binding its navigation click.
 */
class MyGamesLayoutViewBinder(
    private val binding: MyGamesFragmentBinding,
    private val viewModel: MyGamesViewModel,
    private val libraryAddAppResultLauncher: ActivityResultLauncher<Intent>,
    private val mainLogger: MainLogger,
    private val libraryLogger: MyGamesLogger,
    private val isChild : Boolean,
    systemServiceProvider: SystemServiceProvider,
) : MyGamesViewBinder(viewModel, libraryAddAppResultLauncher, mainLogger, libraryLogger, isChild, systemServiceProvider) {

    /**
     * The nested layout binding is what createBinding returns, while the bottom bar is read from
     * the outer fragment binding.
     */
    private val layout: MyGamesBinding = binding.myGamesLayout
    /**
     * Assigned only in initBottomMenu, so reading it before createBinding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uninstallMenuItem: MenuItem
    private lateinit var removeMenuItem: MenuItem

    /**
     * Order matters here: initBottomMenu ends by calling onStopMultiSelectMode, which touches the
     * toolbar views. So the screen starts in normal mode with the bottom bar hidden.
     */
    override fun createBinding(): ViewBinding {
        ViewUtil.applyWindowInsets(layout.root)
        ViewUtil.applyBottomInsets(layout.root)
        setupTopArea(layout.topExpandList)
        setupLibrary(layout.libraryExpandList)
        initLibraryToolbar()
        initBottomMenu()
        return layout
    }

    override fun onStartMultiSelectMode() {
        AnimationUtil.animateBottomBar(binding.root as ViewGroup, binding.bottomBar, true)
        // The volume check runs in a coroutine once the view is attached, so the button hides
        // slightly after the other views change.
        binding.root.launchWhenAttached {
            if (viewModel.shouldShowVolumeButton()) {
                layout.libraryTitleVolume.visibility = View.GONE
            }
        }
        // Alpha 0.4 plus suppressLayout keeps the top list visible but dimmed and frozen while
        // items are being selected.
        layout.libraryTitleMenu.visibility = View.GONE
        layout.topTouchArea.isClickable = false
        layout.topAreaText.alpha = 0.4f
        layout.topAreaArrow.alpha = 0.4f
        layout.topExpandList.suppressLayout(true)
        layout.topExpandList.alpha = 0.4f
    }

    override fun onStopMultiSelectMode() {
        AnimationUtil.animateBottomBar(binding.root as ViewGroup, binding.bottomBar, false)
        layout.root.launchWhenAttached {
            if (viewModel.shouldShowVolumeButton()) {
                layout.libraryTitleVolume.visibility = View.VISIBLE
            }
        }
        layout.libraryTitleMenu.visibility = View.VISIBLE
        // Clickability comes back only for non-child users, so a child's top area stays
        // unclickable after leaving multi-select.
        layout.topTouchArea.isClickable = !isChild
        layout.topAreaText.alpha = 1f
        layout.topAreaArrow.alpha = 1f
        layout.topExpandList.suppressLayout(false)
        layout.topExpandList.alpha = 1f
    }

    override fun onCheckedCountChanged(count: Int) {
        // Both actions need at least one checked item: a count of 0 disables them and a count of 1
        // or more enables them.
        uninstallMenuItem.isEnabled = count >= 1
        removeMenuItem.isEnabled = count >= 1
    }


    override fun onListUpdated(list: List<Any>, isSorting: Boolean) {
        super.onListUpdated(list, isSorting)
        with(layout) {
            if (list.isEmpty()) {
                libraryExpandList.visibility = View.GONE
                noItemScrollView.visibility = View.VISIBLE
            } else {
                libraryExpandList.visibility = View.VISIBLE
                noItemScrollView.visibility = View.GONE
                // After a sort, focus and scroll go back to the first item.
                if (isSorting) focusItemAt(0)
            }
        }
        // Runs after every update, not only when the list is empty, so the empty view already has
        // the right size when it next appears.
        postNoItemHeightUpdate()
    }

    /**
     * Shares topAreaViewAdapter with onRecentListChanged, so whichever callback runs last decides
     * the top area's items and title. This path hides the arrow and does not bind a click.
     */
    override fun onGamesChanged(list: List<Any>) {
        super.onGamesChanged(list)
        topAreaViewAdapter.setItems(list)
        val topAreaTitle = binding.root.context.getString(R.string.main_home_my_games_card_header)
        with(layout) {
            topAreaText.text = topAreaTitle
            topAreaArrow.isVisible = false
            topExpandList.isVisible = list.isNotEmpty()
            topNoItemText.isVisible = list.isEmpty()
            topTouchArea.contentDescription = topAreaTitle
        }
    }

    /**
     * This path shows the arrow, picks an empty message in updateEmptyView and binds navigation to
     * the continuous play screen.
     */
    override fun onRecentListChanged(list: List<Any>) {
        super.onRecentListChanged(list)
        topAreaViewAdapter.setItems(list)
        val topAreaTitle = binding.root.context.getString(R.string.main_home_my_games_card_instant_plays_history)
        with(layout) {
            topAreaText.text = topAreaTitle
            topAreaArrow.isVisible = true
            topExpandList.isVisible = list.isNotEmpty()
            updateEmptyView(list)
            bindTopAreaClick()
            topTouchArea.contentDescription = topAreaTitle
        }
    }

    override fun onMuteStateChanged(isOn: Boolean, statusChanged: Boolean) {
        super.onMuteStateChanged(isOn, statusChanged)
        // A real state change plays an animation resource. Otherwise only the static icon for the
        // current state is set, with no animation.
        if (statusChanged) {
            val animId = getMuteSoundRes(binding.root.context, isOn)
            layout.libraryTitleVolume.setAnimation(animId)
            layout.libraryTitleVolume.r()
            return
        }
        val iconId = getMuteIconRes(isOn)
        layout.libraryTitleVolume.setImageResource(iconId)
    }

    override fun focusItemAt(index: Int, isFindLocateApp: Boolean) {
        super.focusItemAt(index, isFindLocateApp)
        // Collapses the app bar with no animation so the located app is not hidden behind it.
        // Posting waits until after the pending layout.
        if (isFindLocateApp) {
            layout.appBarLayout.post {
                layout.appBarLayout.setExpanded(false, false)
            }
        }
        // Posted so the list calls run after the new items are laid out, with the target index at
        // offset 0.
        layout.libraryExpandList.post {
            layout.libraryExpandList.T3()
            libraryLayoutManager?.P2(index, 0)
        }
    }

    /**
     * Always clears item focus. It returns true only when it also ended multi-select mode, and
     * false when no selection was active.
     */
    override fun isSelectable(): Boolean {
        clearItemFocus()
        return if (isMultiSelectMode()) {
            endMultiSelectMode()
            true
        } else {
            false
        }
    }

    private fun initLibraryToolbar() {
        // Deferred until the view is attached because shouldShowVolumeButton is checked inside a
        // coroutine. The help popup is launched only when the button is shown.
        binding.root.launchWhenAttached {
            with(layout.libraryTitleVolume) {
                if (viewModel.shouldShowVolumeButton()) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        viewModel.viewModelScope.launch {
                            changeGameMute()
                        }
                    }
                    ViewUtil.setTooltip(this, R.string.main_menu_game_sound)
                    viewModel.viewModelScope.launch {
                        showGameMuteHelpPopup(this@with)
                    }
                } else {
                    visibility = View.GONE
                }
            }
            with(layout.libraryTitleMenu) {
                setOnClickListener {
                    viewModel.viewModelScope.launch {
                        showLibraryMenu(it)
                    }
                }
                ViewUtil.setTooltip(this, R.string.more_option)
            }
        }
    }

    private fun initBottomMenu() {
        with(binding.bottomBar) {
            uninstallMenuItem = menu.findItem(R.id.menu_uninstall)
            removeMenuItem = menu.findItem(R.id.menu_remove)
            // Items are matched by identity against the stored menu items. The listener returns
            // true for every item, so each selection counts as handled.
            setOnItemSelectedListener { menuItem ->
                when (menuItem) {
                    uninstallMenuItem -> uninstallCheckedItems()
                    removeMenuItem -> removeCheckedItems()
                }
                true
            }
        }
        onStopMultiSelectMode()
    }

    private fun updateEmptyView(games: List<Any>) {
        with(layout.topNoItemText) {
            if (games.isEmpty()) {
                val isAccountLogin = SamsungAccountUtil.isSamsungAccountRegistered(binding.root.context)
                // The first matching branch wins: no network comes first, then a registered
                // account, then the default text. For example, an offline device with an account
                // shows the no-network message.
                val msgId = when {
                    !NetworkUtil.isNetworkConnected(context) -> R.string.main_contents_no_network_description
                    isAccountLogin -> R.string.continuous_instant_plays_no_item_description
                    else -> R.string.main_contents_recent_instant_plays_empty_view_text
                }
                text = getStringOf(binding, msgId)
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    private fun bindTopAreaClick() {
        if (isChild) return
        layout.topTouchArea.setOnClickListener {
            // Taps do nothing while multi-select mode is active.
            if (!isMultiSelectMode()) {
                it.findNavController().navigate(MyGamesDirections.toContinuousPlayActivity())
            }
        }
    }

    // Sizes the empty view to the display height left below the app bar and system bars,
    // but never smaller than the minimum no-item height.
    private fun postNoItemHeightUpdate() {
        // Posted so appBarLayout.height is measured. For example, with a display of 2400, an app
        // bar of 600, a status bar of 80 and a navigation bar of 120, the result is 1600, unless
        // the minimum dimension is larger.
        layout.appBarLayout.post {
            val context = binding.root.context
            val height = layout.appBarLayout.height
            val libraryNoItemHeight = Math.max(
                DisplayUtils2.getDisplayHeight(context) - height -
                        ConfigUtils.getStatusBarHeight(context) -
                        ConfigUtils.getNavigationBarHeight(context),
                getDimensionPixelSizeOf(binding, R.dimen.library_no_item_min_height)
            )
            with(layout.noItemScrollView) {
                layoutParams.height = libraryNoItemHeight
                // Assigning layoutParams back to itself triggers a new layout, so the changed
                // height takes effect.
                layoutParams = layoutParams
            }
        }
    }
}
