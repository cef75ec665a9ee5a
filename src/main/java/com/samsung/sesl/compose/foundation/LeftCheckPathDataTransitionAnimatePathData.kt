/*
 * Pairs the nodes of the two paths held by SesPathDataHolder by index, passes each pair with
 * animationPath to c_2.O, and stores the new list in targetState.
 */
package com.samsung.sesl.compose.foundation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.PathNode
import com.bumptech.glide.c_2
import motion.SesPathDataHolder

internal fun animateLeftPathData(
    targetState: MutableState<List<PathNode>>,
    animationPath: Float
) {
    val firstStateHolder = SesPathDataHolder.firstStateHolder
    val secondStateHolder = SesPathDataHolder.secondStateHolder
    // zip stops at the shorter list, so extra nodes in the longer path are dropped.
    val holder = (firstStateHolder.value as List<PathNode>).zip(secondStateHolder.value as List<PathNode>).map { (firstNode, secondNode) ->
        c_2.O(firstNode, secondNode, animationPath)
    }
    targetState.value = holder
}
