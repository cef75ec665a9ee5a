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
import com.samsung.android.game.gamehome.app.main.mygames.model.MyGamesCardModel
import com.samsung.android.game.gamehome.app_domain.usecase.mygames.GetMyGamesCardInfoTask
import kotlinx.coroutines.flow.first
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo as MyGamesCardItem

/**
 * Delegate that holds the My Games card state.
 *
 * @param context Context used to read resources
 */
internal class MyGamesFeatureDelegate(
    private val owner: PlayGameHelper,
    private val eventLogger: GetMyGamesCardInfoTask,
    private val context: Context
) {
    /** State flow representing the card visibility */
    val isCardVisibleFlow = MutableStateFlow(false)

    /** State flow representing the list of my games. */
    val gamesFlow = MutableStateFlow<List<MyGamesCardItem>>(emptyList())

    /** State flow representing the selected game. */
    val selectedGameFlow = MutableStateFlow<MyGamesCardItem?>(null)

    /**
     * With no replay, values emitted while nothing collects are dropped. One extra slot lets a
     * single tryEmit succeed without waiting for a collector.
     */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /** Whether the games have been loaded once, and whether they are laid out as landscape items. */
    private val isDataLoadedFlow = MutableStateFlow(false)
    private val isLandscapeItemLayoutFlow = MutableStateFlow<Boolean?>(null)

    /** UI state of the My Games card */
    var uiState = MyGamesCardModel(
        id = "",
        itemList = gamesFlow.asStateFlow(),
        isDataLoaded = isDataLoadedFlow.asStateFlow(),
        isLandscapeItemLayout = isLandscapeItemLayoutFlow.asStateFlow(),
        displayOrder = 0,
        rcuId = "",
        algoId = "",
        loopback = "",
        utmInfo = "",
        pcAlgoId = ""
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
        uiState = MyGamesCardModel(
            id = cardInfo.slotId,
            itemList = gamesFlow.asStateFlow(),
            isDataLoaded = isDataLoadedFlow.asStateFlow(),
            isLandscapeItemLayout = isLandscapeItemLayoutFlow.asStateFlow(),
            displayOrder = cardInfo.displayOrder,
            rcuId = cardInfo.rcuId,
            algoId = cardInfo.algoId,
            loopback = cardInfo.loopback,
            utmInfo = cardInfo.utmInfo,
            pcAlgoId = cardInfo.pcAlgoId
        )
        // Runs in the caller's scope, so cancelling that scope also stops loading. Each new list
        // of recent games replaces the card's items; the card shows while it has any.
        scope.launch {
            eventLogger(Unit).collect { games -> showGames(games) }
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
        owner.playGame(context, anchorView, navController, item, scope)
    }

    fun refreshInstantGameCard(scope: CoroutineScope) {
        // The recent games are read again (an instant game played meanwhile moves up).
        scope.launch {
            showGames(eventLogger(Unit).first())
        }
    }

    private fun showGames(games: List<MyGamesCardItem>) {
        gamesFlow.value = games
        isCardVisibleFlow.value = games.isNotEmpty()
        // Portrait items while they fit in half the screen width, landscape items otherwise.
        isLandscapeItemLayoutFlow.value = !games.size.fitsInScreenWidth()
        isDataLoadedFlow.value = true
    }

    /** Whether this many portrait cards fit within half of the screen width */
    private fun Int.fitsInScreenWidth(): Boolean {
        // When portrait items are forced, this reports true whatever the screen width.
        val forcePortraitMode =
            context.resources.getBoolean(R.bool.main_contents_my_games_force_portrait_item)
        if (forcePortraitMode) {
            return true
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
