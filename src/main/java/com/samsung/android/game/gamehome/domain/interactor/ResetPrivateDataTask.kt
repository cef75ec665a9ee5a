/*
 * Clears the user's private data in two stages. doTask checks whether an account is signed in,
 * empties the stored guid when none is, and passes that flag to the repository call
 * setLocationConsent. It observes that call through UseCaseRunner and returns the inherited
 * liveData right away. When the call reports success, resetData resets the stored terms and
 * privacy notice read versions and asks the ActivityManager to clear the application's user data.
 * Loading and error statuses are forwarded unchanged, so the local clear happens only after the
 * repository succeeds.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.account.SamsungAccountUtil as AccountUtil
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class ResetPrivateDataTask(initValue: Unit) :
    UseCase<Resource2<Boolean>, Unit>(initValue) {

    private val context: Context by inject()
    private val accountUtility: AccountUtil by inject()
    private val gamelauncherRepository: GameLauncherServiceRepository by inject()
    private val providerService: SystemServiceProvider by inject()
    private val gamelauncherSettings: GameLauncherSettings by inject()

    private val accountSetting: AccountSettings by inject()

    /**
     * [ResetPrivateDataTask]
     * Resets the private data through the repository, then clears the application's user data.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource2<Boolean>> {
        // This flag is read once per doTask call and decides both the guid reset and the value
        // sent to the repository.
        val hasAccount = accountUtility.isSamsungAccountSigned(context)

        if (!hasAccount) {
            accountSetting.setGuid("")
        }

        // setLocationConsent(isSigned) is the repository's user-data deletion (DELETE /v1/user, or its acceptances).
        UseCaseRunner.observeResult(gamelauncherRepository.setLocationConsent(hasAccount).asResourceLiveData()) {
            handleResetResult(it)
        }

        return liveData
    }

    private fun handleResetResult(resource: Resource2<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                liveData.postValue(Resource2.loading())
            }
            ResourceStatus.SUCCESS -> {
                // resetData runs inside the observer callback, and its result is posted as the
                // task's final value; a repository error skips it entirely.
                liveData.postValue(resetData())
            }
            ResourceStatus.ERROR -> {
                liveData.postValue(Resource2.error(resource.error))
            }
            else -> {
                //do nothing
            }
        }
    }

    private fun resetData(): Resource2<Boolean> {
        val mAm: ActivityManager? = providerService.getActivityManager()
        return if (mAm != null) {
            Logger.log("Data Reset success")
            // The terms and privacy notice read versions are reset before the clear call, whose boolean
            // result becomes the success data.
            gamelauncherSettings.setTncReadVersion(false, 0)
            gamelauncherSettings.setPpReadVersion(false, 0)
            Resource2.success(data = mAm.clearApplicationUserData())
        } else {
            Logger.log("There is no ActivityManager")
            // A missing ActivityManager is still reported as success but with false data, so
            // callers must check the boolean rather than the status alone.
            Resource2.success(data = false)
        }
    }
}
