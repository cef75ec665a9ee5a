/*
 * Tells the recycler adapter that items match when they are equal, and that their contents are
 * unchanged only when they are the same reference.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import com.samsung.android.game.gamehome.log.logger.GLog
import evvevex.lib.recyclerview.DataDiffer

class CreatureCollectionDataDiffer : DataDiffer {

    override fun areDataTheSame(oldData: Any, newData: Any): Boolean {
        return oldData == newData
    }

    override fun areDataContentsTheSame(oldData: Any, newData: Any): Boolean {
        if (oldData !== newData) {
            GLog.d("oldData $oldData")
            GLog.d("newData $newData")
        }
        // An equal but newly built object counts as changed content.
        return oldData === newData
    }
}
