/*
 * Stores each consent check box change from the Turkiye welcome screen in the fragment's view
 * model, with the kind code choosing the field. Kind 0 only records logging consent. Kinds 1, 2
 * and any higher kind also refresh the select-all check box.
 */
package app.welcome2

import android.widget.CompoundButton
import app.welcome.CheckBoxAnnouncer
import com.samsung.android.game.gamehome.app.welcome.turkiye.TurkiyeWelcomeFragment

class TurkiyeCheckedListener(private val fragment: TurkiyeWelcomeFragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(kind) {
            0 -> {
                fragment.viewModel.loggingSent = isChecked
            }
            1 -> {
                fragment.viewModel.tncAgreed = isChecked
                fragment.updateSelectAllCheckbox()
            }
            2 -> {
                fragment.viewModel.appHiddenAgreed = isChecked
                fragment.updateSelectAllCheckbox()

                val container = fragment.appHiddenOptionContainer
                // The announcement is posted to the container's message queue, so it runs after
                // this check-change callback has returned.
                container.post(CheckBoxAnnouncer(container, 2, isChecked))
            }
            else -> {
                fragment.viewModel.marketingAgreed = isChecked
                fragment.updateSelectAllCheckbox()

                val container = fragment.marketingOptionContainer
                container.post(CheckBoxAnnouncer(container, 2, isChecked))
            }
        }
    }
}
