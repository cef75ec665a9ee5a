/*
 * Runs when a category game is played and acts only for games of type IP2. For those it shows a
 * mobile-data toast if the device is on a mobile network, then records that IP2 was played. For
 * any other type it does nothing and returns Unit.
 */
package com.samsung.android.game.gamehome.app.category;

import android.content.Context;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app_domain.model.GameType;

import app.category.list.CategoryGamesInfo;

import app.util8.NetworkHelper;
import app.util8.TestUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

public final /* synthetic */ class CategoryIp2PlayAction implements Function0 {
    public final /* synthetic */ CategoryGamesInfo gameInfo;
    public final /* synthetic */ CategoryFragment fragment;

    public /* synthetic */ CategoryIp2PlayAction(CategoryGamesInfo categoryGamesInfo, CategoryFragment categoryFragment) {
        this.gameInfo = categoryGamesInfo;
        this.fragment = categoryFragment;
    }

    @Override // functions.Supplier2
    public final Object invoke() {
        if (this.gameInfo.getGameType() == GameType.IP2) {
            CategoryFragment categoryFragment = this.fragment;
            Context contextRequireContext = categoryFragment.requireContext();
            // The context and network checks gate only the toast. The played record below happens
            // whether or not the toast shows.
            if (contextRequireContext != null && NetworkHelper.INSTANCE.isMobileNetwork(contextRequireContext)) {
                TestUtils.showToast(contextRequireContext, R.string.home_play_game_mobile_data_toast, 12);
            }
            CategoryViewModel viewModel = categoryFragment.getViewModel();
            // The record is made in a coroutine on the view model's scope, and invoke does not
            // wait for it to complete.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryViewModel$setIP2Played$1(viewModel, null));
        }
        return Unit.INSTANCE;
    }
}
