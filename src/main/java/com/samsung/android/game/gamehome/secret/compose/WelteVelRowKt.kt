package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import weltevel.ChipScrollState
import app.weltevel.ScrollTarget

@Composable
private fun WelteVelRow(
    chips: ChipViewCtx,
    isSmartPDA: Boolean,
    modifier: Modifier = Modifier
) {
    val listState      = rememberLazyListState()
    val chipScrollState = remember { ChipScrollState() }
    val pendingScrollTarget = remember { mutableStateOf<ScrollTarget?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val chipList = chips.chipList

    // Runs again for each new chip list. If no chip is selected, it does nothing.
    LaunchedEffect(chipList) {
        val targetIndex = chipList.indexOfFirst { it.isSelected }
            .takeIf { it >= 0 } ?: return@LaunchedEffect

        // Compose layout may not be complete yet (viewportSize == 0 or no visible
        // items). Wait until the viewport is valid before scrolling.
        snapshotFlow { listState.layoutInfo }.first {
            it.viewportSize.width > 0 && it.visibleItemsInfo.isNotEmpty()
        }

        val chipKey = chipList[targetIndex].stellaGameProfile.characterKey
        val scrollTarget = findChipScrollTarget(listState, targetIndex, chipKey)
            ?: return@LaunchedEffect

        // Jumps without animation so the selected chip is in place at first display.
        scrollToChip(listState, scrollTarget, animate = false)
    }

    // Keyed on the counter, so each request cancels the previous run and starts over.
    LaunchedEffect(chipScrollState.scrollRequestCount.intValue) {
        val target = chipScrollState.scrollTarget.value ?: return@LaunchedEffect
        // Do not scroll while the strip is being touched
        if (chipScrollState.isPressed.value) {
            return@LaunchedEffect
        }

        // Ensure that we have waited for scroll to finish
        snapshotFlow { listState.isScrollInProgress }.first { !it }

        scrollToChip(listState, target, animate = true)

        // Clear the target only if no newer request replaced it while this scroll was running.
        // Otherwise a fresh target would be lost.
        if (chipScrollState.scrollTarget.value === target) {
            chipScrollState.scrollTarget.value = null
        }
    }

    Spacer(modifier = Modifier.height(10.dp))

    // Apply a hard clip so the LazyRow can never draw chips outside the designated bounds.
    val stripClipModifier = if (chips.isBottomChipStrip) {
        modifier.fillMaxWidth().clipToBounds()
    } else {
        modifier.fillMaxWidth()
    }

    val horizontalPadding = if (chips.isBottomChipStrip) 52.dp else 180.dp

    LazyRow(
        modifier = stripClipModifier.pointerInput(chipScrollState) {
            awaitEachGesture {
                // The Initial pass with requireUnconsumed = false sees the press before the chips
                // consume it for clicks, so the strip counts as pressed even when a chip is
                // tapped.
                val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                chipScrollState.isPressed.value = true
                try {
                    // Track until every pointer is up
                    do {
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        // Another pointer or a move past touch slop drops the pending scroll
                        if (event.changes.any {
                                // A second pointer id, or a drift past touch slop from the first
                                // down, means the user is dragging. In that case the queued target
                                // is dropped.
                                it.id != down.id ||
                                        (it.position - down.position).getDistance() > viewConfiguration.touchSlop
                            }
                        ) {
                            pendingScrollTarget.value = null
                            chipScrollState.scrollTarget.value = null
                        }
                    } while (event.changes.any { it.pressed })
                } finally {
                    chipScrollState.isPressed.value = false
                    // Bump the counter even when the gesture is cancelled. This re-runs the scroll
                    // effect after release, so a target skipped while pressed is applied then.
                    chipScrollState.scrollRequestCount.intValue++
                }
            }
        },
        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (chips.isBottomChipStrip) Arrangement.spacedBy(ExtraSmall) else Arrangement.Center,
        state = listState
    ) {
        itemsIndexed(chipList) { index, chip ->
            WelteVel(
                chip = chip,
                isSmartPDA = isSmartPDA,
                isBottomChipStrip = chips.isBottomChipStrip,
                onClick = {
                    chips.onProfileSelected(index)
                    coroutineScope.launch {
                        chipScrollState.scrollTarget.value?.let { existing ->
                            if (existing.key == chip.stellaGameProfile.characterKey) {
                                // Re-storing the same target only serves to bump the counter
                                // below, which restarts the scroll effect for a chip that is
                                // already queued.
                                chipScrollState.scrollTarget.value = existing
                                chipScrollState.scrollRequestCount.intValue++
                                return@launch
                            }
                        }

                        val key = chip.stellaGameProfile.characterKey
                        chipScrollState.scrollTarget.value = findChipScrollTarget(listState, index, key)
                        chipScrollState.scrollRequestCount.intValue++
                    }
                }
            )
        }
    }
}

private suspend fun findChipScrollTarget(
    listState: LazyListState,
    index: Int,
    characterKey: String
): ScrollTarget? {
    // This returns a target for index itself when index < totalItemsCount, and null otherwise, for
    // example when layout reports 0 items.
    val totalItems = listState.layoutInfo.totalItemsCount
    for (i in index until totalItems) {
        return ScrollTarget(characterKey, i, null)
    }
    return null
}

private suspend fun scrollToChip(
    listState: LazyListState,
    scrollTarget: ScrollTarget,
    animate: Boolean
) {
    if (animate) {
        listState.animateScrollToItem(scrollTarget.index)
    } else {
        listState.scrollToItem(scrollTarget.index)
    }
}
