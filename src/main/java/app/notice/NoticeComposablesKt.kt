/*
 * Holds the notice feature's smaller composables: a centered network-error message with a retry
 * button, an announcement header showing title and date, a description text block, and a screen
 * entry point that wraps NoticeDetailContent in SeslTheme. Colors, strings and most sizes come
 * from resources. The constants are dp amounts stored as Float and turned into Dp with .dp where
 * they are used.
 */
package app.notice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.notice.compose.NoticeDetailContent
import notice.NoticeUiModel
import com.samsung.android.game.gamehome.ui.theme.LocalSeslTypography
import app.theme3.SeslTheme

/**
 * Only SpacingXLarge (header height, 56dp) and ContentWidth (retry button width, 240dp) are read
 * in this file.
 */
const val SpacingLarge = 28f
const val SpacingSmall = 14f
const val SpacingXLarge = 56f
const val SpacingMedium = 16f
const val ButtonWidth = 200f
const val ContentWidth = 240f

@Composable
fun NetworkErrorContent(onRetry: () -> Unit) {
    // The Column fills the width and centers its children horizontally. The vertical Center
    // arrangement only matters when the parent gives it more height than the text and button need.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.network_error),
            color = colorResource(R.color.home_no_network_title_color),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = with(LocalDensity.current) {
                    // The dimension resource is a Dp and is converted to sp through the current
                    // density. At font scale 1.0, 20dp becomes 20sp. At font scale 1.25, toSp
                    // divides by the scale and gives 16sp, so the rendered title keeps the
                    // resource's physical size whatever the user's font scale is.
                    dimensionResource(R.dimen.home_no_network_title_size).toSp()
                },
            ),
        )
        // onRetry is passed straight through as the click handler. The top gap comes from a
        // resource and the width is fixed at ContentWidth.dp.
        SeslContainedButton(
            onClick = onRetry,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.home_no_network_button_margin_top))
                .width(ContentWidth.dp)
        )
    }
}

@Composable
fun AnnouncementTitleAndDate(title: String, date: String) {
    // The height is fixed at SpacingXLarge (56dp), so the title and the date must share that
    // space. Taller content gets no extra room.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(SpacingXLarge.dp)
            .padding(vertical = 0.dp),
    ) {
        Text(
            text = title,
            color = colorResource(R.color.announcement_title_text_color),
            style = LocalSeslTypography.current.titleStyle,
        )
        Text(
            text = date,
            color = colorResource(R.color.announcement_date_text_color),
            style = LocalSeslTypography.current.dateStyle,
        )
    }
}

/**
 * Maps this screen's callbacks onto NoticeDetailContent's parameters: onNavigateUp becomes onBack
 * and onOpenExternalLink becomes onNoticeClick. The notice model is passed as noticeArgs.
 */
@Composable
fun NoticeScreen(
    notice: NoticeUiModel,
    onNavigateUp: () -> Unit,
    onOpenExternalLink: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    SeslTheme {
        NoticeDetailContent(
            noticeArgs = notice,
            onBack = onNavigateUp,
            onNoticeClick = onOpenExternalLink
        )
    }
}

@Composable
fun AnnouncementDescription(description: String) {
    // Unlike the resource-sized title, the description uses a fixed 14sp size with a 21sp line
    // height, which is 1.5 times the size. It is start-aligned across the full width.
    Text(
        text = description,
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(R.color.announcement_description_color),
        textAlign = TextAlign.Start,
        style = TextStyle(
            fontSize = 14.sp,
            lineHeight = 21.sp,
        ),
    )
}
