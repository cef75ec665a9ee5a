/*
 * Fills the whole view with a noise shader, which is attached once to a single Paint at
 * construction and drawn by onDraw. currentAnimator is stored but not used here.
 */
package com.samsung.android.sesl.visualeffect.surfaceeffects.turbulencenoise

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

internal class TurbulenceNoiseView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val shader = NoiseShader()
    private val paint = Paint()
    var currentAnimator: ValueAnimator? = null

    // No configuration is kept: reads give null and writes are ignored.
    var noiseConfig: SettingsBaseFragment?
        get() = null
        set(config) {}

    init {
        paint.setShader(shader)
    }

    override fun onDraw(canvas: Canvas) {
        // Software canvases return early, so nothing is drawn on them.
        if (!canvas.isHardwareAccelerated) {
            return
        }
        canvas.drawPaint(paint)
    }

    companion object
}
