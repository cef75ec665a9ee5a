/*
 * Runs as a WorkManager background job that sends one data-processing consent choice to the game
 * launcher server and turns the outcome into a work result. Whatever creates this worker must pass
 * the API service along with the usual context and parameters. doWork reads a boolean input and
 * wraps it in a PrivacyPolicy inside an AcceptanceRequestBody. It then calls setAcceptance, waits
 * on execute, and maps an HTTP success to WorkSuccess and anything else to WorkFailure.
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

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.PrivacyPolicy;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetAcceptanceResponse;

public final class DataProcessSyncServerWorker extends Worker {
    public final GameLauncherApiService gameLauncherApiService;

    public DataProcessSyncServerWorker(Context context, WorkerParameters workerParams,
                                       GameLauncherApiService gameLauncherApiService) {
        super(context, workerParams);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
        Intrinsics.checkNotNullParameter(gameLauncherApiService, "gameLauncherApiService");

        this.gameLauncherApiService = gameLauncherApiService;
    }

    @Override
    public final WorkResult doWork() {
        // A missing "agreed" input falls back to false, so a job enqueued without it reports the
        // policy as not agreed.
        boolean agreed = this.mWorkerParams.mInputData.getBoolean("agreed", false);

        PrivacyPolicy acceptances = new PrivacyPolicy(true,
                null,
                null,
                agreed,
                6,
                null);

        AcceptanceRequestBody requestBody = new AcceptanceRequestBody(
                null,
                null,
                acceptances,
                3,
                null);

        ApiResponse response = this.gameLauncherApiService.setAcceptance(requestBody).execute();
        WorkResult result;

        // Only the transport status decides the result. The server's result code in the body is
        // logged but never turns a successful response into a failure.
        if (response.rawResponse.isSuccessful()) {
            SetAcceptanceResponse body = (SetAcceptanceResponse) response.body;
            Logger.info(StringFormat.concat("Result Code : ", body != null ? body.getResultCode() : null));
            result = new WorkSuccess();
        } else {
            Logger.error(StringFormat.concat("Network Error Msg : ", response.rawResponse.message));
            result = new WorkFailure();
        }

        return result;
    }
}
