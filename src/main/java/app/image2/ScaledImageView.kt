/*
 * Positions its drawable, and an optional overlay drawn beneath it, with explicit matrices derived
 * from the view height, scale and a focus point. applyMatrix builds both matrices through
 * computeMatrix and switches to matrix scaling, and it runs again whenever the size or the
 * drawable changes. reset cancels a pending animator, drops the overlay and restores full alpha,
 * and it runs before each new drawable and on detach.
 */
package app.image2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import app.image.ImageScalable
import app.support2.y_2

class ScaledImageView(context: Context?, set: AttributeSet?, defStyleAttr: Int) : y_2(context, set, defStyleAttr),
   ImageScalable {

   /**
    * Changing scale, focusX or focusY has no effect until applyMatrix runs again.
    */
   @JvmField
   var scale = 0f

   @JvmField
   var focusX = 0f

   @JvmField
   var focusY = 0f

   @JvmField
   var overlay: Drawable? = null

   @JvmField
   var overlayMatrix: Matrix? = null

   @JvmField
   var animator: ValueAnimator? = null

   fun applyMatrix() {
      val drawable = drawable ?: return
      val matrix = computeMatrix(drawable) ?: return
      // The MATRIX scale type makes ImageView use imageMatrix instead of its own fitting.
      scaleType = ImageView.ScaleType.MATRIX
      imageMatrix = matrix
      overlayMatrix = overlay?.let { computeMatrix(it) }
   }

   // Scales the drawable by the view's height and [scale], centred on the focus point.
   fun computeMatrix(drawable: Drawable): Matrix? {
      val viewWidth = width.toFloat()
      val viewHeight = height.toFloat()
      if (viewWidth <= 0f || viewHeight <= 0f) {
         return null
      }
      val intrinsicWidth = drawable.intrinsicWidth.toFloat()
      val intrinsicHeight = drawable.intrinsicHeight.toFloat()
      if (intrinsicWidth <= 0f || intrinsicHeight <= 0f) {
         return null
      }
      val effectiveSize = 2.1547618f * viewHeight
      // With effectiveSize 200, scale 1 and intrinsic width 100, the factor is 2, so a focusX of
      // 0.5 gives a left offset of 100 - 100 = 0.
      val scale = effectiveSize / this.scale / intrinsicWidth
      val targetLeft = focusX * effectiveSize - intrinsicWidth * scale / 2
      val targetTop = focusY * viewHeight - intrinsicHeight * scale / 2
      val matrix = Matrix()
      matrix.setScale(scale, scale)
      matrix.postTranslate(targetLeft, targetTop)
      return matrix
   }

   fun reset() {
      val animator = this.animator ?: return
      // Clearing the field before cancel means a reset reached again during cancel returns early.
      this.animator = null
      animator.cancel()
      overlay = null
      overlayMatrix = null
      setImageAlpha(255)
      invalidate()
   }

   override fun onDetachedFromWindow() {
      reset()
      super.onDetachedFromWindow()
   }

   override fun onDraw(canvas: Canvas) {
      val overlay = this.overlay
      val overlayMatrix = this.overlayMatrix
      if (overlay != null && overlayMatrix != null) {
         // Restoring the saved state keeps the overlay transform from affecting super.onDraw,
         // which then paints the image on top.
         val save = canvas.save()
         try {
            canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
            canvas.concat(overlayMatrix)
            overlay.draw(canvas)
         } finally {
            canvas.restoreToCount(save)
         }
      }
      super.onDraw(canvas)
   }

   override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
      super.onSizeChanged(w, h, oldw, oldh)
      applyMatrix()
   }

   override fun setImageDrawable(drawable: Drawable?) {
      reset()
      super.setImageDrawable(drawable)
      applyMatrix()
   }
}
