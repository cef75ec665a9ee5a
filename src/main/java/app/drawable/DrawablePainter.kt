/*
 * Wraps a mutated Drawable and keeps two state values, invalidationCount and sizeState, which
 * DrawableCallback updates when the drawable invalidates itself. e attaches the callback, shows
 * the drawable and starts any animation. c, and a through it, stop the animation, hide the
 * drawable and detach the callback. i resizes the bounds to the drawing area and draws on the
 * native canvas between c() and p().
 */
package app.drawable

import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.h_2
import androidx.compose.ui.unit.LayoutDirection
import l2.w_2
import s1.d_2
import t1.b_2
import t1.k_2
import w0.k1_2
import w0.y0_2
import painter.c_2
import kotlin.math.roundToInt

internal class DrawablePainter(drawable: Drawable) : c_2(), k1_2 {
    val invalidationCount = y0_2(0)

    /**
     *  Drawable에 대한 콜백을 표현하는 아이템
     *
     *  Drawable의 경우, 반드시 Callback이 등록되어 있어야만 정상적으로 invalidate 시그널이 발생하게 됨.
     *
     *  @see [Drawable.Callback] 참조
     */
    val callbackLazy: Lazy<Drawable.Callback> = lazy { DrawableCallback(this, DrawableCallbackKindPainter) }
    val sizeState = h_2.d(d_2(DrawableUtils.intrinsicSize(drawable)))

    /**
     * Bounds are set only when both intrinsic dimensions are known. Otherwise they stay unset
     * until i sets them.
     */
    val drawable: Drawable = drawable.apply {
        // 아웃라인 사각형 초기화
        if ((intrinsicWidth >= 0) && (intrinsicHeight >= 0)) setBounds(
            0,
            0,
            intrinsicWidth,
            intrinsicHeight
        )
    }

    override fun a() = c()

    override fun c() = drawable.run {
        if (this is Animatable) {
            stop()
        }
        setVisible(false, false)
        // With the callback cleared, invalidate and schedule requests from the drawable no longer
        // reach DrawableCallback.
        callback = null
    }

    override fun e() = callbackLazy.value.let { callback ->
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    /**
     * For example, an alpha of 0.5 gives 127.5, which rounds to 128.
     */
    override fun b(alpha: Float) {
        // 값을 [0, 255] 범위로 제한
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
    }

    override fun d(colorFilter: k_2?) {
        // A null argument clears the drawable's filter.
        drawable.colorFilter = colorFilter?.a
    }

    override fun f(layoutDirection: LayoutDirection) {
        drawable.layoutDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
    }

    /**
     * Returns the packed width/height bits that DrawableUtils.intrinsicSize produced.
     */
    override fun h(): Long = sizeState.value.a

    override fun i(drawScope: w_2) {
        val canvasDrawScope = drawScope.a
        val canvas = canvasDrawScope.b.k()
        // invalidate 발생 시 다시 그려지도록 값을 읽음
        invalidationCount.g()
        // The upper 32 bits hold the width's float bits and the lower 32 bits hold the height's.
        // Each is truncated to an Int, so 100.7 becomes 100.
        val right = Float.fromBits((canvasDrawScope.d() shr 32).toInt()).toInt()
        val bottom = Float.fromBits((canvasDrawScope.d() and 0xffffffffL).toInt()).toInt()

        drawable.bounds = Rect(
            0,
            0,
            right,
            bottom
        )
        // The finally block makes sure p() pairs with c() even if draw throws.
        try {
            canvas.c()
            drawable.draw(b_2.a(canvas))
        } finally {
            canvas.p()
        }
    }
}
