/*
 * Resolves one dynamic card for a package and returns it through the inherited liveData. doTask
 * fetches the dynamic card list from the API service, maps the response to a Resource and observes
 * it once. On success it calls getGameInfoTriple, which runs a detail-game-info task combined with
 * a play-time game-item map, then a same-genre ranking task. The resulting GameInfo, GameItem and
 * GroupInfo feed DynamicCardsCondition together with the card list, and its choice is posted.
 * Results arrive via postValue from nested callbacks, so the LiveData is returned before any of
 * them has run.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCardsCondition
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.usecase.combineLatestResultOnceWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status
import java.util.HashMap
import kotlin.Pair
import kotlin.Triple
import org.koin.core.component.inject

class GetDynamicCardByPackageNameTask(packageName: String) :
    UseCase<@JvmSuppressWildcards Resource<DynamicCard>, String>(packageName) {

    /**
     * Both dependencies come from Koin through lazy inject delegates, so they are resolved on
     * first use in doTask rather than at construction.
     */
    private val gameLauncherServiceRepository: GameLauncherApiService by inject()
    private val gameLauncherSettingProvider: GameLauncherSettingProvider by inject()

    override fun doTask(packageName: String): LiveData<Resource<DynamicCard>> {
        // A response that is neither success nor error falls into the else branch as a success
        // with null data, which the SUCCESS case below turns into NETWORK_NO_DISPLAY_DATA.
        gameLauncherServiceRepository.getDynamicCardsInfo().map {
            when (it) {
                is ApiSuccessResponse -> Resource.success(it.body.dynamicCardInfoList)
                is ApiErrorResponse -> Resource.error(NetworkErrorType.NETWORK_UNKNOWN)
                else -> Resource.success(null)
            }
        }.observeResultOnce(Observer { result ->
            when (result.status) {
                Status.LOADING -> {
                    GLog.d("loading")
                    liveData.postValue(Resource.loading())
                }
                Status.ERROR -> {
                    GLog.e("Get dynamic card info failed")
                    // The original error is forwarded, so an ApiErrorResponse reaches callers as
                    // NETWORK_UNKNOWN rather than a generic failure.
                    liveData.postValue(Resource.error(result.error))
                }
                Status.SUCCESS -> {
                    val dynamicCardsInfo = result.data
                    if (dynamicCardsInfo == null) {
                        GLog.e("Dynamic card info list is null")
                        liveData.postValue(Resource.error(NetworkErrorType.NETWORK_NO_DISPLAY_DATA))
                        return@Observer
                    } else {
                        // This callback can run after doTask has returned, so liveData is only
                        // updated from inside it.
                        getGameInfoTriple(packageName) { gameInfoTriple ->
                            if (gameInfoTriple == null) {
                                GLog.e("Dynamic card Game info triple is null")
                                liveData.postValue(Resource.error(NetworkErrorType.NETWORK_NO_DISPLAY_DATA))
                            } else {
                                // Only gameInfo is guaranteed non-null; gameItem and groupInfo may
                                // be null and are passed to DynamicCardsCondition as they are.
                                val (gameInfo, gameItem, groupInfo) = gameInfoTriple
                                val properDynamicCard = DynamicCardsCondition(
                                    dynamicCardsInfo,
                                    gameInfo,
                                    gameItem,
                                    groupInfo,
                                    gameLauncherSettingProvider
                                ).getProperDynamicCard()

                                // A null card means no card matched the conditions and is reported
                                // as NO_ITEMS, apart from the network errors used above.
                                when (properDynamicCard) {
                                    null -> {
                                        liveData.postValue(Resource.error(ErrorType.NO_ITEMS))
                                    }
                                    else -> {
                                        liveData.postValue(Resource.success(properDynamicCard))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        return liveData
    }

    /**
     * Reports null to onResult when the detail task fails, returns no data or returns no GameInfo;
     * otherwise it reports a Triple. LOADING is only logged and never reaches onResult.
     */
    private fun getGameInfoTriple(
        packageName: String,
        onResult: (Triple<GameInfo, GameItem?, GroupInfo?>?) -> Unit
    ) {
        getDetailGameInfoTask(packageName).observeResultOnce(Observer { result ->
            when (result.status) {
                Status.LOADING -> {
                    GLog.d("loading")
                }
                Status.ERROR -> {
                    GLog.e("Get GameInfo and PlayTime are failed.")
                    onResult(null)
                }
                Status.SUCCESS -> {
                    val data = result.data ?: run {
                        onResult(null)
                        return@Observer
                    }
                    val gameInfo: GameInfo = data.first ?: run {
                        onResult(null)
                        return@Observer
                    }
                    // The ranking lookup is chained here because it needs the GameInfo from the
                    // first task as input.
                    getSameGenreRankingContentTask(gameInfo).observeResultOnce(
                        Observer { rankingResult ->
                            when (rankingResult.status) {
                                Status.LOADING -> {
                                    GLog.d("loading")
                                }
                                // A ranking error is not fatal: the triple is still delivered,
                                // with groupInfo taken from whatever data the result carries, or
                                // null if there is none.
                                Status.SUCCESS, Status.ERROR -> {
                                    onResult(
                                        Triple(
                                            gameInfo,
                                            data.second?.get(packageName),
                                            rankingResult.data?.get(packageName)
                                        )
                                    )
                                }
                            }
                        })
                }
            }
        })
    }

    /**
     * Pairs the detail GameInfo with a play-time GameItem map for just this package, emitting once
     * both have produced a result.
     */
    internal fun getDetailGameInfoTask(
        packageName: String
    ): LiveData<Resource<Pair<GameInfo, HashMap<String, GameItem>>>> =
        GetDetailGameInfoTask(
            GetDetailGameInfoTask.EventParam(packageName, null, null, false)
        ).combineLatestResultOnceWith(GetGameItemMapWithPlayTimeDataTask(listOf(packageName)))

    /**
     * The single GameInfo is wrapped in a list, and the returned map is read by package name in
     * getGameInfoTriple.
     */
    internal fun getSameGenreRankingContentTask(gameInfo: GameInfo): UseCase<Resource<Map<String, GroupInfo>>, List<GameInfo>> =
        GetSameGenreRankingContentsTask(listOf(gameInfo))
}
