/*
 * Dispatches clicks on the Turkiye welcome screen by kind code. Kind 0 logs a close-app event and
 * may finish the activity. Kinds 1 and 2 pass the select-all box state to setAllChecked. Kinds 3,
 * 4 and higher each toggle one consent check box.
 */
package app.welcome2

import android.view.View
import app.analytics.events.WelcomePageEvents
import app.ui2.FragmentUtils
import com.samsung.android.game.gamehome.app.welcome.turkiye.TurkiyeWelcomeFragment

class TurkiyeClickListener(private val fragment: TurkiyeWelcomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                fragment.viewModel.welcomeLogger.bigData.buildEvent(WelcomePageEvents.closeApp).log()
                FragmentUtils.finishActivityIfNeeded(fragment)
            }
            1 -> {
                // Kind 1 toggles the select-all box before reading it. Kind 2 reads its current
                // state without toggling it.
                fragment.binding.allAgreeCheckbox.toggle()
                fragment.setAllChecked(fragment.binding.allAgreeCheckbox.isChecked)
            }
            2 -> {
                fragment.setAllChecked(fragment.binding.allAgreeCheckbox.isChecked)
            }
            3 -> {
                fragment.binding.optionDataSharingAgreeCheckbox.toggle()
            }
            4 -> {
                fragment.appHiddenCheckBox.toggle()
            }
            else -> {
                fragment.marketingCheckBox.toggle()
            }
        }
    }
}
