package com.samsung.android.game.gamehome.app.recyclerview.layoutmanager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R

/**
 * ⚙ LinearAutoWidthLayoutManager (AutoWidth 조정 기능이 포함된 LinearLayoutManager)
 *
 * - 이 클래스는 LinearLayoutManager 를 확장하여 자식 아이템의 폭(가로 사이즈) 을 동적으로 조절합니다.
 *
 * ✅ 주요 기능:
 * 1. `applyItemWidth()`
 *    - LayoutParams 가 생성될 때마다 호출되어 item의 가로 길이를 계산 및 적용합니다.
 *    - column 개수(columnCount), 좌우 padding, margin(dimen.main_card_item_margin)을 고려해 너비 계산.
 *    - 예: item width = (width - paddingStart - paddingEnd) / column count - margin
 *
 * 2. `generateLayoutParams overrides`
 *    - LayoutParams 생성 시 자동으로 width 설정을 적용받게 함.
 */


class LinearAutoWidthLayoutManager protected constructor() : LinearLayoutManager(null) {
  private lateinit var context: Context
  private var columnCount: Int = 0

  override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
    return applyItemWidth(super.generateDefaultLayoutParams())
  }

  override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
    return applyItemWidth(super.generateLayoutParams(context, attrs))
  }

  override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
    return applyItemWidth(super.generateLayoutParams(lp))
  }

  /**
   * This runs for every LayoutParams the manager creates, so each item's declared width is
   * replaced by an equal share of the padded width minus the card margin. It requires context to
   * be set and columnCount to be above zero first.
   */
  private fun applyItemWidth(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
    val getColumn = columnCount
    val allotWidth = width - paddingStart - paddingEnd

    val margin = context.resources.getDimensionPixelSize(R.dimen.main_card_item_margin)
    // For example, allotWidth 1000, columnCount 3 and margin 12 give itemWidth 333 after integer
    // division, so the final width is 321.
    val itemWidth = allotWidth / getColumn

    params.width = itemWidth - margin

    return params
  }
}
