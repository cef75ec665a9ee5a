/*
 * Loads one game by package name off the main thread and reports it as a Resource2 through the
 * inherited liveData: loading first, then the entity, or an error when no game matches.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetGameItemByPackageNameTask(initValue: String) :
        UseCase<Resource2<GameEntity>, String>(initValue){

    private val gameRepo : GameItemRepository by inject()

    private val gameRepository : GameItemRepository
            get() = gameRepo

    override fun doTask(packageName: String): LiveData<Resource2<GameEntity>> {
        onIoThread {
            liveData.postValue(Resource2.loading())

            gameRepository.getItemByPackageName(packageName)?.let {
                liveData.postValue(Resource2.success(it))
            }?: liveData.postValue(Resource2.error(NoItemsException()))
        }
        // Returned at once, before the background lookup posts, so results arrive later; this is a
        // single read per call, not a live observer of the game table.
        return liveData
    }
}
