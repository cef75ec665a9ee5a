package com.samsung.android.game.gamehome.app.main.toolbar

import action.NavigatorClickAction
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
import app.ui.click.ClickActionListener
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.extension.collectInScope
import com.samsung.android.game.gamehome.databinding.MainFragmentBinding
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleCoroutineScope as ViewLifecycleScope
import app.analytics.DelegatingHandler

class MainToolbar(
    private val toolbarViewModel: MainToolbarViewModel,
    val scope: ViewLifecycleScope,
) {
    /**
     * Written by MainToolbarMenuProvider. True only between menu creation and the first prepare,
     * so that prepare is not logged.
     */
    var firstPrepare: Boolean = true

    fun bindToolbar(binding: MainFragmentBinding, analytics: DelegatingHandler): Unit = binding.run {
        toolbar.setBackgroundColor(Color.TRANSPARENT)

        // Holds the profile and event views so both appear as the action view of one menu item.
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
                // Each view is detached from its current parent first, since addView throws for a
                // child that already has a parent.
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
            // ALWAYS keeps the action view in the toolbar instead of moving it into the overflow
            // menu.
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setActionView(toolbarActionsView)
        }

        // profile
        c_2.K(toolbarContent.profileSignInContainer, NavigatorClickAction(analytics, 1))
        c_2.K(toolbarContent.toolbarProfile, NavigatorClickAction(analytics, 2))

        toolbarViewModel.profileTitleImage.collectInScope(scope) {
            toolbarContent.profileTitle.setImageDrawable(it)
        }
        toolbarViewModel.profileSignInImage.collectInScope(scope) {
            toolbarContent.profileSignInImage.setImageDrawable(it)
        }
        toolbarViewModel.profileContainerStyle.collectInScope(scope) {
            when (it) {
                ProfileContainerStyle.Profile -> {
                    // isInvisible keeps the layout space of hidden views, so the toolbar width
                    // does not shift when the style changes.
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
        toolbarViewModel.profile.collectInScope(scope) {
            toolbarContent.toolbarProfile.updateProfileDrawable(
                currentLevel = it.levelInformation?.level,
                profileImage = it.profileImage,
                isLevelVisible = it.isLevelVisible
            )
        }
        toolbarViewModel.eventLayoutMargin.collectInScope(scope) { eventLayoutMargin ->
            toolbarContent.eventContainer.updateLayoutParams<MarginLayoutParams> {
                // A null margin falls back to the dimension resource on both left and right, with
                // zero top and bottom.
                if (eventLayoutMargin == null) {
                    val eventVisibilityMargin = toolbarContent.eventContainer
                        .resources
                        .getDimensionPixelSize(R.dimen.main_toolbar_event_end_margin)
                    setMargins(eventVisibilityMargin, 0, eventVisibilityMargin, 0)
                } else {
                    // A non-null margin always forces the start margin to 0, whatever the previous
                    // value was.
                    updateMarginsRelative(
                        start = 0,
                        top = eventLayoutMargin.top,
                        end = eventLayoutMargin.end,
                        bottom = eventLayoutMargin.bottom,
                    )
                }
            }
        }

        toolbarViewModel.profileContainerVisible.collectInScope(scope) { containerVisible ->
            toolbarContent.profileContainer.isInvisible = !containerVisible
        }

        // event
        toolbarContent.eventContainer.setOnClickListener(ClickActionListener(toolbarContent, 5))
        c_2.K(toolbarContent.toolbarEvent, NavigatorClickAction(analytics, 0))

        toolbarViewModel.eventImage.collectInScope(scope) {
            toolbarContent.toolbarEvent.setImageDrawable(it)
        }
        toolbarViewModel.eventUpdates.collectInScope(scope) {
            // Each event update only triggers a new banner request; the view itself does not
            // change here.
            toolbarViewModel.eventBannerRequest.emit(Unit)
        }
        toolbarViewModel.eventState.collectInScope(scope) { (event, hasEvent) ->
            toolbarContent.toolbarEvent.setActivated(hasEvent ?: false)
            toolbarContent.toolbarEvent.contentDescription = event?.title
        }

        // menu
        toolbar.addMenuProvider(MainToolbarMenuProvider(this@MainToolbar, analytics))
        // Menu visibility is reapplied whenever hasNewUpdate changes, not only when the menu is
        // prepared.
        scope.launch {
            toolbarViewModel.hasNewUpdate.collect { updateMenu(toolbar.menu) }
        }
    }

    suspend fun updateMenu(menu: Menu) {
        // Ids that are not in the menu, such as a removed test item, are skipped because findItem
        // returns null.
        toolbarViewModel.menuVisibility().forEach { itemId, visible ->
            menu.findItem(itemId)?.isVisible = visible
        }
    }
}
