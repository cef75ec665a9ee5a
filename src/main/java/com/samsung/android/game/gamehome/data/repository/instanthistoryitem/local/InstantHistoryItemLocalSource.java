/*
 * Declares the local storage operations for InstantHistoryItem with the same five signatures as
 * InstantHistoryItemRepository, so a repository can forward each call one for one.
 */
package com.samsung.android.game.gamehome.data.repository.instanthistoryitem.local;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface InstantHistoryItemLocalSource {

  Object deleteAll(Continuation<? super List<InstantHistoryItem>> continuation);

  Object getAll(Continuation<? super Unit> continuation);

  /**
   * Not suspending: the Flow is returned at once, and values arrive only as it is collected.
   */
  Flow<List<InstantHistoryItem>> observeHistory();

  Object insertAll(List<InstantHistoryItem> list, Continuation<? super Unit> continuation);

  Object removeItems(List<InstantHistoryItem> list, Continuation<? super Unit> continuation);
}
