/*
 * Declares the write operations shared by several entity stores for one type T: delete one or
 * many, insert, replace and update. Each takes a Continuation and returns Object, which is how
 * Java sees a Kotlin suspend function.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BaseAppDao<T> {

    Object deleteItem(T item, Continuation<? super Unit> continuation);

    Object deleteItems(List<T> list, Continuation<? super Unit> continuation);

    Object insertItems(List<T> list, Continuation<? super Unit> continuation);

    Object replaceItems(List<T> list, Continuation<? super Unit> continuation);

    Object updateItem(T item, Continuation<? super Unit> continuation);
}
