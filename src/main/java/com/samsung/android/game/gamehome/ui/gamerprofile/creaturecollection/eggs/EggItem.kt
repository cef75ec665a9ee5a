/*
 * Wraps one Egg for the egg list, exposing its first resource and a formatted hatching-time
 * string.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.eggs

import android.content.Context
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource
import com.samsung.android.game.gamehome.util.FormatUtil

class EggItem(
    val egg: Egg
) {
    val firstEggResource: Resource?
        get() = egg.resourceList.firstOrNull()

    fun getEggHatchingTimeText(context: Context): String {
        // hatchingTime is treated as hours and converted to milliseconds, so a value of 2 becomes
        // 7,200,000.
        return FormatUtil.getTimeHoursAndDateString(context, ((egg.hatchingTime.toLong() * 60L * 60L * 1000L)))
    }
}
