/*
 * Renders one notice as a scrollable column of title, date, divider and body, with a loading
 * overlay drawn over it. A text-type notice shows its description as plain text. Otherwise the
 * description is used as a url for NoticeWebView, whose status reports write into the shared
 * webStatus state. webStatus then decides between the web view, a network error view and the
 * overlay. The error view's handler is given both webStatus and webViewState, and webViewState's
 * value is passed to the web view as its id. Scrolling uses the caller-owned scroll state together
 * with the scroll modifier and paddings from ScrollOffsetParams.
 */
package app.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.support.CallbackDispatcher
import notice.NoticeUiModel
import app.scaffold.ExpandableScreenConfig
import app.scaffold.ScrollOffsetParams
import app.theme.LocalSeslColors
import app.ui.SeslDivider
import com.samsung.android.game.gamehome.app.notice.compose.NoticeWebStatus
import app.lazylist.x_2

/**
 * All state comes in through the constructor. The caller owns webStatus and webViewState, and this
 * class only reads them and hands them on.
 */
internal class NoticeScrollScreen(
    private val noticeData: NoticeUiModel,
    private val listState: ExpandableScreenConfig,
    private val webStatus: MutableState<NoticeWebStatus>,
    private val webViewState: MutableIntState,
    private val onOpenExternalLink: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope, screenScope: ScrollOffsetParams) {
        val isTextType = noticeData.isTextType
        Box(Modifier.fillMaxSize()) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(LocalSeslColors.current.background)
                    .padding(horizontal = NoticeHorizontalPadding)
            ) {
                // The scroll modifier is applied before verticalScroll and the top padding after
                // it, so the padding scrolls with the content.
                Column(
                    Modifier
                        .fillMaxSize()
                        .then(screenScope.scrollModifier)
                        .verticalScroll(listState.scrollState)
                        .padding(top = screenScope.topPadding.dp)
                ) {
                    AnnouncementTitleAndDate(noticeData.title, noticeData.date)
                    SeslDivider()
                    // The minimum height and centring keep the error view and short bodies in a
                    // fixed area below the divider.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .heightIn(min = NoticeContentMinHeight)
                            .padding(top = NoticeContentTopPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        if (isTextType) {
                            AnnouncementDescription(noticeData.description)
                        } else {
                            // Every status other than Error, Loading included, keeps the web view
                            // composed, so the page can keep loading beneath the overlay.
                            when (webStatus.value) {
                                NoticeWebStatus.Error -> {
                                    NetworkErrorContent(
                                        remember(webStatus, webViewState) {
                                            CallbackDispatcher(13, webStatus, webViewState)
                                        }
                                    )
                                }
                                else -> {
                                    NoticeWebView(
                                        url = noticeData.description,
                                        webViewId = webViewState.intValue,
                                        onStatusChange = remember(webStatus) { x_2(webStatus, 6) },
                                        onOpenExternalLink = onOpenExternalLink
                                    )
                                }
                            }
                        }
                    }
                    // Adds the bottom padding from the scroll params as scrollable space after the
                    // body.
                    Spacer(Modifier.height(screenScope.bottomPadding.dp))
                }
            }
            // Overlay shown on top of the content while the web page is loading
            if (!isTextType && webStatus.value == NoticeWebStatus.Loading) {
                // The overlay is placed in the outer Box after the padded content, so it covers
                // the whole screen area rather than only the body.
                NoticeLoading()
            }
        }
    }
}
