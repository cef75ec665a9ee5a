/*
 * Holds one benefit entry as a BigDataRecord. The id, date, shown flag and show time come from the
 * constructor, and the record type is always DyCard.
 */
package app.bigdata

import app.annotation.AlternateNames
import com.samsung.android.game.gamehome.gmp.domain.model.BigDataType

data class NewBenefitData(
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
    override val type = BigDataType.DyCard
    override fun isNotShown() = super.isNotShown()
}
