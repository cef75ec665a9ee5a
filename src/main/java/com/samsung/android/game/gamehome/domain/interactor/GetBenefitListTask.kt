package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.samsung.android.game.gamehome.data.db.entity.BenefitEntity
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

/**
 * A task responsible for fetching dynamic card benefits from the repository and
 * transforming them into [BenefitEntity] entities.
 */
class GetBenefitListTask(initValue: Unit) :
    UseCase<Resource2<List<BenefitEntity>>, Unit>(initValue) {
    private val gameLauncherRepository by inject<GameLauncherServiceRepository>()

    /**
     * Processes the network result for dynamic card information.
     *
     * This method handles loading and error states, and when successful,
     * keeps only the valid cards whose type id starts with "OP"
     * before providing them to the callback.
     *
     * @param onResult The callback to receive the filtered card list or null on failure.
     * @param resource The raw resource containing a list of [DynamicCardInfo].
     */
    private fun handleBenefitResult(
        onResult: (List<DynamicCardInfo>?) -> Unit,
        resource: Resource2<*>
    ) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                // LOADING never calls onResult, so only the loading state emitted in doTask is
                // seen while waiting.
                Logger.debug("loading")
            }

            ResourceStatus.ERROR -> {
                Logger.error("Get dynamic card info failed")
                // Null leaves the list in doTask empty, so a failed fetch reaches observers as
                // NoItemsException rather than the repository's exception.
                onResult(null)
            }

            ResourceStatus.SUCCESS -> {
                // A null list and a list where every card fails the "OP" prefix or isValid() check
                // both end as an empty result.
                val dynamicCards =
                    (resource.data as List<DynamicCardInfo>?)?.filter { card ->
                        card.typeId.startsWith("OP") && card.isValid
                    }
                onResult(dynamicCards)
            }

            else -> {}
        }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<BenefitEntity>>> {
        // Emit loading before the cards are fetched.
        liveData.postValue(Resource2.loading())

        val benefitList = mutableListOf<BenefitEntity>()

        // The list is filled inside the callback, so a result is published only after the
        // repository reports success or error.
        fetchDynamicCards { dynamicCards ->
            dynamicCards?.forEach { dynamicCard ->
                benefitList.add(convertToBenefit(dynamicCard))
            }

            // Empty covers a null callback argument, a fetch error, and cards that were all
            // filtered out.
            if (benefitList.isEmpty()) {
                liveData.postValue(Resource2.error(NoItemsException()))
            } else {
                liveData.postValue(Resource2.success(benefitList))
            }
        }

        return liveData
    }

    /**
     * Maps one card field by field; the type value is the same for every benefit built here.
     */
    fun convertToBenefit(dynamicCardInfo: DynamicCardInfo): BenefitEntity {
        return BenefitEntity(
            id = dynamicCardInfo.dynamicCardId,
            iconUrl = dynamicCardInfo.image,
            link = dynamicCardInfo.action,
            description = dynamicCardInfo.text,
            expiredTime = dynamicCardInfo.expiredDate.toLong(),
            startDate = dynamicCardInfo.postDate,
            type = 3
        )
    }

    private fun fetchDynamicCards(
        onResult: (List<DynamicCardInfo>?) -> Unit
    ) {
        UseCaseRunner.observe(gameLauncherRepository.observeCachedConfig().asLiveData()) { result ->
            handleBenefitResult(onResult, Resource2.success(result))
        }
    }
}
