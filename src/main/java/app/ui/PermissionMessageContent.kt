/*
 * Supplies one of four pieces of a permission prompt, chosen by mode. Mode 0 shows label through
 * LabelText. Mode 1 draws a title from the permission-allow string formatted with label, and mode
 * 2 draws a message from the permission-guide string. Any other mode passes label to t0.g0_2.b.
 * Each mode casts scope to a different type, so the mode must match where the instance is used.
 */
package app.ui

import app.ui.widget.AlertDialogMessageScope
import app.ui.widget.AlertDialogTitleScope
import com.samsung.android.game.gamehome.R
import app.util7.CommonUtils

class PermissionMessageContent(
    val label: String,
    val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any? {
        when (mode) {
            0 -> {
                scope as t0.i0_2
                val dialogComposer = composer as w0.d0_2
                changedFlags as Int
                // Mode 0 renders unconditionally and passes fixed flags of 0, whatever
                // changedFlags holds.
                LabelText(label, null, dialogComposer, 0)
            }

            1 -> {
                val titleText = scope as AlertDialogTitleScope
                val dialogComposer = composer as w0.d0_2
                var changed = changedFlags as Int
                // When bits 1-2 are clear, 4 is ORed in if f(scope) is true and 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if (dialogComposer.f(titleText)) 4 else 2
                }
                // Skips to R only when the 0x13 bits equal exactly 18.
                if (dialogComposer.O(changed and 1, (changed and 0x13) != 18)) {
                    // (changed shl 6) and 0x380 lifts bits 1-3 by six places; e.g. 6 becomes 384.
                    titleText.drawTitleText(
                        CommonUtils.getFormattedString(R.string.notificationlist_permission_allow, arrayOf<Any?>(label), dialogComposer),
                        null,
                        dialogComposer,
                        (changed shl 6) and 0x380
                    )
                } else {
                    dialogComposer.R()
                }
            }

            2 -> {
                val messageText = scope as AlertDialogMessageScope
                val dialogComposer = composer as w0.d0_2
                var changed = changedFlags as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (dialogComposer.f(messageText)) 4 else 2
                }
                if (dialogComposer.O(changed and 1, (changed and 0x13) != 18)) {
                    // The same label fills both format arguments of the guide string.
                    messageText.drawMessage(
                        CommonUtils.getFormattedString(
                            R.string.notificationlist_permission_guide,
                            arrayOf<Any?>(label, label),
                            dialogComposer
                        ),
                        null,
                        dialogComposer,
                        (changed shl 6) and 0x380
                    )
                } else {
                    dialogComposer.R()
                }
            }

            else -> {
                scope as i0.f1_2
                val dialogComposer = composer as w0.d0_2
                val changed = changedFlags as Int
                // This branch uses the 0x11 gate instead: R runs only when those bits equal 16.
                if (dialogComposer.O(changed and 1, (changed and 0x11) != 16)) {
                    t0.g0_2.b(
                        label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        dialogComposer, 0, 0, 262142
                    )
                } else {
                    dialogComposer.R()
                }
            }
        }
        return Unit
    }
}
