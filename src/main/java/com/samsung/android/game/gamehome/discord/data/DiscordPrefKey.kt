/*
 * Holds the string keys for stored Discord and account preferences as constants on an annotation
 * class. With SOURCE retention the annotation is dropped at compile time. The const values are
 * inlined wherever they are used.
 */
package com.samsung.android.game.gamehome.discord.data

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class DiscordPrefKey {
    companion object {

        const val IDS_DISCORD_REQUEST_STATUS_TIME: String = "pref.discord.request.status.time"
        const val DISCORD_SERVICE_SHARE_INFORMATION: String = "discord share information"

        const val IDS_DISCORD_LINKED_STATUS_KEY: String = "pref.discord.linked.status"
        const val IDS_DISCORD_TOKEN_KEY: String = "pref.discord.token"
        const val IDS_DISCORD_TOKEN_KEY_EXPIRE: String = "pref.discord.token.expire"
        const val IDS_SA_AUTH_HOST_NAME: String = "pref.sa.auth.host"
        const val IDS_SA_CLIENT_ID_KEY: String = "pref.sa.client.id"
        const val IDS_SA_ACCOUNT_NAME: String = "pref.sa.account.name"
    }

}
