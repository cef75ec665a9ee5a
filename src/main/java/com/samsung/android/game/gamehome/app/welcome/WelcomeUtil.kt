/*
 * Turns HTML link text into clickable TextView links whose href keys open terms screens. setLink
 * and setLinkToTextView parse the HTML, then replaceUrlSpans swaps each URLSpan for a
 * ClickableUrlSpan that hands the raw href string to a callback instead of opening it as a URL.
 * setLink maps keys to a TermsType for its caller, while setLinkToTextView launches TermsActivity
 * itself.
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
import androidx.annotation.StringRes
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.oobe.TermsActivity
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType

object WelcomeUtil {
    fun startTermsActivity(context: Context, type: TermsType) {
        // The receiving activity reads the TermsType back from the "type" extra.
        val intent = Intent(context, TermsActivity::class.java)
            .putExtra("type", type)

        context.startActivity(intent)
    }

    fun TextView.replaceUrlSpans(onClicked: ((String) -> Unit)?) {
        val spannable = SpannableStringBuilder.valueOf(text)
        // Each URLSpan is swapped out because its own click handling would try to open the href as
        // a real URL.
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        spans.forEach { span ->
            spannable.setSpan(
                ClickableUrlSpan(onClicked, span),
                spannable.getSpanStart(span),
                spannable.getSpanEnd(span),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The old span is removed only after its start and end are read in setSpan above,
            // since removed spans no longer report positions.
            spannable.removeSpan(span)
        }
        text = spannable
        // Without LinkMovementMethod, the TextView never routes taps to ClickableSpan.onClick.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun View.setContentDescriptionWithDetail(@StringRes stringRes: Int) {
        contentDescription = "${context.getString(stringRes)}, ${context.getString(R.string.welcome_detail)}"
    }

    fun TextView.setLink(linkString: String, onClicked: (TermsType) -> Unit) {
        text = Html.fromHtml(linkString, Html.FROM_HTML_MODE_LEGACY)
        replaceUrlSpans { url ->
            onClicked(
                when (url) {
                    "AD" -> TermsType.PersonalizedAd
                    "PP" -> TermsType.PrivacyPolicy
                    "TNC" -> TermsType.TermsOfService
                    "AD_KOR_PA" -> TermsType.PersonalizedAdOfKrPa
                    "AD_KOR_TA" -> TermsType.PersonalizedAdOfKrTp
                    "AD_PN_DETAILS" -> TermsType.PersonalizedAdPnDetails
                    else -> TermsType.TermsOfService
                },
            )
        }
    }

    fun setLinkToTextView(
        context: Context,
        linkTextPPTos: TextView,
        linkString: String,
    ) {
        linkTextPPTos.text = Html.fromHtml(linkString, Html.FROM_HTML_MODE_LEGACY)
        // Only "PP" and "TNC" react here; other keys do nothing when tapped.
        linkTextPPTos.replaceUrlSpans { url ->
            when (url) {
                "PP" -> startTermsActivity(context, TermsType.PrivacyPolicy)
                "TNC" -> startTermsActivity(context, TermsType.TermsOfService)
            }
        }
    }

    class ClickableUrlSpan(
        private val onClicked: ((String) -> Unit)?,
        private val span: URLSpan,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // With a null callback, a tap does nothing.
            onClicked?.invoke(span.url)
        }
    }
}
