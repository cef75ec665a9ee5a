/*
 * Draws a profile viewer's empty state: a centered two-line message above a pill-shaped button
 * that runs the caller's action. ProfileViewerContent lays out the screen and uses ActionButton
 * for the button, which shrinks while pressed. The top-level dp values set the shared insets, gaps
 * and row height.
 */
package app.weltevel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.samsung.android.game.gamehome.R
import press.DefaultPressCurve
import press.PressScale
import press.pressIndication
import theme.LocalAppTypography

/**
 * SectionSpacing is the horizontal inset of both the message column and the button, so their edges
 * line up.
 */
val SectionSpacing = 45.dp
val SmallSpacing = 10.dp
val ButtonTopSpacing = 36.dp
val RowHeight = 52.dp
val ContentWidth = 248.dp
val ItemPadding = 16.dp

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The minimum width is zero, so the width follows the text plus ItemPadding on each side. The
    // interaction source is remembered so an ongoing press survives recomposition. Clickable comes
    // before clip, so the touch area is not clipped, and the indication is given CircleShape
    // directly.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = 0.dp)
            .height(RowHeight)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                // Shrinks the pill slightly while pressed
                indication = pressIndication(PressScale(0.96f, DefaultPressCurve), CircleShape),
                onClick = onClick
            )
            .clip(CircleShape)
            .background(colorResource(R.color.basic_token_sys_primary)),
        contentAlignment = Alignment.Center
    ) {
        // Kept to one line, so a long label is cut off instead of wrapping and the pill stays at
        // RowHeight.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = ItemPadding),
            color = colorResource(R.color.basic_token_sys_on_surface_container_fixed),
            maxLines = 1,
            style = LocalAppTypography.current.buttonStyle
        )
    }
}

@Composable
fun ProfileViewerContent(
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once here, then passed as the format argument to both the caption and the button text.
    val label = stringResource(R.string.profile_viewer_title)
    // Weights share only the height left after the message column is measured at its natural size:
    // with 500dp left over, the top spacer gets 234dp and the button box gets 266dp.
    Column(modifier = modifier.fillMaxSize()) {
        // The message and the button area share the height in a fixed ratio
        Spacer(modifier = Modifier.weight(0.468f))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SectionSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.profile_viewer_no_active_games),
                color = colorResource(R.color.basic_token_sys_on_surface_container),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bodyStyle
            )
            Text(
                text = stringResource(
                    R.string.profile_viewer_turn_on_linked_games,
                    label
                ),
                modifier = Modifier.padding(top = SmallSpacing),
                color = colorResource(R.color.basic_token_sys_on_surface_container_lowest),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.captionStyle
            )
        }
        // The button is pinned to the top of this box, so it always sits ButtonTopSpacing below
        // the message, however tall the box grows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.532f)
        ) {
            // This padding wraps ActionButton's own height modifier, so the 36dp top gap and the
            // 45dp sides lie outside the 52dp pill and outside its click area.
            ActionButton(
                text = stringResource(
                    R.string.profile_viewer_settings_button,
                    label
                ),
                onClick = onActionClick,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = SectionSpacing, top = ButtonTopSpacing, end = SectionSpacing)
            )
        }
    }
}
