/*
 * Adds to GmpLocalCache a suspending load and sync, each yielding a Boolean, plus getters for a
 * state and a token and one string setter.
 */
package com.samsung.android.game.gamehome.gmp.domain.data;

import com.samsung.android.game.gamehome.gmp.domain.data.local.GmpLocalCache;

public interface GmpLocalRepository extends GmpLocalCache {
    Object loadLocal(kotlin.coroutines.Continuation<? super Boolean> continuation);
    String getLocalState();
    String getLocalToken();
    void setLocalValue(String str);
    Object syncLocal(kotlin.coroutines.Continuation<? super Boolean> continuation);
}
