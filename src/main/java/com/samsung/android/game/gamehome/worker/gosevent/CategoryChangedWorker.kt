/*
 * Handles a category-change event for one package. It loads the stored game item, adjusts its
 * itemType to match the server category, clears its removed flag, and saves the item only if
 * something changed. If loading fails and the category is "game", it tries to add the package and
 * stops at the first emitted value. For category "game" it then removes one matching app bookmark
 * and records the package name in settings. Exceptions that escape this path are logged, and the
 * run is retried until runAttemptCount reaches 3.
 */
package com.samsung.android.game.gamehome.worker.gosevent

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.app_domain.usecase.GetGameItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarksUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.DeleteBookmarksUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemUseCase
import com.samsung.android.game.gamehome.settings.ext.addMovedBookmarkPackageName
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import logging.AppLog
import app.flow.switching.SettingsRepositoryOps

/**
 * GOS 카테고리 변경 이벤트에 따라 로컬 게임 아이템 타입을 갱신하는 Worker.
 */

class CategoryChangedWorker(
    appContext: Context,
    params: WorkerParameters,
    private val settingRepository: SettingsRepositoryOps,
    private val getGameItemUseCase: GetGameItemUseCase,
    private val getBookmarksUseCase: GetBookmarksUseCase,
    private val deleteBookmarksUseCase: DeleteBookmarksUseCase,
    private val updateGameItemUseCase: UpdateGameItemUseCase,
    private val addGameItemTask: AddGameItemTask
) : CoroutineWorker(appContext, params) {

    /**
     * A missing or empty packageName fails at once and is never retried. A null serverCategory is
     * allowed, and every later check treats it as not "game".
     */
    override suspend fun doWork(): Result {
        val packageName = inputData.getString("packageName") ?: ""
        val newServerCategory = inputData.getString("serverCategory")
        if (packageName.isEmpty()) return Result.failure()
        return runCatching {
            performCategoryChanged(packageName, newServerCategory)
            Result.success()
        }.getOrElse { e ->
            AppLog.error("CategoryChangedWorker failed (attempt=$runAttemptCount): $e")
            // runAttemptCount starts at 0, so counts 0, 1 and 2 retry and the run with count 3
            // fails. That allows at most four runs.
            if (runAttemptCount >= 3) Result.failure() else Result.retry()
        }
    }

    /**
     * A failed lookup is absorbed by runCatching and sent to the add path. An exception from
     * update inside onSuccess, or from the bookmark step, propagates to doWork.
     */
    private suspend fun performCategoryChanged(
        packageName: String,
        serverCategory: String?
    ) {
        AppLog.info("CategoryChangedWorker: $packageName serverCategory=$serverCategory")

        var gameItemRefreshed = false
        runCatching {
            getGameItemUseCase(packageName)
        }.onSuccess {
            val gameItem = it
            gameItemRefreshed = false
            // Example: a type-zero item with serverCategory null becomes type 1. A type-twelve
            // item is never changed by the next branch.
            if (gameItem.isItemTypeZero() && serverCategory != "game") {
                gameItem.itemType = 1
                gameItemRefreshed = true
            }
            // isItemType0도 isItemType12도 아닌데 serverCategory가 game이면 itemType을 0으로 변경
            else if (!gameItem.isItemTypeZero() && !gameItem.isItemTypeTwelve() && serverCategory == "game") {
                gameItem.itemType = 0
                gameItemRefreshed = true
            }
            // An item the user removed is restored.
            if (gameItem.isRemovedByUser) {
                gameItem.removed = 0
                gameItemRefreshed = true
            }
            // The flag keeps matching items from being written, so an unchanged item causes no
            // update call.
            if (gameItemRefreshed) {
                updateGameItemUseCase.update(gameItem)
            }
        }.onFailure {
            // 게임 아이템 조회에 실패하면 serverCategory가 game일 때 아이템 추가 시도
            addPackageIfServerCategoryIsGame(packageName, serverCategory)
        }

        // serverCategory가 game인 경우에만 중복 북마크 확인 후 삭제
        if (serverCategory == "game") {
            tryDeleteBookmarkItemIfContainsOnce(packageName)
        }
    }

    private suspend fun addPackageIfServerCategoryIsGame(
        packageName: String,
        serverCategory: String?
    ) {
        // serverCategory가 "game"이 아닌 경우 바로 return
        if (serverCategory != "game") return
        try {
            // The task receives a one-element list holding only this package.
            val addGameItemFlow = addGameItemTask(listOf(packageName))
            // 첫 번째 값을 받으면 수집을 중단한다
            val collector = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Throwing from emit is what stops collection after the first value. The
                    // exception carries this collector so the catch below can identify it.
                    throw AbortFlowException(this)
                }
            }
            try {
                addGameItemFlow.collect(collector)
            } catch (e: AbortFlowException) {
                // Anything rethrown here is caught by the outer catch and only logged.
                e.rethrowIfNotOwner(collector)
            }
        } catch (e: Throwable) {
            // Add failures are swallowed, so a failed add never makes the worker retry or fail.
            AppLog.instance.error("AddGameItem Failed : $packageName, err=$e")
        }
    }

    private suspend fun tryDeleteBookmarkItemIfContainsOnce(packageName: String) {
        // The stored bookmarks as they are now (the query runs on Dispatchers.IO).
        val bookmarkItems = getBookmarksUseCase.getBookmarks().first()
        // Only the first app bookmark whose itemUrl equals the package is deleted. With no match,
        // nothing is deleted or recorded.
        bookmarkItems.firstOrNull {
            it.isApp && packageName == it.itemUrl
        }?.let {
            deleteBookmarksUseCase.deleteBookmarks(listOf(it))
            // The name is recorded only after the delete call returns, so a delete exception
            // leaves settings unchanged.
            settingRepository.addMovedBookmarkPackageName(packageName)
        }
    }
}
