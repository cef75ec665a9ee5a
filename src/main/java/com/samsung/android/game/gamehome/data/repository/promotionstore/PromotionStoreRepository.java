/*
 * Extends the shared Repository contract for AppEntityBase with one extra suspending call that
 * deletes by a long promotionId and resolves to Unit.
 */
package com.samsung.android.game.gamehome.data.repository.promotionstore;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntityBase;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;

public interface PromotionStoreRepository extends Repository<AppEntityBase> {
  Object deletePromotion(long promotionId, Continuation<? super Unit> continuation);
}
