/*
 * Turns an HTML string into TextView text and swaps each link span for a ClickableSpan that passes
 * the link's href to a callback instead of opening it as a web address. The hrefs are short codes
 * such as "PP" or "TNC". setClickableLinkText maps the code to a TermsType through
 * dispatchTermsType and hands it to the caller. setContextLinkText starts TermsActivity itself,
 * but only for "PP" and "TNC". makeUrlSpansClickable reads the view's current text, so the HTML
 * has to be set before it runs.
 */
package com.samsung.android.game.gamehome.app.welcome

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.oobe.TermsActivity
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType

object TermsLinkHelper {

    /**
     * Any unrecognised href, including a real web address, falls back to TermsOfService, so the
     * callback always gets a type; for example "AD_KOR_TA" becomes PersonalizedAdOfKrTp.
     */
    private fun dispatchTermsType(onClicked: (TermsType) -> Unit, url: String) {
        onClicked(
            when (url) {
                "PP" -> TermsType.PrivacyPolicy
                "MAR_AGR_DETAILS" -> TermsType.MarketingAgreeDetail
                "AD" -> TermsType.PersonalizedAd
                "TNC" -> TermsType.TermsOfService
                "AD_KOR_PA" -> TermsType.PersonalizedAdOfKrPa
                "AD_KOR_TA" -> TermsType.PersonalizedAdOfKrTp
                "AD_PN_DETAILS" -> TermsType.PersonalizedAdPnDetails
                else -> TermsType.TermsOfService
            }
        )
    }

    /**
     * Sets up clickable text view based on Term type.
     */
    fun TextView.setClickableLinkText(linkString: String, onClicked: (TermsType) -> Unit) {
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY. The text must be assigned here because the next
        // call rebuilds spans from the view's text.
        text = Html.fromHtml(linkString, 0)
        makeUrlSpansClickable { dispatchTermsType(onClicked, it) }
    }

    private fun openTermsActivity(context: Context, type: TermsType) {
        context.startActivity(
            Intent(context, TermsActivity::class.java).apply {
                // The chosen TermsType travels to TermsActivity as an extra under the key "type".
                putExtra("type", type)
            }
        )
    }

    /**
     * Public entry point for Context-based Terms opening.
     */
    fun setContextLinkText(context: Context, linkTextPPTos: TextView, linkString: String) {
        linkTextPPTos.text = Html.fromHtml(linkString, 0)
        linkTextPPTos.makeUrlSpansClickable { url ->
            openTermsByUrl(context, url)
        }
    }

    private fun openTermsByUrl(context: Context, url: String) {
        // Codes other than "PP" and "TNC" do nothing on tap, unlike dispatchTermsType, which
        // defaults them to TermsOfService.
        when (url) {
            "PP" -> openTermsActivity(context, TermsType.PrivacyPolicy)
            "TNC" -> openTermsActivity(context, TermsType.TermsOfService)
            else -> {}
        }
    }

    /**
     * Sets accessibility label based on "Label, Detail Link".
     */
    fun View.setDetailContentDescription(resId: Int) {
        val label = context.getString(resId)
        val linkLabel = context.getString(R.string.welcome_detail)
        // Joins the screen label and the shared detail-link label with a comma, so a screen reader
        // announces both as one description.
        contentDescription = "$label, $linkLabel"
    }

    /**
     * Converts HTML clickable URLSpans to interactive listeners.
     */
    fun TextView.makeUrlSpansClickable(onClicked: ((String) -> Unit)?) {
        // valueOf reuses the text if it is already a SpannableStringBuilder and otherwise copies
        // it into a new, editable one.
        val spannable = SpannableStringBuilder.valueOf(text)
        // getSpans returns an array snapshot, so adding and removing spans inside this loop does
        // not disturb the iteration.
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            spannable.setSpan(
                UrlClickableSpan(onClicked, span),
                spannable.getSpanStart(span),
                spannable.getSpanEnd(span),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The URLSpan is dropped so that only the new span covers the range; otherwise
            // LinkMovementMethod could pick the URLSpan and try to open a code like "PP" as a web
            // address.
            spannable.removeSpan(span)
        }
        text = spannable
        // Without LinkMovementMethod, taps on the TextView never reach ClickableSpan.onClick.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private class UrlClickableSpan(
        private val onClicked: ((String) -> Unit)?,
        private val span: URLSpan
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // With a null callback the link is tappable but does nothing; the callback gets the
            // raw href, for example "TNC".
            onClicked?.invoke(span.url)
        }
    }
}
