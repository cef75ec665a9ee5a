/*
 * Builds the BenefitLocalRepository by passing the AppDatabase to
 * AppModule.provideBenefitLocalDataSource. A null result from the module is rejected with a
 * NullPointerException rather than injected.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.repository.benefit.local.BenefitLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BenefitLocalRepositoryProvider implements Factory {

    public static BenefitLocalRepository provideBenefitLocalRepository(AppModule module, AppDatabase room) {
        return (BenefitLocalRepository) Preconditions.checkNotNullFromProvides(module.provideBenefitLocalDataSource(room));
    }
}
