/*
 * Marks a list of benefit entities as read in the background and reports the outcome through the
 * LiveData returned by doTask. An empty list posts an error carrying NoItemsException. Otherwise,
 * each entity for which isNewRead() is true gets readDone() and is saved through the repository's
 * update. Success is posted even when no entity qualified.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BenefitEntity
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class SetReadBenefitItemListTask(initValue: List<BenefitEntity>) :
        UseCase<Resource<Unit>, List<BenefitEntity>>(initValue) {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val benefitRepository: BenefitItemRepository by inject()

    override fun doTask(eventValue: List<BenefitEntity>): LiveData<Resource<Unit>> {

        onIoThread {
            if (eventValue.isEmpty()) {
                liveData.postValue(
                        Resource.error(NoItemsException()))
            } else {
                // Only unread items are marked and persisted
                eventValue.filter {
                    it.isNewRead()
                }.apply {
                    this.forEach {
                        it.readDone()
                    }
                    if (this.isNotEmpty()) {
                        // When the filtered list is empty, the repository call is skipped.
                        benefitRepository.update(this)
                    }
                }


                liveData.postValue(
                        Resource.success(Unit))
            }
        }

        return liveData
    }
}
