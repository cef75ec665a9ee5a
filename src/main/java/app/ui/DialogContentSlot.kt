/*
 * Middle dialog layer: passes titleSlot and bodyLambda to SeslCustomLayout together with a
 * scaffold built from the other three slots. On the way in, buttonSlot fills the scaffold's title
 * position, footerSlot its content and extraSlot its button.
 */
package app.ui

import androidx.compose.runtime.internal.ComposableLambda

class DialogContentSlot(
    val titleSlot: Function3<Any?, Any?, Any?, Any?>?,
    val bodyLambda: ComposableLambda,
    val buttonSlot: Function3<Any?, Any?, Any?, Any?>?,
    val footerSlot: Function3<Any?, Any?, Any?, Any?>?,
    val extraSlot: Function3<Any?, Any?, Any?, Any?>?
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any? {
        scope as i0.r_2
        val dialogComposer = composer as w0.d0_2
        val changed = changedFlags as Int

        // Same gate as the outer layer: R runs instead only when the 0x11 bits equal 16.
        if (dialogComposer.O(changed and 1, (changed and 0x11) != 16)) {
            val scaffoldSlots = g1.i.d(
                -489913178,
                AlertDialogScaffoldSlots(titleSlot = buttonSlot, contentSlot = footerSlot, buttonSlot = extraSlot),
                dialogComposer
            )
            SeslCustomLayout(null, titleSlot, scaffoldSlots, bodyLambda, dialogComposer, 384)
        } else {
            dialogComposer.R()
        }
        return Unit
    }
}
