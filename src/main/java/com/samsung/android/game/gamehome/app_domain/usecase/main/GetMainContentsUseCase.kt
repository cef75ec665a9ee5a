/*
 * Builds the list of cards for the main screen from a single game launcher service call. It first
 * looks up the most recently played game, then sends it with the user's age and a cache flag to
 * the service. It stores the response's cloud flag and A/B test ids as side effects. Each returned
 * slot is then turned into a card model according to its display type, keeping the slot order and
 * dropping slots it cannot map.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.main

import app.abtest.TestConfigManager
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.Context
import card.curationCardMap
import card.mainCardTypeMap
import card.toCardInfo
import card.toCurationCard
import com.samsung.android.game.gamehome.app_domain.model.main.MainCategoryInfo
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.request.MainRequestBody
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.successFlow
import app.main.card2.CategoryItem
import curation.GameCardItem
import app.main.card2.VideoItem
import com.samsung.android.game.gamehome.app_domain.model.main.foryou.ForYouCardInfo
import com.samsung.android.game.gamehome.app_domain.model.main.foryou.ForYouGameInfo
import gamedata.GameItem
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.logging.Forest
import maincard.CardInfo
import app.main.model.CategoryInfo
import com.samsung.android.game.gamehome.app_domain.model.main.MainOtherCardInfo
import app.main.model.VideoInfo
import network.isNetworkConnected
import app.flow.switching.SettingsRepositoryOps
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class GetMainContentsUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val settingRepository: SettingsRepositoryOps,
    private val testConfigManager: TestConfigManager
) {
    /**
     * Yields null both when no recent game exists and when the lookup throws, so a failed lookup
     * only leaves the request without a recent game.
     */
    private suspend fun getRecentGameOrNull(): MainRequestBody.RecentGame? {
        return try {
            val recentGameInfo: GameItem? = gameItemRepository.findRecentGameItem()

            // A missing game name is sent as an empty string, not as null.
            recentGameInfo?.run {
                MainRequestBody.RecentGame(
                    name = gameName ?: "",
                    packageName = packageName,
                    firstInstallDate = installTime
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine is not treated as an ordinary
            // lookup failure by the generic catch below.
            throw e
        } catch (e: Exception) {
            Forest.error("get recent game failed $e")
            null
        }
    }

    /**
     * The result is suspended on the service response; slots whose display type matches no branch
     * are left out rather than failing the call.
     */
    suspend operator fun invoke(): ArrayList<CardInfo> {
        // The request always gets a list, holding either the one recent game or nothing.
        val recently = getRecentGameOrNull()?.run(::listOf) ?: emptyList<MainRequestBody.RecentGame>()
        val age = samsungAccountSettingProvider.getUserAge()
        // Cached data is allowed only when the device is offline: offline gives true, connected
        // gives false.
        val isCacheAllowed = !context.isNetworkConnected
        // Waits for the first value that successFlow passes on from the repository result and uses
        // only that one.
        val result = gameLauncherServiceRepository.getGameCardF(recently, age, isCacheAllowed).asFlow().successFlow().first()

        // Only the exact string "Y" enables the flag; "N", "y" or any other value stores false.
        val cloudYn = result.cloudYn == "Y"
        (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.putBoolean("pref_key_ip2_enabled", cloudYn)

        val testId = result.testId
        val segmentId = result.segmentId
        // Writes the test and segment ids into the shared test config, overwriting whatever the
        // previous call set.
        testConfigManager.testConfig.run {
            this.testId = testId
            this.segmentId = segmentId
        }

        val slotList = result.slotList
        val categoryList = result.categoryList

        // The order of the returned cards follows slotList, and mapNotNull drops every slot that
        // maps to null.
        return slotList.mapNotNull { slot ->
            when {
                // The curation map is checked first, so a display type present in both maps is
                // built as a curation card.
                curationCardMap[slot.displayType] != null -> {
                    curationCardMap[slot.displayType]?.run {
                        slot.toCurationCard(uiType, slot.gameList.map { game ->
                            val item = toCardInfo(game)

                            // The thumbnail comes from the map entry's thumbnailType: Portrait
                            // uses the portrait image, Horizontal the landscape image, and Cube
                            // the game icon.
                            return@map GameCardItem(
                                item,
                                when(thumbnailType) {
                                    CardInfoFactory.ThumbnailType.Portrait -> game.imageUrls.portrait
                                    CardInfoFactory.ThumbnailType.Horizontal -> game.imageUrls.landscape
                                    CardInfoFactory.ThumbnailType.Cube -> game.iconUrl
                                },
                                game.utmInfo
                            )
                        })
                    }
                }

                // Other card types carry the slot's metadata plus the map entry itself, with no
                // game list attached.
                mainCardTypeMap[slot.displayType] != null -> {
                    mainCardTypeMap[slot.displayType]?.run {
                        MainOtherCardInfo(slot.slotId, slot.displayOrder, slot.pcAlgoId, slot.rcuId, slot.displayType, slot.algoId, slot.loopBack, slot.utmInfo, this)
                    }
                }

                else -> {
                    when (slot.displayType) {
                        // The for-you card keeps each game's icon, IAP flag and utm info next to
                        // its converted card info.
                        DisplayType.DISPLAY_TYPE_T25_MAIN -> {
                            ForYouCardInfo(
                                slot.slotId,
                                slot.displayOrder,
                                slot.pcAlgoId,
                                slot.rcuId,
                                slot.displayType,
                                slot.algoId,
                                slot.loopBack,
                                slot.utmInfo,
                                slot.gameList.map { game ->
                                    ForYouGameInfo(
                                        iconUrl = game.iconUrl,
                                        enableIap = game.enableIap,
                                        gameInfo = toCardInfo(game),
                                        utmInfo = game.utmInfo
                                    )
                                }
                            )
                        }
                        // Video cards are built from the slot's video list, not its game list; the
                        // channel name and image fill the video name and icon.
                        DisplayType.DISPLAY_TYPE_T25_YOUTUBE -> {
                            slot.toCurationCard(CurationCardInfo.UiType.Video, slot.videoList.map { video ->
                                VideoItem(
                                    videoInfo = VideoInfo(
                                        views = video.videoViewCount,
                                        videoId = video.videoId,
                                        videoTitle = video.videoTitle,
                                        videoUrl = video.videoUrl,
                                        videoImageUrl = video.videoImageUrl,
                                        uploadDate = video.videoPublishDate,
                                        videoName = video.channelName,
                                        videoIconUrl = video.channelImageUrl,
                                        utmInfo = video.utmInfo
                                    )
                                )
                            })
                        }
                        DisplayType.DISPLAY_TYPE_T25_CATEGORY -> {
                            // The lookup map is rebuilt for every category slot; if two enum
                            // entries share a categoryId, associateBy keeps the last one.
                            val categoryIdMap = MainCategoryInfo.CategoryId.entries.associateBy { it.categoryId }
                            // Categories come from the response's shared categoryList, not from
                            // the slot, and any category whose id matches no known CategoryId is
                            // skipped.
                            val categoryItems = categoryList
                                .mapNotNull { category ->
                                    val categoryId = categoryIdMap[category.categoryId]

                                    categoryId?.run {
                                        CategoryItem(
                                            info = CategoryInfo(
                                                id = this,
                                                keyword = category.categoryTitle
                                            )
                                        )
                                    }
                                }

                            // A category slot still yields a card when no category matched, with
                            // an empty item list.
                            slot.toCurationCard(CurationCardInfo.UiType.Category, categoryItems)
                        }
                        else -> null
                    }
                }
            }
        }.let(::ArrayList)
    }
}
