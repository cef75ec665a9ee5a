package com.samsung.android.game.gamehome.app.recyclerview.selection

import android.graphics.Point
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SeslOnMultiSelectedListener
import androidx.recyclerview.widget.seslFindNearChildViewUnder
import androidx.recyclerview.widget.seslSetOnMultiSelectedListener
import androidx.recyclerview.widget.seslSetPenSelectionEnabled

/**
 * RecyclerView에서 드래그를 통해 시작 위치와 끝 위치 사이의 항목을 선택하는 기능을 제공하는 헬퍼 클래스.
 *
 * - Grid와 Linear 레이아웃 모두 지원
 * - 드래그 시작/끝 지점 기반 영역 선택 (Grid 전용)
 * - 콜백을 통해 선택된 항목들의 인덱스를 전달
 *
 * RecyclerView 내부의 child view를 기준으로 드래그 영역을 계산하고,
 * 드래그 영역과 겹치는 column 을 [HashSet]으로 유지하며, 선택 결과는 [listener]로 전파된다.
 */
class DragSelectionHelper(private val recyclerView: RecyclerView) {
  /**
   * This is captured once at construction, so the layout manager must already be set when the
   * helper is created.
   */
  private val isGridLayout = recyclerView.layoutManager is GridLayoutManager
  private var listener: ((List<Int>) -> Unit)? = null
  /**
   * Holds grid column indexes (0 until spanCount) touched by the drag, not adapter positions.
   */
  private val selectedPositions = HashSet<Int>()

  fun setOnMultiSelectListener(onMultiSelectListener: (List<Int>) -> Unit) {
    listener = onMultiSelectListener
    recyclerView.apply {
      seslSetPenSelectionEnabled(true)
      seslSetOnMultiSelectedListener(createScrollListener())
    }
  }

  private fun createScrollListener() = object : SeslOnMultiSelectedListener {
    private var lastPosition: Int = -1
    private val downPoint = Point()
    private val currentPoint = Point()

    // Each selected row is reported by the range at the drag's end, not one by one.
    override fun onMultiSelected(parent: RecyclerView, clickedView: android.view.View, viewPosition: Int, rowId: Long) {
    }

    // 선택 시작 지점 기록
    override fun onMultiSelectStart(x: Int, y: Int) {
      // Each new drag starts with an empty column set.
      selectedPositions.clear()
      lastPosition = findPositionAt(x, y)
      downPoint.set(x, y)
    }

    // 시작 지점부터 현재 지점까지의 선택 범위 전달
    override fun onMultiSelectStop(x: Int, y: Int) {
      val findIndex = findPositionAt(x, y)
      currentPoint.set(x, y)

      if (isGridLayout) {
        selectIntersecting(downPoint, currentPoint)
        // If no column lies under the drag rectangle yet, there is nothing to report.
        if (selectedPositions.isEmpty()) {
          return
        }
      } else {
        val findChild = findChildUnder(x, y) ?: return
        // Nothing is reported while both the current point and the drag start lie below the found
        // child's bottom edge.
        if (findChild.bottom < y && findChild.bottom < downPoint.y) {
          return
        }
      }

      // findPositionAt falls back to 0 rather than -1, so lastPosition is -1 only before the first
      // drag start.
      if (lastPosition != -1 && findIndex != -1) {
        listener?.invoke(getPositionsBetween(lastPosition, findIndex))
      }
    }
  }

  private fun Point.max(other: Point) = Point(maxOf(x, other.x), maxOf(y, other.y))
  private fun Point.min(other: Point) = Point(minOf(x, other.x), minOf(y, other.y))

  private fun findChildUnder(x: Int, y: Int) =
      recyclerView.findChildViewUnder(x.toFloat(), y.toFloat()) ?: recyclerView.seslFindNearChildViewUnder(x.toFloat(), y.toFloat())

  private fun findPositionAt(x: Int, y: Int) = findChildUnder(x, y)
      ?.let(recyclerView::getChildAdapterPosition) ?: 0

  private fun getPositionsBetween(start: Int, end: Int): List<Int> {
    // start 와 end 의 위치 중 작은 쪽부터
    val startIndex = minOf(start, end)
    val endIndex = maxOf(start, end)

    if (isGridLayout) {
      // column 기준으로 가장 작은 값의 시작 열을 알아냄
      val minIndex = startIndex - startIndex % spanCount
      // column 기준으로 가장 큰 값의 마지막 열을 알아냄
      val maxIndex = endIndex - (endIndex % spanCount) + spanCount - 1
      return (minIndex..maxIndex).filter { (it % spanCount) in selectedPositions }.toList()
    } else {
      // column 기준이 아니고 start 부터 end 까지는 무조건 선택
      return (startIndex..endIndex).toList()
    }
  }

  /**
   * grid 레이아웃 사용시 현재 child view 들의 영역을 체크.
   *
   * touch 로 드래그한 영역과 겹치는 view 의 column 을 [selectedPositions] 에 추가한다.
   */
  private fun selectIntersecting(p1: Point, p2: Point) {
    var hasIntersecting = false
    val p3 = p2.min(p1)
    val p4 = p1.max(p2)
    val r1 = Rect(p3.x, p3.y, p4.x, p4.y)
    val r2 = Rect()
    for (i in 0 until recyclerView.childCount) {
      val view = recyclerView.getChildAt(i)
      r2.set(view.left, view.top, view.right, view.bottom)

      if (r2.intersect(r1)) {
        hasIntersecting = true
        // The child index modulo spanCount serves as the column, so the first attached child
        // counts as column 0.
        selectedPositions.add(i % spanCount)
      } else if (hasIntersecting) {
        // A miss after a hit ends the scan, so only the first contiguous run of overlapping
        // children is counted.
        break
      }
    }
  }

  /**
   * A linear layout counts as a single column.
   */
  private val spanCount: Int
    get() = if (isGridLayout) (recyclerView.layoutManager as GridLayoutManager).spanCount else 1
}
