package com.samsung.android.game.gamehome.app.oobe

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.util.AnalyticsTracker
import com.samsung.android.game.gamehome.logger.UrecaLogger
import com.samsung.android.game.gamehome.account.setting.AccountSettingService

class UserCheckingProcessHelper(
    private val bigData: BigData,
    private val urecaLogger: UrecaLogger,
    private val signInDataUseCase: GetSamsungAccountSignInDataUsecase,
    private val samsungAccountSettingProvider: AccountSettingService,
) {

    suspend fun check() {
        val childrenUser = samsungAccountSettingProvider.getChildrenUser()
        // Both loggers and the analytics tracker are switched off for a children account and
        // switched on for any other account.
        val enableLog = !childrenUser

        bigData.enabled = enableLog
        // With no application set, the tracker keeps its previous settings, while bigData.enabled
        // has still been updated.
        bigData.application?.let {
            AnalyticsTracker.initialize(it, enableLog)
        }

        urecaLogger.isEnabled = enableLog

        // Failures while preparing the sign-in data are ignored
        runCatching {
            signInDataUseCase.invoke()
        }
    }
}
