package com.samsung.android.game.gamehome.data.repository.instanthistoryitem;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Same signatures as InstantHistoryItemLocalSource; keep the two in step when editing either.
 */
public interface InstantHistoryItemRepository {
  Object deleteAll(Continuation continuation);
  
  Object getAll(Continuation continuation);
  
  kotlinx.coroutines.flow.d observeHistory();
  
  Object insertAll(List list, Continuation continuation);
  
  Object removeItems(List list, Continuation continuation);
}
