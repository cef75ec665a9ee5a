/*
 * Wipes the app's user data when the stored account age is valid, and reports success or failure
 * as a Resource<Boolean>. doTask checks the age, then clears the reset flags and reset time in
 * GameLauncherSettings before calling clearApplicationUserData. On either failure path,
 * resetAccountState clears the stored age and the verification flag instead.
 */
package com.samsung.android.game.gamehome.account.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.data.provider.service.DataProviderService
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class ClearChildrenAppDataTask(initValue: Unit) :
    UseCase<Resource<Boolean>, Unit>(initValue) {
    private val dataProviderService: DataProviderService by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val accountSettings:AccountSettings by inject()

    /**
     * Marks the account as having no known age by writing -1 in place of a real age.
     */
    private fun resetAccountState(){
        accountSettings.userAge = -1
        accountSettings.isAgeVerified = false
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Boolean>> {

        // An invalid age stops the task before any data is touched. It also resets the stored age,
        // so a later check starts from -1 and unverified.
        if(!accountSettings.isAgeValid){
            resetAccountState()
            setResult(Resource.error(AccountInvalidUserAgeException()))
            return liveData
        }

        val activityManager = dataProviderService.activityManager
        when {
            activityManager != null -> {
                Logger.info("Data Reset success")
                gameLauncherSettings.setDataResetFlags(false, 0)
                gameLauncherSettings.setDataResetTime(false, 0)
                activityManager.clearApplicationUserData()
                setResult(Resource.success(true))
            }
            else -> {
                Logger.info("There is no ActivityManager")
                resetAccountState()
                setResult(Resource.error(NotSupportedStateException()))
            }
        }

        return liveData
    }
}
