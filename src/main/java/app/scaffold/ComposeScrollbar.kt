package app.scaffold

import app.gamehome.callbacks.e1_2
import app.gamehome.callbacks.t_2
import com.samsung.android.game.gamehome.R
import com.samsung.sesl.compose.foundation.scroll.a_2
import i0.i1_2
import androidx.compose.runtime.Composer as d0_2
/**
 * ComposeScrollbar - Samsung SESL-styled vertical scrollbar
 *
 * Features:
 * - Scrollbar width: 24dp
 * - Thumb width: 3dp
 * - Min thumb height: 36dp
 * - Color from @color/sesl_compose_scrollbar_thumb
 * - Animate to visible (1.0f) when scrolling, fade out (0.0f) when idle
 * - Uses Canvas with rounded corners for custom thumb
 */
object ComposeScrollbar {

    /**
     * Scrollbar width in dp
     */
    @JvmField
    val scrollbarWidth: Float = 24f

    /**
     * Thumb width in dp
     */
    @JvmField
    val scrollbarMinSize: Float = 3f

    /**
     * Scrollbar minimum thumb height in dp
     */
    @JvmField
    val scrollbarOffset: Float = 36f

    /**
     * Draw scrollbar component
     *
     * @param scrollbarState Scrollbar state
     * @param modifier Modifier applied to the scrollbar
     * @param topPadding Padding above the scrollbar track
     * @param bottomPadding Padding below the scrollbar track
     */
    @JvmStatic
    fun drawScrollbar(
        scrollbarState: a_2,
        modifier: m1.i,
        topPadding: Float,
        bottomPadding: Float,
        composer: d0_2,
        changed: Int
    ) {
        val scrollState = scrollbarState.a
        composer.Z(-662650109)
        // Each of the four parameters owns a 3-bit slot in changed (6, 0x30, 0x180, 0xc00). Only
        // an empty slot is filled here, with the higher flag when composer.f or composer.c returns
        // true.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(scrollbarState)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.c(topPadding)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.c(bottomPadding)) 2048 else 1024)
        }
        // 0x493 keeps bit 0 and the lower flag bit of every slot. The second argument is false
        // only when all four slots carry 2, 16, 128 and 1024 and bit 0 is clear.
        if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
            // Hide scrollbar when the whole content is visible
            val fraction = scrollbarState.h()
            var targetAlpha = 1.0f
            // The negated test is also true for NaN, so a NaN fraction hides the bar just like a
            // fraction of 1 or more.
            if (!(fraction < 1.0f)) {
                val scope = composer.r()
                if (scope != null) {
                    // Both exits store a ScrollbarRestartLambda with the same arguments. The last
                    // argument is 0 here and 1 at the end.
                    scope.d = ScrollbarRestartLambda(scrollbarState, modifier, topPadding, bottomPadding, changed, 0)
                    return
                }
                return
            }
            val density = composer.j(androidx.compose.ui.platform.k_2.h) as e3.c_2

            // Target alpha: 1.0f when scrolling, 0.0f when idle
            if (!scrollState.a()) {
                targetAlpha = 0.0f
            }

            // Show quickly while scrolling, fade out after a delay when idle
            val animationSpec: e1_2 = if (scrollState.a()) {
                c0.b_2.m(150, 2, t_2.c)
            } else {
                e1_2(150, 1500, t_2.c)
            }
            val animationAlpha = androidx.compose.animation.core.b_2.a(
                targetAlpha,
                animationSpec,
                "composeScrollbarAlpha",
                composer,
                3072
            )

            // Calculate scroll fraction and ratio
            val finalScrollFraction = scrollbarState.h()
            val finalScrollRatio = scrollbarState.i()

            // Get scrollbar color from resources
            val thumbColor = sg.y0_2.l(R.color.sesl_compose_scrollbar_thumb, composer)
            // scrollbarOffset holds the 36 minimum thumb height, not an offset.
            val minThumbHeight = density.T(scrollbarOffset)

            val fillModifier = modifier.c(i1_2.b)
            val paddedModifier = i0.q0_2.r(i1_2.k(scrollbarWidth, fillModifier), 0.0f, topPadding, 0.0f, bottomPadding, 5)
            val finalModifier = q1.e_2.a((animationAlpha.value as Number).toFloat(), paddedModifier)

            // Boolean or does not short-circuit, so all four inputs are compared on every pass.
            val painterChanged = composer.c(finalScrollFraction) or composer.c(minThumbHeight) or
                composer.c(finalScrollRatio) or composer.e(thumbColor)
            var cached = composer.L()
            // A new painter is stored only when an input differs or the slot holds w0.i.a.
            // Otherwise the stored painter is reused.
            if (painterChanged || cached === w0.i.a) {
                val thumbPainter = ScrollbarThumbPainter(
                    finalScrollFraction,
                    minThumbHeight,
                    finalScrollRatio,
                    thumbColor
                )
                composer.i0(thumbPainter)
                cached = thumbPainter
            }
            @Suppress("UNCHECKED_CAST")
            e0.f_2.a(finalModifier, cached as Function1<v1.d_2, Unit>, composer, 0)
        } else {
            composer.R()
        }
        val scope = composer.r() ?: return
        scope.d = ScrollbarRestartLambda(scrollbarState, modifier, topPadding, bottomPadding, changed, 1)
    }
}
