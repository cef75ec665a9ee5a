package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.samsung.android.game.gamehome.gmp.ui.ViewUtils
import com.samsung.android.game.gamehome.utility.extension.isRtl
import kotlin.math.max

// ViewBinding 기반의 프로모션 아이템 ViewHolder 추상 클래스.
abstract class PromotionItemViewHolder(
    val binding: ViewBinding,
    val actions: PromotionItemListener,
    private val imageLoader: PromotionImageLoader
) : BaseViewHolder(binding.root) {
  val context: Context get() = binding.root.context

  /**
   * 텍스트 박스가 배지 영역으로 침범하지 않도록 수평으로 보정/적용한다.
   *
   * @return true=패딩을 적용하지 않고 배지를 텍스트 끝으로 이동시킨 상태
   *         false=패딩을 적용해 텍스트 정렬을 다시 맞춰야 하는 상태
   */
  private fun adjustTextPadding(textView: TextView, paddingTarget: View): Boolean {
    val isRtl = textView.isRtl()
    // 텍스트 길이/baseline 정보를 기반으로 text offset 계산
    val metrics = measureTextOffset(textView)
    // 두 뷰가 겹쳤을 때 text를 밀어내야 하는 거리
    val overflow = computeOverflow(paddingTarget, metrics.x)

    // On overlap the badge stays in place and the text's end edge is padded by the overflow:
    // right in LTR, left in RTL, so the text wraps before the badge. Returning false asks the
    // caller to wait for the next layout.
    if (overflow > 0) {
      // 겹침이 존재하면 padding으로 밀어서 회피한다.
      if (isRtl) {
        textView.setPadding(overflow, 0, 0, 0)
      } else {
        textView.setPadding(0, 0, overflow, 0)
      }
      return false
    }

    // 겹치지 않으면 배지를 텍스트 끝 위치로 이동시킨다.
    val translationX = metrics.x.toFloat()
    val translationY = metrics.y.toFloat()
    // Moves the badge to the end of the last character, negating x in RTL so it moves left.
    paddingTarget.setTranslationX(if (isRtl) -translationX else translationX)
    paddingTarget.setTranslationY(translationY)
    return true
  }

  fun setDimmed(view: View, dimmed: Boolean) {
    // Dimmed views draw at 60% opacity.
    view.alpha = if (dimmed) 0.6f else 1f
  }

  /**
   * 텍스트 마지막 문자의 위치를 구한다.
   * 텍스트가 겹치지 않도록 TextView의 padding 사이즈를 결정하는데 사용된다.
   */
  private fun measureTextOffset(textView: TextView): Point {
    val point = Point()
    // Blank or null text yields (0, 0).
    if (textView.text.isNullOrBlank()) {
      return point
    }

    val layout = textView.layout
      ?: run {
        // The layout is null before the first layout pass, and an unspecified measure builds one.
        // If it is still null, (0, 0) is returned.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        textView.layout ?: return point
      }

    val end = textView.text.length
    val line = layout.getLineForOffset(end)
    point.x = layout.getPrimaryHorizontal(end).toInt()
    // For non-empty text, a primary x below 1 would put the badge at the line start, so the
    // secondary horizontal is tried instead.
    if (end > 0 && point.x < 1) {
      point.x = layout.getSecondaryHorizontal(end).toInt()
    }
    // Top of the last line: the baseline plus the negative ascent, for example 40 + (-30) = 10.
    point.y = layout.getLineBaseline(line) + layout.getLineAscent(line)
    return point
  }

  /**
   * 라벨 배지와 텍스트가 겹치지 않도록 padding의 사이즈를 결정한다.
   */
  private fun computeOverflow(
    paddingTarget: View,
    labelWidth: Int
  ): Int {
    // Without a ViewGroup parent there is no width to compare against, so there is no overflow.
    val parentView = paddingTarget.parent as? ViewGroup ?: return 0

    // 라벨 뷰의 너비와 좌우 마진을 더한다.
    val labelRight =
      labelWidth + paddingTarget.width +
        ((paddingTarget.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
        ((paddingTarget.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
    // Example: text end 200, badge 60, margins 8 + 8, parent 260 gives overflow 16. A parent 276
    // or wider gives 0.
    return max(labelRight - parentView.width, 0)
  }

  private var pendingShown: View.OnAttachStateChangeListener? = null

  /**
   * onItemShown fires once: right away if attached, otherwise on the first attach, after which the
   * listener removes itself.
   */
  open fun bindOrDefer(item: Any) {
    val targetView = itemView
    // A rebind before the attach drops the earlier item's listener.
    pendingShown?.let { targetView.removeOnAttachStateChangeListener(it) }
    if (targetView.isAttachedToWindow) {
      actions.onItemShown(item)
      return
    }

    pendingShown = object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        targetView.removeOnAttachStateChangeListener(this)
        actions.onItemShown(item)
      }

      override fun onViewDetachedFromWindow(v: View) = Unit
    }.also { targetView.addOnAttachStateChangeListener(it) }
  }

  protected fun updateBadge(shouldShow: Boolean, labelView: TextView, badgeContainer: View) {
    // Clears padding left by an earlier bind of this reused holder before measuring again.
    labelView.setPadding(0, 0, 0, 0)

    if (!shouldShow) {
      with(ViewUtils) { badgeContainer.setViewVisible(false) }
      return
    }

    // Runs just before the next draw, when the text and badge widths are known.
    labelView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      private var attempts = 0

      override fun onPreDraw(): Boolean {
        attempts++
        if (!adjustTextPadding(labelView, badgeContainer) && attempts <= 1) {
          // 첫 호출에서 겹침이 있으면 padding 을 적용하고 이번 그리기를 건너뛴다.
          // 두 번째 호출부터는 겹침이 남아 있어도 배지를 표시해 onPreDraw 가 반복되지 않도록 한다.
          return false
        }
        with(ViewUtils) { badgeContainer.setViewVisible(true) }
        // Removing the listener limits the adjustment to one pass per bind.
        labelView.viewTreeObserver.removeOnPreDrawListener(this)
        return true
      }
    })
  }

  protected fun loadImage(imageView: ImageView, imageUri: Uri?) {
    // A null Uri, or one with a blank path, hides the image instead of loading it.
    if (imageUri == null || imageUri.path.isNullOrBlank()) {
      with(ViewUtils) { imageView.setViewVisible(false) }
      return
    }

    with(ViewUtils) { imageView.setViewVisible(true) }
    imageLoader.loadImage(imageView, imageUri)
    imageView.setClipToOutline(true)
  }

}
