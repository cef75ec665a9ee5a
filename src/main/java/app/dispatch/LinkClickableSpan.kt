/*
 * Turns a span click into an action chosen by the type field, with the target acting as the
 * fragment that supplies the click checker. Type 0 ignores clicks, type 1 sends an analytics event
 * and starts an external activity, and other types open a web page through the clicked view's
 * context. Only type 2 changes drawing, to a theme color with underline.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.j0_2
import app.analytics.events.SettingsEvents
import logging.AppLog
import app.mapper.LinkTarget
import app.ui2.FragmentUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersFragment
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFragment

class LinkClickableSpan : ClickableSpan {

    /**
     * Selects the link behaviour: 0 does nothing, 1 opens the marketing options,
     * any other value opens the privacy page.
     */
    @JvmField
    val type: Int

    @JvmField
    val target: Any

    constructor(fragment: j0_2, type: Int) : super() {
        this.type = type
        this.target = fragment
    }

    /**
     * Links built from a LinkTarget get type 0, so clicking them does nothing.
     */
    constructor(link: LinkTarget) : super() {
        this.type = 0
        this.target = link
    }

    override fun onClick(widget: View) {
        when (type) {
            0 -> return
            1 -> {
                // Type 1 needs a NewsAndOffersFragment target; quick repeated clicks are dropped
                // before any event is sent.
                val fragment = target as NewsAndOffersFragment
                if (!fragment.clickChecker.isDoubleClick()) {
                    fragment.bigData.sendEvent(SettingsEvents.MARKETING_LINK_CLICKED)
                    val intent = Intent("com.samsung.android.mobileservice.action.ACTION_WEBVIEW_WITHOUT_PASSWORD_EXTERNAL")
                        .putExtra("uri", "marketing_option")
                    intent.setPackage("com.sybebex.app.signin")
                    // A failure to start the activity is logged rather than thrown.
                    try {
                        fragment.startActivity(intent)
                    } catch (e: Throwable) {
                        AppLog.error(e.toString())
                    }
                }
            }
            else -> {
                // Any type other than 0 and 1 needs an ErasePersonalDataFragment target.
                if (!(target as ErasePersonalDataFragment).clickChecker.isDoubleClick()) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example"))
                    widget.context.startActivity(intent)
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            2 -> {
                // The color is resolved through the fragment, so type 2 spans need that fragment
                // as target.
                ds.color = FragmentUtils.getColor(target as ErasePersonalDataFragment, R.color.basic_token_sys_primary_high)
                ds.isUnderlineText = true
            }
            else -> super.updateDrawState(ds)
        }
    }
}
