/*
 * Parses each upstream JSON string into a raw ArrayList and forwards it.
 */
package com.samsung.android.game.gamehome.settings.respository

import kotlinx.coroutines.flow.FlowCollector

class StrategyAppListFlowCollector(
    private val collector: FlowCollector<List<*>>, private val repository: GameLauncherSettingRepositoryImpl
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Malformed JSON throws out of emit here; null input gives an empty list.
        collector.emit(
            repository.gson.fromJson(value, ArrayList::class.java) ?: emptyList<Any>()
        )
    }
}
