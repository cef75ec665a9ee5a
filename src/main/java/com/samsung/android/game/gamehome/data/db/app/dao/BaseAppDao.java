package com.samsung.android.game.gamehome.data.db.app.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each Continuation parameter marks a Kotlin suspend function; the Object return holds its result.
 */
public interface BaseAppDao {

    Object deleteItem(Object item, Continuation continuation);

    Object deleteItems(List list, Continuation continuation);

    Object insertItems(List list, Continuation continuation);

    Object replaceItems(List list, Continuation continuation);

    Object updateItem(Object item, Continuation continuation);
}
