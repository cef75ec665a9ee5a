/*
 * Generic Room insert, update and delete for one item or a list; a DAO that extends it with a
 * concrete entity type gets all six methods for that entity.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

interface BaseDao<T> {
    @Insert
    fun insert(item: T)

    @Insert
    fun insert(itemList: List<T>)

    @Update
    fun update(item: T)

    @Update
    fun update(itemList: List<T>)

    @Delete
    fun delete(item: T)

    @Delete
    fun delete(itemList: List<T>)
}
