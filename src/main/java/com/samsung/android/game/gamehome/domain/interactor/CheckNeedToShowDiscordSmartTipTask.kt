/*
 * Decides whether the Discord smart tip should be shown from two launcher settings and returns the
 * UseCase's liveData holding the answer: success with true when both conditions hold, otherwise an
 * error with ErrorType.NONE.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class CheckNeedToShowDiscordSmartTipTask(initValue: Unit) : UseCase<Resource<Boolean>, Unit>(initValue) {

    override fun doTask(eventValue: Unit): LiveData<Resource<Boolean>> {
        if (settingProvider.needToShowSmartTip()) {
            setResult(Resource.success(true))
        } else {
            setResult(Resource.error(ErrorType.NONE))
        }
        return liveData
    }

    /**
     * Both conditions must hold: with the tip flag set, a resume count of 4 gives false, while 5
     * or more gives true.
     */
    private fun GameLauncherSettingProvider.needToShowSmartTip() =
        needToShowDiscordSmartTip() && getGameLauncherMainResumeCount() >= RESUME_TARGET_COUNT

    private val settingProvider: GameLauncherSettingProvider by inject()

    companion object {
        const val RESUME_TARGET_COUNT = 5L
    }
}
