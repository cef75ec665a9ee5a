package com.samsung.android.game.gamehome.app_domain.model.main.promotion

/**
 *  A sealed interface representing different promotion states.
 *
 *  - [NoData]: indicates there is no promotion data available, optionally with the causing exception.
 *  - [PromotionItem]: a promotion data item with promotionId and promotionTitle.
 *    - [LinkedPromotion]: represents linked promotion items containing promotionId, promotionTitle and redirect link.
 *      - [GamingHub]: promotion item tagged as `GHgmp`.
 *      - [GalaxyStore]: promotion item tagged as `GSgmp`.
 *    - [IapLiveOps]: represents promotion item containing details about itemId, game information, contentId
 *  - [PromotionTagMapper]: maps a promotion item to its tag.
 */

sealed interface PromotionState {
    companion object PromotionTagMapper {
        /**
         * The when has no else branch, so adding a new PromotionItem subtype will not compile
         * until it gets a tag here.
         */
        fun tagOf(data: PromotionItem): String = when(data) {
            is PromotionItem.IapLiveOps -> "IAPLiveOps"
            is PromotionItem.LinkedPromotion.GamingHub -> "GHgmp"
            is PromotionItem.LinkedPromotion.GalaxyStore -> "GSgmp"
        }
    }

    /**
     * A null exception means no promotion data, with no failure recorded.
     */
    data class NoData(val exception: Throwable? = null) : PromotionState

    sealed interface PromotionItem: PromotionState {
        val promotionId: String
        val promotionTitle: String
        sealed interface LinkedPromotion: PromotionItem {
            val link: String
            data class GamingHub (
                override val promotionId: String,
                override val promotionTitle: String,
                override val link: String
            ): LinkedPromotion

            data class GalaxyStore (
                override val promotionId: String,
                override val promotionTitle: String,
                override val link: String
            ): LinkedPromotion
        }

        /**
         * Unlike the linked kinds, this carries no redirect link, only item and game details.
         */
        data class IapLiveOps (
            override val promotionId: String,
            override val promotionTitle: String,
            val itemId: String,
            val contentId: String,
            val gameTitle: String,
            val restrictedAge: Int,
            val packageName: String,
            val orientation: String,
            val company: String
        ): PromotionItem
    }
}
