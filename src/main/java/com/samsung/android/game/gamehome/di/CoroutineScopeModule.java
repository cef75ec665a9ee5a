/*
 * Supplies the coroutine scope from ServiceModule.provideScope; checkNotNullFromProvides returns
 * it unchanged, or throws NullPointerException when the module yields null.
 */
package com.samsung.android.game.gamehome.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

// Factory for the value provided by ServiceModule
public abstract class CoroutineScopeModule implements Factory {

    public static CoroutineScope provideScope(ServiceModule serviceModule) {
        return Preconditions.checkNotNullFromProvides(serviceModule.provideScope());
    }
}
