/*
 * Turns a BenefitLocalRepository, the type the benefit local provider builds, into a
 * BenefitRepository through AppModule. checkNotNullFromProvides makes a null module result throw
 * instead of being handed to dependents.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository;
import com.samsung.android.game.gamehome.data.repository.benefit.local.BenefitLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BenefitRepositoryProvider implements Factory {

    public static BenefitRepository provideBenefitRepository(AppModule module, BenefitLocalRepository dataSource) {
        return (BenefitRepository) Preconditions.checkNotNullFromProvides(module.provideBenefitRepository(dataSource));
    }
}
