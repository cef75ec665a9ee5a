package dialog

import android.content.DialogInterface
import com.samsung.android.game.gamehome.app.playtime.PlayTimeFragment
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData

/**
 * Cancel of the play-time delete confirmation: logged; the dialog closes and nothing is deleted.
 * Kind 12 is the only one used.
 */
class CancelClickListener(private val fragment: PlayTimeFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        BigData.logEvent(LogData.PlayTime.DeletePopupCancel)
        dialog.dismiss()
    }
}
