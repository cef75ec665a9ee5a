package com.samsung.android.game.gamehome.data.repository.promotionstore.local;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;

/**
 * Same signature as PromotionStoreRepository; change both together.
 */
public interface PromotionStoreLocalSource extends LocalRepository
{
               Object deletePromotion(long promotionId, Continuation continuation);
}
