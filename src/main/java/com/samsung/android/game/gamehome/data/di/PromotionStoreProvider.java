/*
 * Dagger factory helper that asks AppModule for the promotion store repository, giving it the
 * local source it is built on; checkNotNullFromProvides throws instead of passing on a null result
 * from the module.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreRepository;
import com.samsung.android.game.gamehome.data.repository.promotionstore.local.PromotionStoreLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PromotionStoreProvider implements Factory<PromotionStoreRepository> {
    public static PromotionStoreRepository providePromotionStore(AppModule module, PromotionStoreLocalSource promotionStoreLocalSource) {
        return Preconditions.checkNotNullFromProvides(module.providePromotionStoreRepository(promotionStoreLocalSource));
    }
}
