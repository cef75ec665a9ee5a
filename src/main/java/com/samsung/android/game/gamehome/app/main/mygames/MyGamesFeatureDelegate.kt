package com.samsung.android.game.gamehome.app.main.mygames

import android.content.Context
import android.view.View
import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.PlayGameHelper
import app.mygames.MyGamesItemInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.navigation.NavController as d0_2
import app.recommend.RecommendationInfo
import game.flow.GameItemFlowUseCase

/**
 * Delegate that holds the My Games card state.
 *
 * @param context Context used to read resources
 */
internal class MyGamesFeatureDelegate(
    private val owner: PlayGameHelper,
    private val eventLogger: GameItemFlowUseCase,
    private val context: Context
) {
    /** State flow representing the card visibility */
    val isCardVisibleFlow = MutableStateFlow(false)

    /** State flow representing the list of my games. */
    val gamesFlow = MutableStateFlow<List<MyGamesItemInfo>>(emptyList())

    /** State flow representing the selected game. */
    val selectedGameFlow = MutableStateFlow<MyGamesItemInfo?>(null)

    /**
     * With no replay, values emitted while nothing collects are dropped. One extra slot lets a
     * single tryEmit succeed without waiting for a collector.
     */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /** UI state of the My Games card */
    var uiState = RecommendationInfo(
        description = "",
        game = gamesFlow.asStateFlow(),
        isCardVisible = isCardVisibleFlow.asStateFlow(),
        selectedGame = selectedGameFlow.asStateFlow(),
        event = eventFlow.asSharedFlow(),
        cardSubtitle = 0,
        targetContents = "",
        buttonName = "",
        gradient = "",
        cardId = "",
        cardListHead = ""
    )
        /**
         * Every instance wraps the same underlying flows, so replacing uiState in load() does not
         * cut off existing flow collectors.
         */
        private set

    /**
     * Loads the card
     *
     * @param cardInfo Card info for which the UI is to be loaded.
     */
    fun load(scope: CoroutineScope, cardInfo: MainCardInfo) {
        // Rebuilt before loading starts, so the card text matches cardInfo even while the games
        // are still loading.
        uiState = RecommendationInfo(
            description = cardInfo.getDescription(),
            cardSubtitle = cardInfo.getCardSubtitle(),
            game = gamesFlow.asStateFlow(),
            isCardVisible = isCardVisibleFlow.asStateFlow(),
            selectedGame = selectedGameFlow.asStateFlow(),
            event = eventFlow.asSharedFlow(),
            targetContents = cardInfo.getContents(),
            buttonName = cardInfo.getButtonName(),
            gradient = cardInfo.getGradient(),
            cardId = cardInfo.getCardId(),
            cardListHead = cardInfo.getCardListHead()
        )
        // Runs in the caller's scope, so cancelling that scope also stops loading.
        scope.launch {
            loadBlock(this@MyGamesFeatureDelegate)
        }
    }

    /**
     * Play selected game
     *
     * @param context Activity context
     * @param anchorView Anchor view
     * @param navController Navigation controller
     * @param item Item that is to be played
     */
    fun playGame(
        context: Context,
        anchorView: View,
        navController: d0_2,
        item: MyGamesItemInfo,
        scope: CoroutineScope
    ) {
        scope.launch {
            playGameBlock(context, anchorView, navController, item)
        }
    }

    fun refreshInstantGameCard(scope: CoroutineScope) {
        scope.launch {
            refreshInstantGameCardBlock(this@MyGamesFeatureDelegate)
        }
    }

    /** Whether this many portrait cards fit within half of the screen width */
    private fun Int.fitsInScreenWidth(): Boolean {
        // When portrait items are forced, this reports false whatever the screen width.
        val forcePortraitMode =
            context.resources.getBoolean(R.bool.main_contents_my_games_force_portrait_item)
        if (forcePortraitMode) {
            return false
        }

        val screenWidthDp = context.resources.configuration.screenWidthDp
        @Suppress("PrivateResource")
        val horizontalPaddingDp = context.resources.run {
            val contentsPadding = getDimension(R.dimen.main_contents_common_card_padding_horizontal)
            (contentsPadding / displayMetrics.density).toInt()
        }
        val cardWidthDp = context.resources.run {
            val cardWidth = getDimension(R.dimen.main_contents_my_games_portrait_container_width)
            (cardWidth / displayMetrics.density).toInt()
        }
        val spacingDp = context.resources.run {
            val contentPadding =
                getDimension(R.dimen.main_contents_my_games_item_decoration_space)
            (contentPadding / displayMetrics.density).toInt()
        }
        // n cards have n - 1 gaps between them. A count of zero or less gets no gaps.
        val decorationCount = (this - 1).coerceAtLeast(0)
        val cardWidthSumDp = (cardWidthDp * this + horizontalPaddingDp + spacingDp * decorationCount)
        // For example, 3 cards of 100dp with 16dp padding and 8dp spacing need 300 + 16 + 16 =
        // 332dp. That fits only when screenWidthDp is at least 664.
        return cardWidthSumDp <= screenWidthDp / 2f
    }
}
