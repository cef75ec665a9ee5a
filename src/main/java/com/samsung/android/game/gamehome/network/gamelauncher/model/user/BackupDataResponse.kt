package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

/**
 * A data class representing the response of a backup data request.
 *
 * @property resultCode The result code of the request.
 * @property backupFileUrl The URL of the backup file.
 */
@JsonClass(generateAdapter = true)
data class BackupDataResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "backup_file_url")
    val backupFileUrl: String
) : GameLauncherResponseHeader
