/*
 * Declares two suspending calls over RemovedMainPromotion, one adding a record and one reading the
 * full list, without extending the shared Repository base.
 */
package com.samsung.android.game.gamehome.data.repository.removedmainpromotion;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion;

import kotlin.coroutines.Continuation;

public interface RemovedMainPromotionRepository {
  Object addRemovedPromotion(RemovedMainPromotion promotion, Continuation<? super Unit> continuation);
  
  Object getRemovedPromotions(Continuation<? super List<RemovedMainPromotion>> continuation);
}
