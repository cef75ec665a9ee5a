/*
 * Decides which Samsung Account smart tip, if any, to show, and records in the launcher settings
 * that it was shown so each tip appears at most once. SaSmartTipData with 0 is the welcome tip
 * carrying the nickname, and with 1 it is the gamer profile tip without one. The first call
 * latches whether a nickname was present, and that choice fixes which tip comes first. Once either
 * branch marks the check done, every later call returns NOT_SUPPORTED_STATE. Results are set
 * synchronously and the task's liveData is returned.
 */
package com.samsung.android.game.gamehome.domain.interactor

import org.koin.core.component.inject
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.model.SaSmartTipData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.doneFirstTimeSamsungAccountSmartTipCheck
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.hasEnterTimeToGamerProfile
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.hasShowedTimeSaSmartTipProfile
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.hasShowedTimeSaSmartTipWelcome
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.isFirstTimeSamsungAccountSmartTipCheck
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.setShowedTimeSaSmartTipGamerProfile
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.setShowedTimeSaSmartTipWelcome
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

class CheckNeedToShowAccountSmartTipTask(
    initValue: EventParam? = null
) : UseCase<Resource<SaSmartTipData>, CheckNeedToShowAccountSmartTipTask.EventParam>(
    initValue
) {

    /**
     * Only the nickname's presence on the very first check and its value in the welcome tip are
     * used.
     */
    data class EventParam(val accountNickname: String? = null)

    private val settingProvider: GameLauncherSettingProvider by inject()
    private val saSettingProvider: SamsungAccountSettingProvider by inject()

    override fun doTask(eventValue: EventParam): LiveData<Resource<SaSmartTipData>> {
        /**
         * Once doneToCheckConditionToShowSaSmartTip has been called by either branch below, this
         * short-circuits all later calls.
         */
        if (!settingProvider.isNeedToCheckConditionToShowSaSmartTip()) {
            setResult(Resource.error(ErrorType.NOT_SUPPORTED_STATE))
            return liveData
        }

        val accountNickname = eventValue.accountNickname

        if (settingProvider.isFirstTimeSamsungAccountSmartTipCheck()) {
            // This is marked done before the nickname test, so only the very first call can set
            // the login-user flag. A user who signs in later stays on the gamer-profile-first
            // path.
            settingProvider.doneFirstTimeSamsungAccountSmartTipCheck()

            // A nickname on the first check marks the user as signed in from the start
            if (accountNickname != null) {
                settingProvider.setFirstTimeSamsungAccountLoginUser()
            }
        }

        val resultTip = if (settingProvider.isFirstTimeSamsungAccountLoginUser()) {
            checkToShowFirstWelcomeThenGamerProfile(accountNickname)
        } else {
            checkToShowFirstGamerProfileThenWelcome(accountNickname)
        }

        setResult(resultTip)

        return liveData
    }

    /**
     * This path is for users who had a nickname at the first check. For example, call one shows
     * the welcome tip, and call two shows the profile tip and closes the check. If the user
     * already entered the gamer profile, the profile tip is skipped and the check is never closed,
     * so every later call errors here.
     */
    private fun checkToShowFirstWelcomeThenGamerProfile(accountNickname: String?): Resource<SaSmartTipData> {
        return when {
            !settingProvider.hasShowedTimeSaSmartTipWelcome() -> {
                settingProvider.setShowedTimeSaSmartTipWelcome()
                Resource.success(SaSmartTipData(0, accountNickname))
            }
            !settingProvider.hasEnterTimeToGamerProfile() -> {
                if (!settingProvider.hasShowedTimeSaSmartTipProfile()) {
                    settingProvider.setShowedTimeSaSmartTipGamerProfile()
                    settingProvider.doneToCheckConditionToShowSaSmartTip()
                    Resource.success(SaSmartTipData(1, null))
                } else {
                    Resource.error(ErrorType.NOT_SUPPORTED_STATE)
                }
            }
            else -> {
                Resource.error(ErrorType.NOT_SUPPORTED_STATE)
            }
        }
    }

    /**
     * This path is for users signed out at the first check. While the guid is empty, the profile
     * tip shows once and later calls error. After sign-in, the welcome tip shows with the nickname
     * and closes the check, even if the profile tip was never shown.
     */
    private fun checkToShowFirstGamerProfileThenWelcome(accountNickname: String?): Resource<SaSmartTipData> {
        return when {
            saSettingProvider.guid.isEmpty() -> {
                if (!settingProvider.hasShowedTimeSaSmartTipProfile()) {
                    settingProvider.setShowedTimeSaSmartTipGamerProfile()
                    Resource.success(SaSmartTipData(1, null))
                } else {
                    Resource.error(ErrorType.NOT_SUPPORTED_STATE)
                }
            }
            !settingProvider.hasShowedTimeSaSmartTipWelcome() -> {
                settingProvider.setShowedTimeSaSmartTipWelcome()
                settingProvider.doneToCheckConditionToShowSaSmartTip()
                Resource.success(SaSmartTipData(0, accountNickname))
            }
            else -> {
                Resource.error(ErrorType.NOT_SUPPORTED_STATE)
            }
        }
    }
}
