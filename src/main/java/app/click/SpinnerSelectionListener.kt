/*
 * Spinner selection listener whose behaviour is chosen by the action code. Code 0 drives a
 * play-log item's period spinner; any other code writes the chosen entry into a drop-down
 * preference. For code 0, a one-shot flag on the view holder swallows a single selection.
 * Otherwise the position is mapped to a period, reported to the holder's period listener, and a
 * task is posted to the spinner with the period labels.
 */
package app.click

import android.view.View
import android.widget.AdapterView
import androidx.preference.DropDownPreference
import app.dispatch2.TaskRunnable
import com.samsung.android.game.gamehome.databinding.ProfileMyPlayLogItemBinding
import com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog.MyPlayLogViewHolder
import dashboard.PeriodTypes

class SpinnerSelectionListener(mTarget: Any, mAction: Int) : AdapterView.OnItemSelectedListener {

    val mAction = mAction
    val mTarget = mTarget

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        when(mAction) {
            0 -> {
                val viewHolder = mTarget as MyPlayLogViewHolder
                // The flag is cleared before returning, so only the first selection after it was
                // set is ignored.
                if (viewHolder.skipNextSelection) {
                    viewHolder.skipNextSelection = false
                    return
                }

                val selectedPeriod = PeriodTypes.periodTypeOf(position)
                viewHolder.periodListener.onPeriodSelected(selectedPeriod)

                val binding = viewHolder.binding as ProfileMyPlayLogItemBinding
                val context = binding.rootLayout.context
                val periodLabels = PeriodTypes.getPeriodLabels(context)

                binding.periodSpinner.post(TaskRunnable(viewHolder, context, periodLabels, 7))
            }
            else -> {
                val preference = mTarget as DropDownPreference
                // A negative position selects no entry, so nothing is written.
                if (position >= 0){
                    val entryValue = preference.A0[position].toString()
                    // The value is stored only when it differs from B0 and a returns true for it,
                    // so reselecting the current entry does nothing.
                    if (entryValue != preference.B0 && preference.a(entryValue)) {
                        preference.K(entryValue)
                    }
                }
            }
        }
    }

    /**
     * Losing the selection leaves both the holder and the preference unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    private fun ignoreParent(parent: AdapterView<*>?) {

    }
}
