/*
 * Tries to export the database by sharing it. On failure it puts a failure summary on the export
 * preference.
 */
package com.samsung.android.game.gamehome.app.test

import androidx.preference.Preference
import com.samsung.android.game.gamehome.R

suspend fun TestServerFragment.exportDatabase(
    databaseExportPreference: Preference
) {
    var result = TestServerFragment.tryExportDatabaseByShare(this)
    // A successful export leaves the preference summary as it was.
    if (!result) {
        val summary = getString(R.string.test_db_export_file_failed_summary)
        databaseExportPreference.setSummary(summary)
    }
}
