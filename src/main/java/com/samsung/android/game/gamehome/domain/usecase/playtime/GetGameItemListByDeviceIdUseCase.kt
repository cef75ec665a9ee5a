/*
 * Builds a flow of game items merged with the account's playtime and sorted by the stored sort
 * preference. Each value emitted by the observed "playTimeSorting" int reruns the whole pipeline.
 * That pipeline resolves the guid, loads and optionally filters playtime, loads game items, merges
 * them with PlayTimeItemMerger against this device's guid and sorts them. The work runs on the IO
 * dispatcher through flowOn.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem as PlayTimeEntity
import com.samsung.android.game.gamehome.data.db.entity.GameItem as GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemCommonWorker
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import repository.GameLauncherSettingRepository

class GetGameItemListByDeviceIdUseCase(
    private val appContext: Context,
    private val playTimeItemRepository: PlaytimeRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val gameLauncherSettingRepository: GameLauncherSettingRepository,
    private val gameItemRepository: GameItemRepository
) {

    /**
     * The cast requires the injected repository to be GameLauncherSettingRepositoryImpl; any other
     * implementation throws ClassCastException when invoke runs. The first argument to observeInt
     * is 3.
     */
    suspend operator fun invoke(packageNameList : List<String>): Flow<List<GameItemEntity>> = (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
        .observeInt(3, "playTimeSorting")
        .map {
            // If the guid is blank, the exception thrown inside map reaches the collector and ends
            // the flow.
            val guid = getGuid()
            val localPlayTimeList: List<PlayTimeEntity> = queryPlayTimeItems(packageNameList, guid)
            val localGameItemList = gameItemRepository.getList()
            val currentDeviceId = fetchDeviceGuid()
            // The emitted preference value `it` picks the comparator, so changing the setting
            // re-sorts a freshly merged list.
            sortGameItems(
                PlayTimeItemMerger.mergePlayTimeItems(
                    localPlayTimeList,
                    localGameItemList,
                    currentDeviceId
                ), it
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike the delete use case, this check does not reject child accounts; only a blank guid
     * throws.
     */
    internal suspend fun getGuid(): String {
        val guid = samsungAccountSettingProvider.getGuid()

        if (guid.isBlank()) {
            AppLogger.log("guid is empty")
            throw AccountSignOutStatusException()
        }

        return guid
    }

    suspend fun queryPlayTimeItems(
        packageNameList: List<String>,
        guid: String
    ): List<PlayTimeEntity> {
        // An empty list means no filter. Otherwise entries are kept by their deviceId, not their
        // package name. For example, the list ["a"] keeps only entries whose deviceId is "a".
        val localPlayTimeList: List<PlayTimeEntity> = if (packageNameList.isEmpty()) {
            playTimeItemRepository.fetchPlaytime(guid)
        } else {
            playTimeItemRepository.fetchPlaytime(guid).filter { it.deviceId in packageNameList }
        }
        return localPlayTimeList
    }

    private fun fetchDeviceGuid(): String {
        return ContextUtil.getDeviceGuid(appContext)
    }

    /**
     * sortedWith is stable and returns a new list, so items that compare equal keep their merged
     * order.
     */
    fun sortGameItems(
        gameItemList: List<GameItemEntity>,
        it: Int
    ): List<GameItemEntity> = gameItemList.sortedWith(GameItemCommonWorker.createComparator(it))
}
