/*
 * Builds a flow of the user's game items, filtered by genre and sorted by the saved sort setting.
 * Each emission of the game item list or the sort setting starts a fresh read of play time for the
 * signed-in account and of all game items. GameItemSynthesizer merges the two before the genre
 * filter and the sort run, all on the IO dispatcher. A signed-out account or an empty result ends
 * the flow with an exception.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemCommonWorker
import com.samsung.android.game.gamehome.domain.usecase.playtime.GameItemSynthesizer
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetGameItemListByGenreUseCase(
    private val appContext: Context,
    private val playTimeItemRepository: PlayTimeItemRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val gameLauncherSettingRepository: SettingRepository,
    private val gameItemRepository: GameItemRepository,
) {
    /**
     * Looked up from the context on every access rather than cached.
     */
    private val genreLabel: String
        get() = ContextUtil.getGenreLabel(appContext)

    fun invoke(genre: String): Flow<List<GameItemEntity>> {
        return getFilteredData { itemGenre ->
            // "ETC" also takes items without a genre
            if (genre == "ETC") {
                // With genre "ETC", an item whose genre is null or "" passes, as does one tagged
                // "ETC"; with "RPG", only an exact "RPG" match passes.
                itemGenre.isNullOrEmpty() || itemGenre == genre
            } else {
                itemGenre == genre
            }
        }
    }

    fun getDataExceptGenre(exceptGenre: List<String>): Flow<List<GameItemEntity>> {
        // An item with a null genre always passes; an empty-string genre passes unless "" is in
        // exceptGenre.
        return getFilteredData { genre ->
            genre == null || genre !in exceptGenre
        }
    }

    fun getFilteredData(filter: (String?) -> Boolean): Flow<List<GameItemEntity>> {
        // The value from the item list flow is not used and only triggers a rebuild; the items are
        // read again with getGameItemList below.
        return combine(
            gameItemRepository.getGameItemListFlow(),
            gameLauncherSettingRepository.getSortTypeFlow()
        ) { _, sortSetting ->
            val guid = getGuid()

            // Uses the guid from getGuid, which throws before any data is read if the account is
            // signed out, ending the flow with that error.
            val playTimeList = playTimeItemRepository.getPlayTimeItemList(guid)
            val totalItems = gameItemRepository.getGameItemList()
            val displayedItems = GameItemSynthesizer.synthesize(
                playTimeList,
                totalItems,
                genreLabel
            )

            if (displayedItems.isEmpty()) {
                throw NoItemsException()
            }

            val items = filterItems(filter, displayedItems)

            // Throws the same exception as the check above, so a collector sees one error whether
            // nothing was synthesized or nothing matched the filter.
            if (items.isEmpty()) {
                throw NoItemsException()
            }

            // sortedWith is stable, so items the comparator ranks equal keep their synthesized
            // order.
            items.sortedWith(GameItemCommonWorker.createComparator(sortSetting))
        }.flowOn(Dispatchers.IO)
    }

    fun filterItems(
        filter: (String?) -> Boolean,
        gameItemList: List<GameItemEntity>
    ): List<GameItemEntity> {
         return gameItemList.filter { item ->
            filter(item.genre)
        }
    }

    @Throws(AccountSignOutStatusException::class)
    private suspend fun getGuid(): String {
        val guid = samsungAccountSettingProvider.guid

        // isBlank also rejects a guid made only of whitespace.
        if (guid.isBlank()) {
            AppLogger.error("guid is empty")
            throw AccountSignOutStatusException()
        }

        return guid
    }
}
