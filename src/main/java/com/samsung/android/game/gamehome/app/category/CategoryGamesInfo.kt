/*
 * Holds one game row of a category list; its generated data-class equals drives the adapter's
 * content diffing.
 */
package com.samsung.android.game.gamehome.app.category

import com.samsung.android.game.gamehome.app_domain.model.GameType

data class CategoryGamesInfo(
        val itemId: String,
        val image: String,
        val title: String,
        val categoryId: String,
        val position: Int,
        val orientation: String,
        val iconUrl: String,
        val link: String,
        val company: String,
        val utmInfo: String,
        val restrictedAge: Int,
        val gameType: GameType,
        val packageName: String,
) {
    /**
     * True only when restrictedAge is exactly 18; for example 12 or 0 give false.
     */
    val isRestricted: Boolean
        get() = restrictedAge == 18
}
