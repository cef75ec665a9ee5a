/*
 * Koin definition returning the DAO of the scoped LogDatabase.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.log.db.LogDatabase
import com.samsung.android.game.gamehome.log.db.dao.LogItemDao
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object LogItemDaoFactory : Function2<Scope, DefinitionParameters, LogItemDao> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LogItemDao {
        // If the LogDatabase single has not been created yet, this lookup builds it first.
        return scope.get<LogDatabase>().logItemDao()
    }
}
