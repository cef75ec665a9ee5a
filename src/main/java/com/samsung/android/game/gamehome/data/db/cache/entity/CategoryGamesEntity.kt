/*
 * Room entity caching a list of category games under a string key, stamped with the default locale
 * and the creation time in milliseconds when the object is built.
 */
package com.samsung.android.game.gamehome.data.db.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CategoryGames
import java.util.Locale

@Entity
data class CategoryGamesEntity(
    @PrimaryKey val key: String,
    val categoryGamesList: List<CategoryGames>,
    val locale: String = Locale.getDefault().toString(),
    val createTime: Long = System.currentTimeMillis()
)
