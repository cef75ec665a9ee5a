/*
 * Draws a scrollbar thumb as a rounded bar whose width, color and opacity animate. scrollbar reads
 * three interaction states from the interaction source and one value from the scroll state, then
 * passes them to scrollbarThumb as isScrolling and isActive. scrollbarThumb keeps no state beyond
 * its animations. It widens the thumb and uses the active color only while isActive is true, and
 * keeps the thumb visible while either flag is true.
 */
package app.ui.widget

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.gamehome.callbacks.t_2
import components.ScrollbarColors

object ScrollbarThumb {
    val colorEasing: Easing = t_2.c

    /** Width of the thumb while idle */
    val collapsedThumbWidth = 3.dp

    /** Width of the thumb while the user interacts with it */
    val expandedThumbWidth = 5.dp

    val thumbEasing: Easing = CubicBezierEasing(0.22f, 0.25f, 0.0f, 1.0f)

    val fadeInEasing: Easing = colorEasing

    /**
     * Fade-in, fade-out and color changes all use the same easing curve, so they differ only in
     * duration and delay.
     */
    val fadeOutEasing: Easing = fadeInEasing

    @Composable
    fun scrollbar(
        state: com.samsung.sesl.compose.foundation.scroll.a_2,
        colors: ScrollbarColors,
        interactionSource: MutableInteractionSource,
        modifier: Modifier = Modifier,
    ) {
        // Each value is read through property delegation, so a change in any of them recomposes
        // scrollbar and reaches scrollbarThumb as a new isActive.
        val firstInteraction by androidx.compose.foundation.interaction.a_2.a(interactionSource)
        val secondInteraction by androidx.compose.foundation.interaction.a_2.c(interactionSource)
        val seslInteraction by com.samsung.sesl.compose.foundation.interaction.a_2.a(interactionSource)
        val isScrolling = state.a.a()
        // The thumb is expanded while any of the collected interactions is active
        val isActive = firstInteraction || secondInteraction || seslInteraction

        scrollbarThumb(colors, isScrolling, isActive, modifier)
    }

    @Composable
    fun scrollbarThumb(
        colors: ScrollbarColors,
        isScrolling: Boolean,
        isActive: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // For example, when scrolling stops and nothing is active, visible turns false. Alpha then
        // stays at 1 for 1500 ms and falls to 0 over 150 ms. If visible turns true during that
        // time, the new target takes over with a 150 ms fade-in.
        val visible = isScrolling || isActive
        // For example, becoming active moves the width from 3 dp to 5 dp over 350 ms, while the
        // color changes within 150 ms.
        val width by animateDpAsState(
            if (isActive) expandedThumbWidth else collapsedThumbWidth,
            tween(350, easing = thumbEasing),
            label = "scrollbarThumbWidth",
        )
        val color by animateColorAsState(
            if (isActive) colors.activeColor else colors.inactiveColor,
            tween(150, easing = colorEasing),
            label = "scrollbarThumbColor",
        )
        // Shows at once, hides only after a delay
        val alpha by animateFloatAsState(
            if (visible) 1f else 0f,
            if (visible) tween(150, easing = fadeInEasing) else TweenSpec(150, 1500, fadeOutEasing),
            label = "scrollbarAlpha",
        )

        // fillMaxHeight makes the thumb as tall as the caller's modifier and parent allow, and
        // CircleShape rounds both ends of the bar.
        Box(
            modifier
                .width(width)
                .fillMaxHeight()
                .alpha(alpha)
                .background(color, CircleShape)
        )
    }
}
