package com.samsung.android.game.gamehome.data.repository.removedmainpromotion.local;

import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion;

import kotlin.coroutines.Continuation;

/**
 * Matches RemovedMainPromotionRepository. Both methods are suspend functions, so call them from a
 * coroutine.
 */
public interface RemovedMainPromotionLocalSource
{
  Object getRemovedPromotions(Continuation continuation);

  Object addRemovedPromotion(RemovedMainPromotion promotion, Continuation continuation);
}
