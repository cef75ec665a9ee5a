/*
 * Adds the benefit entries whose ids are not already stored and reports the outcome through the
 * task's LiveData. Inside onIoThread, doTask reads the stored list, keeps only new ids via
 * filterNewItems and inserts them in one call.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BenefitEntity
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import com.samsung.android.game.gamehome.utility.resource.AlreadyExistsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

class AddBenefitItemTask(
    list: List<BenefitEntity>
) : UseCase<Resource2<Unit>, List<BenefitEntity>>(list) {

    private val benefitRepository: BenefitItemRepository by inject()

    override fun doTask(eventValue: List<BenefitEntity>): LiveData<Resource2<Unit>> {
        onIoThread {
            // An empty request is rejected as a parameter error before the repository is read.
            if (eventValue.isEmpty()) {
                postResult(Resource2.error(WrongParamException()))
                return@onIoThread
            }

            val currentAppsList = benefitRepository.getList()

            val addedAppsList = filterNewItems(eventValue, currentAppsList)

            if (addedAppsList.isNotEmpty()) {
                benefitRepository.insert(addedAppsList)
                postResult(Resource2.success(Unit))
            } else {
                postResult(Resource2.error(AlreadyExistsException()))
            }
        }
        return liveData
    }

    /**
     * Indexes stored items by id so each lookup is constant time. With stored ids 1 and 2, input
     * ids 2 and 3 yield only 3. Input id 1 alone yields an empty list and an
     * AlreadyExistsException result.
     */
    fun filterNewItems(eventValue: List<BenefitEntity>, benefitItemList: List<BenefitEntity>): List<BenefitEntity> {
        val addedMap = benefitItemList.associateBy { it.id }
        return eventValue.filter { !addedMap.containsKey(it.id) }
    }
}
