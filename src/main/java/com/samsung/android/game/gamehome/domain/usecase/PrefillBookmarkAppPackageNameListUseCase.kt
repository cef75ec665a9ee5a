/*
 * Fills an empty bookmark list with up to two apps from a fixed candidate list, but only when a
 * setting allows it. prefillBookmarks runs on the IO dispatcher and checks the setting and that
 * the repository holds no bookmarks. It then picks the first two candidates that have a launcher
 * entry and pass AppUtils.isAvailable, turns them into BookmarkItems with ascending orders, saves
 * them and returns the chosen package names. When the check fails it throws
 * NotSupportedStateException rather than returning an empty list.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkItemRepository
import com.samsung.android.game.gamehome.settings.SettingProvider
import com.samsung.android.game.gamehome.utility.AppUtils
import com.samsung.android.game.gamehome.utility.extension.getLauncherResolveInfo
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrefillBookmarkAppPackageNameListUseCase(
    private val appContext: Context,
    private val settingProvider: SettingProvider,
    private val bookmarkItemRepository: BookmarkItemRepository,
) {
    companion object {
        /**
         * Order matters here: getPrefillPackageNames keeps list order, so earlier entries win the
         * two slots.
         */
        private val prefillPackageNames = listOf(
            "com.discord",
            "com.google.android.youtube",
            "com.cjin.pokegenie.standard",
            "com.futbin",
            "me.zepeto.main",
            "tv.twitch.android.app",
            "com.plato.android",
            "eu.tsoml.graphicssettings",
            "gg.op.lol.android",
            "com.samsung.android.game.gamelab",
            "com.sec.android.app.samsungapps",
        )
    }

    fun isPackageAvailable(packageName: String): Boolean {
        return appContext.packageManager.run {
            // Both checks must pass; if the launcher lookup returns null, the availability check
            // is skipped.
            getLauncherResolveInfo(packageName) != null && AppUtils.isAvailable(appContext, packageName)
        }
    }

    fun toBookmarkItems(prefillList: List<String>): List<BookmarkItem> {
        // Prefilled items take consecutive orders ending just below 100000000
        var order = 100000000L - prefillList.size

        // For a two-item list the orders come out as 99999998 and 99999999, following list order.
        return prefillList.map {
            BookmarkItem.create(
                appName = AppUtils.getLabel(appContext, it),
                packageName = it
            ).also { item -> item.order = order++ }
        }
    }

    suspend fun isPrefillEnabled() = settingProvider.isPrefillEnabled()

    fun getPrefillPackageNames(): List<String> {
        // Every candidate is checked before take(2), and the result may hold zero, one or two
        // names.
        return prefillPackageNames.filter { isPackageAvailable(it) }.take(2)
    }

    suspend fun prefillBookmarks(): List<String> {
        return withContext(Dispatchers.IO) {
            when {
                // The repository is only read when the setting is enabled, because &&
                // short-circuits.
                isPrefillEnabled() && bookmarkItemRepository.getBookmarkItems().isEmpty() -> {
                    // The list of names is returned, not the saved items; saving happens as a side
                    // effect before the return.
                    getPrefillPackageNames().also { result ->
                        toBookmarkItems(result).run {
                            bookmarkItemRepository.saveBookmarkItems(this)
                        }
                    }
                }

                else -> {
                    // A disabled setting and existing bookmarks both end here, so callers have to
                    // handle this exception.
                    throw NotSupportedStateException()
                }
            }
        }
    }
}
