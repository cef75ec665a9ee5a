/*
 * Compares creature rows for the list library: the same id means the same item, and the same name
 * means unchanged content. Any pair that is not two CreatureItems counts as different.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.creatures

import evvevex.lib.recyclerview.DataDiffer

class CreaturesDataDiffer : DataDiffer {

    override fun areDataTheSame(oldData: Any?, newData: Any?): Boolean {
        if (oldData is CreatureItem && newData is CreatureItem) {
            return oldData.id == newData.id
        } else {
            return false
        }
    }

    override fun areDataContentsTheSame(oldData: Any?, newData: Any?): Boolean {
        if (oldData is CreatureItem && newData is CreatureItem) {
            // Only the name is compared, so changes in other fields count as unchanged.
            return oldData.name == newData.name
        } else {
            return false
        }
    }
}
