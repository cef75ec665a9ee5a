package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/** The number of benefit items not read yet, again on each change of the stored list. */
class GetNewReadBenefitItemCountTask(initValue: Unit? = null) : UseCase<Resource<Int>, Unit>(initValue) {

    private val benefitRepository: BenefitItemRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<Int>> {
        return benefitRepository.getNewReadStatusCountAsLiveData().createSwitchMap { count, _ ->
            postResult(Resource.success(count))
        }
    }
}
