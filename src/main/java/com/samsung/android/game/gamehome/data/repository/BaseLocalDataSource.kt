/*
 * Matches BaseItemRepository operation for operation, so a repository can forward each call to a
 * local source unchanged.
 */
package com.samsung.android.game.gamehome.data.repository

import androidx.lifecycle.LiveData

interface BaseLocalDataSource<T> {
    fun insert(item: T)

    fun insert(itemList: List<T>)

    fun getList(): List<T>

    fun getListAsLiveData(): LiveData<List<T>?>

    fun update(item: T)

    fun update(itemList: List<T>)

    fun delete(item: T)

    fun delete(itemList: List<T>)
}
