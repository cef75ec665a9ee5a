/*
 * Records one numeric Long id with its date and its shown state and time, serialized by Gson as a
 * BigDataEntry of type SmpNotification.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.annotations.SerializedName

data class NewSmpNotificationData (
    @SerializedName("id")
    val id: Long,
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
    override val type = BigDataType.SmpNotification

    override fun isNotShown(): Boolean {
        return super.isNotShown()
    }
}
