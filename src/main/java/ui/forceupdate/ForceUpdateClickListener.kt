/*
 * Handles the force update dialog's buttons, with mode choosing the action. Mode 0 logs a cancel,
 * dismisses the dialog and finishes the activity; any other mode opens the update intent.
 */
package ui.forceupdate

import android.content.DialogInterface
import app.analytics.events.GH8MainEvents
import app.game.model.GameInfo
import com.samsung.android.game.gamehome.app.oobe.update.ForceUpdateDialogFragment

class ForceUpdateClickListener(private val fragment: ForceUpdateDialogFragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                fragment.mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.criticalUpdateCancel)
                fragment.dismiss()
                fragment.activity?.finish()
            }
            else -> {
                // The whole update path is skipped when the fragment has no context, for example
                // while it is detached.
                fragment.context?.let { context ->
                    val intent = GameInfo.createUpdateIntent()
                    // The OK event is logged and the dialog and activity are closed only when some
                    // activity can handle the intent; otherwise the click does nothing.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        fragment.mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.criticalUpdateOk)
                        fragment.startActivity(intent)
                        fragment.dismiss()
                        fragment.activity?.finish()
                    }
                }
            }
        }
    }
}
