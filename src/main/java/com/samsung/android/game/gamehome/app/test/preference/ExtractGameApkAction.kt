package com.samsung.android.game.gamehome.app.test.preference

import androidx.preference.Preference
import kotlin.coroutines.cancellation.CancellationException
import com.samsung.android.game.gamehome.R
import test.TestServerActions

/** Runs the game APK extraction; on success shows the completion summary and opens the extracted file. */
suspend fun extractGameApkAndShowSummary(
    etcPf: TestServerActions,
    preference: Preference
) {
    // Any exception from the extraction other than cancellation is caught; on failure the summary
    // shows the error and no file opens.
    runCatching { etcPf.extractGameApkUseCase() }
        .onSuccess { path ->
            preference.summary = etcPf.fragment.requireContext().getString(
                R.string.test_db_extract_game_apk_summary_completed
            )
            etcPf.openInMyFiles(path!!)
        }
        .onFailure { e ->
            if (e is CancellationException) throw e
            preference.summary = e.message ?: e.toString()
        }
}
