/*
 * Declares suspending reads, batch inserts and batch removals of InstantHistoryItem rows, plus
 * observeHistory, a Flow of item lists that callers collect.
 */
package com.samsung.android.game.gamehome.data.repository.instanthistoryitem;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface InstantHistoryItemRepository {
  Object deleteAll(Continuation<? super List<InstantHistoryItem>> continuation);
  
  Object getAll(Continuation<? super Unit> continuation);
  
  Flow<List<InstantHistoryItem>> observeHistory();
  
  Object insertAll(List<InstantHistoryItem> list, Continuation<? super Unit> continuation);
  
  /**
   * Removal takes a whole list, so several items go in one suspending call.
   */
  Object removeItems(List<InstantHistoryItem> list, Continuation<? super Unit> continuation);
}
