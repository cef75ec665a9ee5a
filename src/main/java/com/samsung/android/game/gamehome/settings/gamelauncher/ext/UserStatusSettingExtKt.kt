/*
 * Classifies users from stored settings: a new user has both the agreed terms version and the last
 * resume time at 0, while within-month status is left to TimeUtil.isIn4Weeks.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.TimeUtil

fun GameLauncherSettingProvider.isNewUser(): Boolean =
    getTncUserAgreedVersion() == 0 && getGameLauncherLastResumeTime() == 0L

fun GameLauncherSettingProvider.isWithInMonthUser(): Boolean =
    TimeUtil.isIn4Weeks(getGameLauncherLastResumeTime())
