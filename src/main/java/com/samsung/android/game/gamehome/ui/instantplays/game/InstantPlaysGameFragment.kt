/*
 * Hosts one instant game in a WebView, with a custom toolbar, an error view with retry, a one-time
 * privacy-policy screen and a smart-tip popup. onViewCreated builds the toolbar and registers
 * observers. onStart creates two JavaScript bridges, and each one posts the current pair into
 * sdkIapBridgePair. The SDK bridge waits for the ad id and account guid, while the IAP bridge is
 * created at once. When both exist, the game data is read once and leads either to the privacy
 * screen or to loadGame, which observes the link to configure the WebView and load the page.
 * onDestroyView tears down the bridges, the popup windows and the WebView in a fixed order.
 */
package com.samsung.android.game.gamehome.ui.instantplays.game

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.utility.AdHelper
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.ui.instantplays.SmartTipType
import com.samsung.android.game.gamehome.util.AchievementUtil
import com.samsung.android.game.gamehome.util.ImageCaptureUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.TelephonyUtil
import com.samsung.android.game.gamehome.utility.UniqueIdUtil
import com.samsung.android.game.gamehome.utility.extension.isRtl
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.mas.ads.UserAge
import com.samsung.android.mas.ads.web.WebAdService
import com.samsung.android.sdk.iap.lib.helper.InstantGameIAPBridge
import com.samsung.android.widget.SemTipPopup

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Its state lives in the view model shared with the host activity, so the game, link and
 * back-press events all come from that activity-scoped model.
 */
class InstantPlaysGameFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments because all game data is read from the shared view model.
         */
        fun newInstance() = InstantPlaysGameFragment()
    }

    internal val viewModel: InstantPlaysGameViewModel by sharedViewModel()

    private val saSettingProvider: SamsungAccountSettingProvider by inject()

    private var toolbar: Toolbar? = null
    private var actionBarIcon: ImageView? = null
    private var actionBarTitle: TextView? = null

    private var supportActionBar: ActionBar? = null

    /**
     * Set in onCreateView, and every later use goes through a safe call.
     */
    internal var webView: WebView? = null
    private var error: View? = null
    private var retry: View? = null
    /**
     * Overlay over the page that is hidden by the SDK splash callback, one second after a page
     * finishes, or when the error view is shown.
     */
    internal var block: View? = null

    /**
     * Created in startInstantGameSdk only after the ad id and account guid arrive, and reset to
     * null in onDestroyView so the next onStart builds a new one.
     */
    internal var sdkBridge: InstantGameSdkBridge? = null
    internal var iapBridge: InstantGameIAPBridge? = null
    /**
     * Receives the current pair after each bridge is created, and its observer proceeds only when
     * both are non-null, so game loading waits for whichever bridge comes last.
     */
    internal val sdkIapBridgePair = MutableLiveData<Pair<InstantGameSdkBridge?, InstantGameIAPBridge?>>()

    private var privacyPolicyViewStub: ViewStub? = null
    /**
     * Filled when the stub inflates; the play button hides it.
     */
    internal var privacyPolicyLayout: View? = null

    internal var semTipPopup: SemTipPopup? = null

    /**
     * Windows opened by the page through onCreateWindow, kept here so onDestroyView can destroy
     * them.
     */
    private val popupWebViews = mutableListOf<WebView>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because a fragment returns its root and the framework
        // attaches it.
        val root = inflater.inflate(R.layout.fragment_instant_plays_game, container, false)
        toolbar = root.findViewById(R.id.toolbar)
        webView = root.findViewById(R.id.webview)
        error = root.findViewById(R.id.error)
        retry = root.findViewById(R.id.retry)
        privacyPolicyViewStub = root.findViewById(R.id.pp_layout_view_stub)
        block = root.findViewById(R.id.block)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)

        setupToolbar()
        setupRetryButton()

        // show tcf popup
        activity?.run {
            // The consent event is logged only when the popup was really shown, and the agree
            // event only when personalized consent was also accepted.
            AdHelper.showAdConsentPopup(this, getString(R.string.app_name)) { isShownPopup, isPersonalizedConsentAccepted ->
                if (isShownPopup) {
                    BigData.logEvent(LogData.GameLauncher.TCFPopup, "InstantGame")

                    if (isPersonalizedConsentAccepted) {
                        BigData.logEvent(LogData.GameLauncher.TCFPopupAgree, "InstantGame")
                    }
                }
            }
        }

        // Registered before any page loads, so ad support is in place for the first page. The ad
        // service's observer activates and inactivates the web ads as the view resumes and pauses;
        // the content id is its client id.
        WebAdService.injectWebView(context, viewLifecycleOwner.lifecycle, webView, viewModel.contentId)

        // The birth date is passed only when the account provides one (the ad SDK's user birthdate).
        saSettingProvider.getUserBirthday()?.let {
            UserAge.setUserBirthdate(it.yyyy, it.mm, it.dd)
        }

        // Registered after setupToolbar because the game observer later writes into the action bar
        // icon and title created there.
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()

        // Both start methods return early once their bridge exists, so a repeated onStart after
        // onStop does not build second bridges.
        startInstantGameSdk()
        startIapSdk()
    }

    internal fun startInstantGameSdk() {
        if (sdkBridge != null) return

        webView?.let { webView ->
            viewModel.observeGoogleAdIdAndSamsungAccountGuid(
                viewLifecycleOwner,
                Observer {
                    if (it.hasResult()) {
                        // Missing values become "none_gaid" or "none_guid", so the bridge always
                        // gets a string; for example, with no ad id but a guid "abc", it gets
                        // ("none_gaid", "abc").
                        sdkBridge = getInstantGameSdkBridge(webView, it.data?.first ?: "none_gaid", it.data?.second?.guid ?: "none_guid")
                        // Observes the fragment lifecycle, not the view lifecycle, which is why
                        // onDestroyView removes it explicitly.
                        lifecycle.addObserver(sdkBridge!!)

                        // Game info is pushed here if the game is already known;
                        // observeInstantGameLiveData pushes it again, so the bridge gets it
                        // whichever arrives first.
                        viewModel.instantGame.value?.let { instantGame ->
                            sdkBridge?.setGameInfo(
                                instantGame.id,
                                instantGame.name,
                                instantGame.iconUrl,
                                InstantPlaysUrlUtil.isBetaUrl(instantGame.link),
                                instantGame.itemListIdForSdk
                            )
                        }

                        // Objects injected this way become visible to page JavaScript only on the
                        // next page load, and no page has loaded yet because setupWebView runs
                        // later from observeLink.
                        webView.addJavascriptInterface(sdkBridge, "InstantGameSdkBridge")
                        // Publishes the pair even when the IAP bridge is still null; the observer
                        // filters incomplete pairs.
                        sdkIapBridgePair.value = sdkBridge to iapBridge
                    }
                }
            )
        }
    }

    internal fun startIapSdk() {
        if (iapBridge != null) return

        webView?.let { webView ->
            iapBridge = InstantGameIAPBridge(activity, webView, viewModel.contentId, viewModel.isBetaUrl())
            webView.addJavascriptInterface(iapBridge, "InstantGameIAPBridge")
            sdkIapBridgePair.value = sdkBridge to iapBridge
        }
    }

    override fun onResume() {
        super.onResume()

        webView?.onResume()
        // startPlay here pairs with stopPlay in onPause.
        viewModel.startPlay()
        InstantPlaysGameLogger.openPage()
    }

    override fun onPause() {
        // The WebView is paused before the fragment finishes pausing (the web ads by the ad service's
        // lifecycle observer).
        webView?.onPause()

        viewModel.stopPlay()

        super.onPause()
    }

    override fun onDestroyView() {
        // The popup is anchored on a menu action view, so it is dismissed and dropped before the
        // view hierarchy goes away.
        semTipPopup?.dismiss(false)
        semTipPopup = null

        // Ad resources are released while the WebView is still alive.
        WebAdService.releaseResources(viewLifecycleOwner.lifecycle, webView)

        // The bridge is told first, so it can act while the WebView still exists.
        sdkBridge?.onWebviewDestory()
        webView?.destroy()
        // Popup windows are destroyed together with the main WebView and the list is emptied for
        // the next view.
        popupWebViews.forEach { it.destroy() }
        popupWebViews.clear()

        // The fragment outlives its view, so the bridge is detached from the fragment lifecycle
        // and both bridges are nulled, letting onStart build new ones for a new view.
        sdkBridge?.let { lifecycle.removeObserver(it) }
        sdkBridge = null
        iapBridge = null

        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_instant_plays_game, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The game counts as ready only when it is loaded and this is not a first launch.
        val hasInstantGameAndReadyToPlay = viewModel.instantGame.value != null && !viewModel.isFirstLaunching

        menu.findItem(R.id.menu_add)?.isVisible = hasInstantGameAndReadyToPlay
        // Share is hidden in every state.
        menu.findItem(R.id.menu_share)?.isVisible = false

        // The action view of this dummy item is used as the tip anchor; the add-shortcut tip takes
        // priority, and the additional tooltip is shown expanded only when that one is not needed.
        menu.findItem(R.id.menu_smart_tip_dummy)?.run {
            if (hasInstantGameAndReadyToPlay) {
                actionView?.apply {
                    if (viewModel.needToShowAddShortcutSmartTip()) {
                        isVisible = hasInstantGameAndReadyToPlay
                        viewModel.smartTipType = SmartTipType.DEFAULT
                        showTipPop(this)
                    } else if (viewModel.needToShowToolTip.value == true) {
                        isVisible = hasInstantGameAndReadyToPlay
                        viewModel.smartTipType = SmartTipType.ADDITIONAL
                        showTipPop(this, true)
                    }
                }
            }
        }

        // QA mode adds the external-browser item and the content-info item.
        if (viewModel.isQaMode()) {
            menu.findItem(R.id.menu_internet)?.isVisible = true
            menu.findItem(R.id.menu_cid)?.isVisible = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        toolbar?.run {
            // Only toolbars with at least three children are adjusted: the first child is reset to
            // no gravity and the third is set to END.
            if (childCount >= 3) {
                getChildAt(0).apply {
                    setGravityOnChildOfToolbar(this, Gravity.NO_GRAVITY)
                }

                getChildAt(2).apply {
                    setGravityOnChildOfToolbar(this, Gravity.END)
                }
            }
        }

        // A visible tip would keep its old target position after the change, so it is dismissed.
        semTipPopup?.run {
            if (isShowing) {
                dismiss(false)
            }
        }
    }

    private fun setGravityOnChildOfToolbar(view: View, gravity: Int) {
        (view.layoutParams as Toolbar.LayoutParams).apply {
            this.gravity = gravity
            view.layoutParams = this
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_add -> {
                // The shortcut is added first; the click log is written only inside the segment
                // callback, with the segment value it receives.
                viewModel.addShortcut()
                viewModel.instantGame.value?.let { instantGame ->
                    viewModel.requestUserSegmentData {
                        InstantPlaysGameLogger.clickAddShortcut(instantGame.id, !this.viewModel.isOnHideHomeAndApps(), this.viewModel.source, it)
                    }
                }
                true
            }
            R.id.menu_share -> {
                viewModel.apply {
                    val instantGame = instantGame.value
                    val window = activity?.window
                    val webView = this@InstantPlaysGameFragment.webView

                    if (instantGame != null && window != null && webView != null) {
                        // The screenshot is taken from the WebView, and the share uses the game
                        // name, link and captured image.
                        ImageCaptureUtil.takeScreenShot(window, webView) {
                            startShare(instantGame.name, instantGame.link, it)
                            InstantPlaysGameLogger.clickShareGame(instantGame.id)
                        }
                    }
                }
                true
            }
            R.id.menu_cid -> {
                showQaDialog(); true
            }
            R.id.menu_internet -> {
                viewModel.instantGame.value?.let { instantGame ->
                    instantGame.link?.let {
                        viewModel.startExternalBrowser(it)
                    }
                }
                true
            }
            android.R.id.home -> {
                // When not opened from the game launcher, the main activity is started before this
                // one finishes, so the user does not leave the app.
                if (!viewModel.isFromGameLauncher()) {
                    viewModel.goToMainActivity()
                }
                activity?.finishAfterTransition()
                InstantPlaysGameLogger.clickNavigationUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showQaDialog() {
        activity?.run {
            val instantGame = viewModel.instantGame.value
            instantGame?.let {
                // trimIndent strips the shared indentation; any null field prints as "null" in the
                // template.
                val contents = """
                    ${instantGame.name}
                    ${instantGame.id}
                    ${instantGame.link}
                    ${instantGame.company}
                    ${instantGame.genre}
                    ${instantGame.privacyPolicyUrl}
                    """.trimIndent()
                AlertDialog.Builder(this)
                    .setMessage(contents)
                    .show()
            }
        }
    }

    private fun showPrivacyPolicy(instantGame: InstantGame) {
        // The inflate listener must be set before visibility becomes VISIBLE, because making a
        // ViewStub visible is what inflates it.
        privacyPolicyViewStub?.run {
            setOnInflateListener { _, inflated ->
                if (viewModel.isInstantPlayBeta()) {
                    inflated.findViewById<ImageView>(R.id.logo).setImageResource(R.drawable.ic_text_logo_beta)
                }

                val playButton = inflated.findViewById<View>(R.id.play_button)
                // The yellow design keeps the layout defaults; otherwise the alternative
                // background and text color are applied and the play icon is shown.
                val isYellowDesign = viewModel.isYellowButton()
                if (!isYellowDesign) {
                    playButton.setBackgroundResource(R.drawable.instant_plays_pp_alternative_play_button)
                    playButton.findViewById<TextView>(R.id.play_button_text)
                        .setTextColor(playButton.context.getColor(R.color.instant_plays_game_pp_play_button_alternative_text_color))

                    playButton.findViewById<View>(R.id.play_button_icon).apply {
                        visibility = View.VISIBLE
                    }
                }
                // Tapping play loads the game and hides this screen, logging which button design
                // was agreed to.
                playButton.setOnClickListener {
                    loadGame()
                    privacyPolicyLayout?.visibility = View.GONE
                    InstantPlaysGameLogger.agreePrivacyPolicy(viewModel.contentId, isYellowDesign)
                }
                inflated.findViewById<TextView>(R.id.pp_message).apply {
                    linksClickable = true
                    movementMethod = LinkMovementMethod()
                    text = getString(R.string.instant_plays_game_welcome_message)
                    // The transparent highlight keeps a tapped link from being tinted.
                    highlightColor = this.context.getColor(android.R.color.transparent)
                }
                InstantPlaysGameLogger.showPrivacyPolicy(viewModel.contentId)

                // Stored so the play button click can hide it.
                privacyPolicyLayout = inflated
            }
            visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {
        activity?.let {
            // Only an AppCompatActivity gets the toolbar; for any other host the icon and title
            // stay null, and later updates skip them through safe calls.
            if (it is AppCompatActivity) {
                it.setSupportActionBar(toolbar)
                supportActionBar = it.supportActionBar
                it.supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowTitleEnabled(false)

                    // A throwaway FrameLayout parent lets the XML layout params resolve without
                    // attaching the view.
                    val customView = LayoutInflater.from(it)
                        .inflate(R.layout.view_instant_plays_game_custom_action_bar, FrameLayout(it), false)
                    actionBarIcon = customView.findViewById(R.id.icon)
                    actionBarTitle = customView.findViewById<TextView>(R.id.title)?.apply {
                        // Generic title until observeInstantGameLiveData replaces it with the game
                        // name.
                        text = getString(R.string.instant_plays)
                    }
                    setCustomView(customView)
                    setDisplayShowCustomEnabled(true)
                }
            }
        }
    }

    /**
     * Runs on every link emission, so each new link reconfigures the WebView and loads that link.
     */
    internal fun setupWebView() {
        val webView = webView
        webView?.run {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            settings.apply {
                javaScriptEnabled = true
                defaultTextEncodingName = "UTF-8"
                domStorageEnabled = true
                // Together with the next setting, this sends page window.open calls to
                // onCreateWindow in createWebChromeClient.
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }

            webViewClient = createWebViewClient()
            webChromeClient = createWebChromeClient()

            WebView.setWebContentsDebuggingEnabled(false)

            // Third-party cookies are enabled for this WebView only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

            // Loading comes last so both clients are in place for the first page.
            loadInstantPlaysGameUrl()
        }
    }

    internal fun getInstantGameSdkBridge(
        webView: WebView,
        googleAdId: String?,
        samsungAccountGuid: String?
    ): InstantGameSdkBridge {
        val context = webView.context
        // These device values are read each time a bridge is built, not cached.
        val mcc = TelephonyUtil.getMcc(context, true)
        val ucid = UniqueIdUtil.getId(context)
        val appVersion = PackageUtil.getVersionName(context, context.packageName)
        val sdkVersion = PlatformUtil.getSdkVer()

        return InstantGameSdkBridge(
            object : InstantGameSdkBridge.InstantGameSDKBridgeCallback {
                override fun onSplashLoaded() {
                    // JavaScript interface calls arrive on a WebView background thread, so the
                    // view change is posted to the UI thread.
                    activity?.runOnUiThread {
                        block?.visibility = View.GONE
                    }
                }

                override fun onWebviewFinish() {
                    // The page can close the whole screen through this callback.
                    activity?.finishAfterTransition()
                }
            },
            webView,
            viewModel.source,
            mcc,
            ucid,
            appVersion,
            googleAdId,
            sdkVersion,
            samsungAccountGuid
        )
    }

    private fun setupRetryButton() {
        retry?.setOnClickListener {
            // Retry reloads the current link; onPageStarted then hides the error view again.
            loadInstantPlaysGameUrl()
        }
    }

    private fun loadInstantPlaysGameUrl() {
        // Does nothing while the link is null; an invalid link is opened in the external browser
        // and this screen closes instead of loading it.
        viewModel.link.value?.let { link ->
            if (viewModel.isValidUrl(link)) {
                webView?.loadUrl(link)
            } else {
                GLog.e("Url is invalid for instant plays $link")
                viewModel.startExternalBrowser(link)
                activity?.finishAfterTransition()
            }
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each page start undoes showErrorView, making the WebView visible and hiding the
                // error.
                webView?.visibility = View.VISIBLE
                error?.visibility = View.GONE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                GLog.d("url : $url")
                // The overlay is hidden one second after the page finishes, unless the splash
                // callback has already hidden it.
                block?.postDelayed(Runnable {
                    block?.visibility = View.GONE
                }, 1000)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // Errors reported through this overload show the network error message with retry.
                showErrorView()
            }
        }
    }

    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * The page gets a new WebView whose client opens every requested URL in the external
             * browser and returns true, so the popup never loads content itself; without an
             * activity, false refuses the window.
             */
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                activity?.run {
                    val href = view?.handler?.obtainMessage()
                    view?.requestFocusNodeHref(href)
                    // The result message carries a transport that hands the new WebView back to
                    // the opener.
                    val transport = resultMsg?.obj as WebView.WebViewTransport
                    val webView = WebView(this)
                    popupWebViews.add(webView)
                    webView.apply {
                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                request: WebResourceRequest?
                            ): Boolean {
                                request?.url?.run {
                                    viewModel.startExternalBrowser(this)
                                }
                                return true
                            }
                        }
                    }
                    transport.webView = webView
                    // Sending the message completes the window creation on the opener's side.
                    resultMsg?.sendToTarget()
                    return true
                }
                return false
            }
        }
    }

    private fun observeLiveData() {
        sdkIapBridgePair.observe(viewLifecycleOwner, Observer {
            // Proceeds only once both bridges exist, so the game never loads before the page can
            // reach both interfaces.
            if (it.first != null && it.second != null) {

                observeInstantGameLiveData()
            }
        })
        viewModel.onBackPressedEvent.observe(viewLifecycleOwner, Observer {
            // Back navigates WebView history first and closes the screen only when there is none.
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                activity?.finishAfterTransition()
            }
        })
        viewModel.onHandleErrorEvent.observe(viewLifecycleOwner, Observer {
            // The no-data variant hides retry, because reloading cannot help.
            showErrorView(true)
        })
        viewModel.needToShowToolTip.observe(viewLifecycleOwner, Observer {
            // Re-runs onPrepareOptionsMenu so the tooltip branch is evaluated again.
            activity?.invalidateOptionsMenu()
        })
    }

    private fun observeInstantGameLiveData() {
        // Handled once per registration; the game's orientation value is mapped to the activity's
        // orientation.
        viewModel.instantGame.observeOnce(Observer { instantGame ->
            activity?.requestedOrientation = viewModel.getScreenOrientation(instantGame.orientation)

            sdkBridge?.setGameInfo(
                instantGame.id,
                instantGame.name,
                instantGame.iconUrl,
                InstantPlaysUrlUtil.isBetaUrl(instantGame.link),
                instantGame.itemListIdForSdk
            )

            actionBarTitle?.apply {
                text = instantGame.name
            }

            actionBarIcon?.run {
                // A blank icon URL leaves the icon with its layout default visibility.
                if (instantGame.iconUrl.isNotBlank()) {
                    visibility = View.VISIBLE
                    ImageLoader.loadImageFromUrl(this, instantGame.iconUrl)
                }
            }

            // The privacy screen appears only on a first launch with a non-blank policy URL; for
            // example, a first launch with an empty URL goes straight to loadGame.
            if (viewModel.isFirstLaunching && instantGame.privacyPolicyUrl.isNotBlank()) {
                showPrivacyPolicy(instantGame)
            } else {
                loadGame()
            }
        })
    }

    private fun showErrorView(isNoData: Boolean = false) {
        // Both the page and the overlay are hidden; with isNoData true, retry is hidden and the
        // not-available message is shown, and otherwise the network error is shown with retry.
        webView?.visibility = View.GONE
        block?.visibility = View.GONE
        retry?.visibility = if (isNoData) View.GONE else View.VISIBLE
        error?.run {
            visibility = View.VISIBLE
            val messageId = if (isNoData) R.string.instant_plays_game_not_available_game else R.string.network_error
            findViewById<TextView>(R.id.error_message).setText(messageId)
        }
    }

    /**
     * The menu is refreshed after the view model load because readiness can change; observeLink
     * comes last, and its link emission is what loads the page.
     */
    internal fun loadGame() {
        viewModel.loadGame()
        AchievementUtil.checkSuccessAchievementMission("C01", requireView())
        activity?.invalidateOptionsMenu()
        observeLink()
    }

    private fun observeLink() {
        // Each emitted link sets up and loads the WebView, then logs the game start with the
        // segment value.
        viewModel.link.observe(viewLifecycleOwner, Observer {
            setupWebView()
            viewModel.instantGame.value?.let { instantGame ->
                viewModel.requestUserSegmentData {
                    InstantPlaysGameLogger.startGame(instantGame.id, viewModel.source, it)
                }
            }
        })
    }

    private fun showTipPop(anchorView: View, expanded: Boolean = false) {
        // Waits for a layout pass so the anchor has an on-screen rect; the listener removes
        // itself, so it runs once.
        anchorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val rect = Rect()
                anchorView.getGlobalVisibleRect(rect)
                semTipPopup = SemTipPopup(anchorView).apply {
                    val horizontalShift =
                        resources.getDimensionPixelSize(R.dimen.smart_tip_margin).times(if (anchorView.isRtl()) (-1) else 1)
                    setTargetPosition(rect.left + horizontalShift, rect.bottom)
                    setMessage(
                        if (viewModel.isOnHideHomeAndApps()) {
                            getString(R.string.frvr_smart_tip_add_to_game_launcher)
                        } else {
                            getString(R.string.frvr_smart_tip_add_to_game_launcher_and_home)
                        }
                    )
                    setExpanded(expanded)
                    setOnStateChangeListener {
                        // On state 2, the icon click is logged only for a tip that started
                        // collapsed, and the expanded-tip log is written in both cases with the
                        // current smartTipType.
                        if (it == 2) {
                            if (!expanded) {
                                viewModel.requestUserSegmentData { segment ->
                                    InstantPlaysGameLogger.clickSmartTipIcon(viewModel.contentId, this@InstantPlaysGameFragment.viewModel.source, segment)
                                }
                            }
                            viewModel.requestUserSegmentData { segment ->
                                InstantPlaysGameLogger.showExpandedSmartTipIcon(viewModel.contentId, this@InstantPlaysGameFragment.viewModel.source, this@InstantPlaysGameFragment.viewModel.smartTipType, segment)
                            }
                        }
                    }
                }

                // The icon-shown log is written only for collapsed tips.
                if (!expanded) InstantPlaysGameLogger.showSmartTipIcon()
                semTipPopup?.show(-1)
            }
        })
    }

}
