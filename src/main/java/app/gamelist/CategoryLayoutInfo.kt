/*
 * Positioned layout record for a category section, holding display order, display type, algorithm,
 * slot and tracking strings plus its CategoryInfo.
 */
package app.gamelist

import app.main.model.CategoryInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

data class CategoryLayoutInfo(
    override val position: Int,
    override val rcuId: String,
    override val displayOrder: Int,
    val displayType: DisplayType,
    val algoId: String,
    val loopback: String,
    val slotId: String,
    val pcAlgoId: String,
    val categoryInfo: CategoryInfo,
    val utmInfo: String,
) : PositionedItem {
    /**
     * Uses the same "Category(" label as CategoryItem, so a log line alone does not tell the two
     * types apart.
     */
    override fun toString(): String =
        "Category(position=$position, rcuId=$rcuId, displayOrder=$displayOrder, displayType=$displayType, " +
            "algoId=$algoId, loopback=$loopback, slotId=$slotId, pcAlgoId=$pcAlgoId, " +
            "categoryInfo=$categoryInfo, utmInfo=$utmInfo)"
}
