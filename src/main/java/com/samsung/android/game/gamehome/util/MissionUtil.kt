/*
 * Wraps UpdateMissionTask for two mission updates and turns their Resource results into callbacks.
 * Each update builds a new task with an EventParam, observes its result once through
 * observeResultOnce, and forwards only successes to the caller's Observer. A failed reward shows a
 * network toast, while a failed install update is dropped. Nothing is kept between calls.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context

import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.domain.interactor.UpdateMissionTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.MissionManagedByType
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.MissionStatusType
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus

/**
 * Mission updates of the creature collection: a completed mission's reward (the egg it gives) and
 * the install missions whose app is already on the device.
 */
object MissionUtil {

    fun updateMissionRewarded(context: Context, mission: GetMissionResponse.Mission, observer: Observer<Egg>) {
        // A client mission is reported as CLIENT, and any other as SERVER.
        val managedBy = if (mission.isClientMission()) MissionManagedByType.CLIENT else MissionManagedByType.SERVER
        // A missing current progress or goal is sent as -1.
        UpdateMissionTask(
            UpdateMissionTask.EventParam(
                mission.id, MissionStatusType.REWARDED, managedBy,
                mission.progress.currentProgress ?: -1, mission.progress.goal ?: -1
            )
        ).observeResultOnce(Observer {
            // Loading and any other status fall into the empty branch, so only a final success or
            // error acts.
            when (it.status) {
                // An error that is not an IErrorType is shown as NETWORK_UNKNOWN.
                ResourceStatus.ERROR -> NetworkErrorToastUtil.showNetworkErrorToast(
                    context, it.error as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN
                )
                // A success with null data calls nothing.
                ResourceStatus.SUCCESS -> it.data?.let { egg -> observer.onChanged(egg) }
                else -> {
                }
            }
        })
    }

    /** Marks the install missions in progress whose app is installed as done; the observer hears of each success. */
    fun checkMissionAppInstalled(context: Context, missionList: List<GetMissionResponse.Mission>, observer: Observer<Unit>) {
        // Only install missions still IN_PROGRESS whose package is found on the device are kept.
        missionList.filter {
            it.isInstallMission() && it.progress.status == MissionStatusType.IN_PROGRESS &&
                AppInfoUtil.isPackageInstalled(context, it.getPackageName() ?: "")
        }.forEach {
            // Each kept mission gets its own task, sent as DONE with progress 1 of 1. The observer
            // is called once per success, so it may run several times or not at all.
            UpdateMissionTask(
                UpdateMissionTask.EventParam(it.id, MissionStatusType.DONE, MissionManagedByType.CLIENT, 1, 1)
            ).observeResultOnce(Observer { result ->
                if (result.status == ResourceStatus.SUCCESS) observer.onChanged(Unit)
            })
        }
    }
}
