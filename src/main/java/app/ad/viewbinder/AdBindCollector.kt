/*
 * Routes each value emitted by a flow to one of three unrelated handlers, chosen by mode, and
 * reads its four untyped fields as different objects in each mode. Mode 0 takes a loaded ad and
 * shows it in the matching view of a multi-ad card, either video, banner, native or the default
 * image, then attaches a touch listener and logs an impression. Mode 1 tallies press, hover and
 * focus events in three shared IntRef counters and copies the derived flags into an indication
 * node, invalidating it only when a flag changes. Every other mode forwards a scroll index to a
 * callback and hands the chip state a scroll offset and remaining height converted to dp.
 */
package app.ad.viewbinder

import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.main.ad.model.MultiAdCard
import app.ads.AdContent
import app.ads.AdmobNativeAd
import app.ads.BannerAdContent
import app.ads.VideoAdContent
import app.scaffold.ScrollOffsetParams
import app.ui.binding2.MultiAdCardBinding
import com.google.android.gms.internal.ads.zzbxq
import com.samsung.android.game.gamehome.app.main.ad.viewbinder.MultiAdCardViewBinder
import com.samsung.android.game.gamehome.secret.compose.ChipState
import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEntered
import interaction.HoverExited
import android.view.InputEvent
import interaction.PressCancelled
import interaction.PressReleased
import interaction.PressStarted
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import node.NodeUpdates
import ui.unit.ScreenDensity

/**
 * The field roles depend on mode. In mode 0, first is the binder, second the card's ad views,
 * third the view holder and fourth the card. In mode 1, first, second and third are the press,
 * hover and focus counters and fourth is the indication. Otherwise first is the index callback,
 * second the density, third the chip state and fourth the offset params. The casts in emit throw
 * ClassCastException if the fields do not match the mode.
 */
class AdBindCollector(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val mode: Int
) : ValueCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Shows the loaded ad in its matching slot
                val adContent = value as AdContent
                val adCard = fourth as MultiAdCard
                val pcAlgoId = adCard.pcAlgoId
                val cardId = adCard.cardId
                val utmInfo = adCard.utmInfo
                val loopback = adCard.loopback
                @Suppress("UNCHECKED_CAST")
                val renderableAds = second as List<View>
                val holder = third as Bindable
                val binder = first as MultiAdCardViewBinder
                // The branches are plain type tests, so content that matches none of the three
                // types falls through to the default image.
                if (adContent is VideoAdContent) {
                    val videoSlim = (ItemViewBinder2.bindingOf(holder) as MultiAdCardBinding).videoSlim
                    // Called with all of the card's ad views and the video view before the ad is
                    // initialized on it.
                    MultiAdCardViewBinder.updateVisibility(renderableAds, videoSlim)
                    MultiAdCardViewBinder.initVideoAd(
                        binder, holder, adContent.ad, adCard.displayOrder, adCard.adPosition,
                        loopback, utmInfo, cardId, pcAlgoId
                    )
                } else if (adContent is BannerAdContent) {
                    val bannerSlim = (ItemViewBinder2.bindingOf(holder) as MultiAdCardBinding).bannerSlim
                    MultiAdCardViewBinder.updateVisibility(renderableAds, bannerSlim)
                    val bannerAd = adContent.ad
                    val displayOrder = adCard.displayOrder
                    val adPosition = adCard.adPosition
                    // When the banner is destroyed, updateVisibility has still run, but no ad is
                    // set, no listener is attached and no impression is logged.
                    if (!bannerAd.isDestroyed()) {
                        val bannerView = (ItemViewBinder2.bindingOf(holder) as MultiAdCardBinding).bannerSlim
                        bannerView.setBannerAd(bannerAd)
                        bannerView.contentDescription = bannerAd.title
                        // The listener gets the same card fields as the impression log below, with
                        // a trailing 1 where the native branch passes 0.
                        bannerView.setOnTouchListener(
                            AdTouchListener(binder, bannerAd, displayOrder, adPosition, loopback, utmInfo, cardId, pcAlgoId, 1)
                        )
                        val itemView = (holder as BindableViewHolder).itemView
                        MultiAdCardViewBinder.attachToItemRoot(bannerView, itemView as ViewGroup)
                        // An impression is logged on every emission that reaches this line, so a
                        // repeated value for the same card logs again.
                        binder.adEventLogger.logImpression(bannerAd, displayOrder, adPosition, loopback, utmInfo, cardId, pcAlgoId)
                    }
                } else if (adContent is AdmobNativeAd) {
                    val placeHolder = (ItemViewBinder2.bindingOf(holder) as MultiAdCardBinding).admobAdPlaceHolder
                    MultiAdCardViewBinder.updateVisibility(renderableAds, placeHolder)
                    val nativeAd: zzbxq = adContent.nativeAd
                    val displayOrder = adCard.displayOrder
                    val adPosition = adCard.adPosition
                    val admobView = (ItemViewBinder2.bindingOf(holder) as MultiAdCardBinding).admobAdPlaceHolder
                    // Unlike the banner branch, the native ad is set and logged without first
                    // checking whether it is destroyed.
                    admobView.setNativeAd(nativeAd)
                    admobView.setOnTouchListener(
                        AdTouchListener(binder, nativeAd, displayOrder, adPosition, loopback, utmInfo, cardId, pcAlgoId, 0)
                    )
                    val itemView = (holder as BindableViewHolder).itemView
                    MultiAdCardViewBinder.attachToItemRoot(admobView, itemView as ViewGroup)
                    binder.adEventLogger.logImpression(nativeAd, displayOrder, adPosition, loopback, utmInfo, cardId, pcAlgoId)
                } else {
                    val defaultImage = (ItemViewBinder2.bindingOf(holder) as MultiAdCardBinding).defaultImage
                    MultiAdCardViewBinder.updateVisibility(renderableAds, defaultImage)
                }
            }
            1 -> {
                // Counts active interactions and refreshes the indication state when it changes
                val interaction = value as InputEvent
                val focusCount = third as Ref.IntRef
                val hoverCount = second as Ref.IntRef
                val pressCount = first as Ref.IntRef
                // The counters live in shared IntRefs, so they keep their values across emissions.
                // Example: two PressStarted events followed by one PressReleased leave the count
                // at 1, which still reads as pressed.
                when (interaction) {
                    is PressStarted -> pressCount.element++
                    is PressReleased -> pressCount.element--
                    is PressCancelled -> pressCount.element--
                    is HoverEntered -> hoverCount.element++
                    is HoverExited -> hoverCount.element--
                    is FocusGained -> focusCount.element++
                    is FocusLost -> focusCount.element--
                }
                val pressed = pressCount.element > 0
                val hovered = hoverCount.element > 0
                val focused = focusCount.element > 0
                val indication = fourth as androidx.compose.foundation.e_2
                // Only flags that differ are written, and invalidate runs at most once per event,
                // even if all three flags flip.
                var changed = false
                if (indication.p != pressed) {
                    indication.p = pressed
                    changed = true
                }
                if (indication.q != hovered) {
                    indication.q = hovered
                    changed = true
                }
                if (indication.r != focused) {
                    indication.r = focused
                    changed = true
                }
                if (changed) {
                    NodeUpdates.invalidate(indication)
                }
            }
            else -> {
                // Reports the index and passes the offsets, converted to dp, to the chip state
                val triple = value as Triple<*, *, *>
                val index = (triple.first as Number).toInt()
                val scrollOffset = (triple.second as Number).toFloat()
                val viewportHeight = (triple.third as Number).toInt()
                (first as Function1<Any?, Any?>).invoke(index)
                val density = second as ScreenDensity
                // Example: a viewport of 2000 px and an offset of 100 dp at density 3 give 2000 −
                // 300 = 1700 px available.
                val available = viewportHeight - density.toPx((fourth as ScrollOffsetParams).offset)
                // When the offset exceeds the viewport, the negative result is clamped to zero, so
                // the chip never receives a negative height.
                val clamped = if (available < 0.0f) 0.0f else available
                val chipState = third as ChipState
                // Dividing pixels by density gives dp, rounded to the nearest integer. For
                // example, 450 px at density 3 is 150 dp, and the 1700 px above becomes 567 dp.
                val scrollOffsetDp = (scrollOffset / density.density).roundToInt()
                val availableDp = (clamped / density.density).roundToInt()
                chipState.chipPosition.update(scrollOffsetDp, availableDp)
            }
        }
    }
}
