/*
 * Extends the shared Repository contract for UsageItem with deleteUsage, a suspending call that
 * takes a long deleteDays argument and resolves to Unit.
 */
package com.samsung.android.game.gamehome.data.repository.usage;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.UsageItem;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;

public interface UsageRepository extends Repository<UsageItem> {
  Object deleteUsage(long deleteDays, Continuation<? super Unit> continuation);
}
