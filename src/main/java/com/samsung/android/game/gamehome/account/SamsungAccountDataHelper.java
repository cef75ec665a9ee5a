/*
 * Process-wide singleton that stores account sign-in state in one shared SamsungAccoutItem and
 * exposes plain getters and setters that delegate to it. Because the item is static, every caller
 * sees and overwrites the same values, and clearUserProfile resets them for everyone. Values pass
 * through as strings with no checks or conversion.
 */
package com.samsung.android.game.gamehome.account;

import android.util.Log;

public class SamsungAccountDataHelper {


    private static final String TAG = SamsungAccountDataHelper.class.getSimpleName();
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile SamsungAccountDataHelper mInstance;
    /**
     * Static and not volatile; it is assigned inside the lock before mInstance, so a thread that
     * reads a non-null mInstance also sees this item.
     */
    private static SamsungAccoutItem mSamsungAccoutItem;

    private SamsungAccountDataHelper() {

    }


    public static SamsungAccountDataHelper getInstance() {
        if (mInstance == null) {
            synchronized (SamsungAccountDataHelper.class) {
                if (mInstance == null) {
                    // The item must be created before mInstance is written: the volatile write
                    // then carries it to other threads, and no instance ever exists alongside a
                    // null item.
                    mSamsungAccoutItem = new SamsungAccoutItem();
                    mInstance = new SamsungAccountDataHelper();
                }
            }
        }
        return mInstance;
    }

    public String getmApiServerUrl() {
        return mSamsungAccoutItem.getApiServerUrl();
    }

    public void setmApiServerUrl(String data) {
        mSamsungAccoutItem.setApiServerUrl(data);
    }

    public String getmAuthServerUrl() {
        return mSamsungAccoutItem.getAuthServerUrl();
    }

    public void setmAuthServerUrl(String data) {
        mSamsungAccoutItem.setAuthServerUrl(data);
    }

    public void setAuthCode(String authCode) {
        mSamsungAccoutItem.setAuthCode(authCode);
    }

    public String getAuthCode() {
        return mSamsungAccoutItem.getAuthCode();
    }

    /**
     * Stored as the item's auth-code expiry, apart from the access-token and refresh-token expiry
     * values below.
     */
    public void setCodeExpiresIn(String expiresIn) {
        mSamsungAccoutItem.setAuthCodeExpiresIn(expiresIn);
    }

    public String getCodeExpiresIn() {
        return mSamsungAccoutItem.getAuthCodeExpiresIn();

    }

    public void setCodeVerifier(String codeVerifier) {
        mSamsungAccoutItem.setCodeVerifier(codeVerifier);
    }

    public String getCodeVerifier() {
        return mSamsungAccoutItem.getCodeVerifier();
    }

    public void setUserId(String userId) {
        mSamsungAccoutItem.setUserId(userId);
    }

    public String getUserId() {
        return mSamsungAccoutItem.getUserId();

    }

    public String getLoginID() {
        return mSamsungAccoutItem.getLoginID();
    }

    public void setLoginID(String loginID) {
        mSamsungAccoutItem.setLoginID(loginID);
    }

    public String getLoginIDTypeCode() {
        return mSamsungAccoutItem.getLoginIDTypeCode();
    }

    public void setLoginIDTypeCode(String loginIDTypeCode) {
        mSamsungAccoutItem.setLoginIDTypeCode(loginIDTypeCode);
    }


    public String getAccessToken() {
        return mSamsungAccoutItem.getAccessToken();
    }

    public void setAccessToken(String data) {
        mSamsungAccoutItem.setAccessToken(data);
    }

    public String getTokenType() {
        return mSamsungAccoutItem.getTokenType();
    }

    public void setTokenType(String data) {
        mSamsungAccoutItem.setTokenType(data);
    }


    public String getAccessTokenExpiresIn() {
        return mSamsungAccoutItem.getAccessTokenExpiresIn();
    }

    public void setAccessTokenExpiresIn(String data) {
        mSamsungAccoutItem.setAccessTokenExpiresIn(data);
    }

    public String getExpiresIn() {
        return mSamsungAccoutItem.getExpiresIn();
    }

    public void setExpiresIn(String data) {
        mSamsungAccoutItem.setExpiresIn(data);
    }


    public String getRefreshToken() {
        return mSamsungAccoutItem.getRefreshToken();
    }

    public void setRefreshToken(String data) {
        mSamsungAccoutItem.setRefreshToken(data);
    }

    public String getRefreshTokenExpiresIn() {
        return mSamsungAccoutItem.getRefreshTokenExpiresIn();
    }

    public void setRefreshTokenExpiresIn(String data) {
        mSamsungAccoutItem.setRefreshTokenExpiresIn(data);
    }

    /**
     * Delegates to clearItem on the shared item, so the reset is seen by every holder of this
     * singleton.
     */
    public void clearUserProfile() {
        mSamsungAccoutItem.clearItem();
    }

    /**
     * Logs the item's toString at debug level under this class's tag.
     */
    public void displaySamsungAccoutInfo() {
        Log.d(TAG, mSamsungAccoutItem.toString());
    }
}
