/*
 * Loads the promotion shown on a game's detail screen and hands it to a callback as a Resource of
 * GameInfoPromotion. Given only a package name, it first fetches the promotion and then runs the
 * store-and-read-status task on it. Given a PromotionStoreData that is already held, it skips the
 * fetch and runs the store task directly. Both paths end in the same observer, which turns the
 * task's first (promotion, isRead) pair into the result and reports any failure as NOT_SUPPORTED.
 */
package com.samsung.android.game.gamehome.ui.detail.utility

import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.domain.data.PromotionStoreData
import com.samsung.android.game.gamehome.domain.interactor.GetGamePromotionTask
import com.samsung.android.game.gamehome.domain.interactor.GetPromotionReadStatusAndStoreTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.ui.detail.model.GameInfoPromotion
import com.samsung.android.game.gamehome.usecase.chainOnSuccessWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

object GameInfoPromotionHelper {
    fun requestGameInfoPromotion(
        packageName: String,
        observer: ((Resource<GameInfoPromotion>) -> Unit)
    ) {
        val getPromotionTask =
            GetGamePromotionTask(GetGamePromotionTask.EventParam(packageName, null, null))
        // Fetch the promotion, then store it and resolve its read status
        getPromotionTask
            .chainOnSuccessWith(GetPromotionReadStatusAndStoreTask(),
                onError = { observer(Resource.error(ErrorType.NOT_SUPPORTED)) },
                onMap = { listOf(PromotionStoreData(packageName, it.data)) })
            .observeResultOnce(getPromotionReadStatusObserver(observer))
    }

    /**
     * This overload is for callers that already hold the promotion, so no network fetch is made.
     */
    fun requestGameInfoPromotion(
        promotionStoreData: PromotionStoreData,
        observer: ((Resource<GameInfoPromotion>) -> Unit)
    ) {
        GetPromotionReadStatusAndStoreTask(listOf(promotionStoreData))
            .observeResultOnce(getPromotionReadStatusObserver(observer))
    }

    private fun getPromotionReadStatusObserver(
        observer: ((Resource<GameInfoPromotion>) -> Unit)
    ): Observer<Resource<List<Pair<Promotion, Boolean>>>> =
        Observer { result ->
            // The store task takes and gives lists: this one promotion is its first entry.
            val pair = result.data?.firstOrNull()
            // The caller hears nothing when a successful result carries no data or an empty list,
            // or when a result is neither success nor error.
            if (result.isSuccess() && pair != null) {
                val (promotion, isRead) = pair
                val gameInfoPromotion = GameInfoPromotion(promotion, isRead)
                observer(Resource.success(gameInfoPromotion))
            } else if (result.isError()) {
                observer(Resource.error(ErrorType.NOT_SUPPORTED))
            }
        }
}
