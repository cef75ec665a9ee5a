/*
 * Horizontal strip of selectable profile chips built on LazyRow, plus the logic that brings a
 * chosen chip fully into view. Chip and PlusChip draw single items. The public ChipRow hands item
 * building to LazyRowContent and replays whatever target its remembered WebViewState holds. The
 * private ChipRow builds its items inline and coordinates through a ChipScrollState. In the
 * private ChipRow, findChipScrollTarget first turns a chip index into a ScrollTarget that names
 * the edge to align to, or into null when no scroll is needed. scrollToChip then measures the
 * remaining pixel gap from the list's layout info and scrolls by exactly that amount.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.Image
import app.weltevel.LazyRowContent
import app.weltevel.WebViewState
import com.samsung.android.game.gamehome.R
import press.PressScale
import press.PressScaleType
import press.pressIndication
import app.stella.model.StellaGameProfileInfoName
import theme.LocalAppTypography

val ChipSpacingLarge = 16.dp

val ChipSpacingSmall = 8.dp

val ChipPaddingStart = 12.dp

val ChipPaddingTop = 10.dp

val PlusButtonSize = 48.dp

val ChipHeight = 40.dp

val ChipTextSize = 15.dp

/**
 * The plus chip reuses the regular chip height, so both kinds of item line up in the row.
 */
val PlusChipHeight = ChipHeight

val PlusButtonPadding = ChipSpacingLarge

@Composable
fun Chip(profileInfo: StellaGameProfileInfoName, onClick: () -> Unit, modifier: Modifier) {
    // Text size given in dp, so it does not follow the system font scale
    val textSize = with(LocalDensity.current) { ChipTextSize.toSp() }
    val isSelected = profileInfo.isSelected
    val textColor = if (isSelected) {
        colorResource(R.color.basic_token_sys_on_surface_container_highest)
    } else {
        colorResource(R.color.basic_token_sys_on_surface_container_low)
    }
    val backgroundColor = if (isSelected) {
        colorResource(R.color.basic_token_state_selected_on_background)
    } else {
        // Unspecified makes the background modifier draw nothing, so an unselected chip shows only
        // its text.
        Color.Unspecified
    }

    Box(
        modifier = modifier.defaultMinSize(minWidth = PlusButtonSize, minHeight = ChipHeight)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = pressIndication(PressScale(0.96f, PressScaleType.Default), CircleShape),
                onClick = onClick
            )
            .clip(CircleShape)
            .background(
                color = backgroundColor
            ),
        contentAlignment = Alignment.Center
    ) {
        // A single line without wrapping lets long names end in an ellipsis instead of growing the
        // chip taller.
        Text(
            text = profileInfo.gameName,
            modifier = Modifier.padding(
                horizontal = ChipPaddingStart,
                vertical = ChipPaddingTop
            ),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = if (isSelected) {
                LocalAppTypography.current.selectedChipText
            } else {
                LocalAppTypography.current.chipText
            }.copy(fontSize = textSize)
        )
    }
}

@Composable
fun PlusChip(onClick: () -> Unit) {
    Box(
        modifier = Modifier.defaultMinSize(minWidth = PlusChipHeight, minHeight = ChipHeight)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = pressIndication(PressScale(0.96f, PressScaleType.Default), CircleShape),
                onClick = onClick
            )
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_add_create_new_plus),
            contentDescription = null,
            modifier = Modifier.size(PlusButtonPadding),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun ChipRow(
    chipList: List<StellaGameProfileInfoName>,
    showFooter: Boolean,
    onChipClick: (StellaGameProfileInfoName) -> Unit,
    onPlusClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    val screenBannerType = remember {
        mutableStateOf<String?>(null)
    }
    val pendingLastChipScrollTarget = remember {
        WebViewState<ScrollTarget>()
    }

    // Keyed on Unit, so it runs only on first composition. A later chipList with a different
    // selection does not scroll here, and a list with no selected item skips the scroll.
    LaunchedEffect(Unit) {
        val selectedIndex = chipList.indexOfFirst { it.isSelected }
        if (selectedIndex >= 0) {
            listState.scrollToItem(selectedIndex)
        }
    }

    // The request count is part of the key, so bumping it replays the same target and animate
    // flag. A null target simply ends the effect.
    LaunchedEffect(
        pendingLastChipScrollTarget.target.value,
        pendingLastChipScrollTarget.animate.value,
        pendingLastChipScrollTarget.requestCount.intValue
    ) {
        val target = pendingLastChipScrollTarget.target.value ?: return@LaunchedEffect
        scrollToChip(listState, target, pendingLastChipScrollTarget.animate.value)
    }

    LazyRow(
        modifier = modifier.fillMaxWidth()
            .pointerInput(pendingLastChipScrollTarget) {
                awaitEachGesture {
                    // requireUnconsumed = false catches the down even when a chip's clickable has
                    // already consumed it, so every touch on the row resets screenBannerType.
                    awaitFirstDown(requireUnconsumed = false)
                    screenBannerType.value = null
                }
            },
        state = listState,
        contentPadding = PaddingValues(
            start = ChipSpacingLarge,
            top = ChipSpacingSmall,
            end = ChipSpacingLarge,
            bottom = ChipSpacingSmall
        ),
        verticalAlignment = Alignment.CenterVertically,
        content = remember(chipList, onChipClick, coroutineScope, listState, showFooter, onPlusClick) {
            LazyRowContent(
                chipList,
                showFooter,
                onChipClick,
                coroutineScope,
                listState,
                screenBannerType,
                pendingLastChipScrollTarget,
                onPlusClick
            )
        }
    )
}

/**
 * Decides which viewport edge the chip at targetIndex should align to, jumping instantly to it
 * first when it is off-screen. Returns null when the chip was already in or before the visible
 * range and sits fully inside the viewport.
 */
suspend fun findChipScrollTarget(
    listState: LazyListState,
    targetIndex: Int,
    targetKey: String
): ScrollTarget? {
    val wasVisibleBeforeScroll =
        listState.layoutInfo.visibleItemsInfo.any { it.index == targetIndex }
    // True when the target lies before the last visible item, or before index 0 when nothing is
    // visible. For an off-screen target this means it is somewhere to the left.
    val wasLastVisibleBeforeScroll =
        targetIndex < (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0)
    if (!wasVisibleBeforeScroll) {
        listState.scrollToItem(targetIndex, 0)
    }

    val info = listState.layoutInfo
    // Null if the jump still did not lay the item out, for example when the index is out of range.
    val targetItem = info.visibleItemsInfo.firstOrNull { it.index == targetIndex } ?: return null
    val isFullyVisible =
        targetItem.offset >= info.viewportStartOffset &&
            targetItem.offset + targetItem.size <= info.viewportEndOffset

    // Worked cases with items 3..7 visible: target 1 is off-screen and before 7, so Start. Target
    // 10 is off-screen and after 7, so End. Target 5 is fully shown, so null. Target 7 clipped on
    // the right is visible but not fully, so End.
    val edge = when {
        !wasVisibleBeforeScroll && wasLastVisibleBeforeScroll ||
            targetItem.offset < info.viewportStartOffset -> WelteVelScrollState.Edge.Start

        (wasVisibleBeforeScroll || wasLastVisibleBeforeScroll) && isFullyVisible -> return null

        else -> WelteVelScrollState.Edge.End
    }

    return ScrollTarget(
        key = targetKey,
        index = targetIndex,
        edge = edge
    )
}

/**
 * Aligns the chip with target.key to the edge stored in target. If the chip is not laid out, it
 * first jumps there with scrollToItem, then scrolls by the leftover pixel gap.
 */
suspend fun scrollToChip(listState: LazyListState, target: ScrollTarget, animate: Boolean) {
    // Matching by key rather than by index keeps the right chip even if items were inserted or
    // removed after the target was computed.
    val wasVisibleBeforeScroll = listState.layoutInfo.visibleItemsInfo.any { it.key == target.key }
    if (!wasVisibleBeforeScroll) {
        listState.scrollToItem(target.index, 0)
    }

    val layoutInfo = listState.layoutInfo
    val targetInfo =
        layoutInfo.visibleItemsInfo.firstOrNull { it.key == target.key } ?: return
    // The two terms cancel, so leftTarget is always 0 and a Start distance equals the chip's own
    // offset.
    val leftTarget = layoutInfo.viewportStartOffset + -layoutInfo.viewportStartOffset
    // Right edge just inside the end content padding. Example: viewportEndOffset 380 and
    // afterContentPadding 16 give 364, so a chip at offset 300 with size 100 yields an End
    // distance of 36px forward.
    val rightTarget = layoutInfo.viewportEndOffset - layoutInfo.afterContentPadding

    val distancePx = when (target.edge) {
        WelteVelScrollState.Edge.Start -> {
            targetInfo.offset - leftTarget
        }

        WelteVelScrollState.Edge.End -> {
            targetInfo.offset + targetInfo.size - rightTarget
        }
    }

    // A zero distance skips the call so that no scroll or animation is started.
    if (distancePx != 0) {
        if (animate) {
            listState.animateScrollBy(distancePx.toFloat())
        } else {
            listState.scrollBy(distancePx.toFloat())
        }
    }
}

@Composable
private fun ChipRow(
    chips: ChipViewCtx,
    isSmartPDA: Boolean,
    modifier: Modifier = Modifier
) {
    val listState      = rememberLazyListState()
    val chipScrollState = remember { ChipScrollState() }
    val pendingScrollTarget = remember { mutableStateOf<ScrollTarget?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val chipList = chips.chipList

    // Reruns whenever chipList changes, realigning the selected chip without animation. It does
    // nothing when no chip is selected.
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

        scrollToChip(listState, scrollTarget, animate = false)
    }

    // Keyed only on the request counter, so both a new click and the end of a touch (which bumps
    // the counter) restart it. A request that arrives while pressed is dropped here and replayed
    // after release.
    LaunchedEffect(chipScrollState.scrollRequestCount.intValue) {
        val target = chipScrollState.scrollTarget.value ?: return@LaunchedEffect
        // Do not scroll while the strip is being touched
        if (chipScrollState.isPressed.value) {
            return@LaunchedEffect
        }

        // Ensure that we have waited for scroll to finish
        snapshotFlow { listState.isScrollInProgress }.first { !it }

        scrollToChip(listState, target, animate = true)

        // Identity check: the target is cleared only if no newer target replaced it during the
        // animated scroll.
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

    // The bottom strip uses 52dp side padding with fixed spacing; the other layout uses 180dp
    // padding with centred items.
    val horizontalPadding = if (chips.isBottomChipStrip) 52.dp else 180.dp

    LazyRow(
        modifier = stripClipModifier.pointerInput(chipScrollState) {
            awaitEachGesture {
                // The Initial pass sees the touch before the chips' own click handling does, so
                // isPressed is set even when a chip consumes the down.
                val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                chipScrollState.isPressed.value = true
                try {
                    // Track until every pointer is up
                    do {
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        // Another pointer or a move past touch slop drops the pending scroll
                        if (event.changes.any {
                                it.id != down.id ||
                                        (it.position - down.position).getDistance() > viewConfiguration.touchSlop
                            }
                        ) {
                            pendingScrollTarget.value = null
                            chipScrollState.scrollTarget.value = null
                        }
                    } while (event.changes.any { it.pressed })
                } finally {
                    // The finally block also runs when the gesture is cancelled, so isPressed
                    // never stays stuck. The counter bump re-triggers the effect above for any
                    // target set during the press.
                    chipScrollState.isPressed.value = false
                    chipScrollState.scrollRequestCount.intValue++
                }
            }
        },
        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (chips.isBottomChipStrip) Arrangement.spacedBy(ExtraSmall) else Arrangement.Center,
        state = listState
    ) {
        // Items are keyed by characterKey, the same key that scroll targets compare against in
        // scrollToChip.
        itemsIndexed(chipList, key = { _, chip -> chip.stellaGameProfile.characterKey }) { index, chip ->
            Chip(
                chip = chip,
                isSmartPDA = isSmartPDA,
                isBottomChipStrip = chips.isBottomChipStrip,
                onClick = {
                    chips.onProfileSelected(index)
                    coroutineScope.launch {
                        // Clicking the chip that is already the pending target reuses that target
                        // and bumps the counter to replay it, skipping the recomputation and its
                        // possible jump.
                        chipScrollState.scrollTarget.value?.let { existing ->
                            if (existing.key == chip.stellaGameProfile.characterKey) {
                                chipScrollState.scrollTarget.value = existing
                                chipScrollState.scrollRequestCount.intValue++
                                return@launch
                            }
                        }

                        val key = chip.stellaGameProfile.characterKey
                        // findChipScrollTarget can jump the list immediately for an off-screen
                        // chip. A null result still bumps the counter, and the effect then ends at
                        // its null check.
                        chipScrollState.scrollTarget.value = findChipScrollTarget(listState, index, key)
                        chipScrollState.scrollRequestCount.intValue++
                    }
                }
            )
        }
    }
}
