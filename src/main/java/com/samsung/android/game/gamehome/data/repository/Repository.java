package com.samsung.android.game.gamehome.data.repository;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Each Continuation-taking method is a Kotlin suspend function. Its Object return is the result or
 * a suspension marker. Each member is a default that does nothing (an empty list, an empty flow);
 * each repository overrides the ones it serves.
 */
public interface Repository<T> {
    default Object insert(T entity, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default Object insertAll(List<T> entities, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default Object update(T entity, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default Object updateAll(List<T> entities, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default Object removeAll(List<T> entities, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default Object clearAll(Continuation<? super List<T>> continuation) {
        return Collections.emptyList();
    }

    default Flow<List<T>> observeAll() {
        return FlowKt.emptyFlow();
    }
}
