package runnable

import com.samsung.android.game.gamehome.app.playtime.PlayTimeFragment

/**
 * After the layout pass of a selection change, the play-time bottom bar (delete) shows while at
 * least one game is selected. Kind 1 is the only one used.
 */
class TitleRunnable(private val count: Int, private val kind: Int, private val fragment: PlayTimeFragment) : Runnable {
    override fun run() {
        fragment.updateBottomBarVisibility(count > 0)
    }
}
