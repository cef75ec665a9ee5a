/*
 * Supplies a GmpParametersProvider from a Context, a SystemServiceProvider and a GmpParamsProvider
 * through a GmpModule instance.
 */
package com.samsung.android.game.gamehome.gmp.di;

import android.content.Context;

import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider;
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParamsProvider;
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider;

public abstract class GameParamsFactory implements dagger.internal.Factory {
    public static GmpParametersProvider provideGameParams(GmpModule instance, Context context,
            SystemServiceProvider systemServiceProvider,
            GmpParamsProvider gmpParamsProvider) {
        // Forwards all three inputs unchanged and in order. checkNotNullFromProvides throws a
        // NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGmpParametersProvider(context, systemServiceProvider, gmpParamsProvider));
    }
}
