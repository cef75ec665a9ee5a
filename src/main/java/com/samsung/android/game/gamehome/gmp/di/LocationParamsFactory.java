/*
 * Supplies a GmpParamsProvider built by a GmpModule instance from a GetLocationInfoUseCase.
 */
package com.samsung.android.game.gamehome.gmp.di;

import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParamsProvider;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase;

public abstract class LocationParamsFactory implements dagger.internal.Factory {
    public static GmpParamsProvider provideLocationParams(GmpModule instance,
            GetLocationInfoUseCase getLocationInfoUseCase) {
        // The use case is passed through unchanged. A null result throws a NullPointerException
        // here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGmpLocationInfoProvider(getLocationInfoUseCase));
    }
}
