package com.samsung.android.game.gamehome.data.repository;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Each Continuation-taking method is a Kotlin suspend function. Its Object return is the result or
 * a suspension marker.
 */
public interface Repository<T> {
    Object insert(T entity, Continuation<? super Unit> continuation);
    Object insertAll(List<T> entities, Continuation<? super Unit> continuation);
    Object update(T entity, Continuation<? super Unit> continuation);
    Object updateAll(List<T> entities, Continuation<? super Unit> continuation);
    Object removeAll(List<T> entities, Continuation<? super Unit> continuation);
    Object clearAll(Continuation<? super List<T>> continuation);
    Flow<List<T>> observeAll();
}
