package com.samsung.android.game.gamehome.app.oobe

import com.samsung.android.game.gamehome.account.domain.usecase.PrepareSamsungAccountSignInDataUseCase
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger
import sg.AppUtils
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

class UserCheckingProcessHelper(
    private val bigData: BigDataLogger,
    private val urecaLogger: UrecaLogger,
    private val signInDataUseCase: PrepareSamsungAccountSignInDataUseCase,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
) {

    suspend fun check() {
        val childrenUser = samsungAccountSettingProvider.getChildrenUser()
        // Both loggers and AppUtils debug logging are switched off for a children account and
        // switched on for any other account.
        val enableLog = !childrenUser

        bigData.enabled = enableLog
        // With no application set, AppUtils keeps its previous settings, while bigData.enabled has
        // still been updated.
        bigData.application?.let {
            AppUtils.debugLogging = enableLog
            AppUtils.configureAnalytics(it)
        }

        urecaLogger.isEnabled = enableLog

        // Failures while preparing the sign-in data are ignored
        runCatching {
            signInDataUseCase.invoke()
        }
    }
}
