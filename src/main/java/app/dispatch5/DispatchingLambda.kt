/*
 * Runs one of twenty-five small bodies, chosen by an integer kind, over two captured values and
 * one call argument, so that one class can serve as many different one-argument callbacks. The
 * bodies cover placing measured items, styling and clipping text links, drawing a backdrop blur
 * and a text shadow, showing a grade popup, loading images, recording state reads and writes,
 * shutting a recomposer down, caching typeface lookups, handing a boolean result to waiters,
 * cleaning up profile web views, and a bulk database insert. Each invoke casts the captures and
 * the argument to the types its kind expects. The bodies keep no state of their own between calls;
 * any shared state lives in the captured objects.
 */
package app.dispatch5

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.runtime.Recomposer
import androidx.recyclerview.widget.a3_2
import await.BooleanResultBroadcaster
import await.ResultWaiter
import blur.BackdropBlurSpec
import cache.CachePolicies
import chip.ChipItem
import closing.AutoCloseables
import collections.ObjectSet
import graphics.ColorMath
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.adapter.DetailOverviewViewHolder
import com.samsung.android.game.gamehome.app.notification.NotificationPopupDismiss
import com.samsung.android.game.gamehome.app.notification.NotificationPopupState
import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel
import com.samsung.android.game.gamehome.secret.compose.ChipState
import com.samsung.android.game.gamehome.secret.compose.ProfileWebView
import com.samsung.android.game.gamehome.secret.compose.ProfileWebViewState
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import common.CommonUtils
import com.samsung.android.game.gamehome.databinding.DetailOverviewItemViewBinding
import drawcontext.DrawContextState
import drawing.DrawingScope
import effects.ObserverDisposal
import fontcache.TypefaceLookupCache
import geometry.OffsetValue
import graphics.BrushSpec
import graphics.ColorOps
import graphics.LayerScope
import graphics.NativeCanvasAccess
import graphics.TextShadow
import app.image.AppIconLoader
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import lambdas.CapturingLambda
import layout.PlaceableItem
import layout.PlacementContext
import lifecycle.LifecycleHost
import logging.StellaLogger
import media.ImageSizeCache
import app.promotions.SizeRecordingListener
import app.data.query.BackStackEntry
import node.ContentDrawing
import observers.StateLifecycleObserver
import packages.PackageUtils
import popup.NotificationPopupHost
import rectutil.RectBuilder
import reflect.RenderEffectReflector
import rounding.RectRounding
import runtime.ChangeRecorder
import runtime.MutableObservableValue
import runtime.ObservableValue
import runtime.ObservationTracker
import runtime.ObservedValue
import sizeutil.SizeConversions
import sqlite.SqlConnection
import storage.LockToken
import text.AnnotatedRange
import text.LinkAnnotationItem
import text.TextLayoutData
import tracking.ObserverScope
import transform.DrawTransformer
import typeface.TypefaceLookupKey
import typeface.TypefaceLookupResult
import unit.PackedIntOffset
import usagedb.UsageEventDaoImpl
import usagedb.UsageEventEntity
import util.ResourceUtils
import webtools.WebViewCleaner
import app.weltevel.WebViewHolder

/**
 * One-argument function that runs one of several small bodies, chosen by [kind],
 * on the two captured values.
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : (Any?) -> Any? {

    /**
     * Builds a kind 1 instance, which computes the style for a link from its current interaction
     * state; the range and link state become the two captures.
     */
    constructor(
        textDelegate: androidx.compose.foundation.text.a_2,
        range: AnnotatedRange,
        linkState: LinkStateHolder,
    ) : this(1, range, linkState)

    /**
     * A capture or argument of the wrong type for the kind throws ClassCastException. Most kinds
     * return Unit, but kind 6 returns a NotificationPopupDismiss, kinds 20 and 24 return a
     * Boolean, and kinds 21 and 23 return an ObserverDisposal. Any kind outside 0 to 24, negative
     * ones included, runs the database insert in the else branch.
     */
    override fun invoke(argument: Any?): Any? = when (kind) {
        // Places each placeable from the list that d_2.g returns for the captured placeables and
        // the policy's shouldMeasureLinks flag.
        0 -> {
            val placeables = firstCapture as List<*>
            val policy = secondCapture as TextPlacementPolicy
            val scope = argument as PlacementContext
            val measured = com.bumptech.glide.d_2.g(placeables, policy.shouldMeasureLinks)
            // When d_2.g returns null, nothing is placed.
            if (measured != null) {
                val size = measured.size
                for (i in 0 until size) {
                    val pair = measured[i] as Pair<*, *>
                    val placeable = pair.first as PlaceableItem
                    // The offset is a function called only at placement time, so it yields the
                    // position current when placement runs; a null function places the item at
                    // packed offset 0L.
                    val offset = pair.second as (() -> Any?)?
                    PlacementContext.place(
                        scope,
                        placeable,
                        if (offset != null) (offset.invoke() as PackedIntOffset).packedValue else 0L,
                    )
                }
            }
            Unit
        }
        1 -> {
            val range = firstCapture as AnnotatedRange
            val stateFlags = (secondCapture as LinkStateHolder).interactionFlags
            val scope = argument as AnnotatedTextScope
            val link = range.item as LinkAnnotationItem
            // Builds the link style in layers: base, then focused, then hovered, then pressed.
            // Each present layer is merged with the next one whose state bit is set.
            val baseStyle = link.styles()?.style
            // Bit 1: focused, bit 2: hovered, bit 4: pressed
            var focusedStyle = if ((stateFlags.intValue() and 1) != 0) link.styles()?.focusedStyle else null
            if (baseStyle != null) {
                // A base style is merged in even when the focus bit is clear, because merge is
                // then called with null.
                focusedStyle = baseStyle.merge(focusedStyle)
            }
            var hoveredStyle = if ((stateFlags.intValue() and 2) != 0) link.styles()?.hoveredStyle else null
            if (focusedStyle != null) {
                hoveredStyle = focusedStyle.merge(hoveredStyle)
            }
            val pressedStyle = if ((stateFlags.intValue() and 4) != 0) link.styles()?.pressedStyle else null
            // Example: flags 5 (focused and pressed) with a base style gives base merged with
            // focused, hovered skipped and passed through unchanged, then pressed merged last.
            // With no styles at all the result is null.
            val mergedStyle = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
            val replaced = Ref.BooleanRef()
            // The text held in scope is replaced by initialText with its annotations mapped; the
            // mapper captures a fresh BooleanRef, the range and the merged style.
            scope.styledText = scope.initialText.mapAnnotations(CapturingLambda(replaced, range, mergedStyle, 6))
            Unit
        }
        2 -> {
            val textDelegate = firstCapture as androidx.compose.foundation.text.a_2
            val range = secondCapture as AnnotatedRange
            val scope = argument as LayerScope
            val text = textDelegate.b
            val layoutState = textDelegate.a
            val layout = layoutState.value as TextLayoutData?
            var shape: PathShape? = null
            val currentText = layout?.input?.text
            // The layout is used only when its input text matches the delegate's current text, so
            // a layout built for older text never shapes the clip.
            val latestLayout = if (text == currentText) layoutState.value as TextLayoutData? else null
            val linkRange = if (latestLayout != null) {
                androidx.compose.foundation.text.a_2.c(range, latestLayout)
            } else {
                null
            }
            val path = if (latestLayout != null && linkRange != null) {
                val end = linkRange.end
                val start = linkRange.start
                val rangePath = latestLayout.pathForRange(start, end)
                val startBox = latestLayout.boundingBox(start)
                val lastIndex = end - 1
                val endBox = latestLayout.boundingBox(lastIndex)
                // For a link on a single line, the left edge is the smaller of its first and last
                // character box lefts. For a link spanning lines, the edge is 0, because later
                // lines start at the left margin.
                val left = if (latestLayout.lineForOffset(start) == latestLayout.lineForOffset(lastIndex)) {
                    minOf(endBox.left, startBox.left)
                } else {
                    0.0f
                }
                val top = startBox.top
                // Packs left into the high 32 bits and top into the low 32 bits as raw float bits.
                // Example: a single-line link with box lefts 30 and 10 and top 5 gives (10, 5), so
                // the path moves by (-10, -5) and its origin sits at the link's top-left corner.
                val packed = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                // Negates both packed coordinates
                rangePath.translate(packed xor -9223372034707292160L)
                rangePath
            } else {
                null
            }
            if (path != null) {
                shape = PathShape(path)
            }
            // The layer gets a clip only when a path was built; with no current layout or no link
            // range, its shape and clip stay as they were.
            if (shape != null) {
                scope.setShape(shape)
                scope.setClip(true)
            }
            Unit
        }
        // Fixed placements carry a ready packed offset, while lazy placements carry a function
        // that is called during placement. A null list on either side is skipped.
        3 -> {
            val fixedPlacements = firstCapture as List<*>?
            val lazyPlacements = secondCapture as List<*>?
            val scope = argument as PlacementContext
            if (fixedPlacements != null) {
                val size = fixedPlacements.size
                for (i in 0 until size) {
                    val pair = fixedPlacements[i] as Pair<*, *>
                    PlacementContext.place(scope, pair.first as PlaceableItem, (pair.second as PackedIntOffset).packedValue)
                }
            }
            if (lazyPlacements != null) {
                val size = lazyPlacements.size
                for (i in 0 until size) {
                    val pair = lazyPlacements[i] as Pair<*, *>
                    val placeable = pair.first as PlaceableItem
                    val offset = pair.second as (() -> Any?)?
                    PlacementContext.place(
                        scope,
                        placeable,
                        if (offset != null) (offset.invoke() as PackedIntOffset).packedValue else 0L,
                    )
                }
            }
            Unit
        }
        4 -> {
            val holder = firstCapture as DetailOverviewViewHolder
            val description = secondCapture as String
            // Showing a PopupWindow needs the anchor's window, so nothing happens while the grade
            // view is detached.
            if ((holder.binding as DetailOverviewItemViewBinding).gradeInfoView.isAttachedToWindow) {
                val viewBinding = holder.binding
                val itemBinding = viewBinding as DetailOverviewItemViewBinding
                val gradeInfoView: View = itemBinding.gradeInfoView
                val popupView = LayoutInflater.from(itemBinding.root.context)
                    .inflate(R.layout.detail_grade_description_popup_view, null)
                popupView.findViewById<TextView>(com.samsung.android.mas.R.id.content).text = description
                val popupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true)
                popupWindow.elevation = ResourceUtils.getDimension(viewBinding, R.dimen.detail_game_grade_info_popup_elevation)
                // Measure spec mode 0 is MeasureSpec.UNSPECIFIED, so the popup and the anchor each
                // report their natural size before the offsets are computed.
                popupView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, 0),
                    View.MeasureSpec.makeMeasureSpec(0, 0),
                )
                val width = popupView.measuredWidth
                val height = popupView.measuredHeight
                gradeInfoView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, 0),
                    View.MeasureSpec.makeMeasureSpec(0, 0),
                )
                val anchorWidth = gradeInfoView.measuredWidth
                val anchorHeight = gradeInfoView.measuredHeight
                // showAsDropDown places the popup below the anchor, so the negative y offset lifts
                // it above the anchor. Example: a 200x100 popup on a 40x40 anchor gives x = -(200
                // - 20) / 2 = -90 and y = -(100 + 40) = -140.
                popupWindow.showAsDropDown(
                    gradeInfoView,
                    -(width - anchorWidth / 2) / 2,
                    -(height + anchorHeight),
                    Gravity.START,
                )
            }
            Unit
        }
        5 -> {
            val blurSpec = firstCapture as BackdropBlurSpec
            val reflectorHolder = blurSpec.reflector
            val renderNode = secondCapture as RenderNode
            val drawScope = argument as DrawingScope
            // The blur area is the drawn size widened by edgeExtension on every side and moved up
            // and left by the same amount, then cut to the container. Example: size 100x50,
            // extension 10 and position (20, 30) give the rect (10, 20)-(130, 90). Cut to a 120x80
            // container, that becomes (10, 20)-(120, 80), which is 110x60.
            val size = drawScope.size()
            val extension = blurSpec.edgeExtension
            val doubledExtension = 2 * extension
            val positionProvider = blurSpec.positionProvider
            val origin = OffsetValue.minus(
                (positionProvider.invoke() as OffsetValue).packedValue,
                (extension.toRawBits().toLong() shl 32) or (extension.toRawBits().toLong() and 0xffffffffL),
            )
            val width = Float.fromBits((size shr 32).toInt()).toInt() + doubledExtension
            val height = Float.fromBits((size and 0xffffffffL).toInt()).toInt() + doubledExtension
            val bounds = RectBuilder.of(
                origin,
                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
            ).intersect(RectBuilder.of(0L, SizeConversions.toSize(blurSpec.containerSize)))
            val top = bounds.top
            val bottom = bounds.bottom
            val boundsWidth = bounds.right - bounds.left
            var effect: Any? = null
            // An empty or inverted area leaves effect null, so nothing is drawn for this frame.
            if (!(boundsWidth <= 0.0f)) {
                val boundsHeight = bottom - top
                if (!(boundsHeight <= 0.0f)) {
                    // The render node is positioned relative to the drawing position. In the
                    // example, the rect (10, 20)-(120, 80) becomes (-10, -10)-(100, 50) before
                    // rounding.
                    renderNode.setPosition(
                        BrushSpec.toAndroidRect(
                            RectRounding.round(
                                bounds.translate(
                                    (positionProvider.invoke() as OffsetValue).packedValue xor -9223372034707292160L,
                                ),
                            ),
                        ),
                    )
                    val reflector = reflectorHolder.value as RenderEffectReflector
                    // Reset runs before configureEffect, and the effect is created only after
                    // configuration, sized to the rounded-down bounds. Failures in reset or
                    // creation are printed and swallowed; a failed creation leaves effect null and
                    // skips the draw.
                    runCatching {
                        reflector.resetMethod?.invoke(reflector.target)
                    }.exceptionOrNull()?.printStackTrace()
                    blurSpec.configureEffect.invoke(reflectorHolder.value as RenderEffectReflector)
                    val sizedReflector = reflectorHolder.value as RenderEffectReflector
                    val effectWidth = boundsWidth.toInt()
                    val effectHeight = boundsHeight.toInt()
                    val created = runCatching {
                        val result = sizedReflector.createEffectMethod?.invoke(sizedReflector.target, effectWidth, effectHeight)
                        result as? RenderEffect
                    }
                    val failure = created.exceptionOrNull()
                    if (failure == null) {
                        effect = created.getOrNull()
                    } else {
                        failure.printStackTrace()
                    }
                }
            }
            if (effect != null) {
                try {
                    // setBackdropRenderEffect is looked up by reflection. If the lookup returns
                    // null, the node is still drawn, just without that effect; an exception is
                    // logged and drawing continues.
                    val method = CommonUtils.findMethod(
                        "android.graphics.RenderNode",
                        "setBackdropRenderEffect",
                        RenderEffect::class.java,
                    )
                    if (method != null) {
                        CommonUtils.invokeMethod(renderNode, method, effect)
                    }
                } catch (e: Exception) {
                    Log.e("SepRenderNodeReflector", "Failed to invoke setBackdropRenderEffect", e)
                }
                val canvas = drawScope.drawContext().canvas()
                val nativeCanvas = NativeCanvasAccess.nativeCanvas(canvas)
                // The clip to the drawing size is undone by restoreToCount in the finally block,
                // so it does not leak into later drawing even if drawRenderNode throws.
                val saveCount = nativeCanvas.save()
                try {
                    NativeCanvasAccess.nativeCanvas(canvas).clipRect(
                        0.0f,
                        0.0f,
                        Float.fromBits((drawScope.size() shr 32).toInt()),
                        Float.fromBits((drawScope.size() and 0xffffffffL).toInt()),
                    )
                    NativeCanvasAccess.nativeCanvas(canvas).drawRenderNode(renderNode)
                } finally {
                    nativeCanvas.restoreToCount(saveCount)
                }
            }
            Unit
        }
        6 -> {
            // Unlike most kinds, this one returns the object it builds instead of Unit.
            NotificationPopupDismiss(firstCapture as NotificationPopupHost, secondCapture as NotificationPopupState)
        }
        7 -> {
            val context = firstCapture as Context
            val packageName = secondCapture as String
            val imageView = argument as ImageView
            // An installed package shows its app icon; a removed one falls back to the
            // deleted-game drawable.
            if (PackageUtils.isInstalled(context, packageName)) {
                AppIconLoader.load(imageView, packageName)
            } else {
                imageView.setImageResource(R.drawable.ic_deleted_game)
            }
            Unit
        }
        8 -> {
            val scale = firstCapture as ObservableValue<*>
            val alpha = secondCapture as ObservableValue<*>
            val scope = argument as LayerScope
            // Scale and alpha are read on every call, so each layer update picks up their current
            // values. One scale value drives both axes, keeping the scaling uniform.
            scope.setScaleX((scale.value as Number).toFloat())
            scope.setScaleY((scale.value as Number).toFloat())
            scope.setAlpha((alpha.value as Number).toFloat())
            Unit
        }
        9 -> {
            val sizeCache = firstCapture as ImageSizeCache
            val uri = secondCapture as Uri
            val imageView = argument as ImageView
            // A size already recorded for this uri is reused for the request. Otherwise a
            // SizeRecordingListener built from the same cache and uri is passed in instead, so
            // sizes are filled in per uri as images load.
            val size = sizeCache.sizes[uri] as Size?
            val request = com.bumptech.glide.b_2.e(imageView)
                .m(uri)
                .d(CachePolicies.IMAGE_POLICY) as com.bumptech.glide.i<Drawable>
            val finalRequest = if (size != null) {
                request.k(size.width, size.height) as com.bumptech.glide.i<Drawable>
            } else {
                request.A(SizeRecordingListener(sizeCache, uri))
            }
            finalRequest.F(imageView)
            Unit
        }
        10 -> {
            val tracker = firstCapture as ObservationTracker
            val scope = secondCapture as ObserverScope
            // Each call queues one pending observation that pairs the argument with the captured
            // scope.
            tracker.pendingObservations.add(ObservedValue(argument, scope))
            Unit
        }
        11 -> {
            val watchedValues = firstCapture as Set<Any?>
            val tracker = secondCapture as ObservationTracker
            // Only values in the watched set invalidate anything. Their entry is removed from
            // scopesByValue first, so each change hands over its scopes once.
            if (watchedValues.contains(argument)) {
                val scopesByValue = tracker.scopesByValue
                val invalidated = tracker.invalidatedScopes
                val observed = scopesByValue.remove(argument)
                if (observed != null) {
                    if (observed is ObjectSet<*>) {
                        val elements = observed.b
                        val metadata = observed.a
                        // Each metadata long covers eight slots, and group g maps to elements from
                        // index g * 8 onward. Groups that fail the mask test are skipped whole.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var group = 0
                            // Walks the set's metadata groups, eight slots per long
                            while (true) {
                                var slot = metadata[group]
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // Every group before the last scans 8 slots, and the last
                                    // scans 7. Example: metadata of size 3 gives lastIndex 1;
                                    // group 0 scans 8 slots and group 1 scans 7, then the loop
                                    // stops.
                                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (index in 0 until slotCount) {
                                        // A slot whose low byte is below 128 is counted, and its
                                        // element is added as an invalidated scope; the shift then
                                        // moves the next slot's byte into place.
                                        if ((slot and 0xffL) < 128L) {
                                            invalidated.add(elements[(group shl 3) + index] as ObserverScope)
                                        }
                                        slot = slot shr 8
                                    }
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (group == lastIndex) {
                                    break
                                }
                                group++
                            }
                        }
                    } else {
                        // A value watched by only one scope is stored as that scope itself rather
                        // than as a set.
                        invalidated.add(observed as ObserverScope)
                    }
                }
            }
            Unit
        }
        12 -> {
            val recorder = firstCapture as ChangeRecorder
            val recordedValues = secondCapture as ObjectSet<Any?>?
            recorder.record(argument)
            recordedValues?.add(argument)
            Unit
        }
        13 -> {
            val recomposer = firstCapture as androidx.compose.runtime.e_2
            val cause = secondCapture as Throwable?
            val failure = argument as Throwable?
            synchronized(recomposer.c) {
                if (cause != null && failure != null) {
                    // The failure is attached to cause as a suppressed exception unless it is a
                    // CancellationException. Example: cause IllegalStateException with failure
                    // CancellationException adds nothing. With either value null, nothing is
                    // attached.
                    val suppressed = if (failure is CancellationException) null else failure
                    if (suppressed != null) {
                        CommonUtils.addSuppressed(cause, suppressed)
                    }
                }
                // Inside the block synchronized on recomposer.c, cause is stored in recomposer.e
                // and Recomposer.State.ShutDown is passed to u.m, so both change under the same
                // lock.
                recomposer.e = cause
                recomposer.u.m(null, Recomposer.State.ShutDown)
            }
            Unit
        }
        14 -> {
            val cache = firstCapture as TypefaceLookupCache
            val key = secondCapture as TypefaceLookupKey
            val result = argument as TypefaceLookupResult
            synchronized(cache.lock as LockToken) {
                // Under the cache lock, a cacheable result goes to results.l together with the
                // key, while any other result sends only the key to results.m. Both return values
                // are dropped.
                if (result.isCacheable()) {
                    (cache.results as a3_2).l(key, result) as TypefaceLookupResult?
                } else {
                    (cache.results as a3_2).m(key) as TypefaceLookupResult?
                }
            }
            Unit
        }
        15 -> {
            val broadcaster = firstCapture as BooleanResultBroadcaster
            val request = secondCapture
            val value = argument as Boolean
            val result: Boolean
            val waiters: List<ResultWaiter>
            synchronized(broadcaster.lock) {
                // A closed broadcaster, or a result for a request that is no longer pending, is
                // ignored, so a late answer from a replaced request changes nothing. The return
                // leaves invoke itself.
                if (broadcaster.isClosed || broadcaster.pendingRequest !== request) {
                    return Unit
                }
                broadcaster.lastValue = value
                result = broadcaster.currentResult()
                broadcaster.pendingRequest = null
                // The waiters are copied and cleared under the lock, and their callbacks run after
                // it is released.
                waiters = broadcaster.waiters.toList()
                broadcaster.waiters.clear()
            }
            for (waiter in waiters) {
                // Each callback is taken and nulled under the lock, so it runs at most once, and
                // not at all if the broadcaster closed while earlier callbacks ran.
                val callback = synchronized(broadcaster.lock) {
                    val pending = if (broadcaster.isClosed) null else waiter.callback
                    waiter.callback = null
                    pending
                }
                callback?.invoke(result)
            }
            Unit
        }
        16 -> {
            val shadow = firstCapture as TextShadow
            val layoutHolder = secondCapture as MutableObservableValue<*>
            val contentDrawing = argument as ContentDrawing
            // A fully transparent shadow colour skips the extra text pass; the content is still
            // drawn.
            if (ColorOps.alpha(shadow.color) > 0.0f) {
                val layout = layoutHolder.value as TextLayoutData?
                if (layout != null) {
                    val paragraphs = layout.multiParagraph
                    val input = layout.input
                    val color = ColorOps.UNSPECIFIED
                    val spanStyle = input.style.spanStyle
                    val decoration = spanStyle.textDecoration
                    val drawStyle = spanStyle.drawStyle
                    val drawScope = contentDrawing.drawScope
                    val drawContext = drawScope.drawContext
                    val previousSize = drawContext.size()
                    drawContext.canvas().save()
                    try {
                        val transformer = drawContext.transform as DrawTransformer
                        transformer.translate(0.0f, 0.0f)
                        val layoutSize = layout.size
                        // Clips to the layout size when the text is wider or taller than the
                        // layout or exceeded its max lines, except when input.overflow is 3.
                        if (((layoutSize shr 32).toInt() < paragraphs.width ||
                                paragraphs.exceededMaxLines ||
                                (layoutSize and 0xffffffffL).toInt() < paragraphs.height) &&
                            input.overflow != 3
                        ) {
                            (transformer.drawContext as DrawContextState).canvas().clipRect(
                                0.0f,
                                0.0f,
                                (layoutSize shr 32).toInt().toFloat(),
                                (layoutSize and 0xffffffffL).toInt().toFloat(),
                                1,
                            )
                        }
                        val style = input.style
                        val brush = style.spanStyle.foreground.brush()
                        val alphaOverride = Float.NaN
                        // Since color is fixed to ColorOps.UNSPECIFIED, the brush path is taken
                        // only when that value equals 16L and the foreground has a brush. A NaN
                        // alpha override means the foreground's own alpha is used.
                        if (brush != null && color == 16L) {
                            paragraphs.paintWithBrush(
                                drawScope.drawContext.canvas(),
                                brush,
                                if (alphaOverride.isNaN()) style.spanStyle.foreground.alpha() else alphaOverride,
                                shadow,
                                decoration,
                                drawStyle,
                            )
                        } else {
                            paragraphs.paintWithColor(
                                drawScope.drawContext.canvas(),
                                ColorMath.withAlpha(if (color == 16L) style.color() else color, Float.NaN),
                                shadow,
                                decoration,
                                drawStyle,
                            )
                        }
                    } finally {
                        // c_2.z receives drawContext and the size saved before painting, whether
                        // painting finished or threw.
                        com.google.android.gms.internal.ads.c_2.z(drawContext, previousSize)
                    }
                }
            }
            // The content is drawn after the shadow pass, so it lands on top of the shadow.
            contentDrawing.drawContent()
            Unit
        }
        17 -> {
            val viewModel = firstCapture as ProfileViewerViewModel
            val chipState = secondCapture as ChipState
            val chip = argument as ChipItem
            // The chip is handed to the view model first, then the chip menu is collapsed.
            viewModel.onChipSelected(chip)
            chipState.setChipMenuExpanded(false)
            Unit
        }
        18 -> {
            val viewModel = firstCapture as ProfileViewerViewModel
            val navArgs = secondCapture as ProfileViewerNavArgs
            // Only a true argument opens the profile; false does nothing.
            if (argument as Boolean) {
                viewModel.openProfile(navArgs)
            }
            Unit
        }
        19 -> {
            val holder = firstCapture as WebViewHolder
            val webState = secondCapture as ProfileWebViewState
            val webView = argument as ProfileWebView
            // The holder and every listener are cleared before WebViewCleaner.release, so no
            // callback reaches a released web view.
            holder.current = null
            webView.setOnFlingFinished(null)
            webView.setOnAccessibilityFocused(null)
            webView.setOnScrollYChanged(null)
            webState.scrollHandler = null
            WebViewCleaner.release(webView)
            Unit
        }
        20 -> {
            val entry = firstCapture as BackStackEntry
            val webState = secondCapture as ProfileWebViewState
            (argument as Int) > 0 && entry.isActive() && !webState.isNestedScrollLocked()
        }
        21 -> {
            val owner = firstCapture as LifecycleHost
            val webState = secondCapture as ProfileWebViewState
            val observer = StateLifecycleObserver(webState, 5)
            owner.lifecycle.addObserver(observer)
            // The observer is registered at once, and the returned ObserverDisposal holds the same
            // owner and observer.
            ObserverDisposal(9, owner, observer)
        }
        22 -> {
            val onRelease = firstCapture as (Any?) -> Any?
            val chipState = secondCapture as ChipState
            val webView = argument as ProfileWebView
            onRelease.invoke(null)
            webView.setOnFlingFinished(null)
            webView.setOnAccessibilityFocused(null)
            webView.setOnAccessibilityTraversalEnd(null)
            webView.setOnScrollYChanged(null)
            // Bumping webViewGeneration and clearing the page flags resets the per-view state, and
            // both jobs are cancelled, before the web view is released.
            chipState.webViewGeneration += 1L
            chipState.pageLoaded = false
            chipState.pendingAction = null
            chipState.awaitingReload = false
            chipState.loadingJob?.cancel(null)
            chipState.timeoutJob?.cancel(null)
            val registration = chipState.audioReceiverRegistration
            if (registration.registered) {
                // The registered flag is cleared before unregistering, so a failed unregister is
                // only logged and is not retried on a later call.
                registration.registered = false
                runCatching {
                    (registration.context as Context).unregisterReceiver(
                        registration.receiver as com.google.android.gms.ads.internal.util.h0_2,
                    )
                }.exceptionOrNull()?.let {
                    StellaLogger.error("[Stella] AudioDownload unregister failed", it)
                }
            }
            WebViewCleaner.release(webView)
            Unit
        }
        23 -> {
            val owner = firstCapture as LifecycleHost
            val chipState = secondCapture as ChipState
            val observer = StateLifecycleObserver(chipState, 6)
            owner.lifecycle.addObserver(observer)
            // Registers the chip state's observer in the same way as kind 21, but with its own
            // observer and disposal kinds.
            ObserverDisposal(10, owner, observer)
        }
        24 -> {
            val entry = firstCapture as BackStackEntry
            val chipState = secondCapture as ChipState
            (argument as Int) > 0 && entry.isActive() && !chipState.isNestedScrollLocked()
        }
        else -> {
            // Default branch: inserts every non-null entity through one prepared statement, and
            // null entries are skipped. With SQLite's INSERT OR REPLACE, a row that conflicts on a
            // unique constraint is replaced rather than failing.
            val dao = firstCapture as UsageEventDaoImpl
            val entities = secondCapture as Array<UsageEventEntity?>
            val connection = argument as SqlConnection
            val insertAdapter = dao.insertAdapter
            val statement = connection.prepare("INSERT OR REPLACE INTO `UsageEvent` (`timestamp`,`event`,`_id`) VALUES (?,?,?)")
            try {
                for (entity in entities) {
                    if (entity != null) {
                        insertAdapter.bind(statement, entity)
                        statement.step()
                        // Resetting after each step lets the statement be bound and run again for
                        // the next entity.
                        statement.reset()
                    }
                }
            } catch (e: Throwable) {
                // On any failure, the statement is closed with that exception attached and the
                // exception is rethrown. On success, it is closed with null.
                try {
                    throw e
                } finally {
                    AutoCloseables.closeFinally(statement, e)
                }
            }
            AutoCloseables.closeFinally(statement, null)
            Unit
        }
    }
}
