/*
 * Maps each incoming DataStore Preferences snapshot to the Boolean stored under key, or to
 * defaultValue when it is unset, and forwards it upstream; values that are not Preferences fail
 * the cast.
 */
package app.settings.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceCollector(
    private val upstream: FlowCollector<Boolean>,
    private val key: String, private val defaultValue: Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit((value as Preferences)[booleanPreferencesKey(key)] ?: defaultValue)
    }
}
