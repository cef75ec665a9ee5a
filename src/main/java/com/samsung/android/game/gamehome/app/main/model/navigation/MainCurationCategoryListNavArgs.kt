/*
 * Navigation arguments carrying a curation category type and item ID.
 */
package com.samsung.android.game.gamehome.app.main.model.navigation

data class MainCurationCategoryListNavArgs(
    val categoryType: String,
    val categoryItemId: String
) : MainContentsNavArgs
