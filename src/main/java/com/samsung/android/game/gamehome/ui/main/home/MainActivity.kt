/*
 * Runs the launcher's main screen: a tab layout that switches between a home page and an
 * instant-plays page, an animated profile background behind them, and a "more" bottom sheet
 * anchored to its tab. onCreate may first launch the welcome screen, then wires window insets,
 * views, tab callbacks and LiveData observers in a fixed order. The rest of startup (user-checking
 * flow, external deep link, bookmark prefill logging) waits until the welcome-page check task
 * reports false. MainViewModel keeps state across activity recreation, such as the saved
 * orientation, the status-bar state and whether a tab was already selected, and it triggers
 * system-bar updates through systemUiEvent. onResume refreshes the visible tab and records resume
 * analytics, and onDestroy releases the use-case tasks, the settings observer and the tooltip.
 */
package com.samsung.android.game.gamehome.ui.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.domain.CheckSamsungAccountResetConditionTask
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.type.MainTabPageType
import com.samsung.android.game.gamehome.domain.interactor.AddBenefitItemTask
import com.samsung.android.game.gamehome.domain.interactor.GetBenefitListTask
import com.samsung.android.game.gamehome.domain.interactor.GetGameLabsLiveDataTask
import com.samsung.android.game.gamehome.domain.interactor.UpdateGameItemPropertyTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.domain.interactor.bookmark.PrefillBookmarkAppPackageNameListTask
import com.samsung.android.game.gamehome.domain.interactor.gamification.AddSuccessGamificationMissionTask
import com.samsung.android.game.gamehome.domain.interactor.tnc.CheckNeedToShowWelcomePageTask
import com.samsung.android.game.gamehome.feature.AdConfig
import com.samsung.android.game.gamehome.gamelab.gotcha.sensor.LabSensorController
import com.samsung.android.game.gamehome.gamelab.gotcha.sensor.LabSensorEventListener
import com.samsung.android.game.gamehome.gamelab.gotcha.sensor.LabSensorType
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import com.samsung.android.game.gamehome.receiver.GamificationAlarmReceiver
import com.samsung.android.game.gamehome.service.AddShortcutService
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.CustomBackgroundState
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.clearMovedBookmarkPackageNameList
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getGamificationState
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getMovedBookmarkPackageNameList
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.saveGamificationState
import com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames.MyGamesActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.LottieAnimationViewUtil
import com.samsung.android.game.gamehome.ui.main.home.bigdata.UserCheckingProcessHelper
import com.samsung.android.game.gamehome.ui.main.home.more.MoreDialogFragment
import com.samsung.android.game.gamehome.ui.main.home.more.MoreDialogViewModel
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysMainFragment
import com.samsung.android.game.gamehome.ui.main.util.MainUiUtil
import com.samsung.android.game.gamehome.ui.oobe.welcome.WelcomeActivity
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.DeepLinkUtil
import com.samsung.android.game.gamehome.util.DeepLinkRouter
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.WindowUtil
import com.samsung.android.game.gamehome.utility.WindowUtils
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.lifecycle.EventObserver
import com.samsung.android.widget.SemTipPopup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity(), View.OnApplyWindowInsetsListener {

    companion object {
        /**
         * Request code for the welcome screen; onActivityResult matches it to decide whether the
         * activity must finish.
         */
        private const val REQUEST_WELCOME = 199
    }

    /**
     * Observed in observeAccountReset and released there when it first reports false, and again in
     * onDestroy.
     */
    private val welcomePageCheckTask = CheckNeedToShowWelcomePageTask(Unit)
    private val mainViewModel: MainViewModel by viewModel()
    private val moreViewModel: MoreDialogViewModel by viewModel()
    private lateinit var systemUiController: SystemUiController

    /**
     * Null until loadGameItemProperty runs; it is held only so that onDestroy can release it.
     */
    private var updatePropertyUseCase: UpdateGameItemPropertyTask? = null
    private lateinit var tabLayoutController: TabLayoutController
    private lateinit var homeBackgroundView: LottieAnimationView

    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()
    private val accountSettings: AccountSettings by inject()
    private lateinit var rootLayout: ConstraintLayout
    private var homeBackgroundController: HomeBackgroundController? = null
    private var tipPopup: SemTipPopup? = null
    private val featureFlags: AdConfig by inject()

    /**
     * Created the first time game-labs state turns gotcha on, and reused on later changes.
     */
    private var labSensorController: LabSensorController? = null
    private var gameLabsUseCase: GetGameLabsLiveDataTask? = null
    private var oobeFlowController: UserCheckingProcessHelper? = null

    /**
     * Must run after setContentView because findViewById needs the inflated layout;
     * systemUiController is lateinit, so updateSystemUi cannot run before this.
     */
    private fun bindViews() {
        rootLayout = findViewById(R.id.root_layout)
        homeBackgroundView = findViewById(R.id.main_background)
        systemUiController = SystemUiController(window)
    }

    private fun observeViewModel() {
        // The view model outlives a configuration change, so the previous background drawable is
        // cleared on every creation.
        mainViewModel.prevHomeBackgroundDrawable = null

        // A saved value of 0 (Configuration.ORIENTATION_UNDEFINED) means nothing was saved yet.
        // For example, saved portrait (1) and now landscape (2) sets the flag, and
        // onInstantShownUnused later consumes it to request a reload; a first creation with 0
        // saved never sets it.
        if (mainViewModel.savedOrientation != 0 && mainViewModel.savedOrientation != resources.configuration.orientation) {
            mainViewModel.isOrientationChanged = true
        }
        // Stored for the comparison on the next recreation.
        mainViewModel.savedOrientation = resources.configuration.orientation

        mainViewModel.systemUiEvent.observe(this, EventObserver<Unit> {
            updateSystemUi()
        })

        // The pair carries the new-instant-plays flag first and an Int second, which
        // onTabStateChanged unpacks.
        mainViewModel.observeInstantPlaysState(this) {
            onTabStateChanged(it)
        }

        mainViewModel.getBookmarkMovedEvent().observe(this) {
            showBookmarkMovedToasts()
        }

        mainViewModel.userResource.observe(this) {
            updateProfile(it)
        }
    }

    /**
     * Shows one toast per moved package and then clears the stored list, so the same packages are
     * not announced again on the next event. An empty list returns before the clear.
     */
    private fun showBookmarkMovedToasts() {
        val movedPackageNames = settingProvider.getMovedBookmarkPackageNameList()
        if (movedPackageNames.isEmpty()) return
        movedPackageNames.forEach { packageName ->
            val appLabel = AppInfoUtil.getAppLabel(this, packageName)
            val message = getString(R.string.bookmark_app_moved_toast, appLabel)
            ToastUtils.showToast(this, message)
        }
        settingProvider.clearMovedBookmarkPackageNameList()
    }

    private fun updateProfile(data: UserResource?) {
        // A null resource or a user id of -1 falls back to the bundled default animation. For a
        // real user whose detail is null, nothing is loaded and the background is not faded in.
        if (data == null || data.getUserId() == -1) {
            homeBackgroundView.setAnimation(R.raw.gamer_profile_default)
            fadeInBackground()
        } else {
            data.detail?.let {
                LottieAnimationViewUtil.loadImage(this.homeBackgroundView, it)
                fadeInBackground()
            }
        }
    }

    private fun onTabStateChanged(state: Pair<Boolean, Int>) {
        val isNewInstantPlays = state.component1()
        val language = state.component2()
        // The tooltip needs both a new flag and a second value equal to 8. The tab badge and its
        // content description are updated in every case.
        if (isNewInstantPlays && language == 8) {
            showInstantPlaysTooltip()
        }
        this.tabLayoutController.updateInstantPlays(isNewInstantPlays, this.instantPlaysTabDescription(isNewInstantPlays))
    }

    private fun onBadgeChanged(state: Boolean) {
        // The description text follows the badge state, for example "More, <new content text>"
        // when true.
        this.tabLayoutController.updateMore(state, this.moreButtonDescription(state))
    }

    /**
     * When gotcha is on, the controller is created once and a listener is set on every change.
     * When it is off, removeSensorListener(null) is called only if a controller already exists.
     */
    private fun onGameLabsChanged(state: CustomBackgroundState) {
        if (state.gotchaOn) {
            if (this.labSensorController == null) {
                this.labSensorController = LabSensorController(this)
            }
            this.labSensorController?.setSensorListener(object : LabSensorEventListener {
                override fun onSensorDetected(sensorType: LabSensorType) {}
            })
        } else {
            this.labSensorController?.removeSensorListener(null)
        }
    }

    private fun setupMoreFragment() {
        // After recreation, the fragment manager restores a shown sheet under the same "more" tag,
        // so its anchor must be rebound to the new tab view.
        val moreSheet = supportFragmentManager.findFragmentByTag("more")
        if (moreSheet is MoreDialogFragment) {
            val view = tabLayoutController.getMoreTabView()
            // The anchor is set at once only when the view is laid out and no layout is pending;
            // otherwise a layout listener defers it to the first layout pass.
            if (view.isLaidOut && !view.isLayoutRequested) {
                moreSheet.setAnchorView(view)
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so that later layout passes do not anchor the sheet again.
                        v.removeOnLayoutChangeListener(this)
                        moreSheet.setAnchorView(v)
                    }
                })
            }
        }
        // Runs whether or not a sheet was restored, so the more-tab badge is observed on every
        // creation.
        moreViewModel.apply {
            initialize(this@MainActivity)
            hasNewBadge.observe(this@MainActivity) {
                onBadgeChanged(it)
            }
        }
    }

    private fun setupGameLauncherSettings() {
        // Paired with unregisterSettingObserver in onDestroy.
        gameLauncherSettings.registerSettingObserver()

        if (!featureFlags.isAvailable()) {
            gameLauncherSettings.disableOobSetting()
        }
    }

    private fun resetInstantPlaysUi() {
        // Bars are shown only when main_container currently holds the instant-plays fragment;
        // otherwise nothing changes.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)
        if (currentFragment is InstantPlaysMainFragment) {
            updateSystemUiUnused()
        }
    }

    /**
     * Called before setContentView and skipped when there is no window. The listener sends insets
     * to onApplyWindowInsets. The flags are OR-ed into the existing visibility so flags that are
     * already set are kept.
     */
    private fun setupWindowInsets() {
        (this.window ?: return).apply {
            val decorView = this.decorView
            decorView.setOnApplyWindowInsetsListener(this@MainActivity)
            WindowUtils.setEdgeToEdge(this)
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            if (DeviceInfo.supportsDisplayCutout()) {
                // 1: short edges, 2: never
                WindowUtil.setWindowDisplayCutoutMode(this, if (!ViewUtils.isLandscape(this@MainActivity) && !WindowUtil.isMultiWindowMode(this@MainActivity)) 1 else 2)
            }
        }
    }

    /**
     * 탭 설정
     */
    private fun setupTabLayout() {
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        // All callbacks are registered before setup() is called on the controller.
        tabLayoutController = TabLayoutController(this, gameLauncherSettings, tabLayout).apply {
            setOnMainShown { onMainShownUnused() }
            setOnInstantShown { onInstantShownUnused() }
            setOnMoreClick { showMoreSheet() }
            // Only MAIN and INSTANT are saved as the last tab; any other type leaves the saved
            // value unchanged, and sendScreenBigData reads it later.
            setOnTabChanged { tabPageType ->
                when (tabPageType) {
                    MainTabPageType.MAIN -> {
                        gameLauncherSettings.setLastTabPageType(MainTabPageType.MAIN)
                    }

                    MainTabPageType.INSTANT -> {
                        gameLauncherSettings.setLastTabPageType(MainTabPageType.INSTANT)
                    }

                    else -> Unit
                }
            }
            setup()
        }
    }

    /**
     * Refreshes content, shows the background and makes the status bar transparent.
     */
    private fun onMainShownUnused() {
        this.refreshMainContents()
        homeBackgroundView.visibility = View.VISIBLE
        window.statusBarColor = getColor(R.color.transparent)

        // isTabSelectedBefore lives in the view model and is shared with the instant tab. The
        // first tab shown after creation only sets it, and every later selection logs a click.
        if (!mainViewModel.isTabSelectedBefore) {
            mainViewModel.isTabSelectedBefore = true
        } else {
            BigDataLogger.logEvent(LogData.Main.MainTabClick)
        }
    }

    /**
     * Shows the system bars, hides the home background and colours the status bar for instant
     * plays.
     */
    private fun onInstantShownUnused() {
        updateSystemUiUnused()
        homeBackgroundView.visibility = View.INVISIBLE
        window.statusBarColor = getColor(R.color.instant_plays_status_bar_background_color)

        // Clears the instant-plays badge and reports the mission; the mission result is ignored.
        this.gameLauncherSettings.clearInstantPlayNeedBadge()
        UseCaseRunner.run(AddSuccessGamificationMissionTask("I01")) {
        }

        // Consumes the flag set in observeViewModel, so only one reload is requested per
        // orientation change.
        if (mainViewModel.isOrientationChanged) {
            mainViewModel.isOrientationChanged = false
            mainViewModel.updateNeedToReload(true)
        }

        if (!mainViewModel.isTabSelectedBefore) {
            mainViewModel.isTabSelectedBefore = true
        } else {
            sendBubbleBigData()
        }
    }

    private fun oobeFlowController() {
        // Started from observeAccountReset, only after the welcome-page check reports false.
        oobeFlowController = UserCheckingProcessHelper(this).apply {
            start(settingProvider)
        }
    }

    private fun showStartupDialogIfNeeded() {
        // Launched before any content is set. On screens that are not large,
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing welcome instance forward instead of
        // stacking a new one.
        if (gameLauncherSettings.isTncUpdateNeeded()) {
            val intent = Intent(this, WelcomeActivity::class.java)
            if (DeviceInfo.isLargeScreen().not()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            startActivityForResult(intent, REQUEST_WELCOME)
        }
    }

    /**
     * Both refreshMainContents and updateSystemUi return early unless immersive mode is supported
     * and the window is not in multi-window mode.
     */
    private fun needsSystemUiControl(): Boolean {
        return MainUiUtil.isImmersiveModeSupported(this) && !WindowUtil.isMultiWindowMode(this)
    }

    /**
     * MainPage 가 선택되거나 resume 될 때 데이터를 최신화 한다.
     */
    private fun refreshMainContents() {
        if (!needsSystemUiControl()) return

        mainViewModel.refreshUiVisibility()
    }

    private fun sendBubbleBigData() {
        val tooltipManager = mainViewModel.tooltipManager
        val sentByUser = tooltipManager.hasBubble(8)
        val tooltipItem = tooltipManager.getTooltipInfo(8)
        // When no tooltip info exists, the safe call yields null and toString gives the string
        // "null", so Count is always sent as a string.
        val count = tooltipItem?.shownCount.toString()

        BigDataLogger.with(LogData.Main.InstantPlaysTabClick)
            .put("Bubble", sentByUser)
            .put("Count", count)
            .logEvent()
    }

    private fun sendScreenBigData() {
        BigDataLogger.setCurrentScreen(this, LogData.Main)

        // Landscape / Portrait 및 현재 탭 상태 이벤트 전송
        var isLandscape = ViewUtils.isLandscape(this)
        // Any saved tab other than MAIN is reported as "InstantPlays".
        var isHomeTab = gameLauncherSettings.getLastTabPageType() == MainTabPageType.MAIN

        // The current screen is always set, but the status event is sent only after a game item
        // has been added since init.
        if (isGameLauncherNotEmpty()) {
            BigDataLogger.with(LogData.Main.MainScreenStatus)
                .put("Orientation", if (isLandscape) "landscape" else "portrait")
                .put("Tab", if (isHomeTab) "Home" else "InstantPlays")
                .logEvent()
        }
    }

    /**
     * Home 배경 뷰를 fade in 시킨다.
     */
    private fun fadeInBackground() {
        // Resetting alpha to 0 makes every call restart the 500 ms fade from fully transparent.
        homeBackgroundView.alpha = 0f

        val interpolator = AnimationUtil.getInterpolator(homeBackgroundView, AnimationUtil.InterpolatorType.SINE_IN_OUT_33)
        homeBackgroundView.animate().alpha(1f).setInterpolator(interpolator).setDuration(500L).start()
    }

    private fun showMoreSheet() {
        // The tag check stops a second sheet from opening; setupMoreFragment finds a restored
        // sheet by the same tag.
        if (supportFragmentManager.findFragmentByTag("more") != null) return
        moreViewModel.requestDiscordOnlineUsersIfNeeded()
        MoreDialogFragment().apply {
            setAnchorView(tabLayoutController.getMoreTabView())
            show(supportFragmentManager, "more")
        }
        BigDataLogger.logEvent(LogData.Main.MoreButtonClick)
    }

    private fun handleShortcutIntent(homeIntent: Intent) {
        if (homeIntent.getBooleanExtra("addshortcut", false)) {
            // The flag is saved before the service starts, so the shortcut service is started at
            // most once for as long as the flag stays set.
            val gameCenterSettings = !settingProvider.isShortcutAdded()
            if (gameCenterSettings) {
                settingProvider.setShortcutAdded(true)
                startForegroundService(Intent(this, AddShortcutService::class.java))
            }
        }
    }

    private fun loadPrefillPackages() {
        // A failed result or null data logs nothing.
        UseCaseRunner.run(PrefillBookmarkAppPackageNameListTask(Unit)) { result ->
            if (result.isSuccess()) {
                val packageNames = result.data ?: return@run
                val prefillPackageKeys = listOf("PrefillPkg1", "PrefillPkg2")
                val prefillPackageLimit = prefillPackageKeys.size
                val prefillPackageMap = BigDataLogger.with(LogData.Main.BookmarkPrefill)

                // Logs at most two names, one per key. For example, [a, b, c] gives PrefillPkg1=a
                // and PrefillPkg2=b; a one-item list fills only PrefillPkg1; an empty list sends
                // no event.
                if (!packageNames.isEmpty()) {
                    packageNames.take(prefillPackageLimit).forEachIndexed { index, packageName ->
                        prefillPackageMap.put(prefillPackageKeys[index], packageName)
                    }
                    prefillPackageMap.logEvent()
                }
            }
        }
    }

    private fun showInstantPlaysTooltip() {
        val tooltipManager = mainViewModel.tooltipManager
        // The tooltip manager decides whether the tooltip is still allowed, and state changes are
        // reported back to it under the same id.
        if (!tooltipManager.shouldShowTooltip(8)) {
            return
        }
        fun showTipPopup(anchor: View) {
            SemTipPopup(anchor, 1).apply {
                setMessage(getString(R.string.main_tab_new_instant_plays_for_you))
                setExpanded(true)
                setOnStateChangeListener { state -> tooltipManager.onTooltipStateChanged(8, state) }
                this.show(-1)
            }.also { tipPopup = it }
        }

        val instantTabView = tabLayoutController.getInstantPlaysTabView()
        // Uses the same laid-out check and one-shot layout listener as the more sheet, so the
        // popup always gets a measured anchor.
        if (instantTabView.isLaidOut && !instantTabView.isLayoutRequested) {
            showTipPopup(instantTabView)
        } else {
            instantTabView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    showTipPopup(v)
                }
            })
        }
    }

    private fun handleExternalDeepLink() {
        // The extra is reset to false in the activity's own intent, so the link is handled once
        // even if this runs again with the same intent. The reset happens only when the nested
        // intent is present.
        val updated = intent.getBooleanExtra("EXTERNAL_DEEP_LINK_UPDATED", false)
        if (!updated) return

        val externalDeepLink = intent.getParcelableExtra<Intent>("EXTERNAL_DEEP_LINK_INTENT") ?: return
        intent.putExtra("EXTERNAL_DEEP_LINK_UPDATED", false)
        if (DeepLinkUtil.isExternalDeepLinkIntent(externalDeepLink)) {
            val homeIntent = DeepLinkUtil.getTargetDeepLinkIntent(this, externalDeepLink)
            // A target that resolves back to this activity selects the main tab and handles its
            // shortcut extra; any other target is started as a new activity.
            if (homeIntent.component?.className == MainActivity::class.java.name) {
                tabLayoutController.selectMainTab()
                handleShortcutIntent(homeIntent)
            } else {
                startActivity(homeIntent)
            }
        } else {
            // Links that are not external go to My Games.
            openMyGames(externalDeepLink)
        }
    }

    private fun updateSystemUi() {
        if (!needsSystemUiControl()) return

        // NOT_INITIALIZED shows the bars only when instant plays is visible; HIDE and SHOW toggle
        // the bars directly.
        when (mainViewModel.statusBarVisibleState) {
            StatusBarVisibleState.NOT_INITIALIZED -> resetInstantPlaysUi()
            StatusBarVisibleState.HIDE -> systemUiController.setSystemBarsHidden(true)
            StatusBarVisibleState.SHOW -> systemUiController.setSystemBarsHidden(false)
            else -> Unit
        }
    }

    private fun openMyGames(intent: Intent) {
        val intentHome = Intent(this, MyGamesActivity::class.java)
        // Domain takes precedence over group, and when neither is present no activity is started.
        when {
            DeepLinkRouter.hasDomain(intent) -> {
                val domain = DeepLinkRouter.getDomain(intent)
                DeepLinkRouter.putDomain(intentHome, domain)
                startActivity(intentHome)
            }

            DeepLinkRouter.hasGroup(intent) -> {
                val group = DeepLinkRouter.getGroup(intent)
                DeepLinkRouter.putGroup(intentHome, group)
                startActivity(intentHome)
            }
        }
    }

    /**
     * Builds the accessibility text, for example "<tab name>, <new content text>" when the flag is
     * set.
     */
    private fun instantPlaysTabDescription(isNewInstantPlays: Boolean): String {
        val instantPlays = getString(R.string.main_tab_instant_plays)
        return if (isNewInstantPlays) {
            "$instantPlays, ${getString(R.string.new_content_available)}"
        } else {
            instantPlays
        }
    }

    private fun moreButtonDescription(state: Boolean): String {
        val more = getString(R.string.button_more)
        return if (state) {
            "$more, ${getString(R.string.new_content_available)}"
        } else {
            more
        }
    }

    private fun observeGameLabs() {
        // The task is created only when game labs is enabled, and it is kept so onDestroy can
        // release it.
        if (featureFlags.isGameLabsEnabled()) {
            gameLabsUseCase = GetGameLabsLiveDataTask(Unit).also {
                it.asLiveData().observe(this) { state ->
                    onGameLabsChanged(state)
                }
            }
        }
    }

    /**
     * 게임의 Property 를 업데이트한다.
     */
    private fun loadGameItemProperty() {
        updatePropertyUseCase = UpdateGameItemPropertyTask(Unit).also {
            it.asLiveData().observe(this) { result ->
                if (result != null && !result.isLoading()) {
                    Logger.debug("DONE")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the welcome screen returns and the terms still need an update, the activity
        // finishes. All other results, including a completed welcome, go to moreViewModel.
        if (requestCode == REQUEST_WELCOME && gameLauncherSettings.isTncUpdateNeeded()) {
            finish()
            return
        }
        moreViewModel.handleOnActivityWithResult(this, requestCode, resultCode, data)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Insets are stored for the view model and then passed to default handling, so the decor
        // view still applies them.
        mainViewModel.updateWindowInsets(insets)
        return v.onApplyWindowInsets(insets)
    }

    override fun onBackPressed() {
        // The tab controller decides between normal back handling and finishing with the exit
        // transition.
        if (tabLayoutController.shouldUseDefaultBackPress()) {
            super.onBackPressed()
        } else {
            finishAfterTransition()
        }
    }

    /**
     * Order matters: the welcome launch and window setup come before setContentView; bindViews
     * comes after it; and setupTabLayout creates the lateinit tabLayoutController before
     * observeViewModel and setupMoreFragment use it. setupBackgroundController needs rootLayout
     * from bindViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStartupDialogIfNeeded()

        setupWindowInsets()
        setContentView(R.layout.activity_main)

        checkAccountResetCondition()

        bindViews()
        setupTabLayout()
        observeViewModel()
        setupMoreFragment()
        setupGameLauncherSettings()
        setupBackgroundController()
        loadGameItemProperty()
        loadBenefitList()
        observeGameLabs()
        observeAccountReset()
    }

    override fun onDestroy() {
        // Releases every task created by this activity and unregisters the settings observer
        // before the superclass teardown; a shown tooltip is closed.
        welcomePageCheckTask.release()
        updatePropertyUseCase?.release()
        gameLabsUseCase?.release()
        gameLauncherSettings.unregisterSettingObserver()
        tipPopup?.dismiss(false)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Gamification state is saved on every pause and read back in sendBubbleDataIfNeeded on
        // resume.
        gameLauncherSettings.saveGamificationState()
    }

    override fun onResume() {
        super.onResume()
        // Only the visible tab is refreshed: main reapplies UI visibility, and instant shows the
        // system bars.
        when (tabLayoutController.getCurrentTab()) {
            MainTabPageType.MAIN -> {
                refreshMainContents()
            }

            MainTabPageType.INSTANT -> {
                updateSystemUiUnused()
            }

            else -> Unit
        }

        // Resume count and timestamp are updated on every resume, before the analytics and
        // play-log update.
        gameLauncherSettings.incrementMainResumeCount()
        gameLauncherSettings.setLastMainResumeTimestamp(System.currentTimeMillis())
        moreViewModel.requestDiscordOnlineUsersIfNeeded()
        sendScreenBigData()
        UseCaseRunner.run(UpdatePlayLogDataTask()) {
        }
        sendBubbleDataIfNeeded()
    }

    private fun updateSystemUiUnused() {
        systemUiController.setSystemBarsHidden(false)
    }

    private fun sendBubbleDataIfNeeded() {
        // When no gamification state is stored, no alarm is set.
        gameLauncherSettings.getGamificationState()?.let {
            // The alarm is set only while an egg is hatching; setting it again replaces the
            // earlier one, so resuming does not stack alarms.
            GamificationAlarmReceiver.setAlarm(this)
        }
    }

    private fun isGameLauncherNotEmpty(): Boolean {
        // Gates the main-screen status analytics in sendScreenBigData.
        return settingProvider.hasAddedGameItemAfterInit()
    }

    private fun setupBackgroundController() {
        // Needs rootLayout and homeBackgroundView, so it runs after bindViews.
        homeBackgroundController = HomeBackgroundController(
            rootLayout, homeBackgroundView, HomeBackgroundListener(this)
        )
    }

    private fun loadBenefitList() {
        // Benefits are added only after a successful fetch with non-null data; the add result is
        // ignored.
        UseCaseRunner.run(GetBenefitListTask(Unit)) { result ->
            if (result.isSuccess()) {
                val benefits = result.data
                if (benefits != null) {
                    UseCaseRunner.run(AddBenefitItemTask(benefits)) {
                    }
                }
            }
        }
    }

    private fun checkAccountResetCondition() {
        // The result is ignored; the task runs for its side effects.
        UseCaseRunner.run(CheckSamsungAccountResetConditionTask(Unit)) {
        }
    }

    private fun observeAccountReset() {
        welcomePageCheckTask.asLiveData().observe(this) { result ->
            if (result != null && result.isSuccess() && result.data == false) {
                this.welcomePageCheckTask.release()
                this.oobeFlowController()
                this.handleExternalDeepLink()
                this.loadPrefillPackages()
            }
        }
    }
}
