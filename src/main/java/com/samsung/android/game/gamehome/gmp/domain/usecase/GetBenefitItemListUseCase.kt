/*
 * Builds a flow of benefit items in three stages: cached launcher cards are filtered and
 * converted, written to the benefit repository, then read back from it. Each emission of the
 * cached config leads to one write and one reload, so getBenefitItemList emits once per upstream
 * update. Every stage runs its work on Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem
import com.samsung.android.game.gamehome.data.db.app.entity.toBenefitItem
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetBenefitItemListUseCase(
    private val legacyServiceRepository: GameLauncherLegacyRepository,
    private val benefitItemRepository: BenefitRepository
) {
    /**
     * The DB reload for an emission starts only after insertAll for that emission has returned,
     * because each stage maps the one before it in sequence.
     */
    fun getBenefitItemList(): Flow<List<BenefitItem>> {
        return getBenefitFromServer()
            .addBenefitToDB()
            .getBenefitFromDB()
    }

    fun getBenefitFromServer(): Flow<List<BenefitItem>> {
        // The repository's cached config is the cache table's flow of cards (a raw Flow in Java).
        @Suppress("UNCHECKED_CAST")
        return (legacyServiceRepository.observeCachedConfig() as Flow<List<DynamicCardInfo>>)
            .map { gamelauncherConfig ->
                gamelauncherConfig.filter { it.typeId.startsWith("OP") && it.isValid }
                    .sortedBy { it.postStartDate }
            }
            .map {
                // The ascending postStartDate order from the previous step is kept through this
                // conversion.
                it.map { item -> item.toBenefitItem() }
            }
            .flowOn(Dispatchers.IO)
    }

    fun Flow<List<BenefitItem>>.addBenefitToDB(): Flow<Unit> {
        return this.map { eventValue ->
            val benefitItemList = benefitItemRepository.clearAll()
            // New items whose id appears in the list that clearAll returned are dropped before
            // insertAll.
            return@map excludeExisting(eventValue, benefitItemList)
        }.map { benefitItemRepository.insertAll(it) }
            .flowOn(Dispatchers.IO)
    }

    fun Flow<Unit>.getBenefitFromDB(): Flow<List<BenefitItem>> {
        // The reload waits for the observed count's first value; the count itself is not used.
        return this.flatMapConcat { flowOf(benefitItemRepository.observeActiveBenefits().first()) }
            .map { benefitItemRepository.loadBenefits() }
            .flowOn(Dispatchers.IO)
    }

    fun excludeExisting(eventValue: List<BenefitItem>, benefitItemList: List<BenefitItem>): List<BenefitItem> {
        // Example: new ids [1, 2, 3] against returned ids [2] leave [1, 3]. Repeated ids within
        // eventValue are all kept.
        val existIds = benefitItemList.associateBy { it.id }

        return eventValue.filter { newCard -> newCard.id !in existIds }
    }
}
