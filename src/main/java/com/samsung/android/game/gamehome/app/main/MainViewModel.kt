/*
 * Runs the main screen's background start-up work and exposes the account and home-card flows. On
 * construction it starts four coroutines in viewModelScope that run side by side. The first adds
 * GOS games to the library, then prefills bookmarks, then migrates the mute setting. The second
 * checks for an app update and then refreshes sign-in data. The third collects GOS events and the
 * fourth updates the account play time. The screen calls resumeTimeWorks on each resume to repeat
 * the play-time upload and update.
 */
package com.samsung.android.game.gamehome.app.main

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import app.analytics.events.MainEvents
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.data.repository.AppStateRepository
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.account.domain.usecase.UpdateUserSignInDataUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.CheckUpdateUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetPrefillBookmarkAppListUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetStrategyAppUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.SendGalaxyStoreNotificationEventUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateAppConfigTask
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.AddOrUpdateBookmarkTask
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemPropertyUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.MigrationGameMuteTask
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetAllGameVolumeTask
import com.samsung.android.game.gamehome.app_domain.usecase.gos.SubscribeGosEventTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadPlayTimeLogTask
import com.samsung.android.game.gamehome.gmp.domain.usecase.SendGmpEventUseCase
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.secret.api.StellaAccountMonitor
import com.samsung.android.game.gamehome.settings.ext.isFirstTime
import com.samsung.android.game.gamehome.settings.ext.resetTimeStep
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.feature.FeatureProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps
import app.prirafen.SyncParam
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

/**
 * All collaborators come in through the constructor. The init block starts work at once, so every
 * dependency must be ready to use when the view model is created.
 */
class MainViewModel(
    application: Application,
    samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val settingRepository: SettingsRepositoryOps,
    private val gameItemUseCase: UpdateGameItemPropertyUseCase,
    private val updateGameItemUseCase: UpdateAppConfigTask,
    private val bookmarkUseCase: AddOrUpdateBookmarkTask,
    private val gameItemListUseCase: GetStrategyAppUseCase,
    private val addGameItemTask: AddGameItemTask,
    private val mainLogger: MainLogger,
    private val prefillBookmarkUseCase: GetPrefillBookmarkAppListUseCase,
    private val gosEventUseCase: SubscribeGosEventTask,
    private val gameMuteSupportUseCase: MigrationGameMuteTask,
    private val gameMuteFlagUseCase: SetAllGameVolumeTask,
    private val updateAccountPlayTimeUseCase: UpdateAccountPlayTimeTask,
    private val featureProvider: FeatureProvider,
    private val updateUserSignInDataTask: UpdateUserSignInDataUseCase,
    private val appUseCase: SendGalaxyStoreNotificationEventUseCase,
    private val gmpUseCase: SendGmpEventUseCase,
    private val gamingHubUpdateUseCase: CheckUpdateUseCase,
    private val appFlagRepository: AppStateRepository,
    private val uploadPlayTimeLogTask: UploadPlayTimeLogTask,
    private val stellaAccountMonitor: StellaAccountMonitor,
) : AndroidViewModel(application) {

    /**
     * childrenUserFlow is called once, at construction. samsungAccountFlow and isBackgroundHidden
     * both return this same flow instance.
     */
    private val _samsungAccountFlow = samsungAccountSettingProvider.childrenUserFlow()
    val samsungAccountFlow get() = _samsungAccountFlow

    /**
     * Whether the main background is hidden: for a children account (the same flag the page-loaded
     * log carries).
     */
    val isBackgroundHidden get() = _samsungAccountFlow

    /** True hides every item of the home screen's options menu (HomeFragment's prepare step reads it). */
    val hideOptionsMenu = MutableStateFlow(false)

    /**
     * The play-time works run again on each resume of the main screen: the play-time log is
     * uploaded and the account's play time brought up to date (failures are only logged).
     */
    fun resumeTimeWorks() {
        // Because this runs in viewModelScope, the work is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            // The empty collect only drains the upload flow. runCatching keeps an upload failure
            // from skipping the play-time update below.
            runCatching { uploadPlayTimeLogTask("Resume").collect { } }
                .onFailure { Forest.error("uploadPlayTimeLog: $it") }
            // This runs only after the upload flow has finished, whether it completed or failed.
            updateAccountPlayTime()
        }
    }

    /**
     * initGameItems and updateConfig each launch their own coroutine, so nothing in this block
     * waits for anything else. The order only matters inside each launched coroutine.
     */
    init {
        initGameItems()

        updateConfig()

        // GOS events are collected in a separate coroutine, so this collection never holds up the
        // start-up steps.
        viewModelScope.launch {
            subscribeGosEvent()
        }

        viewModelScope.launch {
            updateAccountPlayTime()
        }
    }

    /**
     * The flow is built on first access. Because flow{} is cold, appUseCase runs again each time
     * the flow is collected.
     */
    val homeCardFlow by lazy { flow { emit(appUseCase()) } }

    /**
     * gmpUseCase is called once, on first access, and every later read gets that same flow.
     */
    val multiSdkFlow by lazy { gmpUseCase(Unit) }

    private fun initGameItems() {
        // The steps run in order: bookmarks are prefilled only after the GOS games were added, and
        // the mute migration runs last.
        viewModelScope.launch {
            addGosGamesIfNeeded()
            prefillBookmark()
            migrationGameMute()
        }
    }

    private fun updateConfig() {
        // The sign-in data refresh starts only after the update check has finished or failed.
        viewModelScope.launch {
            checkGamingHubUpdate()
            checkAccountResetCondition()
        }
    }

    /**
     * While the stored flag asks for it (a first launch, or an account change that dropped the
     * items), every game that GOS knows fills the library; the flag is cleared once that is done.
     */
    private suspend fun addGosGamesIfNeeded() {
        // The injected repository must be a GameLauncherSettingRepositoryImpl. The cast happens
        // before runCatching, so a failed cast is not caught by it.
        val preferences = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
        runCatching {
            // When the key is absent, the default of true makes this run as a first launch.
            // first() reads only the current stored value.
            if (preferences.observeBoolean("PREF_KEY_HOMEITEM_DB_INITIALIZED", true).first()) {
                addGameItemTask(SyncParam(true, true, emptyList())).first()
                // The flag is cleared only after the task has emitted. If the task throws, the
                // flag stays true and the next launch tries again.
                preferences.putBoolean("PREF_KEY_HOMEITEM_DB_INITIALIZED", false)
            }
        }.onFailure {
            Forest.error("initGameItems: $it")
        }
    }

    private suspend fun checkAccountResetCondition() {
        runCatching {
            // A failure is logged and not rethrown.
            updateUserSignInDataTask()
        }.onFailure {
            Forest.error(it)
        }
    }

    /**
     * first() takes only the first emission of the use case's flow and then stops collecting.
     */
    private suspend fun checkGamingHubUpdate() {
        runCatching {
            // The use case stores the server's version of this app (its own package) in the settings.
            gamingHubUpdateUseCase(getApplication<Application>().packageName).first()
        }.onFailure {
            Forest.error("checkGamingHubUpdate exception $it")
        }
    }

    /**
     * The mute-flag check runs on every launch. Only the migration after it is gated by the
     * first-time key.
     */
    private suspend fun migrationGameMute() {
        // The mute flag is turned off when mute isn't supported
        if (!featureProvider.isGameToolsInstalled() && settingRepository.isGameMuteOn()) {
            Forest.info("Mute Not Supported but mute flag on, try turn off")
            settingRepository.setGameMuteOn(false)
            // A new collector instance is created for this one collection. It is passed to
            // rethrowIfNotOwner together with the caught AbortFlowException.
            val volumeCollector = FlowCollector<Any?> { }
            try {
                gameMuteFlagUseCase(Unit).collect(volumeCollector)
            } catch (e: AbortFlowException) {
                e.rethrowIfNotOwner(volumeCollector)
            }
        }

        // resetTimeStep is called on the key before the migration is collected, not after it.
        if (!settingRepository.isFirstTime("pref_key_timestamp_first_time_migration_game_mute")) return
        settingRepository.resetTimeStep("pref_key_timestamp_first_time_migration_game_mute")
        val migrationCollector = FlowCollector<Any?> { }
        try {
            gameMuteSupportUseCase(Unit).collect(migrationCollector)
        } catch (e: AbortFlowException) {
            e.rethrowIfNotOwner(migrationCollector)
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that isn't installed.
     * runCatching then drops the whole list, so no bookmark is counted and no event is sent.
     */
    private suspend fun prefillBookmark() {
        runCatching {
            val packageManager = getApplication<Application>().packageManager
            prefillBookmarkUseCase.getPrefillBookmarkAppList().map {
                BookmarkItem.createAppItem(packageManager.getApplicationLabel(packageManager.getApplicationInfo(it, 0)).toString(), it)
            }.filter {
                // Only items whose bookmark task emits true are kept. single() throws if the task
                // emits no value or more than one.
                bookmarkUseCase.doTask(it).single()
            }.map {
                // The logged values are the itemUrl of each kept item.
                it.itemUrl
            }
        }.onFailure {
            Forest.error(it)
        }.getOrNull()?.let {
            // At most two values are logged. For example, with three kept items only the first two
            // go out, as PrefillPkg1 and PrefillPkg2. With one item only PrefillPkg1 is sent, and
            // with none no event is built.
            if (it.isNotEmpty()) {
                mainLogger.bigData.newEventBuilder(MainEvents.bookmarkPrefill).run {
                    putParam(it[0], "PrefillPkg1")
                    if (it.size > 1) {
                        putParam(it[1], "PrefillPkg2")
                    }
                    send()
                }
            }
        }
    }

    /**
     * Apart from the AbortFlowException handling, nothing here catches errors, so any other
     * exception leaves this coroutine.
     */
    private suspend fun subscribeGosEvent() {
        val collector = FlowCollector<Any?> { }
        try {
            gosEventUseCase(Unit).collect(collector)
        } catch (e: AbortFlowException) {
            e.rethrowIfNotOwner(collector)
        }
    }

    /**
     * This is called both from init and from resumeTimeWorks. A sign-out status exception is only
     * logged, and other exceptions propagate.
     */
    private suspend fun updateAccountPlayTime() {
        val collector = FlowCollector<Any?> { }
        try {
            updateAccountPlayTimeUseCase(Unit).collect(collector)
        } catch (e: AbortFlowException) {
            e.rethrowIfNotOwner(collector)
        } catch (e: com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException) { Forest.error("updateAccountPlayTime: $e") }
    }
}
