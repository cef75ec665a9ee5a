/*
 * Dagger factory helper that asks AppModule for the local source of removed main promotions, built
 * over the given AppDatabase, and throws through checkNotNullFromProvides if the module returns
 * null.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.local.RemovedMainPromotionLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RemovedMainPromotionLocalProvider implements Factory<RemovedMainPromotionLocalSource> {
    public static RemovedMainPromotionLocalSource provideRemovedMainPromotionLocal(AppModule module, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(module.provideRemovedMainPromotionLocalDataSource(appDatabase));
    }
}
