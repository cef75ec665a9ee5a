/*
 * Starts an instant-play game from the detail screen. It launches the view model's
 * launchInstantPlays2Game coroutine and then shows the mobile-data toast if the device is on a
 * mobile network. The context for the check comes from the NavController captured at construction.
 */
package com.samsung.android.game.gamehome.app.detail;

import android.content.Context;

import com.samsung.android.game.gamehome.R;

import app.util8.NetworkHelper;
import app.util8.TestUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

public final /* synthetic */ class DetailInstantPlaysAction implements Function0 {
    public final /* synthetic */ DetailViewModel viewModel;
    /**
     * Held only to supply the context for the network check and the toast.
     */
    public final /* synthetic */ NavController contextHolder;

    public /* synthetic */ DetailInstantPlaysAction(DetailViewModel detailViewModel, NavController navController) {
        this.viewModel = detailViewModel;
        this.contextHolder = navController;
    }

    @Override // functions.Supplier2
    public final Object invoke() {
        DetailViewModel detailViewModel = this.viewModel;
        // The launch comes before the network check, so the toast is only a warning and cannot
        // stop the play.
        BuildersKt.launch(ViewModelKt.getViewModelScope(detailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailViewModel$launchInstantPlays2Game$1$1$1(detailViewModel, null));
        Context context = this.contextHolder.context;
        // The network result decides only whether the toast appears. The coroutine is already
        // running either way.
        if (NetworkHelper.isMobileNetwork(context)) {
            TestUtils.showToast(context, R.string.home_play_game_mobile_data_toast, 12);
        }
        return Unit.INSTANCE;
    }
}
