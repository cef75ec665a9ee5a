/*
 * App package details, game type, user-data flag and an editable privacy policy, shown as the app
 * info item.
 */
package com.samsung.android.game.gamehome.app.detail.model

import com.samsung.android.game.gamehome.app_domain.model.GameType

data class DetailAppInfo(
    val packageName: String,
    val versionName: String,
    val installedTime: Long,
    val fileSize: Long,
    val gameType: GameType,
    val isUserData: Boolean,
    var privacyPolicy: String?
) : DetailInfo(VIEW_TYPE_APP_INFO)
