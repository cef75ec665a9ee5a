/*
 * A listener that saves a personalized-ad or all-agreed choice, picked by kind, in the view model
 * and posts the row's checked state for its container.
 */
package app.welcome

import android.widget.CheckBox
import android.widget.CompoundButton
import com.samsung.android.game.gamehome.app.welcome.WelcomeFragment

/**
 * Stores the checked state of an option in the view model; [kind] selects the option.
 */
class WelcomeOptionCheckListener(private val fragment: WelcomeFragment, private val checkBox: CheckBox?, private val kind: Int): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                fragment.viewModel.personalAdKr = isChecked
                fragment.updateMasterCheckbox()
                // The posted state comes from checkBox, which must be non-null for every kind, or
                // the !! throws.
                WelcomeFragment.postChecked(fragment.binding.optionPersonalAdContainerKr, checkBox!!.isChecked)
            }
            1 -> {
                fragment.viewModel.personalAd = isChecked
                fragment.updateMasterCheckbox()
                WelcomeFragment.postChecked(fragment.binding.optionPersonalAdContainer, checkBox!!.isChecked)
            }
            else -> {
                // Unlike kinds 0 and 1, the else branch does not call updateMasterCheckbox.
                fragment.viewModel.allAgreed = isChecked
                WelcomeFragment.postChecked(fragment.binding.optionAllContainer, checkBox!!.isChecked)
            }
        }
    }
}
