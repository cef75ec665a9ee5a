package com.samsung.android.game.gamehome.worker.gosevent

import androidx.room.coroutines.createFlow
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import bookmarks.GameItemBookmarkListUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GameItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.DeleteBookmarksUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemUseCase
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.settings.ext.addMovedBookmarkPackageName
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import app.data.db.BookmarkQueryTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.flowOn
import logging.AppLog
import app.game.model.BookmarkItem
import app.flow.switching.SettingsRepositoryOps

/**
 * GOS 카테고리 변경 이벤트에 따라 로컬 게임 아이템 타입을 갱신하는 Worker.
 */

class CategoryChangedWorker(
    appContext: Context,
    params: WorkerParameters,
    private val settingRepository: SettingsRepositoryOps,
    private val getGameItemUseCase: GameItemUseCase,
    private val getBookmarksUseCase: GameItemBookmarkListUseCase,
    private val deleteBookmarksUseCase: DeleteBookmarksUseCase,
    private val updateGameItemUseCase: UpdateGameItemUseCase,
    private val addGameItemTask: AddGameItemTask
) : CoroutineWorker(appContext, params) {

    /**
     * A missing key also becomes "", so both cases fail at once without retrying.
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
            // runAttemptCount starts at 0, so runs 0 to 2 retry and run 3 fails, giving at most
            // four runs.
            if (runAttemptCount >= 3) Result.failure() else Result.retry()
        }
    }

    private suspend fun performCategoryChanged(
        packageName: String,
        serverCategory: String?
    ) {
        AppLog.info("CategoryChangedWorker: $packageName serverCategory=$serverCategory")

        var gameItemRefreshed = false
        // A failed lookup means no local item, which leads to the add path. Exceptions thrown
        // inside onSuccess, such as from update, are not caught here and reach doWork's retry
        // logic.
        runCatching {
            getGameItemUseCase.getGameItem(packageName)
        }.onSuccess {
            val gameItem = it
            gameItemRefreshed = false
            // A null serverCategory counts as not "game", so a type 0 item becomes 1.
            if (gameItem.isItemType0 && serverCategory != "game") {
                gameItem.itemType = 1
                gameItemRefreshed = true
            }
            // isItemType0도 isItemType12도 아닌데 serverCategory가 game이면 itemType을 0으로 변경
            else if (!gameItem.isItemType0 && !gameItem.isItemType12 && serverCategory == "game") {
                gameItem.itemType = 0
                gameItemRefreshed = true
            }
            // Compared with true so that a null flag is left alone.
            if (gameItem.isRemovedTwo == true) {
                gameItem.isRemoved = false
                gameItemRefreshed = true
            }
            // Writes only when a field changed, which avoids a no-op update.
            if (gameItemRefreshed) {
                updateGameItemUseCase.update(gameItem)
            }
        }.onFailure {
            // 게임 아이템 조회에 실패하면 serverCategory가 game일 때 아이템 추가 시도
            addPackageIfServerCategoryIsGame(packageName, serverCategory)
        }

        // serverCategory가 game인 경우에만 중복 북마크 확인 후 삭제
        if (serverCategory == "game") {
            // Runs whether or not the lookup or the add succeeded.
            tryDeleteBookmarkItemIfContainsOnce(packageName)
        }
    }

    private suspend fun addPackageIfServerCategoryIsGame(
        packageName: String,
        serverCategory: String?
    ) {
        // serverCategory가 "game"이 아닌 경우 바로 return
        if (serverCategory != "game") return
        // Add failures are logged and swallowed, so they never cause a retry.
        try {
            val addGameItemFlow = addGameItemTask(listOf(packageName))
            // 첫 번째 값을 받으면 수집을 중단한다
            val collector = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Throwing on the first value stops collection after one emission.
                    throw AbortFlowException(this)
                }
            }
            try {
                addGameItemFlow.collect(collector)
            } catch (e: AbortFlowException) {
                // Rethrows abort exceptions that belong to other collectors and keeps only this
                // one's.
                e.rethrowIfNotOwner(collector)
            }
        } catch (e: Throwable) {
            AppLog.instance.error("AddGameItem Failed : $packageName, err=$e")
        }
    }

    private suspend fun tryDeleteBookmarkItemIfContainsOnce(packageName: String) {
        val bookmarkDao = getBookmarksUseCase.bookmarkRepository.localDataSource.bookmarkDao
        // The query flow runs on Dispatchers.IO because of flowOn.
        val bookmarkFlow = createFlow(
            bookmarkDao.database, false,
            arrayOf("BookmarkItem"),
            BookmarkQueryTask(bookmarkDao, 0)
        ).flowOn(Dispatchers.IO)
        @Suppress("UNCHECKED_CAST")
        val bookmarkItems = d_2.m(bookmarkFlow) as List<BookmarkItem>
        // Only the first APP bookmark whose url equals the package is deleted and recorded as
        // moved.
        bookmarkItems.firstOrNull {
            it.type == BookmarkType.APP && packageName == it.url
        }?.let {
            deleteBookmarksUseCase.deleteBookmarks(listOf(it))
            settingRepository.addMovedBookmarkPackageName(packageName)
        }
    }
}
