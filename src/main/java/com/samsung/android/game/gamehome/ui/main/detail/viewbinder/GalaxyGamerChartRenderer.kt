/*
 * Draws the line chart's value labels and point circles with custom rules, enlarging the label and
 * circle at the end of the line, which is the first point in right-to-left layouts and the last
 * point otherwise. drawValues places each label above its point and records point positions,
 * passing them to onUpdateValue once five are stored. drawCircles uses a per-data-set
 * DataSetImageCache of pre-drawn circle bitmaps instead of drawing each circle. Both walk the
 * x-range that mXBounds reports as visible and stop at the first point past the viewport's right
 * edge.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.samsung.android.game.gamehome.util.ViewUtil

/**
 * Galaxy Gamer chart renderer extends [LineChartRenderer] to customize value label position.
 */
class GalaxyGamerChartRenderer(
    chart: LineChart,
    private val isDesktopMode: Boolean = false
) :
    LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {
    companion object {
        private val SHADOW_COLOR = Color.parseColor("#66000000")
    }

    /**
     * Receives valuePositionArray, the same array each time, once its fifth slot is filled during
     * drawValues; positions are stored before the left and vertical bounds checks, so points
     * clipped there are included.
     */
    var onUpdateValue: ((Array<PointF?>) -> Unit)? = null

    // Create local map to support different circleBitmap usage between the line chart and value dot
    private val imageCaches = hashMapOf<IDataSet<*>, DataSetImageCache>()
    /**
     * Reused buffer holding one point's x and y, converted in place to pixels by
     * pointValuesToPixel so no array is allocated per point.
     */
    private val circlesBuffer = FloatArray(2)

    // this is made by value dot if it has drawn once in this render. Max number is 5
    private val valuePositionArray: Array<PointF?> = arrayOfNulls(5)

    /**
     * Read once at construction, so a later change of layout direction is not seen by this
     * instance.
     */
    private val isRtl = ViewUtil.isRtl(chart.context)

    override fun drawValues(canvas: Canvas) {
        if (isDrawingValuesAllowed(mChart)) {
            val dataSets: List<ILineDataSet> = mChart.lineData.dataSets
            for (i in dataSets.indices) {
                val dataSet: ILineDataSet = dataSets[i]
                if (!shouldDrawValues(dataSet)) {
                    continue
                }

                // apply the text-styling defined by the DataSet
                applyValueTextStyle(dataSet)

                val trans: Transformer = mChart.getTransformer(dataSets[i].axisDependency)

                // make sure the values do not interfear with the circles
                var valueOffset =
                    (dataSet.circleRadius * 1.75f).toInt()

                // The offset clears the circle: a radius of 4 px gives int(7.0)=7, which is halved
                // to 3 when circles are hidden, and 4dp of padding is then added.
                if (!dataSet.isDrawCirclesEnabled) {
                    valueOffset = valueOffset / 2
                }
                valueOffset += Utils.convertDpToPixel(4f).toInt()
                mXBounds.set(mChart, dataSet)

                // Returns a flat array of x,y pixel pairs for entries mXBounds.min through max, so
                // pair j/2 maps to entry index j/2 + mXBounds.min.
                val positions = trans.generateTransformedValuesLine(
                    dataSet, mAnimator.phaseX, mAnimator.phaseY, mXBounds.min,
                    mXBounds.max
                )
                var j = 0
                var index = 0
                while (j < positions.size) {
                    val x = positions[j]
                    val y = positions[j + 1]
                    // The walk stops at the first point beyond the right edge; later points are
                    // neither recorded nor labelled.
                    if (!mViewPortHandler.isInBoundsRight(x)) {
                        break
                    }
                    valuePositionArray[index++] = PointF(x, y)
                    if (index >= valuePositionArray.size) {
                        onUpdateValue?.invoke(valuePositionArray)
                    }
                    // Points left of the viewport or outside it vertically are recorded but get no
                    // label.
                    if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                        j += 2
                        continue
                    }
                    val entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min)
                    if (dataSet.isDrawValuesEnabled) {
                        // The end point is the first pair in RTL and the last pair otherwise; with
                        // three points that is j == 4.
                        val isEnd = if (isRtl) j == 0 else j == positions.size - 2
                        if (isEnd) {
                            // Desktop mode keeps the data set's text size, while other modes draw
                            // the end label at 14dp.
                            if (!isDesktopMode) {
                                paintValues.textSize = Utils.convertDpToPixel(14f)
                            }
                            // the enlarged offset is undone after the end value, as its text size is
                            val extraSpace = Utils.convertDpToPixel(6f).toInt()
                            valueOffset += extraSpace
                        }
                        val formatter = dataSet.valueFormatter
                        // The label sits valueOffset pixels above the point, using text color
                        // index 1 for the end label and index 0 for the rest.
                        drawValue(
                            canvas, formatter, entry.y, entry, i, x, y - valueOffset, dataSet.getValueTextColor(
                                if (isEnd) 1 else 0
                            )
                        )
                        if (isEnd) {
                            // Reapplying the data set style restores the text size changed for the
                            // end label before any later label is drawn.
                            applyValueTextStyle(dataSet)
                            valueOffset -= Utils.convertDpToPixel(6f).toInt()
                        }
                    }
                    j += 2
                }
            }
        }
    }

    override fun drawCircles(c: Canvas) {
        mRenderPaint.style = Paint.Style.FILL
        val phaseY = mAnimator.phaseY
        circlesBuffer[0] = 0f
        circlesBuffer[1] = 0f
        val dataSets: List<ILineDataSet> = mChart.lineData.dataSets
        for (i in dataSets.indices) {
            val dataSet: ILineDataSet = dataSets[i]
            if (!dataSet.isVisible || !dataSet.isDrawCirclesEnabled || dataSet.entryCount == 0) {
                continue
            }
            mCirclePaintInner.color = dataSet.circleHoleColor
            val trans: Transformer = mChart.getTransformer(dataSet.axisDependency)
            mXBounds.set(mChart, dataSet)
            val circleRadius: Float = dataSet.circleRadius
            val imageCache: DataSetImageCache?
            if (imageCaches.containsKey(dataSet)) {
                imageCache = imageCaches[dataSet]
            } else {
                imageCache = DataSetImageCache()
                imageCaches[dataSet] = imageCache
            }
            imageCache ?: throw NullPointerException()
            // init returns true only when the bitmap array was just created or its length no
            // longer matches circleColorCount. Only then are the bitmaps redrawn, so a colour
            // change that keeps the same count reuses the cached bitmaps.
            if (imageCache.init(dataSet)) {
                imageCache.fill(dataSet)
            }
            // Inclusive upper index of the visible range; the loop runs from mXBounds.min through
            // this value, and a null entry ends it early.
            val boundsRangeCount: Int = mXBounds.min + mXBounds.range
            var j = mXBounds.min
            while (j <= boundsRangeCount) {
                val e: Entry = dataSet.getEntryForIndex(j) ?: break
                circlesBuffer[0] = e.x
                // Scaling y by the animator phase makes the circles follow the animated height of
                // the line.
                circlesBuffer[1] = e.y * phaseY
                trans.pointValuesToPixel(circlesBuffer)
                if (!mViewPortHandler.isInBoundsRight(circlesBuffer[0])) {
                    break
                }
                if (!mViewPortHandler.isInBoundsLeft(circlesBuffer[0]) ||
                    !mViewPortHandler.isInBoundsY(circlesBuffer[1])
                ) {
                    j++
                    continue
                }
                // The special circle is the first entry in RTL and otherwise the entry at the last
                // visible index, matching the enlarged end label.
                val isSpecialCircle: Boolean = if (isRtl) j == 0 else j == boundsRangeCount
                val circleBitmap: Bitmap? = imageCache.getBitmap(isSpecialCircle)
                if (circleBitmap != null) {
                    // The special bitmap is drawn at twice the radius, so the offset is doubled to
                    // keep it centred: a radius of 5 places a 21 px bitmap 10 px up and left of
                    // the point.
                    val radius: Float = if (isSpecialCircle) 2 * circleRadius else circleRadius
                    c.drawBitmap(
                        circleBitmap,
                        circlesBuffer[0] - radius,
                        circlesBuffer[1] - radius,
                        null
                    )
                }
                j++
            }
        }
    }

    /**
     * Returns a new square bitmap sized from the source width plus shadowWidth on each side, and
     * recycles srcBitmap, so the caller must not use the source afterwards. Example: a 20 px
     * source with shadowWidth 4 gives a 28 px bitmap, with the source at (4,4) and a blurred
     * circle of radius 12 centred at (14,14).
     */
    private fun addShadowToCircularBitmap(srcBitmap: Bitmap, shadowWidth: Float): Bitmap {
        val size = (srcBitmap.width + 2 * shadowWidth).toInt()

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Draw the source bitmap
        canvas.drawBitmap(srcBitmap, shadowWidth, shadowWidth, /* paint = */null)

        // Create the blur for the shadow
        val blurMaskFilter = BlurMaskFilter(
            shadowWidth,
            BlurMaskFilter.Blur.NORMAL
        )

        // Create a shadow paint and set the blur mask filter
        val shadowPaint = Paint()
        shadowPaint.setColor(SHADOW_COLOR)
        shadowPaint.setMaskFilter(blurMaskFilter)
        shadowPaint.isAntiAlias = true

        // Draw the shadow
        val shadowRadius = size / 2f
        val centerPoint = shadowRadius
        canvas.drawCircle(centerPoint, centerPoint, shadowRadius - shadowWidth / 2, shadowPaint)

        // Recycle the source bitmap
        srcBitmap.recycle()

        return bitmap
    }

    /**
     * Holds one bitmap per circle colour of a data set; getBitmap reads index 0 for normal circles
     * and index 1 for the special one.
     */
    private inner class DataSetImageCache {
        private var circleBitmaps: Array<Bitmap?>? = null

        /**
         * Sets up the cache, returns true if a reinit is needed, false otherwise.
         */
        internal fun init(dataSet: ILineDataSet): Boolean {
            val size: Int = dataSet.circleColorCount
            val changeRequired: Boolean
            if (circleBitmaps == null) {
                circleBitmaps = arrayOfNulls(size)
                changeRequired = true
            } else {
                if (circleBitmaps!!.size == size) {
                    changeRequired = false
                } else {
                    // Create new bitmap array with the user's set size.
                    circleBitmaps = arrayOfNulls(size)
                    changeRequired = true
                }
            }
            return changeRequired
        }

        /**
         * Fills the cache with bitmaps for the given dataset.
         */
        internal fun fill(dataSet: ILineDataSet) {
            val colorCount: Int = dataSet.circleColorCount
            val circleRadius: Float = dataSet.circleRadius
            for (i in 0 until colorCount) {
                var rad: Float = circleRadius
                // The last colour's bitmap is drawn at double radius; with two circle colours that
                // is index 1, the bitmap getBitmap returns for the special circle.
                if (i == colorCount - 1) {
                    rad = rad * 2f
                }
                // Each side is rad * 2.1, truncated: a radius of 10 gives 21 px around a 20 px
                // circle, while a radius of 5 gives int(10.5)=10 px, exactly the diameter.
                val bitmap: Bitmap = Bitmap.createBitmap(
                    (rad * 2.1).toInt(),
                    (rad * 2.1).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)

                if (circleBitmaps != null) {
                    circleBitmaps!![i] = bitmap
                }

                // drawCircles sets mRenderPaint to FILL before calling fill, so the cached circles
                // are solid.
                mRenderPaint.color = dataSet.getCircleColor(i)

                canvas.drawCircle(rad, rad, rad, mRenderPaint)
            }
        }

        fun getBitmap(isLastItem: Boolean): Bitmap? {
            // Returns null until init has created the array.
            circleBitmaps ?: return null
            return circleBitmaps!![if (isLastItem) 1 else 0]
        }
    }
}
