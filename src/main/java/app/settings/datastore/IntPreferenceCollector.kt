/*
 * Maps each incoming DataStore Preferences snapshot to the Int stored under key, or to
 * defaultValue when it is unset, and emits it upstream; values that are not Preferences fail the
 * cast.
 */
package app.settings.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class IntPreferenceCollector(
    private val upstream: FlowCollector<Int>,
    private val key: String, private val defaultValue: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit((value as Preferences)[intPreferencesKey(key)] ?: defaultValue)
    }
}
