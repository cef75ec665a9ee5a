/*
 * Gathers launcher settings and the stored game, usage-history and share-content lists into a
 * SmartSwitchData, wraps it with a GMT timestamp in a CloudBackupData, and serializes the result
 * to JSON with Gson. The dependencies are resolved lazily from the Koin root scope, so the
 * repositories are fetched only when a backup is first built. doTask schedules that build on the
 * IO thread and returns the inherited liveData at once.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.data.repository.sharecontentitem.ShareContentItemRepository
import com.samsung.android.game.gamehome.model.CloudBackupData
import com.samsung.android.game.gamehome.model.SmartSwitchData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.utility.resource.Resource

class UploadCloudBackupDataTask @JvmOverloads constructor(initValue: Unit? = null)
    : UseCase<Resource<Unit>, Unit>(initValue) {

    /**
     * Root Koin scope that every lazy dependency below is resolved from.
     */
    private val rootScope = getKoin()

    private val settingProvider: GameLauncherSettingProvider by lazy { rootScope.inject<GameLauncherSettingProvider>().value }
    private val gameItemRepository: GameItemRepository by lazy { rootScope.inject<GameItemRepository>().value }
    private val historyItemRepository: HistoryItemRepository by lazy { rootScope.inject<HistoryItemRepository>().value }
    private val shareContentItemRepository: ShareContentItemRepository by lazy { rootScope.inject<ShareContentItemRepository>().value }

    /**
     * Reads each setting and repository list in turn and passes them to SmartSwitchData. It
     * returns the Gson JSON of the timestamped CloudBackupData.
     */
    private fun makeBackupData(settingProvider: GameLauncherSettingProvider): String {
        // Fourteen-digit GMT stamp: a time of 14:05:09 makes the string end in 140509.
        val timeStamp = TimeUtil.getGmt("yyyyMMddHHmmss")
        val agreeVersion = settingProvider.getTncUserAgreedVersion()
        val agreeCondition = settingProvider.getGameMarketingAgreeCondition()
        val hasWelcomeRead = settingProvider.getWelcomeMarketingVersionUserRead()
        val isGameItemsHidden = settingProvider.isGameIconsHidden()
        val isNoInterruptionOn = settingProvider.isNoInterruptionOn()
        val isGameFrameOn = settingProvider.isDisplayGameTools()
        val isPpUserAgree = settingProvider.getPpUserAgreedVersion()
        val isSaveMobileDataOn = settingProvider.isSaveMobileDataOn()
        val isAppNotificationAgreed = settingProvider.isAppNotificationAgreed()
        val gameItemList = gameItemRepository.getList()
        val dailyUsageData = historyItemRepository.getDayItemList()
        val monthUsageData = historyItemRepository.getMonthItemList()
        val shareContentItemList = shareContentItemRepository.getList()

        // The arguments are positional, so reordering them or the constructor could silently swap
        // same-typed values such as the boolean flags.
        val smartSwitchData = SmartSwitchData(agreeVersion, agreeCondition,
            hasWelcomeRead, isGameItemsHidden, isNoInterruptionOn, isGameFrameOn,
            isPpUserAgree, isSaveMobileDataOn, isAppNotificationAgreed, gameItemList, dailyUsageData, monthUsageData, shareContentItemList)

        val cloudBackupData = CloudBackupData(timeStamp, smartSwitchData)
        val data = Gson().toJson(cloudBackupData)

        return data
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> {
        // The settings reads, repository reads and JSON building run off the caller's thread, and
        // doTask returns before they finish.
        onIoThread {
            makeBackupData(settingProvider)
        }

        return liveData
    }
}
