/*
 * Decides where app start goes next and runs the account steps around that choice. getOobeStatus
 * picks a Status from network state, LDU and RDU modes, Samsung account presence and the server
 * user status, and records isNewUser along the way. completeGraduateChildAccount resets the
 * consent settings when a child account has graduated. The other methods read the country code and
 * launch the sign-in popup.
 */
package com.samsung.android.game.gamehome.app

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.app.Application
import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.account.SamsungAccountIntents
import androidx.lifecycle.AndroidViewModel
import com.samsung.android.game.gamehome.account.domain.usecase.CheckNeedToShowSamsungAccountPnUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.UpdateChildAccountStatusUseCase
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app.oobe.Status
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetUserStatusTask
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase
import com.samsung.android.game.gamehome.settings.entity.AccountUserStatus
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.flow.first
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import app.util8.NetworkHelper

class StartViewModel(
    application: Application,
    private val settingRepository: SettingsRepositoryOps,
    private val userStatusUseCase: GetUserStatusTask,
    val checkNeedToShowSamsungAccountPnUseCase: CheckNeedToShowSamsungAccountPnUseCase,
    val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val environmentProvider: SystemServiceProvider,
    private val locationInfoUseCase: GetLocationInfoUseCase,
    private val updateChildAccountStatusUseCase: UpdateChildAccountStatusUseCase
) : AndroidViewModel(application) {

    /**
     * Written only by getOobeStatus on its online, account-registered path; the other paths leave
     * the previous value.
     */
    var isNewUser = false
        private set

    suspend fun completeGraduateChildAccount() {
        // Read before the update so the change from child to non-child can be detected; reading it
        // after the update would compare the new value with itself.
        val wasChildrenUser = samsungAccountSettingProvider.getChildrenUser()
        updateChildAccountStatusUseCase()
        // Only a true-to-false flip clears registration, the TnC and PP read versions and the
        // cached user status, so getPpReadVersion returns 0 afterwards.
        if (wasChildrenUser && !samsungAccountSettingProvider.getChildrenUser()) {
            settingRepository.setAccountUserRegistered(false)
            settingRepository.setTncReadVersion(0, false)
            settingRepository.setPpReadVersion(0, false)
            settingRepository.setLatestAccountUserStatus(AccountUserStatus.UNKNOWN)
        }
    }

    /**
     * Offline, a child user goes home only if registered, and any other user goes home only once a
     * PP version is stored: a version of 0 gives NO_NETWORK, while 2 gives NEED_TO_GO_HOME.
     */
    suspend fun getOobeStatus(context: Context, tryRefresh: Boolean): Status {
        val result = if (NetworkHelper.isNetworkConnected(context)) {
            if (settingRepository.isLduMode() || settingRepository.isRduMode()) {
                Status.NEED_TO_GO_HOME
            } else if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                Status.NEED_SIGN_IN
            } else {
                // Passes the negation of tryRefresh and suspends until the first successful user
                // status arrives.
                val userStatus = userStatusUseCase(!tryRefresh).successFlow().first()
                isNewUser = userStatus == AccountUserStatus.NEW
                when {
                    userStatus == AccountUserStatus.DELETING -> Status.DELETING_USER_ACCOUNT
                    userStatus == AccountUserStatus.COMPLETED_DELETION -> Status.DELETED_USER_ACCOUNT
                    userStatus == AccountUserStatus.GRADUATE_CHILD_ACCOUNT -> {
                        Forest.error("graduateChild getOobeStatus userStatus == AccountUserStatus.GRADUATE_CHILD_ACCOUNT")
                        Status.GRADUATE_CHILD_ACCOUNT
                    }
                    // A new user still goes home when LDU or RDU mode is on or a PP version above
                    // 0 is stored; only otherwise is the welcome screen chosen.
                    isNewUser && (settingRepository.isLduMode() || settingRepository.isRduMode() || settingRepository.getPpReadVersion() > 0) ->
                        Status.NEED_TO_GO_HOME
                    isNewUser -> Status.NEED_WELCOME
                    else -> Status.NEED_TO_GO_HOME
                }
            }
        } else if (samsungAccountSettingProvider.getChildrenUser()) {
            if (settingRepository.isUserAccountRegistered()) {
                // for Child Account OOBE Skipped
                Status.NEED_TO_GO_HOME
            } else {
                Status.NO_NETWORK
            }
        } else {
            if (settingRepository.getPpReadVersion() == 0) {
                Status.NO_NETWORK
            } else {
                Status.NEED_TO_GO_HOME
            }
        }
        return result
    }

    /**
     * Suspends until the first location emission and gives its three-letter country code.
     */
    suspend fun getUserCountryCode() = locationInfoUseCase().first().cc3

    /**
     * Starts the Samsung account sign-in popup: after a completed account deletion the user signs
     * in again (the same intent the sign-in page launches). Without an account app it only logs.
     */
    fun callSamsungAccountSigningInFlow() {
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application
        // context, and runCatching keeps a failure such as ActivityNotFoundException from crashing
        // the app.
        val intent = SamsungAccountIntents.createSignInPopupIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { getApplication<Application>().startActivity(intent) }
            .onFailure { Forest.error("callSamsungAccountSigningInFlow: $it") }
    }
}
