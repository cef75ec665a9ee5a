package com.samsung.android.game.gamehome.app.main.ad

import androidx.lifecycle.Lifecycle
import com.samsung.android.game.gamehome.app.main.ad.model.MultiAdCard
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.AdOutcome
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.GetMultiAdTask
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class MultiAdFeatureDelegate(
    private val multiAdTask: GetMultiAdTask,
) {
    private var loaded = false

    private var adId: String = ""
    private var position: Int = 0
    private var loopback: String = ""
    private var utmInfo: String = ""
    private var pcAlgoId: String = ""

    private val stateFlow = MutableStateFlow<AdOutcome?>(null)

    /**
     * The card shares stateFlow, so new outcomes reach it without rebuilding it. setAdParams
     * replaces this instance.
     */
    private var model: MultiAdCard =
        MultiAdCard(
            adId = "",
            adOutcomeStatusFlow = stateFlow,
            adTaskSuccessDone = false,
            itemPosition = 0,
            loopback = "",
            utm_info = "",
            pc_algo_id = "",
        )

    fun setAdParams(
        id: String,
        pos: Int,
        loopback: String,
        utmInfo: String,
        pcAlgoId: String,
    ) {
        adId = id
        position = pos
        this.loopback = loopback
        this.utmInfo = utmInfo
        this.pcAlgoId = pcAlgoId

        // adTaskSuccessDone takes loaded as it is at this call. A later successful load does not
        // update this card.
        model =
            MultiAdCard(
                adId = id,
                adOutcomeStatusFlow = stateFlow,
                adTaskSuccessDone = loaded,
                itemPosition = pos,
                loopback = loopback,
                utm_info = utmInfo,
                pc_algo_id = pcAlgoId,
            )
    }

    fun buildAdModel(): MultiAdCard? {
        if (loaded == false) {
            // Sets the flag on the shared card in place rather than on a copy.
            return model.apply { adTaskSuccessDone = false }
        }
        // Once loaded, an ErrorResult from either branch removes the card.
        if (stateFlow.value is AdOutcome.ErrorResult) {
            return null
        }
        return model
    }

    fun observeLifecycle(lifeCycle: Lifecycle) {
        multiAdTask.bindLifecycle(lifeCycle)
    }

    fun initialize(
        coroutineScope: CoroutineScope,
        refreshMainContents: () -> Unit,
    ) {
        coroutineScope.launch {
            multiAdTask.invoke(Unit).collect { loadState ->
                when (loadState) {
                    is LoadState.Success<*> -> {
                        loaded = true
                        val newState: AdOutcome = loadState.data
                        // Read before the assignment below, because the check needs the previous
                        // value. For example, error then success refreshes, while success then
                        // success does not, since the card already sees the new value through
                        // stateFlow.
                        val oldHadError: Boolean = stateFlow.value is AdOutcome.ErrorResult
                        val newHasError: Boolean = newState is AdOutcome.ErrorResult
                        stateFlow.value = newState
                        // Refresh only when the error state flips
                        if (oldHadError xor newHasError) {
                            refreshMainContents()
                        }
                    }

                    is LoadState.Loading -> {
                    }

                    is LoadState.Error -> {
                        AppLogger2.error("LoadMultiAdContents Error : ${loadState.exception}")
                        // This path always refreshes, even when the previous state was already an
                        // error. Before any success, buildAdModel still returns the placeholder.
                        stateFlow.value = AdOutcome.ErrorResult(loadState.exception)
                        refreshMainContents()
                    }
                }
            }
        }
    }
}
