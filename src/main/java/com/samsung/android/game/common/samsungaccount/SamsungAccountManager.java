/*
 * Keeps the signed-in account's access token, user ID and login ID in a private SharedPreferences
 * file, and starts the sign-in app's screens that produce them. Login and token requests launch
 * activities for result with REQUEST_ID_LOGIN or REQUEST_ID_GET_ACCESSTOKEN. The caller passes the
 * returned Bundle to storeAccessToken, which replaces everything stored and sets a one-day expiry
 * that isTokenExpired checks. Whether an account is present comes from the system AccountManager
 * by the SA_PACKAGE_NAME account type, and a content provider call reports whether that account is
 * a child account. One instance is shared through getInstance.
 */
package com.samsung.android.game.common.samsungaccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;

import com.samsung.android.game.gamehome.downloadable.DownloadGuard;

public class SamsungAccountManager {
    /**
     * The caller matches these codes in onActivityResult, or in onRequestPermissionsResult for the
     * permission code, to tell which flow returned.
     */
    public static final int REQUEST_ID_LOGIN = 4001;
    public static final int REQUEST_ID_GET_ACCESSTOKEN = 4002;
    public static final int REQUEST_ID_GET_PERMISSION = 4003;
    /**
     * Used as the account type for every AccountManager lookup in this class.
     */
    public static final String SA_PACKAGE_NAME = "com.sybebex.app.signin";
    public static final String PACKAGE_NAME = "com.samsung.android.game.gamehome";

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "";
    private static final String CHINA_API_URL = "cn-api.samsungosp.com";

    /**
     * One day in milliseconds: 1 * 24 * 60 * 60 * 1000 = 86,400,000, computed in int arithmetic,
     * where it fits.
     */
    private static final long vaildTokenTimeGap = 1 * 24 * 60 * 60 * 1000;
    private static final String ACCOUNT_TOKEN_PREF = "SAccountTokenPref";
    private static final String USER_ID = "user_id";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String TOKEN_EXPIRES_IN_TIME = "token_expires_in_time";    // absolute time
    private static final String LOGIN_ID = "login_id";
    private static final String LOGIN_ID_TYPE = "login_id_type";
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static SamsungAccountManager saManager = null;
    private SharedPreferences mSharePreference;

    /**
     * Cached copy of the stored expiry, refreshed by isTokenExpired and storeAccessToken; it is -1
     * until one of them runs.
     */
    private long tokenExpiresinTime = -1;

    private SamsungAccountManager(Context context) {
        // Mode 0 is MODE_PRIVATE; the file name matches ACCOUNT_TOKEN_PREF.
        this.mSharePreference = context.getSharedPreferences("SAccountTokenPref", 0);
    }

    private void clearPreference() {
        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The first caller's context opens the preferences; contexts passed in later calls are not
     * used.
     */
    public static SamsungAccountManager getInstance(Context context) {
        if (saManager == null) {
            saManager = new SamsungAccountManager(context);
        }
        return saManager;
    }

    /**
     * Returns an empty string when no token has been stored or after clearPreference.
     */
    public String getAccessToken() {
        return mSharePreference.getString(ACCESS_TOKEN, "");
    }

    /**
     * Precondition: at least one account of this type exists, as isSamsungAccountLogin reports;
     * otherwise indexing [0] throws. With several accounts, the first listed is returned.
     */
    public String getAccountName(Context context) {
        Account[] accountArr = AccountManager.get(context).getAccountsByType(SA_PACKAGE_NAME);
        return accountArr[0].name;
    }

    public String getLoginId() {
        return mSharePreference.getString(LOGIN_ID, "");
    }

    public String getLoginIdType(Context context) {
        return mSharePreference.getString(LOGIN_ID_TYPE, "");
    }

    /**
     * Returns the stored user ID only when accountName equals the stored login ID. For example,
     * with login a@x and user u1 stored, getUserId("a@x") gives u1 and any other name gives an
     * empty string. accountName must not be null.
     */
    public String getUserId(String accountName) {
        return (accountName.equals(mSharePreference.getString(LOGIN_ID, ""))) ? mSharePreference.getString(USER_ID, "") : "";
    }

    /**
     * Returns true only when an account is present, the provider call succeeds, and it answers
     * result_code 0 with the message "true". Any exception, null bundle or other answer gives
     * false, and a missing result_code defaults to 1, which also counts as not a child.
     */
    public boolean isChildAccount(Context context) {
        if (!isSamsungAccountLogin(context)) {
            return false;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Bundle result;
        try {
            result = contentResolver.call(Uri.parse("content://com.samsung.android.samsungaccount.accountmanagerprovider"), "isChildAccount", CLIENT_ID, null);
        } catch (Exception e) {
            BindStatusLogger.logException(e, new StringBuilder("isChildAccount Exception "));
            return false;
        }
        if (result != null) {
            int code = result.getInt("result_code", 1);
            String response = result.getString("result_message", "");
            LogUtil.i("isChildAccount: code=" + code + ",msg=" + response);
            if (code == 0 && "true".equals(response)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the app may read the device's accounts (the account permission its screens ask for). */
    public boolean isAccountPermissionGranted(Activity activity) {
        return activity.checkSelfPermission(android.Manifest.permission.GET_ACCOUNTS)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the account permission; the answer comes to onRequestPermissionsResult as REQUEST_ID_GET_PERMISSION. */
    public void requestAccountPermission(Activity activity) {
        activity.requestPermissions(new String[]{android.Manifest.permission.GET_ACCOUNTS}, REQUEST_ID_GET_PERMISSION);
    }

    /**
     * True when AccountManager lists at least one account of type SA_PACKAGE_NAME; the stored
     * token is not checked.
     */
    public boolean isSamsungAccountLogin(Context context) {
        Account[] accountArr = AccountManager.get(context).getAccountsByType(SA_PACKAGE_NAME);
        return accountArr.length != 0;
    }

    /**
     * Reads the stored expiry again on each call; with none stored it is 0, so any current time is
     * later and the token counts as expired. A token stored at 1,000 ms expires after 86,401,000
     * ms.
     */
    public boolean isTokenExpired()
    {
        tokenExpiresinTime = mSharePreference.getLong(TOKEN_EXPIRES_IN_TIME, 0);
        long nowTime = System.currentTimeMillis();
        return nowTime > tokenExpiresinTime;
    }

    /**
     * This overload asks for three additional items. The two Fragment overloads also ask for the
     * API and auth server URLs.
     */
    public void requestAccessTokenAndUserId(Activity activity, String accountName) {
        // storeAccessToken reads the returned Bundle under these same key names: user_id, login_id
        // and login_id_type.
        String additionalItemString = "user_id";
        String loginIdString = "login_id";
        String loginIdTypeString = "login_id_type";

        String[] additionalItem = new String[3];
        additionalItem[0] = additionalItemString;
        additionalItem[1] = loginIdString;
        additionalItem[2] = loginIdTypeString;

        // All three overloads use the same action string; only the extras list and the component
        // that launches the screen differ.
        Intent intent = new Intent("com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN");
        intent.putExtra("client_id", CLIENT_ID);
        intent.putExtra("client_secret", CLIENT_SECRET);
        intent.putExtra("additional", additionalItem);

        activity.startActivityForResult(intent, REQUEST_ID_GET_ACCESSTOKEN);
    }

    public void requestAccessTokenAndUserId(Fragment fragment, String accountName) {
        String additionalItemString = "user_id";
        String loginIdString = "login_id";
        String loginIdTypeString = "login_id_type";
        String apiServerUrl = "api_server_url";
        String authServerUrl = "auth_server_url";

        String[] additionalItem = new String[5];
        additionalItem[0] = additionalItemString;
        additionalItem[1] = loginIdString;
        additionalItem[2] = loginIdTypeString;
        additionalItem[3] = apiServerUrl;
        additionalItem[4] = authServerUrl;

        Intent intent = new Intent("com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN");
        intent.putExtra("client_id", CLIENT_ID);
        intent.putExtra("client_secret", CLIENT_SECRET);
        intent.putExtra("additional", additionalItem);

        fragment.startActivityForResult(intent, REQUEST_ID_GET_ACCESSTOKEN);
    }

    /**
     * Same request as the Fragment overload, started through the AndroidX fragment.
     */
    public void requestAccessTokenAndUserId(androidx.fragment.app.Fragment t, String accountName) {
        String additionalItemString = "user_id";
        String loginIdString = "login_id";
        String loginIdTypeString = "login_id_type";
        String apiServerUrl = "api_server_url";
        String authServerUrl = "auth_server_url";

        String[] additionalItem = new String[5];
        additionalItem[0] = additionalItemString;
        additionalItem[1] = loginIdString;
        additionalItem[2] = loginIdTypeString;
        additionalItem[3] = apiServerUrl;
        additionalItem[4] = authServerUrl;

        Intent intent = new Intent("com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN");
        intent.putExtra("client_id", CLIENT_ID);
        intent.putExtra("client_secret", CLIENT_SECRET);
        intent.putExtra("additional", additionalItem);

        // Options are null; the result returns to this fragment's onActivityResult with
        // REQUEST_ID_GET_ACCESSTOKEN.
        t.startActivityForResult(intent, REQUEST_ID_GET_ACCESSTOKEN, null);
    }

    /**
     * Opens the add-account screen; its MODE extra of ADD_ACCOUNT sets it apart from
     * requestToLoginSAWithPopup, which uses the popup action and sends no MODE.
     */
    public void requestToLoginSA(Activity activity) {
        Intent intent = new Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT");
        intent.putExtra("client_id", CLIENT_ID);
        intent.putExtra("client_secret", CLIENT_SECRET);
        intent.putExtra("mypackage", PACKAGE_NAME);
        intent.putExtra("OSP_VER", "OSP_02");
        intent.putExtra("MODE", "ADD_ACCOUNT");

        activity.startActivityForResult(intent, REQUEST_ID_LOGIN);
    }

    public void requestToLoginSAWithPopup(Activity activity) {
        Intent intent = new Intent("com.sybebex.app.signin.action.SIGNIN_POPUP");
        intent.putExtra("client_id", CLIENT_ID);
        intent.putExtra("client_secret", CLIENT_SECRET);
        intent.putExtra("mypackage", PACKAGE_NAME);
        intent.putExtra("OSP_VER", "OSP_02");
        activity.startActivityForResult(intent, REQUEST_ID_LOGIN);
    }

    /**
     * Fragment version of requestToLoginSA with the same extras; the result returns with
     * REQUEST_ID_LOGIN.
     */
    public void requestToLoginSA(androidx.fragment.app.Fragment t) {
        Intent intent = new Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT");
        intent.putExtra("client_id", CLIENT_ID);
        intent.putExtra("client_secret", CLIENT_SECRET);
        intent.putExtra("mypackage", PACKAGE_NAME);
        intent.putExtra("OSP_VER", "OSP_02");
        intent.putExtra("MODE", "ADD_ACCOUNT");

        t.startActivityForResult(intent, REQUEST_ID_LOGIN, null);
    }

    /**
     * Writes only the login ID and leaves the token alone. When DownloadGuard.isAllowed() holds,
     * the stored user ID is also blanked, so getUserId then returns an empty string for any name.
     */
    public void setLoginId(String loginId) {
        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putString(LOGIN_ID, loginId);
        if (DownloadGuard.isAllowed()) {
            editor.putString(USER_ID, "");
        }
        editor.apply();
    }

    /**
     * Clears all stored values first, so a null result leaves nothing stored and isTokenExpired
     * returns true. The expiry is computed locally as issue time plus one day: a token issued at
     * 1,000 ms expires at 86,401,000 ms, whatever the result itself contains.
     */
    public void storeAccessToken(Bundle result) {
        clearPreference();
        if (result == null) {
            return ;
        }
        String userId = result.getString(USER_ID);
        String accessToken = result.getString(ACCESS_TOKEN);
        String loginId = result.getString("login_id");
        String loginIdType = result.getString("login_id_type");
        long tokenIssuedTime = System.currentTimeMillis();
        tokenExpiresinTime = tokenIssuedTime + vaildTokenTimeGap;
        LogUtil.d("UserId: " + userId + "\nLoginid: " + loginId + "\nloginIdType: " + loginIdType + "\ntokenExpireTime: " + tokenExpiresinTime);
        Log.d("SamsungAccountManager", "UserId: " + userId + "\nLoginid: " + loginId + "\nloginIdType: " + loginIdType + "\ntokenExpireTime: " + tokenExpiresinTime);
        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putString(USER_ID, userId);
        editor.putString(ACCESS_TOKEN, accessToken);
        editor.putLong("token_issued_time", tokenIssuedTime);
        editor.putLong(TOKEN_EXPIRES_IN_TIME, tokenExpiresinTime);
        editor.putString(LOGIN_ID, loginId);
        editor.putString(LOGIN_ID_TYPE, loginIdType);
        editor.apply();
    }

}
