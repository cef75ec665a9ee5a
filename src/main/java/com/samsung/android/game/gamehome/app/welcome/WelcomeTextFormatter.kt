/*
 * Builds the HTML strings that TermsLinkHelper parses into tappable links. A URL or href code is
 * wrapped in a bold anchor, and the opening and closing tags are passed as the two format
 * arguments of a localised string resource.
 */
package com.samsung.android.game.gamehome.app.welcome

import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil

object WelcomeTextFormatter {

    fun buildPnDetailsText(context: Context, pnUrl: String): String {
        return context.getString(
            R.string.welcome_ad_terms_detail_description_5,
            "<b><a href='$pnUrl'>",
            "</a></b>"
        )
    }

    fun buildPrivacyPolicyText(context: Context, countryCode: String, ppUrl: String): String {
        // Checks run in order Korea, GDPR, Türkiye. A country code matching more than one check
        // gets the first match's template, and anything else gets the non-GDPR text.
        val template = when {
            CountryCodeUtil.isKorea(countryCode) -> R.string.welcome_legal_stuff_device_based_pp_kr
            CountryCodeUtil.isGdprCountry(context, countryCode) -> R.string.welcome_legal_stuff_device_based_pp_gdpr
            CountryCodeUtil.isTurkiye(countryCode) -> R.string.welcome_legal_stuff_device_based_pp_turkiye_kvkk
            else -> R.string.welcome_legal_stuff_device_based_pp_non_gdpr
        }
        return context.getString(
            template,
            "<b><a href='$ppUrl'>",
            "</a></b>"
        )
    }

    fun buildDetailLink(context: Context, typeUrl: String): String {
        // The href goes in unescaped inside single quotes. For example "PP" gives a bold anchor
        // with href 'PP', which TermsLinkHelper maps to PrivacyPolicy.
        return "<b><a href='$typeUrl'>${context.getString(R.string.welcome_detail)}</a></b>"
    }
}
