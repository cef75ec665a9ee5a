package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BenefitEntity
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Resource2.ResourceFactory
import org.koin.core.component.inject

class GetBenefitItemListTask(eventValue: Unit? = null) :
    UseCase<Resource2<List<BenefitEntity>>, Unit>(eventValue) {

    private val benefitRepository: BenefitItemRepository by inject()

    /**
     * Each change of the benefit table (its new-count query re-emits on any change) starts a new
     * read on the IO thread. The observed value itself is ignored.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource2<List<BenefitEntity>>> = createSwitchMap(benefitRepository.getNewReadStatusCountAsLiveData()) { _, _ ->
        onIoThread {
            liveData.postValue(ResourceFactory.success(benefitRepository.getList()))
        }
    }
}
