/*
 * Adapts a flow of nullable JSON strings into a flow of DashboardNotificationConditionData,
 * parsing each string with the repository's gson; unparsable text arrives as null.
 */
package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.settings.entity.DashboardNotificationConditionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DashboardNotificationConditionDataFlow(
    private val downstream: Flow<String?>,
    private val gameLauncherSettingRepositoryImpl: GameLauncherSettingRepositoryImpl
) : Flow<DashboardNotificationConditionData?> {
    override suspend fun collect(collector: FlowCollector<DashboardNotificationConditionData?>) {
        // Each collect call starts its own collection of downstream with a fresh collector.
        downstream.collect(
            DashboardNotificationConditionDataFlowCollector(
                collector,
                gameLauncherSettingRepositoryImpl
            )
        )
    }
}
