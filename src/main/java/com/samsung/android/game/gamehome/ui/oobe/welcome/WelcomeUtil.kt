/*
 * Makes a TextView show HTML text whose links open the legal content screen. A click on a link
 * whose URL is exactly "TNC" or "PP" starts LegalStuffContentActivity with type 1 or 2. Any other
 * URL does nothing here.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

import android.content.Context
import android.text.Html
import android.widget.TextView
import com.samsung.android.game.gamehome.ui.oobe.LegalStuffContentActivity

object WelcomeUtil {

    const val LINK_TYPE_TNC = "TNC"
    const val LINK_TYPE_PP = "PP"

    /**
     * The movement method is installed before the text is set, so the links parsed from linkString
     * are routed to onLinkClick. A null or unrecognised URL falls through the when with no effect.
     */
    @JvmStatic
    fun setLinkToTextView(context: Context, linkTextPPTos: TextView, linkString: String) {
        linkTextPPTos.linksClickable = true
        linkTextPPTos.movementMethod = object : WelcomeLinkMovementMethod() {
            override fun onLinkClick(url: String?) {
                url?.let {
                    when (it) {
                        LINK_TYPE_TNC -> { // terms & condition
                            goToLegalStuffActivity(context, 1)
                        }
                        LINK_TYPE_PP -> { // privacy policy
                            goToLegalStuffActivity(context, 2)
                        }
                    }
                }

            }
        }
        // This two-argument overload needs API 24 or later.
        linkTextPPTos.text = Html.fromHtml(linkString, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The intent is built by LegalStuffContentActivity from the context and the numeric type, then
     * started from the same context passed to setLinkToTextView.
     */
    private fun goToLegalStuffActivity(context: Context, type: Int) {
        context.startActivity(
            LegalStuffContentActivity.makeLegalStuffContentActivity(
                context, type
            )
        )
    }
}
