/*
 * Tab fragment whose observe hook feeds the view model's benefit state to the given observer.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import androidx.lifecycle.Observer

class EventsTabFragment : InjectableCouponTabFragment() {
  override fun observe(observer: Observer<PromotionsUiState>) =
    promotionsViewModel.observeBenefitState(viewLifecycleOwner, observer)
}
