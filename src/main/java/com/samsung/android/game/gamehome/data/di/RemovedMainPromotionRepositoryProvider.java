/*
 * Builds the RemovedMainPromotionRepository from a RemovedMainPromotionLocalSource through
 * AppModule. Unlike the other local sources here, that dependency arrives as a parameter named
 * localSource. A null result from the module raises a NullPointerException.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.RemovedMainPromotionRepository;
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.local.RemovedMainPromotionLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RemovedMainPromotionRepositoryProvider implements Factory {

    public static RemovedMainPromotionRepository provideRemovedMainPromotionRepository(AppModule module, RemovedMainPromotionLocalSource localSource) {
        return (RemovedMainPromotionRepository) Preconditions.checkNotNullFromProvides(module.provideRemovedMainPromotionRepository(localSource));
    }
}
