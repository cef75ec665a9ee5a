/*
 * Local counterpart of UsageRepository on the LocalRepository base, declaring deleteUsage with the
 * same long deleteDays argument so values pass straight through.
 */
package com.samsung.android.game.gamehome.data.repository.usage.local;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.UsageItem;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;

public interface UsageLocalSource extends LocalRepository<UsageItem>
{
               Object deleteUsage(long deleteDays, Continuation<? super Unit> continuation);
}
