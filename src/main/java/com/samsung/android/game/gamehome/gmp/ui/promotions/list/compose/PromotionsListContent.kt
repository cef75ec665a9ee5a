/*
 * Renders a scrollable list of promotion entries in Compose. PromotionsList wraps a LazyColumn and
 * passes each item to PromotionItem. PromotionItem chooses a callback group by the item's runtime
 * type, builds a date range or subtitle, and picks one of three layouts: a square-image card, a
 * banner layout, or text only when the item has no image URI. Each layout reports the item through
 * onShown from a LaunchedEffect and sends taps to onClick of the same ActionCallback. Images load
 * into a platform ImageView through PromotionStateHolder.load, and all spacing and image sizes
 * come from the dp constants at the end.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose

import android.net.Uri
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.samsung.android.game.gamehome.R
import app.date.DateUtils2
import promotion.ActionCallback
import app.notification2.DynamicCardListData
import app.notification2.EventListData
import app.notification2.GmpNotificationListData
import app.notification2.PromotionListItem
import app.notification2.SmpNotificationListData
import app.promotions.PromotionStateHolder
import theme.LocalSeslTypography
import app.theme3.SeslTheme

/**
 * Lays out a row with the title and subtitle on the left and a square image on the right. When
 * enabled is true the whole row is drawn at 60% opacity. visible sets the image edge: 85 dp when
 * true and 112 dp when false.
 */
@Composable
fun DynamicCardShapeItem(
    item: PromotionListItem,
    uri: Uri,
    state: PromotionStateHolder,
    title: String,
    enabled: Boolean,
    visible: Boolean,
    onClickFirst: () -> Unit,
    onClickSecond: () -> Unit,
) {
    // Reports the item as shown once it enters the composition.
    LaunchedEffect(Unit) { onClickSecond() }
    // clickable comes before padding, so the ripple and tap area also cover the padding. alpha
    // comes last and applies to everything inside the row, the image included.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(R.color.gmp_oneui_list_ripple)),
                onClick = onClickFirst
            )
            .padding(horizontal = mediumSpacing.dp, vertical = contentPadding.dp)
            .alpha(if (enabled) 0.6f else 1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the image leaves, so long titles wrap
        // instead of pushing the image out.
        Column(modifier = Modifier.weight(1f)) {
            TextWithBadge(
                text = item.title,
                enabled = item.hasBadge
            )
            Text(
                text = title,
                modifier = Modifier.padding(top = tinySpacing.dp),
                color = colorResource(R.color.gmp_oneui_color_text6),
                style = createTextStyle()
            )
        }
        // padding comes before size, so the 18 dp start gap lies outside the square, and the 12 dp
        // rounded clip cuts only the image.
        PromoImage(
            uri = uri,
            state = state,
            modifier = Modifier
                .padding(start = cardPadding.dp)
                .size((if (visible) imageWidth else imageHeight).dp)
                .clip(RoundedCornerShape(imageCornerRadius.dp))
        )
    }
}

/**
 * Draws a gray pill with light 10 sp text; StatusLabel places it before the title of ended items.
 */
@Composable
fun EndedLabel() {
    Text(
        text = stringResource(R.string.promotions_ended),
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFF808080))
            .padding(horizontal = 6.dp, vertical = 1.dp),
        color = Color(0xFFF6F6F6),
        style = createTextStyle().copy(fontSize = 10.sp)
    )
}

/**
 * Stacks the promo image and a translucent gradient in one Box. Children draw in order, so the
 * gradient lies over the image. The caller sets size and clip through modifier, and both children
 * fill that area.
 */
@Composable
fun BannerBackground(
    uri: Uri,
    state: PromotionStateHolder,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
    ) {
        PromoImage(
            uri = uri,
            state = state,
            modifier = Modifier.fillMaxSize()
        )
        // Light vertical tint drawn over the banner image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0x1A9B9B9B), Color(0x2698A8E2))
                    )
                )
        )
    }
}

/**
 * enabled chooses the arrangement. True gives a row with text on the left and a 242 × 85 dp banner
 * on the right. False gives a full-width banner 112 dp high, with the status line and title below
 * it. Only the false branch uses the custom ripple color.
 */
@Composable
fun EventShapeItem(
    item: PromotionListItem,
    uri: Uri,
    state: PromotionStateHolder,
    title: String,
    enabled: Boolean,
    onClickFirst: () -> Unit,
    onClickSecond: () -> Unit,
) {
    // Reports the item as shown once it enters the composition.
    LaunchedEffect(Unit) { onClickSecond() }
    if (enabled) {
        // Text on the left, wide banner on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onClickFirst
                )
                .padding(horizontal = mediumSpacing.dp, vertical = contentPadding.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                StatusLabel(item = item)
                Text(
                    text = title,
                    modifier = Modifier.padding(top = tinySpacing.dp),
                    color = colorResource(R.color.gmp_oneui_color_text6),
                    style = createTextStyle()
                )
            }
            BannerBackground(
                uri = uri,
                state = state,
                modifier = Modifier
                    .padding(start = cardPadding.dp)
                    .width(wideImageWidth.dp)
                    .height(narrowImageWidth.dp)
                    .clip(RoundedCornerShape(imageCornerRadius.dp))
            )
        }
    } else {
        // Banner on top, text below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(R.color.gmp_oneui_list_ripple)),
                    onClick = onClickFirst
                )
                .padding(horizontal = mediumSpacing.dp, vertical = contentPadding.dp)
        ) {
            BannerBackground(
                uri = uri,
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(wideImageHeight.dp)
                    .clip(RoundedCornerShape(imageCornerRadius.dp))
            )
            // A 10 dp gap separates the status line from the banner above it.
            StatusLabel(
                item = item,
                modifier = Modifier.padding(top = smallSpacing.dp)
            )
            Text(
                text = title,
                modifier = Modifier.padding(top = tinySpacing.dp),
                color = colorResource(R.color.gmp_oneui_color_text6),
                style = createTextStyle()
            )
        }
    }
}

/**
 * Hosts a platform ImageView inside Compose. The factory creates the view once. The update block
 * passes the view and the uri to state.load, so on the next update pass a changed uri loads into
 * the same view.
 */
@Composable
fun PromoImage(
    uri: Uri,
    state: PromotionStateHolder,
    modifier: Modifier
) {
    AndroidView(
        factory = { context -> ImageView(context) },
        modifier = modifier,
        update = { imageView -> state.load(imageView, uri) }
    )
}

/**
 * Picks the layout and callback set by the item's runtime type. Events use onClickFirst, GMP
 * notifications use onClickSecond, dynamic cards use onClickThird, and SMP notifications use
 * onClickFourth. In each branch the same callback receives onClick on tap and onShown on first
 * composition. A null imageUri switches the branch to the text-only layout.
 */
@Composable
fun PromotionItem(
    item: PromotionListItem,
    enabled: Boolean,
    state: PromotionStateHolder,
    onClickFirst: ActionCallback,
    onClickSecond: ActionCallback,
    onClickThird: ActionCallback,
    onClickFourth: ActionCallback,
) {
    when (item) {
        is EventListData -> {
            val context = LocalContext.current
            val event = item.event
            val endTime = event.endTime
            // Each formatted date is remembered with its timestamp as the key, so recomposition
            // reuses the strings until a time changes; period joins them as "start ~ end".
            val start = remember(event.startTime) { DateUtils2.formatDate(context, event.startTime) }
            val end = remember(endTime) { DateUtils2.formatDate(context, endTime) }
            val period = "$start ~ $end"
            val imageUri = item.imageUri
            // imageUri is read into a local val, so the null check smart-casts it and it can be
            // passed as a non-null Uri.
            if (imageUri != null) {
                EventShapeItem(
                    item = item,
                    uri = imageUri,
                    state = state,
                    title = period,
                    enabled = enabled,
                    onClickFirst = { onClickFirst.onClick(item) },
                    onClickSecond = { onClickFirst.onShown(item) },
                )
            } else {
                // Text-only events always get enabled = false, so they are never drawn at reduced
                // opacity.
                TextOnlyShapeItem(
                    item = item,
                    title = period,
                    enabled = false,
                    onClickFirst = { onClickFirst.onClick(item) },
                    onClickSecond = { onClickFirst.onShown(item) },
                )
            }
        }

        is GmpNotificationListData -> {
            val subtitle = item.subtitle
            val imageUri = item.imageUri
            if (imageUri != null) {
                // The list-level enabled flag is passed as visible, so in the list (where it is
                // true) the image is the 85 dp square. enabled is fixed to false, so the row keeps
                // full opacity.
                DynamicCardShapeItem(
                    item = item,
                    uri = imageUri,
                    state = state,
                    title = subtitle,
                    enabled = false,
                    visible = enabled,
                    onClickFirst = { onClickSecond.onClick(item) },
                    onClickSecond = { onClickSecond.onShown(item) },
                )
            } else {
                TextOnlyShapeItem(
                    item = item,
                    title = subtitle,
                    enabled = false,
                    onClickFirst = { onClickSecond.onClick(item) },
                    onClickSecond = { onClickSecond.onShown(item) },
                )
            }
        }

        is DynamicCardListData -> {
            val benefit = item.benefit
            val context = LocalContext.current
            val endTime = item.endTime
            // An unparsable start date is shown as empty text.
            val start = remember(benefit.startDate) {
                // Both the parse and the format run inside runCatching, so a failure in either
                // gives "". The period then reads " ~ " followed by the end date.
                runCatching {
                    DateUtils2.formatDate(context, DateUtils2.parseDate(benefit.startDate))
                }.getOrDefault("")
            }
            val end = remember(endTime) { DateUtils2.formatDate(context, endTime) }
            val period = "$start ~ $end"
            val imageUri = item.imageUri
            if (imageUri != null) {
                // item.dimmed feeds enabled, so a dimmed card renders at 60% opacity.
                DynamicCardShapeItem(
                    item = item,
                    uri = imageUri,
                    state = state,
                    title = period,
                    enabled = item.dimmed,
                    visible = enabled,
                    onClickFirst = { onClickThird.onClick(item) },
                    onClickSecond = { onClickThird.onShown(item) },
                )
            } else {
                TextOnlyShapeItem(
                    item = item,
                    title = period,
                    enabled = item.dimmed,
                    onClickFirst = { onClickThird.onClick(item) },
                    onClickSecond = { onClickThird.onShown(item) },
                )
            }
        }

        is SmpNotificationListData -> {
            val imageUri = item.imageUri
            if (imageUri != null) {
                // SMP notifications that have an image reuse the event layout, so their banner
                // arrangement follows the list-level enabled flag.
                EventShapeItem(
                    item = item,
                    uri = imageUri,
                    state = state,
                    title = item.subtitle,
                    enabled = enabled,
                    onClickFirst = { onClickFourth.onClick(item) },
                    onClickSecond = { onClickFourth.onShown(item) },
                )
            } else {
                TextOnlyShapeItem(
                    item = item,
                    title = item.subtitle,
                    enabled = false,
                    onClickFirst = { onClickFourth.onClick(item) },
                    onClickSecond = { onClickFourth.onShown(item) },
                )
            }
        }
    }
}

/**
 * Public entry point. Each ActionCallback serves one item type, mapped in PromotionItem. The
 * caller owns lazyListState, so the scroll position is kept outside this composable.
 */
@Composable
fun PromotionsList(
    items: List<PromotionListItem>,
    onEventActions: ActionCallback,
    onNotificationActions: ActionCallback,
    onDynamicCardActions: ActionCallback,
    onSmpNotificationActions: ActionCallback,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier
) {
    SeslTheme(false, null) {
        LazyColumn(
            modifier = modifier,
            state = lazyListState
        ) {
            // No key lambda is given, so items are identified by position. Each composed item gets
            // enabled = true and a newly built PromotionStateHolder.
            items(items) { item ->
                PromotionItem(
                    item = item,
                    enabled = true,
                    state = PromotionStateHolder(),
                    onClickFirst = onEventActions,
                    onClickSecond = onNotificationActions,
                    onClickThird = onDynamicCardActions,
                    onClickFourth = onSmpNotificationActions,
                )
            }
        }
    }
}

/**
 * Shows the status line and title in a column with no image, at 60% opacity when enabled is true.
 * The shown report is keyed on Unit, so recomposition does not repeat it. An item scrolled out of
 * the LazyColumn and back in is composed again, so it is reported again.
 */
@Composable
fun TextOnlyShapeItem(
    item: PromotionListItem,
    title: String,
    enabled: Boolean,
    onClickFirst: () -> Unit,
    onClickSecond: () -> Unit,
) {
    // Reports the item as shown once it enters the composition.
    LaunchedEffect(Unit) { onClickSecond() }
    Column(
        modifier= Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(R.color.gmp_oneui_list_ripple)),
                onClick = onClickFirst
            )
            .padding(horizontal = mediumSpacing.dp, vertical = contentPadding.dp)
            .alpha(if (enabled) 0.6f else 1f)
    ) {
        StatusLabel(
            item = item
        )
        Text(
            text = title,
            modifier = Modifier.padding(top = tinySpacing.dp),
            color = colorResource(R.color.gmp_oneui_color_text6),
            style = createTextStyle(),
        )
    }
}

/**
 * Puts the optional ended pill and the title on one line, using the modifier from the caller.
 */
@Composable
fun StatusLabel(
    item: PromotionListItem,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (item.isEnded) {
            EndedLabel()
            // An 8 dp gap is added only when the pill is present, so titles of active items start
            // at the left edge.
            Spacer(modifier = Modifier.width(8.dp))
        }
        // weight(1f, fill = false) lets the title take only the width it needs, but caps it at the
        // space left after the pill, so a long title wraps instead of overflowing the row.
        TextWithBadge(
            text = item.title,
            enabled = item.hasBadge,
            modifier = Modifier.weight(1f, fill = false)
        )
    }
}

/**
 * Shows the title in the 15 sp title style. When enabled is true, a 10 dp badge slot is appended
 * after the text.
 */
@Composable
fun TextWithBadge(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Both branches share this style and color, so adding the badge changes only the text's
    // trailing content.
    val style = LocalSeslTypography.current.titleStyle.copy(fontSize = 15.sp)
    val color = colorResource(R.color.gmp_oneui_color_text1)
    if (!enabled) {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            style = style
        )
    } else {
        // The badge is drawn as inline content right after the text.
        val badgeSize = with(LocalDensity.current) { 10.dp.toSp() }
        // appendInlineContent ties the placeholder to the "badge" id, which must match the
        // inlineContent map key below. "[badge]" is the alternate text used in place of the
        // content.
        val annotatedText = buildAnnotatedString {
            append(text)
            appendInlineContent("badge", "[badge]")
        }
        // Converting 10 dp to sp keeps the placeholder at 10 dp under any font scale. For example,
        // at font scale 1.3 the conversion gives about 7.7 sp, which renders back to 10 dp.
        val badge = InlineTextContent(
            Placeholder(
                width = badgeSize,
                height = badgeSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {}
        Text(
            text = annotatedText,
            modifier = modifier,
            color = color,
            inlineContent = mapOf("badge" to badge),
            style = style
        )
    }
}

/**
 * Gives the subtitle style at 13 sp. It is read from the current composition, so it can only be
 * called inside composables.
 */
@Composable
fun createTextStyle(): TextStyle =
    LocalSeslTypography.current.subtitleStyle.copy(fontSize = 13.sp)

/**
 * All sizes are plain Float values in dp, converted with .dp where they are used.
 */
val largeSpacing = 26f
val mediumSpacing = 18f
val smallSpacing = 10f
val tinySpacing = 8f
/**
 * Both paddings alias mediumSpacing, so changing that value moves the row padding and the image
 * start gap together.
 */
val contentPadding = mediumSpacing
val cardPadding = mediumSpacing

val wideImageWidth = 242f
val narrowImageWidth = 85f
/**
 * Both the square image edge and the wide banner height alias these values. With visible true the
 * square is 85 dp; with visible false it is 112 dp, the same as the full-width banner height.
 */
val imageWidth = narrowImageWidth
val imageCornerRadius = 12f
val wideImageHeight = 112f
val imageHeight = wideImageHeight
