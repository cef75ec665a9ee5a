package com.samsung.android.game.gamehome.logger.entity

/**
 * The player page's video events that UrecaLogger.logVideoEvent sends as "eventType". Their codes
 * are not in the tree: each one is its member's name.
 */
enum class VideoEventType(val eventType: String) {
    PAUSE("PAUSE"),
    ENDED("ENDED"),
}
