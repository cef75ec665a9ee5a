package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.OrderIdAllocator
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

/**
 * 게임 고정 해제
 */
class ReleasePinGameItemTask(packageName: String) : UseCase<Resource<Unit>, String>(packageName) {

    private val gameRepository by inject<GameRepository>()
    private val gameLauncherSettings by inject<GameLauncherSettings>()

    /**
     * A blank name or an unknown package posts WrongParamException. A game that is already
     * unpinned counts as success and nothing is written.
     */
    override fun doTask(packageName: String): LiveData<Resource<Unit>> {
        onIoThread {
            if (packageName.isBlank()) {
                liveData.postValue(Resource.error(WrongParamException()))
                return@execute
            }

            val entity = gameRepository.findByPackageName(packageName)
            if (entity == null) {
                liveData.postValue(Resource.error(WrongParamException()))
                return@execute
            }

            if (!entity.isPinned) {
                liveData.postValue(Resource.success(Unit))
                return@execute
            }

            val games = gameRepository.getAll()
            // Pinned games are left out, so the released game goes after the unpinned ones, or
            // before them when the order is reversed. This relies on the order getAll returns:
            // positions 5, 6, 7 give 8, or 4 when reversed.
            val nextPosition = calculateNextPosition(games.filter { !it.isPinned })
            entity.apply {
                pinIndex = 0
                position = nextPosition
            }
            gameRepository.update(entity)

            liveData.postValue(Resource.success(Unit))
        }

        return liveData
    }

    /**
     * With no unpinned games, the position comes from the allocator's default for index 0.
     */
    private fun calculateNextPosition(games: List<GameEntity>): Long {
        return if (games.isEmpty()) {
            OrderIdAllocator.defaultOrder(0)
        } else if (gameLauncherSettings.isOrderReversed) {
            games.first().position - 1L
        } else {
            games.last().position + 1L
        }
    }
}
