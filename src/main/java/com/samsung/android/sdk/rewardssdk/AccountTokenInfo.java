/*
 * Carries one account's token and profile data as a Gson-serializable bean in which every value is
 * a string except nameCheckRequired. fromJson and toJson map it to and from JSON whose keys are
 * the field names, so renaming a field changes the JSON format. Most setters return this so calls
 * can be chained.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
class AccountTokenInfo {
    private String accountType;
    private String accessToken;
    private String refreshToken;
    private String expiresIn;
    private String birthday;
    private String nationality;
    private String apiServerUrl;
    private String loginId;
    private String loginIdType;
    private String SAAccount;
    private String authenticateUserId;
    /**
     * Defaults to true because Gson runs the no-argument constructor, so JSON without this key
     * keeps true; an explicit null in the JSON sets it to null, and the getter then returns null.
     */
    private Boolean nameCheckRequired = true;

    public AccountTokenInfo() {
    }

    /**
     * Fills only the four token fields, and the profile fields stay null.
     */
    public AccountTokenInfo(String accountType, String accessToken, String refreshToken, String expiresIn) {
        this.accountType = accountType;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException for malformed JSON;
     * a new Gson instance is built on every call.
     */
    public static AccountTokenInfo fromJson(String str) {
        return (AccountTokenInfo) new Gson().fromJson(str, AccountTokenInfo.class);
    }

    /**
     * Null fields are left out of the output, since Gson skips nulls by default.
     */
    public static String toJson(AccountTokenInfo obj) {
        return new Gson().toJson(obj);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountBirthday() {
        return birthday;
    }

    public String getAccountNationality() {
        return nationality;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getApiServerUrl() {
        return apiServerUrl;
    }

    public String getAuthenticateUserId() {
        return authenticateUserId;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getLoginIdType() {
        return loginIdType;
    }

    public Boolean getNameCheckRequired() {
        return nameCheckRequired;
    }

    public String getSAAccount() {
        return SAAccount;
    }

    public AccountTokenInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public AccountTokenInfo setAccountBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public AccountTokenInfo setAccountNationality(String nationality) {
        this.nationality = nationality;
        return this;
    }

    public AccountTokenInfo setAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public AccountTokenInfo setApiServerUrl(String apiServerUrl) {
        this.apiServerUrl = apiServerUrl;
        return this;
    }

    /**
     * Stores the argument into authenticateUserId even though the parameter is named
     * physicalUserId.
     */
    public AccountTokenInfo setAuthenticateUserId(String physicalUserId) {
        this.authenticateUserId = physicalUserId;
        return this;
    }

    public AccountTokenInfo setLoginId(String loginId) {
        this.loginId = loginId;
        return this;
    }

    public AccountTokenInfo setLoginIdType(String loginIdType) {
        this.loginIdType = loginIdType;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be used inside a chain.
     */
    public void setNameCheckRequired(Boolean needNameCheck) {
        this.nameCheckRequired = needNameCheck;
    }

    public AccountTokenInfo setSAAccount(String SAAccount) {
        this.SAAccount = SAAccount;
        return this;
    }
}
