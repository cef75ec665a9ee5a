package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.StoredPromotion
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreRepository
import com.samsung.android.game.gamehome.domain.data.PromotionData
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

class SetReadPromotionStoredItemTask(initValue: PromotionData) :
        UseCase<Resource<Unit>, PromotionData>(initValue) {

    private val promotionStoreRepository: PromotionStoreRepository by inject()

    override fun doTask(eventValue: PromotionData): LiveData<Resource<Unit>> {
        val promotion = eventValue.getPromotion()
        val id = promotion?.getId()
        // Without a promotion or its id, the error is posted directly and no task is started.
        if (promotion != null && id != null) {

            onIoThread {
                // Stored items are keyed by prefix followed by the promotion id
                val key = eventValue.getPrefix() + id
                val items = promotionStoreRepository.getAll()
                // associateBy keeps the last stored item when two share a key.
                val itemSparse = items.associateBy({ it.key }, { it })
                // A promotion with no stored entry gets a new one created with the current time.
                val storedPromotion = itemSparse[key] ?: StoredPromotion(
                        key, System.currentTimeMillis())
                // Both found and newly created entries are touched before being saved.
                storedPromotion.touch()
                promotionStoreRepository.save(storedPromotion)
                postUpdate(Resource.success(Unit))
            }

        } else {
            postResult(
                    Resource.error(WrongParamException()))
            return liveData
        }

        return liveData
    }
}
