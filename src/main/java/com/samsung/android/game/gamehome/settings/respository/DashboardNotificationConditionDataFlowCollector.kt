/*
 * Parses each upstream JSON string into DashboardNotificationConditionData and forwards it, one
 * emission per upstream value.
 */
package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.settings.entity.DashboardNotificationConditionData
import kotlinx.coroutines.flow.FlowCollector

class DashboardNotificationConditionDataFlowCollector(
    private val collector: FlowCollector<DashboardNotificationConditionData?>,
    private val repository: GameLauncherSettingRepositoryImpl
) : FlowCollector<String?> {
    // Emits null when the stored JSON cannot be parsed.
    override suspend fun emit(value: String?) {
        // Only fromJson is inside runCatching, so exceptions from the downstream collector still
        // propagate; a null string gives null too.
        collector.emit(runCatching {
            repository.gson.fromJson(
                value, DashboardNotificationConditionData::class.java
            )
        }.getOrNull())
    }
}
