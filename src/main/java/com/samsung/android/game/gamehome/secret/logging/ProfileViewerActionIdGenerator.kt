/*
 * Produces action IDs of the form ACT-date-count, where the count restarts at 1 each day. The date
 * and counter are kept in a preferences DataStore, so the sequence survives process restarts. Each
 * call performs one DataStore edit, which reads and writes both keys as a single transaction.
 */
package com.samsung.android.game.gamehome.secret.logging

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class ProfileViewerActionIdGenerator(
    private val dataStore: DataStore<Preferences>
) {
    private val dateProvider: () -> LocalDate = { LocalDate.now() }

    suspend fun nextId(): String {
        val result = dataStore.edit { prefs ->
            val today = dateProvider().format(DateTimeFormatter.BASIC_ISO_DATE)
            // The counter restarts whenever the stored date is not today
            val sequence = when (prefs[DATE_KEY]) {
                // The same date with no stored count also starts from 0.
                today -> prefs[COUNT_KEY] ?: 0L
                else -> 0L
            }
            prefs[DATE_KEY] = today
            // addExact throws ArithmeticException instead of wrapping if the count reaches
            // Long.MAX_VALUE.
            prefs[COUNT_KEY] = Math.addExact(sequence, 1L)
        }
        // result is the Preferences snapshot that edit returns after the update, so the count has
        // just been written.
        val sequence = requireNotNull(result[COUNT_KEY]).toString()
        // With a stored count of 41 for today, the next ID ends in -000042; padStart only adds
        // zeros, so counts above 999999 keep all their digits.
        return "ACT-${result[DATE_KEY]}-${sequence.padStart(6, '0')}"
    }

    companion object {
        private val DATE_KEY = stringPreferencesKey("KEY_PROFILE_VIEWER_ACTION_DATE")
        private val COUNT_KEY = longPreferencesKey("KEY_PROFILE_VIEWER_ACTION_COUNT")
    }
}
