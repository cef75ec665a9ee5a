/*
 * Supplies the per-tab content of a tab row. It computes change bits for the scope and index. When
 * composer.O allows, it passes xy.a_2.g a g1.c_2 lambda holding the scope, index and both labels;
 * otherwise it calls composer.R.
 */
package app.notification.ui

import androidx.compose.runtime.Composer as d0_2
class SubTabRowContent(
    @JvmField val firstLabel: String,
    @JvmField val secondLabel: String,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(rawTabRowScope: Any?, rawIndex: Any?, rawComposer: Any?, rawChanged: Any?): Any {
        val tabRowScope = rawTabRowScope as uw.h_2
        val index = rawIndex as Int
        val composer = rawComposer as d0_2
        val changed = rawChanged as Int
        var dirty: Int
        // Mark each argument as changed or unchanged when the caller left it unknown.
        if ((changed and 6) == 0) {
            val scopeChanged = if ((changed and 8) == 0) composer.f(tabRowScope) else composer.h(tabRowScope)
            dirty = (if (scopeChanged) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // 0x93 keeps bits 1, 2, 16 and 128. For example, scope unchanged (2) and index unchanged
        // (16) with caller bit 128 gives 146, making the second argument to composer.O false.
        if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
            xy.a_2.g(
                g1.i.d(797159442, g1.c_2(tabRowScope, index, firstLabel, secondLabel), composer),
                composer,
                6
            )
        } else {
            composer.R()
        }
        return Unit
    }

}
