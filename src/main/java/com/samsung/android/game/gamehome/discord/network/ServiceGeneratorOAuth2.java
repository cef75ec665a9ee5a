/*
 * Builds Retrofit service proxies whose OkHttp client is set up per ServiceType. Each type's flags
 * decide whether responses get a cache lifetime and a disk cache, and whether an Authorization
 * header is attached. createService reads the type, stacks the interceptors in a fixed order and
 * hands the client to Retrofit. setCachedirPath must run first for any disk cache to exist,
 * because getCache reads that shared static directory. When the device looks offline, the auth
 * interceptor turns the request cache-only, and the connectivity interceptor lets such requests
 * through while refusing the rest.
 */
package com.samsung.android.game.gamehome.discord.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.samsung.android.game.gamehome.discord.domain.linking.DiscordSaNetworkException;
import com.samsung.android.game.gamehome.discord.logger.DumpHelper;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.NetworkInterceptor;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.utility.TestSettings;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGeneratorOAuth2
{
    /**
     * Per-endpoint client settings. The first flag turns on the auth interceptor, the second picks
     * the "Bot " token prefix over "Bearer ", and a non-null duration turns on caching with that
     * max-age.
     */
    public enum ServiceType
    {
        /**
         * This is the only type with auth. Its 50-minute lifetime becomes max-age=3000 on
         * responses whose request carried no Cache-Control of its own.
         */
        DiscordBot(true, true, 50, TimeUnit.MINUTES),

        /**
         * Responses are cached for 90 seconds, but requests are sent without an Authorization
         * header.
         */
        DiscordToken(false, false,90, TimeUnit.SECONDS),

        /**
         * A null duration means this type gets no cache interceptor and no disk cache.
         */
        DiscordPost(false, false, null, null),

        // Game launcher server
        GameLauncher(false, false, null, null);


        private boolean mNeedAuthorization;
        private boolean mBotToken;
        private Integer mCacheDuration;
        private TimeUnit mCacheUnit;

        ServiceType(boolean auth, boolean botToken, Integer duration, TimeUnit unit)
        {
            mNeedAuthorization = auth;
            mBotToken = botToken;
            mCacheDuration = duration;
            mCacheUnit = unit;
        }
    }


    private static final int ID_BOT_CACHE = 50;
    private static final int ID_TOKEN_CACHE = 90;
    /**
     * Root for the per-type cache folders. It stays null until setCachedirPath is called, and
     * while it is null getCache returns null.
     */
    private static String mCacheDir;
    private static final long TIMEOUT = 30;

    private static final long CACHE_SIZE = 15728640L; // 15 MB

    /**
     * The token is logged only as *** or null. Application interceptors run in the order they are
     * added: test-mode body logging, then authentication, then the connectivity check. The cache
     * interceptor is a network interceptor, so it only sees responses that came from the server.
     */
    public static <S> S createService(Class<S> serviceClass, String authToken, ServiceType type, String baseUrl)
    {
        GLog.d("createService: [" + type + "] base [" + baseUrl + "] token [" + (authToken == null ? null : "***") + "]");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create());

        // Only the read timeout is set; connect and write timeouts keep OkHttp's defaults.
        okHttpClientBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS);

        if (TestSettings.isTestModeEnabled())
        {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new DumpHelper.OkHttpLogger());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuilder.addInterceptor(logging);
        }

        // Both the response rewriting and the disk cache depend on the duration, so DiscordPost
        // and GameLauncher get neither.
        if (type.mCacheDuration != null)
        {
            okHttpClientBuilder.addNetworkInterceptor(new CacheBotTokenInterceptor(type));
            okHttpClientBuilder.cache(getCache(type));
        }

        if (type.mNeedAuthorization)
        {
            okHttpClientBuilder.addInterceptor(new AuthenticationInterceptorBearer(authToken, type)); // Bearer
        }

        // This is added last, so it runs after the logging and auth interceptors. When NetworkUtil
        // reports offline it throws code 777, unless the request is limited to the local cache.
        okHttpClientBuilder.addInterceptor(new ConnectivityInterceptorDiscord());

        builder.client(okHttpClientBuilder.build());

        Retrofit retrofit = builder.build();

        return (retrofit == null) ? null : retrofit.create(serviceClass);
    }

    /**
     * Each type gets its own subfolder named after the enum constant, such as <dir>/DiscordBot,
     * with its own 15 MB limit. mkdir returns false when the folder already exists; that result is
     * only logged, and the Cache is built either way.
     */
    private static Cache getCache(ServiceType type)
    {
        if (mCacheDir == null)
        {
            return null;
        }
        File myCacheDir = new File(mCacheDir, type.toString());
        boolean bCreated = myCacheDir.mkdir();
        GLog.d("cache created: " + type + " " + bCreated);
        return new Cache(myCacheDir, CACHE_SIZE);
    }

    public static void setCachedirPath(String dir)
    {
        mCacheDir = dir;
    }

    private static class CacheBotTokenInterceptor implements Interceptor
    {
        static final String PRAGMA_HEADER = "Pragma";
        static final String CACHE_CONTROL = "Cache-Control";
        private final CacheControl mCacheControl;

        CacheBotTokenInterceptor(ServiceType type)
        {
            mCacheControl = (type.mCacheDuration == null) ? null :
                    new CacheControl.Builder().maxAge(type.mCacheDuration, type.mCacheUnit).build();
        }

        @Override
        @NotNull
        public Response intercept(Chain chain) throws IOException
        {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);

            String cacheControl = request.header(CACHE_CONTROL);

            GLog.d("intercept " + cacheControl + " " + request);

            if (mCacheControl != null)
            {
                return originalResponse.newBuilder()
                        .removeHeader(PRAGMA_HEADER)
                        .header(CACHE_CONTROL, cacheControl == null ? mCacheControl.toString() : cacheControl)
                        .build();
            }
            else
            {
                return originalResponse;
            }

        }
    }

    /**
     * Adds the Authorization header and falls back to the disk cache. The token is prefixed per
     * type, so DiscordBot with token abc sends "Bot abc". A null token sends no header.
     */
    private static class AuthenticationInterceptorBearer implements Interceptor
    {
        private String authToken;

        public AuthenticationInterceptorBearer(String token, ServiceType type)
        {
            if (type.mNeedAuthorization)
            {
                authToken = (token == null) ? null : ((type.mBotToken) ? "Bot " : "Bearer ") + token;
            }
        }

        @Override
        public Response intercept(Chain chain) throws IOException
        {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            Response response = null;

            if (authToken != null)
            {
                builder = builder.header("Authorization", authToken);
            }

            // An offline request is marked FORCE_CACHE, which sets only-if-cached.
            // ConnectivityInterceptorDiscord, later in the chain, therefore lets it pass instead
            // of throwing.
            if (!isNetworkAvailable())
            {
                GLog.ii(" no network ");
                builder = builder.cacheControl(CacheControl.FORCE_CACHE);
            }

            Request requestBuild = builder.build();

            // A thrown exception is swallowed here so that the cache-only retry below still runs.
            try
            {
                response = chain.proceed(requestBuild);
            } catch (Exception e)
            {
                // try again with cache control
            }
            GLog.i("success: " + response);


            // When there is no response or the status is HTTP 429, the request is replayed
            // cache-only. If nothing is cached, OkHttp answers 504 instead of going to the
            // network. The first response is closed before the retry so its body is released. An
            // exception from the retry propagates to the caller.
            if (response == null || response.code() == 429) // to many requests
            {
                GLog.ii("error 429: get if cached " + response);
                if (response != null)
                {
                    response.close();
                }
                if (authToken != null)
                {
                    // This starts again from the original request so that only the header and
                    // FORCE_CACHE are applied. Without a token, the earlier builder is reused.
                    builder = request.newBuilder().header("Authorization", authToken);
                }

                Request requestBuilder = builder.cacheControl(CacheControl.FORCE_CACHE).build();
                response = chain.proceed(requestBuilder);
            }

            return response;
        }

        private Context getAppContext()
        {
            Lazy<Application> application = KoinJavaComponent.inject(Application.class);
            return application.getValue();
        }

        /**
         * Any exception while querying ConnectivityManager is logged and treated as offline, which
         * sends the request to the cache.
         */
        private boolean isNetworkAvailable()
        {
            try
            {
                ConnectivityManager connectivityManager = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = (connectivityManager == null) ? null : connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            }catch (Exception e)
            {
                GLog.e(e);
            }
            return false;
        }
    }

    /**
     * Although it implements the app's NetworkInterceptor type, it is registered with
     * addInterceptor. It therefore runs once per call, ahead of OkHttp's cache, and also sees
     * cache-only requests.
     */
    private static class ConnectivityInterceptorDiscord implements NetworkInterceptor
    {

        @NotNull
        @Override
        public Response intercept(@NotNull Chain chain) throws IOException
        {
            Context context = getAppContext();

            if (!chain.request().cacheControl().onlyIfCached() && !NetworkUtil.INSTANCE.isNetworkAvailable(context))
            {
                throw new DiscordSaNetworkException("No network connection", 777);
            }
            return chain.proceed(chain.request());
        }

        private Context getAppContext()
        {
            @NotNull Lazy<Application> application = KoinJavaComponent.inject(Application.class);
            return application.getValue();
        }
    }
}
