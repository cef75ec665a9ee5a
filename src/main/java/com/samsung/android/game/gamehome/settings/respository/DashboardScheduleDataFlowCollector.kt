/*
 * Parses each upstream JSON string into DashboardScheduleData and forwards it, one emission per
 * upstream value.
 */
package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.settings.entity.DashboardScheduleData
import kotlinx.coroutines.flow.FlowCollector

class DashboardScheduleDataFlowCollector(
    private val collector: FlowCollector<DashboardScheduleData?>,
    private val repository: GameLauncherSettingRepositoryImpl
) : FlowCollector<String?> {
    // Emits null when the stored JSON cannot be parsed.
    override suspend fun emit(value: String?) {
        // Only fromJson is inside runCatching, so downstream collector exceptions still propagate;
        // a null string gives null too.
        collector.emit(runCatching {
            repository.gson.fromJson(
                value, DashboardScheduleData::class.java
            )
        }.getOrNull())
    }
}
