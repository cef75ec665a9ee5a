/*
 * Draws a line chart's value labels and circle markers with one end entry emphasised: the last
 * visible entry, or the first in RTL layouts. drawValues walks the transformed pixel pairs for
 * each data set. It draws a label above each visible point, using bigger text and a higher offset
 * at the emphasised end, and reports the recorded positions through onUpdateValue. drawCircles
 * draws prerendered circle bitmaps taken from a per-data-set cache, which is rebuilt only when the
 * number of circle colours changes. Both methods reset mXBounds for each data set before
 * iterating, so entry indexes are relative to mXBounds.min.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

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
import com.github.mikephil.charting.utils.Utils
import com.samsung.android.game.gamehome.util.ViewUtil

/**
 * A custom renderer for drawing the galaxy gamer chart with MPAndroidChart
 */
class GalaxyGamerChartRenderer(
    chart: LineChart,
    private val isDesktopMode: Boolean = false
) : LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    /**
     * Keyed by data set object; entries are created lazily in drawCircles and never removed here.
     */
    private val imageCaches = HashMap<IDataSet<*>, DataSetImageCache>()
    /**
     * Scratch (x, y) pair converted to pixels in place for each entry, reused to avoid per-circle
     * allocation.
     */
    private val circlesBuffer = FloatArray(2)
    /**
     * Invoked with the whole position array once a fifth position has been recorded.
     */
    var onUpdateValue: ((values: Array<PointF?>) -> Unit)? = null
    /**
     * Shared across data sets and draws, so slots keep older points until overwritten.
     */
    private val valuePositionArray = arrayOfNulls<PointF>(5)
    private val isRtl = ViewUtil.isRtl(chart.context)

    override fun drawValues(canvas: Canvas) {

        if (!isDrawingValuesAllowed(mChart))
            return

        val dataSets = mChart.lineData.dataSets

        for (i in dataSets.indices) {

            val dataSet: ILineDataSet = dataSets[i]

            if (!shouldDrawValues(dataSet))
                continue

            // apply the text-styling defined by the DataSet
            applyValueTextStyle(dataSet)

            val trans = mChart.getTransformer(dataSet.axisDependency)

            // offset of the value label above the circle
            var valueOffsetPlus = (dataSet.circleRadius * 1.75f).toInt()
            if (!dataSet.isDrawCirclesEnabled)
                valueOffsetPlus /= 2
            valueOffsetPlus += Utils.convertDpToPixel(4f).toInt()

            // Recomputes the visible x range for this set; positions below start at entry
            // mXBounds.min.
            mXBounds[mChart] = dataSet

            // Flat array of x,y pairs, so each entry takes two slots and index advances by 2.
            val positions =
                trans.generateTransformedValuesLine(
                    dataSet,
                    mAnimator.phaseX,
                    mAnimator.phaseY,
                    mXBounds.min,
                    mXBounds.max
                )

            var index = 0
            var valuePositionIndex = 0
            while (index < positions.size) {
                val x = positions[index]
                val y = positions[index + 1]

                // Points are in x order, so the first one past the right edge ends this set.
                if (!mViewPortHandler.isInBoundsRight(x))
                    break

                // Recorded before the left/Y bounds check, so points off the left or vertical edge
                // are still reported.
                valuePositionArray[valuePositionIndex++] = PointF(x, y)
                if (valuePositionIndex >= 5) {
                    onUpdateValue?.invoke(valuePositionArray)
                }


                if (mViewPortHandler.isInBoundsLeft(x) && mViewPortHandler.isInBoundsY(y)) {
                    // index / 2 turns a pair offset into an entry offset within the visible range.
                    val entry = dataSet.getEntryForIndex(index / 2 + mXBounds.min)
                    if (dataSet.isDrawValuesEnabled) {
                        // Example: 4 visible entries give 8 floats; LTR highlights index 6 (the
                        // last pair), RTL highlights 0.
                        val validIndex = if (isRtl) 0 else positions.size - 2
                        val isLastOrFirstItem = index == validIndex

                        if (isLastOrFirstItem) {
                            if (!isDesktopMode) {
                                // Desktop mode keeps the data set's own text size for the
                                // emphasised label.
                                paintValues.textSize = Utils.convertDpToPixel(14f)
                            }
                            val highlightOffset = valueOffsetPlus + Utils.convertDpToPixel(6f).toInt()

                            drawValue(
                                canvas,
                                dataSet.valueFormatter,
                                entry.y,
                                entry,
                                i,
                                x,
                                y - highlightOffset,
                                dataSet.getValueTextColor(1)
                            )
                            // Restores the data set's text style so later labels are not drawn at
                            // the enlarged size.
                            applyValueTextStyle(dataSet)
                        } else {
                            drawValue(
                                canvas,
                                dataSet.valueFormatter,
                                entry.y,
                                entry,
                                i,
                                x,
                                y - valueOffsetPlus,
                                dataSet.getValueTextColor(0)
                            )
                        }

                    }
                }

                index += 2
            }
        }
    }

    override fun drawCircles(c: Canvas) {
        // The cache's fill() draws with mRenderPaint, so this makes the cached circles solid.
        mRenderPaint.style = Paint.Style.FILL

        val phaseY = mAnimator.phaseY
        circlesBuffer[0] = 0f
        circlesBuffer[1] = 0f

        val dataSets = mChart.lineData.dataSets

        for (i in dataSets.indices) {

            val dataSet = dataSets[i]

            if (!dataSet.isVisible || !dataSet.isDrawCirclesEnabled || dataSet.entryCount == 0) {
                continue
            }

            mCirclePaintInner.color = dataSet.circleHoleColor

            val trans = mChart.getTransformer(dataSet.axisDependency)
            mXBounds[mChart] = dataSet

            val circleRadius = dataSet.circleRadius

            val imageCache = imageCaches.getOrPut(dataSet) {
                DataSetImageCache()
            }

            // Bitmaps are re-rendered only on first use or when the circle colour count changes.
            val changed: Boolean = imageCache.init(dataSet)

            if (changed) {
                imageCache.fill(dataSet)
            }

            // Used as an inclusive end: min 2 and range 3 visit j = 2..5.
            val boundsRangeCount = mXBounds.min + mXBounds.range

            for (j in mXBounds.min..boundsRangeCount) {

                val e: Entry? = dataSet.getEntryForIndex(j)

                if (e == null)
                    break

                circlesBuffer[0] = e.x
                // Scaling by phaseY makes circles follow the chart's vertical animation.
                circlesBuffer[1] = e.y * phaseY

                trans.pointValuesToPixel(circlesBuffer)

                if (!mViewPortHandler.isInBoundsRight(circlesBuffer[0]))
                    break

                if (!mViewPortHandler.isInBoundsLeft(circlesBuffer[0]) ||
                    !mViewPortHandler.isInBoundsY(circlesBuffer[1])
                )
                    continue

                // The emphasised circle is entry 0 in RTL, otherwise the last visible index.
                val isLastOrFirstItem = if (isRtl) j == 0 else j == boundsRangeCount
                val circleBitmapX = imageCache.getBitmap(isLastOrFirstItem)
                if (circleBitmapX != null) {

                    // Each cached bitmap draws its circle centred at (radius, radius), so shifting
                    // by the radius centres it on the point. The emphasised bitmap was rendered
                    // with a doubled radius.
                    val newSize = if (isLastOrFirstItem) {
                        circleRadius * 2
                    } else {
                        circleRadius
                    }

                    c.drawBitmap(
                        circleBitmapX,
                        circlesBuffer[0] - newSize,
                        circlesBuffer[1] - newSize,
                        null
                    )
                }

            }
        }
    }

    /**
     * Draw the bitmap with a shadow
     * @param srcBitmap The circular bitmap
     * @param shadowWidth The width of the shadow
     * @return The circular shadow bitmap
     */
    private fun addShadowToCircularBitmap(
        srcBitmap: Bitmap, shadowWidth: Float
    ): Bitmap {
        // Create shadow bitmap
        val shadowBitmap = Bitmap.createBitmap(
            (srcBitmap.width + shadowWidth * 2).toInt(),
            (srcBitmap.width + shadowWidth * 2).toInt(), Bitmap.Config.ARGB_8888
        )
        // Create canvas to draw on shadow bitmap
        val shadowCanvas = Canvas(shadowBitmap)

        // Draw the source bitmap on the shadow bitmap
        shadowCanvas.drawBitmap(
            srcBitmap,
            shadowWidth,
            shadowWidth,
            null
        )

        // Create blur mask filter for shadow
        val shadowFilter = BlurMaskFilter(shadowWidth, BlurMaskFilter.Blur.NORMAL)

        // Create paint for shadow
        val shadowPaint = Paint()
        shadowPaint.color = SHADOW_COLOR
        shadowPaint.maskFilter = shadowFilter
        shadowPaint.isAntiAlias = true

        // Draw shadow
        shadowCanvas.drawCircle(
            shadowBitmap.width / 2f,
            shadowBitmap.width / 2f,
            shadowBitmap.width / 2f - shadowWidth / 2,
            shadowPaint
        )

        // Release the source bitmap
        srcBitmap.recycle()

        // The result is 2 * shadowWidth wider and taller than the source, which has been recycled.
        return shadowBitmap
    }

    /**
     * Inner so fill() can paint with the renderer's mRenderPaint.
     */
    private inner class DataSetImageCache {

        /**
         * One slot per circle colour; null until the first init().
         */
        private var circleBitmaps: Array<Bitmap?>? = null

        /**
         * Sets up the cache, returns true if a change of cache was required.
         */
        internal fun init(set: ILineDataSet): Boolean {
            val size = set.circleColorCount
            var changed = false

            if (circleBitmaps == null) {
                // A new array holds only nulls, and true tells the caller to call fill().
                circleBitmaps = arrayOfNulls(size)
                changed = true
            } else if (circleBitmaps!!.size != size) {
                circleBitmaps = arrayOfNulls(size)
                changed = true
            }

            return changed
        }

        internal fun fill(set: ILineDataSet) {
            val colorCount = set.circleColorCount
            var radius = set.circleRadius

            for (i in 0 until colorCount) {
                // The last colour is rendered at double radius for the emphasised circle.
                if (i == colorCount - 1)
                    radius *= 2f

                val config = Bitmap.Config.ARGB_8888
                // The 2.1 factor adds a small margin; radius 5 gives a 10 px bitmap.
                val size = (radius * 2.1).toInt()
                val bitmap = Bitmap.createBitmap(size, size, config)

                val canvas = Canvas(bitmap)
                circleBitmaps?.set(i, bitmap)
                mRenderPaint.color = set.getCircleColor(i)

                canvas.drawCircle(radius, radius, radius, mRenderPaint)
            }
        }

        fun getBitmap(isLastItem: Boolean): Bitmap? {
            return circleBitmaps?.run {
                // Slot 1 serves the emphasised circle and slot 0 every other circle, whatever the
                // colour count.
                val index = if (isLastItem) 1 else 0
               this[index]
            }
        }
    }

    companion object {
        /**
         * Translucent black used only as the shadow paint colour.
         */
        private val SHADOW_COLOR = Color.parseColor("#66000000")
    }
}
