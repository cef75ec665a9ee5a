/*
 * Converts each emitted theme name to ThemeType with valueOf and forwards it; an exception from
 * valueOf stops the upstream collection.
 */
package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.settings.entity.ThemeType
import kotlinx.coroutines.flow.FlowCollector

class ThemeTypeCollector(private val collector: FlowCollector<ThemeType>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ThemeType.valueOf(value))
    }
}
