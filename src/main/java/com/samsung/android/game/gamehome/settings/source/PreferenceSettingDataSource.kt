/*
 * Wraps a Preferences DataStore so callers read typed settings as flows and write them with
 * suspend edits, each keyed by a plain string that is turned into a typed key on every call. Each
 * observe function maps the whole preferences snapshot to one value and falls back to the caller's
 * default when the key is absent. It then drops repeats, so collectors only see real changes of
 * that one key. The get and put aliases forward to these, and trueOnce combines a read with a
 * conditional write into a one-shot flag.
 */
package com.samsung.android.game.gamehome.settings.source

import androidx.annotation.WorkerThread
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PreferenceSettingDataSource(
    private val dataStore: DataStore<Preferences>,
) {

    /**
     * A change to any other key also re-emits the snapshot; distinctUntilChanged keeps that from
     * reaching collectors as a duplicate value.
     */
    @WorkerThread
    fun observeString(key: String, defaultValue: String): Flow<String> {
        return dataStore.data.map { it[stringPreferencesKey(key)] ?: defaultValue }.distinctUntilChanged()
    }

    suspend fun put(key: String, value: String) {
        // edit runs as one atomic read-modify-write transaction and returns only once the change
        // is persisted.
        dataStore.edit {
            it[stringPreferencesKey(key)] = value
        }
    }

    @WorkerThread
    fun observeLong(defaultValue: Long, key: String): Flow<Long> {
        return dataStore.data.map {
            val longKey = longPreferencesKey(key)
            it[longKey] ?: defaultValue
        }.distinctUntilChanged()
    }

    suspend fun put(key: String, value: Long) {
        dataStore.edit {
            it[longPreferencesKey(key)] = value
        }
    }

    @WorkerThread
    fun observeInt(defaultValue: Int, key: String): Flow<Int> {
        return dataStore.data.map { it[intPreferencesKey(key)] ?: defaultValue }
            .distinctUntilChanged()
    }

    suspend fun put(key: String, value: Int) {
        dataStore.edit {
            it[intPreferencesKey(key)] = value
        }
    }

    @WorkerThread
    fun observeBoolean(key: String, defaultValue: Boolean): Flow<Boolean> =
        dataStore.data.map { it[booleanPreferencesKey(key)] ?: defaultValue }.distinctUntilChanged()

    suspend fun put(key: String, value: Boolean) {
        dataStore.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }

    /**
     * Returns the stored flag and resets it to `false` when it was `true`.
     */
    /* The names callers use for the observe functions; Long and Int take the default first or second. */
    fun getString(key: String, defaultValue: String = ""): Flow<String> = observeString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean = false): Flow<Boolean> = observeBoolean(key, defaultValue)

    /**
     * Both argument orders resolve to separate overloads because the parameter types differ:
     * getLong(5L, "k") and getLong("k") both read key "k", and the second one defaults to 0.
     */
    fun getLong(defaultValue: Long, key: String): Flow<Long> = observeLong(defaultValue, key)

    fun getLong(key: String, defaultValue: Long = 0L): Flow<Long> = observeLong(defaultValue, key)

    fun getInt(defaultValue: Int, key: String): Flow<Int> = observeInt(defaultValue, key)

    fun getInt(key: String, defaultValue: Int = 0): Flow<Int> = observeInt(defaultValue, key)

    /* The typed names callers use for put. */
    suspend fun putString(key: String, value: String) = put(key, value)

    suspend fun putLong(key: String, value: Long) = put(key, value)

    suspend fun putInt(key: String, value: Int) = put(key, value)

    suspend fun putBoolean(key: String, value: Boolean) = put(key, value)

    /**
     * Returns true only when the key is stored as true, and in that case rewrites it to false
     * before returning, so the next call sees false. An absent key yields false and stays absent.
     * Only the first snapshot is used, so the call does not wait for later changes.
     */
    suspend fun trueOnce(key: String): Boolean =
        dataStore.data.map { preference ->
            preference.asMap()[booleanPreferencesKey(key)]
        }.onEach { value ->
            if (value == false) {
                return@onEach
            }

            dataStore.edit {
                val mutableBooleanKey = booleanPreferencesKey(key)
                // Re-checked inside the transaction because the value may have changed since the
                // snapshot was read.
                if (it[mutableBooleanKey] == true) {
                    it[mutableBooleanKey] = false
                }
            }
        }.map { value ->
            value == true
        }.first()
}
