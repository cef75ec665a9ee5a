package com.samsung.android.game.gamehome.app.main.foryou

import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

import com.samsung.android.game.gamehome.feature.FeatureProvider

import domain.foryou.ForYouCardInfo

import foryou.ForYouCard
import foryou.Game as GameItem

import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.Download as DownloadItem
import app.main.model.InstantPlaysBraveFen
import app.main.model.WebGameInfo
import app.scope.CloseableScope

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
    private val useCase: GameHomeUseCases,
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

    suspend fun initialize(scope: CloseableScope) {
        val numRecent =
            (featureProvider as FeatureProviderImpl).dataSource.getFlow(3, "HOME_RECENT_NUM")
                .first()
        // The configured count is capped at 5: a value of 8 gives 5, and 3 stays 3.
        itemLimit = minOf(numRecent.toInt(), 5)
        // Loaded before the collectors start, so buildItems has data as soon as initialize
        // returns.
        recentItems.value = useCase.getItemsFlow(itemLimit).first()

        scope.launch { useCase.getItemsFlow(itemLimit).collect { recentItems.value = it } }
        // featuredItems is rebuilt every time recentItems emits a new value.
        scope.launch { recentItems.collect { featuredItems.value = buildItems() } }
    }

    fun buildItems(): List<GameItem> {
        val currentRecent = recentItems.value
        val items = currentRecent.take(itemLimit).map {
            // The choice depends on enum declaration order, so reordering gameType constants
            // changes the mapping.
            val gameInfo: GameInfo = when (it.gameType.ordinal) {
                1 -> WebGameInfo(
                    it.itemId.ifEmpty { it.packageName },
                    it.itemId,
                    it.title,
                    it.link,
                    it.restrictedAge,
                    it.iconUrl,
                    it.orientation,
                    it.company,
                )

                2 -> InstantPlaysBraveFen(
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
                imageUrl = it.iconUrl,
                isSamsungApp = it.isGalaxyStoreApp,
                isDeleted = it.isSuspended,
                rank = "",
                utmInfo = it.utmInfo,
                displayOrder = featureState?.displayOrder ?: 0,
                displayType = featureState?.displayType ?: DisplayType.QUICK_ACCESS,
                slotId = featureState?.slotId.orEmpty(),
                pcAlgoId = featureState?.pcAlgoId.orEmpty(),
                scmId = "",
                loopback = featureState?.loopback.orEmpty(),
            )
        }.toMutableList()

        // Extra items whose game is already among the recent ones are skipped
        val additionalItems = extraItems.filter { extraItem ->
            items.none { it.gameInfo.key() == extraItem.gameInfo.key() }
        }

        // also mutates items in place, so mergeItems is the same list.
        val mergeItems = items.also {
            it.addAll(additionalItems)
        }

        // Positions are 1-based and assigned before the cut. With 5 recent and 20 extra items, 25
        // are numbered and the first 18 are returned.
        mergeItems.forEachIndexed { index, item ->
            item.position = index + 1
        }
        return Collections.unmodifiableList(mergeItems.take(18))
    }

    companion object {
        /**
         * An empty itemId falls back to the package name. key is always empty.
         */
        fun toCard(downloadData: RecentModel): DownloadItem {
            return DownloadItem(
                id = downloadData.itemId.ifEmpty {
                    downloadData.packageName
                },
                key = "",
                title = downloadData.title,
                packageName = downloadData.packageName,
                link = downloadData.link,
                restrictedAge = downloadData.restrictedAge,
            )
        }
    }
}
