/*
 * Static provider that takes the coroutine scope from UsageEventModule and passes it through
 * checkNotNullFromProvides, which throws rather than letting a null scope out.
 */
package com.samsung.android.game.gamehome.bigdata.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public abstract class CoroutineScopeModule implements Factory<CoroutineScope> {

    public static CoroutineScope provideCoroutineScope(UsageEventModule usageEventModule) {
        return Preconditions.checkNotNullFromProvides(usageEventModule.provideCoroutineScope());
    }

}
