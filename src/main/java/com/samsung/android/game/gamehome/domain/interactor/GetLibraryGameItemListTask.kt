/*
 * Produces the library's visible game list, rebuilt whenever the repository's library-item
 * LiveData emits. On each emission, on the IO thread, it keys all games by package name and walks
 * the library items in order. It drops items with no game or hidden on the library, keeps URL-type
 * games unchanged and keeps other games only when installed, refreshing their suspended flag. It
 * then sorts the games and posts them as a success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import com.samsung.android.game.gamehome.utility.extension.isSuspended
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetLibraryGameItemListTask(
    eventValue: Unit? = null
) : UseCase<@JvmSuppressWildcards Resource2<List<GameEntity>>, Unit>(eventValue) {

    private val gameRepository: GameItemRepository by inject()
    private val packageManager: PackageManager by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<GameEntity>>> {

        // The emitted library items set the walking order, while the games themselves are reread
        // from getList() on every emission.
        return createSwitchMap(gameRepository.getLibraryItemListExceptRemovedAsLiveData()) { libItemList, _ ->

            onIoThread {

                // map game list by packageName
                val localCacheGameList = gameRepository
                    .getList()
                    .map { gameItem ->

                        val key = gameItem.packageName
                        val value = gameItem

                        // toMap keeps the last game when two games share a packageName.
                        key to value
                    }
                    .toMap()

                // collect the games of the library items in library order
                val gameItemList = mutableListOf<GameEntity>()

                libItemList.forEach { libItem ->

                    val packageName = libItem.packageName
                    // Library items with no matching game are skipped without logging.
                    if (localCacheGameList.containsKey(packageName)) {

                        val gameItem = localCacheGameList.getValue(packageName)

                        if (!gameItem.isHiddenOnLibrary()) {

                            // Always-visible (URL) games skip the install check and keep their stored
                            // isSuspended value.
                            if (gameItem.isUrlType()) {

                                gameItemList.add(gameItem)
                            } else if (isPackageAvailable(libItem.packageName)) {

                                // Sets the flag on the cached entity itself, so the posted object
                                // carries the package manager's current state.
                                gameItem.isSuspended = isPackageSuspended(libItem.packageName)
                                gameItemList.add(gameItem)
                            }
                            // Logs every non-hidden game, including ones just dropped by the
                            // install check, so logged games may be missing from the result.
                            Logger.debug("packageName ${gameItem.packageName} " +
                                    "type ${gameItem.itemType} " +
                                    "suspend ${gameItem.isSuspended} " +
                                    "orderId ${gameItem.orderId}")
                        }
                    }
                }

                // Pinned (priority) descending, then orderId ascending; e.g. (p1,o5),(p3,o9),(p1,o2)
                // becomes (p3,o9),(p1,o2),(p1,o5). The sort is stable, so full ties keep library
                // order.
                val resultList = gameItemList.sortedWith(compareBy({ -it.pinned }, { it.orderId }))

                // An empty list is posted as a success, not as an error.
                liveData.postValue(Resource2.success(resultList))
            }
        }
    }

    /**
     * Non-URL games enter the list only when this returns true.
     */
    fun isPackageAvailable(packageName: String): Boolean =
        packageManager.isInstalled(packageName)

    fun isPackageSuspended(packageName: String): Boolean =
        packageManager.isSuspended(packageName)
}
