package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import android.content.pm.PackageManager
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import app.prirafen.GameItemRefresher
import app.prirafen.SyncParam
import app.logging.Forest
import com.samsung.android.game.gamehome.app_domain.subclass.gameitem.GameItemListGenerator
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddGameItemTask(
    internal val soundAssistantManager: SemSoundAssistantManager,
    private val gosRepository: AidlGosManager,
    private val gameItemRepository: GameItemRepositoryImpl,
    internal val packageManager: PackageManager,
    private val settingRepository: SettingsRepositoryOps,
) : UseCase<Any?, Boolean>() {

    /**
     * Builds a SyncParam with syncAll = false, so items are added rather than updated.
     * includeItemsWithoutIcon (addIfRemoved: items the user hid come back too) defaults to true.
     */
    fun addGameItems(
        packageNameList: List<String>,
        includeItemsWithoutIcon: Boolean = true
    ): Flow<Boolean> {
        val syncParam = SyncParam(
            syncAll = false,
            addIfRemoved = includeItemsWithoutIcon,
            packageNameList = packageNameList
        )
        return invoke(syncParam)
    }

    /**
     * param must be a SyncParam; the cast throws for any other type.
     */
    override fun createFlow(param: Any?): Flow<Boolean> =
        doTask(param as SyncParam).flowOn(Dispatchers.IO)

    /**
     * The GOS supported-game list is fetched again on every run, so each add sees the latest list.
     * With syncAll (the library's first fill) every game of that list is added.
     */
    private fun doTask(param: SyncParam): Flow<Boolean> = flow {
        val gosGameList = gosRepository.getGameGosSupportedGameList()
        tryAddGameItemListWithGosGameList(
            if (param.syncAll) gosGameList else param.packageNameList,
            gosGameList,
            param.addIfRemoved
        ).let {
            emit(it)
        }
    }

    private suspend fun tryAddGameItemListWithGosGameList(
        packageNames: List<String>,
        gameInternalServerList: List<String>,
        includeItemsWithoutIcon: Boolean
    ): Boolean {
        val isGameMuteOn = settingRepository.isGameMuteOn()
        // first() suspends until the non-game list has emitted once and takes only that snapshot.
        val nonGameList =
            settingRepository.getServerNonGameList().first()

        val refresher = GameItemRefresher(
            useCase = this@AddGameItemTask,
            gosGameList = gameInternalServerList,
            strategyAppList = nonGameList,
            syncAll = isGameMuteOn,
        )
        val list = GameItemListGenerator.generateAddedGameItemList(
            settingRepository,
            gameItemRepository,
            packageNames,
            includeItemsWithoutIcon,
            refresher
        )

        Forest.info("$packageNames isGameMuteOn : $isGameMuteOn result : ${list.size}")

        // An empty result means nothing is saved and listeners are not notified.
        if (list.isEmpty()) {
            return false
        }

        storeGameItemAndNotifyChanged(list)
        return true
    }

    /**
     * Items are saved before listeners are notified, so anyone reacting to the change reads the
     * new rows. The flag is set only after a non-empty add.
     */
    private suspend fun storeGameItemAndNotifyChanged(
        gameItemList: List<GameItem>,
    ) {
        gameItemRepository.saveItems(gameItemList)
        gameItemRepository.notifyAppListChanged()
        settingRepository.setBooleanPreference("has_added_game_item_after_init", true)
    }
}
