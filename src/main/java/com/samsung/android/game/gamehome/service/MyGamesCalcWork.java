/*
 * A WorkManager worker that refreshes the jump-to-store list and then has MyGamesManager run its
 * per-hour calculation, both with the application context.
 */
package com.samsung.android.game.gamehome.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.gamehome.mypage.games.MyGamesManager;

public class MyGamesCalcWork extends Worker {

    public MyGamesCalcWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();

        UserHistory.refreshJumpToStoreList(context);
        MyGamesManager.getInstance().calculatePerHour(context);

        // Neither call's exceptions are caught here, so success is reported only when both return
        // normally.
        return Result.success();
    }
}
