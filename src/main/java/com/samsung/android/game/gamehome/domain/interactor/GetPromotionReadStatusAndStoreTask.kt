/*
 * Pairs each incoming promotion with a read flag taken from stored promotion items, and records
 * promotions seen for the first time. Stored items are loaded once into a map keyed by
 * packageNameIdKey. Each input is matched on package name plus promotion id. Unmatched inputs are
 * queued as new store items stamped with the current time. After the loop the queue is inserted in
 * one batch, and then the result list is posted.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.PromotionStoreItem
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreItemRepository
import com.samsung.android.game.gamehome.domain.data.PromotionStoreData
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetPromotionReadStatusAndStoreTask(eventValue: List<PromotionStoreData>? = null) :
    UseCase<Resource<List<Pair<Promotion, Boolean>>>, List<PromotionStoreData>>(eventValue) {

    private val promotionStore by inject<PromotionStoreItemRepository>()

    override fun doTask(eventValue: List<PromotionStoreData>): LiveData<Resource<List<Pair<Promotion, Boolean>>>> {
        onIoThread {
            val readPromotions = promotionStore.getList().associateBy { it.packageNameIdKey }
            val promotionListResultList = mutableListOf<Pair<Promotion, Boolean>>()
            val newReadPromotions = mutableListOf<PromotionStoreItem>()
            // Inputs with a null promotion or an empty promotion id are skipped entirely. They
            // produce neither a result pair nor a store item.
            eventValue.forEach {
                it.promotion?.let { promotion ->
                    promotion.id.ifEmpty { null }?.let { id ->
                        // stored entries are keyed by package name followed by promotion id
                        val promotionKey = it.packageName + id
                        if (readPromotions.containsKey(promotionKey)) {
                            // The flag is the inverse of the stored isNewRead.
                            val readStatus = !readPromotions.getValue(promotionKey).isNewRead
                            promotionListResultList += Pair(promotion, readStatus)
                        } else {
                            // A first sighting is stored with the current wall-clock time and
                            // reported as false. A later run with the same key finds it in the
                            // map.
                            newReadPromotions += PromotionStoreItem(
                                promotionKey,
                                System.currentTimeMillis()
                            )
                            promotionListResultList += Pair(promotion, false)
                        }
                    }
                }
            }
            // Insert runs even for an empty list, and always before posting, so the store is
            // written before observers receive the result.
            promotionStore.insert(newReadPromotions)
            postResult(Resource.success(promotionListResultList))
        }
        // Returned immediately; postResult fills it later.
        return liveData
    }
}
