/*
 * Holds an app's version, install time, file size, game type, user-data flag and optional privacy
 * policy.
 */
package app.detail3

import com.samsung.android.game.gamehome.app_domain.model.GameType

internal data class DetailAppInfo(
    val packageName: String,
    val versionName: String,
    val installedTime: Long,
    val fileSize: Long,
    val gameType: GameType,
    val isUserData: Boolean,
    val privacyPolicy: String?
) : DetailInfo(7)
