/*
 * MainActivity is the launcher's entry screen. It routes each fresh launch intent either to a
 * deep-link handler or into the main navigation graph. In onCreate it stops early in safe mode.
 * Otherwise it inflates the layout, ties night mode to the theme setting, links the splash screen
 * to the app-state repository, and then styles the window. Launch-source parsing from the intent
 * serves both the navigation arguments and the first-launch log.
 */
package com.samsung.android.game.gamehome.app

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager
import com.samsung.android.game.gamehome.app.deeplink.AppDeeplinkUtil
import com.samsung.android.game.gamehome.app.extension.applyWindowStyle
import com.samsung.android.game.gamehome.app.setting.SettingsThemeViewModel
import com.samsung.android.game.gamehome.app_domain.utility.AdManager
import com.samsung.android.game.gamehome.data.repository.AppStateRepository
import com.samsung.android.game.gamehome.databinding.MainActivityBinding
import com.samsung.android.game.gamehome.di.SamsungCheckoutHelperFactory
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.logger.AppLogger
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.MiscLogger
import com.samsung.android.game.gamehome.logger.PageLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger
import com.samsung.android.game.gamehome.logger.entity.LaunchSource
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.MainThread
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.ToastHelper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {

    @Inject
    lateinit var appFlagRepository: AppStateRepository

    @Inject
    lateinit var appLogger: AppLogger

    @Inject
    lateinit var gameLauncherLogger: PageLogger

    @Inject
    lateinit var urecaLogger: UrecaLogger

    @Inject
    lateinit var mainLogger: MainLogger

    @Inject
    lateinit var mainMenuLogger: MiscLogger

    @Inject
    lateinit var dashboardWorkManager: DashboardWorkManager

    /**
     * Passed only to AppDeeplinkUtil.handle, where deep links are resolved.
     */
    @Inject
    lateinit var samsungCheckoutHelperFactory: SamsungCheckoutHelperFactory

    /**
     * Assigned in onCreate only after the safe-mode check, so any code that runs after a safe-mode
     * finish must not read it.
     */
    private lateinit var binding: MainActivityBinding
    private val themeViewModel: SettingsThemeViewModel by viewModels()

    /**
     * Work runs in lifecycleScope, so it is cancelled if the activity is destroyed first. Each
     * branch either closes the activity or sets the graph, never both.
     */
    private fun changeDestination(intent: Intent) {
        lifecycleScope.launch {
            AppLogger2.logInfo("changeDestination intent $intent")

            // 1. Handle deep links first (early return after handling)
            if (AppDeeplinkUtil.handle(this@MainActivity, intent, samsungCheckoutHelperFactory)) {
                // Closing here means the main graph is never set for a handled deep link.
                MainThread.post2 { finish() }
                return@launch
            }

            // 2. Handle GMP Deeplink
            val gmpIntent = GmpDeepLinkUtil.handleIntent(this@MainActivity, intent)
            if (gmpIntent != null) {
                startActivity(gmpIntent)
                MainThread.post2 { finish() }
                return@launch
            }

            // 3. Prepare main content arguments only if not a deep link
            val args = bundleOf().apply {
                addPackageExtras(intent)
                addLaunchSourceExtra(intent)
            }
            AppDeeplinkUtil.putMainContentsArgs(args, intent)

            // 4. Set the navigation graph with the main content arguments
            val navController: NavController = Navigation.findNavController(this@MainActivity, R.id.nav_host_fragment_content_main)
            navController.setGraph(R.navigation.nav_graph, args)
        }
    }

    /**
     * Stores the enum's key string, not the enum, under "launchSource".
     */
    private fun Bundle.addLaunchSourceExtra(intent: Intent) {
        val launchSource = parseLaunchSource(intent)
        putString("launchSource", launchSource.key)
    }

    /**
     * Each key is written only when its extra is present. For example, "com.example.game/.Main"
     * for UninstallApp yields "com.example.game". A value without '/' is kept whole, and a null
     * extra yields "".
     */
    private fun Bundle.addPackageExtras(intent: Intent) {
        if (intent.hasExtra("GamePackageNameForGameHome")) {
            putString("locatePackage", intent.getStringExtra("GamePackageNameForGameHome") ?: "")
        }
        if (intent.hasExtra("UninstallApp")) {
            val applicationInfo = (intent.getStringExtra("UninstallApp") ?: "").split('/')
            val packageName = applicationInfo[0]
            putString("uninstallPackage", packageName)
        }
    }

    /**
     * Checks run in order, so launch_from equal to the HUN key wins even over a gamelauncher deep
     * link. Data with any other scheme falls through to ICON.
     */
    private fun parseLaunchSource(intent: Intent): LaunchSource = when {
        intent.getStringExtra("launch_from") == LaunchSource.HUN.key -> LaunchSource.HUN
        intent.data != null && intent.scheme == "gamelauncher" -> LaunchSource.DEEPLINK
        else -> LaunchSource.ICON
    }

    /**
     * Collects for the whole life of lifecycleScope and logs one first-launch event per emission,
     * reading the activity's current intent each time.
     */
    private fun initialize() = lifecycleScope.launch {
        appFlagRepository.eventsFlow.collect {
            appLogger.firstLaunch(parseLaunchSource(intent))
        }
    }

    /**
     * Skipped entirely unless SamsungPlatformUtils reports phone support.
     */
    private fun setSplashScreen() {
        if (SamsungPlatformUtils.isSupportedOnPhone().not()) return
        try {
            // The exit animation is held until the repository state emits true; only then is the
            // splash view removed and the listener cleared.
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                lifecycleScope.launch {
                    appFlagRepository.state.collect { isFirstLaunch ->
                        if (isFirstLaunch) {
                            splashScreenView.remove()
                            splashScreen.clearOnExitAnimationListener()
                        }
                    }
                }
            }
            // After SPLASH_SCREEN_WORST_TIME_WAITING ms this calls signalForeground on the
            // repository whatever has happened meanwhile.
            lifecycleScope.launch {
                delay(SPLASH_SCREEN_WORST_TIME_WAITING)
                appFlagRepository.signalForeground()
            }
        } catch (ex: Exception) {
            AppLogger2.logError("exception is occurred during setSplashScreen : $ex")
        }
    }

    /**
     * When ViewUtil reports edge-to-edge, both navigation bar scrims are transparent; otherwise
     * enableEdgeToEdge uses its default bar styles.
     */
    private fun setupSystemBars() {
        // Apply window style
        window?.applyWindowStyle()

        // Enable Edge-To-Edge (with transparent navigation bar if needed)
        if (ViewUtil.isEdgeToEdgeEnabled(this)) {
            enableEdgeToEdge(
                navigationBarStyle = SystemBarStyle.auto(
                    lightScrim = Color.TRANSPARENT,
                    darkScrim = Color.TRANSPARENT
                )
            )
        } else {
            enableEdgeToEdge()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("VerificationLog", "onCreate")
        // In safe mode the activity shows a toast and finishes before any layout, ads or
        // navigation are set up.
        if (packageManager.isSafeMode) {
            AppLogger2.logError("SafeMode is On, skip to launch")
            ToastHelper.showToast(this, R.string.base_activity_skip_safe_mode_toast_text)
            finish()
            return
        }

        AdManager.initializeAds(this)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The chosen theme (light, dark or the system's) becomes the app's night mode from the start, as in the settings.
        themeViewModel.themeLiveData.observe(this) { AppCompatDelegate.setDefaultNightMode(it) }
        setSplashScreen()
        initialize()
        // A recreated activity skips routing, so the graph is not set again over restored
        // navigation state.
        if (savedInstanceState == null) {
            changeDestination(intent)
        }
        setupSystemBars()
        // The window background is set last, after the system bar setup.
        window?.setBackgroundDrawable(
            ColorDrawable(getColor(R.color.basic_background_color))
        )
    }

    /**
     * Besides logging the menu and sign-in state, this posts an empty result under "OpenMenu" for
     * any fragment listening on that key.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        mainMenuLogger.logMoreMenu()
        mainMenuLogger.logSignInT(SamsungAccountUtil.isSamsungAccountRegistered(this))
        supportFragmentManager.setFragmentResult("OpenMenu", bundleOf())
        return super.onMenuOpened(featureId, menu)
    }

    override fun onResume() {
        super.onResume()
        Log.i("VerificationLog", "onResume")
        // Runs on every resume, so returning from another screen logs the Main page again.
        gameLauncherLogger.logPage("Main")
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * Upper bound in milliseconds before the foreground signal is sent regardless.
         */
        private const val SPLASH_SCREEN_WORST_TIME_WAITING = 3500L
    }
}
