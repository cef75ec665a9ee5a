package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DevicePlayTime
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLogger
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps

class SyncPlayTimeByServerDataTask(
    private val context: Context,
    private val playTimeGuidResolver: PlayTimeGuidResolver,
    private val serviceRepository: GameLauncherServiceRepository,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val settingRepository: SettingsRepositoryOps
) : UseCase<String, Unit>() {

    override fun createFlow(
        guid: String
    ) = flow {
        // The request GUID comes from requireGuid, so the sign-in, child and blank-GUID checks can
        // fail the flow before any network call.
        val playTime = serviceRepository.getMobilePlayTime(playTimeGuidResolver.requireGuid())
        tryAppendServerPlayTimeToGameItem(playTime)
        emit(Unit)
    }.flowOn(Dispatchers.Default)

    private suspend fun tryAppendServerPlayTimeToGameItem(playTime: DevicePlayTime) {
        val uploaded = settingRepository.lastUploadPlayTime.first()
        // Equal timestamps skip too; only server data strictly newer than the last upload
        // overwrites local values.
        if (playTime.updateTime <= uploaded) {
            AppLogger.info("server play time is not newer than $uploaded, skip merge")
            return
        }

        // This set is read once, so a package repeated in the server list but absent locally is
        // added once per entry.
        val localPackages = gameItemRepository.getAllItems().map { it.packageName }.toSet()

        val mergedItems = ArrayList<GameItem>()
        for (item in playTime.playTimeList) {
            val pkg = item.gamePackageName
            if (localPackages.contains(pkg)) {
                gameItemRepository.updatePlayTime(
                    item.totalTime,
                    pkg
                )
                // lastPlayTime becomes the order id, for existing and new items alike.
                gameItemRepository.updateOrderId(
                    item.lastPlayTime,
                    pkg
                )
            } else {
                val newItem = GameItem(
                    packageName = item.gamePackageName,
                    type = if (item.isGame) 0 else -1,
                    title = item.gameTitle,
                    category = item.genre,
                    installedTime = item.installedTime,
                    orderId = item.lastPlayTime,
                    playTime = item.totalTime,
                    icon = item.iconUrl
                )
                mergedItems.add(newItem)
            }
        }

        // New items are saved in one batch; nothing is written when every package already existed
        // locally.
        if (mergedItems.isNotEmpty()) {
            AppLogger.info("add ${mergedItems.map { it.packageName }} from server play time")
            gameItemRepository.saveItems(mergedItems)
        }
    }

}
