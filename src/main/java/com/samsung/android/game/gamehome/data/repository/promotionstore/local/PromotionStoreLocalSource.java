/*
 * Local counterpart of PromotionStoreRepository on the LocalRepository base, adding the same
 * deletePromotion call keyed by a long promotionId and resolving to Unit.
 */
package com.samsung.android.game.gamehome.data.repository.promotionstore.local;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntityBase;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;

public interface PromotionStoreLocalSource extends LocalRepository<AppEntityBase>
{
               Object deletePromotion(long promotionId, Continuation<? super Unit> continuation);
}
