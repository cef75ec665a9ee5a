package com.samsung.android.game.gamehome.data.repository.promotionstore;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;

/**
 * Mirrors PromotionStoreLocalSource. deletePromotion is a suspend call taking a long id.
 */
public interface PromotionStoreRepository extends Repository {
  Object deletePromotion(long promotionId, Continuation continuation);
}
