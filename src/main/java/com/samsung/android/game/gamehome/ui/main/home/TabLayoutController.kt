/*
 * Builds the main screen's three bottom tabs and swaps the fragment in R.id.main_container as tabs
 * are picked. setup reads the last page type from the settings, adds the tabs with that page's tab
 * selected, and only then adds the selection listener, so the first page is shown by setup's own
 * showPage call. Picking More runs its callback and reselects the current page's tab, and
 * returningFromMore keeps that reselection from reloading the page. Callbacks must be set before
 * setup, which already fires them.
 */
package com.samsung.android.game.gamehome.ui.main.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.type.MainTabPageType
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysMainFragment
import com.samsung.android.game.gamehome.ui.main.home.maincontents.MainContentsFragment

/**
 * The main screen's bottom tabs: Home and Instant Plays show their page in R.id.main_container,
 * More opens the more menu and keeps the current page. The last page shown is opened first.
 */
class TabLayoutController(
    private val activity: AppCompatActivity,
    private val settings: GameLauncherSettings,
    private val tabLayout: TabLayout
) {
    /**
     * Defaults are no-ops, so an unset callback is skipped.
     */
    private var onMainShown: () -> Unit = {}
    private var onInstantShown: () -> Unit = {}
    private var onMoreClick: () -> Unit = {}
    private var onTabChanged: (MainTabPageType) -> Unit = {}

    /**
     * Set only by setup, so selectMainTab, the view getters and the badge updates throw if called
     * before it.
     */
    private lateinit var mainTab: TabLayout.Tab
    private lateinit var instantTab: TabLayout.Tab
    private lateinit var moreTab: TabLayout.Tab
    /**
     * The page last shown, which the More branch reads to choose the tab to select again.
     */
    private var currentTab = MainTabPageType.MAIN
    /**
     * True only between a More click and the reselection it triggers, so that reselection skips
     * showPage.
     */
    private var returningFromMore = false

    fun setOnMainShown(listener: () -> Unit) {
        onMainShown = listener
    }

    fun setOnInstantShown(listener: () -> Unit) {
        onInstantShown = listener
    }

    fun setOnMoreClick(listener: () -> Unit) {
        onMoreClick = listener
    }

    fun setOnTabChanged(listener: (MainTabPageType) -> Unit) {
        onTabChanged = listener
    }

    fun setup() {
        mainTab = tabLayout.newTab().setText(R.string.main_tab_home)
        instantTab = tabLayout.newTab().setText(R.string.main_tab_instant_plays)
        moreTab = tabLayout.newTab().setText(R.string.button_more)
        currentTab = settings.getLastTabPageType()
        tabLayout.addTab(mainTab, currentTab == MainTabPageType.MAIN)
        tabLayout.addTab(instantTab, currentTab == MainTabPageType.INSTANT)
        tabLayout.addTab(moreTab, false)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab == moreTab) {
                    // More is a button: the page stays, and its tab is selected again.
                    onMoreClick()
                    returningFromMore = true
                    // This selection re-enters onTabSelected for the page's tab and lands in the
                    // returningFromMore branch.
                    tabOf(currentTab).select()
                } else if (returningFromMore) {
                    returningFromMore = false
                } else {
                    // Any tab other than Instant Plays counts as Home here.
                    showPage(if (tab == instantTab) MainTabPageType.INSTANT else MainTabPageType.MAIN)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab == moreTab) onMoreClick()
            }
        })
        // currentTab already equals this page, so changed is false and onTabChanged fires only if
        // the container lacks that page's fragment.
        showPage(currentTab)
    }

    private fun tabOf(type: MainTabPageType): TabLayout.Tab =
        if (type == MainTabPageType.INSTANT) instantTab else mainTab

    private fun showPage(type: MainTabPageType) {
        // Computed before currentTab is overwritten. From MAIN with Home's fragment shown, picking
        // INSTANT gives changed true and isShown false, so the fragment is replaced,
        // onInstantShown runs and onTabChanged(INSTANT) fires.
        val changed = type != currentTab
        currentTab = type
        val fragmentManager = activity.supportFragmentManager
        val current = fragmentManager.findFragmentById(R.id.main_container)
        val isShown = if (type == MainTabPageType.INSTANT) {
            current is InstantPlaysMainFragment
        } else {
            current is MainContentsFragment
        }
        // A page restored with the activity stays; only a change of tab replaces it.
        if (!isShown) {
            val page: Fragment = if (type == MainTabPageType.INSTANT) {
                InstantPlaysMainFragment.newInstance()
            } else {
                MainContentsFragment()
            }
            fragmentManager.beginTransaction().replace(R.id.main_container, page).commit()
        }
        if (type == MainTabPageType.INSTANT) onInstantShown() else onMainShown()
        if (changed || !isShown) onTabChanged(type)
    }

    fun selectMainTab() {
        mainTab.select()
    }

    fun getCurrentTab(): MainTabPageType = currentTab

    fun getMoreTabView(): View = moreTab.view

    fun getInstantPlaysTabView(): View = instantTab.view

    /** The new-content badge and the spoken description of the Instant Plays tab. */
    fun updateInstantPlays(isNew: Boolean, description: String) {
        updateBadge(instantTab, isNew, description)
    }

    fun updateMore(isNew: Boolean, description: String) {
        updateBadge(moreTab, isNew, description)
    }

    private fun updateBadge(tab: TabLayout.Tab, isNew: Boolean, description: String) {
        // orCreateBadge adds a badge only if the tab has none, and the description is set either
        // way.
        if (isNew) tab.orCreateBadge else tab.removeBadge()
        tab.contentDescription = description
    }

    /** The default back handling closes a page opened over the tabs; otherwise the screen leaves with its transition. */
    fun shouldUseDefaultBackPress(): Boolean = activity.supportFragmentManager.backStackEntryCount > 0
}
