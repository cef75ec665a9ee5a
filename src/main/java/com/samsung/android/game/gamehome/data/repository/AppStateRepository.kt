/*
 * Holds app state in memory: a shared event stream, a foreground signal kept in a StateFlow, and
 * four boolean flags backed by ObservableStateDelegate. Callers set the flags through property
 * delegation and observe the flows. resetState sets the three launch-related flags back to false
 * under the instance lock, but it leaves isAppForeground and the flow state unchanged.
 */
package com.samsung.android.game.gamehome.data.repository

import com.samsung.android.game.gamehome.utility.ObservableStateDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class AppStateRepository {
    /**
     * Has no replay or buffer, so emitEvent suspends until every current collector takes the
     * event, and collectors that subscribe later miss it.
     */
    private val events = MutableSharedFlow<Unit>()
    val eventsFlow = events.asSharedFlow()

    private val mutableState = MutableStateFlow(false)
    val state = mutableState.asStateFlow()

    private val appForeground = ObservableStateDelegate(IS_APP_FOREGROUND_INITIAL_VALUE)
    var isAppForeground by appForeground

    private val firstLaunch = ObservableStateDelegate(IS_FIRST_LAUNCH_INITIAL_VALUE)
    var isFirstLaunch by firstLaunch

    private val appVersionChangedDelegate = ObservableStateDelegate(APP_VERSION_CHANGED_INITIAL_VALUE)

    var appVersionChanged by appVersionChangedDelegate

    private val firstLaunchAfterUpdate =
        ObservableStateDelegate(IS_FIRST_LAUNCH_AFTER_UPDATE_INITIAL_VALUE)
    var isFirstLaunchAfterUpdate by firstLaunchAfterUpdate

    @Synchronized
    fun resetState() {
        isFirstLaunch = IS_FIRST_LAUNCH_INITIAL_VALUE
        appVersionChanged = APP_VERSION_CHANGED_INITIAL_VALUE
        isFirstLaunchAfterUpdate = IS_FIRST_LAUNCH_AFTER_UPDATE_INITIAL_VALUE
    }

    @Suppress("unused")
    suspend fun emitEvent() {
        events.emit(Unit)
    }

    suspend fun signalForeground() {
        // StateFlow ignores equal values, so only the first call changes state, and nothing here
        // sets it back to false.
        mutableState.emit(true)
    }

    companion object {
        private const val IS_APP_FOREGROUND_INITIAL_VALUE = false
        private const val IS_FIRST_LAUNCH_INITIAL_VALUE = false

        private const val APP_VERSION_CHANGED_INITIAL_VALUE = false
        private const val IS_FIRST_LAUNCH_AFTER_UPDATE_INITIAL_VALUE = false
    }
}
