/*
 * Builds a favorite-genre summary from the games that are not removed, and recomputes it on the IO
 * thread each time the repository's live game list changes. Each run first posts a loading state.
 * It then posts an error when there are no games, or a success holding the total game count and
 * genre entries. The entries are the top five named genres plus an optional "ETC" entry, each with
 * a share of all games.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.model.FavoriteGenres as GenreSummary
import com.samsung.android.game.gamehome.model.Genre as GenreItem
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [GetFavoriteGenreTask] gets favorite game genre
 */
class GetFavoriteGenreTask(event: Unit) : UseCase<Resource<GenreSummary>, Unit>(event), KoinComponent {
    /**
     * Resolved lazily through Koin, so a Koin context must be running before the first task run.
     */
    private val gameRepository: GameItemRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<GenreSummary>> {
        // Re-runs whenever the game list changes; the emitted list is ignored and the list is read
        // again on the IO thread.
        return gameRepository.getListExceptRemovedAsLiveData().createSwitchMap { _, _ ->
            onIoThread {
                // Posted first on every rerun, so observers see loading before each new result or
                // error.
                liveData.postValue(Resource.loading())

                val gameList = gameRepository.getListExceptRemoved()
                // Returning here also keeps totalGameCount above zero for the percentage divisions
                // below.
                if (gameList.isEmpty()) {
                    Logger.e("There is no game detail info")
                    liveData.postValue(Resource.error(NoItemsException()))
                    return@onIoThread
                }

                val totalGameCount = gameList.size

                // Group game indexes by genre; missing, empty and "ENTERTAINMENT" genres count as "ETC"
                val genres: HashMap<String, ArrayList<Int>> = HashMap()
                // Each item's genre field picks its bucket; null, "" and "ENTERTAINMENT" all land
                // in the single "ETC" list.
                gameList.forEachIndexed { index, genre ->
                    val key = if ((genre.genre.isNullOrEmpty() || genre.genre == "ENTERTAINMENT")) "ETC" else genre.genre
                    if (genres[key] == null) {
                        // The key is non-null here because null genres were mapped to "ETC" above.
                        genres[key!!] = arrayListOf()
                    }
                    genres[key]!!.add(index)
                }

                val set = genres.keys
                val iterator = set.iterator()

                val genreItems = mutableListOf<GenreItem>()
                var etcGenreItem: GenreItem? = null
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // A named genre's percent is count times 100 over the total, e.g. 3 of 8 games
                    // gives 37.5.
                    if (key != "ETC") {
                        val gameCount = genres[key]!!.size
                        genreItems.add(
                            GenreItem(false, key, gameCount, (gameCount * 100).toFloat() / totalGameCount)
                        )
                    } else {
                        val etcGameCount = genres[key]!!.size
                        if (etcGenreItem == null) {
                            // The ETC percent stays 0 until every count is merged.
                            etcGenreItem = GenreItem(true, "ETC", etcGameCount, 0f)
                        } else {
                            etcGenreItem?.addCount(etcGameCount)
                        }
                    }
                }

                // Sorts by count descending, with ties broken by name ascending.
                var sorted: MutableList<GenreItem> =
                    genreItems.sortedWith(compareBy({ -it.count }, { it.name })).toMutableList()

                // Keep the top five genres and fold the rest into "ETC"
                if (sorted.size > 5) {
                    // With seven named genres, the entries at sorted positions 5 and 6 add their
                    // counts into ETC.
                    for (i in 5 until sorted.size) {
                        if (etcGenreItem == null) {
                            etcGenreItem = GenreItem(true, "ETC", sorted[i].count, 0f)
                        } else {
                            etcGenreItem?.addCount(sorted[i].count)
                        }
                    }
                    sorted = sorted.subList(0, 5)
                }

                if (etcGenreItem != null) {
                    // Computed last over the merged count, e.g. 2 of 8 games gives 25.0.
                    etcGenreItem?.percent = (etcGenreItem?.count?.times(100))?.toFloat()?.div(totalGameCount) ?: 0f
                    sorted.add(etcGenreItem as GenreItem)
                }

                liveData.postValue(Resource.success(
                    GenreSummary(totalGameCount, sorted)
                ))
            }
        }
    }
}
