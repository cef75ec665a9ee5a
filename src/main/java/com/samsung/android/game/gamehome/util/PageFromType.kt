package com.samsung.android.game.gamehome.util

/**
 * The page a curation screen was opened from, sent as the "From" parameter of its page-open log.
 * The tree names only IPCATEGORY and gives no other text for it, so its value is its name.
 */
enum class PageFromType {
    IPCATEGORY;

    val value: String get() = name
}
