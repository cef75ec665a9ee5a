/*
 * Labels each chart value by adding minValue back, truncating the sum to a long and returning
 * GalaxyGamerDataTrimmer's trimmed player-count text. For example, 120.7 with minValue 1000
 * becomes 1120.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.samsung.android.game.gamehome.util.GalaxyGamerDataTrimmer

class GalaxyGamersValueFormatter(private val minValue: Int) : IValueFormatter {

    override fun getFormattedValue(value: Float, entry: Entry, index: Int, viewPortHandler: ViewPortHandler): String {
        return GalaxyGamerDataTrimmer.getTrimmedPlayerCount((value + minValue).toLong())
    }

}
