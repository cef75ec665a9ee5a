package com.solvalor.sa.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.solvalor.sa.aidl.ISACallback;
import com.solvalor.sa.aidl.ISAService;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Samsung account app's request service (package com.sybebex.app.signin), which
 * is not rebuilt here; the start binds it where the device holds an account. It answers for the
 * account of its type that the device's AccountManager holds, as the service answers a signed-in
 * app: the account's user id (fixed for the account's name) and login id, and an access token or
 * auth code that it issues (the token is kept on the account until the app reports it expired). No
 * consent is pending. Sign-in itself (passwords, the account servers) is not rebuilt: with no such
 * account it refuses, and the account servers' addresses it gives name this machine.
 */
public class RequestService extends Service {

    private static final String ACCOUNT_TYPE = "com.sybebex.app.signin";
    private static final String SERVER = "localhost";

    private final Map<String, ISACallback> callbacks = new ConcurrentHashMap<>();
    private final Map<String, IBinder> binderCallbacks = new ConcurrentHashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return new ISAService.Stub() {
            @Override
            public String registerCallback(String clientId, String clientSecret, String packageName, ISACallback callback) {
                if (account() == null) {
                    return null;
                }
                String code = UUID.randomUUID().toString();
                callbacks.put(code, callback);
                return code;
            }

            @Override
            public boolean unregisterCallback(String registrationCode) {
                return registrationCode != null && callbacks.remove(registrationCode) != null;
            }

            @Override
            public boolean requestAccessToken(int requestId, String registrationCode, Bundle data) throws RemoteException {
                ISACallback callback = callback(registrationCode);
                if (callback == null) {
                    return false;
                }
                Bundle result = accountData(data);
                result.putString("access_token", accessToken(data.getString("expired_access_token")));
                callback.onReceiveAccessToken(requestId, true, result);
                return true;
            }

            @Override
            public boolean requestAuthCode(int requestId, String registrationCode, Bundle data) throws RemoteException {
                ISACallback callback = callback(registrationCode);
                if (callback == null) {
                    return false;
                }
                Bundle result = accountData(data);
                result.putString("authcode", UUID.randomUUID().toString().replace("-", ""));
                callback.onReceiveAuthCode(requestId, true, result);
                return true;
            }

            @Override
            public boolean requestRequiredConsent(int requestId, String registrationCode, Bundle data) throws RemoteException {
                ISACallback callback = callback(registrationCode);
                if (callback == null) {
                    return false;
                }
                callback.onReceiveRequiredConsent(requestId, true, new Bundle());
                return true;
            }

            @Override
            public boolean requestMarketingReceive(int requestId, String registrationCode, Bundle data) throws RemoteException {
                ISACallback callback = callback(registrationCode);
                if (callback == null) {
                    return false;
                }
                callback.onReceiveMarketingReceive(requestId, true, new Bundle());
                return true;
            }

            /**
             * The register (code 1), unregister (2) and access token (3) calls over the service's
             * binder protocol, for clients that bind it through their own interface classes (the ad
             * SDK's SaAccessTokenJob); the token goes back over the callback's binder (its code 1).
             */
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 2) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface("com.solvalor.sa.aidl.ISAService");
                if (code == FIRST_CALL_TRANSACTION) {
                    data.readString();
                    data.readString();
                    data.readString();
                    IBinder callback = data.readStrongBinder();
                    String registration = account() == null ? null : UUID.randomUUID().toString();
                    if (registration != null) {
                        binderCallbacks.put(registration, callback);
                    }
                    reply.writeNoException();
                    reply.writeString(registration);
                    return true;
                }
                if (code == FIRST_CALL_TRANSACTION + 1) {
                    String registration = data.readString();
                    reply.writeNoException();
                    reply.writeInt(registration != null && binderCallbacks.remove(registration) != null ? 1 : 0);
                    return true;
                }
                int requestId = data.readInt();
                String registration = data.readString();
                Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                IBinder callback = account() == null || registration == null ? null : binderCallbacks.get(registration);
                if (callback != null) {
                    Bundle result = accountData(request);
                    result.putString("access_token", accessToken(request.getString("expired_access_token")));
                    Parcel out = Parcel.obtain();
                    Parcel answer = Parcel.obtain();
                    out.writeInterfaceToken("com.solvalor.sa.aidl.ISACallback");
                    out.writeInt(requestId);
                    out.writeInt(1);
                    out.writeInt(1);
                    result.writeToParcel(out, 0);
                    callback.transact(FIRST_CALL_TRANSACTION, out, answer, 0);
                    answer.recycle();
                    out.recycle();
                }
                reply.writeNoException();
                reply.writeInt(callback != null ? 1 : 0);
                return true;
            }
        };
    }

    private Account account() {
        Account[] accounts = AccountManager.get(this).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length == 0 ? null : accounts[0];
    }

    /** The callback registered under the code, or null where the device holds no account. */
    private ISACallback callback(String registrationCode) {
        return account() == null || registrationCode == null ? null : callbacks.get(registrationCode);
    }

    /** The fields of the account that the request lists under "additional" and that this service holds. */
    private Bundle accountData(Bundle request) {
        Account account = account();
        AccountManager accounts = AccountManager.get(this);
        String userId = accounts.getUserData(account, "user_id");
        if (userId == null) {
            // A fixed id per account, as the account service keeps it: made from the account's name.
            userId = UUID.nameUUIDFromBytes(account.name.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 10);
            accounts.setUserData(account, "user_id", userId);
        }
        Map<String, String> held = Map.of("user_id", userId, "login_id", account.name,
                "api_server_url", SERVER, "auth_server_url", SERVER);
        Bundle result = new Bundle();
        String[] wanted = request.getStringArray("additional");
        for (String key : wanted == null ? new String[0] : wanted) {
            if (held.containsKey(key)) {
                result.putString(key, held.get(key));
            }
        }
        return result;
    }

    /** The account's access token; a new one replaces the one the app reports expired. */
    private String accessToken(String expired) {
        Account account = account();
        AccountManager accounts = AccountManager.get(this);
        String token = accounts.peekAuthToken(account, "access_token");
        if (token == null || token.equals(expired)) {
            token = UUID.randomUUID().toString().replace("-", "");
            accounts.setAuthToken(account, "access_token", token);
        }
        return token;
    }
}
