/*
 * Renders up to three optional slots in the order title, content, button, and hands each the same
 * scope and composer. Each slot is preceded by X with one of two constants, chosen by whether the
 * slot is null, and followed by p(false). This keeps the call sequence the same whether or not a
 * slot exists.
 */
package app.ui

import app.ui.widget.TextButton

class AlertDialogScaffoldSlots(
    val titleSlot: Function3<Any?, Any?, Any?, Any?>?,
    val contentSlot: Function3<Any?, Any?, Any?, Any?>?,
    val buttonSlot: Function3<Any?, Any?, Any?, Any?>?
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any? {
        val scaffoldScope = scope as TextButton
        val dialogComposer = composer as w0.d0_2
        var changed = changedFlags as Int

        // When bits 1-2 are both clear, 4 is ORed in if f(scope) is true and 2 otherwise; e.g. 0
        // becomes 4 or 2.
        if ((changed and 6) == 0) {
            changed = changed or if (dialogComposer.f(scaffoldScope)) 4 else 2
        }
        // The second argument is false only when the 0x13 bits equal exactly 18; e.g. 18 gives
        // false, while 20 masks to 16 and gives true. A false result from O skips all slots and
        // calls R.
        if (dialogComposer.O(changed and 1, (changed and 0x13) != 18)) {
            val titleSlot = this.titleSlot
            if (titleSlot == null) {
                dialogComposer.X(-704580881)
            } else {
                dialogComposer.X(1639839570)
                // Slots receive only bits 1-3; e.g. 0x17 masked with 0xe becomes 6.
                titleSlot.invoke(scaffoldScope, dialogComposer, changed and 0xe)
            }
            dialogComposer.p(false)
            val contentSlot = this.contentSlot
            if (contentSlot == null) {
                dialogComposer.X(-704537233)
            } else {
                dialogComposer.X(1639840978)
                contentSlot.invoke(scaffoldScope, dialogComposer, changed and 0xe)
            }
            dialogComposer.p(false)
            val buttonSlot = this.buttonSlot
            if (buttonSlot == null) {
                dialogComposer.X(-704493585)
            } else {
                dialogComposer.X(1639842386)
                buttonSlot.invoke(scaffoldScope, dialogComposer, changed and 0xe)
            }
            dialogComposer.p(false)
        } else {
            dialogComposer.R()
        }
        return Unit
    }
}
