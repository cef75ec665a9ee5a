/*
 * Builds the dialogs and text used by the legal-content screens: terms of service, privacy notice,
 * open-source licence and storage-permission prompts. Integer type constants feed small predicates
 * that tell callers which agreement content a screen shows. The description methods pass a bold
 * anchor open tag and close tag around each URL as format arguments to string resources, so the
 * returned text is HTML for the caller to render. CscUtil region checks choose between resource
 * variants. The licence text is read from a bundled asset, and the object keeps no state beyond
 * its constants.
 */
package com.samsung.android.game.gamehome.ui.oobe.legalstuffcontent

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.CscUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.country.CountryUtil

import java.io.BufferedReader
import java.io.InputStreamReader

object LegalStuffContentUtil {
    /**
     * Type codes passed around by callers; two separate codes, the plain one and the one opened
     * from settings, both count as privacy policy.
     */
    const val TYPE_TERMS_OF_SERVICE = 1
    const val TYPE_PRIVACY_POLICY = 2
    const val TYPE_PRIVACY_POLICY_FROM_SETTINGS = 3
    const val TYPE_OPEN_SOURCE_LICENCE = 4

    @JvmStatic
    fun createStoragePermissionPopup(context: Context, strRes: Int): AlertDialog {
        val permissionName = context.getString(strRes)
        val messageRes = context.getString(R.string.settings_tnc_download_message, permissionName)
        val span = StyleSpan(Typeface.BOLD)
        val message: CharSequence = messageRes
        // Make the permission name bold inside the message
        val start = message.indexOf(permissionName)
        val end = start + permissionName.length
        val builder = SpannableStringBuilder(message)
        // The inclusive-inclusive flag makes the bold style extend to text inserted at either edge
        // of the span.
        builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val popupView = View.inflate(context, R.layout.view_legal_stuff_storage_permission_popup, null)
        // The safe calls leave a view untouched when the inflated layout lacks that id, and the
        // dialog is still built.
        popupView.findViewById<TextView>(R.id.permission_description)?.text = builder
        popupView.findViewById<ImageView>(R.id.permission_icon)?.setImageDrawable(PackageUtil.getStoragePermissionIcon(context))
        popupView.findViewById<TextView>(R.id.permission_text_view)?.setText(PackageUtil.getStorageLabelRes(context))
        // Not cancelable, so only the two buttons dismiss it; the positive button opens this app's
        // info page so the user can grant the permission there.
        return AlertDialog.Builder(context).setView(popupView)
                .setPositiveButton(R.string.button_settings) { _, _ -> goToSetting(context) }
                .setNegativeButton(R.string.button_cancel, null)
                .setCancelable(false)
                .create()
    }

    @JvmStatic
    fun goToSetting(context: Context) {
        IntentUtil.openAppInfo(context, "com.samsung.android.game.gamehome")
    }

    fun isTermsOfServiceType(type: Int): Boolean {
        return type == TYPE_TERMS_OF_SERVICE
    }

    fun isPrivacyPolicyType(type: Int): Boolean {
        // Either privacy code matches, so settings-launched privacy screens behave like the plain
        // privacy type in these checks.
        return type == TYPE_PRIVACY_POLICY || type == TYPE_PRIVACY_POLICY_FROM_SETTINGS
    }

    fun needToShowServiceAgreementList(type: Int): Boolean {
        // True for terms and both privacy codes; false for the open-source licence and any unknown
        // value.
        return isTermsOfServiceType(type) || isPrivacyPolicyType(type)
    }

    fun getTNCDescription(context: Context, tncUrl: String, ppUrl: String): String {
        // Under GDPR or LGPD only the terms link is embedded and ppUrl is ignored; elsewhere one
        // string carries both links as four format arguments.
        return if (CscUtil.isGdprOrLgpd(context)) {
            context.getString(R.string.welcome_legal_stuff_tnc, "<b><a href='$tncUrl'>", "</a></b>")
        } else {
            context.getString(R.string.welcome_legal_stuff_tnc_and_pp, "<b><a href='$tncUrl'>", "</a></b>", "<b><a href='$ppUrl'>", "</a></b>")
        }
    }

    @JvmStatic
    fun getTNCAndPNMessageForReAgreement(context: Context, tncUrl: String, ppUrl: String): String {
        return context.getString(
            R.string.welcome_legal_stuff_re_agreement_message_tnc_pn,
            "<b><a href='$tncUrl'>", "</a></b>",
            "<b><a href='$ppUrl'>", "</a></b>"
        )
    }

    @JvmStatic
    fun getPnMessageForReAgreement(context: Context, ppUrl: String): String {
        // This check adds KVKK to the regions that get the GDPR wording variant.
        return if (CscUtil.isGdprOrLgpdOrKvkk(context)) {
            context.getString(
                R.string.welcome_legal_stuff_re_agreement_message_pn_gdpr,
                "<b><a href='$ppUrl'>", "</a></b>"
            )
        } else {
            context.getString(
                R.string.welcome_legal_stuff_re_agreement_message_pn,
                "<b><a href='$ppUrl'>", "</a></b>"
            )
        }
    }

    @JvmStatic
    fun getTNCMessageForReAgreement(context: Context, tncUrl: String): String {
        return context.getString(
            R.string.welcome_legal_stuff_re_agreement_message_tnc,
            "<b><a href='$tncUrl'>", "</a></b>"
        )
    }

    fun getPNDescriptionForEuGdpr(context: Context, ppUrl: String): String {
        return context.getString(R.string.welcome_legal_stuff_pp, "<b><a href='$ppUrl'>", "</a></b>")
    }

    fun getPNDescriptionForTurkey(context: Context, ppUrl: String): String {
        return context.getString(R.string.welcome_legal_stuff_pp_turkey, "<b><a href='$ppUrl'>", "</a></b>")
    }

    @JvmStatic
    fun isKoreaPpType(context: Context): Boolean {
        // Compares the country-derived privacy type against the exact code "KR".
        return CountryUtil.getPpType(context) == "KR"
    }

    @JvmStatic
    fun getOpenSourceLicenseContent(context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            context.assets.open("opensource.txt").use { inputStream ->
                InputStreamReader(inputStream).use { inputStreamReader ->
                    BufferedReader(inputStreamReader).use { bufferedReader ->
                        var firstLine = true
                        var str: String? = null
                        while (null != (bufferedReader.readLine().also { str = it })) {
                            if (firstLine) {
                                firstLine = false
                            } else {
                                stringBuilder.append('\n')
                            }
                            stringBuilder.append(str)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing asset, is only logged; the method then returns
            // whatever was read before the error, possibly an empty string.
            GLog.e(e)
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun createNotEnoughSpacePopup(context: Context): AlertDialog {
        val title = context.getString(R.string.welcome_tnc_download_not_enough)
        // The terms-of-service title is inserted into the failure description as its format
        // argument.
        val message = context.getString(
            R.string.welcome_tnc_download_fail_not_enough_description,
            context.getString(R.string.game_launcher_terms_of_service)
        )
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.library_sort_confirm_ok), null)
            .create()
    }
}
