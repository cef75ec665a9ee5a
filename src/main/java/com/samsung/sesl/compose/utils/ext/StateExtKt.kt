package com.samsung.sesl.compose.utils.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Mirrors this state, but a null value appears only after 1500 ms, and a non-null value arriving
 * sooner cancels the pending null.
 */
@Composable
fun <T> State<T>.seslDelayed(): MutableState<T> {
    val predicate: (T) -> Boolean = remember { { value: T -> value == null } }
    // Starts from the current value, even null, with no delay.
    val newState = remember { mutableStateOf(value) }

    // Keyed on the receiver, so a new source state restarts collection.
    LaunchedEffect(this) {
        var job: Job? = null

        snapshotFlow { value }.collect { value ->
            // Ensure that any previous value is not
            // currently being delayed first.
            job?.cancel()

            // If the predicate matches,
            // set a delayed value
            if (predicate(value)) {
                job = launch {
                    delay(1500)
                    // If this is still the latest job
                    // set the state value
                    if (this == job) {
                        newState.value = value
                    }
                }
            } else {
                // Otherwise, just set the state value directly
                newState.value = value
            }
        }
    }

    return newState
}
