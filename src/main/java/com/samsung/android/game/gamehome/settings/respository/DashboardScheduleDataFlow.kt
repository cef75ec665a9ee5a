/*
 * Adapts a flow of nullable JSON strings into a flow of DashboardScheduleData via
 * DashboardScheduleDataFlowCollector, which parses with the repository's gson and turns unparsable
 * text into null.
 */
package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.settings.entity.DashboardScheduleData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DashboardScheduleDataFlow(
    private val downstream: Flow<String?>,
    private val gameLauncherSettingRepositoryImpl: GameLauncherSettingRepositoryImpl
) :
    Flow<DashboardScheduleData?> {
    override suspend fun collect(collector: FlowCollector<DashboardScheduleData?>) {
        // Each collect starts a new downstream collection.
        downstream.collect(
            DashboardScheduleDataFlowCollector(
                collector,
                gameLauncherSettingRepositoryImpl
            )
        )
    }
}
