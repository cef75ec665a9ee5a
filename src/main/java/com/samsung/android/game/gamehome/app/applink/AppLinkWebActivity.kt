/*
 * Shows a full-screen WebView for the https link in the launching intent, keeps navigation on that
 * link's host, and exposes one AppLinkBridge under four JavaScript names. Dependency injection is
 * wired by hand. A context-available listener injects the fields once, the component manager is
 * created lazily under a lock, and setupBaseActivity runs the framework onCreate and restores
 * view-model extras before anything else. buildInitInfo gathers the account, feature and version
 * values the bridge sends as INIT. onDestroy detaches the interfaces, destroys the view and clears
 * webView before the framework teardown runs through clearViewModelExtras.
 */
package com.samsung.android.game.gamehome.app.applink

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.game.gamehome.account.model.SaChildUserStatus
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.util8.DeviceUtils2
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import javax.inject.Inject
import app.logging.Forest
import webview.BackCallback
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import app.init.InitInfo

class AppLinkWebActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Monitor that guards the one-time creation of componentManager.
     */
    val lock = Any()
    /**
     * Keeps field injection to a single run for this instance.
     */
    var injected = false

    /**
     * Volatile so the unlocked first read in componentManager() sees a fully constructed instance.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    var viewModelExtrasHolder: SavedStateHandleHolder? = null

    @Inject
    lateinit var featureProvider: FeatureProvider

    @Inject
    lateinit var samsungAccountSettingProvider: SamsungAccountSettingProvider

    var webView: WebView? = null

    init {
        // The listener fires from the framework onCreate, which setupBaseActivity calls first. The
        // @Inject fields are therefore set before onCreate's body runs or buildInitInfo reads
        // them.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as AppLinkWebActivity_GeneratedInjector)
                    .injectAppLinkWebActivity(this)
            }
        }
    }

    /**
     * Read once from the intent's data on first access. A missing data URI fails the https check
     * in onCreate.
     */
    val siteUrl: String by lazy {
        intent.dataString.orEmpty()
    }

    /**
     * The bridge keeps this activity and reads webView from it each time it replies.
     */
    val bridge = AppLinkBridge(this)

    /**
     * This is the only path by which onDestroy reaches the framework's onDestroy, which runs
     * before the holder is cleared. A null holder is skipped.
     */
    fun clearViewModelExtras() {
        super.onDestroy()
        if (viewModelExtrasHolder != null) {
            viewModelExtrasHolder!!.clear()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this, super.defaultViewModelProviderFactory
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because it calls the framework onCreate, which triggers injection.
        setupBaseActivity(savedInstanceState)

        if (!siteUrl.startsWith("https://")) {
            Forest.warn("[AppLink] invalid site: $siteUrl")
            finish()
            return
        }

        val view = WebView(this)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView = view
        setContentView(view)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackCallback(view, this))
        with(view.settings) {
            // Page script and the bridge need JavaScript, and DOM storage lets the page keep local
            // storage.
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        view.webViewClient = object : WebViewClient() {
            // Only https pages on the site's own host load inside the web view; a request without
            // a URL is refused.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url ?: return true
                val allowed = url.scheme == "https" && url.host == Uri.parse(siteUrl).host
                if (!allowed) Forest.warn("[AppLink] blocked navigation: $url")
                return !allowed
            }
        }
        // All four names point at the same object, so page script may use whichever bridge name it
        // looks for.
        view.addJavascriptInterface(bridge, "AndroidBridge")
        view.addJavascriptInterface(bridge, "GamingHubBridge")
        view.addJavascriptInterface(bridge, "GamingHubNativeBridge")
        view.addJavascriptInterface(bridge, "GamingHubNative")
        view.loadUrl(siteUrl)
    }

    /**
     * Called from the bridge's coroutine. featureProvider must be a FeatureProviderImpl, or the
     * cast throws. isAdult is true only when the latest status equals ADULT.
     */
    suspend fun buildInitInfo(): InitInfo {
        val childrenUser = samsungAccountSettingProvider.getChildrenUser()
        val isAdult = samsungAccountSettingProvider.getLatestSaChildUserStatus() == SaChildUserStatus.ADULT
        val stellaSupported = (featureProvider as FeatureProviderImpl).isPlayOnSupported(childrenUser)
        val oneUiVersion = DeviceUtils2.getPlatformSdkOffset().toString()
        val gamingHubVersion = AppInfoUtil.getVersionName(this, "com.samsung.android.game.gamehome")
        return InitInfo(
            isAdult = isAdult,
            isStellaSupported = stellaSupported,
            oneUiVersion = oneUiVersion,
            gamingHubVersion = gamingHubVersion
        )
    }

    override fun onDestroy() {
        // The interfaces are removed before the view is destroyed, so the page can no longer reach
        // the bridge.
        webView?.run {
            removeJavascriptInterface("AndroidBridge")
            removeJavascriptInterface("GamingHubBridge")
            removeJavascriptInterface("GamingHubNativeBridge")
            removeJavascriptInterface("GamingHubNative")
            stopLoading()
            destroy()
        }
        // Cleared so later bridge replies and the pause and resume calls do nothing.
        webView = null
        clearViewModelExtras()
    }

    override fun onPause() {
        // The view is paused before the framework pause and resumed after the framework resume, in
        // mirrored order.
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    // Lazily created with double-checked locking.
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Never null here, because the locked block assigns the field when it is unset.
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    fun setupBaseActivity(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is only fetched when the application is a generated component manager;
        // otherwise it stays null and clearViewModelExtras skips it.
        if (application is GeneratedComponentManager<*>) {
            viewModelExtrasHolder = componentManager().getSavedStateHandleHolder()
            // An invalid holder is given the activity's current default view-model creation
            // extras.
            if (viewModelExtrasHolder!!.isInvalid()) {
                viewModelExtrasHolder!!.setExtras(super.defaultViewModelCreationExtras)
            }
        }
    }
}
