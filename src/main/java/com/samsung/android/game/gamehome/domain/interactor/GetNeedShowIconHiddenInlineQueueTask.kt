package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * Decides whether to show the inline queue about hiding game icons and publishes the answer as
 * Resource.success(true or false). doTask reads every setting on the calling thread and sets
 * liveData.value directly, which LiveData allows only on the main thread.
 */
class GetNeedShowIconHiddenInlineQueueTask(initValue: Unit) :
    UseCase<@JvmSuppressWildcards Resource<Boolean>, Unit>(initValue) {

    private val settingProvider: GameLauncherSettingProvider by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<Boolean>> {
        val isSupport = settingProvider.supportGamesHideOnHomeAndApps()
        val isShown = settingProvider.getGameIconHiddenInlineQueueShowedCondition()
        val gameIconsHidden = settingProvider.isGameIconsHidden()
        val isLdu = settingProvider.checkDeviceAsLDU()
        val isRdu = settingProvider.checkDeviceAsRDU()
        GLog.d("isSupport : $isSupport")
        GLog.d("isShown : $isShown")
        GLog.d("gameIconsHidden : $gameIconsHidden")
        GLog.d("isLdu : $isLdu")
        GLog.d("isRdu : $isRdu")
        // All five conditions must hold: the feature is supported, the queue was not yet shown,
        // icons are not already hidden, and the device is neither LDU nor RDU.
        val isDeviceValid = isSupport && !isShown && !gameIconsHidden && !isLdu && !isRdu
        val isOver3days = !TimeUtil.isIn3Days(settingProvider.getFirstLaunchTime())
        GLog.d("isOver3days : $isOver3days")
        if (isDeviceValid && isOver3days) {
            // Recording the shown flag makes isShown true on later calls, so they return false;
            // for example, a supported device first launched more than three days ago gets true
            // now and false afterwards.
            settingProvider.setGameIconHiddenInlineQueueShowedCondition(true)
            GLog.i("show inline queue")
            liveData.value = Resource.success(true)
        } else {
            liveData.value = Resource.success(false)
        }
        return liveData
    }
}
