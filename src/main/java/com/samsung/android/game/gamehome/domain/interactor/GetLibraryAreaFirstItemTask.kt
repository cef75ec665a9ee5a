package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetLibraryAreaFirstItemTask(
    gameItem: GameEntity
) : UseCase<Resource2<Boolean>, GameEntity>(gameItem) {

    private val gameRepository: GameItemRepository by inject()

    /**
     * The result is true only when this game is the first item of its category; the value is
     * posted later from the async block.
     */
    override fun doTask(gameItem: GameEntity): LiveData<Resource2<Boolean>> {
        onIoThread {

            // 1. 게임 목록을 가져온다
            val gameList = gameRepository.getListExceptRemoved()

            // 2. 빈 경우 Failure를 반환한다
            if (gameList.isEmpty()) {
                // An empty game list is reported as an error, whereas a missing first item of the
                // category is reported as success(false).
                liveData.postValue(Resource2.error(NoItemsException()))
                return@onIoThread
            }

            // 3. 그 중 해당 게임과 구분이 같은 첫 게임 찾기
            val firstGame = gameList.find {
                // The library list comes in its order (orderId), so the first match is the first
                // game of the category (the item type: game or non-game area).
                it.itemType == gameItem.itemType
            }

            // 3.1 해당 게임이 없을 경우
            if (firstGame == null) {
                Logger.warn("Can not found related first GameItem of ${gameItem.packageName}")
                liveData.postValue(Resource2.success(false))
                return@onIoThread
            }

            // 4. 해당 게임과 packageName이 같은 경우 true
            liveData.postValue(Resource2.success((gameItem.packageName == firstGame.packageName)))
        }

        return liveData
    }
}
