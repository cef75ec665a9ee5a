/*
 * Keeps per-key counters in the provider's count stamps; incrementing reads the current value,
 * which defaults to 0, and writes back that value plus one.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider

fun GameLauncherSettingProvider.addCount(key: String) {
    putCountStamp(key, getCountStamp(key, 0) + 1)
}

fun GameLauncherSettingProvider.getCount(key: String): Long {
    return getCountStamp(key)
}
