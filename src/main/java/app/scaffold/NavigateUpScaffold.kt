/*
 * Supplies a scaffold body as a five-argument composable lambda that receives a scope, a padding
 * value, a scroll modifier, the composer and change flags. When fadingEdgeEnabled is set, it
 * builds a fading-edge modifier and caches the edge config, brush builder and resolved edges in
 * composer slots, so each is rebuilt only when its inputs change. It then emits a Box node and
 * hands topBarContent a ScrollOffsetParams that carries the combined scroll modifier. The
 * scrollbar overlay is drawn only on the fading-edge path, and bottomBarContent comes last. Every
 * group opened with X is closed by a matching p call, so the branch structure must stay balanced.
 */
package app.scaffold

import android.util.Log
import com.samsung.sesl.compose.foundation.scroll.a_2
import fadingedge.BottomFadingEdgeConfig
import i0.i1_2
import i0.r_2
import i0.s_2
import fadingedge.BottomFadingEdgeDefault
import fadingedge.BottomFadingEdgeDisabled
import fadingedge.FadingEdgeBrushBuilder
import fadingedge.FadingEdgeComposable
import fadingedge.ResolvedBottomFadingEdge
import fadingedge.TopFadingEdgeConfig
import fadingedge.TopFadingEdgeProvider
import androidx.compose.runtime.Composer as d0_2
/**
 * Content of the navigate-up screen scaffold with optional fading edge and custom scrollbar
 *
 * - Optional fading edge applied to the scroll modifier
 * - Content placed in a Box together with the bottom bar content
 * - Custom scrollbar overlay, shown together with the fading edge
 */
class NavigateUpScaffold(
    @JvmField val fadingEdgeEnabled: Boolean,
    @JvmField val edgeColorProvider: TopFadingEdgeProvider,
    @JvmField val fadeLength: Float,
    @JvmField val edgeColor: Long,
    @JvmField val topBarContent: androidx.compose.runtime.internal.a_2,
    @JvmField val contentTopPadding: Float,
    @JvmField val contentBottomPadding: Float,
    @JvmField val headerHeight: Float,
    @JvmField val scrollbarState: a_2,
    @JvmField val scrollbarVisible: Boolean,
    @JvmField val scrollbarInteractive: Boolean,
    @JvmField val scrollbarAutoHide: Boolean?,
    @JvmField val scrollbarContent: Function0<Any?>,
    @JvmField val bottomBarContent: Function4<Any?, Any?, Any?, Any?, Any?>
) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        scope: Any?,
        padding: Any?,
        scrollModifierArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        scope as r_2
        val density = padding as e3.f_2
        val scrollModifier = scrollModifierArg as m1.i
        val composer = composerArg as d0_2
        val changed = changedArg as Int
        // The change bits for density.a (32 changed, 16 unchanged) are computed only when the
        // caller has not already supplied them in the 0x30 slot.
        var dirty = if ((changed and 0x30) == 0) {
            (if (composer.c(density.a)) 32 else 16) or changed
        } else {
            changed
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(scrollModifier)) 256 else 128)
        }
        // The masked value equals 1168 only when the 16 and 128 unchanged flags and 1024 are set
        // and bit 1 is clear; then the composer may skip the body, and R is called instead.
        if (composer.O(dirty and 1, (dirty and 0x491) != 1168)) {
            var modifier: m1.i = m1.f_2.a
            val fadingEnabled = fadingEdgeEnabled
            if (fadingEnabled) {
                composer.X(-340453157)
                val length = fadeLength
                val lengthChanged = composer.c(length)
                // L reads the next remembered slot, w0.i.a marks an empty slot, and i0 writes the
                // new value back, which makes this a keyed remember on length.
                var cachedConfig = composer.L()
                val empty = w0.i.a
                if (lengthChanged || cachedConfig === empty) {
                    // Negative length so the fade goes downward from the bottom anchor
                    cachedConfig = BottomFadingEdgeDefault(4, -(NavigateUpScaffoldDefaults.fadeLengthFactor * length), length)
                    composer.i0(cachedConfig)
                }
                var bottomFadingEdgeConfig: BottomFadingEdgeConfig = cachedConfig as BottomFadingEdgeDefault
                // The negated comparison disables the edge for zero, for negative lengths and for
                // NaN, because any comparison with NaN is false.
                if (!(length > 0.0f)) {
                    bottomFadingEdgeConfig = BottomFadingEdgeDisabled.DISABLED
                }
                composer.X(1422230844)
                val screenDensity = composer.j(androidx.compose.ui.platform.k_2.h) as e3.c_2
                var cachedBuilder = composer.L()
                // No key is checked here, so the builder is created once per slot and the log line
                // appears only on that first creation.
                if (cachedBuilder === empty) {
                    // Canvas Brush strategy builds a proper gradient brush that works with scroll viewport culling
                    cachedBuilder = FadingEdgeBrushBuilder()
                    Log.d("FadingEdgeStrategy", "Selected: Canvas Brush")
                    composer.i0(cachedBuilder)
                }
                val brushBuilder = cachedBuilder as FadingEdgeBrushBuilder
                val topProvider = edgeColorProvider
                val color = edgeColor
                // A default bottom config wraps the modifier in FadingEdgeComposable; any other
                // config resolves both edges up front and lets the builder produce the modifier
                // directly.
                if (bottomFadingEdgeConfig is BottomFadingEdgeDefault) {
                    composer.X(-199077562)
                    composer.p(false)
                    modifier = androidx.compose.ui.b_2.a(
                        modifier,
                        FadingEdgeComposable(topProvider, screenDensity, bottomFadingEdgeConfig, brushBuilder, color, color)
                    )
                    composer.p(false)
                } else {
                    composer.X(-172808968)
                    val topChanged = composer.f(topProvider) or composer.f(screenDensity)
                    var cachedTop = composer.L()
                    if (topChanged || cachedTop === empty) {
                        // Caching is keyed on the provider and the density, so a density change
                        // re-resolves the top edge.
                        cachedTop = topProvider.resolve(screenDensity)
                        composer.i0(cachedTop)
                    }
                    val topConfig = cachedTop as TopFadingEdgeConfig
                    val bottomChanged = composer.f(bottomFadingEdgeConfig) or composer.f(screenDensity)
                    var cachedBottom = composer.L()
                    if (bottomChanged || cachedBottom === empty) {
                        cachedBottom = bottomFadingEdgeConfig.resolve(screenDensity, null)
                        composer.i0(cachedBottom)
                    }
                    modifier = brushBuilder.buildModifier(topConfig, cachedBottom as ResolvedBottomFadingEdge, color, color)
                    composer.p(false)
                    composer.p(false)
                }
                composer.p(false)
            } else {
                composer.X(-339966426)
                composer.p(false)
            }

            // Box holding the content, the scrollbar overlay and the bottom bar content
            val fillModifier = i1_2.c
            // b0 starts a reusable node; S chooses between creating it through the factory on
            // first insertion and reusing it with l0. The measure policy, locals, key hash and
            // modifier are then set on the node in that order.
            val measurePolicy = i0.n.d(m1.a_2.a, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materializedModifier = androidx.compose.ui.b_2.c(fillModifier, composer)
            val factory = androidx.compose.ui.node.d_2.b
            composer.b0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.l0()
            }
            w0.o_2.w(measurePolicy, androidx.compose.ui.node.d_2.e, composer)
            w0.o_2.w(localMap, androidx.compose.ui.node.d_2.d, composer)
            w0.o_2.w(compositeKeyHash, androidx.compose.ui.node.d_2.f, composer)
            w0.o_2.t(androidx.compose.ui.node.d_2.g, composer)
            w0.o_2.w(materializedModifier, androidx.compose.ui.node.d_2.c, composer)

            val topPadding = density.a
            // The fading modifier is chained after the incoming scroll modifier, so it applies on
            // top of the scrolling content.
            val finalModifier = scrollModifier.c(modifier)
            val topOffset = contentTopPadding
            // contentTopPadding is passed into the field named bottomPadding.
            val params = ScrollOffsetParams(topPadding, topOffset, finalModifier)
            val boxScope = s_2.a
            topBarContent.f(boxScope, params, composer, 6)
            if (fadingEnabled) {
                composer.X(-1754881292)
                val bottomPadding = contentBottomPadding
                // The three heights are summed before conversion; for example, headerHeight 56
                // plus topOffset 8 plus bottomPadding 16 gives 80.
                val scrollbarPadding = jw.g1_2.b(headerHeight + topOffset + bottomPadding, 7)
                ScrollbarOverlay.draw(
                    scrollbarState,
                    scrollbarPadding,
                    null,
                    scrollbarVisible,
                    scrollbarInteractive,
                    density.a,
                    topOffset + bottomPadding,
                    scrollbarAutoHide,
                    scrollbarContent,
                    composer,
                    6 or ((dirty shl 15) and 0x380000)
                )
            } else {
                composer.X(-1764334060)
            }
            composer.p(false)
            // The bottom bar receives a padding built from contentTopPadding, not from
            // contentBottomPadding.
            val bottomBarPadding = e3.f_2(topOffset)
            bottomBarContent.f(boxScope, bottomBarPadding, composer, 6)
            // p(true) closes the node opened by b0, after both content lambdas have emitted into
            // it.
            composer.p(true)
        } else {
            composer.R()
        }
        return Unit
    }
}
