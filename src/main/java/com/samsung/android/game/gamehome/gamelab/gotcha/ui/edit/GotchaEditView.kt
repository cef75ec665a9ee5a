/*
 * A drawing surface that stacks a looping animated image, an offscreen bitmap of fixed size and a
 * rounded border, all clipped to a rounded rectangle. The bitmap and its canvas are first created
 * in updateGeometry on a size change, so until the view is laid out setBitmap returns early and
 * strokes and text draw nothing. Touch strokes, an imported bitmap and auto-sized text are painted
 * into that bitmap in its own pixel units; onDraw then scales it into the border-inset view area.
 * setBitmap, setText and startAnimation with clearCurrent first wipe the bitmap and drop the
 * animation. Every no-argument invalidate also hands the bitmap to the listener.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import com.samsung.android.game.gamehome.gamelab.ColorRes
import com.samsung.android.game.gamehome.gamelab.GamelabDimens
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper

class GotchaEditView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val borderWidth = DimensionHelper.getDimension(this, GamelabDimens.editBorderWidth)
    private val penWidth = DimensionHelper.getDimension(this, GamelabDimens.editPenWidth)
    private val cornerRadius = DimensionHelper.getDimension(this, GamelabDimens.editCornerRadius)
    private val backgroundPaint = Paint().apply {
        this.color = DimensionHelper.getColor(this@GotchaEditView, ColorRes.editBackground)
    }
    private val clipPath = Path()
    private val borderPaint = Paint().apply {
        this.isAntiAlias = true
        this.color = DimensionHelper.getColor(this@GotchaEditView, ColorRes.editBorder)
        this.style = Paint.Style.STROKE
        this.strokeWidth = borderWidth
    }
    private val viewRect = RectF()
    private val borderRect = RectF()
    private val bitmapDstRect = Rect()
    /**
     * Fixed pixel size of the drawing bitmap; it is both the allocation size and the source rect
     * when scaling into the view, so drawn content keeps its resolution whatever the view size.
     */
    private val bitmapSrcRect = Rect(
        0,
        0,
        DimensionHelper.getDimension(this, GamelabDimens.editCanvasWidth).toInt(),
        DimensionHelper.getDimension(this, GamelabDimens.editCanvasHeight).toInt()
    )
    // Maps view coordinates to coordinates on the drawing bitmap
    private val touchScale = PointF()
    private val strokePaint = Paint().apply {
        this.color = DimensionHelper.getColor(this@GotchaEditView, ColorRes.editPen)
        this.isAntiAlias = true
        this.strokeWidth = penWidth
        this.style = Paint.Style.STROKE
        this.strokeJoin = Paint.Join.ROUND
        this.strokeCap = Paint.Cap.ROUND
        this.isFilterBitmap = true
        this.isDither = true
    }
    private val bitmapPaint = Paint().apply {
        this.isAntiAlias = true
        this.isFilterBitmap = true
        this.isDither = true
    }
    private val textPaint = TextPaint().apply {
        this.isAntiAlias = true
        // Text is drawn in the pen color.
        this.color = strokePaint.color
    }
    private var text = ""
    private val textArea = RectF()
    private val textBounds = RectF()

    private var animation: AnimatedImageDrawable? = null
    private var animationMatrix: Matrix? = null
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    /**
     * One Path per pointer id, in bitmap coordinates; an entry is removed when its pointer lifts.
     */
    private val activePaths = SparseArray<Path>()
    internal var updateListener: UpdateListener? = null

    /**
     * Stops and forgets any animation and makes every bitmap pixel transparent, since CLEAR mode
     * replaces rather than blends.
     */
    private fun clearCanvas() {
        animation?.stop()
        animation = null
        animationMatrix = null
        bitmapCanvas?.drawColor(0, PorterDuff.Mode.CLEAR)
    }

    private fun createLayout(): StaticLayout {
        // Wraps at the text area width, so only the layout height and the line widths change with
        // the text size.
        return StaticLayout.Builder.obtain(text, 0, text.length, textPaint, textArea.width().toInt())
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0f, 1f)
            .build()
    }

    /**
     * Walks every ancestor, but only scroll containers get the request, so a stroke is not taken
     * over as a scroll.
     */
    private fun requestDisallowIntercept(disallow: Boolean) {
        var par = parent
        while (par is ViewGroup) {
            if (par is HorizontalScrollView || par is ScrollView) {
                par.requestDisallowInterceptTouchEvent(disallow)
            }
            par = par.parent
        }
    }

    private fun updateGeometry() {
        viewRect.set(0f, 0f, width.toFloat(), height.toFloat())
        borderRect.set(viewRect)
        // Half the stroke width, so the border's stroke lands fully inside the view.
        borderRect.inset(borderWidth / 2, borderWidth / 2)
        bitmapDstRect.set(0, 0, width, height)
        // Full border width, so the scaled bitmap sits inside the border.
        bitmapDstRect.inset(borderWidth.toInt(), borderWidth.toInt())
        // With a 1000-pixel-wide bitmap and a 520-pixel view with a 10-pixel border, dst is 500
        // wide and the scale is 2; a touch at x 260 maps to (260 - 10) * 2 = 500.
        touchScale.x = bitmapSrcRect.width().toFloat() / bitmapDstRect.width()
        touchScale.y = bitmapSrcRect.height().toFloat() / bitmapDstRect.height()

        // Created once only, so a later size change keeps what was drawn.
        if (bitmap == null) {
            val tempBitmap = Bitmap.createBitmap(bitmapSrcRect.width(), bitmapSrcRect.height(), Bitmap.Config.ARGB_8888)
            bitmapCanvas = Canvas(tempBitmap)
            bitmap = tempBitmap
        }

        textArea.set(bitmapSrcRect)
        val margin = DimensionHelper.getDimension(this, GamelabDimens.editTextMargin)
        textArea.inset(margin, margin)
        // Keeps only the size; fitsTextSize compares it against bounds that also start at the
        // origin.
        textArea.offsetTo(0f, 0f)

        clipPath.reset()
        clipPath.addRoundRect(borderRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    // Negative while the text may grow, positive when it has to shrink
    private fun fitsTextSize(textSize: Float, targetArea: RectF): Int {
        // Overwrites the shared textPaint size, so setText sets the chosen size again after the
        // search.
        textPaint.textSize = textSize
        val layout = createLayout()
        // Bounds are the widest line by the layout height, anchored at the origin.
        textBounds.bottom = layout.height.toFloat()
        var maxLineWidth = -1f
        for (i in 0 until layout.lineCount) {
            if (maxLineWidth < layout.getLineWidth(i)) {
                maxLineWidth = layout.getLineWidth(i)
            }
        }
        textBounds.right = maxLineWidth
        textBounds.offsetTo(0f, 0f)
        return when {
            targetArea.contains(textBounds) -> {
                -1
            }
            // A line wider than the target still counts as able to grow while the height has room.
            textBounds.bottom < targetArea.bottom && textBounds.right > targetArea.right -> {
                -1
            }
            else -> 1
        }
    }

    /**
     * A null drawable is ignored; without clearCurrent the existing bitmap stays drawn over the
     * new animation.
     */
    fun startAnimation(drawable: AnimatedImageDrawable?, clearCurrent: Boolean) {
        drawable ?: return
        if (clearCurrent) {
            clearCanvas()
        }

        // Lets the drawable request redraws for its frames; verifyDrawable accepts it as long as
        // it is the current animation.
        drawable.callback = this
        drawable.setVisible(true, true)
        drawable.repeatCount = AnimatedImageDrawable.REPEAT_INFINITE
        drawable.start()

        val matrix = Matrix()
        val animationWidth = drawable.intrinsicWidth.toFloat()
        val animationHeight = drawable.intrinsicHeight.toFloat()
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // Fit the animation inside the view and center it
        val s = minOf(viewWidth / animationWidth, viewHeight / animationHeight)
        // For a 600x400 view and a 300x300 animation, s = min(2, 1.33) = 1.33, giving 400x400 at
        // dx 100, dy 0. The full view size is used here, not the inset area.
        val dx = (width - animationWidth * s) * 0.5f
        val dy = (height - animationHeight * s) * 0.5f

        matrix.setScale(s, s)
        matrix.postTranslate(dx, dy)
        this.animationMatrix = matrix
        this.animation = drawable
        invalidate()
    }

    override fun invalidate() {
        super.invalidate()
        // Called for each handled touch event and each content change, so the listener sees every
        // update.
        updateListener?.onBitmapChanged(bitmap)
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping first keeps the animation and bitmap inside the rounded corners.
        canvas.clipPath(clipPath)
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, backgroundPaint)

        // The animation matrix is undone before the bitmap is drawn in view coordinates.
        canvas.save()
        animationMatrix?.let(canvas::concat)
        animation?.draw(canvas)
        canvas.restore()

        bitmap?.let {
            // Scales the whole fixed-size bitmap into the inset destination, drawing strokes and
            // text over the animation.
            canvas.drawBitmap(it, bitmapSrcRect, bitmapDstRect, bitmapPaint)
        }

        // The border is drawn last so nothing covers it.
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who == animation || super.verifyDrawable(who)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the rects, touch scale and clip path for the new size.
        updateGeometry()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val index = event.actionIndex
        val id = event.getPointerId(index)

        // The pointer named by actionIndex gets a Path on first sight.
        if (activePaths.indexOfKey(id) < 0) {
            activePaths.put(id, Path())
        }
        val path = activePaths.get(id)

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val count = event.pointerCount
                // A move event batches every pointer, so each active path is extended, not just
                // the one at actionIndex.
                for (idx in 0 until count) {
                    val pointerId = event.getPointerId(idx)
                    activePaths[pointerId]?.let {
                        if (it.isEmpty) {
                            // A path still empty starts at the first move point.
                            it.moveTo((event.getX(idx) - bitmapDstRect.left) * touchScale.x, (event.getY(idx) - bitmapDstRect.top) * touchScale.y)
                        }
                        it.lineTo((event.getX(idx) - bitmapDstRect.left) * touchScale.x, (event.getY(idx) - bitmapDstRect.top) * touchScale.y)
                        // The whole accumulated path is drawn again onto the bitmap at each move.
                        bitmapCanvas?.drawPath(it, strokePaint)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The last pointer lifts: its stroke is finished, drawn and dropped.
                path.lineTo((event.getX(index) - bitmapDstRect.left) * touchScale.x, (event.getY(index) - bitmapDstRect.top) * touchScale.y)
                bitmapCanvas?.drawPath(path, strokePaint)
                path.reset()
                activePaths.remove(id)
                updateListener?.onStrokeFinished()
                // Scroll parents may intercept again once no finger is down.
                requestDisallowIntercept(false)
            }

            MotionEvent.ACTION_DOWN -> {
                requestDisallowIntercept(true)
                path.moveTo((event.getX(index) - bitmapDstRect.left) * touchScale.x, (event.getY(index) - bitmapDstRect.top) * touchScale.y)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                path.lineTo((event.getX(index) - bitmapDstRect.left) * touchScale.x, (event.getY(index) - bitmapDstRect.top) * touchScale.y)
                bitmapCanvas?.drawPath(path, strokePaint)
                path.reset()
                activePaths.remove(id)
                updateListener?.onStrokeFinished()
                // Other fingers are still down, so scroll interception stays blocked.
                requestDisallowIntercept(true)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                requestDisallowIntercept(true)
                path.moveTo((event.getX(index) - bitmapDstRect.left) * touchScale.x, (event.getY(index) - bitmapDstRect.top) * touchScale.y)
            }

            else -> {
                // Other actions are not consumed and cause no redraw.
                requestDisallowIntercept(false)
                return false
            }
        }

        invalidate()
        return true
    }

    internal fun setBitmap(other: Bitmap?) {
        other ?: return
        // Before the first layout there is no canvas, so the image is dropped.
        bitmapCanvas ?: return

        clearCanvas()

        val srcRect = Rect(0, 0, other.width, other.height)

        val heightRatio = bitmapSrcRect.height().toFloat() / other.height
        val widthRatio = bitmapSrcRect.width().toFloat() / other.width
        // Fit-inside scale: for an 800x600 bitmap and a 400x400 image, ratios are 1.5 and 2, so
        // scale 1.5 gives 600x600 at left 100, top 0.
        val scale = heightRatio.coerceAtMost(widthRatio)
        val scaledWidth = other.width * scale
        val scaledHeight = other.height * scale

        val left = (bitmapSrcRect.width() - scaledWidth) / 2
        val top = (bitmapSrcRect.height() - scaledHeight) / 2
        val right = left + scaledWidth
        val bottom = top + scaledHeight

        // Edges are truncated to whole pixels.
        val dstRect = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        bitmapCanvas?.drawBitmap(other, srcRect, dstRect, bitmapPaint)
        invalidate()
    }

    internal fun setText(newText: String) {
        text = newText
        val minTextSize = DimensionHelper.getDimension(this, GamelabDimens.editTextMinSize).toInt()
        val maxTextSize = DimensionHelper.getDimension(this, GamelabDimens.editTextMaxSize).toInt()
        // The size is searched against the margin-inset text area.
        val textSize = findTextSize(minTextSize, maxTextSize, textArea)
        textPaint.textSize = textSize.toFloat()
        // Cleared after sizing so the text replaces any earlier content and animation.
        clearCanvas()
        val layout = createLayout()
        // Centered in bitmap pixels, the same units in which textArea is measured.
        val dx = (bitmapSrcRect.width() - layout.width) / 2f
        val dy = (bitmapSrcRect.height() - layout.height) / 2f

        bitmapCanvas?.let { canvas ->
            canvas.save()
            canvas.translate(dx, dy)
            layout.draw(canvas)
            canvas.restore()
        }

        invalidate()
    }

    // Binary search for the largest text size that fits the target area
    private fun findTextSize(minTextSize: Int, maxTextSize: Int, targetArea: RectF): Int {
        var lo = minTextSize
        // The search range is min to max - 1, so maxTextSize itself is never tried.
        var hi = maxTextSize - 1
        var sizeToFit = minTextSize

        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val w = fitsTextSize(mid.toFloat(), targetArea)
            if (w < 0) {
                // With min 10 and max 20: 14 fits (lo 15), 17 does not (hi 16), 15 and 16 fit, so
                // 16 is returned.
                sizeToFit = lo
                lo = mid + 1
            } else if (w > 0) {
                hi = mid - 1
                sizeToFit = hi
            } else {
                sizeToFit = mid
                break
            }
        }
        return sizeToFit
    }

    internal fun getBitmap(): Bitmap? {
        // Returns the live bitmap that strokes keep drawing into.
        return bitmap
    }

    internal fun hasNoAnimation() = animation == null

    /**
     * onStrokeFinished fires once per lifted pointer; onBitmapChanged fires on every invalidate.
     */
    interface UpdateListener {
        fun onStrokeFinished()
        fun onBitmapChanged(bitmap: Bitmap?)
    }
}
