/*
 * Builds the callback that pushes a new PressInteraction onto a feedback or recoil modifier node
 * and starts that node's interaction animation. The callback compares the incoming state with the
 * one already stored on the node before overwriting it, so an animation is launched only on a real
 * change. Launching happens on the node's own coroutine scope and only while the node is attached.
 * The feedback branch also skips it when LocalSeslIgnoreFeedbackEffect is true. Debug logging is
 * gated on attachment and LocalDebugEnabled.
 */
package com.samsung.sesl.compose.foundation

import android.util.Log
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.currentValueOf
import debug.LocalDebugEnabled
import feedback.LocalSeslIgnoreFeedbackEffect
import feedback.SeslFeedbackNode
import feedback.SeslRecoilNode
import kotlinx.coroutines.launch
import state.PressInteraction

/**
 * Callback that stores a new interaction state on a feedback node (kind 0) or a recoil node
 * (any other kind) and restarts the node's animation when the state changed.
 */
fun InteractionStateUpdater(target: DelegatableNode, kind: Int): (PressInteraction) -> Unit =
    { newState ->
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when kind is 0 but target is not a
                // SeslFeedbackNode; every other kind likewise needs a SeslRecoilNode.
                val node = target as SeslFeedbackNode
                // Built before the assignment below, so the log shows the old state, not newState.
                val message = "update interactionState ${node.interactionState}"
                if (node.node.isAttached && node.currentValueOf(LocalDebugEnabled)) {
                    Log.d("SeslFeedback", message)
                }
                // Compared before overwriting: an equal state is stored again but launches no
                // animation.
                val unchanged = node.interactionState == newState
                node.interactionState = newState
                if (!unchanged) {
                    if (node.node.isAttached && node.currentValueOf(LocalDebugEnabled)) {
                        Log.d("SeslFeedback", "[updateAnimation] called")
                    }
                    val attached = node.node.isAttached
                    if (!attached) {
                        val skipMessage = "[updateAnimation] Skipped. Node is not attached $attached"
                        if (node.node.isAttached && node.currentValueOf(LocalDebugEnabled)) {
                            Log.d("SeslFeedback", skipMessage)
                        }
                    } else if (node.currentValueOf(LocalSeslIgnoreFeedbackEffect)) {
                        if (node.node.isAttached && node.currentValueOf(LocalDebugEnabled)) {
                            Log.d(
                                "SeslFeedback",
                                "[updateAnimation] Skipped. ignored by LocalSeslIgnoreFeedbackEffect"
                            )
                        }
                    } else {
                        // Runs on the node's coroutineScope, tying the animation to the node; each
                        // real change launches a fresh coroutine, and nothing here cancels an
                        // earlier one.
                        node.coroutineScope.launch {
                            node.animateInteraction()
                        }
                    }
                }
            }
            else -> {
                val node = target as SeslRecoilNode
                val message = "update interactionState ${node.interactionState}"
                if (node.node.isAttached && node.currentValueOf(LocalDebugEnabled)) {
                    Log.d("SeslRecoil", message)
                }
                val unchanged = node.interactionState == newState
                node.interactionState = newState
                // Unlike the feedback branch, no LocalSeslIgnoreFeedbackEffect check gates the
                // recoil animation.
                if (!unchanged) {
                    if (node.node.isAttached && node.currentValueOf(LocalDebugEnabled)) {
                        Log.d("SeslRecoil", "[updateAnimation] called")
                    }
                    val attached = node.node.isAttached
                    if (!attached) {
                        if (attached && node.currentValueOf(LocalDebugEnabled)) {
                            Log.d("SeslRecoil", "[updateAnimation] skipped. Node is not attached")
                        }
                    } else {
                        node.coroutineScope.launch {
                            node.animateInteraction()
                        }
                    }
                }
            }
        }
    }
