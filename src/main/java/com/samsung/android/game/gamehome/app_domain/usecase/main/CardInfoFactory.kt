package com.samsung.android.game.gamehome.app_domain.usecase.main

import app.card.CardMapper
import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo
import com.samsung.android.game.gamehome.app_domain.model.main.MainCategoryInfo
import com.samsung.android.game.gamehome.app_domain.model.main.MainOtherCardInfo
import com.samsung.android.game.gamehome.app_domain.model.main.MainVideoInfo
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo.UiType
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Category
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Slot

/**
 * Turns one slot of the main contents reply into its card: a curation card for the curation
 * display types (games with the thumbnail the type shows), a main card (my games, promotion, ads)
 * for those types, a video or a category curation card; null for any other type, which the
 * caller drops.
 */
object CardInfoFactory {

    /** The thumbnail a curation card shows for each game. */
    enum class ThumbnailType { PORTRAIT, LANDSCAPE, ICON }

    fun create(slot: Slot, categoryList: List<Category>): MainCardInfo? {
        CardMapper.curationCardMap[slot.displayType]?.let { configuration ->
            val games = slot.gameList.map { game ->
                CurationItem.Game(CardMapper.toCardInfo(game), thumbnailOf(game, configuration.thumbnailType), game.utmInfo)
            }
            return CardMapper.toCurationCard(slot, configuration.uiType, ArrayList(games))
        }
        CardMapper.mainCardTypeMap[slot.displayType]?.let { cardType ->
            return MainOtherCardInfo(
                slot.slotId, slot.displayOrder, slot.pcAlgoId, slot.rcuId, slot.displayType,
                slot.algoId, slot.loopBack, slot.utmInfo, cardType
            )
        }
        return when (slot.displayType) {
            DisplayType.CAROUSEL_VIDEO -> CardMapper.toCurationCard(slot, UiType.Video, ArrayList(slot.videoList.map { video ->
                CurationItem.Video(
                    MainVideoInfo(
                        video.videoId, video.videoTitle, video.videoUrl, video.videoImageUrl, video.videoViewCount,
                        video.videoPublishDate, video.channelName, video.channelImageUrl, video.utmInfo
                    )
                )
            }))
            DisplayType.CATEGORY_LIST -> {
                // The items come from the reply-wide category list; server ids with no matching
                // category are dropped.
                val categoryIds = MainCategoryInfo.CategoryId.entries.associateBy { it.categoryId }
                CardMapper.toCurationCard(slot, UiType.Category, ArrayList(categoryList.mapNotNull { category ->
                    categoryIds[category.categoryId]?.let { CurationItem.Category(MainCategoryInfo(it, category.categoryTitle, category.categoryType)) }
                }))
            }
            else -> null
        }
    }

    private fun thumbnailOf(game: Game, type: ThumbnailType): String = when (type) {
        ThumbnailType.PORTRAIT -> game.imageUrls.portrait
        ThumbnailType.LANDSCAPE -> game.imageUrls.landscape
        ThumbnailType.ICON -> game.iconUrl
    }
}
