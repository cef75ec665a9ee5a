/*
 * Builds a DataProcessSyncServerWorker around the app's own GameLauncherApi. Its OkHttp client
 * ends in an interceptor that records each request and its body, then answers with a fixed JSON
 * reply. The worker runs on the calling thread through doWork, with input data that holds only
 * agreed=true. The test then checks the work result, the request path and two fragments of the
 * JSON body.
 */
package com.samsung.android.game.gamehome.app_domain.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.samsung.android.game.gamehome.network.di.NetworkModule;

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
 * The data-process consent worker that SetTurkeyMarketingAgreeUseCase enqueues posts the privacy
 * policy acceptance with the user's personal-information-processing choice through the program's
 * GameLauncherApi. The server is answered in process: no request leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataProcessSyncServerWorkerTest {

    @Test
    public void postsThePrivacyPolicyAcceptanceWithTheConsent() {
        // The interceptor fills both lists in call order, so index 0 holds the worker's first
        // request.
        List<Request> requests = new ArrayList<>();
        List<String> bodies = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer buffer = new Buffer();
            // The body is copied into a buffer because the interceptor never calls chain.proceed.
            // The call must carry a body: if body() returns null, this line throws a
            // NullPointerException.
            chain.request().body().writeTo(buffer);
            requests.add(chain.request());
            bodies.add(buffer.readUtf8());
            // This response comes from the interceptor itself, with status 200 and a result_code
            // of "0000".
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"result_code\":\"0000\"}", MediaType.get("application/json")))
                    .build();
        }).build();
        // Built by hand with a random id, the input Data, no tags, run attempt 0, generation 0 and
        // an executor that runs tasks on the calling thread. The remaining collaborators are null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putBoolean("agreed", true).build(), Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE,
                null, null, null, null);

        ListenableWorker.Result result = new DataProcessSyncServerWorker(ApplicationProvider.getApplicationContext(),
                parameters, new NetworkModule().provideGameLauncherApi(ApplicationProvider.getApplicationContext(), client))
                .doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        assertEquals("/gotcha/v1/users/acceptance", requests.get(0).url().encodedPath());
        // contains is used instead of equality, so the body's other fields and their order are
        // left open. The body is also passed as the failure message.
        assertTrue(bodies.get(0), bodies.get(0).contains("\"pp\":{\"agree\":true"));
        // agreed=true is the only input, and both the pp agreement and pi_process are expected to
        // be true.
        assertTrue(bodies.get(0), bodies.get(0).contains("\"pi_process\":true"));
    }
}
