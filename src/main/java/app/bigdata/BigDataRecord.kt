/*
 * A typed, dated record; it counts as not shown while showTime stays non-positive.
 */
package app.bigdata

import com.samsung.android.game.gamehome.gmp.domain.model.BigDataType

interface BigDataRecord {
    val date: Long

    val type: BigDataType

    var showTime: Long

    var isShown: Boolean

    fun isNotShown(): Boolean {
        return showTime <= 0
    }
}
