package app.drawable

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import t1.l_2
import ui.theme.values.EmptyDrawableHolder
import painter.b_2
import painter.c_2
import kotlin.LazyThreadSafetyMode

object DrawableUtils {
    /**
     *  intrinsic size of drawable, width and height float bits packed into one Long
     *
     *  if drawable doesn't have any intrinsic size, return the unspecified size (both halves NaN)
     */
    fun intrinsicSize(drawable: Drawable): Long =
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            val floatWidth = drawable.intrinsicWidth.toFloat()
            val floatHeight = drawable.intrinsicHeight.toFloat()
            // Width bits go in the high 32 bits, e.g. 24f is 0x41C00000. The mask below stops the
            // height's sign extension from overwriting them.
            val longWidth = floatWidth.toRawBits().toLong() shl 32
            val longHeight = floatHeight.toRawBits().toLong() and 0xffffffffL
            longWidth or longHeight
        } else {
            9205357640488583168L
        }

    /**
     * A null result from getDrawable falls back to the shared empty drawable, so this never
     * returns null.
     */
    fun Context.loadDrawable(resId: Int): Drawable = getDrawable(resId) ?: EmptyDrawableHolder.emptyDrawable

    /**
     * Created without locking on first access; it posts to the main thread.
     */
    val lazyHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    /**
     *  convert drawable to painter
     *
     *  a ColorDrawable becomes a color painter, any other drawable is mutated and wrapped in a DrawablePainter
     */
    fun Drawable.toPainter(): c_2 =
        if (this is ColorDrawable) {
            b_2(l_2.b(color))
        } else {
            // Mutating keeps alpha and color filter changes from reaching other drawables that
            // share the same state.
            DrawablePainter(mutate())
        }
}
