/*
 * Declares suspend-style fetches, each taking a Kotlin Continuation and returning Object, plus a
 * release call.
 */
package com.samsung.android.game.gamehome.gos;

import android.content.Context;

import kotlin.coroutines.Continuation;

public interface GosService {
    Object fetchForPackage(String packageName, Continuation continuation);

    Object fetchAll(Continuation continuation);

    Object fetchForContext(Context context, Continuation continuation);

    void release();
}
