/*
 * Requests promotion entries for a list of games and publishes them on the task's liveData. The
 * game list passed to doTask is sent unchanged to the repository. The subscribe extension forwards
 * each resulting resource to setResource, and doTask returns liveData before any result is posted.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse.DetailPromotion
import com.samsung.android.game.gamehome.usecase.subscribe
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class GetGameDetailPromotionListTask(gameList: List<DetailPromotionRequestBody.Game>): UseCase<Resource2<List<DetailPromotion>>, List<DetailPromotionRequestBody.Game>>(gameList) {

    override fun doTask(eventValue: List<DetailPromotionRequestBody.Game>): LiveData<Resource2<List<DetailPromotion>>> {
        repository.getDetailPromotionList(eventValue).subscribe {
            setResource(it)
        }

        return liveData
    }

    /**
     * Injected lazily through Koin.
     */
    private val repository: GameLauncherServiceRepository by inject()

    /**
     * Each repository state is mapped one to one, except success, which is checked further. A null
     * response posts NetworkNoDisplayDataException, a response whose detailPromotionList is empty
     * posts NoItemsException, and only a non-empty list is posted as success. Any other status
     * posts nothing.
     */
    private fun setResource(resource: Resource2<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> liveData.postValue(Resource2.loading())
            ResourceStatus.SUCCESS -> {
                val response: DetailPromotionResponse? = resource.data() as DetailPromotionResponse?
                if (response == null) {
                    liveData.postValue(Resource2.error(NetworkNoDisplayDataException()))
                    return
                }
                // The list is typed non-null, so after the response null check only emptiness
                // needs testing.
                val detailPromotions: List<DetailPromotion> = response.detailPromotionList

                if (detailPromotions.isEmpty()) {
                    liveData.postValue(Resource2.error(NoItemsException()))
                    return
                }

                liveData.postValue(Resource2.success(detailPromotions))
            }
            ResourceStatus.ERROR -> liveData.postValue(Resource2.error(resource.exception()))
            else -> {}
        }
    }
}
