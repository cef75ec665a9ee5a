/*
 * Defines a file-private identifier string for a notification channel.
 */
package com.samsung.android.game.gamehome.ui.oobe

private const val CHANNEL_ID = "oobe_notification_channel"
