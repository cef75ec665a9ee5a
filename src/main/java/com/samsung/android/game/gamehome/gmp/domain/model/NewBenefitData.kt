/*
 * Records one id with its date and its shown state and time, serialized by Gson as a BigDataEntry
 * of type DyCard.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.annotations.SerializedName

data class NewBenefitData (
    @SerializedName("id")
    val id: String,
    @SerializedName("date")
    override val date: Long,
    @SerializedName("isShown")
    override var isShown: Boolean,
    @SerializedName("showTime")
    override var showTime: Long
) : BigDataEntry {
    /**
     * Declared in the body, so data class equals, hashCode, copy and toString ignore it.
     */
    @SerializedName("type")
    override val type = BigDataType.DyCard

    override fun isNotShown(): Boolean {
        return super.isNotShown()
    }
}
