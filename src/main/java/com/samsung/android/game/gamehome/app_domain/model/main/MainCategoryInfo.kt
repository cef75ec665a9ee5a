package com.samsung.android.game.gamehome.app_domain.model.main

/**
 * A game category shown on a curation card. categoryId is the id the server names the category
 * by, within its categoryType.
 */
data class MainCategoryInfo(
    val categoryId: CategoryId,
    val title: String,
    val categoryType: String,
) {
    enum class CategoryId(val categoryId: String) {
        Arcade("ARCADE"),
        Balancing("BALANCING"),
        Card("CARD"),
        Dexterity("DEXTERITY"),
        Dragging("DRAGGING"),
        Growing("GROWING"),
        Merging("MERGING"),
        OneHand("ONE_HAND"),
        OneTouch("ONE_TOUCH"),
        Puzzle("PUZZLE"),
        Rising("RISING"),
        Sports("SPORTS"),
        Stacking("STACKING"),
        Timing("TIMING"),
        Turning("TURNING"),
        TwoHands("TWO_HANDS"),
    }
}
