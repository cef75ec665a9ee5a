package com.samsung.android.game.gamehome.gmp.ui.promotions

import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.PromotionListData
import com.samsung.android.game.gamehome.log.logger.AppLogger2

/**
 * 프로모션 화면의 UI 상태를 관리하는 클래스.
 *
 * 전체 아이템 목록(`allItems`)과 활성화 상태일 때 동기화되는 목록(`visibleItems`)을 구분하여 관리하며,
 * 활성화 상태(`enabled`)에 따라 '새 소식' 존재 여부를 계산한다.
 * LiveData를 통해 UI 상태(`PromotionsUiState`)와 '새 소식' 존재 여부(`hasVisibleItems`)를
 * 외부에 노출한다.
 */
class PromotionsFilterState {
  // 활성화 상태일 때 allItems와 동기화되는 아이템 목록.
  private val visibleItems: MutableList<PromotionListData> = mutableListOf()

  // '새소식' 아이템 유무를 LiveData로 관리함.
  val hasVisibleItems = MutableLiveData<Boolean>()

  // 화면에 발행되는 UI 상태.
  val uiState = MutableLiveData<PromotionsUiState>()

  val getVisibleItems: List<PromotionListData> get() = visibleItems

  // 원본 전체 아이템 목록.
  private val allItems: MutableList<PromotionListData> = mutableListOf<PromotionListData>()

  // 활성화 상태.
  private var enabled = false

  fun isEnabled(): Boolean {
    return enabled
  }

  /**
   * 전달된 아이템 리스트로 allItems를 갱신하고
   * UI 상태를 발행한 뒤 '새 소식' 존재 여부를 다시 계산한다.
   *
   * @param items 전체 아이템 리스트.
   */
  fun setItems(items: List<PromotionListData>) {
    AppLogger2.log(items.size.toString())
    allItems.clear()
    allItems.addAll(items)

    publishItems()
    refreshHasVisibleItems()
  }

  /**
   * 활성화 상태를 변경한다.
   * 상태가 변경되면 '새 소식' 존재 여부를 다시 계산하여 `hasVisibleItems` LiveData를 업데이트한다.
   *
   * @param enabled 새 활성화 상태.
   */
  fun setEnabled(enabled: Boolean) {
    // Repeated calls with the same value do nothing and emit nothing.
    if (this.enabled == enabled) {
      return
    }

    this.enabled = enabled

    refreshHasVisibleItems()
  }

  /**
   * 모든 아이템 목록을 비운다.
   */
  fun clearItems() {
    // Leaves visibleItems untouched, so items that were already synced are not counted as new if
    // they come back.
    allItems.clear()
  }

  public fun reset() {
    clearItems()
    // postValue, unlike the setValue used in publishItems, may run off the main thread and is
    // delivered later.
    uiState.postValue(PromotionsUiState.Loading)
  }

  /**
   * Example: allItems holds new items with ids 1 and 2, and visibleItems holds id 1. While
   * disabled, the flag is true because of id 2. Enabling copies both ids and clears the flag.
   */
  fun refreshHasVisibleItems() {
    val hasNewItems: Boolean

    if (enabled) {
      // 활성화 상태에서는 visibleItems를 allItems와 동기화하므로 표시할 '새소식'이 없다.
      updateVisibleItems()
      hasNewItems = false
    } else {
      // 동기화된 목록에 없는 '새소식' 아이템이 있는지 확인
      hasNewItems = allItems.any { item ->
        item.isNew && visibleItems.none { it.isSameContent(item) }
      }
    }

    // Always assigns a value, even an unchanged one, so observers are notified after every
    // refresh.
    if (hasNewItems) {
      hasVisibleItems.value = true
    } else {
      hasVisibleItems.value = false
    }
  }

  fun publishItems() {
    // Publishes a copy, so later changes to allItems do not alter the state already emitted.
    uiState.value = PromotionsUiState.Data(allItems.toList())
  }


  /**
   * 빈 화면 상태를 발행한다.
   */
  fun showEmpty() {
    uiState.value = PromotionsUiState.Empty
  }

  fun showError() {
    uiState.postValue(PromotionsUiState.Error)
  }

  fun removeItems(predicate: (PromotionListData) -> Boolean) {
    // Changes only allItems. uiState and hasVisibleItems keep their values until publishItems or
    // refreshHasVisibleItems runs.
    allItems.removeIf(predicate)
  }

  /**
   * 원본 목록(`allItems`)을 `visibleItems`에 그대로 복사한다.
   */
  fun updateVisibleItems() {
    visibleItems.clear()
    visibleItems.addAll(allItems)
  }
}
