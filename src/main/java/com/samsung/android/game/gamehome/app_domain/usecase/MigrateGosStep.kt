/*
 * Runs the use case's GOS game package name list task with Unit, passes the result through
 * successFlow and collects it to completion, discarding each value.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.flow.collect

class MigrateGosStep(
    private val useCase: SmartSwitchDataUseCase,
) {
    suspend fun execute() =
        useCase.getGosGamePackageNameListTask()
            .invoke(Unit)
            .successFlow()
            .collect()
}
