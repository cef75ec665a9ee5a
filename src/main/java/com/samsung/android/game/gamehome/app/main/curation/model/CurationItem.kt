/*
 * Defines the rows of a curation list as a sealed hierarchy. Every row carries rcuId, displayOrder
 * and position, and each case adds its own payload: category, game or video info. Because the
 * hierarchy is sealed, a `when` over CurationItem can cover CategoryItem, GameItem.Normal,
 * GameItem.Ranked and VideoItem exhaustively without an else branch.
 */
package com.samsung.android.game.gamehome.app.main.curation.model

import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.app_domain.model.main.MainCategoryInfo
import com.samsung.android.game.gamehome.app_domain.model.main.MainVideoInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

sealed interface CurationItem {
    val rcuId: String
    val displayOrder: Int
    val position: Int

    /**
     * The tracking fields here are this class's own properties, so they are reached only after a
     * smart cast to CategoryItem.
     */
    data class CategoryItem(
        override val position: Int,
        override val rcuId: String,
        override val displayOrder: Int,

        val displayType: DisplayType,
        val algoId: String,
        val loopback: String,
        val slotId: String,
        val pcAlgoId: String,

        val categoryInfo: MainCategoryInfo,
        val utmInfo: String,
    ): CurationItem

    /**
     * displayType, algoId, loopback, slotId and pcAlgoId are declared here only for game items.
     * CategoryItem and VideoItem declare their own copies, so code reading these fields must match each
     * branch.
     */
    sealed interface GameItem: CurationItem {
        /**
         * These members are abstract, so code holding any GameItem can read the game, thumbnail
         * and utm string without checking the subclass.
         */
        val gameInfo: GameInfo
        val thumbnailUrl: String
        val utmInfo: String

        val displayType: DisplayType
        val algoId: String
        val loopback: String
        val slotId: String
        val pcAlgoId: String

        /**
         * Normal and Ranked share every field except rank, but as different data classes they
         * never compare equal, even with identical values.
         */
        data class Normal(
            override val position: Int,
            override val rcuId: String,
            override val gameInfo: GameInfo,
            override val thumbnailUrl: String,
            override val utmInfo: String,
            override val displayOrder: Int,

            override val displayType: DisplayType,
            override val algoId: String,
            override val loopback: String,
            override val slotId: String,
            override val pcAlgoId: String,
        ): GameItem

        /**
         * rank is a constructor property, so it takes part in equals, hashCode and copy like the
         * shared fields.
         */
        data class Ranked(
            override val position: Int,
            override val rcuId: String,
            override val gameInfo: GameInfo,
            override val thumbnailUrl: String,
            override val utmInfo: String,
            override val displayOrder: Int,

            override val displayType: DisplayType,
            override val algoId: String,
            override val loopback: String,
            override val slotId: String,
            override val pcAlgoId: String,

            val rank: Int
        ): GameItem
    }

    /**
     * videoIdList is the only mutable property and defaults to null; as a constructor property it
     * feeds hashCode, so changing it alters equality for items already stored in hashed
     * collections.
     */
    data class VideoItem(
        override val position: Int,
        override val rcuId: String,
        override val displayOrder: Int,

        val displayType: DisplayType,
        val algoId: String,
        val loopback: String,
        val slotId: String,
        val pcAlgoId: String,

        val videoInfo: MainVideoInfo,
        var videoIdList: ArrayList<*>? = null,
    ): CurationItem
}
