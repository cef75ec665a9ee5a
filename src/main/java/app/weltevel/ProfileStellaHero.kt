/*
 * Draws a rounded character hero card: a background tinted by the character's theme color, a
 * vertical gradient overlay, an image layer, a swap button at the top end and a name, tag and play
 * block at the bottom end. StellaHeroContent resolves the color, stacks the layers and places the
 * two sub-composables. HeroInfoAndPlayButton builds the auto-sized title, an optional tag line and
 * an optional play button. Clicks go straight to the callbacks passed in. The only remembered
 * state is the title's last layout result, which a second drawing pass reuses to add an extra
 * shadow.
 */
package app.weltevel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.stella.model.StellaGameCharacterInfo
import bounce.BounceSpec
import bounce.PressBounce
import bounce.bouncyRipple
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.secret.api.pickThemeVariant
import style.adaptiveTextStyle
import text.WhiteBasicText
import theme.LocalAppFont

private val HeroShapeRadius = 22.dp

private val HeroSpacing = 16.dp

private val HeroSmallPadding = 6.dp

private val HeroMediumPadding = 10.dp

private val HeroLargePadding = 14.dp

private val HeroPlayButtonWidth = 78.dp

private val HeroBottomPadding = 32.dp

/**
 * The next constants are aliases, so changing HeroSpacing (16dp) also changes the play label's
 * horizontal padding, the play label's font size and the title's minimum auto-size.
 */
private val HeroNameSpacing = HeroSpacing

private val HeroButtonPadding = HeroNameSpacing

/**
 * Converted with Density.toSp, so the title's pixel size follows 20dp and does not grow with the
 * user's font scale.
 */
private val HeroTextSize = 20.dp

private val HeroTextSpacing = HeroButtonPadding

/**
 * The 1dp value is the title's auto-size step, and through the shadow aliases below it is also the
 * tag line's shadow offset and blur and the name halo's blur.
 */
private val HeroStrokeWidth = 1.dp

/**
 * HeroMediumPadding (10dp) also drives the tag font size, the swap label font size and the swap
 * button's top padding through these aliases.
 */
private val HeroSubtitleSize = HeroMediumPadding

private val HeroShadowOffset = HeroStrokeWidth

private val HeroShadowOffsetY = HeroShadowOffset

private val HeroShadowOffsetX = HeroShadowOffsetY

private val HeroSwapTextSize = HeroSubtitleSize

/**
 * Negative spacing is converted to sp and tightens the swap label so it fits the fixed 84dp row
 * next to the 12dp icon.
 */
private val HeroSwapLetterSpacing = (-0.1f).dp

private val HeroSwapSpacing = HeroSwapTextSize

private val HeroSwapLabelWidth = 84.dp

private val HeroSwapIconSize = 12.dp

@Composable
internal fun StellaHeroContent(
    info: StellaGameCharacterInfo,
    onSwapClick: () -> Unit,
    onPlayClick: () -> Unit,
    modifier: Modifier,
) {
    // The dark-theme flag chooses the variant, and the resulting string must be in a form
    // android.graphics.Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
    val themeColorString = info.themeColors.pickThemeVariant(isSystemInDarkTheme())
    // An unparsable theme color falls back to a fixed color
    val heroColor = runCatching {
        Color(android.graphics.Color.parseColor(themeColorString))
    }.getOrDefault(Color.White)
    // The gradient runs from the hero color at 9.3% alpha to a resource color, and is painted over
    // a card background that uses the same hero color at 93% alpha.
    val overlayStartColor = heroColor.copy(alpha = 0.093f)
    val overlayEndColor = colorResource(R.color.profile_stella_hero_overlay_end)
    // Clip comes before background, so the background gets the 22dp rounded corners and every
    // child is cut to the same shape.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(HeroShapeRadius))
            .background(heroColor.copy(alpha = 0.93f)),
    ) {
        // Box children paint in declaration order, so this overlay lies above the tinted
        // background and under everything declared after it.
        Box(
            modifier = Modifier
                .matchParentSize()
                .drawBehind {
                    drawRect(Brush.verticalGradient(listOf(overlayStartColor, overlayEndColor)))
                },
        )
        com.bumptech.glide.b(info.imageUrl, Modifier.matchParentSize())
        // Top padding is HeroSwapSpacing (10dp) and end padding is 16dp from the card edge.
        SwapCharacterButton(
            onClick = onSwapClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = HeroSwapSpacing, end = HeroSpacing),
        )
        // The block takes 66.7% of the card width, anchored right: on a 360dp card that is about
        // 240dp, with 16dp of it used as end padding.
        HeroInfoAndPlayButton(
            info = info,
            onPlayClick = onPlayClick,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .fillMaxWidth(0.667f)
                .padding(end = HeroSpacing, bottom = HeroLargePadding),
        )
    }
}

@Composable
private fun HeroInfoAndPlayButton(
    info: StellaGameCharacterInfo,
    onPlayClick: () -> Unit,
    modifier: Modifier,
) {
    // Tags ["RPG", "Action"] give "RPG • Action"; an empty list gives "", and the blank check
    // below then hides the tag line.
    val subtitleText = info.tags.joinToString(separator = " • ")
    val density = LocalDensity.current
    val titleMaxFontSize = with(density) { HeroTextSize.toSp() }

    val gameTitleShadowOffsetYDp = dimensionResource(R.dimen.profile_stella_hero_name_shadow_offset_y)
    val gameTitleShadowBlurRadiusDp = dimensionResource(R.dimen.profile_stella_hero_name_shadow_blur_radius)
    val gameTitleShadowColor = colorResource(R.color.profile_stella_hero_name_shadow_variant)
    // A halo shadow with no offset and a 1dp blur; it is drawn in a separate pass as well as the
    // offset shadow in the title style.
    val gameTitleShadow = Shadow(
        color = gameTitleShadowColor,
        offset = Offset.Zero,
        blurRadius = with(density) { HeroShadowOffsetX.toPx() },
    )
    // Holds the title's most recent layout so the draw modifier can repaint the same glyphs; it
    // stays null until the first layout, so the first frame has no halo.
    val titleLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    Column(modifier = modifier, horizontalAlignment = Alignment.End) {
        BasicText(
            text = info.name,
            modifier = Modifier
                .padding(bottom = HeroSmallPadding)
                .drawWithContent {
                    // Painting the stored layout with the halo shadow before drawContent puts the
                    // halo beneath the normal text, so the two shadows stack. The state is read
                    // only in the draw phase, so a new layout triggers a redraw, not a
                    // recomposition.
                    titleLayoutResult.value?.let { drawText(it, shadow = gameTitleShadow) }
                    drawContent()
                },
            style = adaptiveTextStyle(LocalAppFont.current.title).copy(
                color = colorResource(R.color.basic_token_sys_on_surface_container_highest),
                fontSize = titleMaxFontSize,
                shadow = Shadow(
                    color = colorResource(R.color.profile_stella_hero_name_shadow),
                    offset = Offset(
                        x = 0f,
                        y = with(density) { gameTitleShadowOffsetYDp.toPx() },
                    ),
                    blurRadius = with(density) { gameTitleShadowBlurRadiusDp.toPx() },
                ),
            ),
            onTextLayout = { titleLayoutResult.value = it },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            autoSize = TextAutoSize.StepBased(
                minFontSize = with(density) { HeroTextSpacing.toSp() },
                maxFontSize = titleMaxFontSize,
                stepSize = with(density) { HeroStrokeWidth.toSp() },
            ),
        )
        if (subtitleText.isNotBlank()) {
            WhiteBasicText(
                text = subtitleText,
                modifier = Modifier.padding(bottom = HeroMediumPadding),
                color = colorResource(R.color.basic_token_sys_on_surface_container),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppFont.current.body2.copy(
                    fontSize = with(density) { HeroSubtitleSize.toSp() },
                    shadow = Shadow(
                        color = colorResource(R.color.profile_stella_hero_extra_shadow),
                        offset = Offset(
                            x = with(density) { HeroShadowOffset.toPx() },
                            y = with(density) { HeroShadowOffset.toPx() },
                        ),
                        blurRadius = with(density) { HeroShadowOffsetY.toPx() },
                    ),
                ),
            )
        }

        // The button shows when either playButton or playTarget is present; with both null the
        // column ends after the tag line.
        if (info.playButton != null || info.playTarget != null) {
            val interactionSource = remember { MutableInteractionSource() }
            // clickable comes before clip in the chain, so clip does not cut the press indication;
            // the ripple is therefore given CircleShape directly.
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = bouncyRipple(BounceSpec(0.96f, PressBounce), CircleShape),
                        onClick = onPlayClick,
                    )
                    .width(HeroPlayButtonWidth)
                    .height(HeroBottomPadding)
                    .clip(CircleShape)
                    .background(colorResource(R.color.profile_stella_hero_play_background)),
                contentAlignment = Alignment.Center,
            ) {
                // A label supplied with playButton wins; otherwise the text depends on
                // isInstalled, play when installed and install when not.
                val playButtonLabel = info.playButton?.label
                    ?: stringResource(if (info.isInstalled) R.string.button_play else R.string.detail_install)
                WhiteBasicText(
                    text = playButtonLabel,
                    modifier = Modifier.padding(horizontal = HeroNameSpacing),
                    color = colorResource(R.color.basic_token_sys_on_surface_container_high),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalAppFont.current.body1.copy(
                        fontSize = with(density) { HeroButtonPadding.toSp() },
                    ),
                )
            }
        }
    }
}

@Composable
internal fun SwapCharacterButton(onClick: () -> Unit, modifier: Modifier) {
    // One color is shared by the label and the icon tint, so both change together.
    val content = colorResource(R.color.basic_token_sys_on_surface_container_highest)
    val density = LocalDensity.current
    val swapButtonInteractionSource = remember { MutableInteractionSource() }
    val swapButtonLabel = stringResource(R.string.profile_viewer_swap_character)

    // indication is null, so a press gives no visual feedback; the clickable area is the whole
    // 84dp-wide row, icon included.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clickable(
                interactionSource = swapButtonInteractionSource,
                indication = null,
                onClick = onClick,
            )
            .width(HeroSwapLabelWidth),
    ) {
        WhiteBasicText(
            text = swapButtonLabel,
            color = content,
            letterSpacing = with(density) { HeroSwapLetterSpacing.toSp() },
            maxLines = 1,
            style = LocalAppFont.current.headline1.copy(
                fontSize = with(density) { HeroSwapTextSize.toSp() },
            ),
        )
        // contentDescription is null because the label beside it already names the action for
        // accessibility.
        Icon(
            painter = painterResource(R.drawable.profile_stella_game_character_swap_arrow),
            contentDescription = null,
            modifier = Modifier.size(HeroSwapIconSize),
            tint = content,
        )
    }

}
