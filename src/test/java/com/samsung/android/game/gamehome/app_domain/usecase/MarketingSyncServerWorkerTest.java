/*
 * apiAnswering builds the app's GameLauncherApi over an OkHttp client. Its interceptor records
 * each request and body into the shared lists and replies with the given status. run builds
 * WorkerParameters by hand and calls doWork on the calling thread. One test sends agreed=true and
 * mpicc_agreed=false under a 200 reply and checks the exact request. The other sends the opposite
 * pair under a 500 reply and expects failure.
 */
package com.samsung.android.game.gamehome.app_domain.usecase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.samsung.android.game.gamehome.network.di.NetworkModule;
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The marketing sync worker that SetGlobalMarketingAgreeUseCase enqueues posts the user's two
 * choices to the game launcher server through the program's GameLauncherApi, and maps the HTTP
 * status to the work result. The server is answered in process: no request leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketingSyncServerWorkerTest {

    /**
     * JUnit creates a new instance for each test method, so these lists start empty in every test.
     * The size check of 1 relies on that.
     */
    private final List<Request> requests = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();

    private GameLauncherApi apiAnswering(int code) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer buffer = new Buffer();
            // Reading the body means writing it into a buffer. If body() returns null, this line
            // throws a NullPointerException.
            request.body().writeTo(buffer);
            requests.add(request);
            bodies.add(buffer.readUtf8());
            // chain.proceed is never called, so this response stands in for the whole server. The
            // body stays a success JSON even for 500, which shows that the work result follows the
            // HTTP status.
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message(code == 200 ? "OK" : "Server Error")
                    .body(ResponseBody.create("{\"result_code\":\"0000\"}", MediaType.get("application/json")))
                    .build();
        }).build();
        Context context = ApplicationProvider.getApplicationContext();
        return new NetworkModule().provideGameLauncherApi(context, client);
    }

    private ListenableWorker.Result run(GameLauncherApi api, boolean agreed, boolean mpiccAgreed) {
        // These key names must match the input names the worker reads.
        Data input = new Data.Builder()
                .putBoolean("agreed", agreed)
                .putBoolean("mpicc_agreed", mpiccAgreed)
                .build();
        // Random id, the given input, no tags, run attempt 0, generation 0, and an executor that
        // runs tasks on the calling thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE,
                null, null, null, null);
        return new MarketingSyncServerWorker(ApplicationProvider.getApplicationContext(), parameters, api).doWork();
    }

    @Test
    public void sendsBothChoicesAndSucceedsOnAnOkReply() {
        ListenableWorker.Result result = run(apiAnswering(200), true, false);

        assertEquals(ListenableWorker.Result.success(), result);
        assertEquals(1, requests.size());
        assertEquals("POST", requests.get(0).method());
        assertEquals("/gotcha/v1/users/mkt", requests.get(0).url().encodedPath());
        // The exact match fixes the field names, their order and the boolean encoding: true is
        // sent as agreement and false as mpicc_agreement.
        assertEquals("{\"agreement\":true,\"mpicc_agreement\":false}", bodies.get(0));
    }

    @Test
    public void failsWhenTheServerRefuses() {
        // The choices are the reverse of the first test's, so the failure is tied to the 500
        // status and not to the values sent.
        assertEquals(ListenableWorker.Result.failure(), run(apiAnswering(500), false, true));
    }
}
