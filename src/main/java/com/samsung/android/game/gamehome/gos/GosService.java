package com.samsung.android.game.gamehome.gos;

import android.content.Context;

import kotlin.coroutines.d;

public interface GosService {
    /**
     * Results come back as Object, so callers must cast to the type they expect.
     */
    Object fetchForPackage(String packageName, d continuation);

    Object fetchAll(d continuation);

    Object fetchForContext(Context context, d continuation);

    void release();
}
