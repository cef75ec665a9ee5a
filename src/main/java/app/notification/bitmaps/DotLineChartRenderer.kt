/*
 * Draws a line chart in a dotted style on top of the charting library's line renderer: value
 * labels lifted above each point, pre-rendered dot bitmaps at each entry, and straight segments
 * that stop short of the dots. The library calls these overrides during its draw pass, and each
 * one first sets mXBounds for the data set and maps points through the left-axis transformer.
 * mRenderPaint is shared: drawCircles fills with a gradient shader and drawLinear strokes lines,
 * so each sets the style and the shader is cleared after use. Dot bitmaps are built once per data
 * set and kept in bitmapCache.
 */
package app.notification.bitmaps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.samsung.android.game.gamehome.R

import kotlin.math.sqrt

class DotLineChartRenderer(
    chart: LineChart,
    private val dotColor: Int
) : LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    /**
     * Added to each circle radius when sizing a dot bitmap, so the dotColor ring shows around the
     * inner dot.
     */
    private val dotRadius: Float = Utils.convertDpToPixel(3f)
    /**
     * Keyed by data set instance, so a new data set object gets new bitmaps, while an existing one
     * keeps its entry for the renderer's lifetime.
     */
    private val bitmapCache = HashMap<ILineDataSet, BitmapHolder>()
    /**
     * Reused for each entry in drawCircles to map one x/y pair to pixels without allocating.
     */
    private val coordBuffer = FloatArray(2)
    private val pointBuffer = arrayOfNulls<PointF>(5)

    init {
        // The layout direction is read but not used
        chart.context.resources.configuration.layoutDirection
    }

    /**
     * Space left blank at both ends of every line segment in drawLinear.
     */
    private val dashGap: Float = Utils.convertDpToPixel(10f)

    /**
     * Null when the resource lookup throws; drawCircles then paints a gradient circle instead of
     * the drawable.
     */
    private val dotDrawable: Drawable? = try {
        chart.context.getDrawable(R.drawable.detail_galaxy_gamer_dots)
    } catch (e: Exception) { null }

    companion object {
        private val SHADOW_COLOR = Color.parseColor("#66000000")
    }

    override fun drawValues(c: Canvas) {
        // Labels are drawn only while the entry count is below maxVisibleCount scaled by the
        // horizontal zoom; with a limit of 100 at zoom 1, 30 entries get labels and 150 do not.
        if (mChart.data.entryCount < mChart.maxVisibleCount * mViewPortHandler.scaleX) {
            mChart.lineData.dataSets.forEachIndexed { idx, dataSet ->
                if (dataSet.isVisible && (dataSet.isDrawValuesEnabled || dataSet.isDrawIconsEnabled)) {
                    applyValueTextStyle(dataSet)
                    mValuePaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                    val transformer = mChart.getTransformer(YAxis.AxisDependency.LEFT)
                    // Lifts the label above the point: a 4 px circle radius gives 7, or 3 with
                    // circles off, plus 4 dp.
                    val baseRadius = (dataSet.circleRadius * 1.75f).toInt()
                    val circleRadius = if (dataSet.isDrawCirclesEnabled) baseRadius else baseRadius / 2
                    val valueOffset = circleRadius + Utils.convertDpToPixel(4f).toInt()
                    mXBounds.set(mChart, dataSet)
                    val valuePixels = transformer.generateTransformedValuesLine(
                        dataSet, mAnimator.phaseX, mAnimator.phaseY, mXBounds.min, mXBounds.max
                    )
                    var validPoints = 0
                    // valuePixels holds x, y pairs, so i / 2 is the pair index, and adding
                    // mXBounds.min turns it back into the entry index.
                    for (i in valuePixels.indices step 2) {
                        val x = valuePixels[i]
                        val y = valuePixels[i + 1]
                        // Stops at the first point past the right edge; points left of the view or
                        // outside the vertical bounds are skipped, but the loop goes on.
                        if (!mViewPortHandler.isInBoundsRight(x)) break
                        if (validPoints < pointBuffer.size) pointBuffer[validPoints++] = PointF(x, y)
                        if (mViewPortHandler.isInBoundsLeft(x) && mViewPortHandler.isInBoundsY(y)) {
                            val entry = dataSet.getEntryForIndex(i / 2 + mXBounds.min)
                            if (dataSet.isDrawValuesEnabled) {
                                val formatter = dataSet.valueFormatter
                                val textFormatter = formatter ?: Utils.getDefaultValueFormatter()
                                // Every label uses the data set's first value text color.
                                val textColor = dataSet.getValueTextColor(0)
                                drawValue(c, textFormatter, entry.y, entry, idx, x, y - valueOffset, textColor)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun drawCircles(c: Canvas) {
        mRenderPaint.style = Paint.Style.FILL
        coordBuffer[0] = 0f
        coordBuffer[1] = 0f
        mChart.lineData.dataSets.forEach { dataSet ->
            if (dataSet.isVisible && dataSet.isDrawCirclesEnabled) {
                if (dataSet.entryCount != 0) {
                    mCirclePaintInner.color = dataSet.circleHoleColor
                    val transformer = mChart.getTransformer(YAxis.AxisDependency.LEFT)
                    mXBounds.set(mChart, dataSet)

                    // initBitmaps rebuilds the holder's images only when none exist or the color
                    // count has changed; new colors at the same count keep the old bitmaps.
                    val holder = bitmapCache.getOrPut(dataSet) { BitmapHolder(this) }

                    // Builds one dot bitmap per circle color; the last one gets a doubled radius
                    fun initBitmaps(ds: ILineDataSet, h: BitmapHolder) {
                        val colorCount = ds.circleColorCount
                        if (h.image == null || h.image!!.size != colorCount) {
                            h.image = arrayOfNulls(colorCount)
                        } else {
                            return
                        }

                        val renderer = h.renderer
                        val count = ds.circleColorCount
                        for (i in 0 until count) {
                            // Example: circleRadius 4 px and dotRadius 9 px give radius 13 and a
                            // 27 px square, as 13 × 2.1 = 27.3 is truncated; the last color uses 8
                            // px, giving 17 and 35.
                            val circleRadius = if (i == count - 1) ds.circleRadius * 2f else ds.circleRadius
                            val radius = circleRadius + renderer.dotRadius
                            val d = renderer.dotDrawable
                            val p = renderer.mRenderPaint
                            val mDiameter = (radius * 2.1f).toInt()
                            val btmpSize = maxOf(1, mDiameter)
                            val bitmap = Bitmap.createBitmap(btmpSize, btmpSize, Bitmap.Config.ARGB_8888)
                            val mBitmapCanvas = Canvas(bitmap)
                            val circleLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                style = Paint.Style.FILL
                                color = renderer.dotColor
                            }
                            // The dotColor disc fills the full radius first, and the drawable or
                            // the gradient is painted over it.
                            mBitmapCanvas.drawCircle(btmpSize / 2f, btmpSize / 2f, radius, circleLinePaint)
                            if (d != null) {
                                d.setBounds(0, 0, btmpSize, btmpSize)
                                d.draw(mBitmapCanvas)
                            } else {
                                val circleColor = ds.getCircleColor(i)
                                val colorEnd = circleColor
                                // A red channel of 100 gives 100 + 155 × 0.4 = 162 in the centre
                                // color.
                                val mixFactor = 0.4f
                                // Center color is the circle color mixed 40% towards white
                                val centerColor = Color.argb(
                                    Color.alpha(circleColor),
                                    (Color.red(circleColor) + (255 - Color.red(circleColor)) * mixFactor).toInt().coerceIn(0, 255),
                                    (Color.green(circleColor) + (255 - Color.green(circleColor)) * mixFactor).toInt().coerceIn(0, 255),
                                    (Color.blue(circleColor) + (255 - Color.blue(circleColor)) * mixFactor).toInt().coerceIn(0, 255)
                                )
                                // The gradient centre sits at a quarter of the bitmap size on both
                                // axes, up and left of the dot centre, so the lighter centre color
                                // is off-centre.
                                p.shader = RadialGradient(
                                    btmpSize / 2f * 0.5f, btmpSize / 2f * 0.5f,
                                    circleRadius * 1.2f,
                                    intArrayOf(centerColor, colorEnd),
                                    floatArrayOf(0f, 1f),
                                    Shader.TileMode.CLAMP
                                )
                                p.style = Paint.Style.FILL
                                p.isAntiAlias = true
                                mBitmapCanvas.drawCircle(btmpSize / 2f, btmpSize / 2f, circleRadius, p)
                                // Cleared so the shared paint does not carry the gradient into
                                // drawLinear.
                                p.shader = null
                            }
                            h.image?.set(i, bitmap)
                        }
                    }

                    initBitmaps(dataSet, holder)
                    val minMax = mXBounds.range + mXBounds.min

                    // The range includes min + range itself, and a null entry ends the loop.
                    for (i in mXBounds.min..minMax) {
                        val entry = dataSet.getEntryForIndex(i)
                        if (entry == null) break
                        coordBuffer[0] = entry.x
                        coordBuffer[1] = entry.y * 1f
                        transformer.pointValuesToPixel(coordBuffer)
                        if (!mViewPortHandler.isInBoundsRight(coordBuffer[0])) break
                        if (!mViewPortHandler.isInBoundsLeft(coordBuffer[0]) ||
                            !mViewPortHandler.isInBoundsY(coordBuffer[1])) continue
                        // Bitmaps cycle with the entry index, so with three colors entry 5 uses
                        // the last, larger dot.
                        val bmp: Bitmap? = holder.image?.takeIf { it.isNotEmpty() }?.let { it[i % it.size] }
                        if (bmp != null) {
                            // Centres the bitmap on the mapped point.
                            val left = coordBuffer[0] - bmp.width / 2f
                            val top = coordBuffer[1] - bmp.height / 2f
                            c.drawBitmap(bmp, left, top, null)
                        }
                    }
                }
            }
        }
    }

    override fun drawLinear(c: Canvas, dataSet: ILineDataSet) {
        if (!dataSet.isVisible || dataSet.entryCount < 2) return
        // Only the first color is used, and points are joined by straight segments.
        val color = dataSet.colors[0]
        val paint = mRenderPaint
        paint.color = color
        paint.strokeWidth = dataSet.lineWidth
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        val transformer = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        mXBounds.set(mChart, dataSet)
        val valuePixels = transformer.generateTransformedValuesLine(
            dataSet, mAnimator.phaseX, mAnimator.phaseY, mXBounds.min, mXBounds.max
        )
        // At least four numbers means at least two points and so one segment.
        if (valuePixels != null && valuePixels.size >= 4) {
            // Each segment is shortened by dashGap at both ends so it stops short of the dots
            for (i in 0 until valuePixels.size - 2 step 2) {
                val idx0 = i
                val idx1 = i + 1
                val idx2 = i + 2
                val idx3 = i + 3
                val x1 = valuePixels[idx0]
                val y1 = valuePixels[idx1]
                val x2 = valuePixels[idx2]
                val y2 = valuePixels[idx3]
                val dx = x2 - x1
                val dy = y2 - y1
                val length = sqrt(dx * dx + dy * dy)
                // With dashGap at 30 px, points 50 px apart get no segment, while points 100 px
                // apart get one running from 30 px to 70 px along the line.
                if (length <= 2 * dashGap) continue
                val ux = dx / length * dashGap
                val uy = dy / length * dashGap
                val startX = x1 + ux
                val startY = y1 + uy
                val endX = x2 - ux
                val endY = y2 - uy
                // A segment is drawn unless it starts past the right edge or ends before the left
                // edge.
                if (mViewPortHandler.isInBoundsRight(startX)) {
                    if (mViewPortHandler.isInBoundsLeft(endX))
                        c.drawLine(startX, startY, endX, endY, paint)
                }
            }
        }
    }


}
