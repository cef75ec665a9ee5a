/*
 * Holds session-wide app flags: a foreground flag exposed read-only as a StateFlow that starts
 * false and is switched to true by the suspending setAppForeground, a read-only SharedFlow of
 * Boolean events, and four Boolean properties backed by StateFlowDelegate.
 */
package app.session

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import lg.StateFlowDelegate

class AppSessionState {
    private val events = MutableSharedFlow<Boolean>()
    val eventFlow: SharedFlow<Boolean> = events.asSharedFlow()

    /**
     * A StateFlow drops values equal to the current one, so setAppForeground calls after the first
     * do not notify collectors again.
     */
    private val foregroundState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val foregroundFlow: StateFlow<Boolean> = foregroundState.asStateFlow()

    var isAppForeground: Boolean by StateFlowDelegate(23)
    var isFirstLaunch: Boolean by StateFlowDelegate(23)
    var appVersionChanged: Boolean by StateFlowDelegate(23)
    var isFirstLaunchAfterUpdate: Boolean by StateFlowDelegate(23)

    suspend fun setAppForeground() {
        foregroundState.emit(true)
    }
}
