/*
 * Remembers a Boolean state that starts at false and, keyed on the receiving interaction source,
 * collects that source's interactions while the call stays in composition.
 */
package com.samsung.sesl.compose.foundation.interaction

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.seslCollectIsHoverScrolledAsState(): MutableState<Boolean> {
    val isHover = remember { mutableStateOf(false) }
    // A new receiver cancels and restarts the collection.
    LaunchedEffect(this) {
        // The collector ignores each interaction.
        interactions.collect { }
    }
    return isHover
}
