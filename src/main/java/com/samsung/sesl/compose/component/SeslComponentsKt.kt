package com.samsung.sesl.compose.component

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.samsung.sesl.compose.component.tokens.SeslAppBarColorSchemeKeyTokens
import com.samsung.sesl.compose.foundation.scroll.ScrollStateWrapper
import app.ui.widget.ScrollbarThumb
import appbar.SeslTopAppBarTitleState
import indication.StateLayerDefaults
import scrollstate.rememberScrollStateWrapper
import sesl.SeslIconButtonDefaults
import sesl.SeslTooltipBox
import app.ui.SeslTopAppBarColors
import sesl.SeslTopAppBarState
import statelayer.seslStateLayer
import theme.resolveColorToken
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Wraps an icon button in a tooltip that opens when the button is pressed and closes when a click
 * completes. The caller's interaction source is shared by both, so the press tracking and the
 * button's feedback see the same events.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeslTooltipIconButton(
    onClick: () -> Unit,
    tooltipText: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = SeslIconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    val tooltipState = rememberTooltipState()
    val isPressed by interactionSource.collectIsPressedAsState()
    // Keyed on the pressed flag, so the effect restarts on each press and on each release. Only
    // the change to pressed shows the tooltip; a release alone does nothing.
    LaunchedEffect(isPressed) {
        if (isPressed) tooltipState.show()
    }
    SeslTooltipBox(tooltipState, tooltipText) {
        // dismiss is a suspend call and onClick is not, so dismiss is launched in the remembered
        // scope. The caller's onClick then runs at once without waiting for the tooltip to close.
        SeslIconButton(
            onClick = {
                scope.launch { tooltipState.dismiss() }
                onClick()
            },
            modifier = modifier,
            enabled = enabled,
            colors = colors,
            interactionSource = interactionSource,
            content = content
        )
    }
}

/**
 * Draws a circular, fixed-size button whose press feedback comes from seslStateLayer. The
 * clickable's indication is null, so feedback is not drawn twice.
 */
@Composable
fun SeslIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
){
    // When disabled, both the container and the content switch to the disabled colors of the
    // supplied IconButtonColors.
    val containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor
    val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
    // The minimum interactive size comes before the fixed size, so the touch target can be larger
    // than the visible circle.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .size(SeslIconButtonDefaults.Size)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .seslStateLayer(
                interactionSource,
                CircleShape,
                StateLayerDefaults.IconButton.style,
                Color.Unspecified,
                enabled,
                PaddingValues(SeslIconButtonDefaults.StateLayerPadding)
            )
            .background(containerColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Content reads LocalContentColor, so icons inside pick up the enabled or disabled tint
        // without being passed a color.
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

/**
 * Adapts a LazyListState to the wrapper the scrollbar expects and supplies the default thumb. The
 * one interaction source goes to both the thumb content and the scrollbar, so the thumb can
 * observe the presses and drags the scrollbar reports.
 */
@Composable
fun LazyListScrollbar(
    state: LazyListState,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val scrollableState = rememberScrollStateWrapper(state)
    SeslScrollbar(
        scrollableState = scrollableState,
        content = { ScrollbarThumb(scrollableState, interactionSource) },
        modifier = modifier,
        interactionSource = interactionSource
    )
}

/**
 * Renders a vertical thumb whose height is the scroll fraction times the track height, and whose
 * position follows controller.thumbPosition through an animation. The early exit is a negated
 * comparison, so a NaN fraction also leaves nothing to draw.
 */
@Composable
fun SeslScrollbar(
    scrollableState: ScrollStateWrapper,
    content: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    reverse: Boolean = true,
) {
    // Nothing to draw when the whole content already fits.
    if (!(scrollableState.getScrollFraction() < 1f)) return

    val scrollScope = rememberCoroutineScope()
    // Track height reported by the measure pass below.
    val measuredHeight = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // The track height is known only after measuring, and measuring writes it into measuredHeight.
    // The first composition therefore builds a controller with a height of 0, and the height
    // change then rebuilds it with the real value. The 36dp value is converted to pixels with the
    // current density.
    val controller = remember(scrollableState, measuredHeight.intValue, scrollScope, density) {
        SeslScrollController(
            scrollableState,
            measuredHeight.intValue,
            with(density) { 36.dp.roundToPx() },
            scrollScope
        )
    }
    // Holds the animated thumb offset in pixels, starting at 0, the top of the track.
    val thumbOffset = remember { Animatable(0f) }
    // Rounds the animated offset to whole pixels. It is read only inside the placement block, so
    // animation frames re-run placement rather than recomposing the thumb.
    val thumbOffsetPx = remember { derivedStateOf { thumbOffset.value.roundToInt() } }
    val thickness = 24.dp

    // Example: a fraction of 0.25 on an 800px track gives a 200px thumb. A fraction of 0.02 gives
    // 16px, which is then raised to controller.minThumbHeight. The clickable has an empty onClick,
    // so it only reports presses to the shared interaction source.
    Layout(
        content = {
            val thumbHeight = (controller.scrollableState.getScrollFraction() * controller.trackHeight).toInt()
            val thumbModifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}
                )
                .size(thickness, with(density) { thumbHeight.coerceAtLeast(controller.minThumbHeight).toDp() })
                .draggable(
                    state = rememberDraggableState { delta -> controller.onDrag(delta) },
                    orientation = Orientation.Vertical,
                    interactionSource = interactionSource,
                    onDragStarted = { controller.onDragStarted() },
                    onDragStopped = { controller.onDragStopped() }
                )
            Box(modifier = thumbModifier, contentAlignment = Alignment.Center) {
                content()
            }
        },
        modifier = modifier.width(thickness),
        measurePolicy = remember {
            // Remembered without keys. It captures only the remembered height holder and offset
            // state, so the same policy stays valid across recompositions.
            MeasurePolicy { measurables, constraints ->
                measuredHeight.intValue = constraints.maxHeight
                // Drops the minimum height so a fixed-height track does not stretch the thumb to
                // full height. Width constraints pass through, and the 24dp width comes from the
                // modifier.
                val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
                // The scrollbar takes the full maximum size, and every child is placed at x 0 and
                // at the current rounded offset.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeables.forEach { it.place(0, thumbOffsetPx.value) }
                }
            }
        }
    )

    // Keyed on the controller, so each rebuilt controller restarts collection. Each new
    // thumbPosition is animated to from wherever the thumb currently sits.
    LaunchedEffect(controller) {
        snapshotFlow { controller.thumbPosition }.collect { thumbOffset.animateTo(it) }
    }
}

/**
 * Lays out the navigation icon, title and actions in one row over a rectangle in the container
 * color. The rectangle's height follows the scroll state, and its alpha comes from a lambda.
 */
@Composable
fun SeslTopAppBarTitle(
    width: Dp,
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    windowInsets: WindowInsets,
    colors: SeslTopAppBarColors,
    scrollBehavior: SeslTopAppBarState,
    modifier: Modifier,
    containerAlpha: () -> Float,
    actions: @Composable RowScope.() -> Unit,
) {
    val density = LocalDensity.current
    val containerColor = colors.containerColor
    // Pixel height from the scroll state. It sizes the drawn rectangle and, converted to dp, the
    // row height.
    val containerHeight = scrollBehavior.height
    // Keyed on the height value, so the dp conversion is redone whenever the scroll state reports
    // a new height.
    val heightDp = remember(density, scrollBehavior, containerHeight) {
        with(density) { scrollBehavior.height.toDp() }
    }
    val titleState = remember(scrollBehavior) { SeslTopAppBarTitleState() }

    // The empty tap detector consumes taps on the bar so they do not fall through to content
    // underneath. The traversal group keeps the bar's children together for accessibility.
    Row(
        modifier = modifier
            .windowInsetsPadding(windowInsets)
            .drawBehind {
                // Drawn before the top padding is applied, so the rectangle starts at the inset
                // edge and covers the padded area. Its height is containerHeight, not the row's
                // measured height. Calling containerAlpha here means alpha changes cause only a
                // redraw.
                drawRect(
                    color = containerColor,
                    size = Size(size.width, containerHeight),
                    alpha = containerAlpha()
                )
            }
            .padding(top = width)
            .semantics { isTraversalGroup = true }
            .pointerInput(Unit) { detectTapGestures { } }
            .height(heightDp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title color comes from a theme token, not from colors. It applies to the navigation
        // icon and the actions as well as the title.
        val titleColor = resolveColorToken(SeslAppBarColorSchemeKeyTokens.TopAppBarTitleTextColor)
        CompositionLocalProvider(LocalContentColor provides titleColor) {
            navigationIcon()
            // The weight gives the title all the width left over by the icon and actions, which
            // keeps the actions at the end.
            Box(modifier = Modifier.weight(1f)) {
                title()
            }
            actions()
        }
    }
}

/**
 * Same bar with the container alpha defaulting to fully opaque; every other argument is forwarded
 * unchanged.
 */
@Composable
fun SeslTopAppBarTitleDefault(
    width: Dp,
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    windowInsets: WindowInsets,
    colors: SeslTopAppBarColors,
    scrollBehavior: SeslTopAppBarState,
    modifier: Modifier,
    containerAlpha: () -> Float = { 1f },
    actions: @Composable RowScope.() -> Unit,
) {
    SeslTopAppBarTitle(
        width = width,
        title = title,
        navigationIcon = navigationIcon,
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior,
        modifier = modifier,
        containerAlpha = containerAlpha,
        actions = actions,
    )
}

/**
 * Creates the app bar state once, restores it through its Saver after recreation, and keeps its
 * height bounds in step with the arguments.
 */
@Composable
fun rememberSeslTopAppBarState(
    minHeight: Dp,
    maxHeight: Dp
): SeslTopAppBarState {
    val density = LocalDensity.current
    val state = rememberSaveable(stateSaver = SeslTopAppBarState.Saver) {
        // The initial state uses the density that is current at first composition.
        mutableStateOf(SeslTopAppBarState(density, minHeight, maxHeight))
    }
    // Updates the existing instance in place when the bounds change, so callers keep the same
    // object. The effect is keyed on the two bounds only.
    LaunchedEffect(minHeight, maxHeight) {
        state.value.updateHeights(density, minHeight, maxHeight)
    }
    // The state holder is never reassigned here, so the same instance is returned on each
    // recomposition.
    return state.value
}
