/*
 * Draws the message of the delete-confirmation dialog, choosing plural or singular text from the
 * count captured at construction.
 */
package app.notification.list

import com.samsung.android.game.gamehome.R
import util.CommonUtils
import androidx.compose.runtime.Composer as d0_2
import app.ui.widget.MessageText

class DeleteSelectionDialogContent(private val count: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val content = p1 as MessageText
        val composable = p2 as d0_2
        var changed = p3 as Int
        // Compose change flags: mark whether the receiver changed
        if ((changed and 6) == 0) {
            changed = changed or if (composable.f(content)) 4 else 2
        }
        if (composable.O(changed and 1, (changed and 0x13) != 18)) {
            // Only counts of 2 and up use the plural text; 1, 0 or a negative count use the
            // singular.
            val stringId = if (count > 1) {
                R.string.notificationlist_delete_select_notifications
            } else {
                R.string.notificationlist_delete_select_notification
            }

            content.drawMessage(
                text = CommonUtils.getStringResource(stringId, composable),
                modifier = null,
                composer = composable,
                changed = changed shl 6 and 0x380,
            )
        } else {
            composable.R()
        }
        return Unit
    }
}
