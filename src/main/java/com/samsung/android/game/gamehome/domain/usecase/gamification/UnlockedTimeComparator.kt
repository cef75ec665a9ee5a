/*
 * Orders creatures by unlocked time, newest first.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import java.util.Comparator

class UnlockedTimeComparator : Comparator<Creature> {
    override fun compare(o1: Creature, o2: Creature): Int {
        // Swapping o2 and o1 reverses natural order, giving descending times.
        return compareValues(o2.unlockedTime, o1.unlockedTime)
    }
}
