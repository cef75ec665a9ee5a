/*
 * Builds its node in a fixed order. First it prepares a measure policy from i0.u_2.a, a modifier
 * padded by padding, the hash of composer.T and the result of composer.l(). Then it opens the node
 * and writes those values into it through w0.o_2. Only after that does it emit the children,
 * ending with composer.p(true).
 */
package app.weltevel

import androidx.compose.ui.node.d_2
import com.samsung.android.game.gamehome.secret.compose.ChipActionsKt
import com.samsung.android.game.gamehome.secret.compose.ChipDimens
import i0.i1_2
import i0.q0_2
import androidx.compose.runtime.Composer as d0_2
/**
 * Emits one padded layout node holding the chip actions followed by a spacer of
 * ChipDimens.spacerSize.
 */
class AnimatedVisibilityContent(
    val padding: Float,
    val content: () -> Unit,
    val fallback: () -> Unit
) : (b0.d_2, d0_2, Int) -> Unit {
    override fun invoke(p1: b0.d_2, p2: d0_2, p3: Int) {
        val composer = p2
        val nodeModifier = i1_2.k(padding, m1.f_2.a)
        val columnMeasurePolicy = i0.u_2.a(i0.i.c, m1.a_2.m, composer, 0)

        val localGroupId = composer.T.hashCode()
        val currentComposition = composer.l()
        val nodeModifierApplied = androidx.compose.ui.b_2.c(nodeModifier, composer)

        val nodeUiKey = d_2.b
        composer.b0()
        // composer.S decides whether composer.k(nodeUiKey) or composer.l0() runs; either way the
        // w0.o_2 writes below must come after it.
        if (composer.S) composer.k(nodeUiKey) else composer.l0()

        w0.o_2.w(columnMeasurePolicy, d_2.e, composer)
        w0.o_2.w(currentComposition, d_2.d, composer)
        w0.o_2.w(localGroupId, d_2.f, composer)
        w0.o_2.t(d_2.g, composer)
        w0.o_2.w(nodeModifierApplied, d_2.c, composer)

        val finalScope = ChipDimens.spacerSize
        ChipActionsKt.ChipActions(content, fallback, null, composer, 0)

        val columnModifier = i1_2.d(finalScope, m1.f_2.a)
        q0_2.f(columnModifier, composer)

        composer.p(true)
    }
}
