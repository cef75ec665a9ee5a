/*
 * Implements a three-argument function of a MessageText, a composer and an int flag set that wraps
 * a content lambda. It first sets flag bits when the caller left bits 1 and 2 clear. If the
 * composer's O check passes, it calls ApplyAlertDialogWindowBlur with fullScreen and then the
 * content; otherwise it calls R.
 */
package app.compose.dialog

import androidx.compose.runtime.internal.ComposableLambda
import com.samsung.android.game.gamehome.app.compose.dialog.ApplyAlertDialogWindowBlur
import app.ui.widget.MessageText
import kotlin.jvm.functions.Function3 as ThreeArgBlock
import androidx.compose.runtime.Composer as d0_2
internal class AlertDialogContent(
    private val fullScreen: Boolean,
    private val content: ComposableLambda,
) : ThreeArgBlock<MessageText, d0_2?, Int, Unit> {

    override fun invoke(messageText: MessageText, composer: d0_2?, flags: Int) {
        var changedFlags = flags
        // Records whether the receiver changed when the caller did not say so
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or (if (composer!!.f(messageText)) 4 else 2)
        }
        // The second argument is false only when the bits under mask 0b10011 equal exactly
        // 0b10010. For example, 18 gives false, and 20 gives 0b10000, so it is true.
        if (composer!!.O(changedFlags and 1, changedFlags and 0b10011 != 0b10010)) {
            ApplyAlertDialogWindowBlur(fullScreen, composer, 0)
            // Only bits 1 to 3 are forwarded. For example, 0b10110 becomes 0b0110.
            content.c(messageText, composer, changedFlags and 0b1110)
        } else {
            composer.R()
        }
    }
}
