/*
 * Applies a user-chosen library order to the stored game entities by giving them new orderIds.
 * Favorites are numbered one after another from the allocator's first favorite id. Non-favorites
 * are numbered one after another from a block that OrderIdAllocator reserves for their count.
 * Entities are matched by package name, and only those whose orderId changes are collected and
 * written in one updateOrders call. Loading and then success are posted to the returned liveData.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.OrderIdAllocator
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException

// Domain - Use Case
class RearrangeLibraryItemTask(orderedGameItemList: List<GameEntity>) : UseCase<Resource2<Unit>, List<GameEntity>>(orderedGameItemList) {

    private val scope = getKoin()
    private val repositoryLazy = lazy { scope.get<GameRepository>() }
    private val gameRepository by repositoryLazy

    override fun doTask(orderedGameItemList: List<GameEntity>): LiveData<Resource2<Unit>> {

        onIoThread {
            // An empty list posts an error, and loading is never posted.
            if (orderedGameItemList.isEmpty()) {
                liveData.postValue(Resource2.ResourceFactory.error(exception = WrongParamException()))
                return@onIoThread
            }

            liveData.postValue(Resource2.ResourceFactory.loading())

            // Entities are keyed by package name, and associateBy keeps the last entity when two
            // share a name.
            val gameDBItemMap = gameRepository.getAll().associateBy { it.packageName }

            // Only non-favorites are counted, because favorites draw their ids from the separate
            // favorite counter.
            val allocTargetList = orderedGameItemList.filterNot { it.isFavorite }
            var currentFavoriteIndex = OrderIdAllocator.getFirstFavoriteOrderId()
            // The allocator's result is used as the first non-favorite id and goes up by one for
            // each non-favorite item.
            var currentNormalIndex = OrderIdAllocator.allocateOrderIds(allocTargetList.size)

            val updateTargets = mutableListOf<GameEntity>()

            for (movedItem in orderedGameItemList) {
                // A package not in the database is skipped before either counter moves, so the
                // assigned ids have no gaps.
                val currentGameItem = gameDBItemMap[movedItem.packageName] ?: continue

                // The group comes from the caller's isFavorite flag, not from the stored entity.
                // For example, for [fav A, normal B, fav C], A gets F, C gets F+1 and B gets N.
                if (movedItem.isFavorite) {
                    if (currentGameItem.orderId != currentFavoriteIndex) {
                        currentGameItem.orderId = currentFavoriteIndex
                        updateTargets.add(currentGameItem)
                    }
                    currentFavoriteIndex++
                } else {
                    if (currentGameItem.orderId != currentNormalIndex) {
                        currentGameItem.orderId = currentNormalIndex
                        updateTargets.add(currentGameItem)
                    }
                    currentNormalIndex++
                }
            }

            // One batch write is made. It is an empty list when every orderId already matched.
            gameRepository.updateOrders(updateTargets)

            liveData.postValue(Resource2.ResourceFactory.success(Unit))
        }

        return liveData
    }
}
