/*
 * Adds the requested packages to the game launcher's stored game list. doTask first asks
 * GosManager for its "game" package list. On the IO thread it builds entities through
 * GameItemCommonWorker.generateAddedGameItemList, classifies each one, fills it from
 * PackageManager, applies the mute setting and saves the result. liveData gets success when
 * anything was saved, NoItemsException when nothing was, and GosErrorException when the GOS query
 * fails. onRelease releases gosManager after the base release.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemCommonWorker
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.extension.getAppIconPath
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.extension.getVersionName
import com.samsung.android.game.gamehome.utility.extension.setAppMute
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.media.SemSoundAssistantManager
import org.koin.core.component.inject

class AddGameItemTask(
    packageNameList: List<String>,
    private val muteCheckEnabled: Boolean = true
) : UseCase<Resource<Unit>, List<String>>(packageNameList) {
    private val soundAssistantManager: SemSoundAssistantManager by inject()
    private val gosManager: GosManager by inject()
    private val gameRepository: GameItemRepository by inject()
    private val packageManager: PackageManager by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()

    override fun onRelease() {
        super.onRelease()
        gosManager.release()
    }

    override fun doTask(packageNameList: List<String>): LiveData<Resource<Unit>> {
        // The subscription is registered with addDisposable so it is tied to this use case. The
        // success branch moves onto onIoThread, so the repository insert and the PackageManager
        // lookups do not run on the thread that delivers the GOS list.
        addDisposable(gosManager.getPackageNameList("game")
            .subscribe({ gosGameList ->
                onIoThread {
                    if (addGameItemsIfAny(packageNameList, gosGameList)) {
                        liveData.postValue(Resource.success(Unit))
                    } else {
                        liveData.postValue(Resource.error(NoItemsException()))
                    }
                }
            }, {
                Logger.e(it)
                // The error branch posts directly without switching threads; LiveData.postValue
                // may be called from any thread.
                liveData.postValue(Resource.error(GosErrorException()))
            }))

        return liveData
    }

    fun addGameItemsIfAny(
        packageNameList: List<String>,
        gosGameList: List<String>
    ): Boolean {
        // The mute flag is read before saveGameItems sets it to true. For example, if it was
        // false, this batch is passed muteOn = false, and a later call then reads true.
        val muteOn = gameLauncherSettings.isGameMuteOn()
        val result =
            createGameItems(
                packageNameList,
                gosGameList,
                settingProvider.getStrategyAppList(),
                muteOn
            )
        Logger.d("$packageNameList isGameMuteOn : $muteOn result : ${result.size}")
        // With an empty result nothing is inserted, notifyChange is not called and the mute flag
        // stays unchanged; doTask then posts NoItemsException.
        if (result.isNotEmpty()) {
            saveGameItems(result)
            return true
        }
        return false
    }

    fun saveGameItems(targetGameItemList: List<GameEntity>) {
        // The insert comes before notifyChange so that observers reacting to the change can read
        // the new rows.
        gameRepository.insert(targetGameItemList)
        gameRepository.notifyChange()
        gameLauncherSettings.setGameMuteOn(true)
    }

    fun createGameItems(
        packageNameList: List<String>,
        gosGameList: List<String>,
        strategyAppList: List<String>,
        muteOn: Boolean
    ): List<GameEntity> {
        // muteCheckEnabled is only passed through to the worker here. The lambda is applied to
        // each generated item and must return that item, mutated in place.
        return GameItemCommonWorker.generateAddedGameItemList(
            gameLauncherSettings,
            gameRepository,
            packageNameList,
            muteCheckEnabled
        ) { gameItem ->
            val classification = classifyPackage(
                gameItem.packageName,
                gosGameList,
                strategyAppList
            )
            fillGameItemInfo(gameItem, classification)
            applyMuteState(gameItem, muteOn)

            gameItem
        }
    }

    // Classification code: 0 for GOS games, 6 for strategy apps, 1 otherwise
    fun classifyPackage(
        packageName: String,
        gosGameList: List<String>,
        strategyAppList: List<String>
    ): Int {
        // Order decides overlaps: a package in both gosGameList and strategyAppList gets 0,
        // because the GOS check comes first.
        return when {
            packageName in gosGameList -> 0
            packageName in strategyAppList -> 6
            else -> 1
        }
    }

    fun fillGameItemInfo(gameItem: GameEntity, classification: Int) {
        val packageName = gameItem.packageName
        // These fields overwrite whatever the worker set on the entity, and itemType takes the
        // code from classifyPackage.
        with(gameItem) {
            versionName = packageManager.getVersionName(packageName)
            gameName = packageManager.getLabel(packageName)
            iconPath = packageManager.getAppIconPath(packageName)
            itemType = classification
        }
    }

    fun applyMuteState(gameItem: GameEntity, muteOn: Boolean) {
        // setAppMute is called only for items whose isGame() returns true; other items are never
        // passed to it.
        if (gameItem.isGame()) {
            packageManager.setAppMute(
                soundAssistantManager,
                gameItem.packageName,
                muteOn
            )
        }
    }
}
