/*
 * Runs one of many unrelated one-argument behaviours, chosen by an integer opcode. Each instance
 * pairs a receiver object (target) with an opcode fixed at construction. invoke casts the target
 * and the argument to the types that opcode expects. The branches cover terms and list screens,
 * bookmark merging, database row reads, saveable state, collection formatting, scroll consumption
 * and building a cached border drawing. The class keeps no state beyond its two constructor
 * values, so every effect lands on the target or the argument. Any opcode outside 0 to 28 falls
 * into the final lazy-list drag branch.
 */
package app.support

import actions.EmptyDrawAction
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import animation.AnimationRun
import animation.BorderDrawAction
import animation.ValueConverters
import app.bookmark.BookmarkInfo
import app.bookmark3.AddWebPageViewModel
import app.data.db.FavoriteDaoHolder
import app.data.db.NotificationDaoHolder
import app.game.model.BookmarkItem
import app.game.model.PackageForegroundState
import app.game.model.RemovedMainPromotion
import app.ui2.WindowInsetUtils
import app.util3.AppUtils
import checks.InternalChecks
import collectionutils.BaseCollection
import collectionutils.BaseMap
import collectionutils.ListOps
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewModel
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel
import com.samsung.android.game.gamehome.app.main.MainFragment
import com.samsung.android.game.gamehome.app.main.stella.model.StellaNetworkErrorCard
import com.samsung.android.game.gamehome.app.mygames.MyGamesFragment
import com.samsung.android.game.gamehome.app.setting.terms.TermsFragment
import com.samsung.android.game.gamehome.app.setting.terms.TermsListFragment
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.data.db.app.entity.MainPromotionType
import com.samsung.android.game.gamehome.secret.weblink.ProfileWebLinkViewerActivity
import com.samsung.sesl.compose.component.g_2
import common.CommonUtils
import conversion.SizeConversions
import drawscope.DrawingScope
import drawscope.FillStyle
import drawscope.ImageDrawScope
import drawscope.StrokeStyle
import flow.FlowFactory
import foundation.BorderCache
import foundation.BorderMath
import foundation.BorderNode
import foundation.DrawCachedImage
import foundation.DrawRectBorder
import foundation.DrawRoundRectBorder
import foundation.ScrollPosition
import geometry.PackedOffset
import geometry.RoundedBounds
import geometry.SizeMath
import graphics.CanvasUtils
import graphics.CanvasWrapper
import graphics.ColorMath
import graphics.GenericOutline
import graphics.GraphicsPath
import graphics.ImageBuffer
import graphics.ImageConfig
import graphics.PathFactory
import graphics.RectOutline
import graphics.RoundedOutline
import graphics.ShapeOutline
import graphics.TintFilter
import layoutmeasure.MeasureSnapshot
import lookup.IndexedLookup
import org.json.JSONObject
import region.RegionSelector
import rounding.RectRounding
import runtime.StatePolicy
import runtime.StateValue
import saving.SaverHolder
import saving.ValueSaver
import selection.SelectionState
import shapes.RoundRectUtils
import snapshot.SnapshotState
import androidx.sqlite.SQLiteConnection as DbConnection
import sqlitesupport.SqlDatabase
import strings.StringChecks
import androidx.compose.ui.graphics.drawscope.DrawTransform
import unit.DpMath
import util.GeometryFactory
import util.isNetworkConnected
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

/**
 * Both values stay fixed for the instance's life. target may be null only for a branch that never
 * casts it to a non-null type, such as opcode 28, which hands it back as is.
 */
class SwitchRunnable(
    val target: Any?,
    val opcode: Int
) : Function1<Any?, Any?> {

    /**
     * Branches that only have side effects return Unit, and the rest return a real value. Most
     * branches cast arg first, so an argument of the wrong type throws ClassCastException, and a
     * null throws wherever the cast is to a non-null type.
     */
    override fun invoke(arg: Any?): Any? {
        // Opcodes 0 to 28 each have their own branch. Any other value, negative ones included,
        // reaches the else branch at the end.
        return when (opcode) {
            28->{
                // arg must be a non-null Int for the cast to pass, yet the result is target
                // unchanged whatever the number.
                val intValue = (arg as Int)
                target
            }
            27->{
                val delta = arg as Float

                // Adds delta to the target's e and hands the sum to its a; for example, e of 10
                // and delta 2.5 pass 12.5.
                val thiz = target as g_2
                thiz.a(thiz.e + delta)
                Unit
            }
            26->{
                val paint = target as Drawable
                val scope = arg as DrawingScope
                val size = scope.size()
                // The rect starts at the origin and spans the scope's full size, converted by
                // RectRounding.toIntBounds and then to an android.graphics.Rect. The drawable is
                // therefore sized to the whole drawing area before it draws onto the scope's
                // platform canvas.
                val bounds = RectRounding.toIntBounds(GeometryFactory.rectOf(0L, size))
                paint.setBounds(ShapeOutline.toAndroidRect(bounds))
                paint.draw(CanvasUtils.nativeCanvas(scope.drawContext().canvas()))
                Unit
            }
            25->{
                val webLinkDataJson = arg as JSONObject?
                val thiz = target as ProfileWebLinkViewerActivity
                // A null JSON object is stored as null; nothing else is checked.
                thiz.webLinkJson = webLinkDataJson
                Unit
            }
            24->{
                val thiz = target as SaverHolder
                val registry = thiz.registry
                val value = arg
                // With no registry every value counts as saveable, so the result falls back to
                // true.
                registry?.canSave(value) ?: true
            }
            23->{
                @Suppress("UNCHECKED_CAST")
                val saver = target as ValueSaver<Any, Any>
                val mutableState = (arg as? SnapshotState<*>) ?: throw IllegalArgumentException("Failed requirement.")

                // Anything that is not a SnapshotState, null included, throws
                // IllegalArgumentException above. A null state value skips the saver and stays
                // null, while a non-null one is replaced by what the saver returns.
                val valueResolved =
                    mutableState.value?.let { v -> saver.save(v) }
                @Suppress("UNCHECKED_CAST")
                val policy = mutableState.policy() as StatePolicy<Any?>
                // The saved value is wrapped together with the original state's policy object.
                return (StateValue(valueResolved, policy))
            }
            22->{
                val thiz = target as BaseMap<*, *>
                val (key, value) = arg as Map.Entry<*, *>
                buildString {
                    // A key or value that is the map itself prints as the placeholder instead of
                    // recursing into the map's own string form, which would never end.
                    append(if (key === thiz) "(this Map)" else key)
                    append('=')
                    append(if (value === thiz) "(this Map)" else value)
                }
            }
            21->{
                // Same guard as opcode 22: an element that is the collection itself prints as the
                // placeholder instead of recursing.
                if (arg === (target as BaseCollection<*>)) "(this Collection)" else arg.toString()
            }
            20->{
                val games = arg as List<*>
                val thiz = target as TermsListFragment
                // The list goes through ListOps.toMutableCopy before submission, with null as the
                // header argument.
                thiz.adapter.submitListWithHeader(
                    ListOps.toMutableCopy(games),
                    null
                )

                // Runs after the submit call, linking the app bar to the recycler view from the
                // fragment's binding.
                WindowInsetUtils.bindScrollableAppBar(
                    thiz.binding.appBar,
                    thiz.binding.recyclerView
                )
                Unit
            }
            19->{
                val tnc = arg as String?

                val thiz = target as TermsFragment

                // Null or empty text leaves both the menu and the view untouched.
                if (tnc?.isNotEmpty()==true) {
                    // The download item is enabled only when the view model's terms type is
                    // TermsOfService and disabled for any other type. A missing menu item or
                    // binding just skips its step.
                    thiz.downloadMenuItem?.isEnabled =
                        thiz.getViewModel().termsType == TermsType.TermsOfService
                    thiz.binding?.tncDetailDescription?.loadUrl(tnc)
                }
                Unit
            }
            18-> {
                val selection = target as SelectionState
                val portionRect = arg as RectF
                // The callback runs before the new bounds are computed and applied.
                selection.onBoundsRequested.invoke()
                val newRect = Rect()
                // roundOut floors left and top and ceils right and bottom, so the int rect always
                // covers the float one; for example, 1.2, 3.7, 10.1, 20.0 become 1, 3, 11, 20.
                portionRect.roundOut(newRect)
                CommonUtils.applyBounds(newRect, selection)
                Unit
            }
            17-> {
                // Executes this query and returns a List.
                val connection = arg as DbConnection
                // Reads every row of the table in cursor order; an empty table yields an empty
                // list.
                return (connection.prepare("SELECT * FROM RemovedMainPromotion").run {
                    val result = ArrayList<RemovedMainPromotion>()
                    try {
                        // Column positions are looked up once by name before the loop rather than
                        // for each row.
                        val _cursorIndexOfKeyId = AppUtils.columnIndexOrThrow(this, "keyId")
                        val _cursorIndexOfType = AppUtils.columnIndexOrThrow(this, "type")
                        while (this.step()) {
                            val _item: RemovedMainPromotion
                            val _tmpKeyId: String
                            _tmpKeyId = this.getText(_cursorIndexOfKeyId)
                            val _tmpType: MainPromotionType
                            // Enum valueOf throws IllegalArgumentException when the stored text
                            // names no MainPromotionType constant.
                            _tmpType = MainPromotionType.valueOf(this.getText(_cursorIndexOfType))
                            _item = RemovedMainPromotion(_tmpKeyId, _tmpType)
                            result.add(_item)
                        }
                    } finally {
                        // Closing in finally releases the statement even when a read or the enum
                        // lookup throws partway through the rows.
                        this.close()
                    }
                    result
                })
            }
            16-> {
                // Executes this query and returns a List.
                val dao = target as NotificationDaoHolder
                val connection = arg as DbConnection
                // Same row loop as opcode 17, with one set column decoded from text and a long
                // read for the session start time.
                return (connection.prepare("SELECT * FROM PackageForegroundState").run {
                    val result = ArrayList<PackageForegroundState>()
                    try {
                        val _cursorIndexOfPackageName = AppUtils.columnIndexOrThrow(this, "packageName")
                        val _cursorIndexOfActiveActivities = AppUtils.columnIndexOrThrow(this, "activeActivities")
                        val _cursorIndexOfSessionStartTime = AppUtils.columnIndexOrThrow(this, "sessionStartTime")
                        while (this.step()) {
                            val _item: PackageForegroundState
                            val _tmpPackageName: String
                            _tmpPackageName = this.getText(_cursorIndexOfPackageName)
                            val _tmpActiveActivities: Set<String>
                            val `_tmp`: String
                            `_tmp` = this.getText(_cursorIndexOfActiveActivities)
                            val converter = dao.converter
                            // A blank column holds an empty set, anything else is JSON
                            if (StringChecks.isBlank(`_tmp`)) {
                                _tmpActiveActivities = LinkedHashSet()
                            } else {
                                // Gson decodes the text into a set using the converter's setType.
                                // Malformed JSON throws out of the loop, and the finally below
                                // still closes the statement.
                                val parsed: Set<String> = converter.gson.value.fromJson(`_tmp`, converter.setType)
                                _tmpActiveActivities = parsed
                            }
                            val _tmpSessionStartTime: Long
                            _tmpSessionStartTime = this.getLong(_cursorIndexOfSessionStartTime)
                            _item = PackageForegroundState(_tmpPackageName,_tmpActiveActivities,_tmpSessionStartTime)
                            result.add(_item)
                        }
                    } finally {
                        this.close()
                    }
                    result
                })
            }
            15->{
                @Suppress("UNCHECKED_CAST")
                val bookmarkItems = arg as List<BookmarkItem>
                val thiz = (target as BookmarkListViewModel)
                thiz.bookmarkInfosLiveData.run {
                    // A missing current value is treated as an empty list, so every incoming item
                    // then gets a fresh flow.
                    val currentList = currentValue() ?: emptyList()
                    // Each incoming item reuses the selection flow of the existing entry with the
                    // same remoteId, so selection survives a refresh. If remoteIds repeat, only
                    // the first match is used. Items with no match start with a new flow holding
                    // false.
                    publish(bookmarkItems.map { item ->
                        currentList.find { it.item.remoteId == item.remoteId }
                            ?.let { BookmarkInfo(item, it.selectedFlow) }
                            ?: BookmarkInfo(item, FlowFactory.mutableFlow(false))
                    })
                }
                Unit
            }
            14->{
                // arg must be non-null, since the assignment below asserts it before isEnabled
                // changes.
                val canGoBack = arg as Boolean?
                (target as BackPressedCallback).isEnabled = canGoBack!!
                Unit
            }
            13->{

                val thiz = target as androidx.compose.foundation.gestures.n
                val offset = arg as PackedOffset

                // The value returned by the target's c is wrapped back into a PackedOffset.
                PackedOffset(thiz.c(thiz.k, offset.value, thiz.j))
            }
            12->{
                // A null URL is published as an empty string, so observers receive a non-null
                // value.
                val url = arg as String?

                (target as AddWebPageViewModel).urlData.publish(url.orEmpty())
                Unit
            }
            11-> {
                val position = target as ScrollPosition
                val dx = arg as Float

                // The new position adds this drag and the fraction left over from earlier drags;
                // for example, offset 10, dx 2.3 and remainder 0.4 give 12.7.
                val offset = position.offset
                val newOffset = offset.current() + dx + position.remainder

                // keep the offset inside the scrollable range
                val coercedOffset = CommonUtils.clamp(newOffset, 0f, position.maxOffset.current().toFloat())
                // True when clamping left the value as it was, meaning the drag stayed inside the
                // range.
                val notCoerced = newOffset == coercedOffset
                val scrollPx = coercedOffset - offset.current()
                // Only whole pixels move the offset: continuing the example, 2.7 rounds to 3 and
                // the offset becomes 13.
                val scrollIntConsumedPx = Math.round(scrollPx)

                offset.update(offset.current() + scrollIntConsumedPx)

                // save the leftover fraction for the next drag
                position.remainder = scrollPx - scrollIntConsumedPx

                // Inside the range the whole dx is reported as consumed; at an edge only the
                // clamped movement is. For example, offset 98, max 100, dx 5 and no remainder give
                // 2.
                if (!notCoerced) scrollPx else dx
            }
            10->{
                val borderNode = target as BorderNode
                val cacheScope = arg as androidx.compose.ui.draw.b_2
                val width = borderNode.width

                // Nothing is drawn unless the product of cacheScope.a() and the width is
                // non-negative and the smaller side of the packed size from cacheScope.a.d() is
                // positive. A zero width passes this test.
                val drawResult = if (cacheScope.a() * width >= 0f && SizeMath.minDimension(cacheScope.a.d()) > 0f) {
                    // A width equal to zero gets a stroke of exactly 1; otherwise the scaled width
                    // is rounded up, so 1.3 times 2.5, which is 3.25, becomes 4.
                    val scaledSize = if (DpMath.isEqual(borderNode.width, 0f)) {
                        1f
                    } else {
                        ceil(cacheScope.a() * borderNode.width)
                    }
                    val minDimension = SizeMath.minDimension(cacheScope.a.d())
                    val two = 2f
                    // The stroke is capped at half the smaller side, rounded up. With a smaller
                    // side of 6 the cap is 3, so the 4 from above becomes 3 and halfStroke is 1.5.
                    val strokeWidth = min(scaledSize, ceil(minDimension / two))
                    val halfStroke = strokeWidth / two
                    // Top left corner and size of the stroke, each packed as two floats
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The packed size keeps width in the high 32 bits and height in the low 32
                    // bits, read back as floats. The inset size shrinks each by one stroke: 100 by
                    // 40 with stroke 3 gives 97 by 37, placed at 1.5, 1.5, so the stroke's centre
                    // line runs half a stroke inside the edge.
                    val insetWidth = Float.fromBits((cacheScope.a.d() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((cacheScope.a.d() and 0xffffffffL).toInt()) - strokeWidth
                    val insetSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidth * two
                    // The stroke covers the whole shape, so it is filled instead
                    val isDepthOutOfBounds = doubleStroke > SizeMath.minDimension(cacheScope.a.d())
                    // The outline is built for the packed size and layout direction, with
                    // cacheScope passed as the third argument.
                    val outline = borderNode.shape.createOutline(
                        cacheScope.a.d(),
                        cacheScope.a.getLayoutDirection(),
                        cacheScope
                    )
                    // Only generic, rounded and rect outlines are handled; any other kind throws
                    // NoWhenBranchMatchedException.
                    when (outline) {
                        is GenericOutline -> {
                            val filter = borderNode.brush
                            val originalPath = outline.path
                            if (isDepthOutOfBounds) {
                                // A shape the stroke would swallow is handed on whole, with the
                                // brush, as a BorderDrawAction, skipping the image buffer.
                                cacheScope.c(BorderDrawAction(9, outline, filter))
                            } else {
                                // With a brush, the image is built with config value 1 and a tint
                                // of the brush colour at full alpha is kept for the result.
                                // Without a brush, the config is 0 and there is no tint.
                                val imageConfig: Int
                                val tint: TintFilter?
                                if (filter != null) {
                                    tint = TintFilter(ColorMath.withAlpha(filter.color, 1f), 5)
                                    imageConfig = 1
                                } else {
                                    imageConfig = 0
                                    tint = null
                                }
                                val pathBounds = originalPath.bounds()
                                val top = pathBounds.top
                                val left = pathBounds.left

                                // The cache and its path are created once and reused across
                                // rebuilds. The path is reset before use so shapes from an earlier
                                // build do not stay in it.
                                if (borderNode.cache == null) {
                                    borderNode.cache = BorderCache()
                                }
                                val pathCache = borderNode.cache!!
                                var clipPath = pathCache.path
                                if (clipPath == null) {
                                    clipPath = PathFactory.create()
                                    pathCache.path = clipPath
                                }
                                clipPath.reset()
                                // The path becomes the rectangle of the outline's bounds combined
                                // with the outline itself, with 0 as the operation argument.
                                GraphicsPath.addRect(clipPath, pathBounds)
                                clipPath.combine(clipPath, originalPath, 0)

                                val imageRef = Ref.ObjectRef<ImageBuffer>()
                                // The image size is the bounds' width and height, each rounded up
                                // and packed like the other sizes; for example, left 2 and right
                                // 52.3 give a width of 51.
                                val imageSize = (ceil(pathBounds.right - left).toInt().toLong() shl 32) or
                                    (ceil(pathBounds.bottom - top).toInt().toLong() and 0xffffffffL)

                                // Create temporary image to render the contents before painting the result
                                val imageCache = borderNode.cache!!
                                var image = imageCache.image
                                var imageCanvas = imageCache.canvas
                                val currentConfig = if (image != null) ImageConfig(image.config()) else null
                                val configMatches: Boolean
                                // A current image whose config value is 0 counts as matching
                                // outright. Otherwise the requested config must equal the image's,
                                // and a missing image never matches.
                                if (currentConfig == null || currentConfig.value != 0) {
                                    val otherConfig = if (image != null) ImageConfig(image.config()) else null
                                    configMatches = otherConfig != null && imageConfig == otherConfig.value
                                } else {
                                    configMatches = true
                                }
                                // Recreate the buffers if they are too small or have another config
                                if (image == null || imageCanvas == null ||
                                    Float.fromBits((cacheScope.a.d() shr 32).toInt()) > image.bitmap.width ||
                                    Float.fromBits((cacheScope.a.d() and 0xffffffffL).toInt()) > image.bitmap.height ||
                                    !configMatches
                                ) {
                                    // A new buffer of imageSize is made when the image or canvas
                                    // is missing, the config does not match, or the packed size
                                    // from cacheScope.a.d() is wider or taller than the bitmap. A
                                    // bitmap at least that large is kept and reused.
                                    image = ShapeOutline.createImage(
                                        (imageSize shr 32).toInt(),
                                        (imageSize and 0xffffffffL).toInt(),
                                        imageConfig
                                    )
                                    imageCache.image = image
                                    imageCanvas = CanvasWrapper()
                                    // The wrapper draws into the new bitmap through a fresh
                                    // platform Canvas, and both are stored in the cache for the
                                    // next build.
                                    imageCanvas.canvas = Canvas(image.bitmap)
                                    imageCache.canvas = imageCanvas
                                }

                                // The draw scope is created once and then reused from the cache
                                // like the path and image.
                                var imageScope = imageCache.drawScope
                                if (imageScope == null) {
                                    imageScope = ImageDrawScope()
                                    imageCache.drawScope = imageScope
                                }
                                val drawContext = imageScope.context
                                val drawParams = imageScope.params
                                val targetSize = SizeConversions.toSize(imageSize)
                                val layoutDirection = cacheScope.a.getLayoutDirection()
                                val scope: DrawingScope = imageScope
                                // The scope lives in the shared cache, so its density, layout
                                // direction, canvas and size are saved here and put back after
                                // drawing. Without the restore they would still point at this
                                // image for the scope's next user.
                                val previousDensity = drawParams.density
                                val previousLayoutDirection = drawParams.layoutDirection
                                val previousCanvas = drawParams.canvas
                                val previousSize = drawParams.size
                                drawParams.density = cacheScope
                                drawParams.layoutDirection = layoutDirection
                                drawParams.canvas = imageCanvas
                                drawParams.size = targetSize
                                // Paired with the restore that follows the undone translation, so
                                // the canvas state saved here is what remains once drawing ends.
                                imageCanvas.save()

                                // The fill covers the whole target size from the origin and runs
                                // before the translation, so it lines up with the image itself
                                // rather than with the path bounds.
                                DrawingScope.fillRect(scope, ColorMath.baseColor, targetSize, 0f, null, 58)
                                // Translates the coordinate system to the negated offset of the path bounds
                                val translateX = -left
                                val translateY = -top
                                (drawContext.transform as DrawTransform).translate(translateX, translateY)

                                // Moving by minus left and minus top maps the bounds' top-left
                                // corner onto the image origin, so bounds starting at 10, 4 are
                                // drawn from 0, 0.
                                try {
                                    // The stroke is twice the border width and centred on the
                                    // outline, so exactly one border width falls on each side of
                                    // it.
                                    DrawingScope.drawPath(
                                        scope,
                                        outline.path,
                                        filter,
                                        0f,
                                        StrokeStyle(doubleStroke, 0f, 0, 0, 30),
                                        52
                                    )

                                    val one = 1f
                                    // Each axis is scaled by size plus one over size about the
                                    // centre, so a 50-wide image scales by 51 over 50, which is
                                    // 1.02.
                                    val scaleX = (Float.fromBits((scope.size() shr 32).toInt()) + one) /
                                        Float.fromBits((scope.size() shr 32).toInt())
                                    val scaleY = (Float.fromBits((scope.size() and 0xffffffffL).toInt()) + one) /
                                        Float.fromBits((scope.size() and 0xffffffffL).toInt())
                                    val pivot = scope.center()
                                    val savedSize = drawContext.size()
                                    // The canvas save, with the restore and size reset in finally,
                                    // undoes the scale even if drawing the path throws.
                                    drawContext.canvas().save()
                                    try {
                                        (drawContext.transform as DrawTransform).scale(scaleX, scaleY, pivot)
                                        DrawingScope.drawPath(scope, clipPath, filter, 0f, null, 28)
                                    } finally {
                                        drawContext.canvas().restore()
                                        drawContext.setSize(savedSize)
                                    }
                                } finally {
                                    (drawContext.transform as DrawTransform).translate(-translateX, -translateY)
                                }
                                // Restore the original canvas parameters
                                imageCanvas.restore()
                                drawParams.density = previousDensity
                                drawParams.layoutDirection = previousLayoutDirection
                                drawParams.canvas = previousCanvas
                                drawParams.size = previousSize
                                // prepareToDraw asks Android to build the bitmap's drawing caches
                                // ahead of its first draw, now that its pixels are final.
                                image.bitmap.prepareToDraw()
                                imageRef.element = image

                                // The finished image goes to the draw action in the holder, along
                                // with the bounds, image size and tint.
                                cacheScope.c(DrawCachedImage(pathBounds, imageRef, imageSize, tint))
                            }
                        }

                        is RoundedOutline -> {
                            val filter = borderNode.brush
                            val roundRect = outline.roundRect
                            // A rounded rect that RoundRectUtils.isSimple accepts is drawn
                            // directly, with the top-left radius standing for every corner. The
                            // out-of-bounds flag and the stroke geometry are passed along with it.
                            if (RoundRectUtils.isSimple(roundRect)) {
                                val cornerRadius = roundRect.topLeftRadius
                                val stroke = StrokeStyle(strokeWidth, 0f, 0, 0, 30)
                                cacheScope.c(
                                    DrawRoundRectBorder(
                                        isDepthOutOfBounds,
                                        filter,
                                        cornerRadius,
                                        halfStroke,
                                        strokeWidth,
                                        topLeft,
                                        insetSize,
                                        stroke
                                    )
                                )
                            } else {
                                // Any other rounded rect becomes a path in the cached path object,
                                // reset and refilled each time with the outer rounded rect.
                                if (borderNode.cache == null) {
                                    borderNode.cache = BorderCache()
                                }
                                val pathCache = borderNode.cache!!
                                var borderPath = pathCache.path
                                if (borderPath == null) {
                                    borderPath = PathFactory.create()
                                    pathCache.path = borderPath
                                }
                                borderPath.reset()
                                GraphicsPath.addRoundRect(borderPath, roundRect)
                                if (!isDepthOutOfBounds) {
                                    // Cut out the inner rounded rect to leave only the stroke
                                    val innerPath = PathFactory.create()
                                    // The inner rect starts one stroke in from the top-left and
                                    // ends one stroke short of the width and height, so 100 by 40
                                    // with stroke 3 gives 3, 3 to 97, 37. Each corner radius is
                                    // shrunk by BorderMath.shrinkRadius.
                                    val innerRight = roundRect.width() - strokeWidth
                                    val innerBottom = roundRect.height() - strokeWidth
                                    val topLeftRadius = BorderMath.shrinkRadius(roundRect.topLeftRadius, strokeWidth)
                                    val topRightRadius = BorderMath.shrinkRadius(roundRect.topRightRadius, strokeWidth)
                                    val bottomLeftRadius = BorderMath.shrinkRadius(roundRect.bottomLeftRadius, strokeWidth)
                                    val bottomRightRadius = BorderMath.shrinkRadius(roundRect.bottomRightRadius, strokeWidth)
                                    GraphicsPath.addRoundRect(
                                        innerPath,
                                        RoundedBounds(
                                            strokeWidth,
                                            strokeWidth,
                                            innerRight,
                                            innerBottom,
                                            topLeftRadius,
                                            topRightRadius,
                                            bottomRightRadius,
                                            bottomLeftRadius
                                        )
                                    )
                                    // The inner rounded rect is combined into the outer path with
                                    // operation 0. When out of bounds this step is skipped and the
                                    // whole outer path is kept.
                                    borderPath.combine(borderPath, innerPath, 0)
                                }
                                cacheScope.c(BorderDrawAction(8, borderPath, filter))
                            }
                        }

                        is RectOutline -> {
                            val filter = borderNode.brush
                            // Out of bounds, the rect is filled from the origin at the full packed
                            // size. Otherwise it is stroked at the inset position and size
                            // computed above.
                            val rectTopLeft = if (isDepthOutOfBounds) 0L else topLeft
                            val rectSize = if (isDepthOutOfBounds) cacheScope.a.d() else insetSize
                            val style = if (isDepthOutOfBounds) FillStyle.FILL else StrokeStyle(strokeWidth, 0f, 0, 0, 30)
                            cacheScope.c(DrawRectBorder(filter, rectTopLeft, rectSize, style))
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // Reached when the guard fails: an EmptyDrawAction takes the place of any
                    // border.
                    cacheScope.c(EmptyDrawAction(1))
                }
                // Whatever cacheScope.c returned in the chosen branch is the result.
                drawResult
            }
            // arg is cast to a nullable Int, so a null index is passed on as null.
            9 -> (target as IndexedLookup).itemAt(arg as Int?)

            8 -> {
                val hasChanged = arg as Boolean?

                val thiz = (target as MyGamesFragment)
                // Only an exact true enables the callback; false and null both disable it.
                thiz.onBackPressedCallback.isEnabled = hasChanged == true
                // invalidateOptionsMenu runs only while the fragment is attached to an activity.
                thiz.activity?.invalidateOptionsMenu()
                Unit
            }

            7 -> {
                val probe = arg
                // Class.isInstance returns false for a null probe.
                return (target as java.lang.Class<*>).isInstance(probe)
            }
            6->{
                val selector = target as RegionSelector
                val it = arg as RectF
                // An empty area suppresses the callback; otherwise the rect is passed on as given.
                if (!selector.area.isEmpty()) {
                    selector.onAreaChanged.invoke(it)
                }
                Unit
            }
            5->{
                // The target receives the run's current value and its velocity vector, converted
                // by the default converter.
                val thiz = target as Function2<Any?, Any?, Any?>
                val converter = ValueConverters.defaultConverter
                val animationRun = arg as AnimationRun
                return thiz.invoke(
                    animationRun.valueState.value,
                    converter.fromVector.invoke(animationRun.velocityVector)
                )
            }
            4 -> {
                val config = arg as androidx.room.a_2
                // Forwards the config to the target and returns its result unchanged.
                return (target as androidx.room.r_2).g(config)
            }
            3->{
                val db = arg as SqlDatabase
                (target as androidx.room.n).h = db
                Unit
            }
            2-> {
                val rawConnection = arg as DbConnection
                // Returns whatever the target's call() returns.
                return (target as com.google.android.gms.ads.internal.util.f0_2).call()
            }
            1->{
                val thiz=target as MainFragment
                val handleExceptionVisibility=arg as Boolean?

                thiz.toolbarViewModel.updateToolbarState()
                thiz.toolbarViewModel.updateToolbarMenu()
                Unit
            }
            0->{
                val thiz = target as MainContentsViewModel
                thiz.let {
                    val error=arg as Throwable
                    val context=it.application.baseContext
                    val context1=context
                    // The error type is Server while a network is connected and NoNetwork
                    // otherwise. It is set before refreshMainContents2 runs.
                    it.stellaErrorType = if (context1.isNetworkConnected()) StellaNetworkErrorCard.ErrorType.Server else StellaNetworkErrorCard.ErrorType.NoNetwork
                    it.refreshMainContents2()
                }
                Unit
            }

            else -> {
                val listState = target as androidx.compose.foundation.lazy.b_2
                // The drag is negated on entry and the consumed amount is negated on return, so
                // callers keep their own sign.
                var delta = -(arg as Float)
                var consumed = 0f
                // A negative delta goes ahead only when listState.d() is true, and a positive one
                // only when listState.b() is true. A zero delta always passes, and a blocked drag
                // returns zero.
                if ((!(delta < 0f) || listState.d()) && (!(delta > 0f) || listState.b())) {
                    // h must lie within 0.5 of zero on entry; otherwise illegalState is called
                    // with the message below.
                    if (!(abs(listState.h) <= 0.5f)) {
                        InternalChecks.illegalState("entered drag with non-zero pending scroll")
                    }
                    listState.d = true
                    // The delta is added to h, and only a total above 0.5 in size leads to a
                    // scroll step; for example, h of 0.2 plus delta -0.4 is -0.2 and is just
                    // carried.
                    listState.h += delta
                    if (abs(listState.h) > 0.5f) {
                        val pending = listState.h
                        // Math.round takes the pending value to a whole number; for example, -3.6
                        // becomes -4.
                        val intDelta = Math.round(pending)
                        // Try to apply the scroll to the last measure result without a new measure pass
                        var applied: MeasureSnapshot? = null
                        val shifted = listState.f.value.a(intDelta, !listState.b)
                        // The shifted snapshot is used only when c is null or can itself be
                        // shifted by the same amount, in which case c is replaced by its shifted
                        // form.
                        if (shifted != null) {
                            val current = listState.c
                            if (current != null) {
                                val shiftedCurrent = current.a(intDelta, true)
                                if (shiftedCurrent != null) {
                                    listState.c = shiftedCurrent
                                    applied = shifted
                                }
                            } else {
                                applied = shifted
                            }
                        }
                        // With a snapshot, g receives it and w is set to Unit; otherwise l?.k()
                        // runs and i receives h() instead. Both paths pass i the change in h since
                        // pending was read.
                        if (applied != null) {
                            listState.g(applied, listState.b, true)
                            listState.w.value = Unit
                            listState.i(pending - listState.h, applied)
                        } else {
                            listState.l?.k()
                            listState.i(pending - listState.h, listState.h())
                        }
                    }
                    // Any h still above 0.5 in size is taken out of delta and cleared, so only the
                    // rest counts as consumed. For example, delta -10 with h left at -4 gives
                    // consumed -6, returned as 6.
                    if (!(abs(listState.h) <= 0.5f)) {
                        delta -= listState.h
                        listState.h = 0f
                    }
                    consumed = delta
                }
                -consumed
            }
        }
    }

}
