/*
 * Seeds the bookmark store once with up to two apps from a fixed package list. doTask first asks
 * the launcher settings whether the first-time prefill still applies, and returns a
 * NotSupportedStateException error at once if it does not. Otherwise, inside onIoThread, it keeps
 * the first two installed packages in list order and builds app bookmarks for them with sort
 * orders just under 100,000,000. It inserts them one by one and posts the package names. A
 * non-empty result from clearAll yields the same error instead.
 */
package com.samsung.android.game.gamehome.domain.interactor.bookmark

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BookmarkEntity
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class PrefillBookmarkAppPackageNameListTask(eventValue: Unit?) :
    UseCase<Resource2<List<String>>, Unit>(eventValue) {
    companion object {
        /**
         * Order matters here: getInstalledPrefillPackages keeps the first two installed entries,
         * so names earlier in this list win.
         */
        private val PREFILL_PACKAGE_NAMES = listOf(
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
            "com.sec.android.app.samsungapps"
        )
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<String>>> {
        if (!isSupported()) {
            // The error is set with value rather than postValue, so it is already in liveData when
            // liveData is returned; LiveData.setValue must be called on the main thread.
            liveData.value = Resource2.ResourceFactory.error(
                    NotSupportedStateException()
                )
            return liveData as LiveData<Resource2<List<String>>>
        }

        onIoThread {
            // Prefill only when no bookmark exists yet
            if (kotlinx.coroutines.runBlocking { bookmarkRepository.clearAll() }.isEmpty()) {
                val installedPackages = getInstalledPrefillPackages()
                val newItems = buildBookmarkItems(installedPackages)

                // The inserts run one after another inside a single runBlocking, and success is
                // posted only after all of them return.
                kotlinx.coroutines.runBlocking { newItems.forEach { bookmarkRepository.insertBookmark(it) } }
                liveData.postValue(
                    Resource2.ResourceFactory.success(
                        installedPackages
                    )
                )
            } else {
                liveData.postValue(
                    Resource2.ResourceFactory.error(
                        NotSupportedStateException()
                    )
                )
            }
        }

        return liveData as LiveData<Resource2<List<String>>>
    }

    fun isSupported() = gameLauncherSettings.isFirstTimePrefillBookmark()

    /**
     * Koin's inject() delegates resolve each dependency lazily, on first access.
     */
    private val appContext: Context by inject()
    private val packageManager: PackageManager by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val bookmarkRepository: BookmarkRepository by inject()

    fun isPrefillPackageInstalled(packageName: String): Boolean {
        return packageManager.isPackageInstalled(packageName) &&
                AppInfoUtil.isInstalled(appContext, packageName)
    }

    fun buildBookmarkItems(prefillList: List<String>): List<BookmarkEntity> {
        // The numbering starts size slots below 100,000,000 so that the last item ends at
        // 99,999,999. For two packages, the items get 99,999,998 and 99,999,999 in list order. An
        // empty list yields an empty result.
        var nextPosition = 100_000_000L - prefillList.size

        return mutableListOf<BookmarkEntity>().apply {
            prefillList.forEach { pkgName ->
                val label = AppInfoUtil.getLabel(appContext, pkgName)
                val bookMarkItem = BookmarkEntity.createAppItem(label, pkgName)
                bookMarkItem.sortOrder = nextPosition++
                add(bookMarkItem)
            }
        }
    }

    // At most two installed packages from the prefill list
    fun getInstalledPrefillPackages(): List<String> {
        return PREFILL_PACKAGE_NAMES.filter { isPrefillPackageInstalled(it) }.take(2)
    }
}
