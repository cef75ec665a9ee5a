/*
 * Brings client-side gamification missions up to date while the combined flow is collected. On
 * each emission, in-progress install missions whose package is already installed are reported done
 * one by one. Stored mission items that match client missions are then posted to the service. Only
 * the keys the server confirms are marked done and saved.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import android.content.Context
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.db.app.entity.MissionItemEntity
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.gamificationmission.GamificationMissionRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.PackageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class UpdateClientMissionUseCase(
    private val context: Context,
    private val getMissionListUseCase: GetMissionListUseCase,
    private val checkNeedToPostGamificationMissionItemListUseCase: CheckNeedToPostGamificationMissionItemListUseCase,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository,
    private val gamificationMissionItemRepository: GamificationMissionRepository,
    private val updateMissionStatusUseCase: UpdateMissionStatusUseCase
) {
    /**
     * combine runs the block only after both flows have emitted, and again on every later emission
     * from either. The resulting flow emits Unit, so it must be collected to do any work.
     */
    operator fun invoke() = combine(
        getMissionListUseCase.observeMissionList(),
        checkNeedToPostGamificationMissionItemListUseCase.missionItemFlow(),
    ) { missionList, missionItemList ->
        checkMissionAppInstalled(missionList)

        if (missionItemList.isNotEmpty()) {
            // For example, with missions A (client) and B (not client) and stored items A and C,
            // only item A is posted.
            val clientMissionKeyList =
                missionList.filter { it.isClientMission == true }.map { it.missionKey }
            val needDoneClientMissionItemList =
                missionItemList.filter { it.missionKey in clientMissionKeyList }

            doneClientMission(needDoneClientMissionItemList)
        }
    }.flowOn(Dispatchers.IO)


    private suspend fun checkMissionAppInstalled(missionList: List<GetMissionResponse.Mission>) {
        // An install mission already at "done", or whose package is missing, is skipped and never
        // reported.
        val needDoneInstallerMissionList = missionList.filter {
            it.isInstallMission()
                    && it.progress.status == "in progress"
                    && PackageUtil.isPackageInstalled(context, it.packageName)
        }
        if (needDoneInstallerMissionList.isEmpty()) return
        needDoneInstallerMissionList.map {
            // runCatching swallows each failure, so one failed update does not stop the rest, and
            // no error is reported.
            runCatching {
                updateMissionStatusUseCase.invoke(
                    missionId = it.id,
                    status = "done",
                    triggerMethod = "client",
                    countNow = 1,
                    countMax = 1
                )
            }
        }
    }

    private suspend fun doneClientMission(missionItemEntityList: List<MissionItemEntity>) {
        if (missionItemEntityList.isEmpty()) return
        val requestBody = missionItemEntityList.map { it.missionKey }
        val response = gameLauncherServiceRepository.updateDoneClientMissionList(requestBody).asFlow()
        // first() skips non-success emissions and suspends until a successful response arrives; a
        // null data body ends the call with no changes.
        response.filter { it.isSuccess() }.first().data?.let {
            if (it.succeededMissionKeyList.isNullOrEmpty()) return@let
            val updateMissionItemList =
                missionItemEntityList.filter { item -> item.missionKey in it.succeededMissionKeyList }
            // The completion time is recorded only when at least one key succeeded.
            settingRepository.saveDoneClientMissionTime(System.currentTimeMillis())
            updateMissionItemList.forEach { item ->
                item.markDone()
            }
            // The whole input list is saved, not only the items marked done.
            gamificationMissionItemRepository.saveMissionItemList(missionItemEntityList)
        }
    }
}
