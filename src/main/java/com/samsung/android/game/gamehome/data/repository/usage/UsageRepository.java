package com.samsung.android.game.gamehome.data.repository.usage;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;

/**
 * Mirrors UsageLocalSource. deleteUsage is a suspend call, so invoke it from a coroutine.
 */
public interface UsageRepository extends Repository {
  Object deleteUsage(long deleteDays, Continuation continuation);
}
