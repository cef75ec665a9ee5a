package com.samsung.android.game.gamehome.gamelab.data.rules

import com.samsung.android.game.gamehome.gamelab.data.ItemCategory

interface GameLabRules : GameLabRulesPlaying, GameLabRulesVisiting, GameLabRulesClick,
    GameLabRulesUserActivity {
    val maxPetLevel: Int
    fun getItemCategoryByGenre(genre: String): ItemCategory

    /**
     * Returns the level for a score, from 1 up to maxPetLevel, so no score gives level 0.
     */
    fun getPetLevel(score: Int): Int

    /**
     * @param level it is a [1-maxPetLevel].
     * `level <= 0` gives 0
     */
    fun getMinScoreForLevel(level: Int): Int

    /**
     * Score given to the pet for an item
     */
    val itemScore: Int

    val firstItemScore: Int

    val floatingMessageDays: Int
    val notExpandLibraryDays: Int
}
