package com.samsung.android.game.gamehome.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.samsung.android.game.common.userhistory.UserHistory;

import f3.f_2;
import f3.t;

import gamecalc.GameCalcManager;

public class MyGamesCalcWork extends Worker {

    public MyGamesCalcWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Runs the store-list refresh before the game calculation. The returned result is the same
     * whatever those two calls did.
     */
    @Override
    public final t doWork() {
        Context context = getApplicationContext();

        UserHistory.refreshJumpToStoreList(context);
        GameCalcManager.f().d(context);

        return new t(f_2.b);
    }
}
