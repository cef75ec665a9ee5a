/*
 * Exposes the log filter level as a plain string property stored in preferences, wrapping the
 * suspending data source in blocking calls. Reads and writes both block the calling thread until
 * the store answers.
 */
package com.samsung.android.game.gamehome.log.ui.setting

import android.content.Context
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class LogSettingProviderImpl(
        appContext: Context,
        private val preferenceDataSource: PreferenceSettingDataSource
) : LogSettingProvider {

    override var logFilterLevel: String
        get() = runBlocking {
            // Only the first value the flow emits is read, and "VDEWI" is returned when nothing is
            // stored yet.
            preferenceDataSource.getString("pref_key_log_filter_level", "VDEWI")
                    .first()
        }
        set(level) {
            runBlocking {
                preferenceDataSource.putString("pref_key_log_filter_level", level)
            }
        }
}
