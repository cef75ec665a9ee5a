/*
 * Moves one game to the front of its group, either pinned or unpinned, by giving it an orderId one
 * below the first item of that group in the repository list. The lookup, update and result posting
 * run inside onIoThread. The shared liveData is returned at once, and callers see the error or
 * success when it is posted later.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException

class MoveGameItemToTopTask(packageName: String) : UseCase<Resource2<Unit>, String>(packageName) {

    private val scope = getKoin()
    private val repositoryLazy = lazy { scope.get<GameItemRepository>() }
    private val gameRepository by repositoryLazy

    override fun doTask(packageName: String): LiveData<Resource2<Unit>> {

        onIoThread {

            // An unknown package posts an error and stops before anything is written.
            val targetGame = gameRepository.getItemByPackageName(packageName) ?: run {
                liveData.postValue(Resource2.ResourceFactory.error(exception = WrongParamException()))
                return@onIoThread
            }

            // The first item of the same pin group in getList() order sets the base, and a fixed
            // value is used when that group has no items.
            val groupFirstIndex: Long = if (targetGame.isPinned()) {
                gameRepository.getList().filter { it.isPinned() }.firstOrNull()?.orderId ?: 100000000L
            } else {
                gameRepository.getList().filterNot { it.isPinned() }.firstOrNull()?.orderId ?: 1000000000L
            }

            // For example, if the first pinned item has orderId 50, the target gets 49. This still
            // works when the target is that first item itself.
            val orderIdCandidate = (groupFirstIndex - 1)

            targetGame.orderId = orderIdCandidate
            gameRepository.update(targetGame)

            Logger.i("packageName $packageName orderId $orderIdCandidate")

            liveData.postValue(Resource2.ResourceFactory.success(Unit))
        }

        return liveData
    }
}
