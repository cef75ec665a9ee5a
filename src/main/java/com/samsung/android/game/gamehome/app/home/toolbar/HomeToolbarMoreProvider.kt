/*
 * Builds the entries of the home toolbar's "more" menu. A fixed, ordered set of items is filtered
 * through isItemVisible, which decides per item type from feature support, whether a game lab
 * package is installed, community availability or the account sign-in state. The result keeps the
 * declaration order of the items.
 */
package com.samsung.android.game.gamehome.app.home.toolbar

import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.utility.GameBoosterUtil
import com.samsung.android.game.gamehome.utility.MuseUtil

class HomeToolbarMoreProvider(
    private val featureProvider: FeatureProvider,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider
) {
    private val bookmarkItem = HomeToolbarItem(
        type = HomeToolbarMoreType.Bookmarks,
        titleRes = R.string.bookmark_title
    )
    private val promotionsItem = HomeToolbarItem(
        type = HomeToolbarMoreType.Events,
        titleRes = R.string.more_menu_title_promotions
    )
    private val gameBoosterItem = HomeToolbarItem(
        type = HomeToolbarMoreType.GameBooster,
        titleRes = R.string.more_menu_title_game_booster
    )
    private val gamePluginsItem = HomeToolbarItem(
        type = HomeToolbarMoreType.GamePlugins,
        titleRes = R.string.more_menu_title_game_plugins
    )
    private val noticeItem = HomeToolbarItem(
        type = HomeToolbarMoreType.Notices,
        titleRes = R.string.more_menu_title_notice
    )
    private val communityItem = HomeToolbarItem(
        type = HomeToolbarMoreType.Community,
        titleRes = R.string.more_menu_title_community
    )
    private val settingsItem = HomeToolbarItem(
        type = HomeToolbarMoreType.Settings,
        titleRes = R.string.more_menu_title_settings
    )

    /**
     * The order of this list is the order shown in the menu, because get filters it without
     * reordering.
     */
    private val moreItems: List<HomeToolbarItem> = listOf(
        bookmarkItem,
        promotionsItem,
        gameBoosterItem,
        gamePluginsItem,
        noticeItem,
        communityItem,
        settingsItem
    )

    /**
     * Builds a fresh list on every call. For example, with performance unsupported and a signed-in
     * account, GameBooster and Events are dropped and five items remain: Bookmarks, GamePlugins,
     * Notices, Community and Settings, assuming a game lab package is installed and community is
     * available.
     */
    suspend fun get(context: Context): List<HomeToolbarItem> {
        val visibleItems = mutableListOf<HomeToolbarItem>()
        for (item in moreItems) {
            if (isItemVisible(context, item.type)) {
                visibleItems.add(item)
            }
        }
        return visibleItems
    }

    /**
     * Bookmarks, Notices and Settings fall into the else branch, so they are always visible.
     */
    suspend fun isItemVisible(context: Context, type: HomeToolbarMoreType): Boolean {
        return when (type) {
            HomeToolbarMoreType.GameBooster -> {
                featureProvider.isPerformanceSupported
            }
            HomeToolbarMoreType.GamePlugins -> {
                GameBoosterUtil.isGameLabInstalled(context)
            }
            HomeToolbarMoreType.Community -> {
                MuseUtil.isCommunityAvailable(context)
            }
            // Events is the inverse of the account check: it shows only while no account is signed
            // in.
            HomeToolbarMoreType.Events -> {
                !AccountUtil.isSignedIn(context)
            }
            else -> true
        }
    }
}
