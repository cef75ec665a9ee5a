/*
 * Pairs a category with whether it is currently selected in the list.
 */
package app.category.list

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Category

data class CategoryInfo(
    val entity: Category,
    val isSelected: Boolean,
)
