package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BenefitEntity
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Resource2.ResourceFactory
import org.koin.core.component.inject

class GetBenefitItemListTask(eventValue: Unit? = null) :
    UseCase<Resource2<List<BenefitEntity>>, Unit>(eventValue) {

    private val benefitRepository: BenefitRepository by inject()

    /**
     * Each change from observeBenefits starts a new getBenefits read inside executeTask. The
     * observed value itself is ignored.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource2<List<BenefitEntity>>> = benefitRepository.observeBenefits().switchToResource { _, _ ->
        executeTask {
            postResource(ResourceFactory.success(benefitRepository.getBenefits()))
        }
    }
}
