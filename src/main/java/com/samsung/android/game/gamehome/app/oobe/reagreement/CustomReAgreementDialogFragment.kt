/*
 * Shows a dialog that cannot be cancelled, asking the user to re-accept the terms and privacy
 * notice. It fills two description texts whose links open a terms screen through navigation.
 * Pressing Continue stores acceptance in the view model, logs the click and sets a flag. onDestroy
 * reads that flag and only then publishes a fragment result. Back dismisses the dialog and
 * finishes the host activity.
 */
package com.samsung.android.game.gamehome.app.oobe.reagreement

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import app.welcome.ActionWelcomeToTerms
import com.samsung.android.game.gamehome.app.welcome.WelcomeUtil
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.ui.oobe.legalstuffcontent.LegalStuffContentUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CustomReAgreementDialogFragment : DialogFragment() {
    private val viewModel: ReAgreementDialogViewModel by viewModels()

    @Inject
    lateinit var mainLogger: MainLogger
    /**
     * Set only by the Continue button and read in onDestroy, so leaving with Back publishes no
     * result.
     */
    private var agreed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With the dialog not cancelable, outside taps cannot dismiss it, and Back is left to the
        // key listener below.
        setCancelable(false)
        val appName = getString(R.string.app_name)
        val title = getString(R.string.welcome_legal_stuff_re_agreement_title_tnc_pn, appName)
        val customView = LayoutInflater.from(context)
            .inflate(R.layout.view_customdialog_re_agreement_tnc_pn, null)
        with(customView.findViewById<TextView>(R.id.pn_description)) {
            // Regional terms select the Turkey privacy-notice wording; all other devices get the
            // EU GDPR wording.
            val text = if (DeviceUtil.useRegionalTerms()) {
                LegalStuffContentUtil.getPNDescriptionForTurkey(requireContext(), "PP")
            } else {
                LegalStuffContentUtil.getPNDescriptionForEuGdpr(requireContext(), "PP")
            }
            this.text = text
            // Links are applied to the same text just assigned, and each link callback hands its
            // TermsType to openTerms.
            with(WelcomeUtil) { setLink(text) { type -> openTerms(type) } }
        }

        with(customView.findViewById<TextView>(R.id.tnc_description)) {
            val text = LegalStuffContentUtil.getTNCDescription(requireContext(), "TNC", "PP")
            this.text = text
            with(WelcomeUtil) { setLink(text) { type -> openTerms(type) } }
        }
        mainLogger.logDialogShown("TNC_PN")
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(customView)
            .setPositiveButton(R.string.button_continue) { _, _ ->
                viewModel.setTncAndPpAcceptance(1)
                mainLogger.logAgreementClicked("TNC_PN")
                agreed = true
            }
            .setCancelable(false)
            .setOnKeyListener { dialog: DialogInterface, keyCode: Int, _: KeyEvent ->
                // Back leaves the whole activity since the agreement is required
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                    activity?.finish()
                }
                // Returning true consumes every key event, not only Back.
                true
            }
            .create()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (agreed) {
            // Sent after super.onDestroy and only when Continue was pressed, carrying step 1 under
            // this request key.
            setFragmentResult("startpopupstepfinished", bundleOf("step" to 1))
        }
    }

    private fun openTerms(type: TermsType) {
        // runCatching discards any navigation failure, so a link tap that cannot navigate is
        // ignored instead of thrown.
        runCatching {
            findNavController()
                .navigate(ActionWelcomeToTerms(type, null))
        }
    }
}
