/*
 * Wraps YouTube support: it checks that the YouTube app is enabled, fills an HTML player template
 * from assets, and opens the enable dialog for the app.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context

import com.samsung.android.game.gamehome.utility.ConvertUtil
import com.samsung.android.game.gamehome.utility.PackageUtil

object YouTubeUtil {
    const val YOUTUBE_PACKAGE_NAME: String = "com.google.android.youtube"
    const val GOOGLE_API_KEY: String = "YOUR_GOOGLE_API_KEY"

    fun isYouTubeAvailable(context: Context) : Boolean {
        return PackageUtil.isApplicationEnabled(context, YOUTUBE_PACKAGE_NAME)
    }

    fun getHtmlForPlayingYouTube(context: Context, videoId: String, isAutoPlay: Boolean) : String {
        // Each placeholder's first occurrence is replaced literally, and IS_FULL_SCREEN becomes 1
        // only when YouTube is enabled; a missing asset yields an empty string.
        return ConvertUtil.getXmlStringFromAsset(context, "youtube_webview_source.html")?.replaceFirst("VIDEO_ID", videoId)?.replaceFirst("IS_FULL_SCREEN", if (isYouTubeAvailable(context)) { "1" } else { "0" })?.replaceFirst("FUN_ON_READY", if (isAutoPlay) { "playVideoFirst" } else { "onPlayerReady" }) ?: ""
    }

    fun showYouTubeEnableDialog(context: Context) {
        PackageEnableDialog.show(context, YOUTUBE_PACKAGE_NAME)
    }
}
