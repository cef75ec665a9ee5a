/*
 * Maps each upstream string to a ThemeType by name through valueOf before passing it downstream;
 * an exception from valueOf ends the collection.
 */
package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.settings.entity.ThemeType
import kotlinx.coroutines.flow.FlowCollector

class ThemeTypeAsFlowCollector(private val collector: FlowCollector<ThemeType>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ThemeType.valueOf(value))
    }
}
