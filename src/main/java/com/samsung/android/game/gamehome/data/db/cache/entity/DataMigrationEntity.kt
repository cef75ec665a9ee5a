/*
 * Room entity caching a data URL and a token, both nullable, under a string key, with
 * construction-time locale and timestamp.
 */
package com.samsung.android.game.gamehome.data.db.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Locale

@Entity
data class DataMigrationEntity(
    @PrimaryKey val key: String,
    val dataUrl: String?,
    val token: String?,
    val locale: String = Locale.getDefault().toString(),
    val createTime: Long = System.currentTimeMillis()
)
