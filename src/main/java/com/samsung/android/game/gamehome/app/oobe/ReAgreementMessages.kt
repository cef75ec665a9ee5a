/*
 * Builds the re-agreement notice as HTML, picking the GDPR wording when the country code counts as
 * a GDPR country.
 */
package com.samsung.android.game.gamehome.app.oobe

import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil

object ReAgreementMessages {
    @JvmStatic
    fun buildReAgreementMessage(context: Context, countryCode: String, ppUrl: String): String {
        val format =
            if (CountryCodeUtil.isGdprCountry(context, countryCode)) R.string.welcome_legal_stuff_re_agreement_message_pn_gdpr
            else R.string.welcome_legal_stuff_re_agreement_message_pn

        // The resource's two placeholders receive the opening and closing bold link tags around
        // its text.
        return context.getString(format, "<b><a href='$ppUrl'>", "</a></b>")
    }
}
