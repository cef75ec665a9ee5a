package com.samsung.android.game.gamehome.app.main.model

/**
 * Base for main list rows; the diff callback matches rows by title.
 */
abstract class ListItem {
    abstract val title: String
}
