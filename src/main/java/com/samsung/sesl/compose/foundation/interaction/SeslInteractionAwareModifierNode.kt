/*
 * Modifier node that, while attached, collects an InteractionSource through an
 * InteractionEventCollector and reports press states to onInteraction. onAttach starts the
 * collection on the node's coroutine scope and begins read observation. onDetach cancels the
 * collecting job and calls clear, which empties the five interaction lists and reports
 * PressInteraction.None. currentInteraction holds the last reported state, so clear does not
 * report None twice in a row.
 */
package com.samsung.sesl.compose.foundation.interaction

import android.util.Log
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import collectors.InteractionEventCollector
import debug.LocalDebugEnabled
import kotlinx.coroutines.launch
import observers.ObservedReadsBlock
import state.PressInteraction

class SeslInteractionAwareModifierNode(
    interactionSource: InteractionSource,
    onInteraction: (PressInteraction) -> Unit
) : androidx.compose.ui.Modifier.Node(),
    androidx.compose.ui.node.ObserverModifierNode,
    androidx.compose.ui.node.CompositionLocalConsumerModifierNode {

    private val interactionSource: InteractionSource = interactionSource

    val onInteraction: (PressInteraction) -> Unit = onInteraction

    private var job: kotlinx.coroutines.Job? = null

    // Last state passed to onInteraction
    var currentInteraction: PressInteraction? = null

    val pressInteractions = ArrayList<Interaction>()
    val dragInteractions = ArrayList<Interaction>()
    val hoverInteractions = ArrayList<Interaction>()
    val focusInteractions = ArrayList<Interaction>()
    val scrollInteractions = ArrayList<Interaction>()

    override fun onAttach() {
        if (node.isAttached && currentValueOf(LocalDebugEnabled)) Log.d("SeslInteractionAware", "[onAttach] called")
        // collectInteractionEvents launches the collecting job itself and returns at once, so this
        // outer coroutine ends right after storing it.
        coroutineScope.launch {
            collectInteractionEvents()
        }
        // Called directly once to start the first read observation.
        onObservedReadsChanged()
    }

    override fun onDetach() {
        if (node.isAttached && currentValueOf(LocalDebugEnabled)) Log.d("SeslInteractionAware", "[onDetach] called")
        job?.cancel()
        job = null
        clear()
    }

    // Starts collecting the interaction source on the node's scope, then cancels the previous collection
    private fun collectInteractionEvents() {
        // The new collection is launched before any previous job is cancelled, so job always names
        // the latest collector.
        val newJob = coroutineScope.launch {
            interactionSource.interactions.collect(InteractionEventCollector(this@SeslInteractionAwareModifierNode, 14))
        }
        job?.cancel()
        job = newJob
    }

    fun clear() {
        if (node.isAttached && currentValueOf(LocalDebugEnabled)) Log.d("SeslInteractionAware", "[clear] called")
        pressInteractions.clear()
        dragInteractions.clear()
        hoverInteractions.clear()
        focusInteractions.clear()
        scrollInteractions.clear()
        val none = PressInteraction.None
        // currentInteraction starts as null, so the first clear reports None even if nothing was
        // reported before; a second clear in a row reports nothing.
        if (currentInteraction != none) {
            onInteraction(none)
            currentInteraction = none
        }
    }

    override fun onObservedReadsChanged() {
        if (node.isAttached && currentValueOf(LocalDebugEnabled)) Log.d("SeslInteractionAware", "[onObservedReadsChanged] called")
        // observeReads runs the block and calls onObservedReadsChanged again when a state it read
        // changes, which registers the observation anew.
        observeReads(ObservedReadsBlock(this, 23))
    }
}
