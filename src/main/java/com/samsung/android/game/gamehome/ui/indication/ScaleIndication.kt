/*
 * A Compose press indication that shrinks the pressed element. The factory makes one node per
 * interaction source, and that node collects the source's press, release and cancel events. Each
 * event animates a single Animatable between 1 and effect.scale, using the press spec going down
 * and the release spec coming back. While the value differs from 1, draw paints the content scaled
 * about its center and clipped to the shape's outline.
 */
package com.samsung.android.game.gamehome.ui.indication

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

/** How fast a pressed item shrinks ([press]) and grows back ([release]). */
class ScaleAnimation(val press: AnimationSpec<Float>, val release: AnimationSpec<Float>) {
    companion object {
        /**
         * Shrinks in 100 ms and grows back in 200 ms.
         */
        val Default = ScaleAnimation(tween(durationMillis = 100), tween(durationMillis = 200))
    }
}

/** A pressed item is drawn at [scale] of its size, reached with [animation]. */
data class ScaleEffect(val scale: Float, val animation: ScaleAnimation)

/** Press indication that scales the item by [effect], drawn inside [shape]. */
fun scaleIndication(effect: ScaleEffect, shape: Shape): IndicationNodeFactory = ScaleIndication(effect, shape)

/**
 * Being a data class gives the equals and hashCode Compose uses to decide whether an existing node
 * can be kept for the same effect and shape.
 */
private data class ScaleIndication(val effect: ScaleEffect, val shape: Shape) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        ScaleIndicationNode(interactionSource, effect, shape)
}

private class ScaleIndicationNode(
    private val interactionSource: InteractionSource,
    private val effect: ScaleEffect,
    private val shape: Shape,
) : Modifier.Node(), DrawModifierNode {
    private val scale = Animatable(1f)

    override fun onAttach() {
        // The node's coroutineScope is cancelled on detach, which ends the collection and any
        // running animation.
        coroutineScope.launch {
            // Each event launches its own animation, and a new animateTo on the same Animatable
            // cancels the running one, so a quick release reverses a half-finished shrink.
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press ->
                        launch { scale.animateTo(effect.scale, effect.animation.press) }
                    is PressInteraction.Release, is PressInteraction.Cancel ->
                        launch { scale.animateTo(1f, effect.animation.release) }
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        val value = scale.value
        // At rest the content draws directly, with no path or clip work.
        if (value == 1f) {
            drawContent()
            return
        }
        // The outline is rebuilt on each scaled frame from the current size and layout direction.
        val outline = Path().apply { addOutline(shape.createOutline(size, layoutDirection, this@draw)) }
        scale(value) {
            clipPath(outline) { this@draw.drawContent() }
        }
    }
}
