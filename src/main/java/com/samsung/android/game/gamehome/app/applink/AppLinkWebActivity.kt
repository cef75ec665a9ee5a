package com.samsung.android.game.gamehome.app.applink

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.game.gamehome.account.manager.SaAccountManager
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.consent.OneTrustDataAdapter
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.util8.DeviceUtils2
import com.samsung.android.game.gamehome.feature.FeatureProvider
import insets.InsetsListener
import javax.inject.Inject
import app.logging.Forest
import webview.BackCallback
import app.init.BridgeWebViewClient
import app.init.InitInfo

class AppLinkWebActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    val lock = Any()
    var injected = false

    @Volatile
    var componentManager: ActivityComponentManager? = null
    var viewModelExtrasHolder: SavedStateHandleHolder? = null

    @Inject
    lateinit var featureProvider: FeatureProvider

    @Inject
    lateinit var samsungAccountManager: SaAccountManager

    @Inject
    lateinit var samsungAccountSettingProvider: SamsungAccountSettingProvider

    var webView: WebView? = null

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as AppLinkWebActivity_GeneratedInjector)
                    .injectAppLinkWebActivity(this)
            }
        }
    }

    val siteUrl: String by lazy {
        intent.dataString.orEmpty()
    }

    val bridge = AppLinkBridge(OneTrustDataAdapter(this))

    fun clearViewModelExtras() {
        super.onDestroy()
        if (viewModelExtrasHolder != null) {
            viewModelExtrasHolder!!.clear()
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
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
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(3))
        onBackPressedDispatcher.addCallback(this, BackCallback(view, this))
        with(view.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        view.webViewClient = BridgeWebViewClient(this)
        view.addJavascriptInterface(bridge, "AndroidBridge")
        view.addJavascriptInterface(bridge, "GamingHubBridge")
        view.addJavascriptInterface(bridge, "GamingHubNativeBridge")
        view.addJavascriptInterface(bridge, "GamingHubNative")
        view.loadUrl(siteUrl)
    }

    suspend fun buildInitInfo(): InitInfo {
        val childrenUser = samsungAccountSettingProvider.getChildrenUser()
        val isAdult = samsungAccountManager.isAdult()
        val stellaSupported = featureProvider.isStellaSupported(childrenUser)
        val oneUiVersion = DeviceUtils2.getPlatformSdkOffset().toString()
        val gamingHubVersion = AppInfoUtil.getVersionName(this, "com.samsung.android.game.gamehome")
        return InitInfo(
            isAdult = isAdult,
            stellaSupported = stellaSupported,
            oneUiVersion = oneUiVersion,
            gamingHubVersion = gamingHubVersion
        )
    }

    override fun onDestroy() {
        webView?.run {
            removeJavascriptInterface("AndroidBridge")
            removeJavascriptInterface("GamingHubBridge")
            removeJavascriptInterface("GamingHubNativeBridge")
            removeJavascriptInterface("GamingHubNative")
            stopLoading()
            destroy()
        }
        webView = null
        clearViewModelExtras()
    }

    override fun onPause() {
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
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    fun setupBaseActivity(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            viewModelExtrasHolder = componentManager().getSavedStateHandleHolder()
            if (viewModelExtrasHolder!!.isInvalid()) {
                viewModelExtrasHolder!!.setExtras(super.getDefaultViewModelCreationExtras())
            }
        }
    }
}
