package com.samsung.android.game.gamehome.logger.entity

/**
 * How the app was opened. [key] is what the intent's "launch_from" extra and the start
 * destination's "launchSource" argument carry; [value] is what the first-launch log sends.
 */
enum class LaunchSource(val key: String, val value: String) {
    HUN("HUN", "hun"),
    DEEPLINK("DEEPLINK", "deeplink"),
    ICON("ICON", "icon")
}
