/*
 * Wraps a possibly null Creature as a read-only item, recomputing each property on every access.
 * Missing data shows up as null, except that isLottieImageType becomes false and hatchedDate
 * formats 0L.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.creatures

import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource
import com.samsung.android.game.gamehome.util.FormatUtil

class CreatureItem(private val creature: Creature? = null) {
    val id: String? get() = creature?.id
    val resId: String? get() = creature?.resourceId
    val creatureResource: Resource? get() = creature?.creatureResource
    /**
     * True only for the exact type LOTTIE_ANIMATED; any other or missing type counts as a static
     * image.
     */
    val isLottieImageType : Boolean get() = creatureResource?.type == "LOTTIE_ANIMATED"
    val image : String? get() = creatureResource?.url
    val name: String? get() = creature?.name
    val propertyName: String? get() = creature?.propertyName
    /**
     * A missing creature or unlockedTime is formatted as 0L rather than passed on as null.
     */
    val hatchedDate: String? get() = FormatUtil.getDateFormatString(creature?.unlockedTime ?: 0L)
    val hatchingMission: String? get() = creature?.hatchingMission
    val hatchedDevice: String? get() = creature?.hatchedDevice
}
