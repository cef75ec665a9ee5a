/*
 * Holds a category id with its display title and gives it value semantics, so instances with the
 * same id and title are equal and hash alike.
 */
package app.main.model

import com.samsung.android.game.gamehome.app_domain.model.main.MainCategoryInfo.CategoryId

class CategoryInfo (
    val categoryId: CategoryId,
    val title: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryInfo) return false
        if (categoryId != other.categoryId) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label is MainCategoryInfo, not the class name.
        return "MainCategoryInfo(categoryId=$categoryId, title=$title)"
    }
}
