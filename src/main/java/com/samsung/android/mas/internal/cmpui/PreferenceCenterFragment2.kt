/*
 * Shows a full-screen dialog where the user reviews two ad-consent switches, personalized ads and
 * third-party use, and stores the result on leaving. onCreate gets the activity-scoped CmpHost and
 * builds a ConsentUiModel. onCreateView fills the texts, links and user id, and binds each switch
 * to the stored consent. When RegionChecker.isKoreanRegion() holds, a second row with its own
 * switch and links is shown. The system back callbacks and the app bar's back listener each call
 * saveAndDismiss, which writes changed consent, dismisses the dialog and then calls the listener
 * kept in CmpHost.config.
 */
package com.samsung.android.mas.internal.cmpui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.BidiFormatter
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.mas.R
import com.samsung.android.mas.internal.cmp.CmpPreferences
import com.samsung.android.mas.internal.configuration.AdConfigLoader
import com.samsung.android.mas.internal.ui.ExpandableAppBarView
import com.samsung.android.mas.internal.ui.AdUiStyler
import com.samsung.android.mas.internal.utils.AdLinkManager
import com.samsung.android.mas.internal.utils.view.ViewStateDescriptions
import com.samsung.android.mas.internal.utils.view.ViewUtils

/**
 * A DialogFragment that implements the Privacy Preferences UI.
 */
class PreferenceCenterFragment2 : DialogFragment() {
    /**
     * Set in newInstance and again in onCreate, both from ViewModelProvider on the activity, so
     * both get the same CmpHost for the same activity and the config written in newInstance is
     * what saveAndDismiss reads.
     */
    private var viewModel: CmpHost? = null
    /**
     * Created in onCreate; every settings!! below assumes onCreate has already run.
     */
    private var settings: ConsentUiModel? = null

    /**
     * Enabled from construction. registerBackHandler adds it with the fragment as LifecycleOwner,
     * so the dispatcher takes care of its lifetime and no manual removal is needed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            saveAndDismiss()
        }
    }

    private var backCallback: OnBackInvokedCallback? = null

    /**
     * Where isAboveApi35 holds, a callback is also registered on the dialog's
     * OnBackInvokedDispatcher. The instance is kept in backCallback so onDestroyView can
     * unregister that same object.
     */
    private fun registerBackCallback(dialog: Dialog) {
        if (ViewUtils.isAboveApi35(dialog.context)) {
            backCallback = OnBackInvokedCallback { saveAndDismiss() }
            dialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                backCallback!!
            )
        }
    }

    /**
     * The null check limits this to the case where registerBackCallback created a callback under
     * the same API test. backCallback is not cleared afterwards.
     */
    private fun unregisterBackCallback(dialog: Dialog) {
        if (ViewUtils.isAboveApi35(dialog.context) && backCallback != null) {
            dialog.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(backCallback!!)
        }
    }

    /**
     * Only a ComponentDialog has an onBackPressedDispatcher; for any other Dialog type this step
     * adds nothing.
     */
    private fun registerBackHandler(dialog: Dialog) {
        if (dialog is ComponentDialog) {
            dialog.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        }
    }

    private fun setupAppBar(view: View) {
        val appBar = view.findViewById<ExpandableAppBarView>(R.id.app_bar_layout)
        appBar.setExpandableAppBarHeight(requireActivity())
        appBar.setAppBarTitle(settings!!.pcData.getTitleText())
        // The app bar's back control saves and dismisses exactly like system back, so leaving by
        // either route keeps the switch changes.
        appBar.setOnBackPressedListener { v -> onConfirmClick(v) }
    }

    /**
     * This text and URL pair, used for the personalized row's link, reads bannerData, while the
     * other link getters read pcData.
     */
    private val pcPaLinkText: String
        get() = settings!!.bannerData.getPolicyLinkText()

    private val pcPaLinkUrl: String
        get() = settings!!.bannerData.getPolicyLinkUrl()

    private val privacyPolicyTitle: String
        get() = settings!!.pcData.getPolicyLinkText()

    private val thirdPartyLinkText: String
        get() = settings!!.pcData.getPolicyLinkText()

    private val thirdPartyLinkUrl: String
        get() = settings!!.pcData.getPolicyLinkUrl()

    /**
     * unicodeWrap isolates the id's text direction, so the id shows intact inside right-to-left
     * text around it.
     */
    private fun wrapInBidi(s: String): String {
        val f = BidiFormatter.getInstance()
        return f.unicodeWrap(s)
    }

    /**
     * The UI data is saved before updateConsent runs. Both calls take the application context, so
     * neither keeps the dialog's context.
     */
    fun sendEvent(context: Context, event: String) {
        val appContext = context.applicationContext
        settings!!.savePcUiData(appContext)
        settings!!.updateConsent(appContext, event, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity())[CmpHost::class.java]
        // A fresh model is built on each onCreate, so after recreation the switches start from the
        // stored consent, not from the last on-screen state.
        settings = ConsentUiModel(requireContext())

        // setStyle has to run before the dialog is built; onCreate comes before onCreateDialog in
        // the fragment lifecycle.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both back mechanisms are attached to the same dialog, and each one ends in
        // saveAndDismiss.
        registerBackCallback(dialog)
        registerBackHandler(dialog)
        return dialog
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, while requireDialog() still returns the dialog
        // that the callback was registered on.
        unregisterBackCallback(requireDialog())
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mas_gcf_preferences, container, false)

        // The pane title lets accessibility services announce the dialog's title when it appears.
        ViewCompat.setAccessibilityPaneTitle(view, settings!!.pcData.getTitleText())

        AdUiStyler.applyInsetsListener(view)
        setupAppBar(view)

        val scrollView: NestedScrollView = view.findViewById(R.id.scroll_view)
        scrollView.verticalScrollbarThumbDrawable = ResourcesCompat.getDrawable(
            getResources(), R.drawable.mas_scrollbar_pc, null
        )

        val pcDescription: TextView = view.findViewById(R.id.pc_description)
        pcDescription.text = Html.fromHtml(settings!!.pcData.getDescriptionText())

        val policyLink: TextView = view.findViewById(R.id.policy_link)
        setupPolicyLink(policyLink)

        val personalizedAdText: TextView = view.findViewById(R.id.personalized_ad_text)
        personalizedAdText.text = settings!!.personalizedGroup.getGroupName()

        val thirdPartyUseText: TextView = view.findViewById(R.id.third_party_use_text)
        thirdPartyUseText.text = settings!!.thirdPartyGroup.getGroupName()

        val userId: TextView = view.findViewById(R.id.user_id)
        val userIdString: String = CmpPreferences.getCmpUserId(context)
        // With an empty stored id, both the label and the value are hidden, so no empty field is
        // shown.
        if (!userIdString.isEmpty()) {
            userId.text = wrapInBidi(userIdString)
        } else {
            view.findViewById<TextView>(R.id.title_user_id).visibility = View.GONE
            userId.visibility = View.GONE
        }

        val personalizedAdSwitch: Switch = view.findViewById(R.id.personalized_ad_switch)
        val personalizedAdItem: ConstraintLayout = view.findViewById(
            R.id.personalized_ad_item
        )
        // Tapping anywhere on the row toggles the switch, and that fires the checked-change
        // listener set below.
        personalizedAdItem.setOnClickListener { v ->
            toggleSwitch(personalizedAdSwitch, v)
        }

        // The row reports the switch's class, checked state and the row text to accessibility
        // services, so it is announced as a single toggle.
        personalizedAdItem.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setChecked(personalizedAdSwitch.isChecked())
                info.className = personalizedAdSwitch.getAccessibilityClassName()
                info.contentDescription = personalizedAdText.getText()
            }
        })

        // The initial state is set before the listener is attached, so this assignment does not
        // run applyRowChecked.
        personalizedAdSwitch.isChecked = settings!!.personalizedGroup.isConsented()
        personalizedAdSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            applyRowChecked(
                personalizedAdItem,
                buttonView,
                isChecked
            )
        }

        // Outside this region the third-party row is not set up here, and savePreferences copies
        // the single switch into both groups.
        if (RegionChecker.isKoreanRegion()) {
            val thirdPartyUseSwitch: Switch = view.findViewById(R.id.third_party_use_switch)
            val thirdPartyUseItem: ConstraintLayout = view.findViewById(
                R.id.third_party_use_item
            )
            thirdPartyUseItem.setOnClickListener { v ->
                toggleSwitch(
                    thirdPartyUseSwitch,
                    v
                )
            }
            thirdPartyUseItem.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setChecked(thirdPartyUseSwitch.isChecked())
                    info.className = thirdPartyUseSwitch.getAccessibilityClassName()
                    info.contentDescription = thirdPartyUseText.getText()
                }
            })

            thirdPartyUseSwitch.isChecked = settings!!.thirdPartyGroup.isConsented()
            thirdPartyUseSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                applyRowChecked(
                    thirdPartyUseItem,
                    buttonView,
                    isChecked
                )
            }

            thirdPartyUseItem.visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.bar_between_ad_switch)
                .setVisibility(View.VISIBLE)

            // The personalized row uses a top-item background because the third-party row and a
            // divider bar now sit beneath it.
            personalizedAdItem.setBackgroundResource(R.drawable.ripple_setting_item_top_bg)
            personalizedAdText.setTextColor(
                requireContext().getColor(R.color.gcf_setting_kr_item_text_color)
            )
            removeBottomMargin(personalizedAdText)

            val pcPaLink: TextView = view.findViewById(R.id.pc_pa_link)
            pcPaLink.setVisibility(View.VISIBLE)
            setLinkText(pcPaLink, pcPaLinkText, pcPaLinkUrl)

            thirdPartyUseText.setTextColor(
                requireContext().getColor(R.color.gcf_setting_kr_item_text_color)
            )
            removeBottomMargin(thirdPartyUseText)

            val pcTpLink: TextView = view.findViewById(R.id.pc_tp_link)
            pcTpLink.setVisibility(View.VISIBLE)
            setLinkText(pcTpLink, thirdPartyLinkText, thirdPartyLinkUrl)
        }

        return view
    }

    private fun removeBottomMargin(layout: View) {
        // The cast throws if the view's layout params are not margin params. Assigning them back
        // at the end makes the change take effect.
        val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            0
        )
        layout.layoutParams = layoutParams
    }

    private fun setupPolicyLink(policyLink: TextView) {
        if (RegionChecker.isKoreanRegion()) {
            // In this region the link text is pcData's policy text and the second value is the
            // placement id from AdConfigLoader. Otherwise both values come from pcData.
            setLinkText(
                policyLink, privacyPolicyTitle, AdConfigLoader.getInstance()
                    .getPlacementId()
            )
        } else {
            setLinkText(
                policyLink, settings!!.pcData.getPolicyLinkText(), settings!!.pcData.getPolicyLinkUrl()
            )
        }
    }

    /**
     * If buildSingleLinkText returns null, the view keeps its current text. The movement method is
     * set in both cases, so spans in the text can be clicked.
     */
    private fun setLinkText(textView: TextView, firstText: String, secondText: String) {
        val linkBuilder = AdLinkManager(textView.getContext())
        val text: Spannable? = linkBuilder.buildSingleLinkText(
            firstText,
            secondText,
            textView.getContext().getColor(R.color.gcf_popup_link_color)
        )
        if (text != null) {
            textView.text = text
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun applyRowChecked(
        rowView: ConstraintLayout,
        button: CompoundButton, isChecked: Boolean
    ) {
        // The state description goes on the row, not the switch, matching the delegate that
        // presents the row as the switch.
        ViewStateDescriptions.applyStateDescription(rowView, isChecked)
    }

    private fun toggleSwitch(toggleSwitch: Switch, v: View) {
        toggleSwitch.toggle()
    }

    private fun onConfirmClick(v: View) {
        saveAndDismiss()
    }

    /**
     * savePreferences reads the switches through getDialog(), so it runs before dismiss. The
     * listener is called last and only when config is non-null.
     */
    private fun saveAndDismiss() {
        savePreferences()
        this.dismiss()

        val listener = viewModel!!.config
        if (listener != null) {
            listener.onDismiss()
        }
    }

    /**
     * Nothing is written, and no event is sent, when there is no dialog or no switch differs from
     * the stored consent. Example: stored personalized consent is true and the user turns the
     * switch off, so both groups are set false and the confirm event is sent. If the user turns it
     * back on before leaving, nothing is sent.
     */
    private fun savePreferences() {
        val dialog = getDialog()
        if (dialog == null) {
            return
        }

        // The switches are looked up on the dialog, because the fragment's view lives inside the
        // dialog's window.
        val personalizedAdSwitch: Switch = dialog.findViewById(R.id.personalized_ad_switch)

        if (RegionChecker.isKoreanRegion()) {
            val thirdPartyUseSwitch: Switch = dialog.findViewById(
                R.id.third_party_use_switch
            )

            // A change in either switch causes both groups to be written.
            if (personalizedAdSwitch.isChecked() == settings!!.personalizedGroup.isConsented() &&
                thirdPartyUseSwitch.isChecked() == settings!!.thirdPartyGroup.isConsented()
            ) {
                return
            }

            settings!!.personalizedGroup.setConsent(personalizedAdSwitch.isChecked())
            settings!!.thirdPartyGroup.setConsent(thirdPartyUseSwitch.isChecked())
        } else {
            if (personalizedAdSwitch.isChecked() == settings!!.personalizedGroup.isConsented()) {
                return
            }

            settings!!.personalizedGroup.setConsent(personalizedAdSwitch.isChecked())
            // Outside the region, thirdPartyGroup takes the personalized switch's value, because
            // there is no separate switch for it.
            settings!!.thirdPartyGroup.setConsent(personalizedAdSwitch.isChecked())
        }

        sendEvent(dialog.getContext(), "PREFERENCE_CENTER_CONFIRM")
    }

    override fun onStart() {
        super.onStart()

        val dialog = getDialog()
        if (dialog != null) {
            // The window animation and cutout mode are applied each time the fragment starts, once
            // a window exists.
            val window = dialog.getWindow()
            if (window != null) {
                window.setWindowAnimations(R.style.DialogAnimation)
                AdUiStyler.enableCutoutMode(window)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            activity: FragmentActivity,
            listener: OptionalListener?
        ): PreferenceCenterFragment2 {
            val fragment = PreferenceCenterFragment2()
            // The listener goes into the activity-scoped CmpHost rather than into fragment
            // arguments, so it lasts only as long as that view model does.
            fragment.viewModel = ViewModelProvider(activity)[CmpHost::class.java]
            fragment.viewModel!!.config = listener
            return fragment
        }
    }
}
