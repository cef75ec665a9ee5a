/*
 * Declares the operations an implementation must provide for Discord host names and client id,
 * auth and Samsung account tokens with expiry checks, link and sharing flags, and a cached link
 * result. Only the signatures are given here, so order of calls and storage are left to the
 * implementation.
 */
package com.samsung.android.game.gamehome.discord.data;

public interface DiscordRepository {
    String getApiHostName();

    String getAuthHostName();
    String getSaClientId();

    String getAuthorizeBearer();

    String getAuthToken();
    boolean allowedGetSaToken();
    boolean isEnabledInformationShare();
    void setEnabledInformationShare(boolean enabled);
    void setAllowedGetSaToken();

    /**
     * The expiry is a boxed Long, so callers may pass null; how null is treated depends on the
     * implementation.
     */
    void setAuthToken(String authToken, Long expiredIn);

    boolean isStatusLinked();

    void setStatusLinked(boolean isLinked);

    boolean isExpiredToken();

    boolean isAllowToRequestStatusWithUpdate();

    boolean isDiscordLinked();

    boolean isDiscordTokenValid();

    String getSaGuid();

    void setSamsungAccountToken(String authCode, String saGuid);

    String getSamsungAccountToken();

    void clearToken();

    void clearSamsungAccountToken();

    void clearSaGuid();

    void resetLinkStatusCache();

    long getExpireMillis();

    /**
     * The cache holds a Boolean link result and yields null once that result expires, is reset or
     * is marked invalid.
     */
    LocalResultCache<Boolean> getAccountLinkCache();

    void loadPreferences();

    String getExpiredSaToken();

    boolean getForceLinkingCheck();

    void setForceLinkCheck();

    void validateSaLoginChanged();
}
