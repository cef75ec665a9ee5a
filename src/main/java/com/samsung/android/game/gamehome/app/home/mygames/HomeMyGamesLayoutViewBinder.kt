/*
 * Sets up and updates the My Games screen: the recent and library lists, a volume toggle in the
 * library title, an edit button, and a bottom bar for actions on selected items. onCreateBinding
 * must run first, because it fills the menu item fields used by later callbacks and ends in normal
 * mode rather than multi-select mode. The overridden callbacks map list, volume and selection
 * changes onto these views. Entering multi-select shows the bottom bar and hides the edit button
 * and volume toggle, and leaving it reverses both.
 */
package com.samsung.android.game.gamehome.app.home.mygames

import analytics.AnalyticsSender
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.b_2
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.HomeActions
import com.samsung.android.game.gamehome.logger.EventLogger
import com.samsung.android.game.gamehome.logger.LogManager
import databinding.HomeMyGamesBinding
import kotlinx.coroutines.launch
import provider.StateProvider
import theme.ThemeUtils
import ui.BottomBarAnimator
import ui.RootViewHelper

class HomeMyGamesLayoutViewBinder(
    homeActions: HomeActions,
    private val binding: HomeMyGamesBinding,
    private val viewModel: HomeMyGamesViewModel,
    resultLauncher: b_2,
    eventLogger: EventLogger,
    analyticsSender: AnalyticsSender,
    logger: LogManager,
    stateProvider: StateProvider,
    isTablet: Boolean
) : HomeMyGamesViewBinder(homeActions, viewModel, resultLauncher, eventLogger, analyticsSender, logger, stateProvider) {

    private val layout = binding.myGamesLayout
    /**
     * Set in onCreateBinding from the bottom bar menu; calling updateMenuItems before then throws,
     * because a lateinit property that was never set cannot be read.
     */
    private lateinit var uninstallMenuItem: MenuItem
    private lateinit var removeMenuItem: MenuItem

    override fun onCreateBinding(): ViewDataBinding {
        with(layout) {
            RootViewHelper.applyLayout(root)
            RootViewHelper.applyInsets(root)

            initRecentList(recentExpandList)
            initLibraryList(libraryExpandList)

            // Volume support is checked in a coroutine on the lifecycle owner's scope. If the
            // binding has no lifecycle owner yet, nothing is launched and the toggle keeps the
            // visibility set in its layout.
            binding.lifecycleOwner?.lifecycleScope?.launch {
                if (viewModel.isVolumeControlAvailable()) {
                    libraryTitleVolume.visibility = View.VISIBLE
                    libraryTitleVolume.setOnClickListener {
                        // Toggling runs in the view model scope, not the view's, so
                        // it is tied to the view model's lifetime.
                        viewModel.viewModelScope.launch {
                            toggleVolume()
                        }
                    }
                    // Runs as a child of the outer launch, so observing the volume state stops
                    // when that lifecycle scope ends.
                    launch {
                        observeVolumeState(libraryTitleVolume)
                    }
                } else {
                    libraryTitleVolume.visibility = View.GONE
                }
            }

            editButton.setOnClickListener { toggleMultiSelectMode() }

            binding.bottomBar.apply {
                uninstallMenuItem = menu.findItem(R.id.action_uninstall)
                removeMenuItem = menu.findItem(R.id.action_remove)
                setOnItemSelectedListener { item -> onBottomBarItemSelected(item) }
            }

            // Starts in normal mode, so the bottom bar is hidden and the edit button is shown
            // before any selection is made.
            onStopMultiSelectMode()
        }
        return layout
    }


    override fun updateVolumeIcon(isOn: Boolean, animate: Boolean) {
        // An animated update plays a Lottie transition picked by night mode and the new state; an
        // update without animation sets a fixed drawable instead.
        if (animate) {
            layout.libraryTitleVolume.run {
                setAnimation(if (ThemeUtils.isNightMode(binding.root.context)) {
                    if (isOn) {
                        R.raw.lottie_game_control_view_mute_to_on_night
                    } else {
                        R.raw.lottie_game_control_view_mute_to_off_night
                    }
                } else {
                    if (isOn) {
                        R.raw.lottie_game_control_view_mute_to_on
                    } else {
                        R.raw.lottie_game_control_view_mute_to_off
                    }
                })
                c()
            }
        } else {
            val resId = if (isOn) {
                com.samsung.android.game.gamehome.R.drawable.ic_appbar_bt_volume_off_custom
            } else {
                com.samsung.android.game.gamehome.R.drawable.ic_appbar_bt_volume_on_custom_f
            }
            layout.libraryTitleVolume.setImageResource(resId)
        }
    }


    override fun onRecentListUpdated(list: List<*>) {
        recentAdapter().setItems(list)
        layout.recentExpandList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        layout.recentNoItemText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onLibraryListUpdated(list: List<*>, scrollToTop: Boolean) {
        val isEmpty = list.isNullOrEmpty()
        if (isEmpty) {
            layout.libraryExpandList.visibility = View.GONE
            layout.libraryEmpty.visibility = View.VISIBLE
        } else {
            layout.libraryExpandList.visibility = View.VISIBLE
            layout.libraryEmpty.visibility = View.GONE
            // Scrolling to the top only happens when the list has items. For example, a non-empty
            // list with scrollToTop set to true scrolls to position 0.
            if (scrollToTop) {
                scrollLibraryList(0)
            }
        }
    }

    override fun scrollLibraryList(i: Int) {
        // Posted so the scroll runs after the pending layout pass, once the new items have been
        // laid out.
        layout.libraryExpandList.post { layout.libraryExpandList.scrollToPosition(i) }
    }

    override fun updateMenuItems(i: Int) {
        // Both actions are enabled only when i is 1 or more. For example, 0 disables both and 3
        // enables both.
        uninstallMenuItem.isEnabled = i >= 1
        removeMenuItem.isEnabled = i >= 1
    }

    override fun handleBackPressed(): Boolean {
        // Back first leaves multi-select mode and reports the press as handled; outside that mode
        // it returns false so the caller handles the press.
        return if (selectionManager().state.isMultiSelectMode) {
            toggleMultiSelectMode()
            true
        } else {
            false
        }
    }

    override fun onStartMultiSelectMode() {
        BottomBarAnimator.updateBottomBar(binding.root as ViewGroup, binding.bottomBar, true, null)

        // The volume toggle is hidden only when volume control is available; otherwise
        // onCreateBinding has already set it to GONE.
        binding.lifecycleOwner?.lifecycleScope?.launch {
            if (viewModel.isVolumeControlAvailable()) {
                layout.libraryTitleVolume.visibility = View.GONE
            }
        }
        layout.editButton.visibility = View.GONE
    }

    override fun onStopMultiSelectMode() {
        BottomBarAnimator.updateBottomBar(binding.root as ViewGroup, binding.bottomBar, false, null)

        layout.lifecycleOwner?.lifecycleScope?.launch {
            if (viewModel.isVolumeControlAvailable()) {
                layout.libraryTitleVolume.visibility = View.VISIBLE
            }
        }
        layout.editButton.visibility = View.VISIBLE
    }
}
