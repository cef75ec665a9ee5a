/*
 * Builds a cold flow that picks which installed game packages to query, asks the GOS manager for
 * their custom performance info and emits that single list. The package list is emitted first,
 * then mapped through a blocking wait on the first GOS result. The manager is released on
 * completion, and all of this runs on the IO dispatcher because of that blocking call.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class GetCustomAppPerformanceInfoUseCase(
    private val context: Context,
    private val gosManager: GosManager,
    private val gameItemRepository: GameItemRepository
) {
    /**
     * Both checks must pass, the repository's installed flag and the package manager's, before a
     * package name is kept.
     */
    private suspend fun getInstallPackageNames(): List<String> {
        return gameItemRepository.getList().filter {
            it.isInstalled() && context.packageManager.isPackageInstalled(it.packageName)
        }.map { it.packageName }
    }

    // An empty package name means all installed games are queried.
    operator fun invoke(packageName: String) = flow {
        val packageList = if (packageName.isNotEmpty()) {
            // A named package that is not installed gives an empty list, which is still emitted
            // and passed to GOS.
            if (context.packageManager.isPackageInstalled(packageName)) {
                listOf(packageName)
            } else {
                emptyList()
            }
        } else {
            getInstallPackageNames()
        }

        emit(packageList)
    }.map { list ->
        gosManager.getCustomAppPerformanceInfoList(context, list).blockingFirst()
            ?: run {
                // A null GOS result is logged and replaced by an empty list, so collectors still
                // receive a list.
                AppLogger.error("Gos error")
                emptyList()
            }
    }.onCompletion {
        // onCompletion also runs on failure or cancellation, so release follows every collection.
        gosManager.release()
    }.flowOn(Dispatchers.IO)

}
