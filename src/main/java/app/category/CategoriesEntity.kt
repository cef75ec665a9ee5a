/*
 * Holds a key, a total count, category rows and their locale.
 */
package app.category

data class CategoriesEntity(
    val key: Int,
    val totalCount: Int,
    val categoryList: List<CategoryDbEntity>,
    val locale: String
)
