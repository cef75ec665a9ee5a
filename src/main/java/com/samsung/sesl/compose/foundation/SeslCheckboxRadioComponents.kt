package com.samsung.sesl.compose.foundation

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import app.feedback.CheckboxColorState
import selection.RadioButtonSelectionTransition
import selection.ToggleIndication
import selection.interactionEffect
import sizing.RadioButtonSize

/**
 * Checkbox component.
 *
 * @param checkColorProducer Supplies the check colour
 * @param circleStrokeColorProducer Supplies the circle stroke colour
 * @param checked Whether the checkbox is checked
 * @param indication The indication for this checkbox
 * @param modifier Modifier to be applied to the checkbox
 * @param enabled Whether the checkbox is enabled
 * @param interactionSource The interaction source for this checkbox
 */
@Composable
fun Checkbox(
    checkColorProducer: ColorProducer,
    circleStrokeColorProducer: ColorProducer,
    checked: Boolean,
    strokeWidth: Float,
    indication: ToggleIndication,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource)  {
    // With a null `onClick` no toggle behaviour is attached, so clicks must be handled by the
    // caller.
    TriStateCheckbox(
        checkColorProducer = checkColorProducer,
        circleStrokeColorProducer = circleStrokeColorProducer,
        state = if (checked) ToggleableState.On else ToggleableState.Off,
        strokeWidth = strokeWidth,
        onClick = null,
        interactionSource = indication,
        modifier = modifier,
        enabled = enabled,
        interactionSourceArg = interactionSource)
}

/**
 * Animated checkbox drawing.
 *
 * @param checkColorProducer Supplies the check colour
 * @param circleStrokeColorProducer Supplies the circle stroke colour
 * @param checked The checked state of the checkbox.
 * @param modifier Modifier to be applied to the checkbox
 * @param enabled Whether the checkbox is enabled
 */
@Composable
fun AnimatedCheckbox(
    checkColorProducer: ColorProducer,
    circleStrokeColorProducer: ColorProducer,
    checked: Boolean,
    modifier: Modifier,
    enabled: Boolean) {
    // Setup the transition from unchecked to checked
    val transition = updateTransition(
        CheckboxColorState(checkColorProducer(), circleStrokeColorProducer(), checked),
        label = "CheckboxColorTransition"
    )

    // Colours snap; when unchecking they change only after a delay
    val checkColor by transition.animateColor(
        transitionSpec = { if (initialState.checked && !targetState.checked) snap(delayMillis = 316) else snap() }
    ) { it.checkColor }
    // The check strokes are drawn in this colour too, so they change together with the circle.
    val circleStrokeColor by transition.animateColor(
        transitionSpec = { if (initialState.checked && !targetState.checked) snap(delayMillis = 316) else snap() }
    ) { it.circleStrokeColor }

    // The remembered previous value keeps the first composition from animating. Only a real change
    // of `checked` reaches `animateTo`.
    val scalePreviousChecked = remember { mutableStateOf(checked) }
    val scaleAnimatable = remember { Animatable(1f) }
    LaunchedEffect(checked) {
        if (scalePreviousChecked.value != checked) {
            scalePreviousChecked.value = checked
            scaleAnimatable.animateTo(1f)
        }
    }
    val checkboxScale by scaleAnimatable.asState()

    // When checking, the left stroke runs from 82 to 300 ms and the right one from 149 to 283 ms.
    // When unchecking, the right stroke retracts from 16 to 316 ms, so the 316 ms colour delay
    // waits for it.
    val rightCheckProgress by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = if (checked) tween(134, 149, c0.t_2.c) else tween(300, 16, c0.t_2.c),
        label = ""
    )
    val rightCheckPath = remember { mutableStateOf(emptyList<Offset>()) }
    // Points are fractions of the canvas, scaled to pixels when drawn. This stroke starts at the
    // elbow where the left stroke ends, so the two join. At progress 0.5 its end is at (0.58,
    // 0.51).
    LaunchedEffect(rightCheckProgress) {
        val start = Offset(0.42f, 0.68f)
        rightCheckPath.value = listOf(start, lerp(start, Offset(0.74f, 0.34f), rightCheckProgress))
    }

    val keyframeProgress by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = if (checked) keyframes { durationMillis = 300 } else keyframes { durationMillis = 316 },
        label = ""
    )

    val leftCheckProgress by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = if (checked) tween(218, 82, c0.t_2.c) else tween(116, 184, c0.t_2.c),
        label = ""
    )
    val leftCheckPath = remember { mutableStateOf(emptyList<Offset>()) }
    // At progress 0.5 the left stroke ends at (0.34, 0.60). At 1 it reaches the elbow (0.42,
    // 0.68).
    LaunchedEffect(leftCheckProgress) {
        val start = Offset(0.26f, 0.52f)
        leftCheckPath.value = listOf(start, lerp(start, Offset(0.42f, 0.68f), leftCheckProgress))
    }

    val alphaPreviousChecked = remember { mutableStateOf(checked) }
    val leftCheckAlphaAnimatable = remember { Animatable(0f) }
    // On first composition `changed` is false, so the alpha snaps to its target. A checkbox that
    // starts checked shows the left stroke at once, with no fade.
    LaunchedEffect(checked) {
        val changed = alphaPreviousChecked.value != checked
        alphaPreviousChecked.value = checked
        val target = if (checked) 1f else 0f
        if (changed) leftCheckAlphaAnimatable.animateTo(target) else leftCheckAlphaAnimatable.snapTo(target)
    }
    val leftCheckAlpha by leftCheckAlphaAnimatable.asState()

    // Draw the checkbox
    Canvas(modifier.scale(checkboxScale)) {
        // A disabled checkbox draws every part at half alpha.
        val contentAlpha = if (enabled) 1f else 0.5f
        // On a 48 px canvas the line is 3 px wide.
        val lineWidth = size.minDimension / 16f
        val radius = size.minDimension / 2f
        // The radius is inset by half the line width so the stroke stays inside the canvas. On 48
        // px that gives radius 22.5 and an outer edge at 24.
        drawCircle(
            color = circleStrokeColor,
            radius = radius - lineWidth / 2f,
            alpha = contentAlpha,
            style = Stroke(lineWidth)
        )
        // The fill grows from the centre with `keyframeProgress`. At 0 its radius is zero.
        drawCircle(color = checkColor, radius = radius * keyframeProgress, alpha = contentAlpha)
        // While unchecking, the strokes are still drawn until the fill has shrunk to zero.
        if (checked || keyframeProgress > 0f) {
            // Paths start empty. `zipWithNext` on an empty or single-point list draws nothing
            // until an effect has filled the path.
            rightCheckPath.value.zipWithNext { from, to ->
                drawLine(
                    color = circleStrokeColor,
                    start = Offset(from.x * size.width, from.y * size.height),
                    end = Offset(to.x * size.width, to.y * size.height),
                    strokeWidth = lineWidth,
                    cap = StrokeCap.Round,
                    alpha = contentAlpha
                )
            }
            // The left stroke also fades with `leftCheckAlpha`. The right stroke uses only
            // `contentAlpha`.
            leftCheckPath.value.zipWithNext { from, to ->
                drawLine(
                    color = circleStrokeColor,
                    start = Offset(from.x * size.width, from.y * size.height),
                    end = Offset(to.x * size.width, to.y * size.height),
                    strokeWidth = lineWidth,
                    cap = StrokeCap.Round,
                    alpha = contentAlpha * leftCheckAlpha
                )
            }
        }
    }
}

/**
 * A three-state checkbox component.
 *
 * @param state Whether the Checkbox is Off, On, or Indeterminate.
 * @param onClick Called when the checkbox is clicked. If null, then this is passive and relies entirely on a
 * higher-level component to control the "checked" state.
 * @param interactionSource The indication for this checkbox
 * @param modifier Modifier to be applied to the checkbox
 * @param enabled Whether the checkbox is enabled
 * @param interactionSourceArg The interaction source for this checkbox
 */
@Composable
fun TriStateCheckbox(
    checkColorProducer: ColorProducer,
    circleStrokeColorProducer: ColorProducer,
    state: ToggleableState,
    onClick: (() -> Unit)?,
    interactionSource: ToggleIndication?,
    strokeWidth: Float,
    modifier: Modifier,
    enabled: Boolean,
    interactionSourceArg: MutableInteractionSource
    ) {
    // Only with `onClick` does the box become toggleable with the Checkbox role and get the
    // interaction effect. Otherwise the modifier passes through unchanged.
    val toggleableModifier = if (onClick != null) {
        modifier.triStateToggleable(
            state = state,
            interactionSource = interactionSourceArg,
            indication = interactionSource,
            enabled = enabled,
            role = Role.Checkbox,
            onClick = onClick
        ).interactionEffect(interactionSourceArg, enabled)
    } else {
        modifier
    }
    // Only `On` counts as checked, so `Indeterminate` is drawn the same as `Off`.
    AnimatedCheckbox(
        checkColorProducer = checkColorProducer,
        circleStrokeColorProducer = circleStrokeColorProducer,
        checked = state == ToggleableState.On,
        modifier = i0.i1_2.i(strokeWidth, toggleableModifier),
        enabled = enabled
    )
}

/**
 * A RadioButton component.
 *
 * @param selected Whether this radio button is selected.
 * @param indication The indication for this radio button
 * @param modifier Modifier to be applied to this radio button
 * @param enabled Whether the radio button is enabled
 * @param interactionSource The interaction source for this radio button
 */
@Composable
fun RadioButton(
    colorProducer: ColorProducer,
    selected: Boolean,
    indication: ToggleIndication,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource
) {
    RadioButtonOutCircle(
        selected = selected,
        radiusTint = colorProducer,
        modifier = i0.i1_2.f(RadioButtonSize, modifier),
        enabled = enabled
    )
}

@Composable
fun RadioButtonOutCircle(selected: Boolean, radiusTint: ColorProducer, modifier: Modifier, enabled: Boolean) {
    // The dot grows over 233 ms with no delay in both directions.
    val innerProgress by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = tween(durationMillis = 233, delayMillis = 0, easing = RadioButtonSelectionTransition.easing),
        label = ""
    )

    val previousSelected = remember { mutableStateOf(selected) }
    val scaleAnimatable = remember { Animatable(1f) }
    LaunchedEffect(selected) {
        if (previousSelected.value != selected) {
            previousSelected.value = selected
            scaleAnimatable.animateTo(1f)
        }
    }
    val scale by scaleAnimatable.asState()

    // Ring width as a fraction of the button size
    val ringWidth by animateFloatAsState(
        targetValue = if (selected) 0.0625f else 0.046875f,
        animationSpec = c0.b_2.m(299, 2, c0.t_2.c),
        label = ""
    )

    Canvas(modifier) {
        val color = radiusTint().let { if (enabled) it else it.copy(alpha = it.alpha * 0.5f) }
        // With a 48 px canvas and selected width 0.0625, the ring is 3 px. Its radius is (48 - 3)
        // / 2 = 22.5 before scaling, so the stroke's outer edge meets the canvas edge.
        val ringWidthPx = size.minDimension * ringWidth
        val radius = (size.minDimension - ringWidthPx) / 2f * scale
        drawCircle(color = color, radius = radius, style = Stroke(ringWidthPx))
        // The inner dot is half the ring radius at full progress (11.25 px on 48 px). It is
        // invisible when unselected.
        drawCircle(color = color, radius = radius * innerProgress / 2f)
    }
}
