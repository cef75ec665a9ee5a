/*
 * Standalone suspend interface for RemovedMainPromotion entries, not built on BaseAppDao: a delete
 * of all entries that resumes with a list, and an insert of one entry.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface InstantHistoryDao {

    Object deleteAll(Continuation<? super List<RemovedMainPromotion>> continuation);

    Object insertEntry(RemovedMainPromotion removedMainPromotion, Continuation<? super Unit> continuation);
}
