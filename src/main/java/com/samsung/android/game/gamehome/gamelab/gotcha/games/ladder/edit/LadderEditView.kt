/*
 * Provides a drawing pad that keeps its content in an offscreen bitmap whose size comes from
 * dimension resources, and scales that bitmap into the view's area inside a border. Finger
 * strokes, an image passed to setBitmap, and fitted, centered text passed to setText are all
 * painted into that bitmap; the image and text calls erase it first. Touch coordinates are
 * converted from view space to bitmap space using ratios computed in onSizeChanged. The bitmap and
 * its canvas are also first created there, so drawing calls leave the bitmap untouched before the
 * first layout. Each invalidate() call hands the current bitmap to updateListener.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.resColor
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.resDim

import kotlin.math.min

class LadderEditView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Receives the bitmap on every redraw request of the view, so it also sees strokes that are
     * still in progress.
     */
    interface UpdateListener {
        fun onUpdated(bitmap: Bitmap?)
    }

    private val borderWidth = resDim(R.dimen.gotcha_game_ladder_result_edit_view_stroke)
    private val fingerStrokeWidth = resDim(R.dimen.gotcha_game_ladder_result_edit_view_brush_size)
    private val bgColor = resColor(R.color.gotcha_game_ladder_result_edit_view_bg_color)

    private val borderPaint = Paint().apply {
        isAntiAlias = true
        color = resColor(R.color.gotcha_selected)
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }

    private val fullRect = RectF()
    private val borderRect = RectF()

    /**
     * View-space area inside the border where the bitmap is drawn and from which touch points are
     * mapped.
     */
    private val bitmapDstRect = Rect()
    /**
     * Fixed size of the offscreen bitmap, and also the source rectangle when it is drawn, so the
     * whole bitmap is stretched into bitmapDstRect.
     */
    private val bitmapSrcRect =
        Rect(
            0,
            0,
            resDim(R.dimen.gotcha_game_ladder_result_edit_view_canvas_width).toInt(),
            resDim(R.dimen.gotcha_game_ladder_result_edit_view_canvas_height).toInt()
        )

    /**
     * Bitmap pixels per view pixel on each axis, set in invalidateDrawData.
     */
    private val eventValueRatio = PointF()

    private val drawPaint: Paint = Paint().apply {
        color = resColor(R.color.gotcha_game_ladder_result_edit_view_brush_color)
        isAntiAlias = true
        strokeWidth = fingerStrokeWidth
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        isFilterBitmap = true
        isDither = true
    }

    private var canvasPaint: Paint =
        Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
    private var drawCanvas: Canvas? = null
    private var canvasBitmap: Bitmap? = null
    internal var updateListener: UpdateListener? = null

    private val textPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        color = drawPaint.color
    }

    private var text: String = ""
    /**
     * Text wrapping box: the view size less padding, moved to the origin so testSize can compare
     * measured text boxes against it.
     */
    private val mAvailableSpaceForText = RectF()
    private val mTempTextRect = RectF()

    /**
     * One stroke path per pointer id, in bitmap coordinates. Entries are created on demand and
     * removed when that pointer lifts.
     */
    private val eventToDrawArray: SparseArray<Path> = SparseArray()

    /**
     * The border is drawn last, on top of the stretched bitmap.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(bgColor)
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap!!, bitmapSrcRect, bitmapDstRect, canvasPaint)
        }
        canvas.drawRect(borderRect, borderPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidateDrawData()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The action pointer's path is fetched or created up front. ACTION_MOVE ignores it and
        // looks up each pointer's path inside its loop.
        val pointerId = event.getPointerId(event.actionIndex)
        if (eventToDrawArray.indexOfKey(pointerId) < 0) {
            eventToDrawArray.put(pointerId, Path())
        }
        val eventDraw = eventToDrawArray.get(pointerId)
        when (event.actionMasked) {
            // Starts the path at the touch point mapped to bitmap space. With a 10 px border and
            // ratio 2, for example, a touch at x = 110 maps to (110 - 10) * 2 = 200.
            MotionEvent.ACTION_DOWN -> {
                eventDraw.moveTo(
                    (event.getX(event.actionIndex) - bitmapDstRect.left) * eventValueRatio.x,
                    (event.getY(event.actionIndex) - bitmapDstRect.top) * eventValueRatio.y
                )
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                eventDraw.moveTo(
                    (event.getX(event.actionIndex) - bitmapDstRect.left) * eventValueRatio.x,
                    (event.getY(event.actionIndex) - bitmapDstRect.top) * eventValueRatio.y
                )
            }
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until event.pointerCount) {
                    val pointerId2 = event.getPointerId(i)
                    val eventDraw2 = eventToDrawArray.get(pointerId2)
                    // Gives a path with no start point an origin, so that lineTo has somewhere to
                    // begin.
                    if (eventDraw2.isEmpty) {
                        eventDraw2.moveTo(
                            (event.getX(i) - bitmapDstRect.left) * eventValueRatio.x,
                            (event.getY(i) - bitmapDstRect.top) * eventValueRatio.y
                        )
                    }
                    eventDraw2.lineTo(
                        (event.getX(i) - bitmapDstRect.left) * eventValueRatio.x,
                        (event.getY(i) - bitmapDstRect.top) * eventValueRatio.y
                    )
                    // The whole accumulated path is painted onto the bitmap on every move, not
                    // only the newest segment.
                    drawCanvas?.drawPath(eventDraw2, drawPaint)
                }
                // Returns early because this branch already does the invalidate that the other
                // branches share below.
                invalidate()
                return true
            }
            // Ends the stroke at the lift point and commits it to the bitmap. The pointer's path
            // is then dropped, so a reused pointer id starts a fresh stroke.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                eventDraw.lineTo(
                    (event.getX(event.actionIndex) - bitmapDstRect.left) * eventValueRatio.x,
                    (event.getY(event.actionIndex) - bitmapDstRect.top) * eventValueRatio.y
                )
                drawCanvas?.drawPath(eventDraw, drawPaint)
                eventDraw.reset()
                eventToDrawArray.remove(pointerId)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                eventDraw.lineTo(
                    (event.getX(event.actionIndex) - bitmapDstRect.left) * eventValueRatio.x,
                    (event.getY(event.actionIndex) - bitmapDstRect.top) * eventValueRatio.y
                )
                drawCanvas?.drawPath(eventDraw, drawPaint)
                eventDraw.reset()
                eventToDrawArray.remove(pointerId)
            }
            else -> return false
        }
        invalidate()
        return true
    }

    private fun invalidateDrawData() {
        fullRect.set(0f, 0f, width.toFloat(), height.toFloat())
        borderRect.set(fullRect)
        // The rect is inset by half the stroke width because strokes are centered on the
        // rectangle's edge, so the whole border stays inside the view.
        borderRect.inset(borderWidth / 2f, borderWidth / 2f)

        bitmapDstRect.set(0, 0, width, height)
        // The bitmap area starts inside the full border width.
        bitmapDstRect.inset(borderWidth.toInt(), borderWidth.toInt())

        // If the bitmap is 600 px wide and the inset area 300 px, for example, x becomes 2: one
        // view pixel covers two bitmap pixels.
        eventValueRatio.x = bitmapSrcRect.width().toFloat() / bitmapDstRect.width()
        eventValueRatio.y = bitmapSrcRect.height().toFloat() / bitmapDstRect.height()

        // The bitmap is created only once. Later size changes only change how it is shown and how
        // touches map to it, so its content is kept.
        if (canvasBitmap == null) {
            canvasBitmap =
                Bitmap.createBitmap(
                    bitmapSrcRect.width(),
                    bitmapSrcRect.height(),
                    Bitmap.Config.ARGB_8888
                )
            drawCanvas = Canvas(canvasBitmap!!)
        }

        mAvailableSpaceForText.set(fullRect)
        val ex = resDim(R.dimen.gotcha_game_ladder_result_edit_text_padding)
        mAvailableSpaceForText.inset(ex, ex)
        // Only the box's size matters from here on, because measured text boxes are also placed at
        // the origin.
        mAvailableSpaceForText.offsetTo(0f, 0f)
    }

    internal fun getBitmap(): Bitmap? {
        return canvasBitmap
    }

    private fun clear() {
        // MULTIPLY with a fully transparent color multiplies every pixel's alpha and color by
        // zero, which erases the bitmap to transparent.
        drawCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Replaces the content with bmp, scaled to fit inside the bitmap and centered. Nothing happens
     * when bmp is null or the canvas does not exist yet.
     */
    internal fun setBitmap(bmp: Bitmap?) {
        bmp?.let {
            if (drawCanvas == null) return

            clear()
            val rect = Rect(0, 0, it.width, it.height)
            // The smaller ratio keeps the whole image visible. A 1200x600 image into a 600x400
            // bitmap gives min(0.667, 0.5) = 0.5, so it is drawn at 600x300 with dx = 0 and dy =
            // 50.
            val ratio = min(
                bitmapSrcRect.height() / it.height.toFloat(),
                bitmapSrcRect.width() / it.width.toFloat()
            )
            val newWidth = ratio * it.width
            val newHeight = ratio * it.height
            val dx = (bitmapSrcRect.width() - newWidth) / 2.0F
            val dy = (bitmapSrcRect.height() - newHeight) / 2.0F
            val dst = Rect(dx.toInt(), dy.toInt(), (dx + newWidth).toInt(), (dy + newHeight).toInt())

            drawCanvas?.drawBitmap(it, rect, dst, canvasPaint)
            invalidate()
        }
    }

    /**
     * Because every redraw request also reports the bitmap, stroke moves, loaded images and new
     * text all reach updateListener.
     */
    public override fun invalidate() {
        super.invalidate()

        updateListener?.onUpdated(canvasBitmap)
    }

    internal fun setText(text: String) {
        this.text = text

        // Picks the largest text size within the min/max dimension range whose layout fits
        // mAvailableSpaceForText.
        val btSize =
            binarySearch(
                resDim(R.dimen.gotcha_game_ladder_result_edit_text_min_size).toInt(),
                resDim(R.dimen.gotcha_game_ladder_result_edit_text_max_size).toInt(),
                mAvailableSpaceForText
            )

        // testSize leaves textPaint at the last size it tried, so the chosen size has to be set
        // again here.
        textPaint.textSize = btSize.toFloat()

        // Text replaces whatever was drawn or loaded before.
        clear()

        val staticLayout = createStaticLayout()

        // Centering uses the bitmap's dimensions, while the wrap width comes from
        // mAvailableSpaceForText.
        val x = (bitmapSrcRect.width() - staticLayout.width) / 2.0f
        val y = (bitmapSrcRect.height() - staticLayout.height) / 2.0f

        // save() yields null only when drawCanvas is null, so text is drawn only once the bitmap
        // exists. restore then undoes the translation.
        val lastSavedState = drawCanvas?.save()
        if (lastSavedState != null) {
            drawCanvas?.translate(x, y)
            staticLayout.draw(drawCanvas!!)
            drawCanvas?.restore()
        }
        invalidate()
    }

    private fun createStaticLayout(): StaticLayout {
        return StaticLayout.Builder
            .obtain(text, 0, text.length, textPaint, mAvailableSpaceForText.width().toInt())
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0f, 1f)
            .build()
    }

    /**
     * Lays the text out at suggestedSize and measures its box: the layout's height and the widest
     * line.
     */
    private fun testSize(suggestedSize: Float, availableSpace: RectF): Int {
        textPaint.textSize = suggestedSize
        val textLayout = createStaticLayout()
        mTempTextRect.bottom = textLayout.height.toFloat()
        var maxWidth = -1f
        for (i in 0 until textLayout.lineCount) {
            if (maxWidth < textLayout.getLineWidth(i)) {
                maxWidth = textLayout.getLineWidth(i)
            }
        }
        mTempTextRect.right = maxWidth
        mTempTextRect.offsetTo(0f, 0f)
        // Returns 1 (too big) when the box is not inside availableSpace and is either at least as
        // tall as it or not wider than it. Otherwise it returns -1.
        return if (
            !availableSpace.contains(mTempTextRect) &&
            (!(mTempTextRect.bottom < availableSpace.bottom) ||
            !(mTempTextRect.right > availableSpace.right))
        ) {
            1
        } else {
            -1
        }
    }

    // Searches text sizes in [start, end) with testSize and returns the last best size
    private fun binarySearch(start: Int, end: Int, availableSpace: RectF): Int {
        var lo = start
        var hi = end - 1
        var mid = lo
        while (lo <= hi) {
            // Infix ushr binds more loosely than +, so this computes (lo + hi) >>> 1, which stays
            // correct even if the sum overflows into the sign bit.
            mid = lo + hi ushr 1
            when (val midValCmp = testSize(mid.toFloat(), availableSpace)) {
                in Int.MIN_VALUE..-1 -> {
                    // For sizes 10..13: mid 11 fits, so lo becomes 12 and mid becomes 10. Then mid
                    // 12 fails, so hi and mid become 11. The loop ends and returns 11, the largest
                    // fitting size.
                    val next = mid + 1
                    mid = lo
                    lo = next
                }
                0 -> return mid
                in 1..Int.MAX_VALUE -> hi = --mid
            }
        }
        return mid
    }
}
