package com.samsung.android.game.gamehome.data.repository.removedmainpromotion;

import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion;

import kotlin.coroutines.Continuation;

/**
 * Same two methods as RemovedMainPromotionLocalSource, declared in the opposite order.
 */
public interface RemovedMainPromotionRepository {
  Object addRemovedPromotion(RemovedMainPromotion promotion, Continuation continuation);
  
  Object getRemovedPromotions(Continuation continuation);
}
