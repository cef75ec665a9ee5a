/*
 * Reacts to spinner changes in the gamer detail card by redrawing the chart through the holder,
 * then reports the new position and its period key to detailActions; ref is shared with
 * setupSpinner.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.samsung.android.game.gamehome.app.detail.model.GamerDetailItem
import kotlin.jvm.internal.Ref

class PeriodSelectedListener(
    private val ref: Ref.IntRef,
    private val holder: DetailGamerViewHolder,
    private val context: Context,
    private val item: GamerDetailItem
) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Selecting the position already shown does nothing, including the one set by the initial
        // setSelection.
        if (position == ref.element) return
        ref.element = position
        holder.populateChart(
            context,
            holder.periodItems(item, position),
            (position != 0)
        )
        // The keys repeat the order used in periodItems; any other position sends an empty string.
        val periodType: String = when (position) {
            0 -> "5DAYS"
            1 -> "4WEEKS"
            2 -> "16WEEKS"
            3 -> "32WEEKS"
            else -> ""
        }
        holder.detailActions.onPeriodSelected(position, periodType)
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
