/*
 * Lays out the profile viewer's scrolling page: a header with optional chips, then a hero and the
 * last activities, a divider and the web content, with an optional progress overlay.
 * BoxWithConstraints supplies the viewport size, from which the content, hero and divider widths
 * are worked out and a wide or compact arrangement is chosen. The header's measured height, the
 * web content's top and its scroll and height state are written into the MutableIntState and
 * MutableFloatState holders passed in, so the caller shares them. The outer column scrolls only
 * while the web state is neither scroll-locked nor interacting and isEnabled is false.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.samsung.android.game.gamehome.R
import app.profile.ProfileViewerContentState
import scaffold.ScaffoldContentParams
import app.weltevel.ProfileActivities
import viewer.ProfileHero
import viewer.ProfileNestedScrollConnection
import viewer.ProfileViewerController
import viewer.ProfileViewerHeader

@Composable
fun ProfileViewerContent(
    webState: ProfileViewerWebState,
    density: Density,
    horizontalPadding: Dp,
    contentState: ProfileViewerContentState,
    nestedScrollConnection: ProfileNestedScrollConnection,
    scaffoldParams: ScaffoldContentParams,
    scrollState: ScrollState,
    isEnabled: Boolean,
    headerHeight: MutableIntState,
    isHeaderVisible: Boolean,
    onChipClick: (Int) -> Unit,
    onChipMoreClick: () -> Unit,
    onHeaderBack: () -> Unit,
    onHeaderMenu: () -> Unit,
    onItemClick: (Int) -> Unit,
    sectionSpacing: Dp,
    controller: ProfileViewerController,
    onHeroClick: () -> Unit,
    onHeroExpandClick: () -> Unit,
    webScrollOffset: MutableFloatState,
    webContentHeight: MutableIntState,
    webContentTop: MutableFloatState,
) {
    BoxWithConstraints {
        // Keyed on webState and maxHeight, so the viewport height in pixels is pushed to the web
        // state again whenever either one changes.
        LaunchedEffect(webState, maxHeight) {
            webState.updateViewportHeight(with(density) { maxHeight.toPx() })
        }

        val isWide = maxWidth >= WideLayoutMinWidth

        // Subtracts padding on both sides, then clamps the result, so a 40dp maxWidth with 24dp
        // padding gives -8dp, raised to 0dp.
        val contentWidth = (maxWidth - horizontalPadding * 2)
            .coerceAtLeast(0.dp)
            .coerceAtMost(ContentMaxWidth)
        // Width shared by the hero and the activities in the wide layout
        val sharedWidth = contentWidth - WideContentSpacing

        var heroWidth = WideHeroMaxWidth
        if (contentState.lastActivities.isNotEmpty()) {
            // The hero takes the smallest of its maximum, half the shared width and whatever
            // leaves the activities their minimum. For a sharedWidth of 600dp the hero gets at
            // most 300dp, and less when ActivitiesMinWidth exceeds 300dp. Without activities it
            // keeps WideHeroMaxWidth.
            heroWidth = minOf(WideHeroMaxWidth, minOf(sharedWidth / 2, sharedWidth - ActivitiesMinWidth))
                .coerceAtLeast(0.dp)
        }

        val dividerWidth = maxWidth.coerceAtMost(DividerMaxWidth)
        // The clamped width equals DividerMaxWidth only when maxWidth reaches it. Only then does
        // the divider drop its side padding; narrower screens keep horizontalPadding.
        val dividerPadding = if (dividerWidth == DividerMaxWidth) 0.dp else horizontalPadding

        // nestedScroll sits outside verticalScroll, so the connection is a parent in the nested
        // scroll chain of this column's own scrolling. While isEnabled is true, or the web state
        // is locked or interacting, the column does not scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
                .then(scaffoldParams.modifier)
                .verticalScroll(
                    scrollState,
                    enabled = !webState.isScrollLocked && !webState.isInteracting && !isEnabled
                )
                .padding(top = scaffoldParams.topPadding)
        ) {
            // The measured header height is used to size the area below it
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { headerHeight.intValue = it.height }
            ) {
                // The header grows down from the top and fades in, and shrinks back toward the top
                // while fading out, over 400ms each way with the same easing. Because it lives
                // inside the measured column, headerHeight follows the animation frame by frame.
                AnimatedVisibility(
                    visible = isHeaderVisible,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    enter = expandVertically(
                        animationSpec = tween(durationMillis = 400, easing = ProfileViewerEasing),
                        expandFrom = Alignment.Top
                    ) + fadeIn(animationSpec = tween(durationMillis = 400, easing = ProfileViewerEasing)),
                    exit = shrinkVertically(
                        animationSpec = tween(durationMillis = 400, easing = ProfileViewerEasing),
                        shrinkTowards = Alignment.Top
                    ) + fadeOut(animationSpec = tween(durationMillis = 400, easing = ProfileViewerEasing)),
                ) {
                    ProfileViewerHeader(contentWidth, onHeaderBack, onHeaderMenu)
                }

                // In the wide layout the chips are limited to contentWidth and centered. The
                // compact call passes no modifier, and the spacer is added only when chips exist.
                if (contentState.chipList.isNotEmpty()) {
                    if (isWide) {
                        ProfileChips(
                            contentState.chipList,
                            contentState.selectedChip,
                            onChipClick,
                            onChipMoreClick,
                            Modifier
                                .width(contentWidth)
                                .align(Alignment.CenterHorizontally)
                        )
                    } else {
                        ProfileChips(
                            contentState.chipList,
                            contentState.selectedChip,
                            onChipClick,
                            onChipMoreClick
                        )
                    }
                    Spacer(Modifier.height(ChipsBottomSpacing))
                }
            }

            // Viewport height left under the top padding and the measured header, floored at zero.
            // For example, 800dp minus 56dp minus a 120dp header gives 624dp. It follows
            // headerHeight, so it changes after each header size change.
            val remainingHeight = (maxHeight - scaffoldParams.topPadding - with(density) { headerHeight.intValue.toDp() })
                .coerceAtLeast(0.dp)

            // The minimum height applies only while isEnabled is true, letting the progress
            // overlay below cover at least the rest of the viewport. Otherwise the box wraps its
            // content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = if (isEnabled) remainingHeight else 0.dp)
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    val characterInfo = contentState.characterInfo
                    if (isWide) {
                        // In the wide layout the row has a fixed height. The hero gets the
                        // computed fixed width, and the activities take all remaining width
                        // through weight after the spacing. If characterInfo is null, the
                        // activities fill the row alone.
                        Row(
                            modifier = Modifier
                                .width(contentWidth)
                                .height(WideSectionHeight)
                                .align(Alignment.CenterHorizontally),
                            horizontalArrangement = Arrangement.spacedBy(WideContentSpacing)
                        ) {
                            if (characterInfo != null) {
                                ProfileHero(
                                    characterInfo,
                                    onHeroClick,
                                    onHeroExpandClick,
                                    Modifier
                                        .width(heroWidth)
                                        .height(WideSectionHeight)
                                )
                            }
                            if (contentState.lastActivities.isNotEmpty()) {
                                ProfileActivities(
                                    contentState.lastActivities,
                                    onItemClick,
                                    Modifier
                                        .weight(1f)
                                        .height(WideSectionHeight)
                                )
                            }
                        }
                    } else {
                        // The compact layout stacks the hero and the activities at full width
                        // inside the horizontal padding. The spacer between them is added even
                        // when either one is absent.
                        if (characterInfo != null) {
                            ProfileHero(
                                characterInfo,
                                onHeroClick,
                                onHeroExpandClick,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = horizontalPadding)
                                    .height(CompactHeroHeight)
                            )
                        }
                        Spacer(Modifier.height(HeroActivitiesSpacing))
                        if (contentState.lastActivities.isNotEmpty()) {
                            ProfileActivities(
                                contentState.lastActivities,
                                onItemClick,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = horizontalPadding)
                            )
                        }
                    }

                    // Wide layouts center a divider no wider than DividerMaxWidth; compact layouts
                    // span the full width inside horizontalPadding. In both cases it sits
                    // sectionSpacing below the sections above.
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(
                                start = if (isWide) dividerPadding else horizontalPadding,
                                top = sectionSpacing,
                                end = if (isWide) dividerPadding else horizontalPadding
                            )
                            .then(
                                if (isWide) {
                                    Modifier
                                        .width(dividerWidth)
                                        .align(Alignment.CenterHorizontally)
                                } else {
                                    Modifier
                                }
                            ),
                        color = colorResource(id = R.color.basic_token_sys_outline_low)
                    )

                    // The web content gets the same width and centering rules as the divider, and
                    // reports web events to the controller.
                    ProfileWebContent(
                        webState,
                        scrollState,
                        maxHeight,
                        {
                            // A lambda, so the state holders are read when it is called rather
                            // than at composition. With offset 300f, height 2000 and 24dp top
                            // padding at density 2 (48px), it returns 2252f.
                            with(density) {
                                webScrollOffset.floatValue + webContentHeight.intValue - scaffoldParams.topPadding.toPx()
                            }
                        },
                        { controller.onWebEvent(it) },
                        Modifier
                            .padding(top = sectionSpacing)
                            .then(
                                if (isWide) {
                                    Modifier
                                        .width(dividerWidth)
                                        .align(Alignment.CenterHorizontally)
                                } else {
                                    Modifier
                                }
                            )
                            .onGloballyPositioned { webContentTop.floatValue = it.positionInRoot().y }
                    )
                }

                // Drawn after the column, so the progress sits on top of the sections, sized to
                // the box and given remainingHeight.
                if (isEnabled) {
                    ProfileViewerProgress(remainingHeight, Modifier.matchParentSize())
                }
            }
        }
    }
}
