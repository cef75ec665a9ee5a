/*
 * Builds a new object on each invoke for a TermsFragment, chosen by kind. Kind 0 gives a
 * CategoryViewModelFactory from the fragment's factory and its view model's terms type and URL.
 * Kind 1 gives an alert dialog, and every other kind gives a storage permission dialog whose
 * message bolds the download word. The dialog kinds call requireContext, so they throw unless the
 * fragment is attached.
 */
package io

import android.Manifest
import android.app.AlertDialog
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import app.bookmark2.GameHomeDialogClickListener
import app.callback.Supplier2
import app.category.list.CategoryViewModelFactory
import com.samsung.android.game.gamehome.databinding.TncStoragePermissionPopupBinding
import app.util8.Utils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.terms.TermsFragment

class TermsDialogProvider(private val fragment: TermsFragment, private val kind: Int) : Supplier2 {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                CategoryViewModelFactory(
                    fragment.viewModelFactory,
                    fragment.viewModel.termsType,
                    fragment.viewModel.termsUrl
                )
            }
            1 -> {
                val context = fragment.requireContext()
                // The terms of service label fills the message placeholder. The OK button has no
                // listener, so tapping it only dismisses the dialog.
                AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.welcome_tnc_download_not_enough))
                    .setMessage(context.getString(R.string.welcome_tnc_download_fail_not_enough_description,
                        context.getString(R.string.game_launcher_terms_of_service)))
                    .setPositiveButton(context.getString(R.string.library_sort_confirm_ok), null)
                    .create()
            }
            else -> {
                val context = fragment.requireContext()
                val downloadText = context.getString(R.string.detail_download)
                val dialogMessage = context.getString(R.string.settings_tnc_download_message,
                    downloadText)
                val linkSpannableString =
                    SpannableStringBuilder(dialogMessage)
                val boldFontStyle = StyleSpan(Typeface.BOLD)
                // Bold the inserted "download" word inside the message
                val startIndex =
                    dialogMessage.indexOf(downloadText)
                // indexOf finds the first occurrence: for a message "Tap Download now" with
                // "Download", start is 4 and end is 12.
                val endIndex = startIndex + downloadText.length
                // SPAN_INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the word
                // bold as well.
                linkSpannableString.setSpan(boldFontStyle,
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // Inflated with no parent and not attached, so the view is given to the dialog
                // only through setView.
                TncStoragePermissionPopupBinding.inflate(LayoutInflater.from(context),
                    null,
                    false)
                    .let {
                        it.permissionDescription.text = linkSpannableString
                        it.permissionIcon.setImageDrawable(Utils.getStoragePermissionIcon(context))
                        it.permissionText.setText(Utils.getPermissionGroupLabelRes(context,
                            Manifest.permission_group.STORAGE))
                        // Settings runs GameHomeDialogClickListener in mode 1 and cancel only
                        // dismisses. setCancelable(false) blocks back-press and outside-touch
                        // dismissal, so the user must pick a button.
                        AlertDialog.Builder(context)
                            .setView(it.root)
                            .setPositiveButton(R.string.button_settings,
                                GameHomeDialogClickListener(context, 1))
                            .setNegativeButton(R.string.button_cancel, null)
                            .setCancelable(false)
                            .create()
                    }
            }
        }
    }

}
