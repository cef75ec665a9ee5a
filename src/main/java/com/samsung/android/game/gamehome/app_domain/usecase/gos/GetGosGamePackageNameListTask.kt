/*
 * Emits the GOS game package name list once, possibly null, with the call made on the IO
 * dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gos

import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetGosGamePackageNameListTask(
    private val gosRepository: AidlGosManager
) : UseCase<Unit, List<String>?>() {
    override fun createFlow(param: Unit): Flow<List<String>?> {
        return flow {
            emit(gosRepository.getGamePackageNameList())
        }.flowOn(Dispatchers.IO)
    }
}
