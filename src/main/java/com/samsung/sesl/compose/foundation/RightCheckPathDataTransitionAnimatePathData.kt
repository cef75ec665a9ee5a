/*
 * Pairs the nodes of the two paths held by RightCheckPathDataHolder by index, passes each pair
 * with animationPath to c_2.O, and stores the new list in targetState.
 */
package com.samsung.sesl.compose.foundation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.PathNode
import com.bumptech.glide.c_2
import motion.RightCheckPathDataHolder

internal fun animateRightPathData(
    targetState: MutableState<List<PathNode>>,
    animationPath: Float
) {
    val firstMemoHolder = RightCheckPathDataHolder.firstMemoHolder
    val secondMemoHolder = RightCheckPathDataHolder.secondMemoHolder
    // Pairing stops at the shorter list, so trailing nodes of the longer path are left out.
    val holder = (firstMemoHolder.value as List<PathNode>).zip(secondMemoHolder.value as List<PathNode>).map { (firstNode, secondNode) ->
        c_2.O(firstNode, secondNode, animationPath)
    }
    targetState.value = holder
}
