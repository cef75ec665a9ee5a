/*
 * Marks one promotion as read in the promotion store. doTask checks its input on the calling
 * thread and posts an error if the check fails. Otherwise the onIoThread block loads every stored
 * item and indexes them by packageNameIdKey. It then updates the matching entry, or inserts a new
 * one stamped with the current time.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.PromotionStoreItem
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreItemRepository
import com.samsung.android.game.gamehome.domain.data.PromotionStoreData
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

class SetReadPromotionStoredItemTask(initValue: PromotionStoreData) :
        UseCase<Resource<Unit>, PromotionStoreData>(initValue) {

    private val promotionStoreRepository: PromotionStoreItemRepository by inject()

    override fun doTask(eventValue: PromotionStoreData): LiveData<Resource<Unit>> {
        val promotion = eventValue.promotion
        // An empty id becomes null, so it fails the same check as a missing promotion.
        val id = promotion?.id?.ifEmpty { null }
        if (promotion != null && id != null) {

            onIoThread {
                // Stored items are keyed by package name followed by the promotion id
                val key = eventValue.packageName + id
                val items = promotionStoreRepository.getList()
                // If two stored items share a key, associateBy keeps the last one.
                val itemSparse = items.associateBy({ it.packageNameIdKey }, { it })
                val storedPromotion = itemSparse[key] ?: PromotionStoreItem(
                        key, System.currentTimeMillis())
                // Both found and newly created entries are marked read before being saved.
                storedPromotion.readDone()
                // For example, package "com.a" with id "7" looks up "com.a7". It is updated if
                // that key is already stored, and inserted otherwise.
                promotionStoreRepository.run { if (key in itemSparse) update(storedPromotion) else insert(storedPromotion) }
                postResult(Resource.success(Unit))
            }

        } else {
            postResult(
                    Resource.error(WrongParamException()))
            return liveData
        }

        return liveData
    }
}
