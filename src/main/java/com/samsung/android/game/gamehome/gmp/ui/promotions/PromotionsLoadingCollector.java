/*
 * Reacts to each boolean handed to a for the promotions view model. True starts two separate
 * coroutines in the view model scope, one loading promotion data and one loading notification
 * data. False hides the benefits and notifications sections instead.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

import app.promotions.ui.ViewState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import y4.d0_2;
import androidx.lifecycle.ViewModelKt;

public final class PromotionsLoadingCollector implements jz.f_2 {
    public final PromotionsViewModel viewModel;

    public PromotionsLoadingCollector(PromotionsViewModel promotionsViewModel) {
        this.viewModel = promotionsViewModel;
    }

    @Override
    public final Object a(Object obj, ly.b_2 continuation) {
        // Unboxing means a null value here would throw NullPointerException.
        boolean booleanValue = (Boolean) obj;
        PromotionsViewModel promotionsViewModel = this.viewModel;
        if (booleanValue) {
            // Both launches start without waiting on each other, so the two loads run
            // independently and may finish in either order.
            BuildersKt.launch(ViewModelKt.getViewModelScope(promotionsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PromotionsViewModel$loadPromotionData$1(promotionsViewModel, null));
            BuildersKt.launch(ViewModelKt.getViewModelScope(promotionsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PromotionsViewModel$loadNotificationData$1(promotionsViewModel, null));
        } else {
            ((d0_2) promotionsViewModel.getBenefitsVisibility().liveData).l(ViewState.HIDDEN);
            ((d0_2) promotionsViewModel.getNotificationsVisibility().liveData).l(ViewState.HIDDEN);
        }
        // Both branches return Unit.INSTANCE without suspending.
        return Unit.INSTANCE;
    }
}
