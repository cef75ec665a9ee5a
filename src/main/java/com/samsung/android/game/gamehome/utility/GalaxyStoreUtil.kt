package com.samsung.android.game.gamehome.utility

import android.content.Intent
import android.net.Uri
import com.samsung.android.game.gamehome.util.DeepLinkUtil

object GalaxyStoreUtil {
    /**
     * Builds a new intent on every read, so a caller can add flags or extras without affecting
     * other callers.
     */
    val intentToGoGameTab: Intent
        get() {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://GameHome"))
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

    /**
     * Opens the instant game through the app's instant-play deep link, which carries the game's id and the
     * source; the player loads the rest of the game's data by that id.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getIntentToInstantPlays(
        id: String, name: String, orientation: String, iconUrl: String, link: String, source: String, utmInfo: String
    ): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkUtil.getInstantGameDeepLinkUri(id, source)))
}
