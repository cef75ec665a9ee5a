package com.samsung.android.game.gamehome.app.main.curation

import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo.UiType
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationItemInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import okhttp3.internal.toImmutableList

/**
 * Rebuilds its card list on every updateCards call and hands callers a read-only view through
 * getItems.
 */
class CurationCardMapper {
    private val items = mutableListOf<CurationCardModel>()

    fun getItems(): List<CurationCardModel> = items.toImmutableList()

    /**
     * Entries that are not CurationCardInfo are dropped without error, and input order is kept. An
     * empty list leaves no cards.
     */
    fun updateCards(infoList: List<*>) {
        // Clearing first means each call replaces the earlier result instead of adding to it.
        items.clear()
        items.addAll(infoList.filterIsInstance<CurationCardInfo>().map { toCardModel(it) })
    }

    /**
     * All three capped lists are built for every card, but each view type reads only one of them.
     * Items of other kinds are ignored. For example, a Video card with 25 game items and 12 videos
     * keeps only the first 10 videos.
     */
    private fun toCardModel(info: CurationCardInfo): CurationCardModel {
        val itemList = info.itemList
        val gameItems = itemList
            .filterIsInstance<CurationItemInfo.GameItem>()
            .take(GAME_MAX_ITEM_COUNT)
        val videoItems = itemList
            .filterIsInstance<CurationItemInfo.VideoItem>()
            .take(VIDEO_MAX_ITEM_COUNT)
        val categoryItems = itemList
            .filterIsInstance<CurationItemInfo.CategoryItem>()
            .take(CATEGORY_ITEM_COUNT)
        val rcuId = info.rcuId
        val displayOrder = info.displayOrderIndex
        val displayType = info.displayType
        val pcAlgoId = info.pcAlgoId
        val loopback = info.loopback
        val utmInfo = info.utmInfo
        val categoryText = info.categoryText
        val viewType = info.viewType
        val id = info.id
        val titleText = info.titleText
        val subtitleText = info.subtitleText

        // Ranked and unranked view types produce the same card class. The only difference is
        // whether the items are RankedGameItem or NormalGameItem.
        return when (viewType) {
            UiType.Square3 -> {
                val items = createGameItems(
                    gameItems,
                    isRanked = false,
                    rcuId = rcuId,
                    displayOrderIndex = displayOrder,
                    displayType = displayType,
                    pcAlgoId = pcAlgoId,
                    loopback = loopback,
                    utmInfo = utmInfo,
                    id = id
                )
                CurationCardModel.Square3(id, rcuId, items, titleText, subtitleText)
            }
            UiType.RankedSquare3 -> {
                val items = createGameItems(
                    gameItems,
                    isRanked = true,
                    rcuId = rcuId,
                    displayOrderIndex = displayOrder,
                    displayType = displayType,
                    pcAlgoId = pcAlgoId,
                    loopback = loopback,
                    utmInfo = utmInfo,
                    id = id
                )
                CurationCardModel.Square3(id, rcuId, items, titleText, subtitleText)
            }
            UiType.Portrait3 -> {
                val items = createGameItems(
                    gameItems,
                    isRanked = false,
                    rcuId = rcuId,
                    displayOrderIndex = displayOrder,
                    displayType = displayType,
                    pcAlgoId = pcAlgoId,
                    loopback = loopback,
                    utmInfo = utmInfo,
                    id = id
                )
                CurationCardModel.Portrait3(id, rcuId, items, titleText, subtitleText)
            }
            UiType.RankedPortrait3 -> {
                val items = createGameItems(
                    gameItems,
                    isRanked = true,
                    rcuId = rcuId,
                    displayOrderIndex = displayOrder,
                    displayType = displayType,
                    pcAlgoId = pcAlgoId,
                    loopback = loopback,
                    utmInfo = utmInfo,
                    id = id
                )
                CurationCardModel.Portrait3(id, rcuId, items, titleText, subtitleText)
            }
            UiType.Landscape4 -> {
                val items = createGameItems(
                    gameItems,
                    isRanked = false,
                    rcuId = rcuId,
                    displayOrderIndex = displayOrder,
                    displayType = displayType,
                    pcAlgoId = pcAlgoId,
                    loopback = loopback,
                    utmInfo = utmInfo,
                    id = id
                )
                CurationCardModel.Landscape4(id, rcuId, items, titleText, subtitleText)
            }
            UiType.RankedLandscape4 -> {
                val items = createGameItems(
                    gameItems,
                    isRanked = true,
                    rcuId = rcuId,
                    displayOrderIndex = displayOrder,
                    displayType = displayType,
                    pcAlgoId = pcAlgoId,
                    loopback = loopback,
                    utmInfo = utmInfo,
                    id = id
                )
                CurationCardModel.Landscape4(id, rcuId, items, titleText, subtitleText)
            }
            UiType.Video -> {
                val items = createVideoItems(
                    videoItems,
                    rcuId,
                    displayOrder,
                    displayType,
                    pcAlgoId,
                    loopback,
                    utmInfo,
                    id
                )
                CurationCardModel.Video(id, rcuId, items, titleText, subtitleText)
            }
            UiType.Category -> {
                // The card id is passed here as slotId. Only category items receive categoryText.
                val items = createCategoryItems(
                    categoryItems,
                    rcuId = rcuId,
                    displayOrderIndex = displayOrder,
                    displayType = displayType,
                    pcAlgoId = pcAlgoId,
                    loopback = loopback,
                    categoryText = categoryText,
                    slotId = id,
                    utmInfo = utmInfo
                )
                CurationCardModel.Category(id, rcuId, items, titleText, subtitleText)
            }
        }
    }

    private fun createGameItems(
        gameItems: List<CurationItemInfo.GameItem>,
        isRanked: Boolean,
        rcuId: String,
        displayOrderIndex: Int,
        displayType: DisplayType,
        pcAlgoId: String,
        loopback: String,
        utmInfo: String,
        id: String
    ): List<CurationItem> {
        // Rank is the 1-based position after the cap has been applied. For example, the third kept
        // game has rank 3, and the list never goes past 20.
        return gameItems.mapIndexed { index, item ->
            val rank = index + 1
                if (isRanked) {
                    // Rank is passed twice, as the first and last argument. Both positions must
                    // stay in step if the constructor changes. Both the item's own utmInfo and the
                    // card-level utmInfo are passed.
                    CurationItem.GameItem.RankedGameItem(
                        rank,
                        rcuId,
                        item.gameInfo,
                        item.thumbnailUrl,
                        item.utmInfo,
                        displayOrderIndex,
                        displayType,
                        pcAlgoId,
                        loopback,
                        id,
                        utmInfo,
                        rank
                    )
                } else {
                    CurationItem.GameItem.NormalGameItem(
                        rank,
                        rcuId,
                        item.gameInfo,
                        item.thumbnailUrl,
                        item.utmInfo,
                        displayOrderIndex,
                        displayType,
                        pcAlgoId,
                        loopback,
                        id,
                        utmInfo
                    )
                }
        }
    }

    private fun createVideoItems(
        videoItem: List<CurationItemInfo.VideoItem>,
        rcuId: String,
        displayOrderIndex: Int,
        displayType: DisplayType,
        pcAlgoId: String,
        loopback: String,
        utmInfo: String,
        id: String
    ): List<CurationItem> {
        // Positions are 1-based, as for game items, so the first video is 1.
        return videoItem.mapIndexed { index, item ->
            CurationItem.VideoItem(
                index + 1,
                rcuId,
                displayOrderIndex,
                displayType,
                pcAlgoId,
                loopback,
                id,
                utmInfo,
                item.videoInfo
            )
        }
    }

    private fun createCategoryItems(
        categoryItems: List<CurationItemInfo.CategoryItem>,
        rcuId: String,
        displayOrderIndex: Int,
        displayType: DisplayType,
        pcAlgoId: String,
        loopback: String,
        categoryText: String,
        slotId: String,
        utmInfo: String
    ): List<CurationItem> {
        return categoryItems.mapIndexed { index, item ->
            CurationItem.CategoryItem(
                index + 1,
                rcuId,
                displayOrderIndex,
                displayType,
                pcAlgoId,
                loopback,
                slotId,
                utmInfo,
                item.categoryInfo,
                categoryText
            )
        }
    }

    companion object {
        // Upper bounds on how many items of each kind a single card shows
        private const val GAME_MAX_ITEM_COUNT = 20
        /**
         * Extra videos past this count are dropped, not paged.
         */
        private const val VIDEO_MAX_ITEM_COUNT = 10
        /**
         * take() also accepts fewer than this, so a card can hold under 8 categories.
         */
        private const val CATEGORY_ITEM_COUNT = 8
    }
}
