/*
 * Unpins the game with the given package name and places it among the unpinned games, doing the
 * work in onIoThread and reporting through liveData, which is returned at once and filled later
 * with postValue. A blank name or a package the repository does not know posts
 * WrongParamException. A game that is already unpinned posts success without writing anything.
 * Otherwise the entity gets pinned = 0 and an orderId from calculateNextPosition, is saved with
 * update, and only then is success posted.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.DbConstants
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

/**
 * 게임 고정 해제
 */
class ReleasePinGameItemTask(packageName: String) : UseCase<Resource<Unit>, String>(packageName) {

    private val gameRepository by inject<GameItemRepository>()
    private val gameLauncherSettings by inject<GameLauncherSettings>()

    override fun doTask(packageName: String): LiveData<Resource<Unit>> {
        onIoThread {
            if (packageName.isBlank()) {
                liveData.postValue(Resource.error(WrongParamException()))
                return@onIoThread
            }

            val entity = gameRepository.getItemByPackageName(packageName)
            if (entity == null) {
                liveData.postValue(Resource.error(WrongParamException()))
                return@onIoThread
            }

            // Unpinning a game that is not pinned counts as success, so calling this twice does no
            // harm.
            if (!entity.isPinned()) {
                liveData.postValue(Resource.success(Unit))
                return@onIoThread
            }

            val games = gameRepository.getList()
            // Pinned games are left out, so the released game goes after the unpinned ones, or
            // before them when the order is reversed. This relies on the order getList returns (orderId):
            // positions 5, 6, 7 give 8, or 4 when reversed.
            val nextPosition = calculateNextPosition(games.filter { !it.isPinned() })
            entity.apply {
                pinned = 0
                orderId = nextPosition
            }
            // The changes made in apply live only in memory until this update saves them, so
            // success is posted after the save.
            gameRepository.update(entity)

            liveData.postValue(Resource.success(Unit))
        }

        return liveData
    }

    /**
     * Works on the unpinned games in the order given. An empty list gets the base order id for
     * index 0. Otherwise the setting chooses between one below the first orderId and one above the
     * last.
     */
    private fun calculateNextPosition(games: List<GameEntity>): Long {
        return if (games.isEmpty()) {
            DbConstants.getNormalItemBaseOrderId(0)
        } else if (gameLauncherSettings.isLibraryAddedGameLandingTop()) {
            games.first().orderId - 1L
        } else {
            games.last().orderId + 1L
        }
    }
}
