/*
 * Sets up the main screen toolbar from a view binding. It moves the profile and event containers
 * into one always-shown menu action view and sends their clicks to the navigator. It collects the
 * view model's flows in the given scope to drive visibility, the profile image, the event state
 * and menu item visibility. firstPrepare is shared with MainToolbarMenuProvider, which sets it on
 * menu creation and clears it after the first prepare. updateMenu runs both on each hasNewUpdate
 * value and on each menu prepare.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import android.graphics.Color
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.extension.collectInScope
import app.ui.binding2.MainFragmentBinding
import com.samsung.android.game.gamehome.util.LottieAnimationHelper.loadResource
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleCoroutineScope as ViewLifecycleScope

class MainToolbar(
    private val toolbarViewModel: MainToolbarViewModel,
    val scope: ViewLifecycleScope,
) {
    /**
     * True from menu creation until the first onPrepareMenu; the menu provider uses it to skip
     * logging on that first prepare.
     */
    var firstPrepare: Boolean = true

    fun bindToolbar(binding: MainFragmentBinding, analytics: MainToolbarNavigator): Unit = binding.run {
        toolbar.setBackgroundColor(Color.TRANSPARENT)

        // The container centers both views vertically, lays them out side by side, and spans the
        // toolbar's height.
        val toolbarActionsView = LinearLayout(toolbar.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(
                WRAP_CONTENT,
                MATCH_PARENT
            )

            listOf(
                toolbarContent.profileContainer,
                toolbarContent.eventContainer
            ).forEach { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                addView(
                    view,
                    LinearLayout.LayoutParams(
                        WRAP_CONTENT,
                        MATCH_PARENT
                    )
                )
            }
        }

        // Profile and event views are shown as the action view of a single menu item.
        toolbar.menu.add(0, R.id.main_toolbar_actions, 0, R.string.gamer_profile_title).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setActionView(toolbarActionsView)
        }

        // profile
        toolbarContent.profileSignInContainer.setOnClickListener { analytics.onSignInClick() }
        toolbarContent.toolbarProfile.setOnClickListener { analytics.onProfileClick() }

        // This version's toolbar layout has no profile title or sign-in image views (and nothing
        // gives their drawables), so only the profile image below is bound.
        toolbarViewModel.profileContainerStyle.collectInScope(scope) {
            when (it) {
                ProfileContainerStyle.Profile -> {
                    // isInvisible keeps each view's layout space, so the toolbar's width does not
                    // shift between the Profile, SignIn and Hidden styles.
                    toolbarContent.profileSignInContainer.isInvisible = true
                    toolbarContent.toolbarProfile.isInvisible = false
                }
                ProfileContainerStyle.SignIn -> {
                    toolbarContent.profileSignInContainer.isInvisible = false
                    toolbarContent.toolbarProfile.isInvisible = true
                }
                ProfileContainerStyle.Hidden -> {
                    toolbarContent.profileSignInContainer.isInvisible = true
                    toolbarContent.toolbarProfile.isInvisible = true
                }
            }
        }
        toolbarViewModel.profile.collectInScope(scope) { profile ->
            // The profile image, an animation or a plain image (this version's profile has no
            // level badge).
            profile.profileImage.detail?.let { toolbarContent.toolbarProfile.loadResource(it) }
        }
        // Nothing gives the event entry another margin, so it keeps the default one: the dimension
        // resource on both sides, none above or below.
        toolbarContent.eventContainer.updateLayoutParams<MarginLayoutParams> {
            val eventVisibilityMargin = toolbarContent.eventContainer
                .resources
                .getDimensionPixelSize(R.dimen.main_toolbar_event_end_margin)
            setMargins(eventVisibilityMargin, 0, eventVisibilityMargin, 0)
        }

        // This hides the whole profile container independently of the style above, which only
        // switches its children.
        toolbarViewModel.profileContainerVisible.collectInScope(scope) { containerVisible ->
            toolbarContent.profileContainer.isInvisible = !containerVisible
        }

        // event
        // A click on the container counts as a click on the event icon.
        toolbarContent.eventContainer.setOnClickListener { toolbarContent.toolbarEvent.callOnClick() }
        toolbarContent.toolbarEvent.setOnClickListener { analytics.onEventClick() }

        toolbarViewModel.eventUpdates.collectInScope(scope) {
            // Each eventUpdates emission is turned into a banner request by emitting Unit to
            // eventBannerRequest.
            toolbarViewModel.eventBannerRequest.emit(Unit)
        }
        toolbarViewModel.eventState.collectInScope(scope) { (event, hasEvent) ->
            toolbarContent.toolbarEvent.setActivated(hasEvent ?: false)
            toolbarContent.toolbarEvent.contentDescription = event?.title
        }

        // menu
        toolbar.addMenuProvider(MainToolbarMenuProvider(this@MainToolbar, analytics))
        // Each hasNewUpdate value reapplies item visibility to the toolbar's current menu.
        scope.launch {
            toolbarViewModel.hasNewUpdate.collect { updateMenu(toolbar.menu) }
        }
    }

    suspend fun updateMenu(menu: Menu) {
        // Items that are not in the menu are skipped by the safe call, such as test_settings after
        // the provider removed it outside test mode.
        toolbarViewModel.menuVisibility().forEach { itemId, visible ->
            menu.findItem(itemId)?.isVisible = visible
        }
    }
}
