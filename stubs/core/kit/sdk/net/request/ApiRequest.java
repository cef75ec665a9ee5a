/*
 * Stand-in for the gamepad SDK's request client under its shrunk name (core.kit.sdk.net.request
 * .ApiRequest); not in the tree. GETs the config's address on OkHttp, reads the JSON body with Gson as
 * the callback's result type and reports on the main thread: a result whose code is neither empty nor
 * "0" goes to onFailed(BaseResult). The SDK's server is not had here.
 */
package core.kit.sdk.net.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvato.sdk.bean.BaseResult;
import com.selvato.sdk.http.exception.NetErrorUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ApiRequestConfig config;

    public ApiRequest(ApiRequestConfig config) {
        this.config = config;
    }

    public <T> void execute(ApiCallback<T> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Request request = new Request.Builder().url(config.url).tag(config.tag).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailed(NetErrorUtils.handleException(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    T result = new Gson().fromJson(r.body().string(), type);
                    if (result instanceof BaseResult && !TextUtils.isEmpty(((BaseResult) result).getCode())
                            && !"0".equals(((BaseResult) result).getCode())) {
                        MAIN.post(() -> callback.onFailed((BaseResult) result));
                    } else {
                        MAIN.post(() -> callback.onSuccess(result, false));
                    }
                } catch (Exception e) {
                    MAIN.post(() -> callback.onFailed(NetErrorUtils.handleException(e)));
                }
            }
        });
    }

    /** The request's values, in the server's order, and the asking app. */
    public static final class ApiParams {
        public final List<String> params = new ArrayList<>();
        public String packageName;

        public void init() {
            params.clear();
        }

        public void apply(Context context) {
            packageName = context.getPackageName();
        }
    }

    public static final class ApiRequestConfig {
        public String tag;
        public String url;
    }
}
