/*
 * Builds a Preferences DataStore in a file named after the app package plus "_preferences".
 * createDataStore first checks whether that file already exists, and adds a
 * SharedPreferencesMigration from the same-named shared preferences only when it does not. The
 * store does its I/O in a scope on Dispatchers.IO with a SupervisorJob. A corrupted file is
 * replaced with what handleCorruption returns.
 */
package com.samsung.android.game.gamehome.settings.di

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object DataStoreModule {
    fun createDataStore(appContext: Context): DataStore<Preferences> {
        // For package a.b the name is a.b_preferences, used both as the DataStore file name and as
        // the SharedPreferences name migrated from.
        val dataStoreName = appContext.packageName + "_preferences"
        val prefsFile = getDataStoreFile(appContext, dataStoreName)
        val migrations =
            if (prefsFile.exists()) {
                // No need to migrate if preferences already exist
                emptyList<DataMigration<Preferences>>()
            } else {
                listOf(SharedPreferencesMigration(appContext, dataStoreName))
            }
        // produceFile resolves the same path as the existence check above, so the check and the
        // store agree on the file.
        return PreferenceDataStoreFactory.create(
            produceFile = {
                getDataStoreFile(
                    appContext,
                    dataStoreName,
                )
            },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            migrations = migrations,
            corruptionHandler = ReplaceFileCorruptionHandler { exception -> handleCorruption(exception) },
        )
    }

    /**
     * Returning empty preferences lets a corrupt file be overwritten, so every setting falls back
     * to its default instead of reads failing.
     */
    private fun handleCorruption(exception: CorruptionException): Preferences =
        emptyPreferences()

    private fun getDataStoreFile(
        context: Context,
        fileName: String,
    ): File = context.preferencesDataStoreFile(fileName)
}
