/*
 * Shows a non-cancelable alert dialog that asks the user to accept the TNC, the PP or both again,
 * depending on the navigation argument type (1, 2 or 3). The type picks the title, the message and
 * a log tag. Continue records acceptance through the view model, and the optional Close button
 * finishes the host activity. Once the dialog is shown, the term names in its message become links
 * to the terms screen. If either button ran, onDestroy posts a fragment result with the step type.
 */
package com.samsung.android.game.gamehome.app.oobe.reagreement

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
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
class ReAgreementDialogFragment : DialogFragment() {

    @Inject
    lateinit var mainLogger: MainLogger

    private val viewModel: ReAgreementDialogViewModel by viewModels()

    private val navArgs: ReAgreementArgs by navArgs()

    /**
     * Set in onCreateDialog and read again by linkTermsInMessage after the dialog shows. It stays
     * empty when the type is not 1 to 3.
     */
    private var message: String = ""

    /**
     * Only Close and Continue set this. The back key path leaves it false, so no step result is
     * posted then.
     */
    var agreementDone = false

    private fun onTermsClicked(type: TermsType) {
        navigateToTerms(type)
    }

    /**
     * The flag is set before finishing the activity so that onDestroy still reports the step.
     */
    private fun onCloseClicked(di: DialogInterface, i: Int) {
        agreementDone = true
        activity?.finish()
    }

    /**
     * AlertDialog buttons dismiss the dialog after this handler runs, which ends the fragment and
     * leads to onDestroy sending the result.
     */
    private fun onContinueClicked(logging: String, di: DialogInterface, i: Int) {
        viewModel.setTncAndPpAcceptance(navArgs.type)
        mainLogger.logAgreementClicked(logging)
        agreementDone = true
    }

    private fun onBackKeyPressed(
        di: DialogInterface,
        i: Int,
        event: KeyEvent
    ): Boolean {
        // Every key event is consumed by returning true. Only the back key dismisses the dialog
        // and closes the activity.
        if (i == KeyEvent.KEYCODE_BACK) {
            di.dismiss()
            activity?.finish()
        }
        return true
    }

    /**
     * The message TextView can only be found once the dialog is shown, so linking waits for this
     * listener.
     */
    private fun onDialogShown(dialog: AlertDialog, di: DialogInterface) {
        if (dialog.isShowing) {
            linkTermsInMessage()
        }
    }

    private fun linkTermsInMessage() {
        dialog?.let {
            // android.R.id.message is the AlertDialog's built-in message view, which holds the
            // text set by setMessage.
            val messageView = it.findViewById<TextView>(android.R.id.message)
            with(WelcomeUtil) {
                messageView.setLink(message) { type ->
                    onTermsClicked(type)
                }
            }
        }
    }

    private fun navigateToTerms(type: TermsType) {
        // Navigation failures, such as an action not valid from the current destination, are
        // swallowed so that tapping a link cannot crash.
        runCatching {
            findNavController().navigate(ActionWelcomeToTerms(type, null))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The default dialog from super is discarded and a custom AlertDialog is returned.
        // isCancelable stops outside touches from dismissing the fragment.
        super.onCreateDialog(savedInstanceState)
        isCancelable = false

        var title = ""
        var logging = ""
        // For example, type 2 gives the TNC-only title with the app name, a message built for
        // "TNC" and the log tag "TNC". Any other value leaves all three empty.
        when (navArgs.type) {
            1 -> {
                title = getString(R.string.welcome_legal_stuff_re_agreement_title_tnc_pn, getString(R.string.app_name))
                message = LegalStuffContentUtil.getTNCAndPNMessageForReAgreement(requireContext(), "TNC", "PP")
                logging = "TNC_PN"
            }
            2 -> {
                title = getString(R.string.welcome_legal_stuff_re_agreement_title_tnc, getString(R.string.app_name))
                message = LegalStuffContentUtil.getTNCMessageForReAgreement(requireContext(), "TNC")
                logging = "TNC"
            }
            3 -> {
                title = getString(R.string.welcome_legal_stuff_re_agreement_title_pn, getString(R.string.app_name))
                message = LegalStuffContentUtil.getPnMessageForReAgreement(requireContext(), "PP")
                logging = "PN"
            }
        }

        val builder = AlertDialog.Builder(requireContext())
        mainLogger.logDialogShown(logging)

        // Without this, the dialog offers only Continue.
        if (DeviceUtil.isCloseAppsAvailable()) {
            builder.setNegativeButton(R.string.button_close_apps) { di, i ->
                onCloseClicked(di, i)
            }
        }

        return builder.setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.button_continue) { di, i ->
                onContinueClicked(logging, di, i)
            }.setOnKeyListener { di, i, event ->
                onBackKeyPressed(di, i, event)
            }.create().apply {
                setOnShowListener { di ->
                    onDialogShown(this, di)
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // For example, after accepting with type 3, the listener receives key
        // "startpopupstepfinished" with "step" = 3.
        if (agreementDone) {
            setFragmentResult(
                "startpopupstepfinished", bundleOf(
                    "step" to navArgs.type
                )
            )
        }
    }
}
