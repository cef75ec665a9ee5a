package tuner

import android.content.DialogInterface
import com.samsung.android.game.gamehome.app.performance.PerformanceFragment
import com.samsung.android.game.gamehome.ui.performance.PerformanceLogger

/**
 * The performance list's dialog buttons; kind selects the button: 0 cancel and 1 enable of the mode-conversion
 * dialog, 2 enable and 3 not now of the auto-apply dialog. Enable turns GOS to the list's own mode; each button is
 * logged as the screen's OK or Cancel.
 */
class DialogClickListener(private val fragment: PerformanceFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1, 2 -> {
                PerformanceLogger.logOk()
                fragment.viewModel.applyCurrentPerformanceMode {}
            }
            else -> PerformanceLogger.logCancel()
        }
    }
}
