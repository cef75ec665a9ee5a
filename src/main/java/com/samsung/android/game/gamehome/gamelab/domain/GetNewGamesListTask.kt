/*
 * Builds, on each change to the library list, a summary of newly installed games: the name of the
 * newest game installed since the last stored check, and the games installed today that were never
 * played. The work runs on an IO thread and posts to the use case's LiveData. The stored check
 * time and daily count are saved right away only on the very first check. After that they are
 * saved only when the consumer runs the Runnable carried in the result.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubLibrary
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.rules.GameLabRules
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.extension.isAppInstalled
import com.samsung.android.game.gamehome.utility.extension.isSuspended
import org.koin.core.component.inject

class GetNewGamesListTask(
    initValue: Unit? = null
) :
    UseCase<GetNewGamesListTask.NewGamesInfo, Unit>(initValue) {

    private val packageManager by inject<PackageManager>()
    private val gameItemRepository by inject<GameItemRepository>()
    private val gameLabRepository by inject<GameLabRepository>()
    private val gameLabRules by inject<GameLabRules>()

    override fun doTask(eventValue: Unit): LiveData<NewGamesInfo> {

        // switchMap re-runs the body whenever the repository emits a new library list, ignoring
        // the Unit event value.
        return createSwitchMap(
            gameItemRepository.getLibraryItemListExceptRemovedAsLiveData()
        ) { libItemList: List<GameItemSubLibrary>, _: Unit ->

            onIoThread {

                val timeCheckedNewInstall =
                    gameLabRepository.getTimeCheckedNewInstall() // 가장 최근 패키지의 install time과 비교해서 새로운 게임이 있는지 확인하는 용도
                val timeCurrent = System.currentTimeMillis()

                // With no stored check time, this run only records the current time with a count
                // of 0 and posts null, so nothing is shown until a later emission.
                if (timeCheckedNewInstall.first <= 0) { // 최초로 체크하는 경우
                    // DO NOT SHOW !!
                    gameLabRepository.saveTimeCheckedNewInstall(timeCurrent, 0)
                    liveData.postValue(null)
                    return@onIoThread
                }

                val gameItems: List<GameItem> = gameItemRepository.getListExceptRemoved()
                // Keyed by package name so each library entry can be matched; if two items share a
                // package name, toMap keeps the last one.
                val gameItemMap: Map<String, GameItem> =
                    gameItems.map { gameItem -> gameItem.packageName to gameItem }.toMap()

                val installedItems: MutableList<GameItem> = mutableListOf()
                libItemList.forEach {
                    if (gameItemMap.containsKey(it.packageName)) {
                        gameItemMap.getValue(it.packageName).apply {

                            // Items where isFrvr() is true are kept without asking PackageManager;
                            // the others are kept only if installed, and their suspended flag is
                            // refreshed first.
                            if (isFrvr()) {
                                installedItems.add(this)
                            } else {
                                if (packageManager.isAppInstalled(it.packageName)) {
                                    this.isSuspended = packageManager.isSuspended(it.packageName)
                                    installedItems.add(this)
                                }
                            }
                        }
                    }
                }

                if (installedItems.size > 1) {
                    // Newest first, so the first item past lastUpdatedTime in the loop below is
                    // the most recent install.
                    installedItems.sortByDescending { gameItem: GameItem -> gameItem.installTime }
                }


                var latestGameName: String? = null
                val todayInstall: MutableList<GameItem> = mutableListOf()

                val now = System.currentTimeMillis()
                val lastUpdatedTime = timeCheckedNewInstall.first
                // This run counts as one more check on the same day: a stored count of 2 from a
                // check earlier today gives 3, while a check on an earlier day resets it to 1.
                val countInstalledGames = if (TimeUtils.isTheSameDay(now, lastUpdatedTime)) {
                    timeCheckedNewInstall.second + 1
                } else {
                    1
                }


                val thresholdUnplayed: Int = gameLabRules.showingCountInstallManyGames

                installedItems.forEach { installedItem ->
                    val gameInstallTime: Long = installedItem.installTime
                    // 처음으로 판별해서 해당 아이템의 게임 이름 획득
                    if (gameInstallTime > lastUpdatedTime && latestGameName == null) {
                        latestGameName = installedItem.gameName
                    }

                    // Only games installed today with a totalPlayTime of zero or less are listed.
                    if (TimeUtils.isTheSameDay(now, gameInstallTime) && installedItem.totalPlayTime <= 0) {
                        todayInstall.add(installedItem)
                    }
                }

                // threshold에 도달 하면 사비 작업 X
                if (countInstalledGames > thresholdUnplayed) {
                    // With a threshold of 3, a count of 3 keeps the list but a count of 4 empties
                    // it; latestGameName is still posted either way.
                    todayInstall.clear()
                }


                // Saving is left to the consumer: the check time captured at the start of this run
                // and the new count are written only when this Runnable runs, so an ignored result
                // leaves the stored values unchanged.
                val saveInfoForNextTime = Runnable {
                    GLog.d("save  time")
                    gameLabRepository.saveTimeCheckedNewInstall(timeCurrent, countInstalledGames)
                }

                GLog.d("post $latestGameName, today installed ${todayInstall.size}")
                liveData.postValue(
                    NewGamesInfo(
                        latestGameName,
                        todayInstall,
                        saveInfoForNextTime
                    )
                )

            }

        }
    }

    /**
     * Result posted to observers; gameName is null when no item was installed after the last
     * check, and todayInstalled may be empty.
     */
    data class NewGamesInfo(
        val gameName: String?,
        val todayInstalled: List<GameItem>?,
        val runnable: Runnable?
    )
}
