/*
 * Shows a non-cancelable consent banner dialog whose texts come from BannerData and whose buttons
 * either open TcfFragmentWrappingActivity for vendor or purpose details, or record a banner
 * consent action. On creation it registers an activity-result launcher and, on a fresh start or a
 * language change, copies three CMP preference strings into BackUpPrefs; requestConsentAction
 * later reads those copies to build the two view models it hands to TcfInteractionHandler. Every
 * exit path clears BackUpPrefs and dismisses: the back key sends onReset, a close result from the
 * activity sends nothing, and the accept and continue buttons send onShow while their completion
 * sends onHide. A configuration change swaps this fragment for a fresh instance marked as restored
 * unless a close was already requested.
 */
package com.samsung.android.mas.internal.cmpui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.window.OnBackInvokedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.samsung.android.mas.R
import com.samsung.android.mas.databinding.TcfBannerLayoutBinding
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences
import com.samsung.android.mas.internal.ui.AdUiStyler

/**
 * Implements ActivityResultCallback so that consentLauncher delivers the activity result straight
 * to onActivityResult on this fragment.
 */
class CmpBannerDialogFragment : GcfBannerFragment(), ActivityResultCallback<ActivityResult>, LanguageSync {
    private lateinit var binding: TcfBannerLayoutBinding
    private var viewData: BannerData? = null
    private lateinit var appContext: Context
    private var consentLauncher: ActivityResultLauncher<Intent>? = null
    private var backCallback: OnBackInvokedCallback? = null
    /**
     * Set only from the activity result; once true, a later configuration change no longer
     * rebuilds the banner.
     */
    private var closeRequested = false
    /**
     * True on a fresh create, or on a restored one whose language changed; it gates the backup
     * copy in restoreState.
     */
    private var shouldShowDialog = false
    /**
     * Can be set to true either by newInstance before the fragment is shown or by a saved state in
     * onCreate.
     */
    private var fromRestore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = requireContext()
        viewData = BannerData(appContext)
        // Registration has to happen here in onCreate, because AndroidX rejects
        // registerForActivityResult once the fragment has started.
        consentLauncher =
            registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this)
        // A saved state can only force fromRestore to true; it never resets a true value that
        // newInstance set.
        if (savedInstanceState != null) {
            fromRestore = true
        }
        // A restored banner only refreshes its backup data when the superclass asks for it.
        shouldShowDialog = !fromRestore || isLanguageChanged(appContext)
        // Example: a fresh create gives fromRestore false, so shouldShowDialog is true and the
        // backups are written; a restore in the same language gives false and leaves the old
        // backups in place.
        restoreState()
    }

    fun restoreState() {
        if (shouldShowDialog) {
            saveUiData()
            backUpLanguage(appContext)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting defers the fragment swap until this configuration dispatch has returned.
        Handler().post { showConsentIfNeeded() }
    }

    override fun onActivityResult(result: ActivityResult) {
        onTcfResult(result)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding has to exist before show2, which writes every text into it, and before
        // createDialog, which uses its root.
        binding = TcfBannerLayoutBinding.inflate(layoutInflater)
        AdUiStyler.applyBlurEffect(binding.root)
        show2()
        return createDialog(appContext, binding.root)
    }

    /**
     * Rebuilds BannerData on each call. An optional section is only ever made visible when its
     * text is non-empty and is never hidden here, so an empty header leaves the title at its
     * layout visibility. The vendors link and both buttons are always filled.
     */
    override fun show2() {
        viewData = BannerData(appContext)
        val cwaHtml: String = getPurposesLinkText()
        if (cwaHtml.isNotEmpty()) {
            binding.cwaButtonContainer.visibility = View.VISIBLE
            binding.cwaButton.text = Html.fromHtml("<u>$cwaHtml</u>")
            binding.cwaButton.setOnClickListener { onShowPurposesClicked(it) }
        }
        val title: String = getHeaderText()
        binding.title.apply {
            if (title.isNotEmpty()) {
                visibility = View.VISIBLE
                text = title
            }
        }
        val description: String = getSubtitle()
        binding.description.apply {
            if (description.isNotEmpty()) {
                visibility = View.VISIBLE
                text = Html.fromHtml(description)
            }
        }
        val dpuTitle: String = getPartnersText()
        binding.dpdTitle.apply {
            if (dpuTitle.isNotEmpty()) {
                visibility = View.VISIBLE
                text = Html.fromHtml(dpuTitle)
            }
        }
        val dpuDescription: String = getLegalText()
        binding.dpdDescription.apply {
            if (dpuDescription.isNotEmpty()) {
                visibility = View.VISIBLE
                text = Html.fromHtml(dpuDescription)
            }
        }
        val additionalDescription: String = getNoticeText()
        binding.additionalDescription.apply {
            if (additionalDescription.isNotEmpty()) {
                visibility = View.VISIBLE
                text = Html.fromHtml(additionalDescription)
            }
        }
        binding.vendorsListLink.apply {
            text = Html.fromHtml(getVendorsLinkText())
            setOnClickListener { onVendorsListClicked(it) }
        }
        binding.acceptAllButton.apply {
            text = getAcceptButtonText()
            setOnClickListener { onAcceptAllClicked(it) }
        }
        binding.showPurposesButton.apply {
            text = getRejectButtonText()
            setOnClickListener { onContinueWithoutAccepting(it) }
        }
    }

    override fun onDestroyView() {
        // This must run before super.onDestroyView, because DialogFragment drops its dialog there
        // and requireDialog would then throw.
        unregisterBackCallback(requireDialog())
        super.onDestroyView()
    }

    fun onTcfResult(activityResult: ActivityResult) {
        // -1 is Activity.RESULT_OK. Only an OK result whose extra actionTcfBannerClose is true
        // closes the banner; any other result leaves it open.
        if (activityResult.resultCode == -1) {
            val data: Intent? = activityResult.data
            if (data != null) {
                closeRequested = data.getBooleanExtra("actionTcfBannerClose", false)
                if (closeRequested) {
                    clearConsentData()
                    dismiss()
                }
            }
        }
    }

    private fun openTcfActivity(str: String) {
        // The activity gets the same callbacks through a static setter before launch.
        // consentLauncher is non-null only after onCreate.
        TcfFragmentWrappingActivity.setListener(listener)
        val intent = Intent(activity, TcfFragmentWrappingActivity::class.java)
        intent.putExtra("targetFragment", str)
        intent.putExtra("fromBanner", true)
        consentLauncher!!.launch(intent)
    }

    /**
     * Copies three keys from CmpConfigPreferences into BackUpPrefs under the same names.
     * requestConsentAction therefore sees the snapshot taken when the banner was shown, except
     * vendorListUIData, which it reads live.
     */
    private fun saveUiData() {
        BackUpPrefs.putValue(
            requireContext(),
            "pcUIData",
            getCmpString("pcUIData")
        )
        BackUpPrefs.putValue(
            requireContext(),
            "googleVendors",
            getCmpString("googleVendors")
        )
        BackUpPrefs.putValue(
            requireContext(),
            "iab2V2Vendors",
            getCmpString("iab2V2Vendors")
        )
    }

    private fun getPreferenceString(str: String): String {
        return BackUpPrefs.getValue(requireContext(), str)
    }

    private fun clearConsentData() {
        // Wipes every BackUpPrefs entry, so nothing may read the snapshot after this point.
        BackUpPrefs.clearAll(requireContext())
    }

    private fun onVendorsListClicked(view: View) {
        openTcfActivity("vendorsList")
    }

    private fun onShowPurposesClicked(view: View) {
        openTcfActivity("showPurposes")
    }

    private fun getHeaderText(): String {
        // Each text getter relies on viewData, which onCreate sets and show2 replaces.
        return viewData!!.bannerData.getTitleText()
    }

    private fun getSubtitle(): String {
        return viewData!!.bannerData.getDescriptionText()
    }

    private fun getPartnersText(): String {
        return viewData!!.bannerData.getDpdTitleText()
    }

    private fun getLegalText(): String {
        return viewData!!.bannerData.getDpdDescriptionText()
    }

    private fun getNoticeText(): String {
        return viewData!!.bannerData.getAdditionalDescriptionText()
    }

    private fun getAcceptButtonText(): String {
        return viewData!!.bannerData.getAcceptAllButtonText()
    }

    private fun getRejectButtonText(): String {
        return viewData!!.bannerData.getContinueWithoutAcceptText()
    }

    private fun getVendorsLinkText(): String {
        // The <u> wrapper makes Html.fromHtml in show2 render the link underlined, just as the
        // purposes link is wrapped there.
        return "<u>" + viewData!!.bannerData.getVendorListLinkButtonText() + "</u>"
    }

    private fun getPurposesLinkText(): String {
        return viewData!!.bannerData.getShowPCButtonText()
    }

    private fun getCmpString(str: String): String {
        return CmpConfigPreferences.getPreference(requireContext(), str)
    }

    /**
     * ViewModelProvider returns an instance already stored under the same key. The factory
     * arguments therefore take effect only the first time in this fragment's viewModelStore; later
     * calls reuse those view models. The action string and the clearListener completion then go to
     * TcfInteractionHandler.
     */
    private fun requestConsentAction(str: String) {
        // View models are looked up by their qualified class name, as ViewModelProvider does.
        val consentFactory = ConsentViewModelFactory(getPreferenceString("pcUIData"))
        val consentProvider = androidx.lifecycle.ViewModelProvider(
            viewModelStore,
            consentFactory,
            defaultViewModelCreationExtras
        )
        val consentClass = ConsentViewModel::class
        val consentClassName = consentClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val consentViewModel = consentProvider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$consentClassName",
            consentClass
        ) as ConsentViewModel
        val vendorListFactory = DetailViewModelFactory(
            getCmpString("vendorListUIData"),
            getPreferenceString("googleVendors"),
            getPreferenceString("iab2V2Vendors")
        )
        val vendorListProvider = androidx.lifecycle.ViewModelProvider(
            viewModelStore,
            vendorListFactory,
            defaultViewModelCreationExtras
        )
        val vendorListClass = ConsentUiText::class
        val vendorListClassName = vendorListClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val vendorListViewModel = vendorListProvider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$vendorListClassName",
            vendorListClass
        ) as ConsentUiText
        val tcfInteractionHandler = TcfInteractionHandler(consentViewModel, vendorListViewModel)
        tcfInteractionHandler.handleConsentAction(
            requireContext().applicationContext, str,
            { clearListener() }, true
        )
    }

    private fun createDialog(context: Context, view: View): AlertDialog {
        // setCancelable(false) stops the dialog from cancelling on back or outside touch, so the
        // key listener and back callback decide how back is handled.
        val alertDialog = AlertDialog.Builder(context, R.style.ConsentAlertDialogStyle)
            .setOnKeyListener { di, keyCode, event -> onDialogKey(di, keyCode, event) }
            .setView(view)
            .setCancelable(false)
            .create()
        registerBackCallback(alertDialog)
        return alertDialog
    }

    private fun onDialogKey(
        dialogInterface: DialogInterface,
        keyCode: Int,
        keyEvent: KeyEvent
    ): Boolean {
        // Example: BACK with ACTION_DOWN returns false and does nothing; BACK with ACTION_UP
        // dismisses and returns true to consume it.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.action != KeyEvent.ACTION_UP) {
            return false
        }
        dismissWithCallback()
        return true
    }

    /**
     * Notifies onReset at most once. The listener is nulled so a later back event or
     * completion cannot reach it again.
     */
    private fun dismissWithCallback() {
        clearConsentData()
        dismiss()
        val actionCallbacks: ActionCallbacks? = listener
        if (actionCallbacks != null) {
            actionCallbacks.onReset()
            listener = null
        }
    }

    /**
     * The listener is not cleared here. The completion passed to handleConsentAction calls
     * clearListener, which sends onHide and then drops it.
     */
    fun completeAndDismiss() {
        clearConsentData()
        dismiss()
        val actionCallbacks: ActionCallbacks? = listener
        if (actionCallbacks != null) {
            actionCallbacks.onShow()
        }
    }

    private fun registerBackCallback(dialog: Dialog) {
        // SDK_INT > 35 means API 36 and above. On lower levels only the key listener handles back.
        // Priority 0 is OnBackInvokedDispatcher.PRIORITY_DEFAULT.
        if (Build.VERSION.SDK_INT > 35) {
            backCallback = OnBackInvokedCallback { dismissWithCallback() }
            dialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                0,
                backCallback!!
            )
        }
    }

    fun unregisterBackCallback(dialog: Dialog) {
        // backCallback is assigned only when registration happened, so the null check skips lower
        // API levels.
        if (Build.VERSION.SDK_INT > 35 && backCallback != null) {
            dialog.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(backCallback!!)
        }
    }

    private fun onAcceptAllClicked(view: View) {
        // requestConsentAction must run first because it reads BackUpPrefs, which
        // completeAndDismiss clears.
        requestConsentAction("BANNER_ALLOW_ALL")
        completeAndDismiss()
    }

    private fun onContinueWithoutAccepting(view: View) {
        requestConsentAction("BANNER_CONTINUE_WITHOUT_ACCEPTING")
        completeAndDismiss()
    }

    private fun showDialogFragment() {
        // The variable named childFragmentManager holds the parent manager, the one that shows
        // this dialog.
        val childFragmentManager: FragmentManager = getParentFragmentManager()
        dismissAllowingStateLoss()
        // Running pending transactions completes the removal before the new instance is added
        // under the same tag.
        childFragmentManager.executePendingTransactions()
        // The replacement keeps the same listener and has restored set, so its onCreate refreshes
        // the backups only if the language changed.
        newInstance(listener, true)
            .show(childFragmentManager, "TcfBannerDialogFragment")
    }

    private fun clearListener() {
        // Sends onHide at most once, because the listener is nulled straight after.
        val actionCallbacks: ActionCallbacks? = listener
        if (actionCallbacks != null) {
            actionCallbacks.onHide()
            listener = null
        }
    }

    private fun showConsentIfNeeded() {
        // After a close result the banner stays dismissed and is not rebuilt.
        if (!closeRequested) {
            showDialogFragment()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            actionCallbacks: ActionCallbacks?,
            restored: Boolean
        ): CmpBannerDialogFragment {
            // Same as createInstance, but it also marks the fragment as restored before it is
            // shown.
            val consentBannerFragment: CmpBannerDialogFragment = createInstance(actionCallbacks)
            consentBannerFragment.fromRestore = restored
            return consentBannerFragment
        }

        @JvmStatic
        fun createInstance(actionCallbacks: ActionCallbacks?): CmpBannerDialogFragment {
            val consentBannerFragment = CmpBannerDialogFragment()
            consentBannerFragment.listener = actionCallbacks
            // Setting isCancelable false on the fragment as well keeps DialogFragment from
            // re-enabling cancel on the dialog it creates.
            consentBannerFragment.isCancelable = false
            return consentBannerFragment
        }
    }
}
