/*
 * Pairs each requested package's game item with its recent daily play history, running on the IO
 * path inside a switch map over the repository's play-time LiveData. Game items are looked up by
 * package name from the full list, and the outcome is posted to the use case's liveData as success
 * or as a NO_ITEMS error.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.model.PlayGameInformation
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * Caps the daily history items kept per game; the cap is applied before sorting, so it keeps the
 * first 28 in the order the repository returns them.
 */
private const val RESULT_HISTORY_SIZE_SPEC = 28

class GetGameDetailInfoByPackageNameListTask(
        packageNameList: List<String>? = null
) : UseCase<@JvmSuppressWildcards Resource<List<PlayGameInformation>>, List<String>?>(packageNameList) {

    private val historyItemRepository: HistoryItemRepository by inject()
    private val gameItemRepository: GameItemRepository by inject()

    override fun doTask(eventValue: List<String>?): LiveData<Resource<List<PlayGameInformation>>> =
            gameItemRepository.getPackagePlayTimeListAsLiveData()
                    .createSwitchMap { _, packageNameList ->
                        onIoThread {
                            val array = arrayListOf<PlayGameInformation>()

                            // A null or empty list posts nothing, so observers receive no value
                            // for it.
                            if (!packageNameList.isNullOrEmpty()){
                                val gameItemMap = gameItemRepository.getList().associateBy { it.packageName }

                                // Blank names are skipped, and a name listed twice yields two
                                // entries.
                                packageNameList.filter { it.isNotBlank() }.forEach {
                                    if (gameItemMap.containsKey(it)){
                                        val gameItem = gameItemMap.getValue(it)
                                        // With 40 stored day items, the first 28 returned are kept
                                        // and then reordered newest date first.
                                        val list = historyItemRepository.getDayItemListByPackageName(it).take(RESULT_HISTORY_SIZE_SPEC).sortedByDescending {
                                            it.date
                                        }

                                        val playGameInformation = PlayGameInformation(gameItem, list.toMutableList())

                                        array.add(playGameInformation)
                                    }
                                }

                                if (array.isNotEmpty()){
                                    liveData.postValue(Resource.success(array))
                                }
                                else{
                                    // Reached when no requested name matched a stored game item,
                                    // so the error carries an empty list.
                                    liveData.postValue(Resource.error(ErrorType.NO_ITEMS,array))
                                }
                            }

                        }
                    }
}
