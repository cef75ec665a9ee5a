package com.samsung.android.game.gamehome.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import logging.AppLogger

/**
 * A [ConstraintLayout] that does not crash when a child draws a recycled bitmap: it clears
 * the recycled bitmaps in its subtree, logs the error and draws again.
 */
class RecycledBitmapSafeContainer(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
  companion object {
    /**
     * Walks the subtree rooted at [view] and clears every [BitmapDrawable] that wraps a
     * recycled [android.graphics.Bitmap], whether it is the drawable of an [ImageView]
     * or a view's background.
     *
     * @return the number of drawables cleared
     */
    @JvmStatic
    fun countRecycledBitmaps(view: View): Int {
      var count = 0

      if (view is ImageView) {
        val drawable = view.drawable
        (drawable as? BitmapDrawable)?.bitmap?.takeIf { it.isRecycled }?.let {
          view.setImageDrawable(null)
          count++
        }
      }

      (view.background as? BitmapDrawable)?.bitmap?.takeIf { it.isRecycled }?.let {
        view.background = null
        count++
      }

      if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
          // Recursion depth equals the depth of the view tree.
          count += countRecycledBitmaps(view.getChildAt(i))
        }
      }

      return count
    }
  }

  override fun dispatchDraw(canvas: Canvas) {
    try {
      super.dispatchDraw(canvas)
    } catch (e: RuntimeException) {
      // Only a recycled-bitmap error anywhere in the cause chain is handled; anything else is rethrown.
      val isRecycledBitmap = generateSequence<Throwable>(e) { it.cause }
        .any { it.message?.contains("recycled bitmap") == true }

      if (isRecycledBitmap) {
        // Starts at this container, so its own background is checked too.
        val cleared = countRecycledBitmaps(this)
        AppLogger.error("Recycled bitmap drawn by a child, cleared $cleared view(s): ${e.message}")
        // Redraws on the next animation frame instead of inside the draw pass that just failed.
        postInvalidateOnAnimation()
      } else {
        throw e
      }
    }
  }
}
