/*
 * Removes or resets the play-time records of the given games for one user and device. It fails
 * fast with NetworkNoConnectivityException when offline, then splits the fetched records by their
 * reset flag. Every matched record is sent in a single update call whose positive result is saved
 * as the last success time. After that, reset records are sent with zero play time and the rest
 * are deleted.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UpdatePlayTimeRequestBody
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import kotlinx.coroutines.coroutineScope
import logging.Logger
import playtimeapi.PlayTimeApi
import playtimemodel.PlayTimeRecord
import playtimerepository.PlayTimeRepository
import repository.GameLauncherSettingRepository
import com.samsung.android.game.gamehome.utility.NetworkUtil as NetworkChecker

class UpdatePlayTimeUseCase(
    private val context: Context,
    private val playTimeApi: PlayTimeApi,
    private val playTimeRepository: PlayTimeRepository,
    private val gameLauncherSettingRepository: GameLauncherSettingRepository
) {

    suspend operator fun invoke(deleteList: List<String>, userSsoId: String) =
        coroutineScope {
            Logger.d("delete target ItemList $deleteList")

            if (NetworkChecker.isConnected(context).not()) {
                Logger.e("network not connected")
                throw NetworkNoConnectivityException()
            }

            val deviceId = getGuid()
            // Turned into a set so each fetched record is matched in constant time, and duplicate
            // IDs in deleteList collapse.
            val deleteSetByGameId = deleteList.toSet()
            val resetItems = mutableListOf<PlayTimeRecord>()
            val deleteItems = mutableListOf<PlayTimeRecord>()
            val deleteGameIdList = mutableListOf<UpdatePlayTimeRequestBody.UpdatePlayTime>()

            // fetch playtime entities for deleted items
            playTimeApi.getPlayTimeRecords(deviceId, userSsoId).filter {
                deleteSetByGameId.contains(it.gameId)
            }.forEach {
                // A null resetRequired counts as not reset, so such records are deleted.
                if (it.resetRequired == true) {
                    it.playTime = 0
                    resetItems.add(it)
                } else {
                    deleteItems.add(it)
                }
                // The flag is the inverse of resetRequired, with null mapping to true, so a reset
                // record sends false and a deleted one sends true, each with a play time of 0.
                deleteGameIdList.add(
                    UpdatePlayTimeRequestBody.UpdatePlayTime(it.gameId, it.resetRequired?.not() ?: true, 0)
                )
            }

            if (deleteGameIdList.isNotEmpty()) {
                playTimeRepository.updatePlayTime(userSsoId, deleteGameIdList).let {
                    // Zero or negative results leave the stored last success time unchanged.
                    if (it > 0L) {
                        gameLauncherSettingRepository.setLastSuccessUpdatePlayTime(it)
                    }
                }
            }

            // update reset items
            if (resetItems.isNotEmpty()) {
                playTimeApi.resetPlayTimeRecords(resetItems)
            }

            // delete items
            if (deleteItems.isEmpty()) {
                // With nothing to delete, both the delete call and the follow-up on game IDs are
                // skipped.
                return@coroutineScope
            }
            playTimeApi.deletePlayTimeRecords(deleteItems)
            tryDeleteGameItemList(deleteItems.map { it.gameId }.toSet())
        }
}
