/*
 * An event handler for the legal welcome fragment that turns an event into navigation. Kind 0
 * ignores the event value and goes to the start screen. Any other kind casts the value to
 * TermsType and opens either the ad-details screen or a terms screen built by AppHelper.
 */
package app.welcome

import viewmodel.factory.HostActivity
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.welcome.NewLegalWelcomeFragment
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.mas.ads.MobileAdService
import app.consent3.NavigationHelper
import app.welcome2.ActionWelcomeToStartFragment
import app.util5.AppHelper
import androidx.navigation.ActionOnlyNavDirections

/**
 * kind 0: 시작 화면으로 이동, 그 외: 선택한 약관 상세로 이동
 */
class LegalTermsLambda(
    private val fragment: NewLegalWelcomeFragment,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(eventValue: Any?) {
        if (kind == 0) {
            val args = ActionWelcomeToStartFragment("", "", "ICON")
            NavigationHelper.navigate(fragment, args)
            return
        }
        // Any non-zero kind needs a TermsType event value; any other value makes this cast throw,
        // outside the runCatching below.
        val termsType = eventValue as TermsType
        // Failures during navigation, including the host-activity casts, are swallowed, and
        // nothing happens when the fragment has no context.
        runCatching {
            fragment.context?.let { it ->
                if (termsType == TermsType.PersonalizedAd) {
                    NavigationHelper.navigate(
                        fragment,
                        ActionOnlyNavDirections(R.id.action_welcome_to_ad_details)
                    )
                } else {
                    // 일부 약관은 MobileAdService에서 상세 링크를 가져와서 이동
                    val webURL = if (termsType.ordinal == 4) {
                        // Ordinals 4 and 5 fetch a details link from the ad service; all other
                        // types pass a null URL.
                        MobileAdService.getKrPaDetailsLink(it as HostActivity)
                    } else if (termsType.ordinal == 5) {
                        MobileAdService.getKrTpDetailsLink(it as HostActivity)
                    } else null
                    NavigationHelper.navigate(fragment,
                        AppHelper.createTermsInfo(
                            termsType,
                            webURL
                        )
                    )
                }
            }
        }
    }
}
