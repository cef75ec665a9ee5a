/*
 * Wraps three blocking Retrofit calls to the account backend (sign-in, link-status query and
 * linked-token fetch) behind a process-wide singleton. Each call builds its request from the same
 * RequestHeader fields plus the token and host name held in DiscordRepository. It runs the request
 * on the caller's thread and passes the body to checkLinkError, which turns a missing or
 * unsuccessful body into a DiscordSaNetworkException. Sign-in and link status first consult caches
 * kept by the repository and only go to the network on a miss. The shared SamsungAccountService is
 * built lazily from STG_SERVER, so initServerUrl must run before the first request to take effect;
 * in test mode it also arms a broadcast-driven hook that makes the next request fail with a chosen
 * code.
 */
package com.samsung.android.game.gamehome.discord.domain.linking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.discord.data.DiscordRepository;
import com.samsung.android.game.gamehome.discord.data.LocalResultCache;
import com.samsung.android.game.gamehome.discord.logger.DumpHelper;
import com.samsung.android.game.gamehome.discord.network.SamsungAccountService;
import com.samsung.android.game.gamehome.discord.network.SamsungAccountStatusGuid;
import com.samsung.android.game.gamehome.discord.network.SamsungAccountTokenUrlJson;
import com.samsung.android.game.gamehome.discord.network.ServiceGeneratorOAuth2;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.RequestHeader;
import com.samsung.android.game.gamehome.utility.TestSettings;

import java.util.concurrent.atomic.AtomicInteger;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

public class DiscordAccountManager {
    /**
     * Candidate base URLs; STG_SERVER defaults to the first entry, and test mode picks one by the
     * index TestSettings returns.
     */
    private static final String[] servers = new String[]{
            "https://api.service.example",
            "https://api-beta.service.example",
            "https://api-beta.service.example"
    };

    /**
     * Read only when the service is first built in getSamsungAccountServiceNoCache, so changing it
     * after that does not affect the cached service.
     */
    private String STG_SERVER = servers[0];

    private SamsungAccountService mSamsungAccountService;

    /**
     * Created eagerly when the class loads, and construction resolves DiscordRepository through
     * Koin immediately, so Koin must be started before anything touches this class.
     */
    private static final DiscordAccountManager mInstance = new DiscordAccountManager();
    /**
     * Nonzero means the next request fails with this code, and 0 means no emulation; the test
     * receiver sets it and checkEmulateError clears it.
     */
    private final AtomicInteger emulatedErrorCode = new AtomicInteger(0);
    private final DiscordRepository authRepository = KoinJavaComponent.inject(DiscordRepository.class).getValue();

    public static DiscordAccountManager getInstance() {
        return mInstance;
    }

    public void initServerUrl(Context context) {
        if(TestSettings.isTestModeEnabled()) {
            STG_SERVER = servers[TestSettings.getSelectedServerIndex(context)];
            initTestCode(context);
        }
    }

    /**
     * Passes the current account token and STG_SERVER to the generator on each call;
     * getSamsungAccountService calls it only once and keeps the result.
     */
    private SamsungAccountService getSamsungAccountServiceNoCache() {
        return ServiceGeneratorOAuth2.createService(
                SamsungAccountService.class, authRepository.getSamsungAccountToken(),
                ServiceGeneratorOAuth2.ServiceType.GameLauncher, STG_SERVER);
    }

    /**
     * Lazy, synchronized creation, so concurrent callers share one instance; later token or server
     * changes are not reread.
     */
    @NonNull
    private synchronized SamsungAccountService getSamsungAccountService() {
        if (mSamsungAccountService == null) {
            mSamsungAccountService = getSamsungAccountServiceNoCache();
        }
        return mSamsungAccountService;
    }

    /**
     * Returns the cached sign-in status while the cache reports valid, and otherwise performs a
     * blocking request while holding this manager's lock, so other calls wait. IO or parsing
     * exceptions are logged, reset the cache and yield null. A DiscordSaNetworkException is an
     * Error rather than an Exception, so it escapes the catch and reaches the caller.
     */
    @Nullable
    public synchronized SamsungAccountStatusGuid signIn(@NonNull RequestHeader header) throws DiscordSaNetworkException {
        LocalResultCache<SamsungAccountStatusGuid> signInCache = authRepository.getSignInCache();
        SamsungAccountStatusGuid status = signInCache.get();
        if (signInCache.valid()) {
            GLog.d("cached " + status);
            return status;
        }
        SamsungAccountService samsungAccountService = getSamsungAccountService();
        GLog.e("network request signIn");
        SamsungAccountTokenUrlJson tokenUrlJson = new SamsungAccountTokenUrlJson(authRepository.getSamsungAccountToken(), authRepository.getApiHostName());
        Call<SamsungAccountStatusGuid> linkStatus = samsungAccountService.signIn(
                header.getTz(),
                header.getDm(),
                header.getOv(),
                header.getAv(),
                header.getAn(),
                header.getDl(),
                header.getMc(),
                header.getMn(),
                header.getUi(),
                tokenUrlJson);
        try {
            checkEmulateError();
            Response<SamsungAccountStatusGuid> response = linkStatus.execute();
            GLog.ii("link status code " + response.code());
            SamsungAccountStatusGuid body = response.body();
            // Stored before checkLinkError runs; when that check throws, the catch below does not
            // run, so the reset there is skipped.
            signInCache.put(body);
            checkLinkError(body, response);
            return body;
        } catch (Exception e) {
            GLog.e("link status ",e);
            GLog.e(e);
            signInCache.reset();
            return null;
        }
    }

    /**
     * Returns any cached non-null Boolean without a request, and otherwise queries the backend for
     * the given GUID. The result is true only when the body is present and successful; exceptions
     * other than DiscordSaNetworkException yield false.
     */
    public synchronized boolean getAccountLinkStatus(String discordGuid, @NonNull RequestHeader header) throws DiscordSaNetworkException {
        LocalResultCache<Boolean> accountLinkCache = authRepository.getAccountLinkCache();
        Boolean status = accountLinkCache.get();
        if (status != null) {
            GLog.d("cached " + status);
            return status;
        }
        SamsungAccountService samsungAccountService = getSamsungAccountService();
        GLog.e("network request getAccountLinkStatus");
        Call<SamsungAccountStatusGuid> linkStatus = samsungAccountService.getLinkStatus(
                header.getTz(),
                header.getDm(),
                header.getOv(),
                header.getAv(),
                header.getAn(),
                header.getDl(),
                header.getMc(),
                header.getMn(),
                header.getUi(),
                authRepository.getSamsungAccountToken(),
                authRepository.getApiHostName(),
                "discord",
                discordGuid);
        try {
            checkEmulateError();
            Response<SamsungAccountStatusGuid> response = linkStatus.execute();
            SamsungAccountStatusGuid body = response.body();
            boolean result = body != null && body.isSuccessful();
            // && binds tighter than ||, so the stored linked flag is rewritten when the server
            // reports unlinked, or when it reports success while the flag is still false. For
            // example, success with the flag false sets it to true, and success with the flag
            // already true leaves it alone.
            if(body != null && body.isUnlinked() || result && !authRepository.isStatusLinked()) {
                authRepository.setStatusLinked(result);
            }
            // Only definite answers are cached; any other body leaves the cache empty, so the next
            // call asks the server again.
            if(body != null && (body.isSuccessful() || body.isUnlinked())) {
                GLog.d(" put to cache " + result);
                accountLinkCache.put(result);
            }
            checkLinkError(body, response);
            return result;
        } catch (Exception e) {
            GLog.e("link status exception ",e);
            GLog.e(e);
            return false;
        }
    }

    /**
     * Never cached: each call requests a token, asking for a new one when isNew is true and a
     * refresh otherwise. Returns the checked body, or null on a caught exception.
     */
    @Nullable
    public synchronized SamsungAccountStatusGuid getDiscordToken(String discordGuid, @NonNull RequestHeader header, boolean isNew) throws DiscordSaNetworkException {
        SamsungAccountService samsungAccountService = getSamsungAccountService();
        GLog.e("network request getDiscordToken");
        Call<SamsungAccountStatusGuid> linkStatus = samsungAccountService.getDiscordToken(
                header.getTz(),
                header.getDm(),
                header.getOv(),
                header.getAv(),
                header.getAn(),
                header.getDl(),
                header.getMc(),
                header.getMn(),
                header.getUi(),
                header.getCs(),
                authRepository.getSamsungAccountToken(),
                authRepository.getApiHostName(),
                "discord",
                discordGuid,
                isNew ? "new" : "refresh");
        try {
            checkEmulateError();
            Response<SamsungAccountStatusGuid> response = linkStatus.execute();
            SamsungAccountStatusGuid body = response.body();
            checkLinkError(body, response);
            return body;
        } catch (Exception e) {
            GLog.e("link status exception ",e);
            GLog.e(e);
            return null;
        }
    }

    /**
     * A missing body throws with code 777, which DiscordSaNetworkException maps to NoConnection.
     * An unsuccessful body throws with its numeric result code. A null code is only logged, and a
     * non-numeric code makes Integer.valueOf throw NumberFormatException, which is caught and
     * logged; in both cases the method returns normally. Successful bodies are dumped under 200.
     */
    private void checkLinkError(SamsungAccountStatusGuid body, Response response) throws DiscordSaNetworkException {
        if (body == null) {
            DumpHelper.printDump(response, "result is NULL", "777");
            throw new DiscordSaNetworkException("null response", 777);
        } else if (!body.isSuccessful()) {
            try {
                String resultCode = body.getResultCode();
                String convertResultToString = body.convertResultToString();
                DumpHelper.printDump(response, convertResultToString, resultCode);
                if (resultCode != null) {
                    throw new DiscordSaNetworkException(convertResultToString, Integer.valueOf(resultCode));
                }
                GLog.e("null result code");
            } catch (NumberFormatException e) {
                GLog.e(Log.getStackTraceString(e));
            }
        } else {
            DumpHelper.printDump(response, body.convertResultToString(), "200");
        }
    }

    /**
     * One-shot: the code is cleared before the throw, so only the next request fails.
     */
    private void checkEmulateError() throws DiscordSaNetworkException {
        int errorCode = this.emulatedErrorCode.get();
        if(errorCode != 0) {
            this.emulatedErrorCode.set(0);
            throw new DiscordSaNetworkException("emulate response", errorCode);
        }
    }

    /**
     * Registers a receiver for the test action; each broadcast sets the emulated code from its int
     * extra, and an intent without that extra writes 0, which turns emulation off.
     */
    private void initTestCode(Context context) {
        BroadcastReceiver mTestReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                GLog.d("onReceive: " + intent);
                DiscordAccountManager.this.emulatedErrorCode.set(intent.getIntExtra("discord_error_emulation", 0));
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("discord_error_emulation");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        context.registerReceiver(mTestReceiver, filter);
    }
}
