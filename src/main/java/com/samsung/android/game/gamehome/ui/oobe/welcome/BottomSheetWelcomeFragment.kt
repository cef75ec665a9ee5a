/*
 * Shows a welcome bottom sheet that cannot be dismissed casually, and routes its checkbox state,
 * continue action and closing through a WelcomeViewModel shared with the host activity.
 * onCreateView inflates the layout, locks the dialog, wires the controls, fills the legal texts
 * and schedules the peek height. onResume sizes the window width. Continuing logs the choice,
 * starts follow-up work and cancels the dialog, and that cancellation asks the view model to
 * finish the activity.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.doOnPreDraw
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.oobe.legalstuffcontent.LegalStuffContentUtil
import com.samsung.android.game.gamehome.utility.CscUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.WindowUtil

import kotlin.math.max

class BottomSheetWelcomeFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BottomSheetWelcomeFragment {
            return BottomSheetWelcomeFragment()
        }
    }

    /**
     * Scoped to the activity, so the checkbox state and finish event outlive this fragment.
     */
    private val viewModel: WelcomeViewModel by sharedViewModel()
    internal lateinit var rootView: View
    private lateinit var appHiddenCheckBox: CheckBox

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned first because every init step below looks up its views through rootView.
        rootView = getRootView(inflater, container)
        initDialog()
        initCheckBox()
        initContinueButton()
        setGdprDescription()
        setTncDescription()
        setPeekHeight()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, when the dialog window exists, so the width is recomputed every
        // time.
        setLandscapeDialogWidth()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reached through dialog?.cancel() in the continue handler, so continuing also fires the
        // finish-activity event.
        viewModel.notifyFinishActivityEvent()
    }

    private fun initDialog() {
        dialog?.apply {
            // Back key closes the whole activity; every key event is consumed
            setOnKeyListener { _, _, event ->
                if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    activity?.finish()
                }
                // Returning true for every key keeps the dialog from handling any key itself.
                true
            }
            // With both turned off, the sheet closes only through the continue button or the back
            // key.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    private fun setLandscapeDialogWidth() {
        dialog?.window?.apply {
            val context = requireContext()
            val layoutParams = this.attributes
            val screenWidth = WindowUtil.getAppUsableScreenWidth(context)
            // Screens at or above the threshold get the fixed sheet width. Narrower screens use
            // their full usable width.
            layoutParams.width = if (screenWidth >= ResourceUtil.getDimension(context, R.dimen.welcome_bottom_sheet_width_threshold)) {
                ResourceUtil.getDimension(context, R.dimen.welcome_bottom_sheet_width)
            } else {
                screenWidth
            }
            attributes = layoutParams
        }
    }

    private fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    private fun setPeekHeight() {
        val view = rootView.findViewById<View>(R.id.bottom_sheet_welcome_container)
        // Waits until the container has been measured, so view.height holds the real height and
        // not 0.
        view.doOnPreDraw {
            val dialogHeight = view.height
            val peekHeight = ResourceUtil.getDimension(rootView, R.dimen.welcome_bottom_sheet_peek_height)
            // The larger value wins. For example, a 600px container with a 400px minimum peeks at
            // 600px.
            bottomSheetBehavior?.peekHeight = max(peekHeight, dialogHeight)
        }
    }

    /**
     * Null when the dialog is missing or is not a BottomSheetDialog, and then the peek assignment
     * is skipped.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?
        get() = (dialog as? BottomSheetDialog)?.behavior

    private fun initCheckBox() {
        appHiddenCheckBox = rootView.findViewById<CheckBox>(R.id.welcome_checkbox).apply {
            // Restored from the shared view model, so a recreated fragment shows the last choice.
            isChecked = viewModel.isCheckBoxChecked()
            setOnCheckedChangeListener { _, isChecked -> viewModel.setCheckBoxChecked(isChecked) }
        }

        // Tapping anywhere in the container toggles the box, and the listener above stores the new
        // value.
        rootView.findViewById<View>(R.id.bottom_container).setOnClickListener {
            appHiddenCheckBox.toggle()
        }
    }

    private fun initContinueButton() {
        rootView.findViewById<View>(R.id.continue_button).setOnClickListener {
            val checked = appHiddenCheckBox.isChecked
            viewModel.sendLoggingAfterAgree(checked, WelcomeType.NONE)
            viewModel.goToStartActivityAfterFinishingTasks(checked)
            dialog?.cancel()
        }
    }

    private fun setGdprDescription() {
        // Returns early when the fragment is detached. The text then keeps its layout visibility.
        val context = context ?: return
        rootView.findViewById<TextView>(R.id.gdpr_description).let { gdprDesc ->
            if (CscUtil.isGdprOrLgpd(context)) {
                gdprDesc.visibility = View.VISIBLE
                val pnDesc = LegalStuffContentUtil.getPNDescriptionForEuGdpr(context, "PP")
                WelcomeUtil.setLinkToTextView(context, gdprDesc, pnDesc)
            }
        }
    }

    private fun setTncDescription() {
        val context = context ?: return
        rootView.findViewById<TextView>(R.id.tnc_description).apply {
            val tncDescription = LegalStuffContentUtil.getTNCDescription(context, "TNC", "PP")
            WelcomeUtil.setLinkToTextView(context, this, tncDescription)
        }
    }
}
