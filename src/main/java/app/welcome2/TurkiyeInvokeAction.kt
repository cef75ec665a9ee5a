/*
 * Navigates from the Turkiye welcome fragment when invoked. Kind 0 opens the start fragment with
 * fixed arguments and ignores the value. Any other kind opens terms for the value.
 */
package app.welcome2

import app.consent3.NavigationHelper
import com.samsung.android.game.gamehome.app.welcome.turkiye.TurkiyeWelcomeFragment
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType

class TurkiyeInvokeAction(private val fragment: TurkiyeWelcomeFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                val action = ActionWelcomeToStartFragment("", "", "ICON")
                NavigationHelper.navigateSafely(fragment, action)
            }
            else -> {
                // A value that is not a TermsType throws ClassCastException before any navigation.
                val action = TurkiyeWelcomeToTermsAction(value as TermsType)
                NavigationHelper.navigateSafely(fragment, action)
            }
        }
    }
}
