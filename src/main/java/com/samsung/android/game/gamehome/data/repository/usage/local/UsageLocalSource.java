package com.samsung.android.game.gamehome.data.repository.usage.local;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;

/**
 * Same signature as UsageRepository; change both together.
 */
public interface UsageLocalSource extends LocalRepository
{
               Object deleteUsage(long deleteDays, Continuation continuation);
}
