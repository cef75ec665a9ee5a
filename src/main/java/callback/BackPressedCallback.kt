package callback

import androidx.activity.OnBackPressedCallback
import com.samsung.android.game.gamehome.app.playtime.PlayTimeFragment

/**
 * Back in the play-time list's selection mode leaves the selection mode. Kind 4 is the only one
 * used.
 */
class BackPressedCallback(private val fragment: PlayTimeFragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.viewModel.selectionMode.value = false
    }
}
