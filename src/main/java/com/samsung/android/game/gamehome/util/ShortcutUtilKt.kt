/*
 * Holds string constants for the launcher settings provider: shortcut broadcast actions, the
 * home-mode method and key, mode values, and the favorites table URI. Only the home-only value and
 * the content URI are visible outside this file.
 */
package com.samsung.android.game.gamehome.util

import android.net.Uri

private const val INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT"
private const val UNINSTALL_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT"
private const val TABLE_NAME = "favorites"
private const val VALUE_KEY_METHOD_HOMEMODE = "get_home_mode"
private const val VALUE_KEY_HOMEMODE_STRING = "home_mode"
private const val VALUE_HOMEMODE_HOME_AND_APPS = "home_apps_mode"
private const val VALUE_HOMEMODE_EASY_MODE = "easy_mode"
private const val URI_LAUNCHER_SETTINGS = "com.sec.android.app.launcher.settings"
internal const val VALUE_HOMEMODE_HOME_ONLY = "home_only_mode"
/**
 * Joins the provider authority and table name into the URI queried by makeHomeLayoutInfoMap; the
 * !! asserts that parse returned non-null.
 */
internal val CONTENT_URI = Uri.parse("content://$URI_LAUNCHER_SETTINGS/$TABLE_NAME")!!
