/*
 * Builds the ETC_ProfileviewerAppOpen event from the current content state, sends it, and records
 * in hasLogged whether it was sent. Event data exists only when content is not loading, a
 * character profile is present and that profile matches a chip. Otherwise hasLogged is set false,
 * so a later resume can try again.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.MutableState
import com.samsung.android.game.gamehome.secret.logging.ProfileViewerEventLogger
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import app.profile.ProfileViewerContentState

internal class ProfileViewerAppOpenLogger(
    private val hasLogged: MutableState<Boolean>,
    private val logger: ProfileViewerEventLogger,
    private val navArgs: ProfileViewerNavArgs,
    private val contentState: MutableState<ProfileViewerContentState>,
) {
    suspend operator fun invoke() {
        if (hasLogged.value) return

        val entryPath = navArgs.entryPath
        val state = contentState.value
        val eventData =
            if (!state.isLoading) {
                // A chip matches only when company id, game id and character key all agree with
                // the current profile; indexOfFirst yields -1 when none does.
                val profile =
                    state.characterInfo?.stellaGameProfile?.let { currentGame ->
                        val tabIndex =
                            state.chipList.indexOfFirst { item ->
                                item.stellaGameProfile.companyId == currentGame.companyId &&
                                    item.stellaGameProfile.gameId == currentGame.gameId &&
                                    item.stellaGameProfile.characterKey == currentGame.characterKey
                            }
                        if (tabIndex < 0) {
                            null
                        } else {
                            // Only messaging and calendar package activities become plugin names
                            // and all others are dropped; distinct below turns two calendar
                            // activities into just [calendar].
                            val plugins =
                                state.lastActivities.mapNotNull { activity ->
                                    when (activity.packageName) {
                                        "com.samsung.android.messaging" -> "message"
                                        "com.samsung.android.calendar" -> "calendar"
                                        else -> null
                                    }
                                }
                            // For example, a match at chip position 2 logs tab_index 3L, and
                            // gameid is sent as a string.
                            mapOf(
                                "entry_path" to entryPath,
                                // the logged tab index is 1-based
                                "tab_index" to (tabIndex + 1L),
                                "gameid" to currentGame.gameId.toString(),
                                "characterkey" to currentGame.characterKey,
                                "native_content" to plugins.distinct(),
                            )
                        }
                    }
                profile
            } else {
                null
            }

        // hasLogged becomes true only after logEvent returns, so an exception thrown there leaves
        // the flag unset.
        if (eventData != null) {
            logger.logEvent("ETC_ProfileviewerAppOpen", eventData)
            hasLogged.value = true
        } else {
            hasLogged.value = false
        }
    }
}
