package com.samsung.android.game.gamehome.app.detail.model

import com.samsung.android.game.gamehome.app_domain.data.AppPackageInfo
import com.samsung.android.game.gamehome.app_domain.model.GameType

/**
 * Builds the app info item from package data. The caller supplies the game type, the user-data
 * flag and a nullable privacy policy.
 */
fun AppPackageInfo.toDetailAppInfo(
    gameType: GameType,
    isUserData: Boolean,
    privacyPolicy: String?,
) = DetailAppInfo(packageName, versionName, firstInstallTime, lastUpdateTime, gameType, isUserData, privacyPolicy)
