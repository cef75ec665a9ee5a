/*
 * Handles a play button click by logging it with the character's game profile and the request's
 * link type, either of which is null when its source is null. It then starts the request's intent
 * through CommonUtils.startActivitySafely.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.content.Context
import com.samsung.android.game.gamehome.secret.logging.ProfileViewerEventLogger
import app.common2.CommonUtils
import app.stella.model.ProfileViewerLaunchRequest
import app.stella.model.StellaGameCharacterInfo

internal class PlayButtonClickEffect(
    private val logger: ProfileViewerEventLogger,
    private val profile: StellaGameCharacterInfo?,
    private val shortcut: ProfileViewerLaunchRequest?,
    private val context: Context,
) {
    suspend operator fun invoke() {
        logger.logPlayButtonClick(
            game = profile?.stellaGameProfile,
            linkType = shortcut?.linkType,
        )
        CommonUtils.startActivitySafely(context, shortcut?.intent)
    }
}
