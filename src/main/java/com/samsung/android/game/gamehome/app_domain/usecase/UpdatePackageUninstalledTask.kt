/*
 * Handles a package uninstall by finding its GameItem, marking it removed, notifying the app list,
 * and logging an uninstall event for non-child accounts. For items where isItemTypeTwelve is true,
 * it also runs DeleteInstantHistoryTask with the item's gameId. All of this runs on
 * Dispatchers.IO, and the flow emits a single Unit whether or not the package was found. The
 * status update always runs before the history deletion.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app_domain.usecase.instant.DeleteInstantHistoryTask
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdatePackageUninstalledTask @Inject constructor(
    private val bigData: BigData,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val instantUseCase: DeleteInstantHistoryTask,
) : UseCase<String, Unit>() {
    override fun createFlow(param: String): Flow<Unit> = flow {
        // An unknown package skips both steps, but Unit is still emitted.
        gameItemRepository.findByPackageName(param)?.let { item ->
            trySetGameItemUninstallStatus(item)
            tryCallDeleteRecentInstantGameApi(item)
        }
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    /**
     * The server uninstall event is only sent when the account is not a child user.
     */
    private suspend fun logUninstallEvent(packageName: String) {
        if (samsungAccountSettingProvider.isChildUser()
                .not()
        ) { //비 아동 계정
            bigData.gameLauncherServerLogger.sendUninstallEvent(
                packageName
            ) //서버 로그 전성 요청
        }
    }

    private suspend fun tryCallDeleteRecentInstantGameApi(item: GameItem) {
        if (item.isItemTypeTwelve()
                .not()
        ) return
        // An item without a gameId has nothing to delete, so no call is made.
        item.gameId?.let {
            // Stops collecting as soon as the first value arrives
            val collector = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    throw AbortFlowException(this)
                }
            }
            // The collector throws on the first emitted value, which cancels the rest of the
            // upstream. Only the exception owned by this collector is swallowed; any other one
            // propagates.
            try {
                instantUseCase(listOf(it)).collect(collector)
            } catch (e: AbortFlowException) {
                e.rethrowIfNotOwner(collector)
            }
        }
    }

    private suspend fun trySetGameItemUninstallStatus(item: GameItem) {
        // Items already removed by the user are left untouched, and no uninstall event is logged
        // for them.
        if (item.isRemovedByUser) return
        with(item) {
            // removed and orderId are changed in memory before updateItems persists the item.
            removed = 2
            orderId = 0
            gameItemRepository.updateItems(listOf(item))
            // Listeners are notified only after the update is written.
            gameItemRepository.notifyAppListChanged()
            //서버 로그 전송
            val pkgName = item.packageName
            logUninstallEvent(pkgName)
        }
    }
}
