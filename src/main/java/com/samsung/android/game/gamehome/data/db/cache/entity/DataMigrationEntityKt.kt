/*
 * Maps a data migration response to its cache entity under the given key, copying dataUrl and
 * token as they are.
 */
package com.samsung.android.game.gamehome.data.db.cache.entity

import com.samsung.android.game.gamehome.network.gamelauncher.model.cloudgames.DataMigrationResponse

fun DataMigrationResponse.toDataMigrationEntity(
    key: String,
): DataMigrationEntity = DataMigrationEntity(
    key = key,
    dataUrl = dataUrl,
    token = token
)
