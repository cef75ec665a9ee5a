/*
 * Fills in missing or stale fields of locally stored game detail records and reports the records
 * that still need genre details. Each locale emission first compares the stored last locale with
 * the current one and saves the current one. Then, on an IO thread, every record gets defaults
 * filled from PackageManager and all records are written back through the repository. Records that
 * are selected (because the locale changed, or because they lack a gameId or a genre) are posted
 * as success; if none are selected, a NO_ITEMS error is posted. The settings observer registered
 * in init stays active until release is called.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubDetailInfo
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.extension.getInstallTime
import com.samsung.android.game.gamehome.utility.extension.getInstallationSource
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.extension.isAppInstalled
import com.samsung.android.game.gamehome.utility.extension.isTouchScreenDeclared
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetGameItemListHasNoDetailInLocalTask @JvmOverloads constructor(initValue: Unit? = null) :
    UseCase<Resource<List<GameItemSubDetailInfo>>, Unit>(initValue) {
    private val packageManager: PackageManager by inject()
    private val gameItemRepository: GameItemRepository by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()

    init {
        settingProvider.registerSettingObserver()
    }

    /**
     * Has a side effect besides the comparison: it stores currentLocale as the last locale before
     * returning. For example, last "en" and current "ko" return true and store "ko", so a later
     * emission of "ko" returns false.
     */
    private fun idNeededForceUpdate(lastLocale: String, currentLocale: String): Boolean {
        GLog.i("lastLocale : $lastLocale currentLocale : $currentLocale")
        settingProvider.setLastLocale(currentLocale)
        return (lastLocale != currentLocale)
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<List<GameItemSubDetailInfo>>> {
        return settingProvider.getLocaleAsLiveData().createSwitchMap { locale, _ ->
            val forceUpdateNeeded = idNeededForceUpdate(settingProvider.getLastLocale(), locale)
            onIoThread {
                val newGameItemDetailInfoList = arrayListOf<GameItemSubDetailInfo>()
                val currentGameItemDetailInfoList = gameItemRepository.getDetailItemList()

                for (gameItemDetailInfo in currentGameItemDetailInfoList) {
                    // The label is refreshed only for installed packages. For an uninstalled
                    // package the old name stays, even when it is empty.
                    if (forceUpdateNeeded || gameItemDetailInfo.gameName.isNullOrEmpty()) {
                        if (packageManager.isAppInstalled(gameItemDetailInfo.packageName)) {
                            gameItemDetailInfo.gameName = packageManager.getLabel(gameItemDetailInfo.packageName)
                        }
                    }
                    // A dexSupport of 0 means the value is not yet computed. It becomes 1 or 2
                    // once, so later runs skip the PackageManager lookup.
                    if (gameItemDetailInfo.dexSupport == 0) {
                        val isDexSupport = when (packageManager.isTouchScreenDeclared(gameItemDetailInfo.packageName)) {
                            true -> 1
                            false -> 2
                        }
                        gameItemDetailInfo.dexSupport = isDexSupport
                    }
                    // A pinned value of -1 is normalised to 0 (unpinned).
                    if (gameItemDetailInfo.pinned == -1) {
                        gameItemDetailInfo.pinned = 0
                    }
                    if (gameItemDetailInfo.installationSource == null) {
                        gameItemDetailInfo.installationSource = packageManager.getInstallationSource(gameItemDetailInfo.packageName)
                    }
                    if (gameItemDetailInfo.installTime == -1L) {
                        // This must run before the addedTime step below, so that an unset
                        // addedTime copies the freshly fetched install time rather than -1.
                        gameItemDetailInfo.installTime = packageManager.getInstallTime(gameItemDetailInfo.packageName)
                    }
                    if (gameItemDetailInfo.addedTime == -1L) {
                        gameItemDetailInfo.addedTime = gameItemDetailInfo.installTime
                    }
                    // A locale change selects every record for a detail refresh, whatever fields
                    // it already has.
                    if (forceUpdateNeeded || gameItemDetailInfo.gameId == null || gameItemDetailInfo.genre.isNullOrEmpty()) {
                        newGameItemDetailInfoList.add(gameItemDetailInfo)
                    }
                    // Only records that report themselves as installed get their removed flag
                    // recomputed: 0 if the package is still present, 2 if not.
                    if (gameItemDetailInfo.isInstalled()) {
                        gameItemDetailInfo.removed = if (packageManager.isAppInstalled(gameItemDetailInfo.packageName)) 0 else 2
                    }
                }

                // Write the updated items back to local storage.
                gameItemRepository.updateGenreItem(currentGameItemDetailInfoList)

                // The success list holds only the selected records, but all records were already
                // written back above, whichever result is posted.
                if (!newGameItemDetailInfoList.isNullOrEmpty()) {
                    liveData.postValue(Resource.success(newGameItemDetailInfoList))
                } else {
                    liveData.postValue(Resource.error(ErrorType.NO_ITEMS))
                }
            }
        }
    }

    /**
     * Unregisters the observer registered in init before the base class release runs.
     */
    override fun release() {
        settingProvider.unregisterSettingObserver()
        super.release()
    }
}
