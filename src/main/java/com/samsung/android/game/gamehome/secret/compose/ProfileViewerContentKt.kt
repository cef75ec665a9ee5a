/*
 * Hosts the profile viewer's scrollable content area and keeps a collapsing header offset in step
 * with the scroll position. Several effects share three remembered values: headerOffset,
 * lastScrollValue and the measured viewportHeight. Each scroll change turns into a delta that
 * moves headerOffset within the range from minus the viewport height to zero, and the position is
 * reported through onScroll in dp. Locking stops any running scroll, and a progress state jumps
 * back to the top. While progress is shown, ProfileBackground covers the area, swallows touches
 * and centres a circular indicator.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.samsung.android.game.gamehome.R
import gesture.GestureConnection
import gesture.GestureTracker
import app.profile.ProfileViewerContentState
import app.scaffold.ScrollOffsetParams
import widget.ProgressIndicator
import widget.ProgressIndicatorType
import widget.progressIndicatorStyle

internal val spacingSmall = 10.dp

internal val spacingMedium = 20.dp

internal val contentHeight = 158.dp

internal val maxHeight = 600.dp

internal val headerHeight = 362.dp

internal val cardHeight = 330.dp

internal val minHeight = 168.dp

internal val webViewHeight = 860.dp

internal val expandedHeight = 870.dp

internal val defaultSpacing = spacingSmall

internal val easingCurve =
    CubicBezierEasing(0.33f, 0.0f, 0.1f, 1.0f)

@Composable
internal fun ProfileViewerContent(
    screenScope: ScrollOffsetParams,
    scrollState: ScrollState,
    contentState: ProfileViewerContentState,
    chipState: ChipState,
    isProgressState: Boolean,
    onCloseColdStartTip: () -> Unit,
    onColdStartTipShown: () -> Unit,
    onScroll: (Int) -> Unit,
    onChipClick: (ChipType) -> Unit,
    onPlusClick: () -> Unit,
    onSwapClick: () -> Unit,
    onPlayClick: () -> Unit,
    onActivityClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Scrolling is held while the content is loading or the chip list is expanded
    val isScrollLocked = contentState.isLoading || chipState.isExpanded
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    // Keyed on the lock flag, so the effect restarts on each flip; only the change to locked halts
    // an in-flight fling, and unlocking does nothing.
    LaunchedEffect(isScrollLocked) {
        if (isScrollLocked) {
            scrollState.stopScroll()
        }
    }
    // Jumps to the top without animation each time progress turns on; turning it off leaves the
    // position alone.
    LaunchedEffect(isProgressState) {
        if (isProgressState) {
            scrollState.scrollTo(0)
        }
    }
    val topSpacing = dimensionResource(R.dimen.profile_game_webview_spacing_top)
    val horizontalPadding = dimensionResource(R.dimen.profile_game_profile_viewer_padding_horizontal)
    val headerOffset = remember { mutableFloatStateOf(0f) }
    val viewportHeight = remember { mutableIntStateOf(0) }
    val lastScrollValue = remember { mutableFloatStateOf(0f) }
    val gestureTracker = remember { GestureTracker() }
    val gestureConnection = remember(gestureTracker) { GestureConnection(gestureTracker) }
    // Hiding the chips drops the header back to 0. Resyncing lastScrollValue makes the next delta
    // in the scroll collector start from the current position instead of a stale one.
    LaunchedEffect(scrollState, chipState, chipState.isVisible) {
        if (!chipState.isVisible) {
            headerOffset.floatValue = 0f
        }
        lastScrollValue.floatValue = scrollState.value.toFloat()
    }
    LaunchedEffect(chipState) {
        snapshotFlow { chipState.isExpanded }.collect {
            // The header offset starts over at 0 while the measured viewport height is kept.
            // snapshotFlow also emits the initial value, so this runs once at
            // start.
            headerOffset.floatValue = 0f
        }
    }
    LaunchedEffect(scrollState, chipState) {
        // Example with viewport 500: last 100, scroll to 130 gives delta 30 and offset 0 to -30;
        // back to 100 gives delta -30 and offset 0; scrolling further up stays clamped at 0. While
        // chips are expanded, lastScrollValue still advances, so collapsing them causes no jump.
        snapshotFlow { scrollState.value }.collect { value ->
            val delta = value - lastScrollValue.floatValue
            lastScrollValue.floatValue = value.toFloat()
            if (!chipState.isExpanded) {
                headerOffset.floatValue =
                    (headerOffset.floatValue - delta).coerceIn(-viewportHeight.intValue.toFloat(), 0f)
            }
            // Pixels become dp and are truncated, e.g. 335 px at density 3.0 is 111.67 dp and
            // reports 111.
            onScroll(with(density) { value.toDp().value.toInt() })
        }
    }
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(gestureTracker) {
                // Keyed on the tracker, so the gesture handler restarts only if a different
                // tracker is remembered.
                gestureTracker.handle(this, chipState)
            }
            .onGloballyPositioned { coordinates ->
                if (viewportHeight.intValue != coordinates.size.height) {
                    viewportHeight.intValue = coordinates.size.height
                    headerOffset.floatValue = 0f
                }
            }
    ) {
        if (isProgressState) {
            // The indicator is centred inside a maxHeight band at the top, not the full screen
            // height.
            ProfileBackground(normalizedHeight = maxHeight, modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
internal fun ProfileBackground(
    normalizedHeight: Dp,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .background(colorResource(R.color.basic_token_sys_background))
            .pointerInput(Unit) {
                // Swallows every touch so the content underneath stays inert
                awaitPointerEventScope {
                    // The loop never exits by itself; the coroutine ends only when this
                    // pointerInput leaves composition, because its key is Unit.
                    while (true) {
                        awaitPointerEvent().changes.forEach { it.consume() }
                    }
                }
            }
    ) {
        // A full-width box of fixed height, so the spinner's vertical position does not depend on
        // the outer size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(normalizedHeight),
            contentAlignment = Alignment.Center,
        ) {
            ProfileProgress()
        }
    }
}

@Composable
internal fun ProfileProgress(modifier: Modifier = Modifier) {
    ProgressIndicator(progressIndicatorStyle(ProgressIndicatorType.Circle), modifier)
}
