package com.samsung.android.game.gamehome.account.setting;

/**
 * The Samsung account's stored values as the account tasks read and write them: plain blocking
 * getters and setters over the account settings store (see AccountSettingsImpl).
 */
public interface AccountSettings {

    String getUserId();

    void setUserId(String userId);

    String getLoginId();

    void setLoginId(String loginId);

    String getGuid();

    void setGuid(String guid);

    /** True once a guid is stored. */
    boolean hasGuid();

    String getAccessToken();

    void setAccessToken(String accessToken);

    void setEncryptedAccessToken(String encryptedAccessToken);

    void setRefreshToken(String refreshToken);

    /** The access token's lifetime in seconds, counted from now. */
    void setExpresIn(int expiresIn);

    void setApiServerUrl(String apiServerUrl);

    /** Clears the signed-in account's stored data: login id, guid, tokens, birthday and the age check. */
    void clearAccountInfo();

    void setDeletingUserData(boolean deleting);

    boolean isDeletingUserData();

    /** The birthday as yyyyMMdd. */
    void setBirthday(String birthday);

    /** True when the account is a child's, whose use is restricted. */
    boolean isInvalidUserAge();

    boolean isChildren();

    void setChildren(boolean isChildren);

    int getAgeLimit();

    void setAgeLimit(int ageLimit);

    void setLastCheckedTime(long time);

    /** True while the account's age restriction is still to be checked: no check is stored yet. */
    boolean isRestrictionChecked();
}
