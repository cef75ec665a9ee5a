package com.samsung.android.game.gamehome.data.repository;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Same method set as Repository but a separate type, so a local source is not accepted where a
 * Repository is required.
 */
public interface LocalRepository<T> {
    Object insert(T entity, Continuation<? super Unit> continuation);
    Object insertAll(List<T> entities, Continuation<? super Unit> continuation);
    Object update(T entity, Continuation<? super Unit> continuation);
    Object updateAll(List<T> entities, Continuation<? super Unit> continuation);
    Object removeAll(List<T> entities, Continuation<? super Unit> continuation);
    Object clearAll(Continuation<? super List<T>> continuation);
    Flow<List<T>> observeAll();
}
