/*
 * Builds the terms-related dialogs and texts: a storage-shortage alert, a download permission
 * popup, the open source licence text from assets, a privacy policy string with HTML link markup,
 * and TermsType classifiers. The popup's message shows the term title in bold, and its positive
 * button opens this app's details page in settings. Each dialog is returned created but not shown,
 * so the caller decides when to show it.
 */
package com.samsung.android.game.gamehome.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.databinding.TncStoragePermissionPopupBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.SettingsIntents

object TermsDialogHelper {

    /**
     * Constructs the "Not Enough Storage" error dialog.
     */
    @JvmStatic
    fun createNotEnoughStorageDialog(context: Context): AlertDialog {
        val termName1 = context.getString(R.string.welcome_tnc_download_not_enough)

        val term2Raw = context.getString(R.string.game_launcher_terms_of_service)
        val message = context.getString(R.string.welcome_tnc_download_fail_not_enough_description, term2Raw)

        // A null click listener still lets the OK button dismiss the dialog, because AlertDialog
        // dismisses on any button press.
        return AlertDialog.Builder(context)
            .setTitle(termName1)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.library_sort_confirm_ok), null)
            .create()
    }

    /**
     * Constructs a terms download permission dialog with a spannable message
     * where the specific term title is bolded.
     *
     * @param context       The activity's context.
     * @param termTitleRes  The string resource ID of the term title.
     */
    @JvmStatic
    fun createTermsDownloadDialog(
        context: Context,
        @StringRes termTitleRes: Int
    ): AlertDialog {
        val termTitle = context.getString(termTitleRes)
        val fullMessage = context.getString(R.string.settings_tnc_download_message, termTitle)
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The bold range covers the first occurrence of the title in the formatted message, so the
        // message resource must contain the title. For example, a 7-character title at index 20 is
        // bolded from 20 to 27.
        val startIndex = fullMessage.indexOf(termTitle)
        val endIndex = startIndex + termTitle.length
        val spannableMessage = SpannableStringBuilder(fullMessage)
            .apply {
                setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

        // The popup body is a custom layout holding the bolded message plus the permission icon
        // and text supplied by PermissionUtil.
        val dialogBinding = TncStoragePermissionPopupBinding.inflate(LayoutInflater.from(context))

        dialogBinding.permissionDescription.text = spannableMessage
        dialogBinding.permissionIcon.setImageDrawable(PermissionUtil.getPermissionIcon(context))
        dialogBinding.permissionText.text = PermissionUtil.getPermissionText(context)

        // The dialog is not cancelable, so back presses and outside taps do not close it; only the
        // Settings or Cancel button does.
        return AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.button_settings) { dialog, which -> openAppSettings(context, dialog, which) }
            .setNegativeButton(R.string.button_cancel, null)
            .setCancelable(false)
            .create()
    }

    @JvmStatic
    fun openAppSettings(context: Context, dialog: DialogInterface, which: Int) {
        val packageName = "com.samsung.android.game.gamehome"
        SettingsIntents.openAppDetailsSettings(context, packageName)
    }

    // Reads the open source licence text from assets; on failure returns what was read so far
    fun readOpenSourceLicenses(context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            // useLines closes the reader once the sequence is consumed. The lines are joined with
            // a newline between them and none at the end, so "a" and "b" become "a\nb".
            context.assets.open("opensource.txt").bufferedReader().useLines { lines ->
                var first = true
                lines.forEach {
                    if (first) {
                        first = false
                    }
                    else {
                        stringBuilder.append('\n')
                    }
                    stringBuilder.append(it)
                }
            }
        } catch (e: Exception) {
            AppLogger2.logException(e)
        }
        return stringBuilder.toString()
    }

    /**
     * The HTML open and close tags are passed in as format arguments around the linked text, so
     * the result shows a bold link only when the caller renders it as HTML.
     */
    fun getPrivacyPolicyText(context: Context, ppUrl: String): String  = context.getString(R.string.welcome_legal_stuff_pp_turkey, "<b><a href='${ppUrl}'>", "</a></b>")

    fun isPrivacyPolicy(type: TermsType): Boolean = when (type) {
        TermsType.PrivacyPolicy,
        TermsType.PrivacyPolicyFromSettings -> true
        else -> false
    }

    fun isTermsOfService(type: TermsType): Boolean = when (type) {
        TermsType.TermsOfService -> true
        else -> false
    }

    /**
     * PrivacyPolicyFromSettings counts as a privacy policy, and every type not listed returns
     * false.
     */
    fun isTermsOrPrivacy(type: TermsType): Boolean = isTermsOfService(type) || isPrivacyPolicy(type)
}
