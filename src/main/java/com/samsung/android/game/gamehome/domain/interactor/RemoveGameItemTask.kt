/*
 * Marks a batch of games, chosen by package name, as removed and unpinned, and reports through
 * liveData. An empty input list posts WrongParamException before any thread work starts. On the IO
 * thread all stored games are keyed by packageName, and names with no stored game are dropped.
 * Each matched game that is suspended or hidden on the library first has its sound assistant entry
 * cleared. Games not yet removed are changed and collected, then saved in one update followed by
 * notifyChange. If no game needed a change, NoItemsException is posted instead of success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.extension.setAppMute
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import com.samsung.android.media.SemSoundAssistantManager
import org.koin.core.component.inject

/**
 * 목록에서 게임을 삭제한다.
 */
class RemoveGameItemTask(packageNameList: List<String>) :
    UseCase<@JvmSuppressWildcards Resource<Unit>, List<String>>(packageNameList) {

    private val gameRepository by inject<GameItemRepository>()
    private val packageManager by inject<PackageManager>()
    private val soundAssistantManager by inject<SemSoundAssistantManager>()

    override fun doTask(packageNameList: List<String>): LiveData<Resource<Unit>> {
        if (packageNameList.isEmpty()) {
            postResult(Resource.error(WrongParamException()))
            return liveData
        }

        onIoThread {
            // associateBy keeps the last entity for each packageName, so if stored games share a
            // name, only one of them can be changed.
            gameRepository.getList()
                .associateBy { it.packageName }
                .let { packageMap ->
                    val target = mutableListOf<GameEntity>()

                    packageNameList
                        .filter { packageName -> packageMap.containsKey(packageName) }
                        .map { packageName -> packageMap.getValue(packageName) }
                        .forEach {
                            // This check comes before the isRemoved check, so games that are
                            // already removed still have their sound assistant entry cleared.
                            if(it.isSuspended || it.isHiddenOnLibrary()) {
                                removeSoundAssistantEntry(it.packageName)
                            }

                            if (it.isRemoved()) {
                                Logger.info("${it.packageName} already removed")
                            } else {
                                it.removed = GameEntity.REMOVED_STATUS_REMOVED
                                it.pinned = 0
                                target.add(it)
                            }
                        }

                    // notifyChange is called only after the batch update has been written, and
                    // only when something changed.
                    if (target.isNotEmpty()) {
                        gameRepository.update(target)

                        gameRepository.notifyChange()

                        postResult(Resource.success(Unit))
                    } else {
                        postResult(Resource.error(NoItemsException()))
                    }
                }
        }

        return liveData
    }

    /**
     * Calls setAppMute with false for the package, using the injected PackageManager and
     * SemSoundAssistantManager.
     */
    fun removeSoundAssistantEntry(packageName: String) {
        packageManager.setAppMute(
            soundAssistantManager,
            packageName,
            false
        )
    }
}
