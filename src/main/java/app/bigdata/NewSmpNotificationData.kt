/*
 * Holds one SMP notification entry as a BigDataRecord with the type fixed to SmpNotification.
 * Unlike the other record classes, its id is a Long, as in SmpNotificationData.
 */
package app.bigdata

import app.annotation.AlternateNames
import com.samsung.android.game.gamehome.gmp.domain.model.BigDataType

data class NewSmpNotificationData(
    @AlternateNames("id")
    val id: Long,
    @AlternateNames("date")
    override val date: Long,
    @AlternateNames("isShown")
    override var isShown: Boolean,
    @AlternateNames("showTime")
    override var showTime: Long
) : BigDataRecord {
    @AlternateNames("type")
    override val type = BigDataType.SmpNotification

    override fun isNotShown() = super.isNotShown()

}
