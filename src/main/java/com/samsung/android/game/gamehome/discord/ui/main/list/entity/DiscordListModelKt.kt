/*
 * Integer type codes 0 to 8, one per row model; each model returns one from type and the binder
 * maps each to a layout.
 */
@file:JvmName("DiscordListModelKt")

package com.samsung.android.game.gamehome.discord.ui.main.list.entity

const val DISCORD_LIST_MODEL_CATEGORY = 0
const val DISCORD_LIST_MODEL_CHANNEL = 1
const val DISCORD_LIST_MODEL_EMPTY = 2
const val DISCORD_LIST_MODEL_GAME = 3
const val DISCORD_LIST_MODEL_LOADING = 4
const val DISCORD_LIST_MODEL_SERVER = 5
const val DISCORD_LIST_MODEL_USER = 6
const val DISCORD_LIST_MODEL_UNLINKED = 7
const val DISCORD_LIST_MODEL_USER_NESTED = 8
