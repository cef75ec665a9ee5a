/*
 * Runs when an instant game is launched from the main contents. It first launches the view model's
 * launch coroutine in the view model's scope, then shows a mobile-data toast if the held context
 * is on a mobile network. There is no game type check here, so both steps happen on every call.
 */
package com.samsung.android.game.gamehome.app.main;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import com.samsung.android.game.gamehome.R;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import navigation.NavContextHolder;

import app.util8.NetworkHelper;
import app.util8.TestUtils;

import androidx.lifecycle.ViewModelKt;

public final class MainLaunchInstantGameCallback implements Function0 {
    public final MainContentsViewModel viewModel;
    public final NavContextHolder contextHolder;

    public MainLaunchInstantGameCallback(MainContentsViewModel viewModel, NavContextHolder contextHolder) {
        super();
        this.viewModel = viewModel;
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object invoke() {
        MainContentsViewModel viewModel2 = viewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainContentsViewModel$launchInstantPlays2Game$1$1$1(viewModel2, null));
        // The context is read from the holder each time the callback runs.
        Context context = contextHolder.context;
        if (NetworkHelper.isMobileNetwork(context)) {
            TestUtils.showToast(context, R.string.home_play_game_mobile_data_toast, 12);
        }
        return Unit.INSTANCE;
    }
}
