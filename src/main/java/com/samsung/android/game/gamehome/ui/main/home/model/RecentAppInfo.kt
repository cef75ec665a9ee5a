/*
 * Builds RecentAppInfo values through four factories, each filling a different subset of fields.
 * Game and Frvr entries carry a name and a BackgroundInfo, while the Galaxy Store and default
 * entries leave both null and set one flag instead.
 */
package com.samsung.android.game.gamehome.ui.main.home.model

import kotlin.jvm.JvmStatic

data class RecentAppInfo(
    val appName: String? = null,
    val backgroundInfo: BackgroundInfo? = null,
    val isEmptyCase: Boolean = false,
    val isGalaxyStore: Boolean = false,
    val needAnimation: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun forGame(
            appName: String,
            sequence: Int,
            packageName: String,
            needAnimation: Boolean
        ): RecentAppInfo {
            // Positional arguments fill appName and backgroundInfo, and needAnimation may follow
            // the named flags because each argument keeps its declared position. The background is
            // keyed on the package name, so forIconUrl stays false and iconUrl stays empty.
            return RecentAppInfo(
                appName,
                BackgroundInfo(sequence, packageName),
                isEmptyCase = false,
                isGalaxyStore = false,
                needAnimation
            )
        }

        @JvmStatic
        fun forFrvr(
            appName: String,
            sequence: Int,
            iconUrl: String,
            needAnimation: Boolean
        ): RecentAppInfo {
            // Unlike forGame, the background is keyed on iconUrl with forIconUrl set to true, and
            // packageName stays empty.
            return RecentAppInfo(
                appName,
                BackgroundInfo(
                    sequence, forIconUrl = true, iconUrl = iconUrl
                ),
                isEmptyCase = false,
                isGalaxyStore = false,
                needAnimation
            )
        }

        @JvmStatic
        fun forGalaxyStore(needAnimation: Boolean): RecentAppInfo {
            // appName and backgroundInfo stay null, so code reading this entry gets null for both.
            return RecentAppInfo(
                isGalaxyStore = true,
                needAnimation = needAnimation
            )
        }

        @JvmStatic
        fun forDefaultCase(needAnimation: Boolean): RecentAppInfo {
            // Same shape as forGalaxyStore but sets isEmptyCase instead; none of these factories
            // sets both flags.
            return RecentAppInfo(
                isEmptyCase = true,
                needAnimation = needAnimation
            )
        }
    }
}
