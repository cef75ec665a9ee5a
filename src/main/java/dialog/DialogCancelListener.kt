package dialog

import android.content.DialogInterface
import com.samsung.android.game.gamehome.app.performance.detail.PerformanceDetailFragment

/** The per-game performance page's apply dialog: cancel is logged, the dialog closes (kind 11; the only one). */
class DialogCancelListener(
    private val fragment: PerformanceDetailFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.logger.logApplyCancel()
    }
}
