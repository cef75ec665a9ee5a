/*
 * Hosts a full-screen HTML interstitial ad in an MRAID web view, with an InterstitialViewModel
 * holding the ad state and decisions. onCreate fixes the required order of setup. First the view
 * model is fetched and the placement from the intent is validated. Then the bridge, event
 * observer, ad view listeners and close dialog are wired, and the HTML is loaded. After that, web
 * content reaches the activity through MraidCallbacks, page loading through MraidWebClient, and ad
 * view events through HtmlAdListener. Each of these mostly forwards to the view model, and the
 * activity only acts on the FINISH and SHOW_DIALOG events the view model emits.
 */
package com.samsung.android.mas.internal.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.google.firebase.messaging.r_2
import com.samsung.android.mas.databinding.HtmlAdActivityBinding
import com.samsung.android.mas.internal.mraid.MraidBridge
import com.samsung.android.mas.internal.mraid.MraidBridge2
import com.samsung.android.mas.internal.mraid.MraidListener
import com.samsung.android.mas.internal.mraid.MraidWebView
import com.samsung.android.mas.internal.mraid.MraidWebViewClient
import com.samsung.android.mas.internal.mraid.ResizeParams
import com.samsung.android.mas.internal.ui.viewmodel.InterstitialViewModel
import com.samsung.android.mas.internal.ui.viewmodel.ViewModelEvent
import com.samsung.android.mas.internal.utils.view.ViewVisibilityUtils
import com.samsung.android.mas.utils.MasLogger

open class InterstitialHtmlAdActivity : ComponentActivity() {

    private lateinit var binding: HtmlAdActivityBinding
    private var webView: MraidWebView? = null
    /**
     * Holds the orientation requested at creation, so setOrientationProperty("none") with changes
     * allowed can restore it.
     */
    private var savedOrientation = Configuration.ORIENTATION_UNDEFINED

    /**
     * Set only after the placement check passes in onCreate.
     */
    private var dialog: AlertDialog? = null

    protected lateinit var viewModel: InterstitialViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HtmlAdActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        savedOrientation = requestedOrientation

        // The web view is created before the view model, because the bridge built below wraps it.
        val localWebView = MraidWebView(this)
        webView = localWebView
        localWebView.setWebViewClient(MraidWebClient())

        val provider = r_2(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = InterstitialViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key uses the androidx default-key prefix plus the class name, so the same view model
        // instance is returned when the activity is recreated.
        viewModel = provider.g("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as InterstitialViewModel

        val placementId = intent.getStringExtra("placementId")
        // A missing extra reaches validation as null. An invalid placement finishes before the
        // bridge, listeners and dialog are set up.
        if (!validatePlacement(placementId)) {
            finish()
            return
        }
        setPlacementId(placementId)

        viewModel.bridge = MraidBridge(localWebView, MraidBridge2(), true)
        viewModel.events.observe(this) { event -> handleViewModelEvent(event) }

        binding.adView.setAd(viewModel.ad)
        binding.adView.setViewEventListener(HtmlAdListener())
        localWebView.setMraidListener(MraidCallbacks())
        binding.adView.setMraidView(localWebView)

        // The dialog's show and dismiss listeners pause and resume the ad while it is visible.
        dialog = CloseConfirmDialog.createCloseDialog(this, viewModel::onCloseDialogClick)
        dialog!!.setOnDismissListener { onDialogDismissed(it) }
        dialog!!.setOnShowListener { onDialogShown(it) }

        val url = viewModel.currentPlacementId()
        // A null result leaves the web view empty.
        if (url != null) {
            localWebView.loadMraidHtml(url)
        }

        ViewVisibilityUtils.applyImmersive(window.decorView)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        webView!!.setOnViewChanged { resetState() }
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        viewModel.bridge.onVisibilityChanged(true)
    }

    override fun onPause() {
        // Visibility is reported before super.onPause.
        viewModel.bridge.onVisibilityChanged(false)
        super.onPause()
    }

    override fun onDestroy() {
        // Teardown order: the view model is told first, views are detached, a showing dialog is
        // dismissed so its window is not left attached, the web view is destroyed and cleared, and
        // the view model is released last.
        viewModel.onHostDestroy()
        binding.adView.removeAllViews()
        val activeDialog = dialog
        if (activeDialog != null && activeDialog.isShowing) {
            activeDialog.dismiss()
        }
        val localWebView = webView
        if (localWebView != null) {
            localWebView.destroy()
            webView = null
        }
        viewModel.release()
        super.onDestroy()
    }

    private fun handleViewModelEvent(vmEvent: ViewModelEvent) {
        // Payloads other than FINISH or SHOW_DIALOG are ignored. A non-Int payload makes the cast
        // throw.
        val eventType = vmEvent.payload as Int?
        when (eventType) {
            InterstitialViewModel.FINISH -> finish()
            InterstitialViewModel.SHOW_DIALOG -> dialog!!.show()
        }
    }

    private fun onDialogShown(di: DialogInterface) {
        binding.adView.pauseAd()
    }

    private fun onDialogDismissed(di: DialogInterface) {
        binding.adView.resumeAd()
    }

    private fun onContentLoaded() {
        viewModel.onContentLoaded()
    }

    private fun failWithError(message: String) {
        MasLogger.logError("InterstitialHtmlAdActivity", message)
        viewModel.onError()
        finish()
    }

    fun validatePlacement(placementId: String?): Boolean {
        return viewModel.validatePlacement(placementId)
    }

    fun setPlacementId(placementId: String?) {
        viewModel.setPlacementId(placementId)
    }

    private fun applyOrientation(orientation: String) {
        // Only "portrait" and "landscape" change the orientation; any other value leaves it as it
        // is.
        if ("portrait" == orientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if ("landscape" == orientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun resetState() {
        viewModel.resetState()
    }

    /**
     * Every call ends with fireNativeCallFinished. close, unload, open and setOrientationProperty
     * switch to the UI thread first. The unsupported features only post a log script back to the
     * page, on the calling thread.
     */
    inner class MraidCallbacks : MraidListener {
        override fun close() {
            runOnUiThread {
                viewModel.onMraidClose()
                viewModel.bridge.fireNativeCallFinished()
            }
        }

        override fun storePicture(data: String?) {
            viewModel.bridge.postScript("log(\"storePicture: not supported\");")
            viewModel.bridge.fireNativeCallFinished()
        }

        override fun createCalendarEvent(data: String?) {
            viewModel.bridge.postScript("log(\"createCalendarEvent: not supported\");")
            viewModel.bridge.fireNativeCallFinished()
        }

        override fun expand(size: String?) {
            // Not supported
            viewModel.bridge.postScript("log(\"expand: not supported\");")
            viewModel.bridge.fireNativeCallFinished()
        }

        override fun unload() {
            runOnUiThread {
                // Unlike close, the native call is marked finished before the view model is told.
                viewModel.bridge.fireNativeCallFinished()
                viewModel.onUnloaded()
            }
        }

        override fun open(data: String?) {
            runOnUiThread {
                viewModel.onExternalLinkClick(data)
                viewModel.bridge.fireNativeCallFinished()
            }
        }

        override fun resize(params: ResizeParams) {
            // Not supported
            viewModel.bridge.postScript("log(\"resize: not supported\");")
            viewModel.bridge.fireNativeCallFinished()
        }

        override fun setOrientationProperty(allowOrientationChange: Boolean, forceOrientation: String) {
            runOnUiThread {
                // With "none", the creation-time orientation is restored when changes are allowed;
                // otherwise the current orientation is locked.
                if ("none" == forceOrientation) {
                    val target = if (allowOrientationChange)
                        savedOrientation
                    else
                        ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    setRequestedOrientation(target)
                } else {
                    applyOrientation(forceOrientation)
                }
                viewModel.bridge.fireNativeCallFinished()
            }
        }

        override fun playVideo(path: String?) {
            // Not supported
            viewModel.bridge.postScript("log(\"playVideo: not supported\");")
            viewModel.bridge.fireNativeCallFinished()
        }

        /**
         * Supplies the bridge script without finishing a native call.
         */
        override fun getScript(): String {
            return viewModel.bridge.getMraidScript()
        }
    }

    private inner class MraidWebClient : MraidWebViewClient() {
        override fun handlePageFinished() {
            // onContentLoaded is deferred to the web view's view-changed callback rather than
            // called at page finish.
            webView!!.setOnViewChanged { onContentLoaded() }
            viewModel.onPageFinished()
            viewModel.bridge.fireNativeCallFinished()
        }

        override fun handleRenderFail(errorString: String) {
            // A render failure is logged, reported to the view model, and closes the activity.
            failWithError(errorString)
        }
    }

    /**
     * Forwards each ad view event to the view model unchanged.
     */
    inner class HtmlAdListener : HTMLAdView.ViewEventListener {
        override fun onViewabilityChanged(isViewable: Boolean) {
            viewModel.onViewabilityChanged(isViewable)
        }

        override fun onCloseClicked() {
            viewModel.onCloseClicked()
        }

        override fun onShortTimerFinished() {
            viewModel.onShortTimerFinished()
        }

        override fun onTimerFinished() {
            viewModel.onTimerFinished()
        }
    }
}
