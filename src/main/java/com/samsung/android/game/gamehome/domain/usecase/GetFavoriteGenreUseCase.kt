/*
 * Reports how the signed-in account's played games split across genres. Whenever the account id or
 * the play-time data changes, it reloads the account's play-time items and counts distinct
 * packages per genre. It keeps the five largest named genres and folds the rest into an ETC entry
 * appended last. Any failure yields an empty model instead of an exception.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeEntity
import com.samsung.android.game.gamehome.data.model.GameModel
import com.samsung.android.game.gamehome.data.model.Genre
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetFavoriteGenreUseCase(
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val playTimeItemRepository: PlayTimeItemRepository,
) {
    companion object {
        /**
         * Maximum number of named genres kept before the remaining ones are merged into ETC.
         */
        val GENRE_LIMIT = 5
    }

    operator fun invoke(): Flow<GameModel> {
        // Values of playTimeFlow are ignored and only trigger a reload, and keying items by
        // package name keeps one per package, so totalCount counts distinct games.
        return samsungAccountSettingProvider
            .accountIdFlow
            .combine(playTimeItemRepository.playTimeFlow) { accountId, _ ->
                val playTimeItemMap = playTimeItemRepository.getPlayTimeItems(accountId)
                    .associateBy { it.packageName }
                if (playTimeItemMap.isEmpty()) {
                    AppLogger.debug("There is no game detail info")
                    GameModel(0, emptyList())
                } else {
                    val totalCount = playTimeItemMap.count()
                    val genreCountMap = countByGenre(playTimeItemMap)
                    // ETC starts from the games countByGenre mapped to ETC and later absorbs the
                    // overflow genres.
                    val etcGenre = Genre(true, "ETC", genreCountMap.getOrDefault("ETC", 0))

                    // Genres beyond the limit are folded into the ETC entry
                    toGenreList(genreCountMap, totalCount = totalCount)
                        .sortedWith(compareBy({ -it.count }, { it.genre })).toMutableList().let { genreList ->
                            if (genreList.count() > GENRE_LIMIT) {
                                // For example, with 8 games split A 3, B 1, C 1, D 1, E 1, F 1,
                                // sorting by descending count then name puts F sixth, so ETC gains
                                // 1 and A to E stay.
                                etcGenre.addCount(genreList.subList(GENRE_LIMIT, genreList.count()).sumOf { it.count })
                                genreList.subList(0, GENRE_LIMIT)
                            } else {
                                genreList
                            }
                        }.apply {
                            // ETC is added only when non-empty, and always after the sorted named
                            // genres.
                            if (etcGenre.count > 0) {
                                etcGenre.calculateRatio(totalCount)
                                add(etcGenre)
                            }
                        }.let { GameModel(totalCount, it) }
                }
            }
            .catch {
                // Errors from loading or counting become an empty model for collectors, after
                // which the flow completes.
                emit(GameModel(0, emptyList()))
            }
            .flowOn(Dispatchers.IO)
    }

    fun countByGenre(playTimeItemMap: Map<String, PlayTimeEntity>): Map<String, Int> {
        // ENTERTAINMENT, null and empty genres all count toward ETC, and each game adds one
        // regardless of how long it was played.
        return playTimeItemMap.values.fold(mutableMapOf<String, Int>()) { acc, item ->
            val genre = when (val itemGenre = item.genre) {
                "ENTERTAINMENT", null, "" -> "ETC"
                else -> itemGenre
            }
            acc[genre] = acc.getOrDefault(genre, 0) + 1
            acc
        }
    }

    fun toGenreList(genreCountMap: Map<String, Int>, totalCount: Int): MutableList<Genre> {
        // ETC is left out here because the caller builds it separately, while each ratio still
        // uses the total game count including ETC games.
        return genreCountMap.filter { it.key != "ETC" }
            .mapTo(mutableListOf()) {
                Genre(false, it.key, it.value).apply { calculateRatio(totalCount) }
            }
    }
}
