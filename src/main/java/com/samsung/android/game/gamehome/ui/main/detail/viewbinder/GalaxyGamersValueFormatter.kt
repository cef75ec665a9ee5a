/*
 * Formats chart value labels by adding minValue back to the plotted value, truncating the sum to a
 * Long and passing it to GalaxyGamerDataTrimmer.getTrimmedPlayerCount.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.samsung.android.game.gamehome.util.GalaxyGamerDataTrimmer

class GalaxyGamersValueFormatter(private val minValue: Int) : IValueFormatter {
    override fun getFormattedValue(
        value: Float,
        entry: Entry,
        index: Int,
        viewPortHandler: ViewPortHandler
    ): String {
        // For example, a value of 12.7 with minValue 100 gives 112.
        val applyValue = (value + minValue).toLong()
        return GalaxyGamerDataTrimmer.getTrimmedPlayerCount(applyValue)
    }
}
