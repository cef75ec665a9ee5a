/*
 * Runs as a WorkManager background job that sends the user's two marketing agreement flags to the
 * game launcher server. The constructor stores the injected API service. doWork builds a
 * MarketingAgreementRequestBody from the two boolean inputs and calls setMarketingAgreement,
 * waiting on execute. It then maps the HTTP status to WorkSuccess or WorkFailure.
 */
package com.samsung.android.game.gamehome.domain.usecase;

import http.ApiResponse;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import text.StringFormat;

import logging.Logger;

import api.GameLauncherApiService;

import kotlin.jvm.internal.Intrinsics;

import work.WorkFailure;
import work.WorkResult;
import work.WorkSuccess;

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.MarketingAgreementRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetMarketingAgreementResponse;

public final class MarketingSyncServerWorker extends Worker {
    public final GameLauncherApiService gameLauncherApiService;

    public MarketingSyncServerWorker(Context context, WorkerParameters workerParams,
                                     GameLauncherApiService gameLauncherApiService) {
        super(context, workerParams);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
        Intrinsics.checkNotNullParameter(gameLauncherApiService, "gameLauncherApiService");

        this.gameLauncherApiService = gameLauncherApiService;
    }

    @Override
    public final WorkResult doWork() {
        // Both flags default to false when absent, so a job enqueued with only "agreed" set sends
        // mpicc_agreed as false.
        boolean agreed = this.mWorkerParams.mInputData.getBoolean("agreed", false);
        boolean mpiccAgreed = this.mWorkerParams.mInputData.getBoolean("mpicc_agreed", false);

        MarketingAgreementRequestBody requestBody = new MarketingAgreementRequestBody(agreed,
                mpiccAgreed,
                null,
                4,
                null);

        ApiResponse response = this.gameLauncherApiService.setMarketingAgreement(requestBody).execute();
        WorkResult result;

        // A successful status with an empty body still counts as success; the log line then
        // carries null where the result code would be.
        if (response.rawResponse.isSuccessful()) {
            SetMarketingAgreementResponse body = (SetMarketingAgreementResponse) response.body;
            Logger.info(StringFormat.concat("Result Code : ", body != null ? body.getResultCode() : null));
            result = new WorkSuccess();
        } else {
            Logger.info(StringFormat.concat("Network Error Msg : ", response.rawResponse.message));
            result = new WorkFailure();
        }

        return result;
    }
}
