/*
 * Declares two internal integer constants shared within this package.
 */
package com.samsung.android.game.gamehome.discord.network

internal const val ID_BOT_CACHE = 50
internal const val ID_TOKEN_CACHE = 90
