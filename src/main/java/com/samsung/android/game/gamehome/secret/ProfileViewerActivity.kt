/*
 * Hosts a profile viewer screen whose dependencies are injected through Hilt's generated component
 * when a context first becomes available. During creation it reads navigation arguments from the
 * intent and finishes at once if they are absent. Otherwise it collects the children-user flow
 * while the activity is started. Lifecycle callbacks log page open and close, request a refresh on
 * resume and flush Stella events on stop. A separate watcher finishes the screen once the Stella
 * service disconnects or the account is unlinked.
 */
package com.samsung.android.game.gamehome.secret

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.profile4.ProfileFinishListener
import com.samsung.android.game.gamehome.secret.api.StellaAccountMonitor
import com.samsung.android.game.gamehome.secret.logging.ProfileViewerEventLogger
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import com.samsung.android.game.gamehome.utility.extension.collectInScope
import config.AppConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.logging.Forest
import logging.AppLog
import com.samsung.android.game.gamehome.utility.WindowUtils
import app.util8.TestUtils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import androidx.appcompat.app.AppCompatActivity

class ProfileViewerActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    private val lock = Any()

    var injected = false

    /**
     * Uses double-checked locking: the volatile field lets the outer null check skip the lock
     * after the first call. Only the first caller builds the manager, so the field is non-null
     * after the block.
     */
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Every view model obtained through viewModels() is created by this factory, which wraps the
     * default activity factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    init {
        // Super.onCreate makes a context available, so this listener fires there, before onCreate
        // reads any injected field. The injected flag stops a second injection if the listener
        // fires again.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ProfileViewerActivity_GeneratedInjector).injectProfileViewerActivity(this)
            }
        }
    }

    val logger = AppLog

    @Inject
    lateinit var stellaAccountMonitor: StellaAccountMonitor

    @Inject
    lateinit var samsungAccountSettingProvider: SamsungAccountSettingProvider

    @Inject
    internal lateinit var eventLogger: ProfileViewerEventLogger

    @Inject
    lateinit var navigator: AppConfig

    var isStellaSessionStarted = false

    /**
     * Reads the intent only on first access. The value is null when the extra is missing or is not
     * a ProfileViewerNavArgs.
     */
    private val navArgs: Lazy<ProfileViewerNavArgs?> = lazy {
        IntentCompat.getSerializableExtra(intent, "navArgs", ProfileViewerNavArgs::class.java)
    }

    val viewModel: ProfileViewerViewModel by viewModels()

    val isLoadingLive = mutableStateOf(false)

    /**
     * Runs the framework onDestroy and then clears the holder. The holder stays null when
     * initHelper skipped it, and the safe call then does nothing.
     */
    fun clearHelperRef() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the window styling for the new configuration when the system delivers this
        // change to this instance instead of recreating it.
        WindowUtils.applySystemBarStyle(window)
        WindowUtils.applyWindowLayout(window)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because it calls super.onCreate, which performs injection before the
        // injected fields below are used.
        initHelper(savedInstanceState)

        WindowUtils.applySystemBarStyle(window)
        WindowUtils.applyWindowLayout(window)

        run {
            // When the extra is missing, the return leaves onCreate, so no account collection is
            // started.
            val navArgs = navArgs.value ?: run {
                logger.log("navArgs extra is missing")
                finish()
                return
            }

            lifecycleScope.launch {
                // flowWithLifecycle collects only while the activity is at least started,
                // restarting after each return. Each emission goes to AccountStateCollector
                // together with the activity and the arguments.
                samsungAccountSettingProvider.childrenUserFlow()
                    .flowWithLifecycle(lifecycle)
                    .collect(AccountStateCollector(this@ProfileViewerActivity, navArgs))
            }

        }
    }

    fun initHelper(bundle: Bundle?) {
        super.onCreate(bundle)
        // The holder is taken only when the application exposes a generated component.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        clearHelperRef()
        // Close the Stella API only when the activity really finishes, not on a configuration change.
        if (!isChangingConfigurations
            && isStellaSessionStarted
        ) {
            viewModel.stellaApi.disconnect()
        }
    }

    override fun onPause() {
        // The close event is logged before super.onPause, while the open event in onResume is
        // logged after super.onResume.
        eventLogger.logPageOpenClose(opened = false)
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

        eventLogger.logPageOpenClose(opened = true)

        val uri = StellaAccountMonitor.profilesUri
        // A non-forced refresh is requested on every resume.
        stellaAccountMonitor.requestRefresh(force = false)
    }

    override fun onStop() {
        // Pending Stella events are flushed before the activity stops.
        eventLogger.stellaEventLogger.value.flush()
        Forest.info("[StellaEvent] flush requested")
        super.onStop()
    }

    fun initProfileViewer() {
        lifecycleScope.launch {
            viewModel.stellaTimedOut.collect(ProfileFinishListener(this@ProfileViewerActivity, 0))
        }

        lifecycleScope.launch {
            viewModel.requestFlow.collect(ProfileFinishListener(this@ProfileViewerActivity, 1))
        }

        // These statements run in order: the account watcher starts only after syncSessionStatus
        // returns, and only after that is loading set to true.
        lifecycleScope.launch {
            stellaAccountMonitor.syncSessionStatus()
            initStellaAccountHelper()
            isLoadingLive.value = true
        }
    }

    /**
     * Finishes the viewer once the Stella service is disconnected or the PlayOn account is unlinked.
     */
    private fun initStellaAccountHelper() {
        val serviceConnectedFlow = stellaAccountMonitor.isServiceConnected
        val accountLinkedFlow = stellaAccountMonitor.isAccountLinked

        // Combine emits once both flows have produced a value, then again on each change of either
        // one. distinctUntilChanged drops a repeated pair, so (true, true) followed by (true,
        // true) reaches the collector only once.
        val combinedFlow = serviceConnectedFlow.combine(
            accountLinkedFlow
        ) { isConnected, isPlayOnLinked ->
            Pair(isConnected, isPlayOnLinked)
        }.distinctUntilChanged()
            .flowWithLifecycle(lifecycle)


        combinedFlow.collectInScope(lifecycleScope) { (isConnected, isPlayOnLinked) ->
            logger.log("isConnected? $isConnected, isPlayOnLinked? $isPlayOnLinked")

            if (!isConnected || !isPlayOnLinked) {
                // For example, (true, false) shows the toast and calls finish. A later pair such
                // as (false, false) then finds isFinishing true and shows no second toast.
                if (!isFinishing) {
                    TestUtils.showToast(application, "PlayOn 계정이 언링크되었습니다.")
                    finish()
                }
            }
        }
    }
}
