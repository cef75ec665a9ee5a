package settings.dashboard

import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType

/**
 * The tutorial inline cue's stored state (kept as JSON by the settings repository): the cues the
 * user has acted on, and how many times the current cue has been displayed.
 */
data class InlineCueState(
    var cues: MutableList<TutorialInlineCueType> = mutableListOf(),
    var displayCount: Int = 0,
) {
    /** Starts the display count of the current cue again; the cues acted on stay. */
    fun reset() {
        displayCount = 0
    }
}
