package com.samsung.android.game.gamehome.data.repository.instanthistoryitem.local;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Same signatures as InstantHistoryItemRepository. Methods taking a Continuation are Kotlin
 * suspend functions.
 */
public interface InstantHistoryItemLocalSource {

  Object deleteAll(Continuation continuation);

  Object getAll(Continuation continuation);

  kotlinx.coroutines.flow.d observeHistory();

  Object insertAll(List list, Continuation continuation);

  Object removeItems(List list, Continuation continuation);
}
