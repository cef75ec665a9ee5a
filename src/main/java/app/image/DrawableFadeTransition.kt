/*
 * Cross-fades a ScaledImageView from its previous drawable to a newly loaded one. Images served
 * from the memory cache skip the fade: for them a returns b_2.a instead of this object.
 */
package app.image

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.animation.AnimationUtils
import androidx.core.widget.t_2
import app.image2.ScaledImageView
import com.bumptech.glide.load.DataSource
import com.google.android.material.appbar.z_2
import com.samsung.android.game.gamehome.R
import jb.a_2
import kb.b_2
import kb.c_2
import kb.d_2

object DrawableFadeTransition : d_2, c_2 {
    override fun a(dataSource: DataSource): c_2 = if (dataSource == DataSource.MEMORY_CACHE) b_2.a else this

    /**
     * Returns false without touching the view when the target is not a ScaledImageView. Otherwise
     * it swaps in the drawable and returns true. The fade runs only when an old drawable existed
     * and the view is attached. The old drawable is mutated, made fully opaque and drawn as an
     * overlay, the new image starts at imageAlpha 0, and an animator runs from 0 to 255 over 300
     * ms.
     */
    override fun b(any: Any?, source: a_2): Boolean {
        val drawable = any as Drawable?
        val view = source.a
        val target = view as? ScaledImageView ?: return false
        val imageView = target as ScaledImageView
        imageView.apply {
            val oldDrawable = this.drawable
            setImageDrawable(drawable)
            if (oldDrawable != null && isAttachedToWindow) {
                overlay = oldDrawable.mutate().apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    alpha = 255
                }
                overlayMatrix = computeMatrix(oldDrawable)
                imageAlpha = 0
                animator = ValueAnimator.ofInt(0, 255).apply {
                    duration = 300L
                    interpolator = AnimationUtils.loadInterpolator(context, R.interpolator.sine_in_out_70)
                    addUpdateListener(t_2(imageView, 2))
                    addListener(z_2(imageView, 6))
                    start()
                }
            }
        }
        return true
    }
}
