package com.samsung.android.game.gamehome.utility

import android.content.Intent
import android.net.Uri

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
}
