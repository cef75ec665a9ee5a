/*
 * Holds one promotion entry as a BigDataRecord with its id, date, shown flag and show time. The
 * record type is always Promotion.
 */
package app.bigdata

import app.annotation.AlternateNames
import com.samsung.android.game.gamehome.gmp.domain.model.BigDataType

data class NewPromotionData(
    @AlternateNames("id")
    val id: String,
    @AlternateNames("date")
    override val date: Long,
    @AlternateNames("isShown")
    override var isShown: Boolean,
    @AlternateNames("showTime")
    override var showTime: Long
) : BigDataRecord {

    @AlternateNames("type")
    override val type = BigDataType.Promotion
    override fun isNotShown() = super.isNotShown()

}
