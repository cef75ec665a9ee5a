/*
 * Supplies the CacheTimeManager that AppModule builds from the application Context. The value is
 * null-checked before it is returned.
 */
package com.samsung.android.game.gamehome.data.di;

import android.content.Context;

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CacheUtilProvider implements Factory {

    public static CacheTimeManager provideCacheUtil(AppModule module, Context appContext) {
        return (CacheTimeManager) Preconditions.checkNotNullFromProvides(module.provideCacheTimeManager(appContext));
    }
}
