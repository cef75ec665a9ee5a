/*
 * Supplies the composable content for alert dialog buttons: invoke receives the button receiver,
 * the composer and the change flags, and the type given at construction decides what is drawn.
 * Types 0 to 3 draw a TextButton labelled settings, cancel, delete and cancel, each wired to
 * onClick. Any other type draws a PlusChip with the same onClick. Each branch casts its own
 * arguments, so the caller must pass the receiver class that the chosen type expects, or the cast
 * throws.
 */
package app.notification.list

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.secret.compose.PlusChip
import util.CommonUtils
import androidx.compose.runtime.Composer as d0_2
import app.ui.widget.TextButton

/**
 * type picks the branch in invoke and never changes; onClick is handed unchanged to whichever
 * button or chip is drawn.
 */
class AppAlertDialogContent(
    private val type: Int,
    private val onClick: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (type) {
            0 -> {
                val textButton = p1 as TextButton
                val composable = p2 as d0_2
                var changed = p3 as Int
                // Compose change flags: mark whether the receiver changed
                if ((changed and 6) == 0) {
                    changed = changed or if (composable.f(textButton)) 4 else 2
                }
                // The second argument is false only when bits 0x13 equal exactly 18: changed 18
                // gives false, while 2 or 4 gives true. The button is drawn only when O returns
                // true; otherwise R is called.
                if (composable.O(changed and 1, (changed and 0x13) != 18)) {
                    val text = CommonUtils.getStringResource(R.string.button_settings, composable)
                    // The forwarded flags move bits 1 to 3 of changed up to bits 16 to 18, so 4
                    // becomes 0x20000 and 2 becomes 0x10000.
                    textButton.drawTextButton(
                        text = text,
                        onClick = onClick,
                        modifier = null,
                        enabled = false,
                        btnHeight = null,
                        composer = composable,
                        changed = changed shl 15 and 0x70000,
                    )
                } else {
                    composable.R()
                }
            }
            // Type 1 shows the cancel label, the same as type 3.
            1 -> {
                val textButton = p1 as TextButton
                val composable = p2 as d0_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composable.f(textButton)) 4 else 2
                }
                if (composable.O(changed and 1, (changed and 0x13) != 18)) {
                    val text = CommonUtils.getStringResource(R.string.button_cancel, composable)
                    textButton.drawTextButton(
                        text = text,
                        onClick = onClick,
                        modifier = null,
                        enabled = false,
                        btnHeight = null,
                        composer = composable,
                        changed = changed shl 15 and 0x70000,
                    )
                } else {
                    composable.R()
                }
            }
            2 -> {
                val textButton = p1 as TextButton
                val composable = p2 as d0_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composable.f(textButton)) 4 else 2
                }
                if (composable.O(changed and 1, (changed and 0x13) != 18)) {
                    val text = CommonUtils.getStringResource(R.string.delete, composable)
                    textButton.drawTextButton(
                        text = text,
                        onClick = onClick,
                        modifier = null,
                        enabled = false,
                        btnHeight = null,
                        composer = composable,
                        changed = changed shl 15 and 0x70000,
                    )
                } else {
                    composable.R()
                }
            }
            3 -> {
                val textButton = p1 as TextButton
                val composable = p2 as d0_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composable.f(textButton)) 4 else 2
                }
                if (composable.O(changed and 1, (changed and 0x13) != 18)) {
                    val text = CommonUtils.getStringResource(R.string.button_cancel, composable)
                    textButton.drawTextButton(
                        text = text,
                        onClick = onClick,
                        modifier = null,
                        enabled = false,
                        btnHeight = null,
                        composer = composable,
                        changed = changed shl 15 and 0x70000,
                    )
                } else {
                    composable.R()
                }
            }
            else -> {
                // Any type other than 0 to 3 lands here. p1 is only cast and never used, so a
                // wrong receiver still throws.
                p1 as k0.c_2
                val composable = p2 as d0_2
                val changed = p3 as Int
                // This branch tests bits 0x11 against 16 and adds no receiver bits first, since p1
                // is not used after the cast.
                if (composable.O(changed and 1, (changed and 0x11) != 16)) {
                    PlusChip.draw(onClick, composable, 0)
                } else {
                    composable.R()
                }
            }
        }
        // Every branch returns Unit.
        return Unit
    }
}
