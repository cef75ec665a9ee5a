/*
 * Handles a period choice in an AdapterView. When the new position differs from the one held in
 * the shared IntRef, it records the position, builds the period list for it, redraws the owner's
 * chart, and reports the position and its category code to detailActions.
 */
package app.detail2

import android.content.Context
import android.view.View
import android.widget.AdapterView
import app.detail3.DetailSection
import kotlin.jvm.internal.Ref

class PeriodSelectListener(
    val previousPosition: Ref.IntRef,
    val owner: GalaxyGamersViewHolder,
    val context: Context,
    val source: DetailSection
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Selecting the same position again does nothing. Example: a change from 0 to 2 builds the
        // list for 2, passes consent true because 2 is not 0, and reports 2 with 16WEEKS. A
        // position above 3 reports an empty category.
        if (position != previousPosition.element) {
            previousPosition.element = position
            val periodList =
                GalaxyGamersViewHolder.buildPeriodList(source, position)
            val consent = position != 0
            owner.bindChart(context, periodList, consent)
            val category = when (position) {
                0 -> "5DAYS"
                1 -> "4WEEKS"
                2 -> "16WEEKS"
                3 -> "32WEEKS"
                else -> ""
            }
            owner.detailActions.updateGamerPeriod(position, category)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
