/*
 * Rewrites the orderId of every game entity so that pinned games come first and unpinned games
 * follow in the chosen sort order. runSorting sets a loading state, then on an IO thread splits
 * the list into pinned and unpinned entities, numbers each group consecutively from its own base
 * from DbConstants, and writes both groups back in one update. Pinned games keep their order from
 * getList, and only the unpinned games are sorted. An unsupported sort type posts an error, and an
 * empty list posts success without writing anything.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.DbConstants
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemComparators
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.NotSupportedException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ApplySortingGameItemTask(
    private val sortType: Int,
) : UseCase<Resource2<Unit>, Int>(sortType), KoinComponent {

    private val gameRepository: GameItemRepository by inject()

    override fun doTask(eventValue: Int): LiveData<Resource2<Unit>> {
        return runSorting(eventValue)
    }

    private fun runSorting(sortType: Int): LiveData<Resource2<Unit>> {
        // This uses setValue, which LiveData allows only on the main thread, so doTask must be
        // called from there; the later results use postValue because they come from the IO thread.
        liveData.value = Resource2.loading()
        onIoThread {
            if (!isSupportedSortType(sortType)) {
                liveData.postValue(Resource2.error(NotSupportedException()))
                return@onIoThread
            }

            val gameEntities = gameRepository.getList()
            if (gameEntities.isEmpty()) {
                liveData.postValue(Resource2.success(Unit))
                return@onIoThread
            }

            val pinnedEntities = mutableListOf<GameEntity>()
            val unpinnedEntities = mutableListOf<GameEntity>()

            for (gameEntity in gameEntities) {
                if (gameEntity.isPinned()) {
                    pinnedEntities.add(gameEntity)
                } else {
                    unpinnedEntities.add(gameEntity)
                }
            }

            val firstOrder = DbConstants.getPinnedItemBaseOrderId()
            assignOrderValues(pinnedEntities, firstOrder)

            // sortedWith is stable, so games that tie on the comparator keep their relative order
            // from getList.
            val sortedUnpinned = getComparator(sortType)?.let { unpinnedEntities.sortedWith(it) } ?: unpinnedEntities

            // The base for unpinned games depends on how many there are, so it is worked out after
            // the split.
            val nextOrder = DbConstants.getNormalItemBaseOrderId(sortedUnpinned.size)
            assignOrderValues(sortedUnpinned, nextOrder)

            val orderedEntities = pinnedEntities + sortedUnpinned

            gameRepository.update(orderedEntities)
            Logger.i("sorting done")
            liveData.postValue(Resource2.success(Unit))
        }
        return liveData
    }

    // 0: recently played, 1: name, 2: play count
    private fun getComparator(sortType: Int) : Comparator<GameEntity>? {
        return when(sortType) {
            // Negating lastPlayTime sorts newest first: times 100, 300, 200 become 300, 200, 100.
            0 -> compareBy { -it.lastPlayTime }
            1 -> GameItemComparators.GameItemComparator()
            // Sorts by play count, highest first, and breaks ties by the most recent play time.
            2 -> compareBy({ -it.playCount }, { -it.lastPlayTime })
            else -> null
        }
    }

    private fun isSupportedSortType(sortType: Int): Boolean {
        return (sortType == 0)
                || (sortType == 1)
                || (sortType == 2)
    }

    /**
     * Numbers the games one apart in list order; a start of 10 with three games gives 10, 11 and
     * 12.
     */
    private fun assignOrderValues(games: List<GameEntity>, startOrder: Long) {
        var currentOrder = startOrder
        for (game in games) {
            game.orderId = currentOrder
            currentOrder++
        }
    }
}
