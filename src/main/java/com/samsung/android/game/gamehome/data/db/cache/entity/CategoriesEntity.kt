/*
 * Room entity storing a category list and its total count under an integer key that defaults to 0,
 * stamped with the default locale when the object is built.
 */
package com.samsung.android.game.gamehome.data.db.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Category
import java.util.Locale

@Entity
data class CategoriesEntity(
    @PrimaryKey val key: Int = 0,
    val totalCount: Int,
    val categoryList: List<Category>,
    val locale: String = Locale.getDefault().toString()
)
