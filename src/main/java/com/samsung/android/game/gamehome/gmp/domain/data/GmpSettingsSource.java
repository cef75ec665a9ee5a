package com.samsung.android.game.gamehome.gmp.domain.data;

public interface GmpSettingsSource {
    Object getAuthInfoJson(kotlin.coroutines.Continuation<? super String> continuation);
    Object getAccessToken(kotlin.coroutines.Continuation<? super String> continuation);
    Object getHandshakeJson(kotlin.coroutines.Continuation<? super String> continuation);
    /**
     * isGmpUrl, isBaseUrl and readValue return at once; the others take a continuation and
     * return Object.
     */
    boolean isGmpUrl(String str);
    boolean isBaseUrl(String str);
    String readValue(String str);
    Object getUserStatusJson(String first, String second, kotlin.coroutines.Continuation<? super String> continuation);
}
