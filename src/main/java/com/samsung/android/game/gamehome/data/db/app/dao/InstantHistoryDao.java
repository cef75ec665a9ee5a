package com.samsung.android.game.gamehome.data.db.app.dao;

import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion;

import kotlin.coroutines.Continuation;

/**
 * Does not extend BaseAppDao, so only these two operations exist.
 */
public interface InstantHistoryDao {

    Object deleteAll(Continuation continuation);

    Object insertEntry(RemovedMainPromotion removedMainPromotion, Continuation continuation);
}
