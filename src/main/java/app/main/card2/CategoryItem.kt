/*
 * Wraps a single CategoryInfo as a card item whose text form reads Category(...).
 */
package app.main.card2

import app.common2.AppUtils
import app.main.model.CategoryInfo

data class CategoryItem(
    val categoryInfo: CategoryInfo
) : AppUtils(27) {
    override fun toString(): String = "Category(categoryInfo=$categoryInfo)"
}
