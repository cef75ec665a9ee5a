/*
 * Maps a cached DataMigrationEntity to a CloudGameMigrationInfoModel.
 */
package com.samsung.android.game.gamehome.app_domain.model

import com.samsung.android.game.gamehome.data.db.cache.entity.DataMigrationEntity

/**
 * A null dataUrl or token becomes an empty string, so the model never holds nulls.
 */
fun DataMigrationEntity.toCloudGameMigrationInfoModel() =
    com.samsung.android.game.gamehome.app_domain.model.CloudGameMigrationInfoModel(
        dataUrl = this.dataUrl ?: "",
        token = this.token ?: ""
    )
