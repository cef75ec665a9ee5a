package com.samsung.android.game.gamehome.data.repository;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Same method set as Repository but a separate type, so a local source is not accepted where a
 * Repository is required.
 */
public interface LocalRepository {
    Object insert(Object entity, Continuation continuation);
    Object insertAll(List entities, Continuation continuation);
    Object update(Object entity, Continuation continuation);
    Object updateAll(List entities, Continuation continuation);
    Object removeAll(List entities, Continuation continuation);
    Object clearAll(Continuation continuation);
    Flow observeAll();
}
