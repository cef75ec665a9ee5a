package app.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.LayoutDirection
import com.samsung.sesl.compose.component.SeslContainedButtonSize
import com.samsung.sesl.compose.component.SeslContainedButtonVariant
import com.samsung.sesl.compose.component.SeslFlatButtonSize
import com.samsung.sesl.compose.component.SeslFlatButtonVariant
import com.samsung.sesl.compose.component.SeslTabStyle
import com.samsung.sesl.compose.component.tokens.SeslButtonColorSchemeKeyTokens
import com.samsung.sesl.compose.component.tokens.SeslCheckboxDrawableSchemeKeyTokens
import com.samsung.sesl.compose.component.tokens.SeslDividerColorSchemeKeyTokens
import com.samsung.sesl.compose.component.tokens.SeslRadioButtonDrawableSchemeKeyTokens
import com.samsung.sesl.compose.component.tokens.SeslTabColorSchemeKeyTokens
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Content value used by SeslCustomLayout, which assigns it to its extraContent on every
 * non-skipped pass, so that function's restart lambda carries this value rather than the caller's.
 * It is created once, when the file's static fields are initialized, from the key 370123374 and
 * e0.t0_2(8).
 */
@JvmField
val defaultLayoutContent = androidx.compose.runtime.internal.a_2(370123374, e0.t0_2(8), false)

@JvmField
val angle270 = RadianAngle(4.71238898038469)

@JvmField
val angle0 = RadianAngle(0.0)

@JvmField
val angle180 = RadianAngle(3.141592653589793)

@JvmField
val angle90 = RadianAngle(1.5707963267948966)

/**
 * Draws content inside a container. When drawContainer ends up true, it emits its own layout node
 * whose modifier carries a cached background draw built from padding, shape, density and color,
 * and it gives the content a resolved content color. When drawContainer is false, it hands color
 * and content to t0.g0_2.a instead. Bit 4 of defaults marks contentColor as not supplied.
 */
fun SeslSurfaceContainer(
    modifier: m1.i,
    color: Long,
    contentColor: Long,
    shape: t1.e0_2,
    drawContainer: Boolean,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int,
    defaults: Int
) {
    var contentColor = contentColor
    var drawContainer = drawContainer
    composer.Z(-455767345)
    // Slot 0 (modifier) is forced to 6 with no check. Slot 1 gets 32 when composer.e(color)
    // returns true and 16 otherwise.
    val dirtyColor = changed or 6 or (if (composer.e(color)) 32 else 16)
    val contentColorDefault = defaults and 4
    val dirtyContentColor: Int
    // When contentColor is defaulted, slot 2 is set to 0x180 without a check, so the argument's
    // value plays no part in the flags. Otherwise slot 2 is 256 or 128, depending on
    // composer.e(contentColor).
    if (contentColorDefault != 0) {
        dirtyContentColor = dirtyColor or 0x180
    } else {
        dirtyContentColor = dirtyColor or (if (composer.e(contentColor)) 256 else 128)
    }
    // 0x2400 is 1024 plus 8192. It sets the low bits of slot 3 (shape) and slot 4 (drawContainer)
    // unconditionally, so neither argument is ever compared.
    val dirty = dirtyContentColor or 0x2400
    val currentShape: t1.e0_2
    val currentModifier: m1.i
    // 0x12493 picks bit 0 and the low bit of slots 0–5, and 74898 is 0x12492, the same bits
    // without bit 0. The second argument is therefore false only when bit 0 is clear and each of
    // those six slots has its low bit set, as the values 2 or 6 in slot 0 and 16 or 0x30 in slot 1
    // do.
    if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        composer.T()
        val dirtyAfterDefaults: Int
        // With bit 0 of changed set and composer.y() false, the caller's modifier and shape are
        // kept. Otherwise modifier, shape and drawContainer are all replaced here, whatever the
        // caller passed, while contentColor is replaced only when its defaults bit is set.
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            // 0xfc00 covers slots 3 and 4, so the mask used below no longer holds the shape or
            // drawContainer flags.
            dirtyAfterDefaults = dirty and 0xfc00.inv()
            currentModifier = modifier
            currentShape = shape
        } else {
            if (contentColorDefault != 0) {
                contentColor = t1.o_2.g
            }
            // The default shape has four equal corners, each made by o0.b_2 from
            // SurfaceContainerTokens.cornerRadius.
            val cornerRadius = SurfaceContainerTokens.cornerRadius
            val corner = o0.b_2(cornerRadius)
            currentShape = rw.a_2(corner, corner, corner, corner)
            drawContainer = composer.j(mw.f_2.c) as Boolean
            dirtyAfterDefaults = dirty and 0xfc00.inv()
            currentModifier = m1.f_2.a
        }
        composer.q()
        if (drawContainer) {
            composer.X(-1372945734)
            val luminance = t3.a_2.c(t1.l_2.v(color))
            composer.X(94261635)
            val resolvedContentColor: Long
            // A supplied contentColor is used as is unless it equals 16L or t1.o_2.c(contentColor,
            // t1.o_2.f) returns true. In that case luminance decides. For example, 0.1 picks
            // 4294638335L and 0.9 picks 4280624424L in either theme. The theme matters only
            // between 0.25 and 0.8, where dark gives 4280624424L and light gives 4294638335L. A
            // negative luminance in dark theme also gives 4280624424L, because the 0.0 lower bound
            // fails.
            if (contentColor != 16L && !t1.o_2.c(contentColor, t1.o_2.f)) {
                resolvedContentColor = contentColor
            } else {
                // Pick a light or dark content color from the theme and the container luminance
                val darkTheme = sw.a_2.a
                if (composer.j(darkTheme) as Boolean && 0.0 <= luminance && luminance <= 0.25) {
                    resolvedContentColor = t1.l_2.c(4294638335L)
                } else if (composer.j(darkTheme) as Boolean) {
                    resolvedContentColor = t1.l_2.c(4280624424L)
                } else if (luminance > 0.800000011920929) {
                    resolvedContentColor = t1.l_2.c(4280624424L)
                } else {
                    resolvedContentColor = t1.l_2.c(4294638335L)
                }
            }
            // Pairs with composer.X(94261635) above on every path through the color choice.
            composer.p(false)
            val horizontalPadding = SurfaceContainerTokens.horizontalPadding
            val verticalPadding = SurfaceContainerTokens.verticalPadding
            // horizontalPadding goes in the first and third positions and verticalPadding in the
            // second and fourth. This padding object is one of the inputs checked for the draw
            // cache below.
            val padding = i0.y0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            composer.j(mw.f_2.c) as Boolean
            val density = composer.j(androidx.compose.ui.platform.k_2.h) as e3.c_2
            val drawInputsChanged = composer.f(padding) or composer.f(currentShape) or composer.f(density)
            // color counts as changed when slot 1 of dirtyAfterDefaults is exactly 32, or when its
            // 0x70 bits xor 0x30 exceed 32 (bit 0x40 set) and composer.e(color) returns true. A
            // slot of 16 gives 16 xor 48 = 32, which is not above 32, and 16 is not 32. A slot of
            // 48 gives 0. In both cases only drawInputsChanged can rebuild the draw lambda.
            val invalid = ((((dirtyAfterDefaults and 0x70) xor 0x30) > 32 && composer.e(color))
                    || (dirtyAfterDefaults and 0x30) == 32) or drawInputsChanged
            var drawCache = composer.L()
            // The draw lambda from e0.k_2 is reused from composer.L() unless one of those inputs
            // changed or the slot still holds the w0.i.a marker. A newly built lambda is handed to
            // composer.i0.
            if (invalid || drawCache === w0.i.a) {
                val drawBackground = e0.k_2(padding, currentShape, density, color)
                composer.i0(drawBackground)
                drawCache = drawBackground
            }
            val drawModifier = q1.e_2.d(currentModifier, drawCache as Function1<Any?, Any?>)
            val measurePolicy = i0.n.d(m1.a_2.a, false)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = androidx.compose.ui.b_2.c(drawModifier, composer)
            val factory = androidx.compose.ui.node.d_2.b
            // composer.b0() starts the node that the later composer.p(true) ends. On the
            // composer.S path the node is created through the factory; otherwise composer.l0() is
            // called. The five w0.o_2 calls then pass the measure policy, local map, key hash and
            // materialized modifier to the keys in androidx.compose.ui.node.d_2.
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
            w0.o_2.w(materialized, androidx.compose.ui.node.d_2.c, composer)
            // Content runs inside ProvideContentLambda with resolvedContentColor, and t0.e_2.a is
            // given that same color through w0.o_2.a. The color chosen above is therefore the one
            // the children see.
            w0.o_2.a(
                t0.e_2.a.a(t1.o_2(resolvedContentColor)),
                g1.i.d(942680590, ProvideContentLambda(resolvedContentColor, content, 1), composer),
                composer,
                56
            )
            // composer.p(true) ends the node begun at composer.b0(). The composer.p(false) after
            // it pairs with composer.X(-1372945734).
            composer.p(true)
            composer.p(false)
        } else {
            composer.X(-1372175043)
            // Without drawContainer, no node, padding or draw cache is made here. color is passed
            // into t2.l0_2 alongside fixed zeros and nulls, and content goes on to t0.g0_2.a with
            // flags 48.
            t0.g0_2.a(t2.l0_2(color, 0L, null, 0L, null, 16777214), content, composer, 48)
            composer.p(false)
        }
    } else {
        composer.R()
        currentModifier = modifier
        currentShape = shape
    }
    // The restart lambda captures currentModifier, currentShape and the reassigned contentColor
    // and drawContainer. After a defaults pass it therefore carries the resolved values; after a
    // skipped pass it carries the caller's.
    val scope = composer.r()
    if (scope != null) {
        scope.d = SurfaceContainerRestartLambda(
            currentModifier, color, contentColor, currentShape, drawContainer, content, changed, defaults
        )
    }
}

/**
 * Turns a tab style into spacing values and draws the row through SeslTabRow, with tab padding 0f
 * and a null shape, placing the caller's content in each tab.
 */
fun SeslTabItem(
    selectedIndex: Int,
    onTabSelected: Function1<Any?, Any?>,
    modifier: m1.i,
    style: SeslTabStyle,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(84912570)
    // Here selectedIndex sits in slot 1, onTabSelected in slot 2 and modifier in slot 3, one slot
    // above their parameter positions. The dirty shr 3 below moves them down for SeslTabRow.
    val dirty = changed or (if (composer.d(selectedIndex)) 32 else 16) or
            (if (composer.h(onTabSelected)) 256 else 128) or (if (composer.f(modifier)) 2048 else 1024)
    if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        val ordinal = style.ordinal
        val tabSpacing: Float
        // Style ordinal 0 puts no gap between tabs, and ordinal 1 puts a gap of 20f. Any other
        // ordinal throws, as it does in the edge spacing choice below. So ordinal 1 yields 26 +
        // tab + 20 + tab + 26 across the row, and ordinal 0 yields 24 + tab + tab + 24.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            tabSpacing = 20f
        } else {
            tabSpacing = 0f
        }
        val styleOrdinal = style.ordinal
        val edgeSpacingDp: Int
        if (styleOrdinal != 0) {
            if (styleOrdinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            edgeSpacingDp = 26
        } else {
            edgeSpacingDp = 24
        }
        val edgeSpacing = edgeSpacingDp.toFloat()
        // The row height comes from TabTokens.height, applied on top of the caller's modifier. The
        // indicator color comes from the SubTabIndicatorBackgroundColor token.
        val rowModifier = i0.i1_2.b(modifier, TabTokens.height, 1)
        val indicatorColor = td.d_2.p0(SeslTabColorSchemeKeyTokens.SubTabIndicatorBackgroundColor, composer)
        val tabContent = g1.i.d(1053633923, TabContentLambda(content, 0), composer)
        // shifted moves selectedIndex into slot 0 (0xe) and onTabSelected into slot 1 (0x70).
        // 0x6180 fills slots 2 and 4 with both bits, and 0xc00000 fills slot 7. As a result,
        // SeslTabRow skips its own checks for slot 2 and for style, and it never compares
        // tabPadding. The modifier flag is dropped, so SeslTabRow computes it itself.
        val shifted = dirty shr 3
        SeslTabRow(
            selectedIndex, onTabSelected, rowModifier, style, indicatorColor, edgeSpacing, 0f, tabSpacing, null,
            tabContent, composer, (shifted and 0x70) or ((shifted and 0xe) or 0xc00000) or 0x6180
        )
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = g1.d_2(selectedIndex, onTabSelected, modifier, style, content, changed)
    }
}

/**
 * Draws a row of exactly two tabs, with edge spacers at both ends and a tabSpacing gap between the
 * tabs. Each tab is its own layout node with an animated background color, a click lambda built
 * from its index and onTabSelected, a touch-down lambda built from its index and a remembered
 * touchedIndex state, and a capped font scale for its content. When touchedIndex is not null, it
 * decides which tab is highlighted.
 */
fun SeslTabRow(
    selectedIndex: Int,
    onTabSelected: Function1<Any?, Any?>,
    modifier: m1.i,
    style: SeslTabStyle,
    indicatorColor: Long,
    edgeSpacing: Float,
    tabPadding: Float,
    tabSpacing: Float,
    shape: t1.e0_2?,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(-1016099848)
    var dirty: Int
    // Slots 0 and 1 are computed only when the caller left them zero. selectedIndex is checked
    // with composer.d and onTabSelected with composer.h.
    if ((changed and 6) == 0) {
        dirty = (if (composer.d(selectedIndex)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onTabSelected)) 32 else 16)
    }
    // Slot 2 holds a check on the fixed value 2, not on a parameter. Slot 3 holds the modifier,
    // which is checked every time, even if the caller filled slot 3.
    val dirtyModifier = (if ((changed and 0x180) == 0) dirty or (if (composer.d(2)) 256 else 128) else dirty) or
            (if (composer.f(modifier)) 2048 else 1024)
    // Slots 4 (style ordinal), 5 (indicatorColor), 6 (edgeSpacing) and 8 (tabSpacing) follow.
    // 0x10000000 sets the low bit of slot 9, so shape is never compared. Slot 7, for tabPadding,
    // keeps whatever the caller passed.
    val dirtyAll = (if ((changed and 0x6000) == 0) dirtyModifier or (if (composer.d(style.ordinal)) 16384 else 8192) else dirtyModifier) or
            (if (composer.e(indicatorColor)) 131072 else 65536) or
            (if (composer.c(edgeSpacing)) 1048576 else 524288) or
            (if (composer.c(tabSpacing)) 67108864 else 33554432) or 0x10000000
    val currentShape: t1.e0_2?
    if (composer.O(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378)) {
        composer.T()
        val dirtyAfterDefaults: Int
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            // 0x8fffffff clears bits 28–30, the shape slot, before dirtyAfterDefaults is read
            // below.
            dirtyAfterDefaults = dirtyAll and 0x8fffffff.toInt()
            currentShape = shape
        } else {
            // In the defaults path the shape is always replaced. When composer.j(mw.f_2.c) is
            // true, it is o0.e_2.a of cornerRadius plus verticalPadding from
            // SurfaceContainerTokens; otherwise it is sg.y0_2.a().
            currentShape = if (composer.j(mw.f_2.c) as Boolean) {
                o0.e_2.a(SurfaceContainerTokens.cornerRadius + SurfaceContainerTokens.verticalPadding)
            } else {
                sg.y0_2.a()
            }
            dirtyAfterDefaults = dirtyAll and 0x8fffffff.toInt()
        }
        composer.q()
        var touchedIndexCache = composer.L()
        val empty = w0.i.a
        // The touched-index state starts as null and is created only while the slot holds the
        // w0.i.a marker. It therefore persists across passes and is shared by both tabs' touch
        // lambdas.
        if (touchedIndexCache === empty) {
            touchedIndexCache = androidx.compose.runtime.h_2.d(null)
            composer.i0(touchedIndexCache)
        }
        val touchedIndex: w0.x1_2 = touchedIndexCache as w0.s0_2
        // An indicatorColor of 16L falls back to t1.o_2.f. unselectedColor is t1.o_2.b of that
        // same base with 0.0f, and each tab's background moves between the two colors.
        val selectedColor = if (indicatorColor != 16L) indicatorColor else t1.o_2.f
        val baseColor: Long
        if (indicatorColor != 16L) {
            baseColor = indicatorColor
        } else {
            baseColor = t1.o_2.f
        }
        val unselectedColor = t1.o_2.b(baseColor, 0.0f)
        val rowPolicy = i0.c1_2.a(i0.i.a, m1.a_2.j, composer, 0)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = androidx.compose.ui.b_2.c(modifier, composer)
        val factory = androidx.compose.ui.node.d_2.b
        composer.b0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.l0()
        }
        w0.o_2.w(rowPolicy, androidx.compose.ui.node.d_2.e, composer)
        w0.o_2.w(localMap, androidx.compose.ui.node.d_2.d, composer)
        w0.o_2.w(compositeKeyHash, androidx.compose.ui.node.d_2.f, composer)
        w0.o_2.t(androidx.compose.ui.node.d_2.g, composer)
        w0.o_2.w(materialized, androidx.compose.ui.node.d_2.c, composer)
        val baseModifier = m1.f_2.a
        // This leading spacer of width edgeSpacing and the matching one after the loop frame the
        // tabs. The tabSpacing spacer is added only before tab 1.
        i0.q0_2.f(i0.i1_2.h(edgeSpacing, baseModifier), composer)
        composer.X(-1348376565)
        // The loop always runs for tabs 0 and 1, whatever content holds. Both branches pass a
        // distinct number to composer.X and share the composer.p(false) that follows.
        for (tab in 0 until 2) {
            if (tab != 0) {
                composer.X(549494410)
                i0.q0_2.f(i0.i1_2.h(tabSpacing, baseModifier), composer)
            } else {
                composer.X(541500502)
            }
            composer.p(false)
            var interactionCache = composer.L()
            if (interactionCache === empty) {
                interactionCache = com.google.android.gms.internal.ads.c_2.e(composer)
            }
            val interactionSource = interactionCache as g0.j_2
            val touched = touchedIndex.value as Int?
            // A touched tab is highlighted before the selection changes
            val highlighted: Boolean
            // With touched = 1 and selectedIndex = 0, tab 1 is highlighted and tab 0 is not. With
            // touched null, the tab equal to selectedIndex is highlighted, so a selectedIndex
            // outside 0..1 highlights neither tab.
            if (if (touched != null) touched == tab else tab == selectedIndex) {
                highlighted = true
            } else {
                highlighted = false
            }
            val targetColor = if (highlighted) selectedColor else unselectedColor
            // The background color moves toward targetColor under the spec c0.b_2.m(100, 6, null).
            // Its current value is read when the tab container is built below.
            val animatedColor = androidx.compose.animation.g_2.a(targetColor, c0.b_2.m(100, 6, null), "", composer, 432, 8)
            val ordinal = style.ordinal
            val tabBase: m1.i
            // Ordinal 0 gives each of the two tabs the same i0.m0_2(1.0f, true). Ordinal 1 leaves
            // the tabs on the bare base modifier. Any other ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw NoWhenBranchMatchedException()
                }
                tabBase = baseModifier
            } else {
                if (!(1.0f > 0.0)) {
                    j0.a_2.a("invalid weight; must be greater than zero")
                }
                tabBase = i0.m0_2(1.0f, true)
            }
            val selected = tab == selectedIndex
            val role = r2.j_2(4)
            // The click lambda is rebuilt when composer.d(tab) returns true or when slot 1 of
            // dirtyAfterDefaults is exactly 32, the value set when onTabSelected was flagged.
            // Otherwise the stored TabClickLambda is reused.
            val onTabSelectedChanged = (dirtyAfterDefaults and 0x70) == 32
            val invalidClick = composer.d(tab) or onTabSelectedChanged
            var clickCache = composer.L()
            if (invalidClick || clickCache === empty) {
                clickCache = TabClickLambda(tab, onTabSelected)
                composer.i0(clickCache)
            }
            // The inner n0.c_2.a call uses tab == selectedIndex as its selection value, not
            // highlighted. The click lambda, role r2.j_2(4) and interaction source are attached
            // there, and mw.s_2.a adds currentShape and t1.o_2.g on top.
            val tabModifier = mw.s_2.a(
                n0.c_2.a(tabBase, selected, interactionSource, null, true, role, clickCache as Function0<Any?>),
                interactionSource, currentShape, null, t1.o_2.g, false, null, composer, 52
            )
            val tabChanged = composer.d(tab)
            var touchCache = composer.L()
            // The touch lambda captures the touchedIndex state and is rebuilt only when
            // composer.d(tab) is true, so it does not depend on onTabSelected. It is attached
            // through mw.e0_2 with the tab's interaction source.
            if (tabChanged || touchCache === empty) {
                touchCache = TabTouchDownLambda(tab, 0, touchedIndex)
                composer.i0(touchCache)
            }
            val onTouchDown = touchCache as Function1<Any?, Any?>
            // The tab node takes its background from the animated color and currentShape, then
            // adds padding of tabPadding. i0.n.d(m1.a_2.e, false) supplies the policy for its
            // children.
            val tabContainer = i0.q0_2.p(
                e0.f_2.e(
                    tabModifier.c(mw.e0_2(true, interactionSource, onTouchDown)),
                    (animatedColor.value as t1.o_2).a,
                    currentShape
                ),
                tabPadding,
                2
            )
            val boxPolicy = i0.n.d(m1.a_2.e, false)
            val tabKeyHash = java.lang.Long.hashCode(composer.T)
            val tabLocalMap = composer.l()
            val tabMaterialized = androidx.compose.ui.b_2.c(tabContainer, composer)
            val tabFactory = androidx.compose.ui.node.d_2.b
            composer.b0()
            if (composer.S) {
                composer.k(tabFactory)
            } else {
                composer.l0()
            }
            w0.o_2.w(boxPolicy, androidx.compose.ui.node.d_2.e, composer)
            w0.o_2.w(tabLocalMap, androidx.compose.ui.node.d_2.d, composer)
            w0.o_2.w(tabKeyHash, androidx.compose.ui.node.d_2.f, composer)
            w0.o_2.t(androidx.compose.ui.node.d_2.g, composer)
            w0.o_2.w(tabMaterialized, androidx.compose.ui.node.d_2.c, composer)
            val localDensity = androidx.compose.ui.platform.k_2.h
            val density = composer.j(localDensity) as e3.c_2
            // The tab label font scale is capped at 1.3
            var fontScale = density.R()
            // For example, a font scale of 1.5 from density becomes 1.3, while 1.0 stays 1.0.
            if (fontScale > 1.3f) {
                fontScale = 1.3f
            }
            composer.X(-747376811)
            val context = composer.j(LocalContext) as Context
            // When the Boolean read from androidx.compose.ui.platform.n.a is true, the capped
            // scale is also written into the context's resources configuration before that context
            // is provided.
            if (composer.j(androidx.compose.ui.platform.n.a) as Boolean) {
                context.resources.configuration.fontScale = fontScale
            }
            composer.p(false)
            val densityValue = density.a()
            // Only the font scale differs from the ambient density. density.a() is reused
            // unchanged, while the font scale given to the tab content is at most 1.3.
            val provided = arrayOf<t.s_2>(
                localDensity.a(e3.d_2(densityValue, fontScale)),
                LocalContext.a(context)
            )
            // Each tab's content lambda receives the tab index, selectedIndex, content and
            // highlighted, so content can react to either selection value.
            w0.o_2.b(
                provided,
                g1.i.d(-1027159543, TabItemContentLambda(tab, selectedIndex, content, highlighted), composer),
                composer,
                56
            )
            // Ends the tab node begun by composer.b0() inside the loop. The composer.p(false)
            // after the loop pairs with composer.X(-1348376565), and the final composer.p(true)
            // ends the row node.
            composer.p(true)
        }
        composer.p(false)
        i0.q0_2.f(i0.i1_2.h(edgeSpacing, baseModifier), composer)
        composer.p(true)
    } else {
        composer.R()
        currentShape = shape
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda gets currentShape, which after a defaults pass is the resolved shape
        // rather than the shape argument.
        scope.d = TabRowRestartLambda(
            selectedIndex, onTabSelected, modifier, style, indicatorColor, edgeSpacing, tabPadding, tabSpacing,
            currentShape, content, changed
        )
    }
}

/**
 * Attaches a tooltip to content through t0.h0_2.a, passing state and false as the fourth argument.
 * In the defaults path the position provider and the tooltip are always rebuilt here. The provider
 * is built from density-converted spacing, margins and an offset; the tooltip is text wrapped by
 * TooltipTextLambda.
 */
fun SeslTooltipBox(
    state: androidx.compose.material3.d_2,
    text: String,
    positionProvider: i3.i,
    tooltip: Function3<Any?, Any?, Any?, Any?>,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int
) {
    var positionProvider = positionProvider
    var tooltip = tooltip
    composer.Z(1106599016)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // Slot 2 checks the fixed m1.f_2.a and slot 3 the fixed false, not arguments. Slot 4 gets
        // 0x2000 and slot 5 gets 0x30000 below without checks.
        dirty = dirty or (if (composer.f(m1.f_2.a)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(false)) 2048 else 1024)
    }
    var dirtyAll = (if ((changed and 0x6000) == 0) dirty or 0x2000 else dirty) or 0x30000
    if ((0x180000 and changed) == 0) {
        dirtyAll = dirtyAll or (if (composer.h(content)) 1048576 else 524288)
    }
    val currentProvider: i3.i
    val currentTooltip: Function3<Any?, Any?, Any?, Any?>
    // 0x92493 is bit 0 plus the low bit of slots 0–6, and 599186 is 0x92492. The test is false
    // only when bit 0 is clear and all seven slots have their low bit set.
    if (composer.O(dirtyAll and 1, (0x92493 and dirtyAll) != 599186)) {
        composer.T()
        val dirtyAfterDefaults: Int
        // On this path the caller's positionProvider and tooltip are kept, and 0xe000.inv() clears
        // slot 4.
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            dirtyAfterDefaults = dirtyAll and 0xe000.inv()
        } else {
            val density = composer.j(androidx.compose.ui.platform.k_2.h) as e3.c_2
            val densityChanged = composer.f(density)
            var providerCache = composer.L()
            // The provider is rebuilt only when composer.f(density) is true or nothing is stored
            // yet. Anchor spacing and the four screen margins pass through density.g0, while
            // positionOffset is passed directly.
            if (densityChanged || providerCache === w0.i.a) {
                providerCache = TooltipPositionProvider(
                    density.g0(TooltipDefaults.anchorSpacing),
                    t3.b_2.a(
                        density.g0(TooltipDefaults.screenMarginLeft),
                        density.g0(TooltipDefaults.screenMarginTop),
                        density.g0(TooltipDefaults.screenMarginRight),
                        density.g0(TooltipDefaults.screenMarginBottom)
                    ),
                    TooltipDefaults.positionOffset
                )
                composer.i0(providerCache)
            }
            positionProvider = providerCache as i3.i
            dirtyAfterDefaults = dirtyAll and 0xe000.inv()
            tooltip = g1.i.d(-1629337090, TooltipTextLambda(text, 0), composer)
        }
        currentProvider = positionProvider
        currentTooltip = tooltip
        composer.q()
        val wrappedContent = g1.i.d(1930240645, ContentWrapperLambda(content, 6), composer)
        val shifted = dirtyAfterDefaults shl 6
        // Flags are remapped for the callee. Slot 0 (state) moves to slot 2, slot 2 to slot 3,
        // slot 3 to slot 5, and slot 5 to slot 1 via shr 12. 0x6000000 fills slot 8. The callee's
        // slot 0, the provider, is left zero.
        t0.h0_2.a(
            currentProvider, currentTooltip, state, false, wrappedContent, composer,
            ((dirtyAfterDefaults shr 12) and 0x70) or 0x6000000 or (shifted and 0x380) or
                    ((dirtyAfterDefaults shl 3) and 0x1c00) or (shifted and 0x70000)
        )
    } else {
        composer.R()
        currentTooltip = tooltip
        currentProvider = positionProvider
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = c0.c1_2(state, text, currentProvider, currentTooltip, content, changed)
    }
}

/**
 * Renders text as a tooltip body inside SeslTooltipContainer. colors are replaced by
 * TooltipDefaults.colors unless bit 0 of changed is set and composer.y() is false.
 */
fun SeslTooltipText(text: String, colors: TooltipColors, composer: w0.d0_2, changed: Int) {
    var colors = colors
    composer.Z(1668171429)
    // text fills slot 0, and 0x10 sets the low bit of slot 1, so colors is never compared. The
    // test mask 0x13 against 18 (0x12) is false only when bit 0 is clear and slots 0 and 1 both
    // have their low bit set.
    val dirty = (if (composer.f(text)) 4 else 2) or changed or 0x10
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
        } else {
            colors = TooltipDefaults.colors(composer)
        }
        composer.q()
        // Flags 48 fill the container's slot 1 with both bits for the label lambda. Slot 0 is left
        // zero, so the container checks colors itself.
        SeslTooltipContainer(colors, g1.i.d(1811549622, TooltipLabelLambda(text, 0), composer), composer, 48)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = f0.j0_2(text, colors, changed, 7)
    }
}

/**
 * Draws the tooltip box. It uses a background in colors.containerColor with TooltipDefaults.shape,
 * a shadow with shadowElevation and clipShadow, horizontal and vertical padding, and content given
 * colors.contentColor. No default is resolved here; the bit-0 branch only calls composer.R().
 */
fun SeslTooltipContainer(
    colors: TooltipColors,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(1850216539)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(colors)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(content)) 32 else 16)
    }
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
        }
        composer.q()
        val containerColor = colors.containerColor
        val shape = TooltipDefaults.shape
        // The background is applied to m1.f_2.a first, and q1.e_2.h then wraps that result using
        // the same TooltipDefaults.shape. Padding is applied last, on top of the shadowed
        // modifier.
        val shadowed = q1.e_2.h(
            e0.f_2.e(m1.f_2.a, containerColor, shape),
            TooltipDefaults.shadowElevation,
            shape,
            TooltipDefaults.clipShadow,
            12
        )
        val verticalPadding = TooltipDefaults.verticalPadding
        val padded = i0.q0_2.o(TooltipDefaults.horizontalPadding, verticalPadding, shadowed)
        val measurePolicy = i0.n.d(m1.a_2.e, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = androidx.compose.ui.b_2.c(padded, composer)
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
        w0.o_2.w(materialized, androidx.compose.ui.node.d_2.c, composer)
        val contentColor = colors.contentColor
        // contentColor reaches the children both through t0.e_2.a and through
        // ProvideContentLambda, the same way SeslSurfaceContainer passes its resolved color.
        w0.o_2.a(
            t0.e_2.a.a(t1.o_2(contentColor)),
            g1.i.d(-1232645215, ProvideContentLambda(contentColor, content, 2), composer),
            composer,
            56
        )
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = c0.t0_2(colors, content, changed, 3)
    }
}

/**
 * Draws an icon with ScrollIconDrawLambda over the two colors, sized by i0.i1_2.a with
 * ScrollToTopDefaults.iconSize for both sides. The size is applied to m1.f_2.a, and after a drawn
 * pass that same base modifier is what the restart lambda receives.
 */
fun SeslScrollButtonIcon(
    foregroundColor: Long,
    backgroundColor: Long,
    modifier: m1.i,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(1939953611)
    // 0x180 fills slot 2, so modifier is never compared. The test with mask 0x93 against 146
    // (0x92) covers bit 0 and slots 0–2.
    val dirty = changed or (if (composer.e(foregroundColor)) 4 else 2) or
            (if (composer.e(backgroundColor)) 32 else 16) or 0x180
    val currentModifier: m1.i
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        val iconSize = ScrollToTopDefaults.iconSize
        val baseModifier = m1.f_2.a
        val sized = i0.i1_2.a(iconSize, iconSize, baseModifier)
        // The draw lambda is rebuilt when slot 0 is exactly 4 or slot 1 is exactly 32, the values
        // written when a color check returned true. With 2 and 16 the stored lambda is reused.
        val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x70) != 32) 0 else 1)
        var drawCache = composer.L()
        if (invalid != 0 || drawCache === w0.i.a) {
            val draw = ScrollIconDrawLambda(foregroundColor, backgroundColor, 0)
            composer.i0(draw)
            drawCache = draw
        }
        e0.f_2.a(sized, drawCache as Function1<Any?, Any?>, composer, 0)
        currentModifier = baseModifier
    } else {
        composer.R()
        currentModifier = modifier
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ScrollIconRestartLambda(foregroundColor, backgroundColor, currentModifier, changed, 0)
    }
}

/**
 * Builds an alert dialog on SeslDialogWindow. It passes title, text, both buttons and content into
 * AlertDialogContentLambda, along with an optional list of blur effects. The list exists only when
 * useBlur is set, the device runs API 35 or later, and the system checks below succeed; otherwise
 * null goes to both the window and the content lambda.
 */
fun SeslAlertDialog(
    modifier: m1.i,
    onDismissRequest: Function0<Any?>,
    title: Function3<Any?, Any?, Any?, Any?>,
    text: Function3<Any?, Any?, Any?, Any?>,
    confirmButton: Function3<Any?, Any?, Any?, Any?>,
    dismissButton: Function3<Any?, Any?, Any?, Any?>,
    properties: i3.f_2,
    useBlur: Boolean,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(-2028050054)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onDismissRequest)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(title)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(text)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(confirmButton)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.h(dismissButton)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.f(properties)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.g(useBlur)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composer.h(content)) 67108864 else 33554432)
    }
    // 0x2492493 covers bit 0 and the low bit of slots 0–8, and 38347922 is 0x2492492. All nine
    // parameter slots must have their low bit set, with bit 0 clear, for the test to be false.
    if (composer.O(dirty and 1, (0x2492493 and dirty) != 38347922)) {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
        }
        composer.q()
        val blurEffects: b00.m_2?
        if (useBlur) {
            composer.X(959073415)
            composer.X(1902151007)
            val darkTheme = sw.a_2.a
            // Dark theme uses a blur amount of 130 and a tint of t1.o_2.b(t1.o_2.c, 0.1f). Light
            // theme uses 115 and t1.o_2.f.
            val blurAmount = if (composer.j(darkTheme) as Boolean) 130 else 115
            val blurRadius = DialogTokens.blurRadius
            val tintColor = if (composer.j(darkTheme) as Boolean) t1.o_2.b(t1.o_2.c, 0.1f) else t1.o_2.f
            // Below API 35 the list is null, and composer.X(1902151007) is paired with
            // composer.p(false) at once.
            if (Build.VERSION.SDK_INT < 35) {
                composer.p(false)
                blurEffects = null
            } else {
                val context = composer.j(LocalContext) as Context
                // Blur needs API 35+, no active theme package, transparency not reduced
                // and the floating feature flag for 3D surface transitions
                val blurSupported: Boolean
                if (Build.VERSION.SDK_INT >= 35 && Settings.System.getString(
                        context.contentResolver,
                        "current_sec_active_themepackage"
                    ) == null
                ) {
                    // The key name is looked up by reflection through cg.a_2.t and read with
                    // cg.a_2.E. If the field is missing or its value is not a String, the key
                    // stays null and this check passes. The check also passes when the setting,
                    // read with default 0, is anything other than 1.
                    val keyGetter = cg.a_2.t(Settings.System::class.java, "hidden_SEM_ACCESSIBILITY_REDUCE_TRANSPARENCY")
                    var reduceTransparencyKey: String?
                    if (keyGetter != null) {
                        val result = cg.a_2.E(null, keyGetter)
                        if (result is String) {
                            reduceTransparencyKey = result
                        } else {
                            reduceTransparencyKey = null
                        }
                        if (reduceTransparencyKey == null) {
                            reduceTransparencyKey = null
                        }
                    } else {
                        reduceTransparencyKey = null
                    }
                    if (reduceTransparencyKey == null ||
                        Settings.System.getInt(context.contentResolver, reduceTransparencyKey, 0) != 1
                    ) {
                        // The feature value comes from a reflective call to hidden_getString with
                        // the flag name and the default "FALSE". A missing method, a non-String
                        // result, or a value for which dz.i.O0 returns true all collapse to
                        // "FALSE".
                        val getString = cg.a_2.u(
                            "com.samsung.sesl.feature.SemFloatingFeature", "hidden_getString",
                            String::class.java, String::class.java
                        )
                        var featureValue: String?
                        if (getString == null) {
                            featureValue = null
                        } else {
                            val result = cg.a_2.E(
                                null, getString,
                                "SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG", "FALSE"
                            )
                            if (result is String) {
                                featureValue = result
                            } else {
                                featureValue = null
                            }
                            if (featureValue != null) {
                                if (dz.i.O0(featureValue)) {
                                    featureValue = null
                                }
                                if (featureValue == null) {
                                    featureValue = "FALSE"
                                }
                            } else {
                                featureValue = "FALSE"
                            }
                        }
                        val flag = if (featureValue == null) "FALSE" else featureValue
                        val locale = Locale.ROOT
                        val falseValue = "FALSE".lowercase(locale)
                        val flagValue = flag.lowercase(locale)
                        // Both sides are lowercased in Locale.ROOT, so the comparison ignores case
                        // and does not depend on the device locale. "FALSE" or "false" disables
                        // blur, while "TRUE", "1" or any other text enables it.
                        blurSupported = falseValue != flagValue
                    } else {
                        blurSupported = false
                    }
                } else {
                    blurSupported = false
                }
                var effects: b00.m_2?
                if (!blurSupported) {
                    effects = null
                } else {
                    // The list gets three entries in this order: ex.b_2 with blurAmount and 0,
                    // ex.b_2 with t1.l_2.v of the tint and 1, and ex.a_2 with blurRadius passed
                    // through density.T. The same list object goes to both the window and the
                    // content lambda.
                    effects = b00.m_2()
                    effects.a = ArrayList()
                }
                if (effects != null) {
                    val effectList = effects.a
                    effectList.add(ex.b_2(blurAmount, 0))
                    val tint = t1.l_2.v(tintColor)
                    effectList.add(ex.b_2(tint, 1))
                    val radiusPx = (composer.j(androidx.compose.ui.platform.k_2.h) as e3.c_2).T(blurRadius)
                    effectList.add(ex.a_2(radiusPx, 0))
                    // In both branches, composer.p(false) pairs with composer.X(1902151007). The
                    // composer.p(false) after this block pairs with composer.X(959073415).
                    composer.p(false)
                } else {
                    composer.p(false)
                    effects = null
                }
                blurEffects = effects
            }
            composer.p(false)
        } else {
            composer.X(-333476637)
            composer.p(false)
            blurEffects = null
        }
        // Flags are remapped for the window. Slot 1 (onDismissRequest) moves to slot 0, slot 0
        // (modifier) to slot 1, and slot 6 (properties) to slot 2 via shr 12. 0x30000 fills slot 5
        // for the content lambda. The padding and blurEffects slots are left zero for the window
        // to compute.
        SeslDialogWindow(
            onDismissRequest, modifier, properties, null, blurEffects,
            g1.i.d(
                -1774764362,
                AlertDialogContentLambda(blurEffects, dismissButton, content, confirmButton, text, title),
                composer
            ),
            composer,
            ((dirty shr 3) and 0xe) or 0x30000 or ((dirty shl 3) and 0x70) or ((dirty shr 12) and 0x380)
        )
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = AlertDialogRestartLambda(
            modifier, onDismissRequest, title, text, confirmButton, dismissButton, properties, useBlur, content,
            changed
        )
    }
}

/**
 * Lays out three slot contents with one measure policy built by component.a_2 from first, second
 * and third, and places them on m1.f_2.a.
 */
fun SeslSlotLayout(
    modifier: m1.i,
    first: Function3<Any?, Any?, Any?, Any?>,
    second: androidx.compose.runtime.internal.a_2,
    third: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int
) {
    var modifier = modifier
    composer.Z(489663381)
    // Slot 0 is forced to 6. first fills slot 1 and third fills slot 3, while second has no check
    // of its own. The test mask 0x493 against 1170 (0x492) covers bit 0 and slots 0–3.
    val dirty = changed or 6 or (if (composer.h(first)) 32 else 16) or (if (composer.h(third)) 2048 else 1024)
    if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
        // The policy is rebuilt when slot 1 is exactly 32 or slot 3 is exactly 2048, that is, when
        // first or third was flagged.
        val invalid = (if ((dirty and 0x70) == 32) 1 else 0) or (if ((dirty and 0x1c00) == 2048) 1 else 0)
        var policyCache = composer.L()
        if (invalid != 0 || policyCache === w0.i.a) {
            policyCache = com.samsung.sesl.compose.component.a_2(first, second, third)
            composer.i0(policyCache)
        }
        val measurePolicy = policyCache as Function2<Any?, Any?, Any?>
        // modifier is replaced by m1.f_2.a before layout, and the restart lambda carries that
        // value after a drawn pass.
        modifier = m1.f_2.a
        androidx.compose.ui.layout.h_2.b(modifier, measurePolicy, composer, 6)
    } else {
        composer.R()
    }
    val currentModifier = modifier
    val scope = composer.r()
    if (scope != null) {
        scope.d = SlotLayoutRestartLambda(currentModifier, first, second, third, changed, 0)
    }
}

/**
 * Passes the style's colors and circleRadius to SeslCircularProgressCanvas. (dirty shl 3) and
 * 0x380 moves the modifier flag from slot 1 to slot 2 and leaves slots 0 and 1 zero, so the canvas
 * checks colors and radius itself.
 */
fun SeslCircularProgressContent(
    style: CircularProgressStyle,
    modifier: m1.i,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(-591135076)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(style)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        SeslCircularProgressCanvas(style.colors, style.circleRadius, modifier, composer, (dirty shl 3) and 0x380)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = CircularProgressRestartLambda(style, modifier, changed, 0)
    }
}

/**
 * Draws an animated indicator inside a box of side 2 × radius. A transition object created once
 * drives a rotation from 0f to 720f, a shift value, a scale value, and one value labelled alpha_
 * for each entry of CircularProgressTokens.dotScales. A draw lambda built from colors, those
 * values, radiusPx, scale and shift does the drawing, while a layer lambda built from the rotation
 * is applied through androidx.compose.ui.graphics.d_2.a.
 */
fun SeslCircularProgressCanvas(
    colors: CircularProgressColors,
    radius: Float,
    modifier: m1.i,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(566100728)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(colors)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.c(radius)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        var transitionCache = composer.L()
        val empty = w0.i.a
        if (transitionCache === empty) {
            transitionCache = androidx.compose.animation.core.c_2()
            composer.i0(transitionCache)
        }
        val transition = transitionCache as androidx.compose.animation.core.c_2
        transition.a(0, composer)
        val rotationSpec = c0.b_2.m(2000, 2, c0.t_2.c)
        // The rotation spec has length 2000 with easing c0.t_2.c and is wrapped by c0.b_2.i with
        // 0L and 4. The 2000 matches the length given to each per-dot keyframe set below.
        val rotation = c0.b_2.d(transition, 0.0f, 720.0f, c0.b_2.i(rotationSpec, 0L, 4), "rotation", composer, 29112)
        var shiftKeyframes = composer.L()
        if (shiftKeyframes === empty) {
            shiftKeyframes = gq.r_2(21)
            composer.i0(shiftKeyframes)
        }
        // Shift and scale have equal start and end values (0f and 0f, 1f and 1f), so their
        // movement comes from the specs built from gq.r_2(21) and gq.r_2(22). Each of those specs
        // is made once.
        val shift = c0.b_2.d(
            transition, 0.0f, 0.0f, c0.b_2.i(c0.b_2.j(shiftKeyframes as Function1<Any?, Any?>), 0L, 6), "shift", composer, 29112
        )
        var scaleKeyframes = composer.L()
        if (scaleKeyframes === empty) {
            scaleKeyframes = gq.r_2(22)
            composer.i0(scaleKeyframes)
        }
        val scale = c0.b_2.d(
            transition, 1.0f, 1.0f, c0.b_2.i(c0.b_2.j(scaleKeyframes as Function1<Any?, Any?>), 0L, 6), "scale", composer, 29112
        )
        val dotScales = CircularProgressTokens.dotScales
        val dotScalesChanged = composer.f(dotScales)
        var alphaSpecsCache = composer.L()
        // The per-dot specs are rebuilt only when composer.f(dotScales) is true. Each has length
        // 2000, with entries at 0 (1f), 650 (1f), 1100 (the dot's value, with dotEasing), 1100
        // (1f) and 2000 (1f). A dotScales of three values yields three specs.
        if (dotScalesChanged || alphaSpecsCache === empty) {
            val specs = ArrayList<Any>(iy.n.l0(dotScales, 10))
            alphaSpecsCache = specs
            for (dotScale in dotScales) {
                val scaleValue = (dotScale as Number).toFloat()
                val keyframes = c0.e0_2()
                keyframes.a = 2000
                val one: Float = 1.0f
                keyframes.a(one, 0)
                keyframes.a(one, 650)
                keyframes.a(scaleValue, 1100).b = CircularProgressTokens.dotEasing
                keyframes.a(one, 1100)
                keyframes.a(one, 2000)
                specs.add(c0.f0_2(keyframes))
            }
            composer.i0(alphaSpecsCache)
        }
        val alphaSpecs = alphaSpecsCache as List<*>
        composer.X(-1437924443)
        val alphas = ArrayList<Any>(iy.n.l0(alphaSpecs, 10))
        var index = 0
        for (spec in alphaSpecs) {
            val next = index + 1
            // Each dot starts later than the previous one
            val startOffset = (if (index != 0) (if (index != 1) (if (index != 2) 666 else 566) else 500) else 0) * -1
            // Each value is read immediately from the state's c.value as a Float, so alphas is a
            // new list of plain numbers on every pass.
            alphas.add(
                (c0.b_2.d(
                    transition, 1.0f, 1.0f,
                    c0.b_2.i(spec as c0.f0_2, startOffset.toLong(), 2),
                    i5.c_2.f(index, "alpha_"), composer, 4536
                ).c.value as Number).toFloat()
            )
            index = next
        }
        composer.p(false)
        val density = composer.j(androidx.compose.ui.platform.k_2.h) as e3.c_2
        // radiusPx is cached and recomputed through density.T(radius) when composer.f(density) is
        // true or slot 1 of dirty is exactly 32.
        val radiusChanged = (dirty and 0x70) == 32
        val invalidRadius = composer.f(density) or radiusChanged
        var radiusPxCache = composer.L()
        if (invalidRadius || radiusPxCache === empty) {
            radiusPxCache = density.T(radius)
            composer.i0(radiusPxCache)
        }
        val radiusPx = (radiusPxCache as Number).toFloat()
        // The size uses radius, not radiusPx: a radius of 12 gives a 24 by 24 box. radiusPx feeds
        // only the draw lambda.
        val diameter = 2 * radius
        val semantics = e0.e0_2(2)
        val sized = i0.i1_2.a(diameter, diameter, modifier.c(r2.b_2(semantics, true)))
        val rotationChanged = composer.f(rotation)
        var layerCache = composer.L()
        if (rotationChanged || layerCache === empty) {
            layerCache = RotationLayerLambda(rotation, 0)
            composer.i0(layerCache)
        }
        val rotated = androidx.compose.ui.graphics.d_2.a(sized, layerCache as Function1<Any?, Any?>)
        val colorsChanged = (dirty and 0xe) == 4
        // The draw lambda is rebuilt when any of these is true: the check on alphas, slot 0 equal
        // to 4 (colors flagged), or the checks on radiusPx, scale or shift.
        val invalidDraw = composer.h(alphas) or colorsChanged or composer.c(radiusPx) or composer.f(scale) or
                composer.f(shift)
        var drawCache = composer.L()
        if (invalidDraw || drawCache === empty) {
            drawCache = ProgressDotsDrawLambda(colors, alphas, radiusPx, scale, shift, 1)
            composer.i0(drawCache)
        }
        val drawn = q1.e_2.e(rotated, drawCache as Function1<Any?, Any?>)
        var canvasCache = composer.L()
        if (canvasCache === empty) {
            canvasCache = gq.r_2(23)
            composer.i0(canvasCache)
        }
        // The canvas lambda from gq.r_2(23) is made once. The drawing itself comes from the draw
        // lambda attached to the modifier before it.
        e0.f_2.a(drawn, canvasCache as Function1<Any?, Any?>, composer, 48)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = CircularProgressCanvasRestartLambda(colors, radius, modifier, changed)
    }
}

/**
 * Passes content to androidx.compose.animation.b_2.b with a visible flag that is true only while
 * both the scrolling state derived from state and state.a.b() are true. The content lambda b3.a_2
 * receives a ScrollFadeScope built on the same state.
 */
fun SeslScrollAnimatedVisibility(
    state: com.samsung.sesl.compose.foundation.scroll.a_2,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(2111669266)
    val dirtyState = (if (composer.f(state)) 4 else 2) or changed
    val baseModifier = m1.f_2.a
    val dirtyModifier = dirtyState or (if (composer.f(baseModifier)) 32 else 16)
    // Slots 1 and 2 check the fixed m1.f_2.a and false, not arguments, and content has no slot.
    // The test mask 0x493 against 1170 covers bit 0 and slots 0–3.
    val dirty = dirtyModifier or (if (composer.g(false)) 256 else 128)
    if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
        var scrollingCache = composer.L()
        val empty = w0.i.a
        if (scrollingCache === empty) {
            // The derived scrolling state and the ScrollFadeScope are each built only while their
            // slot holds the w0.i.a marker, so both keep the state object passed on the first
            // pass.
            scrollingCache = androidx.compose.runtime.h_2.c(`in`.k_2(state, 7))
            composer.i0(scrollingCache)
        }
        val scrolling = com.samsung.sesl.compose.utils.ext.b_2.a(scrollingCache as w0.x1_2, composer)
        var scopeCache = composer.L()
        if (scopeCache === empty) {
            scopeCache = ScrollFadeScope(state)
            composer.i0(scopeCache)
        }
        val fadeScope = scopeCache as ScrollFadeScope
        val visible = (scrolling.value as Boolean) && state.a.b()
        val easing = c0.t_2.c
        // The third and fourth arguments come from e_2.b and e_2.c, each over c0.b_2.m(150, 2,
        // easing) with c0.t_2.c. The flags keep slot 1 and add 0x30000.
        androidx.compose.animation.b_2.b(
            visible, baseModifier,
            androidx.compose.animation.e_2.b(c0.b_2.m(150, 2, easing), 2),
            androidx.compose.animation.e_2.c(c0.b_2.m(150, 2, easing), 2),
            null,
            g1.i.d(284344378, b3.a_2(1, content, fadeScope), composer),
            composer,
            (dirty and 0x70) or 0x30000
        )
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = f0.j0_2(state, content, changed, 5)
    }
}

/**
 * Provides the shared body of the contained and flat buttons. It picks container and content
 * colors from colors according to enabled, holds each in a state from h_2.h, caps the font scale
 * at 1.3, and provides the adjusted density and context to ButtonContentLambda. That lambda
 * receives every argument along with both color states. Bit 8 of defaults marks shape as not
 * supplied.
 */
fun SeslButtonBase(
    onClick: Function0<Any?>,
    modifier: m1.i,
    enabled: Boolean,
    shape: t1.e0_2?,
    colors: ButtonColors,
    border: e0.n?,
    contentPadding: i0.w0_2,
    interactionSource: g0.j_2?,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int,
    defaults: Int
) {
    composer.Z(-1913048187)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(onClick)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 256 else 128)
    }
    var currentShape: t1.e0_2?
    if ((changed and 0xc00) == 0) {
        val shapeFlag: Int
        // When defaults bit 8 is set, slot 3 gets 1024 without calling composer.f, so a defaulted
        // shape is never compared.
        if ((defaults and 8) == 0) {
            currentShape = shape
            if (composer.f(shape)) {
                shapeFlag = 2048
            } else {
                shapeFlag = 1024
            }
        } else {
            currentShape = shape
            shapeFlag = 1024
        }
        dirty = dirty or shapeFlag
    } else {
        currentShape = shape
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(colors)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.f(border)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.f(contentPadding)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.f(interactionSource)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composer.h(content)) 67108864 else 33554432)
    }
    // Same nine-slot test as SeslAlertDialog: 0x2492493 against 0x2492492.
    if (composer.O(dirty and 1, (0x2492493 and dirty) != 38347922)) {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
        } else {
            // sg.y0_2.a() applies only when defaults has bit 8. A shape supplied by the caller
            // stays, unlike in SeslSurfaceContainer.
            currentShape = if ((defaults and 8) != 0) sg.y0_2.a() else currentShape
        }
        composer.q()
        // When enabled is false, both choices switch to the disabled entries,
        // disabledContainerColor and disabledContentColor. The states from h_2.h carry the current
        // choice into ButtonContentLambda.
        val containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor
        val containerColorState = androidx.compose.runtime.h_2.h(t1.o_2(containerColor), composer)
        val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
        val contentColorState = androidx.compose.runtime.h_2.h(t1.o_2(contentColor), composer)
        val localDensity = androidx.compose.ui.platform.k_2.h
        val density = composer.j(localDensity) as e3.c_2
        // The button label font scale is capped at 1.3
        var fontScale = density.R()
        if (fontScale > 1.3f) {
            fontScale = 1.3f
        }
        composer.X(-747376811)
        val context = composer.j(LocalContext) as Context
        // As in SeslTabRow, the capped scale is written into the context's configuration when the
        // Boolean from androidx.compose.ui.platform.n.a is true. The same group number,
        // -747376811, brackets this step in both places.
        if (composer.j(androidx.compose.ui.platform.n.a) as Boolean) {
            context.resources.configuration.fontScale = fontScale
        }
        composer.p(false)
        val densityValue = density.a()
        val provided = arrayOf<t.s_2>(
            localDensity.a(e3.d_2(densityValue, fontScale)),
            LocalContext.a(context)
        )
        w0.o_2.b(
            provided,
            g1.i.d(
                -1027159543,
                ButtonContentLambda(
                    contentColorState, modifier, currentShape, interactionSource, enabled, onClick, border,
                    contentPadding, content, containerColorState, 0
                ),
                composer
            ),
            composer,
            56
        )
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ButtonBaseRestartLambda(
            onClick, modifier, enabled, currentShape, colors, border, contentPadding, interactionSource, content,
            changed, defaults
        )
    }
}

/**
 * Lays out content with modifier and a measure policy built once from content by component.b_2.
 * After a drawn pass, extraContent is replaced by defaultLayoutContent.
 */
fun SeslCustomLayout(
    modifier: m1.i,
    extraContent: Function2<Any?, Any?, Any?>,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int
) {
    var extraContent = extraContent
    composer.Z(-2083665061)
    // modifier fills slot 0, and 0x30 fills slot 1 for extraContent. The test mask 0x93 against
    // 146 covers bit 0 and slots 0–2.
    val dirty = (if (composer.f(modifier)) 4 else 2) or changed or 0x30
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        var policyCache = composer.L()
        // The policy is built only while the slot holds the w0.i.a marker, so a later content
        // value does not replace it.
        if (policyCache === w0.i.a) {
            policyCache = com.samsung.sesl.compose.component.b_2(content)
            composer.i0(policyCache)
        }
        // dirty and 0xe passes only the modifier flag on.
        androidx.compose.ui.layout.h_2.b(modifier, policyCache as Function2<Any?, Any?, Any?>, composer, dirty and 0xe)
        extraContent = defaultLayoutContent
    } else {
        composer.R()
    }
    val currentExtraContent = extraContent
    val scope = composer.r()
    if (scope != null) {
        scope.d = f0.o0_2(modifier, currentExtraContent, content, changed, 2)
    }
}

/**
 * Draws a checkbox in one of two ways. When composer.j(vw.h_2.a) is true and the drawable scan
 * finds a match, four drawables become CheckboxPainters drawn by SeslToggleCheckbox. Otherwise,
 * checked and unchecked color states feed color producers for foundation.a_2.a. In the defaults
 * path, sizes, colors, interaction source, modifier and enabled are all replaced.
 */
fun SeslCheckbox(
    checked: Boolean,
    modifier: m1.i,
    sizes: mw.q_2,
    colors: CheckboxColors,
    enabled: Boolean,
    interactionSource: g0.j_2,
    composer: w0.d0_2,
    changed: Int
) {
    var enabled = enabled
    composer.Z(677474384)
    // checked fills slot 0. 0x1b2580 sets both bits of slot 2, the low bits of slots 3 and 4, and
    // both bits of slots 5 and 6, all without checks.
    val dirty = changed or (if (composer.g(checked)) 4 else 2) or 0x1b2580
    val currentInteraction: g0.j_2
    val currentModifier: m1.i
    val currentColors: CheckboxColors
    val currentSizes: mw.q_2
    if (composer.O(dirty and 1, (0x92493 and dirty) != 599186)) {
        composer.T()
        val empty = w0.i.a
        val dirtyAfterDefaults: Int
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            currentModifier = modifier
            currentColors = colors
            dirtyAfterDefaults = dirty and 0xfc00.inv()
            currentSizes = sizes
            currentInteraction = interactionSource
        } else {
            // The default sizes pair a 32f box with i0.v0_2.b. The default colors take the theme's
            // primary color for checked and a fixed color chosen by theme for unchecked, each with
            // a 0.4f variant through t1.o_2.b for the disabled states.
            val boxSize = 32f
            val spacing = i0.v0_2.b
            currentSizes = mw.q_2(boxSize, spacing)
            val primaryColor = (composer.j(vw.b_2.c) as vw.c_2).a
            val uncheckedColor: Long
            // Dark theme picks 4284703592L and light theme picks 4288914343L. SeslRadioButton uses
            // the same pair.
            if (composer.j(sw.a_2.a) as Boolean) {
                uncheckedColor = t1.l_2.c(4284703592L)
            } else {
                uncheckedColor = t1.l_2.c(4288914343L)
            }
            val disabledCheckedColor = t1.o_2.b(primaryColor, 0.4f)
            val disabledUncheckedColor = t1.o_2.b(uncheckedColor, 0.4f)
            currentColors = CheckboxColors(primaryColor, uncheckedColor, disabledCheckedColor, disabledUncheckedColor)
            dirtyAfterDefaults = dirty and 0xfc00.inv()
            val cached = composer.L()
            currentInteraction = (if (cached === empty) com.google.android.gms.internal.ads.c_2.e(composer) else cached) as g0.j_2
            currentModifier = m1.f_2.a
            enabled = true
        }
        composer.q()
        // The indication is built from tw.a_2.b.a, o0.e_2.a and the second size, currentSizes.b.
        val indication = mw.s_2.b(tw.a_2.b.a, o0.e_2.a, currentSizes.b, 2)
        var painters: CheckboxPainters? = null
        if (composer.j(vw.h_2.a) as Boolean) {
            composer.X(588714482)
            val drawables = arrayOfNulls<Drawable>(4)
            val selectedDrawable = xy.a_2.d0(SeslCheckboxDrawableSchemeKeyTokens.Selected, composer)
            drawables[0] = selectedDrawable
            val unselectedDrawable = xy.a_2.d0(SeslCheckboxDrawableSchemeKeyTokens.Unselected, composer)
            drawables[1] = unselectedDrawable
            val disabledOnDrawable = xy.a_2.d0(SeslCheckboxDrawableSchemeKeyTokens.DisabledOn, composer)
            drawables[2] = disabledOnDrawable
            val disabledOffDrawable = xy.a_2.d0(SeslCheckboxDrawableSchemeKeyTokens.DisabledOff, composer)
            drawables[3] = disabledOffDrawable
            // The scan visits drawables 0 to 3 in order and stops at the first one for which
            // j00.k_2.B returns true. It then converts all four, including any that failed the
            // check; for example, if only the third passes, painters is still built from all four.
            // If none passes, painters stays null and the color path runs.
            var index = 0
            while (true) {
                if (index < 4) {
                    val drawable = drawables[index]
                    if (!j00.k_2.B(drawable)) {
                        index++
                        continue
                    }
                    painters = CheckboxPainters(
                        cx.a_2.c(selectedDrawable),
                        cx.a_2.c(unselectedDrawable),
                        cx.a_2.c(disabledOnDrawable),
                        cx.a_2.c(disabledOffDrawable)
                    )
                } else {
                    painters = null
                }
                composer.p(false)
                break
            }
        } else {
            composer.X(589550861)
            composer.p(false)
            painters = null
        }
        if (painters != null) {
            composer.X(589602167)
            // The flags keep checked in slot 0 and add 0xdb0180, which fills slots 2, 5, 6 and 7.
            // Slots 1, 3 and 4 stay zero, so SeslToggleCheckbox checks painters, indication and
            // sizes itself.
            SeslToggleCheckbox(
                checked, painters, indication, currentSizes, currentModifier, enabled, currentInteraction, composer,
                (dirtyAfterDefaults and 0xe) or 0xdb0180
            )
            composer.p(false)
        } else {
            composer.X(589928163)
            // The first state comes from color(enabled, checked) and the second from
            // color(enabled, false). When checked is false, both are read with the same arguments.
            val checkedColorState = currentColors.color(enabled, checked, composer)
            val uncheckedColorState = currentColors.color(enabled, false, composer)
            val checkedColorChanged = composer.f(checkedColorState)
            var checkedProducerCache = composer.L()
            // Each CheckboxColorProducer, tagged 0 or 1, is rebuilt only when composer.f of its
            // own state returns true.
            if (checkedColorChanged || checkedProducerCache === empty) {
                checkedProducerCache = CheckboxColorProducer(checkedColorState, 0)
                composer.i0(checkedProducerCache)
            }
            val checkedColorProducer = checkedProducerCache as t1.p_2
            val uncheckedColorChanged = composer.f(uncheckedColorState)
            var uncheckedProducerCache = composer.L()
            if (uncheckedColorChanged || uncheckedProducerCache === empty) {
                uncheckedProducerCache = CheckboxColorProducer(uncheckedColorState, 1)
                composer.i0(uncheckedProducerCache)
            }
            // (dirtyAfterDefaults shl 6) and 0x1f80 moves slot 0 (checked) to slot 2 and slot 1 to
            // slot 3. 0x6d80000 fills slots 6, 7 and 8 with both bits.
            com.samsung.sesl.compose.foundation.a_2.a(
                checkedColorProducer, uncheckedProducerCache as t1.p_2, checked, currentSizes.a, indication,
                currentModifier, enabled, currentInteraction, composer,
                0x6d80000 or ((dirtyAfterDefaults shl 6) and 0x1f80)
            )
            composer.p(false)
        }
    } else {
        composer.R()
        currentModifier = modifier
        currentSizes = sizes
        currentColors = colors
        currentInteraction = interactionSource
    }
    // enabled here is the reassigned value, which is true after a defaults pass.
    val scope = composer.r()
    if (scope != null) {
        scope.d = CheckboxRestartLambda(
            checked, currentModifier, currentSizes, currentColors, enabled, currentInteraction, changed
        )
    }
}

/**
 * Applies i0.i1_2.i with style.containerRadius × 2 to the caller's modifier; a containerRadius of
 * 20 gives 40. Only the style flag is passed on, so SeslCircularProgressContent checks the new
 * modifier itself.
 */
fun SeslCircularProgress(style: CircularProgressStyle, modifier: m1.i, composer: w0.d0_2, changed: Int) {
    composer.Z(-146996648)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(style)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        SeslCircularProgressContent(style, i0.i1_2.i(style.containerRadius * 2, modifier), composer, dirty and 0xe)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = CircularProgressRestartLambda(style, modifier, changed, 1)
    }
}

/**
 * Calls SeslButtonBase with enabled fixed to true and shape left to its default (defaults 8).
 * size.a and size.b are applied to the modifier through i0.i1_2.a, size.d is the content padding,
 * and gz.h_2(size, 1) is the content.
 */
fun SeslContainedButtonCore(
    onClick: Function0<Any?>,
    colors: ButtonColors,
    modifier: m1.i,
    border: e0.n?,
    size: SeslContainedButtonSize,
    interactionSource: g0.j_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(-305830365)
    val dirtyColors = (if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed) or
            (if (composer.f(colors)) 32 else 16)
    var dirty = (if ((changed and 0x180) == 0) dirtyColors or (if (composer.f(modifier)) 256 else 128) else dirtyColors) or
            (if (composer.f(border)) 2048 else 1024)
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(true)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        // A null size is checked as ordinal -1. SeslFlatButtonCore and SeslFlatButton use the same
        // rule for size.
        dirty = dirty or (if (composer.d(if (size == null) -1 else size.ordinal)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.f(interactionSource)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        // Slot 7 checks the fixed om.a_2.a. The test below covers bit 0 and slots 0–7, with
        // 0x492493 against 4793490 (0x492492).
        dirty = dirty or (if (composer.h(om.a_2.a)) 8388608 else 4194304)
    }
    if (composer.O(dirty and 1, (0x492493 and dirty) != 4793490)) {
        // onClick stays in slot 0. Slot 4 (the fixed true) moves to slot 2 by shr 6, colors from
        // slot 1 to slot 4 by shl 9, border from slot 3 to slot 5, and interactionSource from slot
        // 6 to slot 7. 0x6000000 fills slot 8. The new sized modifier's slot and the padding slot
        // are left for SeslButtonBase to check.
        SeslButtonBase(
            onClick, i0.i1_2.a(size.a, size.b, modifier), true, null, colors, border, size.d, interactionSource,
            g1.i.d(-287063575, gz.h_2(size, 1), composer), composer,
            (dirty and 0xe) or 0x6000000 or ((dirty shr 6) and 0x380) or ((dirty shl 9) and 0xe000) or
                    (0x70000 and (dirty shl 6)) or ((dirty shl 3) and 0x1c00000),
            8
        )
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ComposableRestartLambda(onClick, colors, modifier, border, size, interactionSource, changed, 0)
    }
}

/**
 * Resolves button colors and border and calls SeslContainedButtonCore. On a drawn pass, variant is
 * set to SeslContainedButtonVariant.Secondary and size to SeslContainedButtonSize.Medium before
 * use, so the branches below follow Secondary's ordinal and switch-map entry. enabled is set to
 * true after the call. The caller's variant, size and interaction source reach only the restart
 * lambda of a skipped pass.
 */
fun SeslContainedButton(
    onClick: Function0<Any?>,
    modifier: m1.i,
    variant: SeslContainedButtonVariant,
    enabled: Boolean,
    size: SeslContainedButtonSize,
    interactionSource: g0.j_2,
    composer: w0.d0_2,
    changed: Int
) {
    var enabled = enabled
    composer.Z(2080737801)
    // 0x36d80 fills slots 2 through 5 with both bits, so onClick and modifier are the only
    // arguments checked.
    val dirty = changed or (if (composer.h(onClick)) 4 else 2) or (if (composer.f(modifier)) 32 else 16) or 0x36d80
    val currentSize: SeslContainedButtonSize
    val currentInteraction: g0.j_2
    val currentVariant: SeslContainedButtonVariant
    if (composer.O(dirty and 1, (0x92493 and dirty) != 599186)) {
        currentVariant = SeslContainedButtonVariant.Secondary
        currentSize = SeslContainedButtonSize.Medium
        val cached = composer.L()
        currentInteraction = (if (cached === w0.i.a) com.google.android.gms.internal.ads.c_2.e(composer) else cached) as g0.j_2
        val ordinal = currentVariant.ordinal
        val colors: ButtonColors
        // Ordinal 0 uses the theme primary color with the ContentColor token. Ordinals 1 and 2
        // share containedButtonColors(0L, 0L, composer, 15). Any other ordinal pairs its
        // composer.X with composer.p(false) and then throws.
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                composer.X(-1575925409)
                composer.p(false)
                throw NoWhenBranchMatchedException()
            }
            composer.X(-1575914441)
            colors = ButtonDefaults.containedButtonColors(0L, 0L, composer, 15)
            composer.p(false)
        } else {
            composer.X(-1575922840)
            colors = ButtonDefaults.containedButtonColors(
                (composer.j(vw.b_2.c) as vw.c_2).a,
                td.d_2.p0(SeslButtonColorSchemeKeyTokens.ContentColor, composer),
                composer,
                12
            )
            composer.p(false)
        }
        val border: e0.n?
        when (ContainedButtonWhenMappings.`$SwitchMap$com$samsung$sesl$compose$component$SeslContainedButtonVariant`[currentVariant.ordinal]) {
            1 -> {
                composer.X(-78589051)
                val borderColor = td.d_2.p0(SeslButtonColorSchemeKeyTokens.ContentColor, composer)
                border = e0.n(1f, t1.f0_2(borderColor))
                composer.p(false)
            }
            else -> {
                composer.X(1858791873)
                composer.p(false)
                border = null
            }
        }
        // The flags keep onClick in slot 0 and move modifier from slot 1 to slot 2, and 0xdb6000
        // fills slots 4 to 7. colors in slot 1 and border in slot 3 stay zero for the core to
        // check.
        SeslContainedButtonCore(
            onClick, colors, modifier, border, currentSize, currentInteraction, composer,
            (dirty and 0xe) or ((dirty shl 3) and 0x380) or 0xdb6000
        )
        enabled = true
    } else {
        composer.R()
        currentVariant = variant
        currentSize = size
        currentInteraction = interactionSource
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ContainedButtonRestartLambda(
            onClick, modifier, currentVariant, enabled, currentSize, currentInteraction, changed
        )
    }
}

/**
 * Shows content through androidx.compose.ui.window.b_2.a. On a defaults pass, contentPadding is
 * always replaced by a value chosen from the screen configuration. Layout direction, density,
 * padding, blurEffects and modifier all go to the content lambda component.c_2.
 */
fun SeslDialogWindow(
    onDismissRequest: Function0<Any?>,
    modifier: m1.i,
    properties: i3.f_2,
    contentPadding: i0.w0_2?,
    blurEffects: b00.m_2?,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int
) {
    var contentPadding = contentPadding
    composer.Z(1769685280)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(onDismissRequest)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(properties)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        // Slot 3 (contentPadding) gets 0x400 without a check.
        dirty = dirty or 0x400
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(blurEffects)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(content)) 131072 else 65536)
    }
    val currentPadding: i0.w0_2?
    if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
        } else {
            val configuration = composer.j(LocalConfiguration) as Configuration
            val smallestWidth = configuration.smallestScreenWidthDp.toFloat()
            run {
                // The 352dp x 307/308dp screen uses even padding
                if (configuration.screenWidthDp == 352) {
                    val screenHeightDp = configuration.screenHeightDp
                    if (screenHeightDp == 307 || screenHeightDp == 308) {
                        // For that screen the padding is 16f on all four sides, and return@run
                        // skips the width rule below.
                        val padding = 16f
                        contentPadding = i0.y0_2(padding, padding, padding, padding)
                        return@run
                    }
                }
                // Otherwise the sign of e3.f_2.a(smallestWidth, 480f) decides. A negative result
                // gives 10f horizontally, anything else gives 12f, and the vertical padding is 16f
                // in both cases.
                if (e3.f_2.a(smallestWidth, 480f) < 0) {
                    val horizontal = 10f
                    val vertical = 16f
                    contentPadding = i0.y0_2(horizontal, vertical, horizontal, vertical)
                } else {
                    val horizontal = 12f
                    val vertical = 16f
                    contentPadding = i0.y0_2(horizontal, vertical, horizontal, vertical)
                }
            }
        }
        // Clearing 0x1c00 removes slot 3, so the padding flag goes no further.
        val dirtyAfterDefaults = dirty and 0x1c00.inv()
        currentPadding = contentPadding
        composer.q()
        val direction = composer.j(androidx.compose.ui.platform.k_2.n) as LayoutDirection
        val density = composer.j(androidx.compose.ui.platform.k_2.h) as e3.c_2
        // The flags keep onDismissRequest in slot 0, move properties from slot 2 to slot 1, and
        // fill slot 2 with 0x180 for the content lambda.
        androidx.compose.ui.window.b_2.a(
            onDismissRequest, properties,
            g1.i.d(
                265304311,
                com.samsung.sesl.compose.component.c_2(currentPadding, blurEffects, modifier, density, direction, content),
                composer
            ),
            composer,
            (dirtyAfterDefaults and 0xe) or 0x180 or ((dirtyAfterDefaults shr 3) and 0x70)
        )
    } else {
        composer.R()
        currentPadding = contentPadding
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ComposableRestartLambda(
            onDismissRequest, modifier, properties, currentPadding, blurEffects, content, changed
        )
    }
}

/**
 * Draws an optional drawable behind content in a layout node whose padding follows the screen
 * configuration. On a defaults pass, modifier becomes m1.f_2.a.
 */
fun SeslBackgroundBox(
    modifier: m1.i,
    background: Drawable?,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int
) {
    var modifier = modifier
    composer.Z(-1619502136)
    // Slot 0 is forced to 6, and background is checked into slot 1 with composer.h. content has no
    // slot.
    val dirty = changed or 6 or (if (composer.h(background)) 32 else 16)
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        composer.T()
        val baseModifier: m1.i = m1.f_2.a
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
        } else {
            modifier = baseModifier
        }
        composer.q()
        val drawModifier: m1.i?
        if (background == null) {
            composer.X(-1220285133)
            composer.p(false)
            drawModifier = null
        } else {
            composer.X(-1220285132)
            val backgroundChanged = composer.h(background)
            var drawCache = composer.L()
            if (backgroundChanged || drawCache === w0.i.a) {
                drawCache = al.s_2(background, 26)
                composer.i0(drawCache)
            }
            drawModifier = q1.e_2.d(baseModifier, drawCache as Function1<Any?, Any?>)
            composer.p(false)
        }
        val combined = modifier.c(if (drawModifier != null) drawModifier else baseModifier)
        val configuration = composer.j(LocalConfiguration) as Configuration
        // containerWidth is the upper 32 bits of the packed value read from
        // androidx.compose.ui.platform.k_2.u, taken as an Int and then a Float.
        val containerWidth = ((composer.j(androidx.compose.ui.platform.k_2.u) as m2.n0_2).a() shr 32).toInt().toFloat()
        val smallestWidth = configuration.smallestScreenWidthDp.toFloat()
        val orientation = configuration.orientation
        var padding: i0.y0_2? = null
        run {
            // The 352dp x 307/308dp screen uses the compact padding
            if (configuration.screenWidthDp == 352) {
                val screenHeightDp = configuration.screenHeightDp
                if (screenHeightDp == 307 || screenHeightDp == 308) {
                    padding = i0.q0_2.e(5f, 12f, 4)
                    return@run
                }
            }
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT and gets i0.q0_2.e(5f, 24f, 20).
            // In other orientations, the same padding applies when e3.f_2.a(containerWidth, 1920f)
            // or e3.f_2.a(smallestWidth, 412f) is non-negative; otherwise the padding is
            // i0.q0_2.e(5f, 12f, 4). The 352-wide case above takes precedence over all of these,
            // even in portrait.
            padding = if (orientation == 1) i0.q0_2.e(5f, 24f, 20)
            else if (e3.f_2.a(containerWidth, 1920f) >= 0) i0.q0_2.e(5f, 24f, 20)
            else if (e3.f_2.a(smallestWidth, 412f) >= 0) i0.q0_2.e(5f, 24f, 20)
            else i0.q0_2.e(5f, 12f, 4)
        }
        val padded = i0.q0_2.m(combined, padding)
        val measurePolicy = i0.n.d(m1.a_2.a, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = androidx.compose.ui.b_2.c(padded, composer)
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
        w0.o_2.w(materialized, androidx.compose.ui.node.d_2.c, composer)
        // Content runs inside the node, with i0.s_2.a as its scope and flags 54.
        content.c(i0.s_2.a, composer, 54)
        composer.p(true)
    } else {
        composer.R()
    }
    val currentModifier = modifier
    val scope = composer.r()
    if (scope != null) {
        scope.d = f0.o0_2(currentModifier, background, content, changed, 3)
    }
}

/**
 * Applies size.a to the modifier through i0.i1_2.b, uses size.c as content padding and no border,
 * and calls SeslButtonBase with defaults 0 and the content wrapped in FlatButtonContentLambda
 * along with both color states. In defaults, bit 4 marks modifier, bit 8 marks a slot holding a
 * fixed null, 0x40 marks shape and 0x80 marks interactionSource.
 */
fun SeslFlatButtonCore(
    onClick: Function0<Any?>,
    colors: ButtonColors,
    modifier: m1.i,
    enabled: Boolean,
    size: SeslFlatButtonSize,
    shape: t1.e0_2?,
    interactionSource: g0.j_2?,
    content: androidx.compose.runtime.internal.a_2,
    composer: w0.d0_2,
    changed: Int,
    defaults: Int
) {
    composer.Z(-2056421480)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(onClick)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(colors)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier: m1.i
    // A defaulted modifier gets 0x180 with no check. Otherwise slot 2 is computed only when the
    // caller left it zero.
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
        currentModifier = modifier
    } else if ((changed and 0x180) == 0) {
        currentModifier = modifier
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    } else {
        currentModifier = modifier
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        // Slot 3 checks the fixed null. When defaults bit 8 is set, it is filled with 0xc00
        // instead.
        dirty = dirty or (if (composer.f(null)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.d(if (size == null) -1 else size.ordinal)) 131072 else 65536)
    }
    var currentShape: t1.e0_2?
    if ((0x180000 and changed) == 0) {
        val shapeFlag: Int
        // With defaults bit 0x40 set, slot 6 gets 524288 without calling composer.f, so a
        // defaulted shape is never compared.
        if ((defaults and 0x40) == 0) {
            currentShape = shape
            if (composer.f(shape)) {
                shapeFlag = 1048576
            } else {
                shapeFlag = 524288
            }
        } else {
            currentShape = shape
            shapeFlag = 524288
        }
        dirty = dirty or shapeFlag
    } else {
        currentShape = shape
    }
    val interactionDefault = defaults and 0x80
    var currentInteraction: g0.j_2?
    if (interactionDefault != 0) {
        dirty = dirty or 0xc00000
        currentInteraction = interactionSource
    } else if ((0xc00000 and changed) == 0) {
        currentInteraction = interactionSource
        dirty = dirty or (if (composer.f(interactionSource)) 8388608 else 4194304)
    } else {
        currentInteraction = interactionSource
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.h(content)) 67108864 else 33554432)
    }
    if (composer.O(dirty and 1, (0x2492493 and dirty) != 38347922)) {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            // When shape is defaulted, 0x380000.inv() clears slot 6 in both branches, so its flag
            // is not passed on.
            dirty = if ((defaults and 0x40) != 0) dirty and 0x380000.inv() else dirty
        } else {
            if (modifierDefault != 0) {
                currentModifier = m1.f_2.a
            }
            if ((defaults and 0x40) != 0) {
                // The default shape is t0.a_2.a(composer), the same one SeslFlatButton uses. A
                // defaulted interaction source is taken from composer.L(), or made by c_2.e when
                // the slot holds the marker.
                currentShape = t0.a_2.a(composer)
                dirty = dirty and 0x380000.inv()
            }
            if (interactionDefault != 0) {
                val cached = composer.L()
                currentInteraction = (if (cached === w0.i.a) com.google.android.gms.internal.ads.c_2.e(composer) else cached) as g0.j_2
            }
        }
        composer.q()
        // These two states go to FlatButtonContentLambda. SeslButtonBase computes its own pair
        // from the same colors and enabled.
        val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
        val contentColorState = androidx.compose.runtime.h_2.h(t1.o_2(contentColor), composer)
        val containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor
        val containerColorState = androidx.compose.runtime.h_2.h(t1.o_2(containerColor), composer)
        // onClick stays in slot 0. enabled moves from slot 4 to 2, shape from 6 to 3, colors from
        // 1 to 4, and the fixed-null slot 3 to slot 5 (border). interactionSource stays in slot 7,
        // and 0x6000000 fills slot 8. The modifier and padding slots are left for the callee to
        // check.
        SeslButtonBase(
            onClick, i0.i1_2.b(currentModifier, size.a, 1), enabled, currentShape, colors, null, size.c,
            currentInteraction,
            g1.i.d(-890458530, FlatButtonContentLambda(contentColorState, containerColorState, size, content, 0), composer),
            composer,
            (dirty and 0xe) or 0x6000000 or ((dirty shr 6) and 0x380) or ((dirty shr 9) and 0x1c00) or
                    (0xe000 and (dirty shl 9)) or (0x70000 and (dirty shl 6)) or (dirty and 0x1c00000),
            0
        )
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = FlatButtonCoreRestartLambda(
            onClick, colors, currentModifier, enabled, size, currentShape, currentInteraction, content, changed,
            defaults
        )
    }
}

/**
 * Chooses colors by variant and calls SeslFlatButtonCore with the fixed content xt.b_2.a. On a
 * defaults pass, shape, interaction source and enabled are always replaced: shape by
 * t0.a_2.a(composer) and enabled by true.
 */
fun SeslFlatButton(
    onClick: Function0<Any?>,
    modifier: m1.i,
    variant: SeslFlatButtonVariant,
    enabled: Boolean,
    size: SeslFlatButtonSize,
    shape: t1.e0_2?,
    interactionSource: g0.j_2?,
    composer: w0.d0_2,
    changed: Int
) {
    var enabled = enabled
    composer.Z(-1537969000)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(onClick)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    // The variant's ordinal fills slot 2, and 0xc00 fills slot 3 for enabled without a check.
    var dirtySize = (if ((changed and 0x180) == 0) dirty or (if (composer.d(variant.ordinal)) 256 else 128) else dirty) or 0xc00
    if ((changed and 0x6000) == 0) {
        dirtySize = dirtySize or (if (composer.d(if (size == null) -1 else size.ordinal)) 16384 else 8192)
    }
    // 0x10000 sets the low bit of slot 5 (shape), and 0x180000 fills slot 6 (interactionSource).
    // content is the fixed xt.b_2.a, checked into slot 7.
    var dirtyAll = (if ((0x30000 and changed) == 0) dirtySize or 0x10000 else dirtySize) or 0x180000
    val contentChanged = 0xc00000 and changed
    val content = xt.b_2.a
    if (contentChanged == 0) {
        dirtyAll = dirtyAll or (if (composer.h(content)) 8388608 else 4194304)
    }
    val currentInteraction: g0.j_2?
    val currentShape: t1.e0_2?
    if (composer.O(dirtyAll and 1, (0x492493 and dirtyAll) != 4793490)) {
        composer.T()
        val dirtyAfterDefaults: Int
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            dirtyAfterDefaults = dirtyAll and 0x70000.inv()
            currentShape = shape
            currentInteraction = interactionSource
        } else {
            currentShape = t0.a_2.a(composer)
            dirtyAfterDefaults = dirtyAll and 0x70000.inv()
            val cached = composer.L()
            currentInteraction = (if (cached === w0.i.a) com.google.android.gms.internal.ads.c_2.e(composer) else cached) as g0.j_2
            enabled = true
        }
        composer.q()
        val ordinal = variant.ordinal
        val colors: ButtonColors
        // Ordinal 0 takes vw.c_2.a from the theme and ordinal 1 takes vw.c_2.b. Ordinal 2 takes
        // 4294273378L in dark theme or 4292427318L in light theme. Any other ordinal pairs its
        // composer.X with composer.p(false) and then throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    composer.X(-1154674207)
                    composer.p(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.X(-1434860479)
                colors = ButtonDefaults.flatButtonColors(
                    t1.l_2.c(if (composer.j(sw.a_2.a) as Boolean) 4294273378L else 4292427318L),
                    composer
                )
                composer.p(false)
            } else {
                composer.X(-1154667760)
                colors = ButtonDefaults.flatButtonColors((composer.j(vw.b_2.c) as vw.c_2).b, composer)
                composer.p(false)
            }
        } else {
            composer.X(-1154672017)
            colors = ButtonDefaults.flatButtonColors((composer.j(vw.b_2.c) as vw.c_2).a, composer)
            composer.p(false)
        }
        // shl 3 moves modifier from slot 1 to 2, enabled from 3 to 4, size from 4 to 5,
        // interactionSource from 6 to 7, and content from 7 to 8. 0xc00 fills the core's slot 3,
        // and colors in slot 1 stays zero. With defaults 0, the core keeps every value given here.
        val shifted = dirtyAfterDefaults shl 3
        SeslFlatButtonCore(
            onClick, colors, modifier, enabled, size, currentShape, currentInteraction, content, composer,
            (dirtyAfterDefaults and 0xe) or 0xc00 or (shifted and 0x380) or (0xe000 and shifted) or
                    (0x70000 and shifted) or (0x1c00000 and shifted) or (shifted and 0xe000000),
            0
        )
    } else {
        composer.R()
        currentShape = shape
        currentInteraction = interactionSource
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = FlatButtonRestartLambda(
            onClick, modifier, variant, enabled, size, currentShape, currentInteraction, changed
        )
    }
}

/**
 * Serves as the entry point for a lazy list. On a defaults pass, colors, contentPadding and
 * windowInsets are always replaced by defaults; SeslLazyListScrollToTopButton then does the rest.
 */
fun SeslScrollToTopButton(
    state: androidx.compose.foundation.lazy.b_2,
    modifier: m1.i,
    colors: ScrollToTopColors,
    contentPadding: i0.w0_2,
    windowInsets: i0.q1_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(-378140384)
    // 0x32480 sets the low bits of slots 2, 3 and 4 and both bits of slot 5, so only state and
    // modifier are checked.
    val dirty = changed or (if (composer.f(state)) 4 else 2) or (if (composer.f(modifier)) 32 else 16) or 0x32480
    val currentInsets: i0.q1_2
    val currentPadding: i0.w0_2
    val currentColors: ScrollToTopColors
    if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        composer.T()
        val dirtyAfterDefaults: Int
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            // 0xff80.inv() clears slots 2, 3 and 4 before the mask is passed on.
            dirtyAfterDefaults = dirty and 0xff80.inv()
            currentColors = colors
            currentPadding = contentPadding
            currentInsets = windowInsets
        } else {
            currentColors = ScrollToTopDefaults.colors(composer)
            currentPadding = ScrollToTopDefaults.padding(0.0f, 15)
            // The default insets join the .g and .b values of i0.c_2.e(composer) through i0.m1_2,
            // and the result then passes through i0.o0_2 with 0x2f.
            val baseInsets = i0.c_2.e(composer).g
            val extraInsets = i0.c_2.e(composer).b
            val combinedInsets = i0.m1_2(baseInsets, extraInsets)
            val insets = i0.o0_2(combinedInsets, 0x20 or 0xf)
            dirtyAfterDefaults = dirty and 0xff80.inv()
            currentInsets = insets
        }
        composer.q()
        // The flags keep state in slot 0, fill slot 1 (the fixed qw.a_2.a) with 0x30, move
        // modifier to slot 2, and fill slot 6 with 0x180000. colors, padding and insets are left
        // for the callee to check.
        SeslLazyListScrollToTopButton(
            state, modifier, currentColors, currentPadding, currentInsets, composer,
            0x180000 or (((dirtyAfterDefaults shl 3) and 0x380) or ((dirtyAfterDefaults and 0xe) or 0x30))
        )
    } else {
        composer.R()
        currentColors = colors
        currentPadding = contentPadding
        currentInsets = windowInsets
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = gs.b_2(state, modifier, currentColors, currentPadding, currentInsets, changed, 1)
    }
}

/**
 * Builds the click action for a scroll state and passes it to SeslScrollToTopButtonBox, with the
 * remaining arguments unchanged.
 */
fun SeslScrollStateScrollToTopButton(
    state: com.samsung.sesl.compose.foundation.scroll.a_2,
    modifier: m1.i,
    colors: ScrollToTopColors,
    contentPadding: i0.w0_2,
    windowInsets: i0.q1_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(-57090464)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(colors)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(contentPadding)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(windowInsets)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.g(false)) 131072 else 65536)
    }
    if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
        }
        composer.q()
        var coroutineScopeCache = composer.L()
        val empty = w0.i.a
        // The coroutine scope comes from w0.o_2.n with EmptyCoroutineContext and is made once. The
        // click lambda component.d_2 over that scope and state is rebuilt when the scope check
        // returns true or the state slot is exactly 4.
        if (coroutineScopeCache === empty) {
            coroutineScopeCache = w0.o_2.n(EmptyCoroutineContext, composer)
            composer.i0(coroutineScopeCache)
        }
        val coroutineScope = coroutineScopeCache as gz.w_2
        val coroutineScopeChanged = composer.h(coroutineScope)
        val stateFlags = dirty and 0xe
        val invalid = coroutineScopeChanged or (stateFlags == 4)
        var clickCache = composer.L()
        if (invalid || clickCache === empty) {
            clickCache = com.samsung.sesl.compose.component.d_2(coroutineScope, state)
            composer.i0(clickCache)
        }
        val onClick = clickCache as Function1<Any?, Any?>
        // state stays in slot 0, and slots 1 to 5 move up one to slots 2 to 6. Slot 1, for
        // onClick, stays zero, so the box checks the new lambda itself.
        val shifted = dirty shl 3
        SeslScrollToTopButtonBox(
            state, onClick, modifier, colors, contentPadding, windowInsets, composer,
            (shifted and 0x380) or stateFlags or (shifted and 0x1c00) or (0xe000 and shifted) or
                    (0x70000 and shifted) or (shifted and 0x380000)
        )
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = c0.c1_2(state, modifier, colors, contentPadding, windowInsets, changed, 4)
    }
}

/**
 * Places the button in a layout node aligned by m1.a_2.h, using modifier, then i0.i1_2.c, then
 * padding from windowInsets. The button is drawn through SeslScrollToTopButtonContent with a null
 * modifier.
 */
fun SeslScrollToTopButtonBox(
    state: com.samsung.sesl.compose.foundation.scroll.a_2,
    onClick: Function1<Any?, Any?>,
    modifier: m1.i,
    colors: ScrollToTopColors,
    contentPadding: i0.w0_2,
    windowInsets: i0.q1_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(-1759225107)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(colors)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(contentPadding)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.f(windowInsets)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.g(false)) 1048576 else 524288)
    }
    if (composer.O(dirty and 1, (0x92493 and dirty) != 599186)) {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
        }
        composer.q()
        val insetsPadding = i0.q0_2.h(windowInsets, composer)
        val boxModifier = i0.q0_2.m(modifier.c(i0.i1_2.c), insetsPadding)
        val measurePolicy = i0.n.d(m1.a_2.h, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = androidx.compose.ui.b_2.c(boxModifier, composer)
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
        w0.o_2.w(materialized, androidx.compose.ui.node.d_2.c, composer)
        val shifted = dirty shr 3
        // The flags keep state and onClick in slots 0 and 1, move colors from slot 3 to 2 and
        // contentPadding from 4 to 3, and move slot 6, the fixed false, to slot 4.
        SeslScrollToTopButtonContent(
            state, onClick, colors, contentPadding, null, composer,
            (dirty and 0x7e) or (shifted and 0x380) or (shifted and 0x1c00) or ((dirty shr 6) and 0xe000)
        )
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ComposableRestartLambda(state, onClick, modifier, colors, contentPadding, windowInsets, changed, 2)
    }
}

/**
 * Converts the lazy list state with a.a_2.z and hands the result to
 * SeslScrollStateScrollToTopButton.
 */
fun SeslLazyListScrollToTopButton(
    state: androidx.compose.foundation.lazy.b_2,
    modifier: m1.i,
    colors: ScrollToTopColors,
    contentPadding: i0.w0_2,
    windowInsets: i0.q1_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(1957505009)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // Slot 1 checks the fixed qw.a_2.a, and slot 6 below checks the fixed false.
        dirty = dirty or (if (composer.f(qw.a_2.a)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(colors)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(contentPadding)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.f(windowInsets)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.g(false)) 1048576 else 524288)
    }
    if (composer.O(dirty and 1, (0x92493 and dirty) != 599186)) {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
        }
        composer.q()
        // (dirty shr 3) and 0x7fff0 moves slots 2 to 6 down one, to slots 1 to 5, and clears slot
        // 0, so the converted state is checked afresh. dirty and 0x7e gives the converter the
        // state and qw.a_2.a slots.
        SeslScrollStateScrollToTopButton(
            a.a_2.z(state, composer, dirty and 0x7e), modifier, colors, contentPadding, windowInsets, composer,
            (dirty shr 3) and 0x7fff0
        )
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = c0.c1_2(state, modifier, colors, contentPadding, windowInsets, changed, 3)
    }
}

/**
 * Combines contentPadding with ScrollToTopDefaults.innerPadding on every side through bx.c_2. It
 * provides t0.x_2.a with sw.b_2.a around gs.b_2, which receives the state, the combined padding,
 * the shape o0.e_2.a, colors and onClick.
 */
fun SeslScrollToTopButtonContent(
    state: com.samsung.sesl.compose.foundation.scroll.a_2,
    onClick: Function1<Any?, Any?>,
    colors: ScrollToTopColors,
    contentPadding: i0.w0_2,
    modifier: m1.i?,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(1061873135)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(colors)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(contentPadding)) 2048 else 1024)
    }
    // Slot 4 checks the fixed false, and 0x30000 fills slot 5.
    val dirtyAll = (if ((changed and 0x6000) == 0) dirty or (if (composer.g(false)) 16384 else 8192) else dirty) or 0x30000
    val currentModifier: m1.i?
    if (composer.O(dirtyAll and 1, (0x12493 and dirtyAll) != 74898)) {
        val buttonShape = o0.e_2.a
        // The combined padding is recomputed only when slot 3 is exactly 2048, meaning
        // contentPadding was flagged, or when nothing is stored yet.
        val paddingChanged = if ((dirtyAll and 0x1c00) == 2048) 1 else 0
        var paddingCache = composer.L()
        if (paddingChanged != 0 || paddingCache === w0.i.a) {
            val inner = ScrollToTopDefaults.innerPadding
            val innerPadding = i0.y0_2(inner, inner, inner, inner)
            paddingCache = bx.c_2(contentPadding, innerPadding)
            composer.i0(paddingCache)
        }
        val combinedPadding = paddingCache as i0.w0_2
        w0.o_2.a(
            t0.x_2.a.a(sw.b_2.a),
            g1.i.d(1238923567, gs.b_2(state, combinedPadding, buttonShape, colors, onClick), composer),
            composer,
            56
        )
        // On a drawn pass, the restart lambda gets m1.f_2.a instead of the modifier argument.
        currentModifier = m1.f_2.a
    } else {
        composer.R()
        currentModifier = modifier
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = c0.c1_2(state, onClick, colors, contentPadding, currentModifier, changed, 2)
    }
}

/**
 * Draws a line with DividerDrawLambda, sized with thickness through i0.i1_2.d. In defaults, bit 1
 * marks modifier and bit 4 marks color as not supplied. thickness is always
 * DividerTokens.thickness on a defaults pass.
 */
fun SeslDivider(
    modifier: m1.i,
    thickness: Float,
    color: Long,
    composer: w0.d0_2,
    changed: Int,
    defaults: Int
) {
    var thickness = thickness
    var color = color
    composer.Z(87277518)
    val modifierDefault = defaults and 1
    val dirtyModifier: Int
    var currentModifier: m1.i
    if (modifierDefault != 0) {
        dirtyModifier = changed or 6
        currentModifier = modifier
    } else {
        currentModifier = modifier
        dirtyModifier = changed or (if (composer.f(modifier)) 4 else 2)
    }
    // Slot 1 (thickness) is filled with 0x30. color is checked into slot 2 only when defaults bit
    // 4 is clear; otherwise slot 2 gets 128.
    var dirty = dirtyModifier or 0x30 or (if ((defaults and 4) == 0 && composer.e(color)) 256 else 128)
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else {
            if (modifierDefault != 0) {
                currentModifier = m1.f_2.a
            }
            thickness = DividerTokens.thickness
            // A defaulted color comes from the HorizontalDividerColor token, and its slot is
            // cleared; the draw cache check below depends on that cleared slot.
            if ((defaults and 4) != 0) {
                color = td.d_2.p0(SeslDividerColorSchemeKeyTokens.HorizontalDividerColor, composer)
                dirty = dirty and 0x380.inv()
            }
        }
        composer.q()
        val lineModifier = i0.i1_2.d(thickness, i0.i1_2.c(1.0f, currentModifier))
        // With slot 2 at 256, the lambda is rebuilt. At 128, the xor gives 256, which is not above
        // 256, and 128 is not 256, so the lambda is kept; 0x180 keeps it too. At 0, the cleared
        // defaulted case, 0 xor 0x180 = 384 exceeds 256, so composer.e(color) decides.
        val invalid = if ((((dirty and 0x380) xor 0x180) <= 256 || !composer.e(color)) && (dirty and 0x180) != 256) 0 else 1
        var drawCache = composer.L()
        if (invalid != 0 || drawCache === w0.i.a) {
            drawCache = DividerDrawLambda(thickness, color, 0)
            composer.i0(drawCache)
        }
        e0.f_2.a(lineModifier, drawCache as Function1<Any?, Any?>, composer, 0)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = DividerRestartLambda(currentModifier, thickness, color, changed, defaults)
    }
}

/**
 * Maps checked to ToggleableState.On or Off, never Indeterminate, and calls SeslTriStateCheckbox
 * with a null onClick.
 */
fun SeslToggleCheckbox(
    checked: Boolean,
    painters: CheckboxPainters,
    indication: mw.c0_2,
    sizes: mw.q_2,
    modifier: m1.i,
    enabled: Boolean,
    interactionSource: g0.j_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(-697900687)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.g(checked)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(painters)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // Slot 2 checks the fixed null in place of an onClick argument.
        dirty = dirty or (if (composer.h(null)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(indication)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(sizes)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.f(interactionSource)) 8388608 else 4194304)
    }
    // 0x492493 against 0x492492 covers bit 0 and slots 0–7.
    if (composer.O(dirty and 1, (0x492493 and dirty) != 4793490)) {
        val state = if (checked) ToggleableState.On else ToggleableState.Off
        composer.X(777892787)
        composer.p(false)
        // dirty and 0x1fffc70 keeps slots 1 and 3–7 and clears slots 0 and 2, so the callee checks
        // the state ordinal and the null onClick afresh.
        SeslTriStateCheckbox(
            state, painters, null, indication, sizes, modifier, enabled, interactionSource, composer,
            dirty and 0x1fffc70
        )
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ToggleCheckboxRestartLambda(
            checked, painters, indication, sizes, modifier, enabled, interactionSource, changed
        )
    }
}

/**
 * Draws a checkbox for a ToggleableState from painters. When enabled, it goes through
 * androidx.compose.animation.b_2.f; when disabled, it shows a fixed disabled painter.
 */
fun SeslTriStateCheckbox(
    state: ToggleableState,
    painters: CheckboxPainters,
    onClick: Function0<Any?>?,
    indication: mw.c0_2,
    sizes: mw.q_2,
    modifier: m1.i,
    enabled: Boolean,
    interactionSource: g0.j_2,
    composer: w0.d0_2,
    changed: Int
) {
    var checkboxModifier = modifier
    composer.Z(1359553683)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.d(state.ordinal)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(painters)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(indication)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(sizes)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 1048576 else 524288)
    }
    val dirtyAll = if ((0xc00000 and changed) == 0) dirty or (if (composer.f(interactionSource)) 8388608 else 4194304) else dirty
    if (composer.O(dirtyAll and 1, (0x492493 and dirtyAll) != 4793490)) {
        // Only a non-null onClick makes the modifier toggleable, with role r2.j_2(1), the
        // indication, and sizes.a as its size. SeslToggleCheckbox always passes null, so on that
        // route the modifier stays as given.
        if (onClick != null) {
            val toggleable = n0.c_2.b(
                mw.s_2.c(modifier, interactionSource, enabled), state, interactionSource, indication, enabled,
                r2.j_2(1), onClick
            )
            checkboxModifier = i0.i1_2.i(sizes.a, toggleable)
        }
        if (enabled) {
            composer.X(923056071)
            androidx.compose.animation.b_2.f(
                state, checkboxModifier, null, "", g1.i.d(1124663176, gz.h_2(painters, 2), composer), composer,
                (dirtyAll and 0xe) or 0x6c00, 4
            )
            composer.p(false)
        } else {
            composer.X(923383276)
            // On gives disabledCheckedPainter, while Off and Indeterminate both give
            // disabledUncheckedPainter. This branch does not use checkboxModifier.
            e0.f_2.b(
                if (state == ToggleableState.On) painters.disabledCheckedPainter else painters.disabledUncheckedPainter,
                null, null, null, null, 0.0f, null, composer, 56, 124
            )
            composer.p(false)
        }
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = TriStateCheckboxRestartLambda(
            state, painters, onClick, indication, sizes, modifier, enabled, interactionSource, changed
        )
    }
}

/**
 * Draws a radio icon from painters. When enabled, it uses androidx.compose.animation.b_2.f over
 * selected, with RadioButtonTokens.size on the modifier. When disabled, it shows
 * disabledSelectedPainter or disabledUnselectedPainter without the modifier or size.
 */
fun SeslRadioIcon(
    selected: Boolean,
    painters: RadioButtonPainters,
    indication: mw.c0_2,
    modifier: m1.i,
    enabled: Boolean,
    interactionSource: g0.j_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(1735005576)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.g(selected)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(painters)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // Slot 2 checks the fixed null.
        dirty = dirty or (if (composer.h(null)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(indication)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.f(interactionSource)) 1048576 else 524288)
    }
    // The test covers bit 0 and slots 0–6, with 0x92493 against 0x92492.
    if (composer.O(dirty and 1, (0x92493 and dirty) != 599186)) {
        if (enabled) {
            composer.X(1915482724)
            androidx.compose.animation.b_2.f(
                selected, i0.i1_2.i(RadioButtonTokens.size, modifier), null, null,
                g1.i.d(775934306, gz.h_2(painters, 3), composer), composer, (dirty and 0xe) or 0x6000, 12
            )
            composer.p(false)
        } else {
            composer.X(1915822608)
            e0.f_2.b(
                if (selected) painters.disabledSelectedPainter else painters.disabledUnselectedPainter,
                null, null, null, null, 0.0f, null, composer, 56, 124
            )
            composer.p(false)
        }
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = RadioIconRestartLambda(selected, painters, indication, modifier, enabled, interactionSource, changed)
    }
}

/**
 * Draws a radio button, choosing a path the same way SeslCheckbox does. When composer.j(vw.h_2.a)
 * is true and the scan finds a match, four drawables go to SeslRadioIcon; otherwise a color
 * producer feeds foundation.a_2.d. On a defaults pass, colors and interaction source are replaced,
 * and enabled stays true.
 */
fun SeslRadioButton(
    selected: Boolean,
    modifier: m1.i,
    colors: RadioButtonColors,
    enabled: Boolean,
    interactionSource: g0.j_2,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(235690332)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.g(selected)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // Slot 1 checks the fixed null in place of an onClick argument, and modifier follows in
        // slot 2.
        dirty = dirty or (if (composer.h(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    // 0x400 sets the low bit of slot 3 (colors), and 0x36000 fills slots 4 and 5, so enabled and
    // interactionSource are never compared.
    val dirtyAll = (if ((changed and 0xc00) == 0) dirty or 0x400 else dirty) or 0x36000
    // currentEnabled stays true unless the bit-0 branch or a skipped pass copies in the argument.
    var currentEnabled = true
    val currentInteraction: g0.j_2
    val currentColors: RadioButtonColors
    if (composer.O(dirtyAll and 1, (0x12493 and dirtyAll) != 74898)) {
        composer.T()
        val empty = w0.i.a
        val dirtyAfterDefaults: Int
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            dirtyAfterDefaults = dirtyAll and 0x1c00.inv()
            currentColors = colors
            currentEnabled = enabled
            currentInteraction = interactionSource
        } else {
            // The default colors follow SeslCheckbox: the theme primary for selected, 4284703592L
            // or 4288914343L by theme for unselected, and 0.4f variants for the disabled states.
            val primaryColor = (composer.j(vw.b_2.c) as vw.c_2).a
            val unselectedColor: Long
            if (composer.j(sw.a_2.a) as Boolean) {
                unselectedColor = t1.l_2.c(4284703592L)
            } else {
                unselectedColor = t1.l_2.c(4288914343L)
            }
            val disabledSelectedColor = t1.o_2.b(primaryColor, 0.4f)
            val disabledUnselectedColor = t1.o_2.b(unselectedColor, 0.4f)
            currentColors = RadioButtonColors(primaryColor, unselectedColor, disabledSelectedColor, disabledUnselectedColor)
            dirtyAfterDefaults = dirtyAll and 0x1c00.inv()
            val cached = composer.L()
            currentInteraction = (if (cached === empty) com.google.android.gms.internal.ads.c_2.e(composer) else cached) as g0.j_2
        }
        composer.q()
        // Where SeslCheckbox passes currentSizes.b, this indication passes null, with 10 as the
        // last argument.
        val indication = mw.s_2.b(tw.a_2.b.a, o0.e_2.a, null, 10)
        var painters: RadioButtonPainters? = null
        if (composer.j(vw.h_2.a) as Boolean) {
            composer.X(-820311798)
            val drawables = arrayOfNulls<Drawable>(4)
            val selectedDrawable = xy.a_2.d0(SeslRadioButtonDrawableSchemeKeyTokens.Selected, composer)
            drawables[0] = selectedDrawable
            val unselectedDrawable = xy.a_2.d0(SeslRadioButtonDrawableSchemeKeyTokens.Unselected, composer)
            drawables[1] = unselectedDrawable
            val disabledOnDrawable = xy.a_2.d0(SeslRadioButtonDrawableSchemeKeyTokens.DisabledOn, composer)
            drawables[2] = disabledOnDrawable
            val disabledOffDrawable = xy.a_2.d0(SeslRadioButtonDrawableSchemeKeyTokens.DisabledOff, composer)
            drawables[3] = disabledOffDrawable
            // Same scan as in SeslCheckbox: the first drawable that passes j00.k_2.B triggers
            // building all four painters, and no match leaves painters null.
            var index = 0
            while (true) {
                if (index < 4) {
                    val drawable = drawables[index]
                    if (!j00.k_2.B(drawable)) {
                        index++
                        continue
                    }
                    painters = RadioButtonPainters(
                        cx.a_2.c(selectedDrawable), cx.a_2.c(unselectedDrawable), cx.a_2.c(disabledOnDrawable),
                        cx.a_2.c(disabledOffDrawable)
                    )
                } else {
                    painters = null
                }
                composer.p(false)
                break
            }
        } else {
            composer.X(-819479263)
            composer.p(false)
            painters = null
        }
        if (painters != null) {
            composer.X(-819423679)
            val shifted = dirtyAfterDefaults shl 3
            // The flags keep selected in slot 0 and move the fixed-null slot from 1 to 2, modifier
            // from 2 to 4, enabled from 4 to 5, and interactionSource from 5 to 6. Painters and
            // indication are left for SeslRadioIcon to check.
            SeslRadioIcon(
                selected, painters, indication, modifier, currentEnabled, currentInteraction, composer,
                (shifted and 0x380000) or ((dirtyAfterDefaults and 0xe) or (shifted and 0x380) or
                        ((dirtyAfterDefaults shl 6) and 0xe000) or (shifted and 0x70000))
            )
            composer.p(false)
        } else {
            composer.X(-819151096)
            val shifted = dirtyAfterDefaults shl 3
            val selectedFlags = shifted and 0x70
            val targetColor: Long
            // Enabled and selected gives selectedColor. Enabled alone gives unselectedColor.
            // Selected alone gives disabledSelectedColor. Neither gives disabledUnselectedColor.
            if (currentEnabled && selected) {
                targetColor = currentColors.selectedColor
            } else if (currentEnabled && !selected) {
                targetColor = currentColors.unselectedColor
            } else if (!currentEnabled && selected) {
                targetColor = currentColors.disabledSelectedColor
            } else {
                targetColor = currentColors.disabledUnselectedColor
            }
            val colorState: w0.x1_2
            // When enabled, the color moves toward the target with c0.j0_2(116) if selected and
            // c0.j0_2(183) if not. When disabled, the color comes straight from h_2.h, with no
            // transition.
            if (currentEnabled) {
                composer.X(135182824)
                colorState = androidx.compose.animation.g_2.a(
                    targetColor, if (selected) c0.j0_2(116) else c0.j0_2(183), null, composer, 0, 12
                )
                composer.p(false)
            } else {
                composer.X(135504325)
                colorState = androidx.compose.runtime.h_2.h(t1.o_2(targetColor), composer)
                composer.p(false)
            }
            val colorStateChanged = composer.f(colorState)
            var producerCache = composer.L()
            // The RadioColorProducer is rebuilt only when composer.f(colorState) returns true or
            // nothing is stored yet.
            if (colorStateChanged || producerCache === empty) {
                producerCache = RadioColorProducer(colorState, 0)
                composer.i0(producerCache)
            }
            val colorProducer = producerCache as t1.p_2
            val shiftedBy6 = dirtyAfterDefaults shl 6
            com.samsung.sesl.compose.foundation.a_2.d(
                colorProducer, selected, indication, modifier, currentEnabled, currentInteraction, composer,
                selectedFlags or 0xc00 or (shifted and 0x380) or ((dirtyAfterDefaults shl 9) and 0x70000) or
                        (shiftedBy6 and 0x380000) or (shiftedBy6 and 0x1c00000)
            )
            composer.p(false)
        }
    } else {
        composer.R()
        currentColors = colors
        currentEnabled = enabled
        currentInteraction = interactionSource
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda gets currentEnabled and currentColors, so after a defaults pass it
        // replays with true and the default colors.
        scope.d = RadioButtonRestartLambda(selected, modifier, currentColors, currentEnabled, currentInteraction, changed)
    }
}
