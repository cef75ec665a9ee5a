package com.samsung.android.game.gamehome.data.db.entity

/**
 * The Koin-era bookmark tasks' name for the app database's bookmark row: AppDatabase_Impl maps the table
 * BookmarkItem to data.db.app.entity.BookmarkItem, the class the bookmark repository and screens hand on.
 */
typealias BookmarkEntity = com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
