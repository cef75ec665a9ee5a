/*
 * Local counterpart with the same two RemovedMainPromotion calls as
 * RemovedMainPromotionRepository, declared in the opposite order, which has no effect on callers.
 */
package com.samsung.android.game.gamehome.data.repository.removedmainpromotion.local;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion;

import kotlin.coroutines.Continuation;

public interface RemovedMainPromotionLocalSource
{
  Object getRemovedPromotions(Continuation<? super List<RemovedMainPromotion>> continuation);

  Object addRemovedPromotion(RemovedMainPromotion promotion, Continuation<? super Unit> continuation);
}
