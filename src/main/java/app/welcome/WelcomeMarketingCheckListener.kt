/*
 * A check-change listener that writes one consent choice, chosen by kind, into the fragment's view
 * model. It then refreshes the master checkbox and posts the new state for that option's
 * container.
 */
package app.welcome

import android.widget.CompoundButton
import com.samsung.android.game.gamehome.app.welcome.WelcomeFragment

/**
 * Stores the checked state of an option in the view model; [kind] selects the option.
 */
class WelcomeMarketingCheckListener(private val fragment: WelcomeFragment, private val kind: Int): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                fragment.viewModel.marketingPpAgreed = isChecked
                // Withdrawing marketing-PP consent also unchecks marketingCheckboxKr, but checking
                // it does not check the other box.
                if (!isChecked) {
                    fragment.binding.marketingCheckboxKr.isChecked = false
                }
                fragment.updateMasterCheckbox()
                // The posted state is the isChecked argument and is not read again from the view.
                WelcomeFragment.postChecked(fragment.binding.optionMarketingPpAgreeContainerKr, isChecked)
            }
            1 -> {
                fragment.viewModel.appHiddenAgreed = isChecked
                fragment.updateMasterCheckbox()
                WelcomeFragment.postChecked(fragment.appHiddenOptionContainer, isChecked)
            }
            else -> {
                fragment.viewModel.marketingAgreed = isChecked
                fragment.updateMasterCheckbox()
                WelcomeFragment.postChecked(fragment.marketingOptionContainer, isChecked)
            }
        }
    }
}
