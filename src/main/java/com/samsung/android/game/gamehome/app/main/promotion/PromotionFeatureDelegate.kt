/*
 * Holds the main screen's promotion state and slot metadata and turns them into a PromotionCard
 * for display. initialize stores a refresh callback and collects the promotion data flow,
 * replacing the state on success or error and ignoring other load states. registerClose launches
 * removal of the shown promotion, clears the state at once and triggers a refresh.
 * buildPromotionModel returns a card only after setSlotInfo has set a non-blank slot id and the
 * state holds a PromotionItem.
 */
package com.samsung.android.game.gamehome.app.main.promotion

import com.samsung.android.game.gamehome.app.main.promotion.model.PromotionCard
import com.samsung.android.game.gamehome.app_domain.model.main.promotion.PromotionState
import com.samsung.android.game.gamehome.app_domain.model.main.promotion.PromotionState.NoData
import com.samsung.android.game.gamehome.app_domain.model.main.promotion.PromotionState.PromotionItem
import com.samsung.android.game.gamehome.app_domain.usecase.main.GetMainPromotionDataTask
import com.samsung.android.game.gamehome.app_domain.usecase.main.RemoveMainPromotionTask
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PromotionFeatureDelegate(
    private val getMainPromotionDataTask: GetMainPromotionDataTask,
    private val removeMainPromotionTask: RemoveMainPromotionTask
) {

    /**
     * Only initialize sets this, so a close before initialize updates the state without refreshing
     * the screen.
     */
    private var refreshCallback: (() -> Unit)? = null

    var promotionState: PromotionState = NoData()
        private set

    var slotId: String = ""
        private set

    var displayOrder: Int = 0
        private set

    var loopback: String = ""
        private set

    var pcAlgoId: String = ""
        private set

    fun setSlotInfo(
        slotId: String,
        displayOrder: Int,
        loopback: String,
        pcAlgoId: String
    ) {
        this.slotId = slotId
        this.displayOrder = displayOrder
        this.loopback = loopback
        this.pcAlgoId = pcAlgoId
    }

    fun initialize(
        coroutineScope: CoroutineScope,
        refreshMainContents: () -> Unit
    ) {
        refreshCallback = refreshMainContents

        // Each call launches another collector and replaces the callback, so calling initialize
        // more than once runs parallel collections.
        coroutineScope.launch {
            getMainPromotionDataTask.invoke(Unit).collect { result ->
                when (result) {
                    is LoadState.Success -> {
                        promotionState = result.data
                        refreshMainContents()
                    }
                    is LoadState.Error -> {
                        // The error is kept inside NoData, so the card disappears while the
                        // exception stays readable from the state.
                        promotionState = NoData(exception = result.exception)

                        refreshMainContents()
                    }
                    else -> Unit
                }
            }
        }
    }

    fun registerClose(coroutineScope: CoroutineScope) {
        // The current item is captured before the state is reset, so the launched removal still
        // has it.
        val promotionItem = promotionState as? PromotionItem
        if (promotionItem != null) {
            coroutineScope.launch {
                removeMainPromotionTask.invoke(promotionItem).awaitFirstNonLoading()
            }
        }
        // The state is cleared without waiting for removal to finish, so the card goes away on the
        // next refresh even while removal is pending.
        promotionState = NoData()
        refreshCallback?.invoke()
    }


    fun buildPromotionModel(): PromotionCard? {
        // A blank slot id, including the initial empty value, means no card.
        if (slotId.isBlank()) return null
        val state = promotionState as? PromotionItem ?: return null
        return PromotionCard(slotId, state, displayOrder, loopback, pcAlgoId)
    }

}
