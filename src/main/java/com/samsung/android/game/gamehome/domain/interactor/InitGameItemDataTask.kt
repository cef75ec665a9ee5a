/*
 * Reconciles stored game items with the package list that GosManager reports for "game", then
 * reports the outcome through the use case's LiveData. doTask subscribes to that list and, on
 * success, moves to an IO thread. There it re-types stored items, builds new items for unseen
 * packages with descending order ids and a volume setting, writes all changes in one insert and
 * posts success. A failed subscription posts a GOS error instead, and release frees gosManager
 * after the base cleanup.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.extension.getInstallTime
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.extension.setApplicationVolume
import com.samsung.android.game.gamehome.utility.resource.GosErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.media.SemSoundAssistantManager
import org.koin.core.component.inject

class InitGameItemDataTask @JvmOverloads constructor(
    initValue: Unit? = null
) : UseCase<Resource<Unit>, Unit>(initValue) {
    /**
     * Koin resolves these dependencies lazily, on first access rather than at construction.
     */
    private val gosManager: GosManager by inject()
    private val gameItemRepository: GameItemRepository by inject()
    private val packageManager: PackageManager by inject()
    private val semSoundAssistantManager: SemSoundAssistantManager by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()

    /**
     *  Sets the application volume of a newly found game package,
     *  muted when game mute is on and full volume otherwise.
     */
    private fun applyGameVolumePolicy(packageName: String) {
        try {
            // The three caught failures are only logged, so one failing package does not stop the
            // loop in doTask.
            packageManager.setApplicationVolume(
                semSoundAssistantManager,
                packageName,
                if (settingProvider.isGameMuteOn()) 0 else 100
            )
        } catch (e: PackageManager.NameNotFoundException) {
            GLog.e(e)
        } catch (e: IllegalArgumentException) {
            GLog.e(e)
        } catch (e: SecurityException) {
            GLog.e(e)
        }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> {
        addDisposable(gosManager.getPackageNameList("game")
            .subscribe({ packageNames ->
                onIoThread {
                    GLog.i("packageNames $packageNames")
                    // Keyed by package name; if two rows share a name, the later one wins.
                    val dbItems = gameItemRepository.getList().associateBy { it.packageName }
                    val insertGameItemList = mutableListOf<GameItem>()
                    // New items get order ids below every non-pinned stored item: if that minimum
                    // is 5, the first new game gets 4, the next 3, through the decrement at the
                    // end of each loop pass.
                    var minOrderId = gameItemRepository.getMinOrderIdExceptPinnedItem() - 1

                    // Drops blank entries from the package name list.
                    fun List<String>.toGamePackageNameList(): HashSet<String> {
                        return this.filterNot { it.isBlank() }.toHashSet()
                    }

                    // get the strategy app list.
                    val strategyAppList =
                        settingProvider.getStrategyAppList()
                    //  stored items whose item type no longer matches are put into the insert list again
                    run {
                        dbItems.forEach {
                            val dbItem = it.value
                            val dbItemPackageName = dbItem.packageName
                            // Type 0 when the package is in the current list, else 6 when it is a
                            // strategy app, else 1; the package list is filtered again for each
                            // stored item.
                            var currentItemType =
                                if (packageNames.toGamePackageNameList()
                                        .contains(dbItemPackageName)
                                ) {
                                    0
                                } else {
                                    (if (!strategyAppList.contains(
                                            dbItemPackageName
                                        )
                                    ) {
                                        1
                                    } else {
                                        6
                                    })
                                }
                            // Only items whose type changed join the batch; unchanged rows are
                            // left as they are.
                            if (dbItem.itemType != currentItemType) {
                                dbItem.itemType = currentItemType
                                insertGameItemList += (dbItem)
                            }
                        }
                    }

                    // Packages with no stored row yet; blank names are already gone and duplicates
                    // collapse in the hash set.
                    val addGameList = packageNames.toGamePackageNameList()
                        .filterNot { dbItems.containsKey(it) }

                    addGameList.forEach {
                        val gameItem = GameItem(it).apply {
                            itemType = 0
                            gameName = packageManager.getLabel(packageName)
                            orderId = minOrderId
                            installTime = packageManager.getInstallTime(packageName)
                            addedTime = System.currentTimeMillis()
                        }
                        insertGameItemList.add(gameItem)

                        // Only newly found packages get the volume policy, so stored games keep
                        // whatever volume they have.
                        applyGameVolumePolicy(it)
                        minOrderId--
                    }

                    GLog.i("insertGameItemList $insertGameItemList")

                    // When nothing changed, the write and change notification are skipped, but
                    // success is still posted.
                    if (insertGameItemList.isNotEmpty()) {
                        gameItemRepository.insert(insertGameItemList)
                        gameItemRepository.notifyChange()
                    }

                    liveData.postValue(Resource.success(Unit))
                }
            }, {
                // Any error from the package list stream is logged and mapped to a GOS error for
                // observers.
                GLog.e(it)
                liveData.postValue(Resource.error(GosErrorType.GOS_ERROR))
            }))
        return liveData
    }

    override fun release() {
        super.release()
        // The base cleanup runs first, then the manager used for the package list is released.
        gosManager.release()
    }
}
