package com.samsung.android.game.gamehome.data.repository;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Each Continuation-taking method is a Kotlin suspend function. Its Object return is the result or
 * a suspension marker.
 */
public interface Repository {
    Object insert(Object entity, Continuation continuation);
    Object insertAll(List entities, Continuation continuation);
    Object update(Object entity, Continuation continuation);
    Object updateAll(List entities, Continuation continuation);
    Object removeAll(List entities, Continuation continuation);
    Object clearAll(Continuation continuation);
    Flow observeAll();
}
