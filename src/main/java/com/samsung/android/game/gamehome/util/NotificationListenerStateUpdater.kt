/*
 * Decides whether the notification listener may be used, from two stored onboarding flags and the
 * repository's mode and version, and passes the result to
 * NotificationListenerHelper.syncListenerState. Both entry points read the two DataStore flags and
 * treat either one being true as having a target game. requestUpdate does this once under the
 * mutex and calls updateState. start follows every later change through NotificationStateCollector
 * and runs only once per instance.
 */
package com.samsung.android.game.gamehome.util

import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.util.NotificationListenerHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.flow.switching.SettingsRepositoryOps

class NotificationListenerStateUpdater(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val settingRepository: SettingsRepositoryOps,
    private val dataStore: DataStore<Preferences>,
) {
    private val started = AtomicBoolean(false)
    val mutex = Mutex()

    companion object {
        fun updateState(
            updater: NotificationListenerStateUpdater,
            hasTargetGame: Boolean,
        ) {
            val notificationListenerComponentName: ComponentName = NotificationListenerHelper.notificationListenerComponent
            val context = updater.context
            val repository = updater.settingRepository

            // The cast to GameLauncherSettingRepositoryImpl happens inside runCatching, so a
            // repository of another type, or any error from the checks or the sync, is logged
            // instead of thrown.
            runCatching {
                val pp = repository as GameLauncherSettingRepositoryImpl

                // For example, outside LDU and RDU mode with a read version of 0 this is true, so
                // canUpdate is false even when a target game exists.
                val needToShowWelcome = !pp.isLduMode() &&
                    !pp.isRduMode() &&
                    (pp.getPpReadVersion() <= 0)
                val canUpdate = !needToShowWelcome && hasTargetGame

                Log.i("GameLauncher", "NotificationListener available? $canUpdate, needToShowWelcome? $needToShowWelcome, hasTargetGame? $hasTargetGame")
                NotificationListenerHelper.syncListenerState(canUpdate, repository)
            }.onFailure { error ->
                Log.e("GameLauncher", "NotificationListener state update failed", error)
            }
        }
    }

    fun requestUpdate() {
        applicationScope.launch {
            combine(
                dataStore.data.map {
                    it[booleanPreferencesKey(WelcomePagePresenter.INIT_INSTALLED_GAMES_WHEN_FIRST_OPEN)]
                        ?: false
                },
                dataStore.data.map {
                    it[booleanPreferencesKey(WelcomePagePresenter.SCROLLING_OFFER_GAMES)]
                        ?: false
                }
            ) { isFirstOpen, isOfferGame ->
                isFirstOpen || isOfferGame
            }.take(1).collect { hasTargetGame ->
                mutex.withLock {
                    updateState(this@NotificationListenerStateUpdater, hasTargetGame)
                }
            }
        }
    }

    fun start() {
        // compareAndSet lets only the first call launch the collector; later calls return at once.
        if (!started.compareAndSet(false, true)) return
        applicationScope.launch {
            // combine re-emits whenever either flag changes, and a missing key counts as false.
            combine(
                dataStore.data.map {
                    it[booleanPreferencesKey(WelcomePagePresenter.INIT_INSTALLED_GAMES_WHEN_FIRST_OPEN)]
                        ?: false
                },
                dataStore.data.map {
                    it[booleanPreferencesKey(WelcomePagePresenter.SCROLLING_OFFER_GAMES)]
                        ?: false
                },
            ) { isFirstOpen, isOfferGame ->
                isFirstOpen || isOfferGame
            }.collect(NotificationStateCollector(this@NotificationListenerStateUpdater))
        }
    }
}
