package listener

import android.content.DialogInterface
import com.samsung.android.game.gamehome.app.playtime.PlayTimeFragment

/**
 * The play-time delete confirmation closed: no confirmation is pending any more, so a recreated
 * view does not reopen it. Kind 1 is the only one used.
 */
class DismissListener(private val fragment: PlayTimeFragment, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.viewModel.isEditMode = false
    }
}
