package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.DbConstants
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class SetPinGameItemToTopTask(packageName: String) :
    UseCase<Resource<Unit>, String>(packageName) {

    private val gameRepository: GameItemRepository by inject()

    override fun doTask(packageName: String): LiveData<Resource<Unit>> {
        onIoThread {
            val game = gameRepository.getItemByPackageName(packageName)
            // An unknown package ends with NoItemsException, and nothing is updated.
            if (game == null) {
                liveData.postValue(Resource.error(NoItemsException()))
                return@onIoThread
            }

            // 이미 핀 고정된 항목이면 신규 할당 불필요
            if (game.isPinned()) {
                liveData.postValue(Resource.success(Unit))
                return@onIoThread
            }

            // 현재 pinned 항목 중 마지막 항목의 orderId +1을 할당
            // 만약 pinned 항목이 없다면 새 orderId 사용
            val pinnedGames = gameRepository.getList().filter { it.isPinned() }
            val newOrderId = if (pinnedGames.isNotEmpty()) {
                // This uses the orderId of the last pinned game in allGames() order, plus one. For
                // example, pinned games with orderIds 3 then 7 give 8.
                val maxOrderId = pinnedGames.last().orderId
                maxOrderId + 1
            } else {
                DbConstants.getPinnedItemBaseOrderId()
            }

            game.orderId = newOrderId
            game.pinned = 1
            // The new orderId and pinned state are written together in a single update call.
            gameRepository.update(game)
            Logger.info("packageName ${game.packageName}, orderId ${game.orderId}")
            liveData.postValue(Resource.success(Unit))
        }

        return liveData
    }
}
