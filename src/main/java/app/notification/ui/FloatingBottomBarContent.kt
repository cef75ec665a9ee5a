/*
 * Routes a six-argument call to one of two calls chosen by state.b. One is hw.b_2.a, which
 * receives state.e, state.d and onDismiss. The other is r00.b_2.b, which receives the option,
 * confirm, cancel and background callbacks and the negation of state.f. Both receive edgePadding
 * and scaffoldVisible, with their dirty bits moved to new positions.
 */
package app.notification.ui

import androidx.compose.runtime.Composer as d0_2
class FloatingBottomBarContent(
    @JvmField val state: qm.c_2,
    @JvmField val onDismiss: Function1<Any?, Any?>,
    @JvmField val onOptionClick: Function0<Any?>,
    @JvmField val onConfirm: Function0<Any?>,
    @JvmField val onCancel: Function0<Any?>,
    @JvmField val onBackgroundClick: Function1<Any?, Any?>
) : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? {
        val edgePadding = p1 as Float
        val floatingState = p2 as nu.o_2
        val navigationScrollModifier = p3 as m1.i
        val scaffoldVisible = p4 as Boolean
        val composer = p5 as d0_2
        val changed = p6 as Int

        var dirty: Int
        // Each argument is checked only when the caller's bits for it are clear, adding 4/2,
        // 32/16, 256/128 or 2048/1024 for a true/false result.
        if ((changed and 6) == 0) {
            dirty = (if (composer.c(edgePadding)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(floatingState)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(navigationScrollModifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(scaffoldVisible)) 2048 else 1024)
        }

        // The mask includes 8192, which only changed can supply: changed 8192 with all checks
        // false gives 9362 and a false second argument.
        if (composer.O(dirty and 1, (dirty and 0x2493) != 9362)) {
            val state = state
            if (state.b) {
                composer.X(1524782279)
                hw.b_2.a(
                    state.e,
                    state.d,
                    onDismiss,
                    edgePadding,
                    scaffoldVisible,
                    null,
                    composer,
                    (dirty shl 9 and 0x1c00) or (dirty shl 3 and 0xe000)
                )
                composer.p(false)
            } else {
                composer.X(1525163176)
                val actionbarVisible = !state.f
                val shifted = dirty shl 15
                // Here edgePadding's bits go to 0xe000, scaffoldVisible's to 0x70000,
                // floatingState's 0x70 to 0x380000 and navigationScrollModifier's 0x380 to
                // 0x1c00000.
                r00.b_2.b(
                    actionbarVisible,
                    onOptionClick,
                    onConfirm,
                    onCancel,
                    edgePadding,
                    scaffoldVisible,
                    floatingState,
                    navigationScrollModifier,
                    null,
                    onBackgroundClick,
                    composer,
                    (dirty shl 12 and 0xe000) or (0x70000 and (dirty shl 6)) or (0x380000 and shifted) or (shifted and 0x1c00000)
                )
                composer.p(false)
            }
        } else {
            composer.R()
        }
        return Unit
    }
}
