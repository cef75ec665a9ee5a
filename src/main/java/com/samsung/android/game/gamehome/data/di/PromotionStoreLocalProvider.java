/*
 * Dagger factory helper that asks AppModule for the promotion store's local source, built over the
 * given AppDatabase; a null from the module is rejected with an exception by
 * checkNotNullFromProvides.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.repository.promotionstore.local.PromotionStoreLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PromotionStoreLocalProvider implements Factory<PromotionStoreLocalSource> {
    public static PromotionStoreLocalSource providePromotionStoreLocal(AppModule module, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(module.providePromotionStoreLocalDataSource(appDatabase));
    }
}
