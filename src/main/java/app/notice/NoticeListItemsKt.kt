package app.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.samsung.android.game.gamehome.R
import notice.NoticeUiModel
import android.view.animation.ScaleAnimation
import com.samsung.android.game.gamehome.ui.indication.ScaleEffect
import com.samsung.android.game.gamehome.ui.indication.scaleIndication
import com.samsung.android.game.gamehome.ui.theme.LocalSeslTypography
import app.theme3.SeslTheme

/**
 * ItemPaddingSmall also sets the unread badge's diameter to 6dp.
 */
const val ItemPaddingSmall = 6f
const val ItemPaddingLarge = 18f
/**
 * ItemSpacing serves both as the vertical padding inside an item and as the gap between items in
 * NoticeList.
 */
const val ItemSpacing = 14f

/**
 * The whole row is clickable. Its press indication scales it to 98% within the same shape it is
 * clipped to.
 */
@Composable
fun NoticeListItem(
    notice: NoticeUiModel,
    onClick: () -> Unit,
    shape: Shape,
    backgroundColor: Color,
) {
    val typography = LocalSeslTypography.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(color = backgroundColor)
            .clickable(
                interactionSource = null,
                indication = scaleIndication(ScaleEffect(0.98f, ScaleAnimation.Default), shape),
                onClick = onClick,
            )
            .padding(horizontal = ItemPaddingLarge.dp, vertical = ItemSpacing.dp)
    ) {
        // Read notices are dimmed and show no unread badge
        Column(
            modifier = Modifier.alpha(if (notice.isRead) 0.4f else 1f)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                // With fill = false the title takes only the width it needs, up to the space that
                // is left. The badge then sits right after short titles, and long titles are
                // ellipsized instead of pushing the badge out of the row.
                Text(
                    text = notice.title,
                    modifier = Modifier.weight(1f, fill = false),
                    color = colorResource(R.color.announcement_title_text_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.titleStyle,
                )
                // The badge is drawn only for unread notices. Read ones are also dimmed to 0.4
                // alpha by the column above.
                if (!notice.isRead) {
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp, top = 3.dp)
                            .size(ItemPaddingSmall.dp)
                            .clip(CircleShape)
                            .background(color = colorResource(R.color.announcement_unread_badge_color))
                    )
                }
            }
            Text(
                text = notice.date,
                color = colorResource(R.color.announcement_date_text_color),
                maxLines = 1,
                style = typography.dateStyle,
            )
        }
    }
}

@Composable
fun NoticeList(
    notices: List<NoticeUiModel>,
    listState: LazyListState,
    topPadding: Float,
    bottomPadding: Float,
    scrollModifier: Modifier,
    onClick: (NoticeUiModel) -> Unit,
    horizontalMargin: Float,
    modifier: Modifier = Modifier
) {
    SeslTheme {
        LazyColumn(
            state = listState,
            modifier = modifier.then(scrollModifier),
            contentPadding = PaddingValues(
                start = horizontalMargin.dp,
                end = horizontalMargin.dp,
                top = topPadding.dp,
                bottom = bottomPadding.dp
            ),
            verticalArrangement = Arrangement.spacedBy(ItemSpacing.dp)
        ) {
            // No key is given, so items are identified by their position in notices.
            items(notices) { notice ->
                NoticeListItem(
                    notice = notice,
                    onClick = { onClick(notice) },
                    shape = RectangleShape,
                    backgroundColor = Color.Transparent
                )
            }
        }
    }
}
