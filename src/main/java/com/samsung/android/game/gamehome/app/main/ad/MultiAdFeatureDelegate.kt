/*
 * Loads several ads through GetMultiAdTask and exposes them as one MultiAdCard instance that is
 * reused across rebuilds. setAdParams replaces that card with one carrying the given id, order and
 * tracking strings. initialize collects the task in the given scope and writes each result or a
 * LoadError into the state flow the card shares. It calls refreshMainContents when the visible
 * outcome changes. buildAdModel then sets the card's success flag in place or returns null when
 * the state holds an error.
 */
package com.samsung.android.game.gamehome.app.main.ad

import androidx.lifecycle.Lifecycle
import com.samsung.android.game.gamehome.app.main.ad.model.MultiAdCard
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.AdLoadResult
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.LoadError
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

    private val stateFlow = MutableStateFlow<AdLoadResult?>(null)

    /**
     * Placeholder card so buildAdModel has an instance to return before setAdParams runs. It
     * already shares stateFlow.
     */
    private var model: MultiAdCard =
        MultiAdCard(
            id = "",
            multiAdResult = stateFlow,
            isAdTaskSuccessDone = false,
            displayOrder = 0,
            loopback = "",
            utmInfo = "",
            pcAlgoId = "",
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

        // adTaskSuccessDone takes loaded as it is at this call. buildAdModel sets it after a later
        // successful load.
        model =
            MultiAdCard(
                id = id,
                multiAdResult = stateFlow,
                isAdTaskSuccessDone = loaded,
                displayOrder = pos,
                loopback = loopback,
                utmInfo = utmInfo,
                pcAlgoId = pcAlgoId,
            )
    }

    fun buildAdModel(): MultiAdCard? {
        if (loaded == false) {
            // The same instance is mutated through apply, so anyone holding the card sees the flag
            // change.
            return model.apply { isAdTaskSuccessDone = false }
        }
        // Reached only after a success, so an error here means a later Error or a LoadError result
        // replaced the data.
        if (stateFlow.value is LoadError) {
            return null
        }
        return model.apply { isAdTaskSuccessDone = true }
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
                    is LoadState.Success -> {
                        // Captured before loaded is set, so the first success can be detected
                        // below.
                        val wasLoaded = loaded
                        loaded = true
                        val newState: AdLoadResult = loadState.data
                        // For example, data followed by more data gives false xor false and no
                        // refresh. Data followed by a LoadError result gives false xor true and a
                        // refresh, so buildAdModel drops the card.
                        val oldHadError: Boolean = stateFlow.value is LoadError
                        val newHasError: Boolean = newState is LoadError
                        stateFlow.value = newState
                        // Refresh on the first success or when the error state flips
                        if (!wasLoaded || (oldHadError xor newHasError)) {
                            refreshMainContents()
                        }
                    }

                    is LoadState.Loading -> {
                    }

                    is LoadState.Error -> {
                        AppLogger2.error("LoadMultiAdContents Error : ${loadState.exception}")
                        // Unlike a success, an Error always refreshes and leaves loaded unchanged,
                        // so before any success the card stays pending rather than removed.
                        stateFlow.value = LoadError(loadState.exception)
                        refreshMainContents()
                    }
                }
            }
        }
    }
}
