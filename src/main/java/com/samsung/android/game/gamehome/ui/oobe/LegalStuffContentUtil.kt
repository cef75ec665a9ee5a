/*
 * Builds the dialogs and text used by the legal-agreement onboarding screens and picks a terms
 * category from the device sales code. The description and re-agreement methods wrap each URL as
 * an opening tag "<b><a href='url'>" and a closing tag "</a></b>" and pass them as format
 * arguments. The string resource therefore decides which words become the bold link, and the
 * result is HTML markup rather than a styled span. The storage-permission dialog's Settings button
 * goes through goToSetting. The open-source method reads a bundled asset as text.
 */
package com.samsung.android.game.gamehome.ui.oobe

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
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
     * Plain Int codes for the legal document kinds; the four values are distinct, so they can be
     * compared with ==.
     */
    const val TYPE_TERMS_OF_SERVICE = 1
    const val TYPE_PRIVACY_POLICY = 2
    const val TYPE_PRIVACY_POLICY_FROM_SETTINGS = 3
    const val TYPE_OPEN_SOURCE_LICENCE = 4

    @JvmStatic
    fun createNotEnoughSpacePopup(context: Context): AlertDialog {
        val title: String = context.getString(R.string.welcome_tnc_download_not_enough)
        // The terms-of-service title is formatted into the failure description, so the message
        // names which download lacks space.
        val message: String = context.getString(
            R.string.welcome_tnc_download_fail_not_enough_description,
            context.getString(R.string.game_launcher_terms_of_service)
        )
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.library_sort_confirm_ok), null)
            .create()
    }

    @JvmStatic
    fun createStoragePermissionPopup(context: Context, strRes: Int): AlertDialog {
        val subType: String = context.getString(strRes)
        val permissionDescription: String =
            context.getString(R.string.settings_tnc_download_message, subType)
        val bold: StyleSpan = StyleSpan(Typeface.BOLD)
        // The bold span covers the first occurrence of the permission name inside the formatted
        // sentence.
        val from: Int = permissionDescription.indexOf(subType)
        val to: Int = from + subType.length
        // Shows the permission name in bold within the description
        val builder = SpannableStringBuilder(permissionDescription)
        // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge of the name would also
        // become bold.
        builder.setSpan(bold, from, to, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val viewRoot: View = View.inflate(context, R.layout.view_legal_stuff_storage_permission_popup,
            null
        )
        // Safe calls skip any of the three views missing from the inflated layout instead of
        // throwing.
        viewRoot.findViewById<TextView>(R.id.permission_description)?.text = builder
        viewRoot.findViewById<ImageView>(R.id.permission_icon)
            ?.setImageDrawable(PackageUtil.getStoragePermissionIcon(context))
        viewRoot.findViewById<TextView>(R.id.permission_text_view)
            ?.setText(PackageUtil.getStorageLabelRes(context))
        return AlertDialog.Builder(context)
            .setView(viewRoot)
            .setPositiveButton(R.string.button_settings) { _, _ -> goToSetting(context) }
            .setNegativeButton(R.string.button_cancel, null)
            .setCancelable(false)
            .create()
    }

    @JvmStatic
    fun goToSetting(context: Context) {
        IntentUtil.openAppInfo(context, "com.samsung.android.game.gamehome")
    }

    fun getTNCDescription(context: Context, tncUrl: String, ppUrl: String): String {
        // GDPR/LGPD devices get only a terms link, with the privacy notice shown separately (see
        // getPNDescriptionForEuGdpr). Other devices get one sentence with two links, terms first
        // and privacy second, and the resource is chosen by isKoreaPpType.
        return if (CscUtil.isGdprOrLgpd(context)) {
            context.getString(R.string.welcome_legal_stuff_tnc, "<b><a href='$tncUrl'>", "</a></b>")
        } else {
            context.getString(
                if (isKoreaPpType(context)) {
                    R.string.welcome_legal_stuff_tnc_and_pp_kor
                } else {
                    R.string.welcome_legal_stuff_tnc_and_pp
                },
                "<b><a href='$tncUrl'>", "</a></b>",
                "<b><a href='$ppUrl'>", "</a></b>")
        }
    }

    @JvmStatic
    fun isKoreaPpType(context: Context): Boolean {
        // The literal is on the left, so a null result from getPpType yields false instead of an
        // exception.
        return "KR" == CountryUtil.getPpType(context)
    }

    fun getPNDescriptionForEuGdpr(context: Context, ppUrl: String): String {
        return context.getString(
            R.string.welcome_legal_stuff_pp,
            "<b><a href='$ppUrl'>", "</a></b>")
    }

    fun getTncCategory(context: Context): TncCategory {
        val salesCode: String = CscUtil.getSalesCode(context)
        // Checks run KOREA, NORTH_AMERICA, CHINA, then fall back to ALL. The shown sets don't
        // overlap, so the order doesn't change the result: "VZW" gives NORTH_AMERICA, and an
        // unlisted code such as "XYZ" gives ALL.
        return if (TncCategory.KOREA.contains(salesCode)) {
            TncCategory.KOREA
        } else if (TncCategory.NORTH_AMERICA.contains(salesCode)) {
            TncCategory.NORTH_AMERICA
        } else if (TncCategory.CHINA.contains(salesCode)) {
            TncCategory.CHINA
        } else {
            TncCategory.ALL
        }
    }

    @JvmStatic
    fun getTNCMessageForReAgreement(context: Context, tncUrl: String): String {
        return context.getString(
            R.string.welcome_legal_stuff_re_agreement_message_tnc,
            "<b><a href='" + tncUrl + "'>",
            "</a></b>")
    }

    @JvmStatic
    fun getPnMessageForReAgreement(context: Context, ppUrl: String): String {
        return context.getString(
            if (CscUtil.isGdprOrLgpdOrKvkk(context)) {
                R.string.welcome_legal_stuff_re_agreement_message_pn_gdpr
            } else {
                R.string.welcome_legal_stuff_re_agreement_message_pn
            },
            "<b><a href='" + ppUrl + "'>",
            "</a></b>")
    }

    @JvmStatic
    fun getTNCAndPNMessageForReAgreement(context: Context, tncUrl: String, ppUrl: String): String {
        return context.getString(
            R.string.welcome_legal_stuff_re_agreement_message_tnc_pn,
            "<b><a href='" + tncUrl + "'>",
            "</a></b>",
            "<b><a href='" + ppUrl + "'>",
            "</a></b>")
    }

    @JvmStatic
    fun getPNDescriptionForTurkey(context: Context, ppUrl: String): String {
        return context.getString(
            R.string.welcome_legal_stuff_pp_turkey,
            "<b><a href='$ppUrl'>",
            "</a></b>")
    }

    /**
     * Returns the asset's lines joined by '\n' with no trailing newline, so "a\nb\n" becomes
     * "a\nb". On any exception the error is logged and the text read so far is returned, which may
     * be empty.
     */
    @JvmStatic
    fun getOpenSourceLicenseContent(context: Context): String {
        val sb: StringBuilder = StringBuilder()
        try {
            context.assets.open("opensource.txt").use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { br ->
                    var line: String?
                    var first: Boolean = true
                    while (br.readLine().also { line = it } != null) {
                        // The first flag puts a separator between lines but never before the first
                        // one.
                        if (!first) {
                            sb.append('\n')
                        } else {
                            first = false
                        }
                        sb.append(line)
                    }
                }
            }
        } catch (e: Exception) {
            GLog.e(e)
        }

        return sb.toString()
    }

    /**
     * Each category owns a HashSet of sales codes, so lookup by contains takes constant time.
     */
    enum class TncCategory(val salesCodeList: HashSet<String>) {
        KOREA(hashSetOf("LGT", "LUC", "LUO", "KTT", "KTC", "KTO", "SKT", "SKC", "SKO", "KOO")),
        NORTH_AMERICA(
            hashSetOf(
                "ATT", "VZW", "SPR", "TMB", "AIO", "USC", "XAC", "TMK", "LRA", "ACG", "CSP", "XAR", "XAB")),
        CHINA(hashSetOf("BRI", "TGY", "CHC", "CHM")),
        /**
         * ALL is matched through the fallback in getTncCategory; its set is only hit if the sales
         * code is exactly "NONE".
         */
        ALL(hashSetOf("NONE"));

        fun contains(salesCode: String): Boolean = salesCodeList.contains(salesCode)
    }
}
