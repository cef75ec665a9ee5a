/*
 * Holds a pet's level and score, its item groups per category, the selected items and the active
 * category.
 */
package com.samsung.android.game.gamehome.gamelab.data

class PetModel(val level: Int, val score: Int) {
    val itemsGroups = ArrayList<Items>()
    val selected = ArrayList<PetItems>()
    var selectedCategory: ItemCategory = ItemCategory.OTHER
    val selectedCategoryIndex: Int
        get() {
            // Returns 0 when no group matches, including when itemsGroups is empty.
            repeat(itemsGroups.size) { i -> if (itemsGroups[i].category == selectedCategory) return i }
            return 0
        }

    class Items(val items: List<ItemInfo>, val openItems: Int, val category: ItemCategory) {
        var prevLevelScore: Int = 0
        var nextLevelScore: Int = 0
    }
}
