/*
 * Searches the repository's installed games by their app label. It emits loading first, then
 * either an error for an empty query or a success list computed on an IO thread. Callers observe
 * the `liveData` field that `doTask` returns.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

class GetSearchInstalledGamesTask(param: String) : UseCase<Resource2<List<GameEntity>>, String>(param) {

    private val gameRepository: GameItemRepository by inject()
    private val packageManager: PackageManager by inject()

    override fun doTask(searchString: String): LiveData<Resource2<List<GameEntity>>> {
        // Set synchronously, so this must run on the main thread; the success result later arrives
        // through `postValue`.
        liveData.value = Resource2.loading(null)
        if (searchString.isEmpty()) {
            Logger.info("searchString is Empty")
            // The error replaces loading at once, and no repository query is made.
            liveData.value = Resource2.error(WrongParamException())
        } else {
            onIoThread {
                liveData.postValue(Resource2.success(
                        gameRepository.getList().filter { it.isInstalled() }.filter {
                            // A case-insensitive substring match; for example "race" matches a
                            // label of "Space Racer".
                            getLabel(it.packageName).contains(searchString, ignoreCase = true)
                        }
                ))
            }
        }
        return liveData
    }

    /**
     * The label comes from the package manager, not from the stored entity.
     */
    fun getLabel(packageName: String): String = packageManager.getLabel(packageName)
}
