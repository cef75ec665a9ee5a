/*
 * Produces, at most once per instance, the bookmark entries used to prefill a user's list. The
 * first call sets a flag; it then asks settings whether prefill is still needed and, if so, builds
 * entries for up to two installed packages from a fixed list. The entries get positions just under
 * 100,000,000 in list order. Every other path returns an empty list.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntry
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.PackageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPrefillBookmarkAppListUseCase(
    private val appContext: Context,
    private val settingProvider: SettingRepository
) {

    /**
     * This is set on the first call and never cleared here, so every later call on the same
     * instance returns an empty list, even when that first call found prefill was not needed.
     */
    private var prefillInProgress = false

    suspend operator fun invoke(): List<AppEntry> = withContext(Dispatchers.IO) {
        if (prefillInProgress) {
            emptyList()
        } else {
            prefillInProgress = true
            if (fetchPrefillStatus()) {
                buildPrefillEntries(filterInstalledPackages()).apply {
                    AppLogger.info("prefill list $this")
                }
            } else {
                AppLogger.debug("already prefilled")
                emptyList()
            }
        }
    }

    companion object {
        /**
         * The order here is the priority order, because only the first two installed packages are
         * kept.
         */
        private val defaultPackages = listOf(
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

    suspend fun fetchPrefillStatus(): Boolean = settingProvider.isBookmarkPrefillNeeded()

    fun isInstalled(packageName: String): Boolean =
        PackageUtil.isPackageInstalled(appContext, packageName)

    fun filterInstalledPackages(): List<String> =
        defaultPackages.filter { isInstalled(it) }.take(2)

    fun buildPrefillEntries(prefillList: List<String>): List<AppEntry> {
        // Positions run up to just below 100,000,000 in list order
        val initPosition = 100_000_000L - prefillList.size
        return prefillList.mapIndexed { index, packageName ->
            AppEntry.create(
                PackageUtil.getLabel(appContext, packageName),
                packageName
            ).apply {
                // For example, with two packages the start is 99,999,998, so the entries get
                // 99,999,998 and 99,999,999.
                setPosition(initPosition + index)
            }
        }
    }

}
