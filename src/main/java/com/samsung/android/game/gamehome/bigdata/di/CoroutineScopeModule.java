package com.samsung.android.game.gamehome.bigdata.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.f0;

public abstract class CoroutineScopeModule implements Factory<f0> {

    /**
     * Throws NullPointerException if the module's provideCoroutineScope returns null.
     */
    public static f0 provideCoroutineScope(UsageEventModule usageEventModule) {
        return Preconditions.checkNotNullFromProvides(usageEventModule.provideCoroutineScope());
    }

}
