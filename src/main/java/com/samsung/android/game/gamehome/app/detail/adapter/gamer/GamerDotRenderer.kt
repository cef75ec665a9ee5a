/*
 * Draws a line chart's points as pre-rendered dot bitmaps, joins consecutive points with segments
 * trimmed back from each dot, and writes each value as text above its point. drawCircles keeps one
 * DotBitmapCache per data set and stamps its slot-0 bitmap at every visible point. drawLinear and
 * drawValues work on the same transformed x, y pixel positions, clipped to the viewport.
 * drawValues also hands the first five point positions to pointsListener. The shared mRenderPaint
 * serves both line stroking and, when no drawable loads, bitmap building, so its style and shader
 * are set before each use.
 */
package com.samsung.android.game.gamehome.app.detail.adapter.gamer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import kotlin.math.sqrt

/**
 * dotColor fills the backing disc behind every dot bitmap; the chart's own animator and viewport
 * handler supply the animation phases and clipping.
 */
class GamerDotRenderer(
    chart: LineChart,
    private val showDots: Boolean,
    private val dotColor: Int
) : LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    companion object {
        private val SHADOW_COLOR = Color.parseColor("#66000000")
    }

    /**
     * Margin added around the circle radius to form the backing disc. Example: at a density where
     * 3 dp is 9 px, a circleRadius of 4 px gives a 13 px disc.
     */
    private val dotRadius: Float = Utils.convertDpToPixel(3f)
    /**
     * Keyed by the data set instance, so a replacement data set starts with an empty cache.
     */
    private val bitmapCaches = HashMap<ILineDataSet, DotBitmapCache>()
    /**
     * Scratch x, y pair reused for every point conversion in drawCircles, so no array is allocated
     * per point.
     */
    private val pixelBuffer = FloatArray(2)
    /**
     * Receives the shared five-slot array at most once per data set per drawValues pass, and only
     * if at least five points lie left of the right edge. The array is overwritten on the next
     * pass.
     */
    var pointsListener: ((Array<PointF?>) -> Unit)? = null
    private val pointBuffer = arrayOfNulls<PointF>(5)
    private val isDarkMode = EdgeToEdgeHelper.isDarkMode(chart.context)
    /**
     * A failed lookup is swallowed, and null then selects the gradient path in createBitmaps.
     */
    private val dotDrawable =
        try {
            ContextCompat.getDrawable(chart.context, R.drawable.detail_galaxy_gamer_dots)
        } catch (ignored: Exception) {
            null
        }
    /**
     * Gap left between each line end and its dot centre; segments no longer than twice this are
     * skipped.
     */
    private val lineInset: Float = Utils.convertDpToPixel(10f)

    override fun drawValues(canvas: Canvas) {
        if (!isDrawingValuesAllowed(mChart)) return
        val lineData = mChart.lineData
        lineData.dataSets.forEachIndexed { dataSetIndex, iLineDataSet ->
            val dataSet = iLineDataSet
            if (!shouldDrawValues(dataSet)) return@forEachIndexed

            applyValueTextStyle(dataSet)
            // Set after applyValueTextStyle, so this typeface replaces whatever the data set
            // supplies.
            getPaintValues().typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)

            val trans = mChart.getTransformer(dataSet.axisDependency)
            // Example: circleRadius 4 gives delta 7, so with circles the text sits 7 px plus 4 dp
            // above the point; without circles it sits 3 px plus 4 dp above.
            val delta = (dataSet.circleRadius * 1.75f).toInt()
            val dotsPerimeter = if (dataSet.isDrawCirclesEnabled) delta else delta / 2
            val phaseY = mAnimator.phaseY
            val phaseX = mAnimator.phaseX
            // Values are drawn yOffset above their point so the text clears the dot. Without
            // circles, only half of delta is used.
            var yOffset = dotsPerimeter + Utils.convertDpToPixel(4f).toInt()
            mXBounds.set(mChart, dataSet)
            // Flat array of alternating x, y pixel coordinates for the entries from mXBounds.min
            // onward.
            val positions = trans.generateTransformedValuesLine(dataSet, phaseX, phaseY, mXBounds.min, mXBounds.max)
            var i2 = 0
            var n = 0
            while (i2 < positions.size) {
                val valueX = positions[i2]

                // The first x past the right edge ends the loop, so no later points are examined.
                if (!mViewPortHandler.isInBoundsRight(valueX)) break

                val valueY = positions[i2 + 1]

                // Collect point positions and report them once the buffer is full
                if (n < pointBuffer.size) pointBuffer[n] = PointF(valueX, valueY)
                if (++n == pointBuffer.size) {
                    pointsListener?.invoke(pointBuffer)
                }

                // Points left of the viewport or outside it vertically still fill the buffer but
                // get no text.
                if (mViewPortHandler.isInBoundsLeft(valueX) && mViewPortHandler.isInBoundsY(valueY)) {
                    // Positions interleave x and y, so i2 / 2 is the point index counted from the
                    // bounds' min. Example: i2 = 6 and min = 10 give entry 13.
                    val entry = dataSet.getEntryForIndex(i2 / 2 + mXBounds.min)
                    if (dataSet.isDrawValuesEnabled) {
                        // Every value uses the data set's first value text colour.
                        drawValue(
                            canvas,
                            dataSet.valueFormatter, entry.y,
                            entry,
                            dataSetIndex, valueX, valueY - yOffset, dataSet.getValueTextColor(0)
                        )
                    }
                }
                i2 += 2
            }
        }
    }

    override fun drawCircles(canvas: Canvas) {
        // FILL is set on the shared paint; drawLinear switches it back to STROKE before it draws
        // lines.
        mRenderPaint.style = Paint.Style.FILL

        val phaseY = mAnimator.phaseY

        pixelBuffer[0] = 0f
        pixelBuffer[1] = 0f

        val dataSets = mChart.lineData.dataSets

        for (i1 in dataSets.indices) {
            val dataSet = dataSets[i1]
            if (!dataSet.isVisible) continue
            // Data sets with circles disabled or with no entries get no dots and no cache entry.
            if (!dataSet.isDrawCirclesEnabled || dataSet.entryCount == 0) continue

            mCirclePaintInner.color = dataSet.circleHoleColor

            val trans = mChart.getTransformer(dataSet.axisDependency)
            mXBounds.set(mChart, dataSet)

            // There is one cache per data set. Bitmaps are rebuilt only when the circle colour count changes, so a
            // change of color at the same count keeps the old bitmaps.
            val dotBitmapCache = bitmapCaches.getOrPut(dataSet) { DotBitmapCache() }
            if (dotBitmapCache.prepareBitmaps(dataSet)) {
                dotBitmapCache.createBitmaps(dataSet)
            }

            // The loop is inclusive from min to min + range. Example: min 2 and range 5 visit
            // indices 2 to 7. A null entry stops it early.
            val count = mXBounds.range + mXBounds.min

            for (idx in mXBounds.min..count) {
                val entry = dataSet.getEntryForIndex(idx) ?: break
                pixelBuffer[0] = entry.x
                // Only y is scaled by the animation phase, so dots move in from the zero value
                // while x stays fixed.
                pixelBuffer[1] = entry.y * phaseY
                trans.pointValuesToPixel(pixelBuffer)

                // Entries are walked in x order, so the first one past the right edge ends the
                // loop; entries left of the viewport or outside its height are only skipped.
                if (!mViewPortHandler.isInBoundsRight(pixelBuffer[0])) break
                if (!mViewPortHandler.isInBoundsLeft(pixelBuffer[0]) || !mViewPortHandler.isInBoundsY(pixelBuffer[1])) continue

                // Every dot uses slot 0; with a single circle colour, that slot is the enlarged
                // bitmap built by createBitmaps.
                val tempBitmap = dotBitmapCache.getBitmap(false)

                if (tempBitmap != null) {
                    // Offsetting by half the width and height centres the bitmap on the point.
                    canvas.drawBitmap(
                        tempBitmap,
                        pixelBuffer[0] - tempBitmap.width / 2f,
                        pixelBuffer[1] - tempBitmap.height / 2f,
                        null
                    )
                }

            }
        }
    }

    override fun drawLinear(canvas: Canvas, dataSet: ILineDataSet) {
        if (!dataSet.isVisible) return

        val pts = dataSet.entryCount
        // A line needs at least two entries.
        if (pts < 2) return

        val paint = mRenderPaint
        paint.color = dataSet.color
        paint.strokeWidth = dataSet.lineWidth
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true

        val trans = mChart.getTransformer(dataSet.axisDependency)
        mXBounds.set(mChart, dataSet)

        val phaseY = mAnimator.phaseY
        val phaseX = mAnimator.phaseX
        val positions = trans.generateTransformedValuesLine(dataSet, phaseX, phaseY, mXBounds.min, mXBounds.max)

        // Four numbers are two points; each step pairs point idx / 2 with the next point.
        if (positions != null && positions.size >= 4) {
            for (idx in 0 until positions.size - 2 step 2) {
                val x0 = positions[idx]
                val y0 = positions[idx + 1]
                val x1 = positions[idx + 2]
                val y1 = positions[idx + 3]

                val dx = x1 - x0
                val dy = y1 - y0
                val lineLength = sqrt(dx * dx + dy * dy)
                // Segments too short to keep a gap at both ends are dropped, since their trimmed
                // ends would cross over.
                if (lineLength <= 2 * lineInset) continue

                // Shorten the segment at both ends so it stops short of the dots
                val ux = dx / lineLength
                val uy = dy / lineLength

                // Example: from (0,0) to (30,40), the length is 50 and the unit vector is (0.6,
                // 0.8), so a 10 px inset gives (6,8) to (24,32).
                val ax = x0 + ux * lineInset
                val ay = y0 + uy * lineInset
                val bx = x1 - ux * lineInset
                val by = y1 - uy * lineInset

                // The trimmed start must not lie past the right edge and the trimmed end must not
                // lie before the left edge, so a segment partly on screen is still drawn.
                if (mViewPortHandler.isInBoundsRight(ax) && mViewPortHandler.isInBoundsLeft(bx)) {
                    canvas.drawLine(ax, ay, bx, by, paint)
                }
            }
        }
    }

    /**
     * Holds one data set's dot bitmaps, one slot per circle colour. prepareBitmaps must run first,
     * because createBitmaps fills the array that it allocates.
     */
    inner class DotBitmapCache {
        var bitmaps: Array<Bitmap?>? = null

        fun prepareBitmaps(chartSet: ILineDataSet): Boolean {
            val count = chartSet.circleColorCount
            // A null array never matches, so the first call always allocates and returns true,
            // even for zero colours.
            val changeRequired =
                count != bitmaps?.size
            if (changeRequired) {
                bitmaps = arrayOfNulls(count)
            }
            return changeRequired
        }

        fun getBitmap(highlighted: Boolean): Bitmap? {
            // Returns null until prepareBitmaps has allocated the array.
            return bitmaps?.get(if (highlighted) 1 else 0)
        }

        fun createBitmaps(dataSet: ILineDataSet) {
            val number = dataSet.circleColorCount
            val size = dataSet.circleRadius

            for (i in 0 until number) {
                // The last slot is drawn at double the circle radius.
                val pressed = i == number - 1
                val r = if (pressed) size * 2 else size
                val outerBitmapRadius = dotRadius + r

                // The 2.1 factor leaves room beyond the disc diameter, and the minimum of 1 px
                // avoids a zero-size bitmap. Example: an outer radius of 13 px gives a 27 px
                // bitmap centred at 13.5.
                val bitmapSize = (2.1f * outerBitmapRadius).toInt()
                    .coerceAtLeast(1)
                val center = bitmapSize / 2.0f

                val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    color = dotColor
                }
                // The disc in dotColor always sits underneath; the drawable or the gradient circle
                // is painted over it.
                canvas.drawCircle(center, center, outerBitmapRadius, bgPaint)
                if (dotDrawable != null) {
                    // The one drawable is stretched over the whole bitmap, so every slot then
                    // ignores the data set's circle colours.
                    dotDrawable.setBounds(0, 0, bitmapSize, bitmapSize)
                    dotDrawable.draw(canvas)
                } else {
                    val baseColor = dataSet.getCircleColor(i)
                    val alpha = Color.alpha(baseColor)
                    val whiteAmount = 0.4f
                    // Each channel moves 40% of the way toward 255 while alpha is kept. Example:
                    // red 100 becomes 100 + 155 × 0.4 = 162.
                    val red = ((Color.red(baseColor) + (255 - Color.red(baseColor)) * whiteAmount).toInt()).coerceIn(0, 255)
                    val green = ((Color.green(baseColor) + (255 - Color.green(baseColor)) * whiteAmount).toInt()).coerceIn(0, 255)
                    val blue = ((Color.blue(baseColor) + (255 - Color.blue(baseColor)) * whiteAmount).toInt()).coerceIn(0, 255)
                    val lightColor = Color.argb(alpha, red, green, blue)
                    val centerColor = baseColor

                    // The gradient is centred at half of center rather than at the bitmap centre,
                    // which places the light spot toward the top left of the dot.
                    val centerFix = center * 0.5f
                    val radius = r * 1.2f
                    val shader = RadialGradient(
                        centerFix,
                        centerFix,
                        radius,
                        intArrayOf(lightColor, centerColor),
                        floatArrayOf(0f, 1f),
                        Shader.TileMode.CLAMP
                    )

                    // mRenderPaint is the shared paint that drawLinear also strokes with. Its shader is cleared
                    // afterwards so later lines are not drawn with the gradient.
                    val mainPaint = mRenderPaint.apply {
                        this.shader = shader
                        style = Paint.Style.FILL
                        isAntiAlias = true
                    }
                    canvas.drawCircle(center, center, r, mainPaint)

                    mainPaint.shader = null
                }
                bitmaps?.set(i, bitmap)
            }
        }
    }
}
