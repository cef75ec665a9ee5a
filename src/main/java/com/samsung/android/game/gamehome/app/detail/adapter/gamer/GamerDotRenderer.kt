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
import com.github.mikephil.charting.interfaces.datasets.c
import com.github.mikephil.charting.renderer.e
import com.github.mikephil.charting.utils.f
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import kotlin.math.sqrt

/**
 * Draws cached dot bitmaps, line segments trimmed short of each dot, and values lifted above the
 * points. It also passes point positions to pointsListener.
 */
class GamerDotRenderer(
    chart: LineChart,
    private val showDots: Boolean,
    private val dotColor: Int
) : e(chart, chart.animator, chart.viewPortHandler) {

    companion object {
        private val SHADOW_COLOR = Color.parseColor("#66000000")
    }

    private val dotRadius: Float = f.e(3f)
    private val bitmapCaches = HashMap<c, DotBitmapCache>()
    private val pixelBuffer = FloatArray(2)
    var pointsListener: ((Array<PointF?>) -> Unit)? = null
    private val pointBuffer = arrayOfNulls<PointF>(5)
    private val isDarkMode = EdgeToEdgeHelper.isDarkMode(chart.context)
    /**
     * If the drawable cannot be loaded, the value is null and createBitmaps paints a radial
     * gradient from the data set color instead.
     */
    private val dotDrawable =
        try {
            ContextCompat.getDrawable(chart.context, R.drawable.detail_galaxy_gamer_dots)
        } catch (ignored: Exception) {
            null
        }
    private val lineInset: Float = f.e(10f)

    override fun f(canvas: Canvas) {
        if (!i(i)) return
        val lineData = i.lineData
        lineData.g().forEachIndexed { dataSetIndex, iLineDataSet ->
            val dataSet = iLineDataSet as c
            if (!k(dataSet)) return@forEachIndexed

            a(dataSet)
            g().typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)

            val trans = i.a(dataSet.A())
            val delta = (com.samsung.android.game.gamehome.R() * 1.75f).toInt()
            val dotsPerimeter = if (dataSet.i0()) delta else delta / 2
            val phaseY = b.c()
            val phaseX = b.b()
            // Values are drawn yOffset above their point so the text clears the dot. When i0() is
            // false, only half of delta is used.
            var yOffset = dotsPerimeter + f.e(4f).toInt()
            g.a(i, dataSet)
            val positions = trans.a(dataSet, phaseX, phaseY, g.a, g.b)
            var i2 = 0
            var n = 0
            while (i2 < positions.size) {
                val valueX = positions[i2]

                // The first x that fails a_5.z ends the loop, so no later points are examined.
                if (!a_5.z(valueX)) break

                val valueY = positions[i2 + 1]

                // Collect point positions and report them once the buffer is full
                pointBuffer[n] = PointF(valueX, valueY)
                if (++n >= pointBuffer.size) {
                    pointsListener?.invoke(pointBuffer)
                }

                if (a_5.y(valueX) && a_5.C(valueY)) {
                    // Positions interleave x and y, so i2 / 2 is the point index counted from g.a.
                    // Example: i2 = 6 and g.a = 10 give entry 13.
                    val entry = dataSet.n(i2 / 2 + g.a)
                    if (dataSet.z()) {
                        e(
                            canvas,
                            dataSet.l(), entry.c(),
                            entry,
                            dataSetIndex, valueX, valueY - yOffset, dataSet.s(0)
                        )
                    }
                }
                i2 += 2
            }
        }
    }

    override fun p(canvas: Canvas) {
        c_3.style = Paint.Style.FILL

        val phaseY = b.c()

        pixelBuffer[0] = 0f
        pixelBuffer[1] = 0f

        val dataSets = i.lineData.g()

        for (i1 in dataSets.indices) {
            val dataSet = dataSets[i1] as c
            if (!dataSet.isVisible) continue
            if (!dataSet.i0() || dataSet.g0() == 0) continue

            j.color = dataSet.g()

            val trans = i.a(dataSet.A())
            g.a(i, dataSet)

            com.samsung.android.game.gamehome.R()
            // There is one cache per data set. Bitmaps are rebuilt only when F() changes, so a
            // change of color at the same count keeps the old bitmaps.
            val dotBitmapCache = bitmapCaches.getOrPut(dataSet) { DotBitmapCache() }
            if (dotBitmapCache.prepareBitmaps(dataSet)) {
                dotBitmapCache.createBitmaps(dataSet)
            }

            val count = g.c + g.a

            // The range includes count itself, and a null entry ends the loop early.
            for (idx in g.a..count) {
                val entry = dataSet.n(idx) ?: break
                pixelBuffer[0] = entry.f()
                // y is scaled by phaseY before the transform, so the dots follow the chart's
                // animation.
                pixelBuffer[1] = entry.c() * phaseY
                trans.h(pixelBuffer)

                if (!a_5.z(pixelBuffer[0])) break
                if (!a_5.y(pixelBuffer[0]) || !a_5.C(pixelBuffer[1])) continue

                // The non-highlighted bitmap at index 0 is always used here.
                val tempBitmap = dotBitmapCache.getBitmap(false)

                if (tempBitmap != null) {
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

    override fun s(canvas: Canvas, dataSet: c) {
        if (!dataSet.isVisible) return

        val pts = dataSet.g0()
        // A line needs at least two points, which is four floats in positions.
        if (pts < 2) return

        val paint = c_3
        paint.color = dataSet.C()
        paint.strokeWidth = dataSet.d()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true

        val trans = i.a(dataSet.A())
        g.a(i, dataSet)

        val phaseY = b.c()
        val phaseX = b.b()
        val positions = trans.a(dataSet, phaseX, phaseY, g.a, g.b)

        if (positions != null && positions.size >= 4) {
            // Each step joins the point at idx / 2 to the next point. The last pair is the end of
            // the final segment, so it starts no segment.
            for (idx in 0 until positions.size - 2 step 2) {
                val x0 = positions[idx]
                val y0 = positions[idx + 1]
                val x1 = positions[idx + 2]
                val y1 = positions[idx + 3]

                val dx = x1 - x0
                val dy = y1 - y0
                val lineLength = sqrt(dx * dx + dy * dy)
                // Trimming lineInset from both ends would leave nothing, or reverse the segment,
                // so it is skipped. Example: with an inset of 10 and a length of 25, only the
                // middle 5 px is drawn.
                if (lineLength <= 2 * lineInset) continue

                // Shorten the segment at both ends so it stops short of the dots
                val ux = dx / lineLength
                val uy = dy / lineLength

                val ax = x0 + ux * lineInset
                val ay = y0 + uy * lineInset
                val bx = x1 - ux * lineInset
                val by = y1 - uy * lineInset

                if (a_5.z(ax) && a_5.y(bx)) {
                    canvas.drawLine(ax, ay, bx, by, paint)
                }
            }
        }
    }

    inner class DotBitmapCache {
        var bitmaps: Array<Bitmap?>? = null

        /**
         * A null array counts as a change. A true result tells the caller the slots are empty and
         * the bitmaps must be drawn.
         */
        fun prepareBitmaps(chartSet: c): Boolean {
            val count = chartSet.F()
            val changeRequired =
                count != bitmaps?.size
            if (changeRequired) {
                bitmaps = arrayOfNulls(count)
            }
            return changeRequired
        }

        fun getBitmap(highlighted: Boolean): Bitmap? {
            // Index 0 holds the normal dot and index 1 the highlighted one.
            return bitmaps?.get(if (highlighted) 1 else 0)
        }

        fun createBitmaps(dataSet: c) {
            val number = dataSet.F()
            val size = com.samsung.android.game.gamehome.R()

            for (i in 0 until number) {
                // Only the last bitmap uses twice the radius. Example: with dotRadius 3 and size
                // 4, the outer radius is 7 and the bitmap is 14 px; the last one gets an outer
                // radius of 11 and a 23 px bitmap.
                val pressed = i == number - 1
                val r = if (pressed) size * 2 else size
                val outerBitmapRadius = dotRadius + r

                // The 2.1 factor leaves a margin past the diameter for the anti-aliased edge.
                // Bitmap.createBitmap rejects a size of 0, hence the minimum of 1.
                val bitmapSize = (2.1f * outerBitmapRadius).toInt()
                    .coerceAtLeast(1)
                val center = bitmapSize / 2.0f

                val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    color = dotColor
                }
                canvas.drawCircle(center, center, outerBitmapRadius, bgPaint)
                if (dotDrawable != null) {
                    dotDrawable.setBounds(0, 0, bitmapSize, bitmapSize)
                    dotDrawable.draw(canvas)
                } else {
                    val baseColor = dataSet.f0(i)
                    val alpha = Color.alpha(baseColor)
                    // Each channel moves 40% toward white. Example: red 100 becomes 100 + 155 ×
                    // 0.4 = 162.
                    val whiteAmount = 0.4f
                    val red = ((Color.red(baseColor) + (255 - Color.red(baseColor)) * whiteAmount).toInt()).coerceIn(0, 255)
                    val green = ((Color.green(baseColor) + (255 - Color.green(baseColor)) * whiteAmount).toInt()).coerceIn(0, 255)
                    val blue = ((Color.blue(baseColor) + (255 - Color.blue(baseColor)) * whiteAmount).toInt()).coerceIn(0, 255)
                    val lightColor = Color.argb(alpha, red, green, blue)
                    val centerColor = baseColor

                    // The gradient center sits at half of center, up and to the left of the dot's
                    // center.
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

                    // c_3 is the shared paint that s() also strokes with. Its shader is cleared
                    // afterwards so later lines are not drawn with the gradient.
                    val mainPaint = c_3.apply {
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
