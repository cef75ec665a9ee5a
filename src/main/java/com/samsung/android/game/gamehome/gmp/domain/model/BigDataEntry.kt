/*
 * isNotShown reads only showTime, not isShown: zero or less counts as not shown.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

interface BigDataEntry {
    val date: Long
    var showTime: Long
    val type: BigDataType
    var isShown: Boolean

    fun isNotShown(): Boolean {
        return showTime <= 0
    }
}
