/*
 * Keeps the pet's selected items in the use case's LiveData. Setup in init registers a repository
 * setting observer and watches the pet score forever, so each score change reloads the items on an
 * IO thread. doTask also reloads them through ItemInfo.loadSelected whenever the selected items or
 * the selected category emit. onRelease undoes both init registrations, so it must run for every
 * instance, or the forever observer stays attached to the repository's score LiveData.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.ItemInfo
import com.samsung.android.game.gamehome.gamelab.data.PetItems
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith

class GetPetSelectedItemsTask(
        initValue: Unit? = null
) : UseCase<List<PetItems>, Unit>(initValue) {

    /**
     * Resolved from Koin on first access, which is the init block below.
     */
    private val gameLabRepository: GameLabRepository by lazy {
        getKoin().get<GameLabRepository>()
    }

    private val observeScore = Observer<Int> {
        onIoThread {
            val items = gameLabRepository.getSelectedItems()
            // Posts only when the list changed as a set. For example, current [A, B] and new [B,
            // A] have the same size and containsAll holds, so nothing is posted.
            if (liveData.value == null ||
                    liveData.value?.size != items.size ||
                    liveData.value?.containsAll(items) != true
            ) {
                liveData.postValue(items)
            }
        }
    }


    init {
        gameLabRepository.registerSettingObserver()
        // observeForever has no lifecycle owner, so only the removeObserver call in onRelease
        // detaches it.
        gameLabRepository.getPetScoreLiveData().observeForever(observeScore)
    }

    override fun doTask(eventValue: Unit): LiveData<List<PetItems>> {
        return createSwitchMap(
                gameLabRepository.getSelectedItemsLiveData()
                        .combineLatestWith(gameLabRepository.getSelectedCategoryLiveData())
        ) { pairResult, _ ->
            onIoThread {
                GLog.d(pairResult.toString())
                liveData.postValue(
                        ItemInfo.loadSelected(pairResult.first)
                )
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        gameLabRepository.getPetScoreLiveData().removeObserver(observeScore)
        gameLabRepository.unregisterSettingObserver()
    }

}
