/*
 * Counts the pinned games whose packages are still installed and posts that count as a success
 * Resource. Games whose package fails the isInstalled check are dropped before pinned status is
 * read.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetPinnedCountTask(eventValue: Unit?) : UseCase<Resource<Int>, Unit>(eventValue) {

    private val gameRepository by inject<GameItemRepository>()
    private val packageManager by inject<PackageManager>()

    /**
     * Checks the entity's packageName with the PackageManager isInstalled extension and serves as
     * the filter predicate below.
     */
    fun isPackageInstalled(it: GameEntity): Boolean {
        return packageManager.isInstalled(it.packageName)
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Int>> {
        onIoThread {
            var value: Int
            val allGame = gameRepository.getList()
            // Example: five stored games, three installed and two of those pinned, gives 2. An
            // empty repository gives 0.
            val installedGame = allGame.filter { isPackageInstalled(it) }
            installedGame.count { it.isPinned() }.let { value = it }
            // postValue is used because this runs inside onIoThread. No loading or error state is
            // ever emitted.
            liveData.postValue(Resource.success(value))
        }
        return liveData
    }
}
