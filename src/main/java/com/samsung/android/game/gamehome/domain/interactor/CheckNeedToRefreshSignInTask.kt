/*
 * Checks whether the signed-in account is still usable and posts either success or an error for
 * the first check that fails. The checks run in a fixed order: signed-in status, then refresh time
 * validity, then the age flag, then the terms and privacy versions. Each nested else posts its own
 * exception type, so one call posts one result.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.resource.AccountExpiredRefreshTimeException
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidAcceptanceException
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class CheckNeedToRefreshSignInTask(value: Unit) : UseCase<Resource2<out Unit>, Unit>(value) {

    private val context: Context by inject()
    private val accountSettings: AccountSettings by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()

    /**
     * The outer checks win: a signed-out user gets AccountSignOutStatusException even if the
     * refresh time or versions would also fail.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource2<out Unit>> {
        if (AccountUtil.isSignedIn(context)) {
            if (TimeUtils.isValid(accountSettings.getRefreshTime())) {
                if (!accountSettings.isInvalidAge()) {
                    // The comparison is inclusive: a stored version of 210414 or above counts as
                    // accepted, while 210413 does not.
                    val isTermsAccepted = gameLauncherSettings.getTermsVersion() >= PP_TOS_VERSION_TAG
                    val isPrivacyAccepted = gameLauncherSettings.getPrivacyVersion() >= PP_TOS_VERSION_TAG
                    // Both versions must reach the threshold; either falling below it gives an
                    // acceptance error.
                    if (isTermsAccepted && isPrivacyAccepted) {
                        postResult(Resource2.Factory.success(result = Unit))
                    } else {
                        postResult(Resource2.Factory.error(error = AccountInvalidAcceptanceException()))
                    }
                } else {
                    postResult(Resource2.Factory.error(error = AccountInvalidUserAgeException()))
                }
            } else {
                postResult(Resource2.Factory.error(error = AccountExpiredRefreshTimeException()))
            }
        } else {
            postResult(Resource2.Factory.error(error = AccountSignOutStatusException()))
        }
        // Each branch above posts exactly one result before this return.
        return liveData
    }

    companion object {
        /**
         * One threshold is shared by both the terms version check and the privacy version check.
         */
        private const val PP_TOS_VERSION_TAG: Int = 210414
    }
}
