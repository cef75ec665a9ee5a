/*
 * Loads an HTML ad through GetHtmlAdTask and turns the outcome into an HtmlAdCard. setAdParams
 * stores the card fields, and initialize collects the task in the given scope, writing results
 * into a shared state flow. Each success or error calls refreshMainContents so the caller can call
 * buildAdModel again.
 */
package com.samsung.android.game.gamehome.app.main.ad

import androidx.lifecycle.Lifecycle
import com.samsung.android.game.gamehome.app.main.ad.model.HtmlAdCard
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.AdLoadResult
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.GetHtmlAdTask
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class HtmlAdFeatureDelegate(
    private val htmlAdTask: GetHtmlAdTask,
) {
    /**
     * Set only by a successful load and never reset. An Error before any success leaves it false,
     * so the card stays in its pending form.
     */
    private var loaded = false

    private var adId: String = ""
    private var position: Int = 0
    private var loopback: String = ""
    private var utmInfo: String = ""
    private var pcAlgoId: String = ""

    private val stateFlow = MutableStateFlow<AdLoadResult?>(null)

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
    }

    /**
     * Before any success this returns a card flagged not loaded. After a success, a null state
     * from an error result or a later Error yields null, so the card is dropped.
     */
    fun buildAdModel(): HtmlAdCard? {
        if (loaded == false) {
            return HtmlAdCard(adId, stateFlow, false, position, loopback, utmInfo, pcAlgoId)
        }
        if (stateFlow.value == null) {
            return null
        }

        return HtmlAdCard(adId, stateFlow, loaded, position, loopback, utmInfo, pcAlgoId)
    }

    fun observeLifecycle(lifecycle: Lifecycle) {
        htmlAdTask.bindLifecycle(lifecycle)
    }

    fun initialize(
        coroutineScope: CoroutineScope,
        refreshMainContents: () -> Unit,
    ) {
        coroutineScope.launch {
            htmlAdTask.invoke(Unit).collect { loadState ->
                when (loadState) {
                    is LoadState.Success -> {
                        loaded = true
                        val newState: AdLoadResult = loadState.data
                        // An ErrorState result is stored as null, which makes buildAdModel return
                        // null for this card.
                        stateFlow.value = if (newState is AdLoadResult.ErrorState) null else newState
                        refreshMainContents()
                    }

                    is LoadState.Loading -> {
                    }

                    is LoadState.Error -> {
                        stateFlow.value = null
                        refreshMainContents()
                    }
                }
            }
        }
    }
}
