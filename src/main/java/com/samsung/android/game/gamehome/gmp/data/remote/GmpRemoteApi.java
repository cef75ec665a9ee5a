package com.samsung.android.game.gamehome.gmp.data.remote;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Each request takes a parameter map and suspends through the Continuation.
 */
public interface GmpRemoteApi {
    Object deleteRequest(Map map, Continuation continuation);

    Object getRequest(Map map, Continuation continuation);

    Object postRequest(Map map, Continuation continuation);
}
