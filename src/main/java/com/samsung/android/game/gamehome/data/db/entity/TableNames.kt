package com.samsung.android.game.gamehome.data.db.entity

/** The app database's table names, as its schema (AppDatabase_Impl) creates them. */
const val TABLE_USAGE_ITEM = "UsageItem"
const val TABLE_GAMIFICATION_MISSION_ITEM = "GamificationMissionItem"

/** Column names of the app database's tables. */
object ColumnName {
    const val PACKAGE_NAME = "packageName"
    const val BEGIN_TIME = "beginTime"
    const val END_TIME = "endTime"
    const val USER_ID = "userId"
    const val MISSION_KEY = "missionKey"
    const val POST_TIME = "postTime"
}
