/*
 * Holds one GMP notification entry as a BigDataRecord. The type is always GmpNotification, and
 * isNotShown just defers to the BigDataRecord default.
 */
package app.bigdata

import app.annotation.AlternateNames
import com.samsung.android.game.gamehome.gmp.domain.model.BigDataType

data class NewGmpNotificationData(
    @AlternateNames("id")
    val id: String,
    @AlternateNames("date")
    override val date: Long,
    @AlternateNames("isShown")
    override var isShown: Boolean,
    @AlternateNames("showTime")
    override var showTime: Long,
) : BigDataRecord {
    @AlternateNames("type")
    override val type = BigDataType.GmpNotification
    override fun isNotShown() = super.isNotShown()
}
