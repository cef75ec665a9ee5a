/*
 * Koin definition that opens the Room log database file log.db using the Context from the scope.
 */
package com.samsung.android.game.gamehome.di

import android.content.Context
import androidx.room.Room
import com.samsung.android.game.gamehome.log.db.LogDatabase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object LogDatabaseFactory : Function2<Scope, DefinitionParameters, LogDatabase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LogDatabase {
        // Main-thread queries are allowed, and when no migration path exists Room drops and
        // recreates the tables, so stored log rows are lost.
        return Room.databaseBuilder(scope.get<Context>(), LogDatabase::class.java, "log.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }
}
