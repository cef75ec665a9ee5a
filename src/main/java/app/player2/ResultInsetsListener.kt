/*
 * One class serves two callbacks. As an activity-result callback it ignores type and restores
 * video playback on an InstantDetailFragment from the returned position, playing flag and volume.
 * As a window-insets listener it uses type to pick a network-error fragment and pads that
 * fragment's root. target is cast to whatever class the path expects, so a mismatched target
 * throws ClassCastException.
 */
package app.player2

import android.app.Activity
import android.view.View
import androidx.core.app.n
import com.samsung.android.game.gamehome.app.NewUserNetworkErrorFragment
import com.samsung.android.game.gamehome.app.NoNetworkFragment
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailFragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback as ActivityResultListener
import androidx.core.view.WindowInsetsCompat
import compat.WindowInsetsListener
import video.VideoStateHolder
import playback.ServiceEngine
import app.ui.binding2.InstantDetailFragmentBinding

class ResultInsetsListener(
    val target: Any,
    val type: Int,
) : ActivityResultListener<Any?>, WindowInsetsListener {

    override fun onActivityResult(result: Any?) {
        val fragment = target as InstantDetailFragment
        val activityResult = result as ActivityResult?
        val controller = fragment.playbackController ?: return

        // The result is asserted non-null. Only a RESULT_OK result that carries data is applied;
        // any other result leaves playback as it was.
        if (activityResult!!.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data ?: return
            // If the extras are absent, the defaults are position 0, paused and full volume 1f.
            val currentPlayPos = data.getLongExtra("extra_current_position", 0)
            val isPlaying = data.getBooleanExtra("extra_is_playing", false)
            val volume = data.getFloatExtra("extra_volume", 1f)

            val player = (controller.binding as InstantDetailFragmentBinding).video.playerView.getPlayer()

            player?.let {
                val engine = it as ServiceEngine
                // When getState() returns 1, the engine is prepared before the seek and the play
                // flag are applied.
                if (engine.getState() == 1) {
                    engine.prepare()
                }
                (it as n).z(5, currentPlayPos)

                // Both branches call checkThread() before setPlaying and differ only in the flag
                // they pass.
                if (isPlaying) {
                    engine.checkThread()
                    engine.setPlaying(1, true)
                } else {
                    engine.checkThread()
                    engine.setPlaying(1, false)
                }
            }

            (controller.stateHolder as VideoStateHolder?)?.let {
                (it.player as ServiceEngine?)?.setVolume(
                    volume
                )
                // update() runs once the volume has been set, including when the state holder has
                // no player.
                it.update()
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Pads the root by the insets of mask 519, widened on both sides by those of mask 128.
        return when (type) {
            // Type 2 pads the new-user error fragment's root, and every other type is treated as
            // NoNetworkFragment.
            2 -> {
                val fragment = target as NewUserNetworkErrorFragment
                val imeInsets = insets.impl.getInsets(519)
                val extra = insets.impl.getInsets(128)
                fragment.binding.rootView.setPadding(
                    imeInsets.left + extra.left,
                    imeInsets.top,
                    imeInsets.right + extra.right,
                    imeInsets.bottom
                )
                // Returning CONSUMED stops these insets from being dispatched further to child
                // views.
                WindowInsetsCompat.CONSUMED
            }

            else -> {
                val fragment = target as NoNetworkFragment
                val imeInsets = insets.impl.getInsets(519)
                val extra = insets.impl.getInsets(128)
                fragment.binding.rootLayout.setPadding(
                    imeInsets.left + extra.left,
                    imeInsets.top,
                    imeInsets.right + extra.right,
                    imeInsets.bottom
                )
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
