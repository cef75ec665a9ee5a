/*
 * Draws a "go to top" button that fades in after list scrolling and animates the list back to the
 * top when tapped. Visibility comes from the caller's visible flag or, when that is null, from the
 * delayed hasScrolled flag combined with lazyState.b(). A 150 ms alpha animation drives the fade
 * in and out. The tap runs the caller's onClick and then starts the scroll in a remembered
 * coroutine scope.
 */
package com.samsung.android.game.gamehome.sesl.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import blur.BlurGoToTopDefaults
import app.gamehome.callbacks.t_2
import com.samsung.sesl.compose.foundation.scroll.a_2
import i0.y0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import locals.GoToTopLocals
import t0.x_2

/**
 * Used as the gradient canvas size in dp.
 */
private val GO_TO_TOP_SIZE = 40f

private val GO_TO_TOP_PADDING = 4f

private val GO_TO_TOP_SPRING = CubicBezierEasing(0.22f, 0.5f, 0f, 1f)

private fun goToTopScrollSpec(distance: Float): AnimationSpec<Float> {
    // The result is in milliseconds and grows linearly with distance. For example, a distance of
    // 1000 gives (0.2 + 0.45) * 1000 = 650 ms, and a distance of 0 gives 450 ms; toInt truncates
    // any fraction.
    val duration = (distance * 0.0002 + 0.45) * 1000
    return tween(duration.toInt(), easing = GO_TO_TOP_SPRING)
}

/**
 * Scrolls [state] back to the top, with a duration that grows with the distance.
 */
private suspend fun scrollToTop(state: a_2) {
    // The spec function is passed as a reference, so a duration is computed for whatever distance
    // it is called with.
    state.j(::goToTopScrollSpec)
}

@Composable
fun BlurGoToTop(
    state: a_2,
    theme: y0_2,
    modifier: Modifier = Modifier,
    visible: Boolean? = null,
    onClick: () -> Unit,
) {
    val lazyState = state.a
    val colors = BlurGoToTopDefaults.colors()
    val containerColor = colors.containerColor
    val scope = rememberCoroutineScope()
    val isScrolling = lazyState.a()
    // The flag starts from the current isScrolling, so the first composition needs no wait.
    var hasScrolled by remember { mutableStateOf(isScrolling) }
    // Follows isScrolling at once when it turns true, but only 1.5 s later when it turns false
    LaunchedEffect(isScrolling) {
        if (!isScrolling) {
            // A new isScrolling value cancels this effect and restarts it, so false only lands
            // after 1.5 s with no further change.
            delay(1_500L)
        }
        hasScrolled = isScrolling
    }

    // An explicit visible value overrides the scroll-based rule entirely.
    val isVisible = visible ?: (hasScrolled && lazyState.b())
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = tween(durationMillis = 150, easing = t_2.c),
        label = "GoToTopVisibility",
    )

    // Composition stops only once the button is hidden and alpha has reached 0, so the fade-out
    // still plays.
    if (!isVisible && alpha <= 0f) {
        return
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        CompositionLocalProvider(x_2.a provides GoToTopLocals.providedValue) {
            // The caller's onClick runs before the scroll is launched. The scroll runs in the
            // remembered scope, so it is cancelled if this composable leaves composition.
            GoToTopButton(
                theme = theme,
                containerColor = containerColor,
                alpha = alpha,
                interactionSource = interactionSource,
                colors = colors,
                onClick = {
                    onClick()
                    scope.launch { scrollToTop(state) }
                },
            )
        }
    }
}

@Composable
fun GoToTopGradient(
    blurGradientDarkArgb: ULong,
    blurGradientLightArgb: ULong,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier.size(GO_TO_TOP_SIZE.dp)) {
        drawGoToTopGradient(blurGradientDarkArgb, blurGradientLightArgb)
    }
}
