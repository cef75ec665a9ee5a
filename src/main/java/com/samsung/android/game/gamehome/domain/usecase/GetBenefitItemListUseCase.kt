/*
 * Builds a flow of stored benefit items from dynamic cards fetched from the game launcher service.
 * Cards are kept only if their typeId contains "OP" and they pass isValid, then sorted by post
 * start date and turned into entities. Only entities whose id is not already stored get inserted,
 * and the stored list is then read back. getBenefitList chains these three stages, so each server
 * result triggers one insert and one database read, all on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.util.Log
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitEntity
import com.samsung.android.game.gamehome.data.db.app.entity.toEntity
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.utility.resource.Status
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetBenefitItemListUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val benefitItemRepository: BenefitItemRepository
) {
    companion object {
        private const val TAG = ""
    }

    /**
     * Orders cards by ascending postStartDate, and because sortedWith is a stable sort, cards with
     * equal dates keep their server order.
     */
    class PostStartDateComparator : Comparator<DynamicCardInfo> {
        override fun compare(
            a: DynamicCardInfo,
            b: DynamicCardInfo
        ): Int {
            return compareValues(a.postStartDate, b.postStartDate)
        }
    }

    fun getBenefitList() = getBenefitFromServer().addBenefitToDB().getBenefitFromDB()

    fun getBenefitFromServer() =
        gameLauncherServiceRepository.getDynamicCards().asFlow()
            .filter {
                when (it.status) {
                    // LOADING results are dropped, so only finished results reach the mapping
                    // below.
                    Status.LOADING -> false
                    Status.SUCCESS -> true
                    Status.ERROR -> {
                        Log.e(TAG, "Get dynamic card info failed")
                        // Throwing here ends the whole chain, so collectors of getBenefitList
                        // receive UnknownException.
                        throw UnknownException()
                    }
                }
            }.map {
                it.data!!
                    .filter {
                        it.typeId.contains("OP") && it.isValid()
                    }.sortedWith(PostStartDateComparator())
            }.map {
                it.map { benefitItem ->
                    benefitItem.toEntity()
                }
            }.flowOn(Dispatchers.IO)

    // Waits for the stored benefit count before reading the stored benefits.
    @OptIn(ExperimentalCoroutinesApi::class)
    fun Flow<Unit>.getBenefitFromDB() =
        flatMapLatest {
            // flatMapLatest cancels an unfinished read when a newer insert signal arrives, and
            // first takes a single count value.
            flowOf(benefitItemRepository.getBenefitCount().first())
        }.map {
            benefitItemRepository.getBenefitsFromDb()
        }.flowOn(Dispatchers.IO)

    fun Flow<List<BenefitEntity>>.addBenefitToDB() =
        map {
            val benefitEntityList = benefitItemRepository.getBenefits()
            excludeExistingBenefits(it, benefitEntityList)
        }.map {
            // Emits Unit once the insert finishes, which is the signal getBenefitFromDB waits for.
            benefitItemRepository.insertBenefits(it)
        }.flowOn(Dispatchers.IO)

    fun excludeExistingBenefits(
        eventValue: List<BenefitEntity>,
        benefitItemList: List<BenefitEntity>
    ): List<BenefitEntity> {
        // Keying stored entities by id makes each lookup quick, so incoming ids 1, 2 and 3 against
        // stored id 2 leave only 1 and 3. Duplicates within the incoming list itself are not
        // removed.
        val map = benefitItemList.associateBy { it.id }
        return eventValue.filter {
            !map.containsKey(it.id)
        }
    }
}
