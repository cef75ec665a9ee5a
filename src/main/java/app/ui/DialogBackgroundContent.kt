/*
 * Builds the outer dialog layer. It chooses a background drawable, then passes it with the result
 * of g1.i.d on a DialogContentSlot to SeslDrawableIcon. Slot names change on the way in: header
 * becomes titleSlot, actions becomes buttonSlot, footer stays footerSlot and content becomes
 * extraSlot. DialogContentSlot in turn moves the last three into AlertDialogScaffoldSlots.
 */
package app.ui

import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.ComposableLambda
import blur.BlurConfig
import com.samsung.sesl.compose.component.tokens.SeslDialogDrawableSchemeKeyTokens
import app.util7.CommonUtils

class DialogBackgroundContent(
    private val backgroundOverride: BlurConfig?,
    private val headerSlot: Function3<Any?, Any?, Any?, Any?>?,
    private val bodyLambda: ComposableLambda,
    private val actionsSlot: Function3<Any?, Any?, Any?, Any?>?,
    private val footerSlot: Function3<Any?, Any?, Any?, Any?>?,
    private val contentSlot: Function3<Any?, Any?, Any?, Any?>?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any? {
        // Scope is only cast, never read, so any other scope type throws ClassCastException.
        scope as i0.r_2
        val dialogComposer = composer as w0.d0_2
        val changed = changedFlags as Int

        // Runs the body unless the 0x11 bits equal exactly 16; e.g. 16 skips to R, while 17
        // proceeds.
        if (dialogComposer.O(changed and 1, (changed and 0x11) != 16)) {
            val drawable: Drawable?
            if (backgroundOverride != null) {
                dialogComposer.X(-957626009)
                dialogComposer.p(false)
                drawable = null
            } else {
                dialogComposer.X(-446532222)
                // Without an override, the drawable comes from the Background scheme token, looked
                // up with the composer.
                drawable = CommonUtils.getSchemeDrawable(SeslDialogDrawableSchemeKeyTokens.Background, dialogComposer)
                dialogComposer.p(false)
            }

            SeslDrawableIcon(
                null,
                drawable,
                g1.i.d(
                    -85383436,
                    DialogContentSlot(
                        titleSlot = headerSlot,
                        bodyLambda = bodyLambda,
                        buttonSlot = actionsSlot,
                        footerSlot = footerSlot,
                        extraSlot = contentSlot
                    ),
                    dialogComposer
                ),
                dialogComposer,
                384
            )
        } else {
            dialogComposer.R()
        }
        return Unit
    }
}
