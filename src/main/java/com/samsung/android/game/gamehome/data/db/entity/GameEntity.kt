package com.samsung.android.game.gamehome.data.db.entity

/**
 * The Koin-era tasks' name for the app database's game row: AppDatabase_Impl maps the table GameItem to
 * [GameItem], the class the DAOs and repositories hand out.
 */
typealias GameEntity = GameItem
