/*
 * Refreshes a stored game entry from what the PackageManager currently reports for its package. On
 * an IO thread, it loads the game by package name, overwrites the label, update time and version
 * name, and saves it back. It posts success(Unit) when done, or a WrongParamException error if no
 * game exists for the package. No loading state is posted first.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.extension.getVersionName
import com.samsung.android.game.gamehome.utility.extension.isSystemApp
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException

class ReplaceGameItemTask(packageName: String) :
    UseCase<Resource2<Unit>, String>(packageName) {

    private val gameRepository: GameRepository by lazy {
        getKoin().get()
    }

    private val packageManager: PackageManager by lazy {
        getKoin().get()
    }

    override fun doTask(eventValue: String): LiveData<Resource2<Unit>> {
        onIoThread {
            val packageName = eventValue
            // An unknown package posts an error and returns only from the onIoThread block, so
            // nothing is updated.
            val game = gameRepository.findByPackageName(packageName) ?: run {
                liveData.postValue(Resource2.error(WrongParamException()))
                return@onIoThread
            }

            game.apply {
                name = packageManager.getLabel(packageName)
                // The update time is stored as the decimal string of epoch milliseconds, not as a
                // number.
                updateTime = System.currentTimeMillis().toString()
                packageVersion = packageManager.getVersionName(packageName)

                // launchType is reset only for entries flagged custom whose package is now a
                // system app. Every other entry keeps its current launchType.
                if (isCustom && packageManager.isSystemApp(packageName)) {
                    launchType = 0
                }
            }

            // The whole modified object is written back, so all fields loaded above persist
            // unchanged apart from those set in the apply block.
            gameRepository.update(game)
            liveData.postValue(Resource2.success(Unit))
        }

        return liveData
    }

}
