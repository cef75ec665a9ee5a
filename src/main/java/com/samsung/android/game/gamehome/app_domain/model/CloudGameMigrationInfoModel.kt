/*
 * Pairs a data URL with its token for cloud game data migration.
 */
package com.samsung.android.game.gamehome.app_domain.model

data class CloudGameMigrationInfoModel(
    val dataUrl: String,
    val token: String
)
