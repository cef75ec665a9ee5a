/*
 * Tab fragment that feeds the view model's notification state to its observer and supplies a
 * notification-specific empty message.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gmp.StringResources

class EventsEmptyTabFragment : InjectableEventsTabFragment() {
  private val emptyMessageRes: Int = StringResources.notificationlist_empty_message_text
  override val emptyDescriptionRes: Int get() = emptyMessageRes
  /**
   * Passes the view lifecycle owner along with the observer.
   */
  override fun observe(observer: Observer<PromotionsUiState>) =
    promotionsViewModel.observeNotificationState(viewLifecycleOwner, observer)
}
