package com.samsung.android.game.gamehome.app.test.preference

import androidx.core.app.ShareCompat
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.test.TestServerFragment
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.SyncPlayTimeByServerDataTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadAccountPlayTimeTask
import androidx.preference.Preference
import app.logging.Forest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.network.CommonParams

/**
 * Test ServerPreference.
 *
 * @param fragment                          TestServerFragment instance.
 * @property uploadAccountPlayTimeTask      UploadAccountPlayTimeTask instance.
 * @property syncPlayTimeByServerDataTask   SyncPlayTimeByServerDataTask instance.
 * @property requestHeader                  RequestHeader instance.
 */
class ServerPreference(
    fragment: TestServerFragment,
    val uploadAccountPlayTimeTask: UploadAccountPlayTimeTask,
    val syncPlayTimeByServerDataTask: SyncPlayTimeByServerDataTask,
    val requestHeader: CommonParams,
) : BaseTestPreference(fragment) {
    /**
     * Coroutines launched here are cancelled when the fragment's lifecycle is destroyed.
     */
    val scope = fragment.lifecycleScope

    /**
     * Uploads the account play time at once: true passes the upload interval, as a test click
     * asks for. A failure is only logged.
     */
    suspend fun onAttachPreferenceClick(preference: Preference) {
        runCatching { uploadAccountPlayTimeTask(true).first() }
            .onFailure { Forest.error("upload play time of ${preference.key} failed $it") }
    }

    /**
     * Collects the network request headers off the main thread and shares them as plain text,
     * one "key:value" line per header.
     */
    suspend fun shareNetworkHeader() {
        // Header collection runs on the IO dispatcher, and the rest resumes on the caller's
        // context.
        val header = withContext(Dispatchers.IO) { requestHeader.toMap() }
        // For example, headers {a=1, b=2} become "a:1\nb:2", with no space after the colon.
        val headerText = header.entries.joinToString("\n", transform = { (key, value) -> "$key:$value" })

        // requireActivity throws if the fragment is not attached to an activity.
        val context = fragment.requireActivity()
        ShareCompat.IntentBuilder(context).apply {
            setType("text/plain")
            setText(headerText)
            setChooserTitle(context.getText(R.string.test_server_share_header_chooser_title))
        }.run { context.startActivity(createChooserIntent()) }
    }
}
