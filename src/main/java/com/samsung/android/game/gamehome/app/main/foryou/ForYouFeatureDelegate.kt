package com.samsung.android.game.gamehome.app.main.foryou

import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.usecase.GetRecentGamesUseCase
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

import com.samsung.android.game.gamehome.feature.FeatureProvider

import com.samsung.android.game.gamehome.app_domain.model.main.foryou.ForYouCardInfo

import com.samsung.android.game.gamehome.app.main.foryou.model.ForYouCard
import com.samsung.android.game.gamehome.app.main.foryou.model.ForYouItem.Game as GameItem

import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.Download as DownloadItem
import kotlinx.coroutines.CoroutineScope

import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import java.util.Collections

/**
 * Builds the For You item list from recent games followed by extra items.
 */
class ForYouFeatureDelegate(
    private val featureProvider: FeatureProvider,
    private val useCase: GetRecentGamesUseCase,
) {
    // ---------------------------------------------------------------------------------
    // Feature state
    // ---------------------------------------------------------------------------------
    private var featureState: ForYouCardInfo? = null

    private var uiState: ForYouCard = ForYouCard("", MutableStateFlow(emptyList()), "")

    // ---------------------------------------------------------------------------------
    // Recent items
    // ---------------------------------------------------------------------------------
    private var itemLimit: Int = 5
    private val featuredItems = MutableStateFlow<List<GameItem>>(emptyList())
    private val recentItems = MutableStateFlow<List<RecentModel>>(emptyList())
    private val extraItems = mutableListOf<GameItem>()

    suspend fun initialize(scope: CoroutineScope) {
        val numRecent =
            (featureProvider as FeatureProviderImpl).dataSource.observeInt(3, "HOME_RECENT_NUM")
                .first()
        // The configured count is capped at 5: a value of 8 gives 5, and 3 stays 3.
        itemLimit = minOf(numRecent, 5)
        // Loaded before the collectors start, so buildItems has data as soon as initialize
        // returns.
        recentItems.value = useCase(itemLimit).first()

        scope.launch { useCase(itemLimit).collect { recentItems.value = it } }
        // featuredItems is rebuilt every time recentItems emits a new value.
        scope.launch { recentItems.collect { featuredItems.value = buildItems() } }
    }

    /**
     * The card of [cardInfo]'s slot: the recent games (and extra items) with the slot's fields on
     * each item; the card's list follows later changes of the recent games.
     */
    fun buildCard(cardInfo: ForYouCardInfo): ForYouCard {
        featureState = cardInfo
        featuredItems.value = buildItems()
        uiState = ForYouCard(cardInfo.slotId, featuredItems, cardInfo.rcuId)
        return uiState
    }

    fun buildItems(): List<GameItem> {
        val currentRecent = recentItems.value
        val items = currentRecent.take(itemLimit).map {
            // The choice depends on enum declaration order, so reordering gameType constants
            // changes the mapping.
            val gameInfo: GameInfo = when (it.gameType.ordinal) {
                1 -> GameInfo.InstantPlays1(
                    itemId = it.itemId.ifEmpty { it.packageName },
                    contentId = it.itemId,
                    title = it.title,
                    restrictedAge = it.restrictedAge,
                    link = it.link,
                    iconUrl = it.iconUrl,
                    orientation = it.orientation,
                    company = it.company,
                )

                2 -> GameInfo.InstantPlays2(
                    it.itemId.ifEmpty { it.packageName },
                    it.itemId,
                    it.title,
                    it.restrictedAge,
                    it.packageName,
                    it.orientation,
                    it.company,
                )

                else -> toCard(it)
            }
            GameItem(
                gameInfo = gameInfo,
                iconUrl = it.iconUrl,
                isGalaxyStoreApp = it.isGalaxyStoreApp,
                isDigitalWellbeingSuspended = it.isSuspended,
                rcuId = featureState?.rcuId.orEmpty(),
                utmInfo = it.utmInfo,
                displayOrder = featureState?.displayOrder ?: 0,
                displayType = featureState?.displayType ?: DisplayType.QUICK_ACCESS,
                slotId = featureState?.slotId.orEmpty(),
                pcAlgoId = featureState?.pcAlgoId.orEmpty(),
                algoId = featureState?.algoId.orEmpty(),
                loopback = featureState?.loopback.orEmpty(),
            )
        }.toMutableList()

        // Extra items whose game is already among the recent ones are skipped
        val additionalItems = extraItems.filter { extraItem ->
            items.none { it.gameInfo.isSameGame(extraItem.gameInfo) }
        }

        // also mutates items in place, so mergeItems is the same list.
        val mergeItems = items.also {
            it.addAll(additionalItems)
        }

        // Positions are 1-based and assigned before the cut. With 5 recent and 20 extra items, 25
        // are numbered and the first 18 are returned.
        mergeItems.forEachIndexed { index, item ->
            item.setPosition(index + 1)
        }
        return Collections.unmodifiableList(mergeItems.take(18))
    }

    companion object {
        /**
         * An empty itemId falls back to the package name. contentId is always empty.
         */
        fun toCard(downloadData: RecentModel): DownloadItem {
            return DownloadItem(
                itemId = downloadData.itemId.ifEmpty {
                    downloadData.packageName
                },
                contentId = "",
                title = downloadData.title,
                packageName = downloadData.packageName,
                link = downloadData.link,
                restrictedAge = downloadData.restrictedAge,
            )
        }
    }
}
