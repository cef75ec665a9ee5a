/*
 * Draws one horizontal dashed line across the vertical center of the view, in a surface color.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.samsung.android.game.gamehome.R

class DashedGuidelineView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {
    private val density = context.resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.basic_token_sys_surface_container_high)
        // All sizes scale with density: a 1dp stroke, 5dp dashes and 3dp gaps.
        strokeWidth = density * 1f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        pathEffect = DashPathEffect(floatArrayOf(density * 5f, density * 3f), 0f)
    }

    init {

        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn at half the height: a view 48px tall gets its line at y = 24, running from x = 0
        // to the full width.
        canvas.drawLine(0f, height.toFloat() / 2, width.toFloat(), height.toFloat() / 2, linePaint)
    }
}
