/*
 * Provides a bordered drawing surface whose inner area is backed by an off-screen bitmap that
 * holds finger strokes, a fitted image or auto-sized centred text. onSizeChanged rebuilds the
 * rects and the bitmap, so setText, setBitmap and touch drawing need a laid-out view first. Touch
 * input is shifted by the border width into bitmap coordinates and drawn straight onto that
 * bitmap, and onDraw only blits it inside the border. Every invalidate also hands the bitmap to
 * updateListener, so listeners see each stroke and each setText or setBitmap result.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper

/**
 * [LadderEditView] - EditText like view for making the packaged ladder winner image.
 * Image made to this view could be captured via [LadderEditView::getBitmap]
 *
 * @see LadderEditViewModel
 */
class LadderEditView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Receives the backing bitmap itself, not a copy, each time the view invalidates.
     */
    interface UpdateListener {
        fun onUpdated(bitmap: Bitmap)
    }

    // Constant values
    private val borderWidth =
        GotchaHelper.resDim(this, R.dimen.gotcha_game_ladder_result_edit_view_stroke)
    private val fingerStrokeWidth =
        GotchaHelper.resDim(this, R.dimen.gotcha_game_ladder_result_edit_view_brush_size)
    private val bgColor = GotchaHelper.resColor(this, R.color.gotcha_game_ladder_result_edit_view_bg_color)

    // Paints
    private val borderPaint =
        Paint().apply {
            isAntiAlias = true
            color = GotchaHelper.resColor(this@LadderEditView, R.color.gotcha_selected)
            style = Paint.Style.STROKE
            // The stroke is centred on borderRect's edge, which is why borderRect is inset by half
            // this width.
            strokeWidth = borderWidth
        }

    /**
     * Brush for finger strokes; round joins and caps keep the segments of the accumulated path
     * smooth.
     */
    private val drawPaint =
        Paint().apply {
            color = GotchaHelper.resColor(this@LadderEditView, R.color.gotcha_game_ladder_result_edit_view_brush_color)
            isAntiAlias = true
            strokeWidth = fingerStrokeWidth
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isFilterBitmap = true
            isDither = true
        }

    /**
     * Used only to blit canvasBitmap onto the view's canvas in onDraw.
     */
    private var canvasPaint =
        Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }

    /**
     * Text is drawn in the brush colour, and testSize rewrites its textSize on every trial of the
     * fit search.
     */
    private val textPaint: TextPaint =
        TextPaint().apply {
            isAntiAlias = true
            color = drawPaint.color
        }

    // Blit surfaces
    private val fullRect = RectF()
    private val borderRect = RectF()
    /**
     * Area inside the border; its size fixes canvasBitmap's size and is the frame for centring
     * images and text.
     */
    private val fingerRect = RectF()

    // For implement finger painting
    private val drawPath = Path()
    /**
     * Recreated on every size change, so earlier drawing is dropped then; getBitmap returns this
     * same object.
     */
    private lateinit var canvasBitmap: Bitmap
    private lateinit var drawCanvas: Canvas

    // for set text
    private var text = ""
    /**
     * Padded text box moved to the origin, so testSize can compare a measured size against it with
     * contains().
     */
    private val mAvailableSpaceForText = RectF()
    /**
     * Scratch rect reused by testSize; only right and bottom are written, holding the widest line
     * and the layout height.
     */
    private val mTempTextRect = RectF()

    internal var updateListener: UpdateListener? = null

    override fun onDraw(canvas: Canvas) {
        // Fills the background, then places the bitmap at an offset of borderWidth so it sits
        // inside the border drawn last.
        canvas.drawColor(bgColor)

        // Draw content bitmap & border
        canvas.drawBitmap(canvasBitmap, borderWidth, borderWidth, canvasPaint)
        canvas.drawRect(borderRect, borderPaint)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rects and the bitmap depend on the new width and height, so they are rebuilt before
        // anything draws.
        invalidateDrawData()
    }

    /* Handle finger painting */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Shift into bitmap coordinates, since the bitmap is drawn offset by the border width.
        val x = event.x - borderWidth
        val y = event.y - borderWidth
        when (event.action) {
            // DOWN reaches the common return true at the end, which keeps the following MOVE and
            // UP events coming to this view.
            MotionEvent.ACTION_DOWN -> {
                drawPath.moveTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Starts a subpath if a MOVE arrives with no DOWN recorded, so lineTo has a start
                // point.
                if (drawPath.isEmpty) {
                    drawPath.moveTo(x, y)
                }
                drawPath.lineTo(x, y)
                // The whole path so far is redrawn onto the bitmap on each move; it is reset only
                // when the stroke ends.
                drawCanvas.drawPath(drawPath, drawPaint)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Finish the stroke at the release point
                drawPath.lineTo(x, y)
                drawCanvas.drawPath(drawPath, drawPaint)
                drawPath.reset()
            }
            // Cancel ends the stroke the same way as UP, keeping what was drawn.
            MotionEvent.ACTION_CANCEL -> {
                drawPath.lineTo(x, y)
                drawCanvas.drawPath(drawPath, drawPaint)
                drawPath.reset()
            }
            else -> return false
        }

        // Also notifies updateListener through the overridden invalidate.
        invalidate()
        return true
    }

    /**
     * Example: a 400x200 view with a 4px border gives a borderRect inset by 2px and a fingerRect
     * inset by 4px, so canvasBitmap is 392x192.
     */
    private fun invalidateDrawData() {
        // Refresh surfaces
        fullRect.set(0F, 0F, width.toFloat(), height.toFloat())
        borderRect.apply {
            set(fullRect)
            inset(borderWidth / 2, borderWidth / 2)
        }
        fingerRect.apply {
            set(fullRect)
            inset(borderWidth, borderWidth) // inside of the border
        }

        // Generate new bitmap canvas
        canvasBitmap =
            Bitmap.createBitmap(
                fingerRect.width().toInt(),
                fingerRect.height().toInt(),
                Bitmap.Config.ARGB_8888,
            )
        drawCanvas = Canvas(canvasBitmap)

        // Set available space for text
        mAvailableSpaceForText.apply {
            set(fullRect)
            // With a padding of 20 on a 400x200 view, the text box becomes (0,0)-(360,160).
            val padding = GotchaHelper.resDim(this@LadderEditView, R.dimen.gotcha_game_ladder_result_edit_text_padding)
            inset(padding, padding)
            offsetTo(0F, 0F)
        }
    }

    /**
     * Hands out the live backing bitmap, so later drawing changes what the caller holds.
     */
    internal fun getBitmap(): Bitmap = canvasBitmap

    private fun clear() {
        // MULTIPLY with a fully transparent source gives zero alpha and colour, so every pixel
        // becomes transparent.
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)
    }

    internal fun setBitmap(bmp: Bitmap?) {
        if (bmp == null) {
            return
        }

        // Existing content is erased, so the image replaces any strokes or text.
        clear()

        // Fits the image inside the bordered area while keeping its aspect ratio. For a 400x200
        // area and an 800x800 image, the multiplier is 0.25, the result is 200x200, and left is 100.
        val multiplier = Math.min(fingerRect.height() / bmp.height.toFloat(), fingerRect.width() / bmp.width.toFloat())

        val src = Rect(0, 0, bmp.width, bmp.height)

        val scaledWidth = bmp.width * multiplier
        val scaledHeight = bmp.height * multiplier

        val left = (fingerRect.width() - scaledWidth) / 2f
        val top = (fingerRect.height() - scaledHeight) / 2f
        val dst = RectF(left, top, left + scaledWidth, top + scaledHeight)

        drawCanvas.drawBitmap(bmp, src, dst, null)
        // The passed bitmap is recycled once its pixels are copied in, so the caller must not use
        // it afterwards.
        bmp.recycle()
        invalidate()
    }

    override fun invalidate() {
        super.invalidate()
        // Fires on every invalidate, including each MOVE while drawing, so listener work runs per
        // stroke segment.
        updateListener?.onUpdated(canvasBitmap)
    }

    /**
     * Draws the text centered, with its size fitted to the available space.
     */
    internal fun setText(text: String) {
        this.text = text

        // The search leaves textPaint at its last trial size, so the chosen size is assigned again
        // here.
        textPaint.textSize =
            binarySearch(
                GotchaHelper.resDim(this, R.dimen.gotcha_game_ladder_result_edit_text_min_size).toInt(),
                GotchaHelper.resDim(this, R.dimen.gotcha_game_ladder_result_edit_text_max_size).toInt(),
                mAvailableSpaceForText,
            ).toFloat()

        clear()
        val layout = createStaticLayout()
        // Centred on the bordered area that the bitmap covers.
        val x = (fingerRect.width() - layout.width) / 2F
        val y = (fingerRect.height() - layout.height) / 2F

        drawCanvas.save()
        drawCanvas.translate(x, y)
        layout.draw(drawCanvas)
        drawCanvas.restore()

        invalidate()
    }

    private fun createStaticLayout(): StaticLayout {
        // Wraps text to the text box width; spacing multiplier 1 and extra 0 keep the font's own
        // line height.
        return StaticLayout.Builder.obtain(text, 0, text.length, textPaint, mAvailableSpaceForText.width().toInt())
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0F, 1F)
            .build()
    }

    /**
     * Test given size of text; return negative value if the text fits (i.e. available),
     * otherwise positive value.
     */
    private fun testSize(
        suggestedSize: Float,
        availableSpace: RectF,
    ): Int {
        // Mutates the shared textPaint, so the last trial size stays in place until setText
        // assigns the result.
        textPaint.textSize = suggestedSize
        val layout = createStaticLayout()

        mTempTextRect.bottom = layout.height.toFloat()
        var maxWidth = -1.0f
        for (i in 0 until layout.lineCount) {
            if (maxWidth < layout.getLineWidth(i)) {
                maxWidth = layout.getLineWidth(i)
            }
        }
        mTempTextRect.right = maxWidth
        mTempTextRect.offsetTo(0f, 0f)
        // Fits when both the layout height and the widest line lie within the box measured from
        // the origin.
        if (availableSpace.contains(mTempTextRect)) {
            return -1
        }
        // too big
        return if (mTempTextRect.bottom < availableSpace.bottom &&
            mTempTextRect.right > availableSpace.right
        ) {
            -1
        } else {
            1
        }
    }

    private fun binarySearch(
        start: Int,
        end: Int,
        availableSpace: RectF,
    ): Int {
        // Sizes from start through end - 1 are tried; end itself never is.
        var lo = start
        var hi = end - 1
        var lastBest = start
        while (lo <= hi) {
            // Infix ushr binds looser than +, so this is (lo + hi) shifted right by one. With
            // start 10 and end 20, the first trial is 14.
            val mid = lo + hi ushr 1
            val midValCmp = testSize(mid.toFloat(), availableSpace)
            // On a fit the search moves up past mid; on a miss it moves below mid and lastBest
            // follows hi.
            if (midValCmp < 0) {
                lastBest = lo
                lo = mid + 1
            } else if (midValCmp > 0) {
                hi = mid - 1
                lastBest = hi
            } else {
                return mid
            }
        }
        // If the loop never runs, this is start.
        return lastBest
    }
}
