/*
 * Presents the erase-personal-data screen: a description with a tappable privacy link and an erase
 * button that opens a confirmation dialog. The view model's isErasing flag records whether the
 * dialog is up. Because the view model outlives the view, onCreateView reopens the dialog on a
 * rebuilt view if the flag is still true. onDestroyView detaches the dismiss listener before
 * dismissing, so that flag survives. Confirming runs ErasePersonalDataClickListener, and errors
 * come back through errorLiveData to ErasePersonalDataErrorHandler.
 */
package com.samsung.android.game.gamehome.app.setting.personalData

import com.samsung.android.view.semSetAnchor
import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics.events.ErasePersonalDataEvents
import com.samsung.android.game.gamehome.databinding.SettingsErasePersonalDataFragmentBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.popup.applyHorizontalMargin
import androidx.navigation.fragment.NavHostFragment
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import com.samsung.android.game.gamehome.utility.WindowUtils
import app.util8.ClickThrottle
import app.util8.DeviceUtils2

/**
 * A user interface to delete personal data
 * */
@AndroidEntryPoint
class ErasePersonalDataFragment : HiltErasePersonalDataFragment() {
    private lateinit var binding: SettingsErasePersonalDataFragmentBinding

    @Inject
    lateinit var bigData: BigData

    /**
     * Every PrivacyLinkSpan this fragment creates shares this throttle, so rapid taps on the link
     * are throttled together.
     */
    val holder = ClickThrottle()

    /**
     * Kept so onDestroyView can dismiss a dialog that is still showing; showEraseDialog sets it.
     */
    private var eraseDialog: AlertDialog? = null

    val viewModel by viewModels<ErasePersonalDataViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsErasePersonalDataFragmentBinding.inflate(inflater, container, false)
        (activity as? AppCompatActivity)?.let {
            val title = getString(R.string.settings_erase_personal_data)
            binding.collapsingAppBar.title = title
            binding.collapsingToolbar.title = title
            it.setSupportActionBar(binding.collapsingToolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.collapsingToolbar.navigationIcon?.setTint(requireContext().getColor(R.color.basic_token_sys_on_surface_container_highest))
            setHasOptionsMenu(true)
            binding.appBar.setExpanded(false)
        }
        // The link span is placed by searching the formatted text for the address rather than by a
        // fixed position.
        val description = getString(R.string.settings_erase_personal_data_description_global, "", "")
        val replaceText =
            description.replace(
                "https://privacy-web.example",
                "https://privacy-web.example"
            )
        val link = SpannableString(replaceText)

        val linkeIndex = replaceText.indexOf("https://privacy-web.example")
        // 27 is the length of the searched address, so the span covers exactly that text; the
        // exclusive flags keep text inserted at either edge outside the span.
        link.setSpan(PrivacyLinkSpan(), linkeIndex, linkeIndex + 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.description.text = link
        binding.description.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops LinkMovementMethod from drawing a coloured box over the
        // link while it is pressed.
        binding.description.highlightColor = Color.TRANSPARENT

        applyHorizontalMargin(binding.container, false)
        if (viewModel.isErasing) {
            // Reopen the erase dialog once the button has been laid out
            val eraseButton = binding.eraseButton
            // Waiting for layout gives the button a position before the dialog anchors to it; the
            // listener removes itself on the first callback, so the dialog opens only once.
            eraseButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    eraseButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    showEraseDialog(this@ErasePersonalDataFragment, eraseButton)
                }
            })
        }
        binding.eraseButton.setOnClickListener {
            viewModel.isErasing = true
            showEraseDialog(this, it)
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            NavHostFragment.findNavController(this).navigateUp()
            bigData.logEventWithoutDetail(ErasePersonalDataEvents.navigateUp)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            WindowUtils.applyEdgeToEdge(it.window)
            if (it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
        // Logged on each resume, so returning from the privacy page or another app counts as
        // another page open.
        bigData.logEventWithoutDetail(ErasePersonalDataEvents.pageOpen)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
        // Observed with viewLifecycleOwner, so errors are delivered only while this view exists.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { ErasePersonalDataErrorHandler(this).invoke(it) }
    }

    override fun onDestroyView() {
        // Clearing the dismiss listener first keeps isErasing true when the view is torn down, so
        // the rebuilt view reopens the dialog.
        eraseDialog?.setOnDismissListener(null)
        eraseDialog?.dismiss()
        eraseDialog = null
        super.onDestroyView()
    }

    /** The privacy page link of the description: underlined in the primary colour; a tap opens it. */
    inner class PrivacyLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // The throttle stops a repeated tap from opening the page twice.
            if (!holder.isThrottled) {
                widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example")))
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = requireContext().getColor(R.color.basic_token_sys_primary_high)
            ds.isUnderlineText = true
        }
    }

    companion object {
        /**
         * While the dialog is up, isErasing is true. Cancel and any dismissal other than the
         * view being destroyed set it back to false, so the dialog is only reopened if it was
         * still open.
         */
        fun showEraseDialog(fragment: ErasePersonalDataFragment, view: View) {
            val dialog = AlertDialog.Builder(view.context)
                .setTitle(R.string.settings_erase_personal_data_dialog_title)
                .setMessage(
                    if (fragment.binding.root.context.packageManager?.hasSystemFeature("com.samsung.feature.device_category_tablet") == true)
                        R.string.settings_erase_personal_data_dialog_message_tablet
                    else
                        R.string.settings_erase_personal_data_dialog_message
                )
                .setNegativeButton(R.string.button_cancel) { _, _ -> fragment.viewModel.isErasing = false }
                .setPositiveButton(R.string.settings_erase, ErasePersonalDataClickListener(fragment))
                .setOnDismissListener { fragment.viewModel.isErasing = false }
                .create()

            // The dialog is anchored to the erase button only when the value from
            // getSemPlatformInt reaches this threshold; below it, the dialog shows without an
            // anchor.
            if (DeviceUtils2.getSemPlatformInt(view.context) >= 110500) {
                dialog.semSetAnchor(view)
            }

            // Stored before show so onDestroyView can dismiss it.
            fragment.eraseDialog = dialog
            dialog.show()

            val context = view.context
            // The positive button is recoloured after show, when the dialog's buttons exist; the
            // check skips this if the dialog did not come up.
            if (dialog.isShowing) {
                val colorResId = context.getColor(R.color.basic_dialog_delete_button_text_color)
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorResId)
            }

            // Set again after show so the flag reads true whether the dialog was opened by a tap
            // or reopened on a rebuilt view.
            fragment.viewModel.isErasing = true
        }

    }
}
