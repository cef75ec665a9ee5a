/*
 * Turns spinner selections into period types and hands them to the fragment on the fragment's
 * lifecycle scope. The first callback is ignored, since the spinner fires it for its initial
 * position.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import dashboard.PeriodTypes
import kotlinx.coroutines.launch

 class PlayLogPeriodSelectedListener(private val fragment: MyLordeBexFragment) : AdapterView.OnItemSelectedListener{
    private var skipFirstSelected = true
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if(skipFirstSelected) { //포지션이 초기 화면에 맞춰져있으므로 초기에는 스킵한다.
            skipFirstSelected = false
        } else {
            // The spinner position itself is the value mapped to a period.
            val type = PeriodTypes.periodTypeOf(position)
            fragment.lifecycleScope.launch f@ {
                fragment.onPeriodItemSelected(type, parent)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

}
