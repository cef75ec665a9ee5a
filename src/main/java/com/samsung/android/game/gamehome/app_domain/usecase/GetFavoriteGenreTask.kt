/*
 * Combines the access-token stream with the play-time stream. Each time either one emits, it
 * fetches play-time items for the current token and counts games per genre. It returns a page of
 * genres sorted by count, highest first, then by name, keeps at most five and folds the rest into
 * a trailing "ETC" entry. An exception anywhere upstream produces one empty page instead.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import com.samsung.android.game.gamehome.data.model.Genre
import com.samsung.android.game.gamehome.data.model.ItemPage
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetFavoriteGenreTask(
    private val samsungAccountSettingProvider: AccountSettingService,
    private val playTimeItemRepository: PlaytimeRepository
) : UseCase<Unit, ItemPage<Genre>>() {

    override fun createFlow(param: Unit): Flow<ItemPage<Genre>> {
        return samsungAccountSettingProvider.observeAccessToken()
            .combine(playTimeItemRepository.observeAll()) { token, _ ->
                val list = playTimeItemRepository.fetchPlaytime(token)
                    .associateBy { it.packageName }

                if (list.isEmpty()) {
                    AppLogger2.log("There is no game detail info")
                    return@combine ItemPage(0, emptyList())
                }

                val totalCount = list.size
                val genreCountMap = countGenres(list)
                // This entry starts with the games that countGenres had no usable genre for.
                val etcGenre = Genre(true, "ETC", genreCountMap.getOrDefault("ETC", 0))
                var displayGenres = buildGenreList(genreCountMap, totalCount)
                    .sortedWith(compareBy({ -it.count }, { it.name }))
                    .toMutableList()

                // Example: named counts 4,3,3,2,2,1,1 plus 2 ETC games. The top five are kept, and
                // 1+1 is added to ETC, giving 4. ETC stays last whatever its count.
                if (displayGenres.size > getMaxGenres()) {
                    val otherCount =
                        displayGenres.subList(getMaxGenres(), displayGenres.size)
                            .sumOf { it.count }
                    etcGenre.addCount(otherCount)
                    displayGenres = displayGenres.subList(0, getMaxGenres())
                }

                // ETC is appended only when it has games, and its percent uses the same totalCount
                // as the named genres.
                if (etcGenre.count > 0) {
                    etcGenre.updatePercent(totalCount)
                    displayGenres.add(etcGenre)
                }

                ItemPage(totalCount, displayGenres)
            }
            .catch {
                // After emitting this empty page, the flow completes, so later token or play-time
                // changes are no longer observed.
                emit(ItemPage(0, emptyList()))
            }
            .flowOn(Dispatchers.IO)
    }


    fun countGenres(playTimeItemMap: Map<String, PlayTimeItem>): Map<String, Int> {
        val genreCountMap = mutableMapOf<String, Int>()
        playTimeItemMap.values.forEach { item ->
            val genreType = item.genre.takeIf { it != null && it != "ENTERTAINMENT" } ?: ""
            val genreName =
                if (genreType.isNotEmpty()) genreType else "ETC"
            genreCountMap[genreName] = genreCountMap.getOrDefault(genreName, 0)+1
        }
        return genreCountMap
    }

    fun buildGenreList(
        genreCountMap: Map<String, Int>,
         totalCount : Int
    ): MutableList<Genre> {
        val genreList = mutableListOf<Genre>()
        for ((genreName, count) in genreCountMap) {
            // ETC is left out here because createFlow builds that entry itself, after trimming the
            // list.
            if (genreName != "ETC") {
                val genre = Genre(false, genreName, count)
                genre.updatePercent(totalCount)
                genreList.add(genre)
            }
        }
        return genreList
    }


    companion object{
        private const val maxGenres = 5

        fun getMaxGenres(): Int {
            return maxGenres
        }

    }

}
