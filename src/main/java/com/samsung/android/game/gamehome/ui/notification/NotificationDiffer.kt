/*
 * Compares notification rows for the list differ: with isAnimationEnabled false every pair counts
 * as different; otherwise rows match by equals, and contents match only by reference.
 */
package com.samsung.android.game.gamehome.ui.notification

import com.samsung.android.game.gamehome.log.logger.GLog

import evvevex.lib.recyclerview.DataDiffer

class NotificationDiffer : DataDiffer {

    var isAnimationEnabled = false

    override fun areDataTheSame(oldData: Any?, newData: Any?): Boolean {
        if (!isAnimationEnabled) {
            return false
        }

        return oldData == newData
    }

    override fun areDataContentsTheSame(oldData: Any?, newData: Any?): Boolean {
        if (!isAnimationEnabled) {
            return false
        }

        if (oldData !== newData) {
            GLog.d("oldData $oldData")
            GLog.d("newData $newData")
        }

        // Equal but distinct objects, such as reloaded copies, still count as changed contents.
        return oldData === newData
    }
}
