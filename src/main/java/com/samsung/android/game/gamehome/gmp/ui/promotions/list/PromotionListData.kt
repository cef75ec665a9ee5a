/*
 * Base of every promotion list row, giving the adapter its diff checks, display fields and a sort
 * order.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.net.Uri
import java.time.LocalDateTime

sealed class PromotionListData : Comparable<PromotionListData> {

    abstract fun isSameItem(other: PromotionListData): Boolean

    abstract fun isSameContent(other: PromotionListData): Boolean

    override fun compareTo(other: PromotionListData): Int {
        return compareByType(other)
    }

    abstract val imageUri: Uri?

    abstract val dateTime: LocalDateTime

    abstract val isNew: Boolean

    abstract val title: String

    abstract val description: String

    abstract val type: Type

    /**
     * Higher type ordinals sort first: this ordinal 2 against other 5 gives 5.compareTo(2) = 1. A
     * null other gives -1, which places this first.
     */
    open fun compareByType(other: PromotionListData?): Int {
        if (other != null) {
            return other.type.ordinal.compareTo(type.ordinal)
        } else {
            return -1
        }
    }
}
