/*
 * Handles the agree tap on the welcome page. It reads every consent checkbox from the fragment and
 * passes the choices to the fragment's view model in order: ad consent first, then analytics, then
 * the stored settings and registration. The view model calls showErrorToast only when terms
 * registration fails, so the user gets a short notice and stays on the page.
 */
package com.samsung.android.game.gamehome.app.welcome

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.samsung.android.game.gamehome.R

/**
 * textView is used only for its context, both when saving ad consent and for the error toast.
 */
class AgreeButtonClickListener(
    val fragment: WelcomeFragment,
    val textView: TextView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val appHiddenAgree = fragment.apphiddenCheckbox.isChecked
        val marketingAgree = fragment.marketingAgreeCheckbox.isChecked
        val personalMarketingAgreeKR = fragment.binding.marketingPpAgreeCheckboxKr.isChecked
        val personalAdAgree = fragment.binding.personalAdCheckbox.isChecked
        // The Korean ad choice is null while its checkbox is hidden; saveGcfConsent then stores
        // false for it, and the logging counts it as not agreed.
        val personalAdAgreeKr = if (fragment.isPersonalAdKrVisible()) {
            fragment.binding.personalAdCheckboxKr.isChecked
        } else {
            null
        }

        // Skipped when the global ad checkbox is hidden, so no ad consent is written for a page
        // that did not ask for it.
        if (fragment.isPersonalAdVisible()) {
            fragment.viewModel.saveGcfConsent(
                personalAdKrAgree = personalAdAgreeKr,
                context = textView.context,
                personalAdAgree = personalAdAgree
            )
        }

        // logging for agree and checkbox state.
        fragment.viewModel.sendLoggingAfterAgree(
            appHiddenAgree = appHiddenAgree,
            marketingAgree = marketingAgree,
            personalAdKrAgree = personalAdAgreeKr,
            personalAdAgree = personalAdAgree,
            personalMarketingAgree = personalMarketingAgreeKR
        )
        // run next task
        fragment.viewModel.goToMainActivityAfterFinishingTasks(
            apphidden = appHiddenAgree,
            marketing = marketingAgree,
            marketingKorea = personalMarketingAgreeKR,
            callback = { showErrorToast(textView) })
    }
}

/** Registration failed: the user stays on the page and is told so. */
private fun showErrorToast(textView: TextView) {
    // Runs as the view model's failure callback inside viewModelScope, which is on the main
    // thread, so showing a Toast here is allowed.
    Toast.makeText(textView.context, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show()
}
