/*
 * Treats two list items as the same item when they are equal, and as unchanged only when they are
 * one instance.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import evvevex.lib.recyclerview.DataDiffer

class InstantPlayMainDataDiffer : DataDiffer {
    override fun areDataTheSame(oldData: Any, newData: Any): Boolean {
        return oldData == newData
    }

    override fun areDataContentsTheSame(oldData: Any, newData: Any): Boolean {
        return oldData === newData
    }
}
