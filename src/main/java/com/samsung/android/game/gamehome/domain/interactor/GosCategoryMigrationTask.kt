/*
 * Brings each stored game's category in line with the category the GOS service reports for it,
 * working on an I/O thread. It loads every game, keeps only those whose package is installed,
 * fetches package data for their names, and writes back only the entities whose category changed.
 * The shared liveData gets a loading value first, then one error or success value. The
 * subscription is handed to addDisposable, and onRelease cancels pending gosService work.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.extension.hasPackage
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GosCategoryMigrationTask(event: Unit) :
    UseCase<Resource<Unit>, Unit>(event) {

    private val gameRepository: GameRepository by inject()
    private val packageManager: PackageManager by inject()
    private val gosService: GosService by inject()

    /**
     * Besides the base release, cancels every pending request on gosService.
     */
    override fun onRelease() {
        super.onRelease()
        gosService.cancelAll()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> {
        // Posted from the calling thread before the I/O block is scheduled.
        liveData.postValue(Resource.loading())
        onIoThread {
            val allGames = gameRepository.getAllGames()
            // An empty repository ends the task with NoItemsException, and no service call is
            // made.
            if (allGames.isEmpty()) {
                liveData.postValue(Resource.error(NoItemsException()))
                return@onIoThread
            }

            val installedGames = allGames.filter {
                isPackageInstalled(it)
            }

            // Keyed by package name so service responses can be matched back to entities; if two
            // games share a package name, associateBy keeps the later one.
            val installedGameMap = installedGames.associateBy { it.packageName }
            // Empty only when none of the stored games is installed, which is reported as
            // NotSupportedStateException rather than NoItemsException.
            if (installedGameMap.isEmpty()) {
                liveData.postValue(Resource.error(NotSupportedStateException()))
                return@onIoThread
            }

            val installedGameList = installedGameMap.keys.toList()
            // Each callback posts one final Resource: an empty response list gives
            // GosErrorException with Unit data, while a stream error gives GosErrorException
            // without data.
            val disposable = gosService.fetchPackageData(installedGameList).subscribe(
                { packageDataResponses ->
                    if (packageDataResponses.isEmpty()) {
                        Logger.error("There is no PackageDataResponse")
                        liveData.postValue(Resource.error(GosErrorException(), Unit))
                        return@subscribe
                    }
                    val needToUpdateList = mutableListOf<GameEntity>()
                    // Responses whose package name is not in installedGameMap, and responses with
                    // a null category, are skipped without any change.
                    packageDataResponses.forEach { (packageName, packageDataResponse) ->

                        val gameItem = installedGameMap[packageName] ?: return@forEach

                        val category = packageDataResponse.category
                        category ?: return@forEach

                        // Only real changes are queued. For example, a "game" response for an
                        // entity where isGame() is false sets category 0 and adds it to the list,
                        // while the same response for an entity where isGame() is already true is
                        // ignored.
                        when (category) {
                            "game" -> {
                                if (!gameItem.isGame()) {
                                    gameItem.category = 0
                                    needToUpdateList.add(gameItem)
                                    Logger.info("$packageName is game ")
                                }
                            }

                            "non-game" -> {
                                if (!gameItem.isNonGame()) {
                                    gameItem.category = 1
                                    needToUpdateList.add(gameItem)
                                    Logger.info("$packageName is non game ")
                                }
                            }

                            // Any other category is treated as non-game
                            else -> {
                                if (!gameItem.isNonGame()) {
                                    gameItem.category = 1
                                    needToUpdateList.add(gameItem)
                                    Logger.info("$packageName is etc set to non game ")
                                }
                            }
                        }
                    }
                    // When nothing changed, success is posted without writing to the repository.
                    if (needToUpdateList.isEmpty()) {
                        liveData.postValue(Resource.success(Unit))
                        return@subscribe
                    }
                    // The write is scheduled through onIoThread again, and success is posted only
                    // after updateGames returns.
                    onIoThread {
                        gameRepository.updateGames(needToUpdateList)
                        liveData.postValue(Resource.success(Unit))
                    }
                },
                {
                    liveData.postValue(Resource.error(GosErrorException()))
                })
            addDisposable(disposable)
        }
        return liveData
    }

    /**
     * Filter predicate for doTask; it passes the entity's package name to the hasPackage extension
     * on PackageManager.
     */
    fun isPackageInstalled(gameItem: GameEntity): Boolean {
        return packageManager.hasPackage(gameItem.packageName)
    }
}
