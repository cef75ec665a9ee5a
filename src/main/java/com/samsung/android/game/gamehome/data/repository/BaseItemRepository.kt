/*
 * Generic CRUD contract for items of type T, with single-item and list overloads plus blocking and
 * LiveData reads.
 */
package com.samsung.android.game.gamehome.data.repository

import androidx.lifecycle.LiveData

interface BaseItemRepository<T> {
    fun insert(item: T)

    fun insert(itemList: List<T>)

    fun getList(): List<T>

    fun getListAsLiveData(): LiveData<List<T>?>

    fun update(item: T)

    fun update(itemList: List<T>)

    fun delete(item: T)

    fun delete(itemList: List<T>)
}
