/*
 * Builds the l_2 value for a shape with four independently sized corners, swapping start and end
 * corners in right-to-left layouts. The method a joins edge and corner element lists from
 * top-start, through top-end and bottom-end, to bottom-start and hands them to b_2.f.
 * createCornerPaths supplies each positive corner by drawing a fixed curve in a 100-unit frame,
 * scaling it by radius/100, rotating it and moving it to the corner origin. The last inputs and
 * result are kept for reuse.
 */
package ui.shape

import android.graphics.Matrix
import androidx.compose.ui.unit.LayoutDirection
import app.common2.AppUtils
import ui.unit.c_2
import o0.a_2
import s1.d_2
import t1.e0_2
import t1.l_2
import t1.x_2
import app.ui.ScaledDrawBehindLambda
import y1.b_2
import y1.g_2
import y1.h_2
import y1.j_2
import y1.k_2
import y1.y_2
import kotlin.math.min

class SeslRoundedCornerShape(
    private val topStart: a_2,
    private val topEnd: a_2,
    private val bottomEnd: a_2,
    private val bottomStart: a_2
) : e0_2 {

    /**
     * Cache keys, all set together only after a build, so a null cachedOutline means nothing is
     * cached.
     */
    private var lastSize: d_2? = null
    private var lastDensity: c_2? = null
    private var lastLayoutDirection: LayoutDirection? = null

    private var cachedOutline: x_2? = null

    override fun a(size: Long, layoutDirection: LayoutDirection, density: c_2): l_2 {
        // Reuse needs a cached result plus the same size, density and layout direction; a change
        // in any one rebuilds.
        if (cachedOutline != null && lastSize != null && size == lastSize?.a &&
            density == lastDensity && layoutDirection == lastLayoutDirection
        ) {
            return cachedOutline!!
        }
        val maxRadius = d_2.b(size) / 2f
        val scaledDensity = ScaledDrawBehindLambda(maxRadius, size, density)
        // For example, in right-to-left tl reads topEnd and tr reads topStart, so the left corners
        // take the end values.
        val tl = scaledDensity(if (AppUtils.isRtl(layoutDirection)) topEnd else topStart).toFloat()
        val tr = scaledDensity(if (AppUtils.isRtl(layoutDirection)) topStart else topEnd).toFloat()
        val br = scaledDensity(if (AppUtils.isRtl(layoutDirection)) bottomStart else bottomEnd).toFloat()
        val bl = scaledDensity(if (AppUtils.isRtl(layoutDirection)) bottomEnd else bottomStart).toFloat()
        // size 는 상위 32비트에 너비, 하위 32비트에 높이를 담고 있다
        val w = Float.fromBits((size shr 32).toInt())
        val h = Float.fromBits((size and 4294967295L).toInt())

        val topStartPart = listOf(
            k_2(0.0f, tl)
        )
        // A zero or negative radius builds no curve; the list holds only the corner point (0, 0).
        val topStartRound = if (tl > 0.0f) {
            createCornerPaths(tl, size, 0.0f, 0L)
        } else {
            listOf(j_2(0.0f, 0.0f))
        }
        val topEndPart = listOf(
            j_2(w - tr, 0.0f)
        )
        val topEndRound = if (tr > 0.0f) {
            // Origin packs x in the high 32 bits and y in the low 32, like size; with w = 200 and
            // tr = 20 it is (180, 0).
            createCornerPaths(tr, size, 90.0f, ((w - tr).toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 4294967295L))
        } else {
            listOf(j_2(w, 0.0f))
        }
        val bottomEndPart = listOf(
            j_2(w, h - br)
        )
        val bottomEndRound = if (br > 0.0f) {
            createCornerPaths(br, size, 180.0f, ((w - br).toRawBits().toLong() shl 32) or ((h - br).toRawBits().toLong() and 4294967295L))
        } else {
            listOf(j_2(w, h))
        }
        val bottomStartPart = listOf(
            j_2(bl, h)
        )
        val bottomStartRound = if (bl > 0.0f) {
            createCornerPaths(bl, size, 270.0f, (0.0f.toRawBits().toLong() shl 32) or ((h - bl).toRawBits().toLong() and 4294967295L))
        } else {
            listOf(j_2(0.0f, h))
        }
        // Ends on the left edge at (0, bl); with equal corners this matches the starting point (0,
        // tl).
        val close = listOf(
            j_2(0.0f, bl),
            g_2.c,
        )

        return x_2(
            b_2.f(
                listOf(
                    topStartPart,
                    topStartRound,
                    topEndPart,
                    topEndRound,
                    bottomEndPart,
                    bottomEndRound,
                    bottomStartPart,
                    bottomStartRound,
                    close
                ).flatten()
            )
        ).also {
            lastSize = d_2(size)
            lastDensity = density
            lastLayoutDirection = layoutDirection
            cachedOutline = it
        }
    }

    companion object {
        /**
         * When d_2.c(size) holds, the list is empty and the matrices map nothing, so the corner
         * adds no elements.
         */
        private fun createCornerPaths(
            radius: Float,
            size: Long,
            rotation: Float,
            origin: Long
        ): List<y_2> {
            val quarterBezierPath: List<y_2> =
                if (d_2.c(size)) {
                    emptyList()
                } else {
                    val maxRadius = d_2.b(size) / 2f

                    val appliedRadius = radius.coerceIn(0f, maxRadius)

                    // Ratio of the clamped radius to the cap, from 0 to 1; radius 30 with cap 50
                    // gives 0.6.
                    val radClampedRatio = appliedRadius / maxRadius

                    val normalizedRadius =
                        when {
                            // Above 0.6 the factor rises linearly to 1.042454004 at 0.9 and stays
                            // there; ratio 0.75 gives 1.021227.
                            radClampedRatio > 0.6 ->
                                min(1f, (radClampedRatio - 0.6f) / 0.3f) * 0.042454004f + 1
                            else -> 1f
                        }

                    val sizeScale =
                        when {
                            // Above 0.5 the factor falls linearly by up to 0.13877845, reached at
                            // 0.9; ratio 0.7 gives about 0.9306.
                            radClampedRatio > 0.5f ->
                                1f - min(1f, (radClampedRatio - 0.5f) / 0.4f) * 0.13877845f
                            else -> 1f
                        }

                    // Maps the 100-unit frame onto the radius; radius 20 gives 0.2.
                    val quarterScale = appliedRadius / 100f

                    // At rotation 0 or 180 the near end uses height and the far end width; at 90
                    // or 270 they swap.
                    val (nearestRadiusFrom, farthestRadiusFrom) =
                        if (rotation % 180f == 0f) {
                            Pair(Float.fromBits((size and 4294967295L).toInt()), Float.fromBits((size shr 32).toInt()))
                        } else {
                            Pair(Float.fromBits((size shr 32).toInt()), Float.fromBits((size and 4294967295L).toInt()))
                        }

                    val scaledLimit = sizeScale * 128.19f
                    // Half the dimension in frame units, capped: width 200 with radius 20 gives
                    // 500, capped at 128.19 when sizeScale is 1.
                    val scaledTo = min(farthestRadiusFrom / 2.0f / quarterScale, scaledLimit)
                    val scaledFrom = min(nearestRadiusFrom / 2.0f / quarterScale, scaledLimit)
                    val handle = normalizedRadius * 83.62f

                    // 100 단위 좌표로 그린 모서리 곡선을 반지름 크기로 축소한다
                    val scaleMatrix = Matrix().apply { setScale(quarterScale, quarterScale) }
                    // The curve runs from (0, scaledFrom) to (scaledTo, 0); only the end points
                    // and handle vary, the middle values are fixed.
                    listOf(
                        j_2(0.0f, scaledFrom),
                        h_2(0.0f, handle, 4.64f, 67.45f, 13.36f, 51.16f),
                        h_2(22.07f, 34.86f, 34.86f, 22.07f, 51.16f, 13.36f),
                        h_2(67.45f, 4.64f, handle, 0.0f, scaledTo, 0.0f),
                        j_2(scaledTo, 0.0f)
                    ).map { com.bumptech.glide.c_2.N(it, scaleMatrix) }
                }

            // 모서리 중심을 기준으로 회전한 뒤 origin 위치로 옮긴다
            val rotationMatrix = Matrix().apply {
                // preTranslate and postTranslate make the rotation pivot at (radius / 2, radius /
                // 2) rather than at (0, 0).
                preTranslate(-radius / 2f, -radius / 2f)
                postRotate(rotation)
                postTranslate(radius / 2f, radius / 2f)
            }
            val originMatrix = Matrix().apply {
                setTranslate(Float.fromBits((origin shr 32).toInt()), Float.fromBits((origin and 4294967295L).toInt()))
            }

            val resultingPath = quarterBezierPath.map { com.bumptech.glide.c_2.N(it, rotationMatrix) }

            return resultingPath.map { com.bumptech.glide.c_2.N(it, originMatrix) }
        }
    }

    /**
     * Compares the four corner values only; cache fields play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeslRoundedCornerShape) return false
        if (topStart != other.topStart) return false
        if (topEnd != other.topEnd) return false
        if (bottomEnd != other.bottomEnd) return false
        if (bottomStart != other.bottomStart) return false

        return true
    }

    /**
     * Folds in false.hashCode() as a constant, matching the fixed inverse=false that toString
     * reports.
     */
    override fun hashCode(): Int {
        var result = topStart.hashCode()
        result = 31 * result + topEnd.hashCode()
        result = 31 * result + bottomEnd.hashCode()
        result = 31 * result + bottomStart.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeslRoundedCornerShape(topStart=$topStart, topEnd=$topEnd, bottomEnd=$bottomEnd, " +
            "bottomStart=$bottomStart, inverse=false)"
    }
}
