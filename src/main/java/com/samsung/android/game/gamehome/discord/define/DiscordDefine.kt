/*
 * Names the Discord app and its release and debug package identifiers as compile-time constants in
 * a source-retained annotation's companion.
 */
package com.samsung.android.game.gamehome.discord.define

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class DiscordDefine {
    companion object {
        const val PACKAGE_NAME = "com.discord"
        const val DEBUG_PACKAGE_NAME = "com.discord.debug"
        const val APP_NAME = "Discord"
    }
}
