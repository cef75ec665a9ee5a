/*
 * Turns a welcome-screen event into navigation, either through NavigationHelper or through the
 * fragment's showTermsDetail.
 */
package app.welcome

import com.samsung.android.game.gamehome.app.welcome.WelcomeFragment
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import app.consent3.NavigationHelper
import app.welcome2.ActionWelcomeToStartFragment

/**
 * kind 2 navigates to the start screen; every other kind shows the selected terms.
 */
class WelcomeTermsLambda(private val fragment: WelcomeFragment, private val kind: Int): Function1<Any?, Any?> {
    override fun invoke(eventValue: Any?) {
        when (kind) {
            2 -> {
                val args = ActionWelcomeToStartFragment("", "", "ICON")
                NavigationHelper.navigate(fragment, args)
            }
            else -> fragment.showTermsDetail(eventValue as TermsType)
        }
    }
}
