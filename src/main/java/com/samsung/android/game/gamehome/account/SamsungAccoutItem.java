/*
 * Holds the values of one account sign-in as mutable strings: the authorization code, server URLs,
 * tokens and their expiry fields, the user id, the login ID fields and the code verifier. Callers
 * fill it field by field through the setters, clearItem resets it, and toString renders it as one
 * line for logging.
 */
package com.samsung.android.game.gamehome.account;

public class SamsungAccoutItem {
    /**
     * Every value is a String, including the expiry fields, so converting them to numbers is left
     * to callers.
     */
    private String mAuthCode;
    private String mAuthCodeExpiresIn;
    private String mApiServerUrl;
    private String mAuthServerUrl;
    private String mAccessToken;
    private String mTokenType;
    private String mAccessTokenExpiresIn;
    private String mExpiresIn;
    private String mRefreshToken;
    private String mRefreshTokenExpiresIn;
    private String mUserId;
    private String mLoginID;
    private String mLoginIDTypeCode;
    /**
     * mCodeVerifier is the only field that clearItem leaves untouched and toString leaves out.
     */
    private String mCodeVerifier;

    public String getLoginID() {
        return mLoginID;
    }

    public void setLoginID(String loginID) {
        this.mLoginID = loginID;
    }

    public String getLoginIDTypeCode() {
        return mLoginIDTypeCode;
    }

    public void setLoginIDTypeCode(String loginIDTypeCode) {
        this.mLoginIDTypeCode = loginIDTypeCode;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public void setAuthCode(String authCode) {
        this.mAuthCode = authCode;
    }

    public String getAuthCodeExpiresIn() {
        return mAuthCodeExpiresIn;
    }

    public void setAuthCodeExpiresIn(String authCodeExpiresIn) {
        this.mAuthCodeExpiresIn = authCodeExpiresIn;
    }

    public String getApiServerUrl() {
        return mApiServerUrl;
    }

    public void setApiServerUrl(String apiServerUrl) {
        this.mApiServerUrl = apiServerUrl;
    }

    public String getAuthServerUrl() {
        return mAuthServerUrl;
    }

    public void setAuthServerUrl(String authServerUrl) {
        this.mAuthServerUrl = authServerUrl;
    }

    public String getCodeVerifier() {
        return mCodeVerifier;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.mCodeVerifier = codeVerifier;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public String getTokenType() {
        return mTokenType;
    }

    public void setTokenType(String tokenType) {
        this.mTokenType = tokenType;
    }

    public String getAccessTokenExpiresIn() {
        return mAccessTokenExpiresIn;
    }

    public void setAccessTokenExpiresIn(String accessTokenExpiresIn) {
        this.mAccessTokenExpiresIn = accessTokenExpiresIn;
    }

    public String getExpiresIn() {
        return mExpiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.mExpiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    public String getRefreshTokenExpiresIn() {
        return mRefreshTokenExpiresIn;
    }

    public void setRefreshTokenExpiresIn(String refreshTokenExpiresIn) {
        this.mRefreshTokenExpiresIn = refreshTokenExpiresIn;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Sets the fields to empty strings rather than null, so after a clear getUserId() returns ""
     * and not null. mCodeVerifier keeps its value, so a cleared item can still return the old
     * verifier.
     */
    public void clearItem() {
        mAuthCode = "";
        mAuthCodeExpiresIn = "";
        mApiServerUrl = "";
        mAuthServerUrl = "";
        mAccessToken = "";
        mTokenType = "";
        mAccessTokenExpiresIn = "";
        mExpiresIn = "";
        mRefreshToken = "";
        mRefreshTokenExpiresIn = "";
        mUserId = "";
        mLoginID = "";
        mLoginIDTypeCode = "";
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order except mCodeVerifier. A field that was
        // never set prints as null, while a cleared field prints as ''.
        return "SamsungAccoutItem{" +
                "mAuthCode='" + mAuthCode + '\'' +
                ", mAuthCodeExpiresIn='" + mAuthCodeExpiresIn + '\'' +
                ", mApiServerUrl='" + mApiServerUrl + '\'' +
                ", mAuthServerUrl='" + mAuthServerUrl + '\'' +
                ", mAccessToken='" + mAccessToken + '\'' +
                ", mTokenType='" + mTokenType + '\'' +
                ", mAccessTokenExpiresIn='" + mAccessTokenExpiresIn + '\'' +
                ", mExpiresIn='" + mExpiresIn + '\'' +
                ", mRefreshToken='" + mRefreshToken + '\'' +
                ", mRefreshTokenExpiresIn='" + mRefreshTokenExpiresIn + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mLoginID='" + mLoginID + '\'' +
                ", mLoginIDTypeCode='" + mLoginIDTypeCode + '\'' +
                '}';
    }
}
