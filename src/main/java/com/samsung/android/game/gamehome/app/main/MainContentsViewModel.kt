/*
 * Keeps the main screen's card list: it loads the card layout once, hands each card's slot
 * settings to the matching feature delegate, then rebuilds the visible list from those delegates
 * whenever any of them asks. Loading runs in viewModelScope, delegates first, then
 * loadMainContents, which publishes through refreshMainContents only after a successful load. The
 * rebuilt list and the load state reach the UI through two StateFlows. Launch helpers start
 * installed, Instant Plays 1 and Instant Plays 2 games, and open the age dialog when the launch
 * task reports that one is needed.
 */
package com.samsung.android.game.gamehome.app.main

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.di.ActionGlobalToAgeDialog
import com.samsung.android.game.gamehome.utility.resource.NeedToShowAdultPopupException
import app.flow.switching.SettingsRepositoryOps
import app.logging.Forest
import com.samsung.android.game.gamehome.app.main.ad.HtmlAdFeatureDelegate
import com.samsung.android.game.gamehome.app.main.ad.MultiAdFeatureDelegate
import com.samsung.android.game.gamehome.app.main.curation.CurationCardMapper
import com.samsung.android.game.gamehome.app.main.foryou.ForYouFeatureDelegate
import com.samsung.android.game.gamehome.app.main.model.ListItem
import com.samsung.android.game.gamehome.app.main.model.MainContentsState
import com.samsung.android.game.gamehome.app.main.mygames.MyGamesFeatureDelegate
import com.samsung.android.game.gamehome.app.main.mygames.model.MyGamesCardModel
import com.samsung.android.game.gamehome.app.main.promotion.PromotionFeatureDelegate
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialFeatureDelegate
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays2
import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo
import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo.CardType
import com.samsung.android.game.gamehome.app_domain.model.main.foryou.ForYouCardInfo
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantHistoryTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.main.GetMainContentsDataTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The main screen's contents: the server's cards (loaded through GetMainContentsDataTask) in their
 * display order, each filled by its feature delegate, with the tutorial cue placed among them.
 */
class MainContentsViewModel internal constructor(
    private val application: Application,
    val settingRepository: SettingsRepositoryOps,
    private val getMainContentsDataTask: GetMainContentsDataTask,
    private val gameLaunchTask: LaunchGameTask,
    private val launchInstantGameTask: LaunchInstantGameTask,
    val forYouFeatureDelegate: ForYouFeatureDelegate,
    val promotionFeatureDelegate: PromotionFeatureDelegate,
    internal val myGamesFeatureDelegate: MyGamesFeatureDelegate,
    private val curationCardMapper: CurationCardMapper,
    internal val multiAdFeatureDelegate: MultiAdFeatureDelegate,
    internal val htmlAdFeatureDelegate: HtmlAdFeatureDelegate,
    val tutorialFeatureDelegate: TutorialFeatureDelegate,
    private val updateInstantHistoryTask: UpdateInstantHistoryTask,
) : AndroidViewModel(application) {
    /**
     * Card order from the last successful load. refreshMainContents rebuilds the visible list by
     * walking it, so it is replaced only after the task returns without error.
     */
    private val cardInfos: ArrayList<MainCardInfo> = arrayListOf()

    /**
     * The visible list; only refreshMainContents writes it, always with a freshly built list.
     */
    private val _mainCards: MutableStateFlow<List<ListItem>> = MutableStateFlow(emptyList())
    val contentsFlow: StateFlow<List<ListItem>> = _mainCards.asStateFlow()

    /**
     * Starts as Loading, so the screen shows loading until the first load ends in Idle or Failure.
     */
    private val _gameStatus: MutableStateFlow<MainContentsState> = MutableStateFlow(MainContentsState.Loading)
    val gameStatusFlow: StateFlow<MainContentsState> = _gameStatus.asStateFlow()

    /**
     * Set once by the first successful load and never cleared, so a later failed load still lets
     * refreshes rebuild from the earlier cardInfos.
     */
    private var isLoaded = false

    /** Whether videos play by themselves on mobile data; null until the setting is read. */
    val autoPlayVideosState = MutableStateFlow<Boolean?>(null)

    init {
        // Runs in its own coroutine so reading the setting neither waits for nor delays the card
        // load.
        viewModelScope.launch { autoPlayVideosState.value = settingRepository.isAutoPlayVideosOnMobileData() }
        viewModelScope.launch {
            // The delegates are set up before the first load so their refresh callbacks are in
            // place when loadMainContents fills them.
            initDelegates()
            loadMainContents()
        }
    }

    private suspend fun initDelegates() {
        forYouFeatureDelegate.initialize(viewModelScope)
        // Each delegate is given refreshMainContents so it can call it to rebuild the list.
        promotionFeatureDelegate.initialize(viewModelScope, ::refreshMainContents)
        multiAdFeatureDelegate.initialize(viewModelScope, ::refreshMainContents)
        htmlAdFeatureDelegate.initialize(viewModelScope, ::refreshMainContents)
        // Launched separately, so loadMainContents does not wait for the tutorial delegate to
        // finish initializing.
        viewModelScope.launch { tutorialFeatureDelegate.initialize(::refreshMainContents) }
    }

    /**
     * On failure the previous cards are left as they were, and only the state changes to Failure.
     */
    fun loadMainContents() {
        // Each call starts its own coroutine; callers such as a retry do not suspend.
        viewModelScope.launch {
            _gameStatus.value = MainContentsState.Loading
            val cardList = try {
                // sortedBy is stable, so cards with equal positions keep the order the task returned.
                getMainContentsDataTask(Unit).first().sortedBy { it.displayOrder }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the ViewModel stops the load instead
                // of reporting it as Failure.
                throw e
            } catch (e: Exception) {
                // Returning here skips the cardInfos swap, so the previous layout stays in use.
                _gameStatus.value = MainContentsState.Failure(e)
                Forest.error("LoadMainContents Error : $e")
                return@launch
            }
            // cardInfos is replaced only here, after the task returned without error.
            cardInfos.clear()
            cardInfos.addAll(cardList)
            // Slot settings reach the delegates before refreshMainContents asks them for models;
            // ForYou and curation cards need no setup in this loop.
            for (info in cardList) {
                when (info.cardType) {
                    CardType.Promotion -> promotionFeatureDelegate.setSlotInfo(info.slotId, info.displayOrder, info.loopback, info.pcAlgoId)
                    CardType.MyGames -> myGamesFeatureDelegate.load(viewModelScope, info)
                    CardType.MultiAd -> multiAdFeatureDelegate.setAdParams(info.slotId, info.displayOrder, info.loopback, info.utmInfo, info.pcAlgoId)
                    CardType.HtmlAd -> htmlAdFeatureDelegate.setAdParams(info.slotId, info.displayOrder, info.loopback, info.utmInfo, info.pcAlgoId)
                    else -> Unit
                }
            }
            // The curation cards are rebuilt from scratch on each load and matched back by slot id.
            curationCardMapper.updateCards(cardList)
            // Set before the refresh below, whose guard would otherwise drop this first list.
            isLoaded = true
            _gameStatus.value = MainContentsState.Idle
            // Publishes the new list at once; delegates that fill in later call
            // refreshMainContents again themselves.
            refreshMainContents()
            updateInstantHistory()
        }
    }

    /**
     * Rebuilds the whole list in cardInfos order each time, so any delegate's callback also
     * refreshes every other card.
     */
    fun refreshMainContents() {
        // Before a successful load the delegates are not yet filled, so nothing is published.
        if (!isLoaded) return

        // A card whose builder returns null is left out, so this list can be shorter than
        // cardInfos.
        val updatedCards = ArrayList<ListItem>()
        for (info in cardInfos) {
            val card: ListItem = when (info.cardType) {
                // A ForYou entry that is not a ForYouCardInfo yields null and is skipped.
                CardType.ForYou -> (info as? ForYouCardInfo)?.let { forYouFeatureDelegate.buildCard(it) }
                CardType.Promotion -> promotionFeatureDelegate.buildPromotionModel()
                CardType.MyGames -> myGamesFeatureDelegate.uiState
                // A curation or trending card with no mapped item of the same slot id is skipped.
                CardType.Curation, CardType.TrendingNow -> curationCardMapper.getItems().firstOrNull { it.id == info.slotId }
                CardType.MultiAd -> multiAdFeatureDelegate.buildAdModel()
                CardType.HtmlAd -> htmlAdFeatureDelegate.buildAdModel()
                // The Stella cards have no delegate in this build.
                CardType.StellaEntryBanner, CardType.StellaNetworkError -> null
            } ?: continue
            updatedCards.add(card)
        }

        // With no pending cue the list is published unchanged.
        val pendingCue = tutorialFeatureDelegate.pendingCue
        pendingCue?.let { cue ->
            when (tutorialFeatureDelegate.cycle.ordinal) {
                // Example: with 6 cards, lastIndex 5 is capped to 3; if card 3 is My Games the cue
                // goes in at 4. With 2 cards it goes in at 1, before the last. With none, -1 is
                // raised to 0 and getOrNull(0) is null.
                0 -> {
                    // Placed among the first cards, after the My Games card if one is there.
                    val insertIndex = (updatedCards.lastIndex).coerceAtMost(3).coerceAtLeast(0)
                    val isMyGames = updatedCards.getOrNull(insertIndex) is MyGamesCardModel
                    val finalIndex = if (isMyGames) insertIndex + 1 else insertIndex
                    updatedCards.add(finalIndex, cue)
                }
                // Ordinal 1 appends the cue after all cards.
                1 -> updatedCards.add(cue)
                // Ordinal 2 leaves the cue out of the list.
                2 -> {/* No insertion */}
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // StateFlow emits only when the new list is not equal to the one it holds.
        _mainCards.value = updatedCards
    }

    fun launchInstantPlays2Game(
        navController: NavController,
        gameInfo: InstantPlays2,
        utmInfo: String
    ) {
        // The model takes its fields from the InstantPlays2 info, with gameType fixed to IP2 and
        // contentId passed as componentId.
        val model = LaunchInstantGameModel(
            packageName = gameInfo.packageName,
            itemId = gameInfo.itemId,
            title = gameInfo.title,
            orientation = gameInfo.orientation,
            iconUrl = "",
            link = "",
            source = "",
            company = gameInfo.company,
            utmInfo = utmInfo,
            gameType = GameType.IP2,
            restrictedAge = gameInfo.restrictedAge,
            loopBack = "",
            componentId = gameInfo.contentId,
        )

        // Launched in viewModelScope, so the launch runs until it finishes or the ViewModel is
        // cleared, not only while the caller waits.
        viewModelScope.launch {
            launchInstantGame(model, navController)
        }
    }

    /**
     * Launches an installed game, scaling up from anchorView (MainContentsNavigator.launchGame).
     */
    suspend fun launchGame(packageName: String, anchorView: View) {
        // collect() drains the task's flow and suspends until it completes; nothing is caught
        // here, so errors reach the caller.
        gameLaunchTask.launchGame(packageName, anchorView).collect()
    }

    /**
     * Launches an Instant Plays 1 game (MainContentsNavigator.launchGame).
     */
    suspend fun launchInstantGame(model: LaunchInstantGameModel, navController: NavController) {
        // The task's flow stays open: its first value marks the launch; an age-restricted game opens the age dialog.
        runCatching { launchInstantGameTask(model).first() }.onFailure {
            // The age dialog gets the intent carried by the exception; any other failure is only
            // logged.
            if (it is NeedToShowAdultPopupException) navController.navigate(ActionGlobalToAgeDialog(it.intent))
            else Forest.error("launchInstantGame: $it")
        }
    }

    /**
     * Called after each successful load; it also runs in its own coroutine so the load does not
     * wait for it.
     */
    fun updateInstantHistory() {
        viewModelScope.launch {
            // collect() drives the task to its end; a failure is logged and the coroutine ends
            // quietly.
            runCatching { updateInstantHistoryTask(Unit).collect() }
                .onFailure { Forest.error("updateInstantHistory: $it") }
        }
    }
}
