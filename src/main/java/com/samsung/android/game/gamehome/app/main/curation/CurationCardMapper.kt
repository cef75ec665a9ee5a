/*
 * Turns a mixed list of domain curation entries into UI card models for the main screen.
 * updateCards keeps only CurationCardInfo entries and replaces the whole held list. getItems then
 * hands that list out read-only, so a read made before an update sees the older cards. For each
 * card, toCardModel picks the card class from the UI type and keeps only the item kind that class
 * shows. One of three builders then copies the card's tracking fields (slot, algorithm ids,
 * display order and so on) onto every item.
 */
package com.samsung.android.game.gamehome.app.main.curation

import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo.UiType
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationItem as CurationItemInfo
import okhttp3.internal.toImmutableList

class CurationCardMapper {
    /**
     * Held between calls and cleared then refilled on every updateCards, so it never mixes cards
     * from two updates.
     */
    private val items = mutableListOf<CurationCardModel>()

    /**
     * Callers see the cards only through this read-only view of the held list.
     */
    fun getItems(): List<CurationCardModel> = items.toImmutableList()

    /**
     * Entries that are not CurationCardInfo are dropped without error, so an empty or all-foreign
     * input list leaves no cards.
     */
    fun updateCards(infoList: List<*>) {
        items.clear()
        items.addAll(infoList.filterIsInstance<CurationCardInfo>().map { toCardModel(it) })
    }

    private fun toCardModel(info: CurationCardInfo): CurationCardModel {
        // The card's items are the domain's curation items; each kind is capped separately.
        val itemList = info.infoList
        // Filtering runs before take, so the cap counts only items of that kind and keeps their
        // input order: 25 games mixed with videos give the first 20 games.
        val gameItems = itemList
            .filterIsInstance<CurationItemInfo.Game>()
            .take(GAME_MAX_ITEM_COUNT)
        val videoItems = itemList
            .filterIsInstance<CurationItemInfo.Video>()
            .take(VIDEO_MAX_ITEM_COUNT)
        val categoryItems = itemList
            .filterIsInstance<CurationItemInfo.Category>()
            .take(CATEGORY_ITEM_COUNT)
        val id = info.slotId
        val rcuId = info.rcuId
        val titleText = info.mainTitle
        val subtitleText = info.subTitle

        // Ranked and unranked view types produce the same card class. The only difference is
        // whether the items are Ranked or Normal game items.
        return when (info.uiType) {
            // Only the item kind matching the UI type is used, so a Video card whose entries are
            // all games gets an empty item list. This when is the returned expression with no else
            // branch, so any new UiType value needs its own branch here.
            UiType.Square3 -> CurationCardModel.Square3(id, rcuId, createGameItems(gameItems, false, info), titleText, subtitleText)
            UiType.RankedSquare3 -> CurationCardModel.Square3(id, rcuId, createGameItems(gameItems, true, info), titleText, subtitleText)
            UiType.Portrait3 -> CurationCardModel.Portrait3(id, rcuId, createGameItems(gameItems, false, info), titleText, subtitleText)
            UiType.RankedPortrait3 -> CurationCardModel.Portrait3(id, rcuId, createGameItems(gameItems, true, info), titleText, subtitleText)
            UiType.Landscape4 -> CurationCardModel.Landscape4(id, rcuId, createGameItems(gameItems, false, info), titleText, subtitleText)
            UiType.RankedLandscape4 -> CurationCardModel.Landscape4(id, rcuId, createGameItems(gameItems, true, info), titleText, subtitleText)
            UiType.Video -> CurationCardModel.Video(id, rcuId, createVideoItems(videoItems, info), titleText, subtitleText)
            UiType.Category -> CurationCardModel.Category(id, rcuId, createCategoryItems(categoryItems, info), titleText, subtitleText)
        }
    }

    private fun createGameItems(
        gameItems: List<CurationItemInfo.Game>,
        isRanked: Boolean,
        info: CurationCardInfo,
    ): List<CurationItem> {
        // Positions are 1-based and counted after the cap, so the third kept game gets position 3.
        // For ranked cards, rank always equals position.
        return gameItems.mapIndexed { index, item ->
            val rank = index + 1
            if (isRanked) {
                CurationItem.GameItem.Ranked(
                    position = rank, rcuId = info.rcuId, gameInfo = item.gameInfo,
                    thumbnailUrl = item.thumbnailUrl, utmInfo = item.utmInfo, displayOrder = info.displayOrder,
                    displayType = info.displayType, algoId = info.algoId, loopback = info.loopback,
                    slotId = info.slotId, pcAlgoId = info.pcAlgoId, rank = rank
                )
            } else {
                CurationItem.GameItem.Normal(
                    position = rank, rcuId = info.rcuId, gameInfo = item.gameInfo,
                    thumbnailUrl = item.thumbnailUrl, utmInfo = item.utmInfo, displayOrder = info.displayOrder,
                    displayType = info.displayType, algoId = info.algoId, loopback = info.loopback,
                    slotId = info.slotId, pcAlgoId = info.pcAlgoId
                )
            }
        }
    }

    private fun createVideoItems(
        videoItems: List<CurationItemInfo.Video>,
        info: CurationCardInfo,
    ): List<CurationItem> {
        return videoItems.mapIndexed { index, item ->
            CurationItem.VideoItem(
                position = index + 1, rcuId = info.rcuId, displayOrder = info.displayOrder,
                displayType = info.displayType, algoId = info.algoId, loopback = info.loopback,
                slotId = info.slotId, pcAlgoId = info.pcAlgoId, videoInfo = item.videoInfo
            )
        }
    }

    private fun createCategoryItems(
        categoryItems: List<CurationItemInfo.Category>,
        info: CurationCardInfo,
    ): List<CurationItem> {
        return categoryItems.mapIndexed { index, item ->
            CurationItem.CategoryItem(
                position = index + 1, rcuId = info.rcuId, displayOrder = info.displayOrder,
                displayType = info.displayType, algoId = info.algoId, loopback = info.loopback,
                slotId = info.slotId, pcAlgoId = info.pcAlgoId, categoryInfo = item.categoryInfo,
                utmInfo = info.utmInfo
            )
        }
    }

    companion object {
        // Upper bounds on how many items of each kind a single card shows
        private const val GAME_MAX_ITEM_COUNT = 20
        private const val VIDEO_MAX_ITEM_COUNT = 10
        private const val CATEGORY_ITEM_COUNT = 8
    }
}
