/*
 * Runs when an instant game is started from the list screen. For an IP2 game only, it shows a
 * mobile-data toast when the device is on a mobile network, then records through the fragment's
 * view model that IP2 was played. Any other game type skips both steps and just returns Unit, as
 * Function0 requires.
 */
package com.samsung.android.game.gamehome.app.bravefen;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app_domain.model.GameType;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


import app.util8.NetworkHelper;
import app.util8.TestUtils;

import androidx.lifecycle.ViewModelKt;

public final class InstantGameIp2Callback implements Function0 {
    public final InstantGameInfo state;
    public final BraveFenFragment fragment;

    public InstantGameIp2Callback(InstantGameInfo state, BraveFenFragment fragment) {
        super();
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (this.state.getGameType() == GameType.IP2) {
            final BraveFenFragment fragment = this.fragment;
            Context context = fragment.requireContext();
            if (context != null) {
                Context context2 = context;
                if (NetworkHelper.INSTANCE.isMobileNetwork(context2)) {
                    TestUtils.showToast(context2, R.string.home_play_game_mobile_data_toast, 12);
                }
            }

            InstantGamesViewModel viewModel;

            viewModel = fragment.getViewModel();

            // The played mark is set whether or not the toast was shown, so a start on Wi-Fi still
            // counts as a play.
            viewModel.setIP2Played();
        }

        return Unit.INSTANCE;
    }
}
