/*
 * Builds the ordered list of shortcut items for the home screen. Types from the server list come
 * first, then the default list; any type whose feature is unsupported is dropped, the rest are cut
 * to at most two, and each is mapped to one of the prebuilt ShortcutItem fields. The server list
 * is empty, so the result is GalaxyStore then GalaxyRanking.
 */
package com.samsung.android.game.gamehome.ui.main.home.shortcut

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.ui.main.home.shortcut.model.ShortcutItem
import com.samsung.android.game.gamehome.ui.main.home.shortcut.model.ShortcutItemList
import com.samsung.android.game.gamehome.ui.main.home.shortcut.model.ShortcutType

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Being a KoinComponent lets this singleton resolve featureProvider through inject().
 */
object ShortcutItemListProvider : KoinComponent {
    /**
     * Each item is built once and handed out by getShortcutItem, so every call returns the same
     * instances.
     */
    private val discordShortcutItem =
        ShortcutItem(
            type = ShortcutType.Discord,
            iconResId = R.drawable.main_shortcut_ic_discord,
            stringResId = R.string.discord_name
        )
    private val frvrShortcutItem =
        ShortcutItem(
            type = ShortcutType.FRVR,
            iconResId = R.drawable.main_shortcut_ic_frvr,
            stringResId = R.string.frvr_title
        )
    private val galaxyStoreShortcutItem =
        ShortcutItem(
            type = ShortcutType.GalaxyStore,
            iconResId = R.drawable.main_shortcut_ic_galaxy_store,
            stringResId = R.string.drawer_menu_galaxy_store
        )
    private val galaxyRankingShortcutItem =
        ShortcutItem(
            type = ShortcutType.GalaxyRanking,
            iconResId = R.drawable.main_shortcut_ic_ranking,
            stringResId = R.string.main_shortcut_galaxy_ranking_label
        )

    /**
     * Caps how many shortcuts are shown; it is applied after filtering.
     */
    private const val SHORTCUT_MAX_SIZE = 2

    /**
     * The lazy delegate resolves the provider on first read, which only happens when a Discord
     * type reaches the filter.
     */
    private val featureProvider: FeatureProvider by inject()

    @JvmStatic
    fun getShortcutItemList(): ShortcutItemList {
        val shortcutTypeList = mutableListOf<ShortcutType>()

        // Server types are added before defaults, so they win the capped slots. For example,
        // server [FRVR, Discord] with Discord supported yields FRVR and Discord, and both defaults
        // are cut.
        shortcutTypeList.addAll(getServerTypeList())
        shortcutTypeList.addAll(getDefaultTypeList())
        shortcutTypeList.distinct()

        // If given item is not supported, then reject it.
        val supportedShortcutTypeList = shortcutTypeList.filter { shortcutType ->
            when (shortcutType) {
                // Only Discord is gated by a feature flag; every other type passes.
                ShortcutType.Discord -> featureProvider.isDiscordSupported
                else -> true
            }
        }

        // Taking after filtering means an unsupported type never uses one of the two slots.
        val shortCutItemList = supportedShortcutTypeList
            .take(SHORTCUT_MAX_SIZE)
            .map { getShortcutItem(it) }

        return ShortcutItemList(shortCutItemList)
    }

    private fun getServerTypeList(): List<ShortcutType> {
        return emptyList()
    }

    private fun getDefaultTypeList(): List<ShortcutType> {
        return listOf(
            ShortcutType.GalaxyStore,
            ShortcutType.GalaxyRanking
        )
    }

    /**
     * An exhaustive `when` with no else, so adding a ShortcutType will not compile until it gets a
     * branch here.
     */
    private fun getShortcutItem(shortcutType: ShortcutType): ShortcutItem {
        return when (shortcutType) {
            ShortcutType.Discord -> {
                discordShortcutItem
            }

            ShortcutType.FRVR -> {
                frvrShortcutItem
            }

            ShortcutType.GalaxyStore -> {
                galaxyStoreShortcutItem
            }

            ShortcutType.GalaxyRanking -> {
                galaxyRankingShortcutItem
            }
        }
    }
}
