package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.StoredPromotion
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreRepository
import com.samsung.android.game.gamehome.domain.data.PromotionData
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetPromotionReadStatusAndStoreTask(eventValue: List<PromotionData>? = null) :
    UseCase<Resource<List<Pair<Promotion, Boolean>>>, List<PromotionData>>(eventValue) {

    private val promotionStore by inject<PromotionStoreRepository>()

    override fun doTask(eventValue: List<PromotionData>): LiveData<Resource<List<Pair<Promotion, Boolean>>>> {
        onIoThread {
            // Indexes stored promotions by key; if two share a key, the later one wins.
            val readPromotions = promotionStore.getAll().associateBy { it.key }
            val promotionListResultList = mutableListOf<Pair<Promotion, Boolean>>()
            val newReadPromotions = mutableListOf<StoredPromotion>()
            eventValue.forEach {
                // Entries with no promotion or no id are skipped and left out of the result.
                it.promotion?.let { promotion ->
                    promotion.getId()?.let { id ->
                        // stored entries are keyed by platform followed by promotion id
                        val promotionKey = it.platform + id
                        if (readPromotions.containsKey(promotionKey)) {
                            val readStatus = readPromotions.getValue(promotionKey).isRead
                            promotionListResultList += Pair(promotion, readStatus)
                        } else {
                            // A promotion not yet stored is saved with the current time and
                            // reported as unread. Later calls report its stored isRead flag.
                            newReadPromotions += StoredPromotion(
                                promotionKey,
                                System.currentTimeMillis()
                            )
                            promotionListResultList += Pair(promotion, false)
                        }
                    }
                }
            }
            // New entries are written in one batch after the loop, before the result is posted.
            promotionStore.insertAll(newReadPromotions)
            postResult(Resource.success(promotionListResultList))
        }
        return liveData
    }
}
