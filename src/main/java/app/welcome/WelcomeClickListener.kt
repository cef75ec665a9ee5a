/*
 * A click handler shared by the welcome screen's option rows that toggles the checkbox kind
 * selects; unknown kinds fall back to personalAdCheckbox.
 */
package app.welcome

import android.view.View
import com.samsung.android.game.gamehome.app.welcome.WelcomeFragment

/**
 * Click handler of the welcome option rows; [kind] selects which option is toggled.
 */
class WelcomeClickListener(private val fragment: WelcomeFragment, private val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.binding.personalAdCheckboxKr.toggle()
            1 -> fragment.binding.marketingPpAgreeCheckboxKr.toggle()
            2 -> fragment.appHiddenCheckBox.toggle()
            3 -> {
                // Kind 3 toggles the master box first, so applyAllChecked gets the new state; kind
                // 4 passes the current state without toggling.
                fragment.binding.allCheckbox.toggle()
                fragment.applyAllChecked(fragment.binding.allCheckbox.isChecked)
            }
            4 -> fragment.applyAllChecked(fragment.binding.allCheckbox.isChecked)
            5 -> fragment.marketingCheckBox.toggle()
            else -> fragment.binding.personalAdCheckbox.toggle()
        }
    }
}
