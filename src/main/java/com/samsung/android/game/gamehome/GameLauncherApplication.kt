package com.samsung.android.game.gamehome

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.di.AppContextProvider
import app.flow.switching.SettingsRepositoryOps
import app.util8.TestUtils
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.GrowthLogger
import com.samsung.android.game.gamehome.bigdata.util.FirebaseEventLogger
import com.samsung.android.game.gamehome.data.repository.AppStateRepository
import com.samsung.android.game.gamehome.di.KoinHelper
import com.samsung.android.game.gamehome.logger.AppLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger
import com.samsung.android.game.gamehome.util.ForegroundDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The Application named in the manifest. GameLauncherAppBase builds the DI graph and fills the
 * fields below (through GameLauncherApplicationInjections) before onCreate goes on.
 */
class GameLauncherApplication : GameLauncherAppBase(), Configuration.Provider {
    lateinit var repository: AppStateRepository
    lateinit var appLogger: AppLogger
    lateinit var bigData: BigData
    lateinit var dashboardWorkManager: DashboardWorkManager
    lateinit var accountSetting: AccountSettingService
    lateinit var settingsRepository: SettingsRepositoryOps
    lateinit var urecaLogger: UrecaLogger
    lateinit var workerFactory: HiltWorkerFactory

    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        instance = this
        super.onCreate()
        // The Koin graph of the older screens and tasks (di/AppModule), beside the Hilt graph.
        KoinHelper.init(this)
        TestUtils.hostRef = AppContextProvider(this, 1)
        bigData.application = this
        FirebaseEventLogger.initialize(this)
        GrowthLogger.initialize(this)
        val registrar = ForegroundDetectorRegistrar(this)
        ForegroundDetector(this).setListener(object : ForegroundDetector.StateListener {
            override fun onForeground() = registrar.onBecameForeground()

            override fun onBackground() {
                repository.isAppForeground = false
            }
        })
        applicationScope.launch { dashboardWorkManager.rescheduleIfNeeded(false) }
    }

    /**
     * Marks a first launch on the session state, then emits the event that MainActivity logs.
     */
    internal suspend fun onAppBecameForeground(registrar: ForegroundDetectorRegistrar) {
        // No first launch time is stored until the first launch (setFirstLaunchTime keeps the first one).
        if (settingsRepository.readFirstValue("pref_setting_first_launch_time") == 0L) {
            repository.isFirstLaunch = true
            settingsRepository.setFirstLaunchTime(System.currentTimeMillis())
        }
        repository.emitEvent()
    }

    companion object {
        private lateinit var instance: GameLauncherApplication

        /** The running application, for the old China version's static callers. */
        @JvmStatic
        fun getContext(): android.content.Context = instance

        /** The old China version's base activities draw in gray when this is on; nothing in this version turns it on. */
        @JvmStatic
        fun isGrayscaleEnabled(): Boolean = false
    }
}
