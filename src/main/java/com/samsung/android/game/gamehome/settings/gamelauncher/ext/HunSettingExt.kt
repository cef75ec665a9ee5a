/*
 * Decides whether the default Hun condition holds for a user who has never launched the game
 * launcher, by combining five flags read from the provider.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider

fun GameLauncherSettingProvider.checkNeverRunUserHunDefaultConditionEnabled(): Boolean {
    val neverLaunchGameHome = isNeverLaunchGameLauncher()
    val agreedMarketingInfo = isOOBEMarketingInfoAgreed()
    val agreedGlobalSettingSaMarketingInfo = isGlobalSettingSaMarketingAgreed()
    val isHunMsgSupported = isHunMessageSupported()
    val isNeedShowWelcomePage = needToShowWelcomePage()

    // Logs all five flags in a fixed order, so a false result can be traced to the flag that
    // caused it.
    GLog.i("$neverLaunchGameHome $agreedMarketingInfo $agreedGlobalSettingSaMarketingInfo $isHunMsgSupported $isNeedShowWelcomePage ")

    // Returns true only when all five flags are true; each one is read first, so every getter runs
    // even when an earlier flag is false.
    return neverLaunchGameHome && agreedMarketingInfo && agreedGlobalSettingSaMarketingInfo && isHunMsgSupported && isNeedShowWelcomePage
}
