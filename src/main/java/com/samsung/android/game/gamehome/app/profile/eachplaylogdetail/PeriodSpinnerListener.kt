/*
 * Listens for period choices on a spinner and hands each real user choice to handlePeriodSelected
 * on the fragment's lifecycle scope. The spinner position is used directly as the stored period
 * code for PeriodTypes.periodTypeOf, so the spinner's item order must follow those codes.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import dashboard.PeriodTypes
import kotlinx.coroutines.launch

class PeriodSpinnerListener(
    private val fragment: EachLordeBexFragment
) : AdapterView.OnItemSelectedListener {

    // The spinner reports its initial selection once; that first call is ignored.
    private var skipInitialSelection = true

    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        if (skipInitialSelection) {
            skipInitialSelection = false
            return
        }
        // Read before launching, so it names the period the fragment showed before this selection
        // is handled.
        val previousPeriodName = fragment.getString(fragment.getPeriodTitleRes())
        val newPeriodType = PeriodTypes.periodTypeOf(position)

        // The coroutine is tied to the fragment's lifecycle and is cancelled with it.
        fragment.lifecycleScope.launch {
            handlePeriodSelected(fragment, newPeriodType, previousPeriodName, parent)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
