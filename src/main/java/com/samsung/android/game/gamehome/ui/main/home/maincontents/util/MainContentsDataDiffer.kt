/*
 * Tells a list differ that items are the same when they are equal, but that their contents are
 * unchanged only when both are one instance; any differing pair is logged.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.util

import com.samsung.android.game.gamehome.log.logger.GLog
import evvevex.lib.recyclerview.DataDiffer

class MainContentsDataDiffer : DataDiffer {
    override fun areDataTheSame(oldData: Any, newData: Any): Boolean {
        return oldData == newData
    }

    override fun areDataContentsTheSame(oldData: Any, newData: Any): Boolean {
        if (oldData !== newData) {
            GLog.d("oldData $oldData")
            GLog.d("newData $newData")
        }

        return oldData === newData
    }

}
