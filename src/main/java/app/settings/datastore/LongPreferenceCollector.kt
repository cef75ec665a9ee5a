/*
 * Maps each incoming DataStore Preferences snapshot to the Long stored under key, or to
 * defaultValue when it is unset, and forwards it upstream; values that are not Preferences fail
 * the cast.
 */
package app.settings.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class LongPreferenceCollector(
    private val upstream: FlowCollector<Long>,
    private val key: String, private val defaultValue: Long,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit((value as Preferences)[longPreferencesKey(key)] ?: defaultValue)
    }
}
