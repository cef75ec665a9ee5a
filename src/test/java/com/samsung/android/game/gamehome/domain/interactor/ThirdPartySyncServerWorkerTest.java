/*
 * Runs ThirdPartySyncServerWorker directly, outside WorkManager, after setting a GUID on the
 * account settings, and checks three results. First, doWork succeeds. Second, the server then
 * answers the acceptance query for that GUID with the third-party share agreed at version 1 for
 * GLOBAL. Third, GameLauncherSettingProvider keeps 1 as the agreed version. The server is started
 * once for the class from stubs/server, and the app objects come from the Koin and Dagger graphs
 * of the running application.
 */
package com.samsung.android.game.gamehome.domain.interactor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.game.gamehome.DaggerAppComponent;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The third-party share sync that SetThirdPartyShareAcceptanceTask enqueues, run in the app (its
 * Koin repository and settings) against the servers' stand-in (stubs/server): the signed-in user's
 * acceptance of the current share notice reaches the server, which then answers it among the
 * user's acceptances, and the notice's version is kept as the agreed one.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySyncServerWorkerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(new File("stubs/server"), new File(System.getProperty("gamehome.target", "target"), "standin"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void sendsTheAcceptanceOfTheCurrentNotice() throws Exception {
        ApplicationProvider.getApplicationContext();
        // Koin holds the application that first started it in this JVM: the worker's repository is that one's.
        GameLauncherApplication app = (GameLauncherApplication) KoinJavaComponent.get(Context.class);
        // AccountSettingService is taken from the app's generated Dagger component, which is cast
        // to reach its accountSettingProvider.
        AccountSettingService account = (AccountSettingService)
                ((DaggerAppComponent.ApplicationComponentImpl) app.generatedComponent()).accountSettingProvider.get();
        // runBlocking brings the suspending setGuid into Java: the lambda receives the
        // continuation and passes it on. The same GUID is sent in the GD header of the check
        // below.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> account.setGuid("eba06390bb", continuation));
        // The input data carries agreed=true, and Runnable::run as the executor makes any work
        // handed to it run at once on this thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putBoolean("agreed", true).build(), Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE,
                null, null, null, null);

        // Called on the test thread, so the result is known as soon as it returns.
        ListenableWorker.Result result = new ThirdPartySyncServerWorker(app, parameters).doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        // A plain OkHttpClient asks the server for the user's acceptances, with the same GUID in
        // the GD header.
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url("https://api.glb.service-one.example/gotcha/v1/users/acceptance").header("GD", "eba06390bb").build())
                .execute().body().string();
        JsonObject share = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("third_party_share");
        // The server's reply is the failure message, and agree, version and country_type are
        // checked together as one list.
        assertEquals(answer, Arrays.asList(true, "1", "GLOBAL"), Arrays.asList(share.get("agree").getAsBoolean(),
                share.get("version").getAsString(), share.get("country_type").getAsString()));
        GameLauncherSettingProvider settings = KoinJavaComponent.get(GameLauncherSettingProvider.class);
        // The version is kept as the number 1, which matches the string "1" in the reply.
        assertEquals(1, settings.getThirdPartyShareAgreedVersion());
    }
}
