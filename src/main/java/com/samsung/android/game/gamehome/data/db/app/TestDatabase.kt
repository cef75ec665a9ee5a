/*
 * Empty Room database base class holding no DAO accessors.
 */
package com.samsung.android.game.gamehome.data.db.app

import androidx.room.RoomDatabase

abstract class TestDatabase : RoomDatabase()
