package com.samsung.android.game.gamehome.app.main

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import adstate.AdSlot
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import android.view.View
import androidx.navigation.NavController
import com.samsung.android.game.gamehome.app.main.ad.MultiAdFeatureDelegate
import com.samsung.android.game.gamehome.app.main.foryou.ForYouFeatureDelegate
import com.samsung.android.game.gamehome.app.main.mygames.MyGamesFeatureDelegate
import com.samsung.android.game.gamehome.app.main.promotion.PromotionFeatureDelegate
import com.samsung.android.game.gamehome.app.main.stella.StellaAccountFeatureDelegate
import com.samsung.android.game.gamehome.app.main.stella.StellaPlayOnFeatureDelegate
import com.samsung.android.game.gamehome.app.main.stella.model.StellaNetworkErrorCard.ErrorType
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialFeatureDelegate
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo.CardType
import com.samsung.android.game.gamehome.app_domain.usecase.GameLaunchTask
import com.samsung.android.game.gamehome.app_domain.usecase.InstantHistorySyncUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.instant.DeleteInstantHistoryTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.main.GetMainContentsUseCase
import curation.CurationFeatureDelegate
import curationcard.CategoryCard
import curationcard.CategoryItem
import curationcard.Landscape4Card
import curationcard.Portrait3Card
import curationcard.Square3Card
import curationcard.VideoCard
import curationcard.VideoItem
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo
import curationdata.CurationCategoryContent
import curationdata.CurationGameContent
import curationdata.CurationVideoContent
import extras.ExtraHandler
import com.samsung.android.game.gamehome.feature.FeatureProvider
import foryou.ForYouCard
import foryoucard.ForYouGameItem
import domain.foryou.ForYouCardInfo
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import app.rennelor.RenneLorHolder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.GameLogger
import com.samsung.android.game.gamehome.utility.model.LoadState
import maincard.MainCardItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays2
import app.support.CardIndex
import com.samsung.android.game.gamehome.app.main.ad.model.MultiAdCard
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.PackageUtils
import promotion2.PromotionCard
import app.model.text.NamedTextSource
import app.recommend.RecommendationInfo
import app.flow.switching.SettingsRepositoryOps
import game.card.StellaCard
import app.task.TaggedHandler

class MainContentsViewModel(
    private val application: Application,
    private val settingRepository: SettingsRepositoryOps,
    private val getMainCardsUseCase: GetMainContentsUseCase,
    private val gameLaunchTask: GameLaunchTask,
    private val launchInstantGameTask: LaunchInstantGameTask,
    private val forYouFeatureDelegate: ForYouFeatureDelegate,
    private val promotionFeatureDelegate: PromotionFeatureDelegate,
    private val myGamesFeatureDelegate: MyGamesFeatureDelegate,
    private val curationFeatureDelegate: CurationFeatureDelegate,
    private val multiAdFeatureDelegate: MultiAdFeatureDelegate,
    private val htmlAdFeatureDelegate: RenneLorHolder,
    private val tutorialFeatureDelegate: TutorialFeatureDelegate,
    private val stellaAccountFeatureDelegate: StellaAccountFeatureDelegate,
    private val stellaPlayOnFeatureDelegate: StellaPlayOnFeatureDelegate,
    private val featureProvider: FeatureProvider,
    private val samsungAccountSettingProvider: AccountSettingProvider,
    private val instantHistorySyncUseCase: InstantHistorySyncUseCase,
    private val deleteInstantHistoryTask: DeleteInstantHistoryTask,
    private val taggedHandler: TaggedHandler,
    private val extraHandler: ExtraHandler
) : AndroidViewModel(application) {
    /**
     * Card order from the last successful load. refreshMainContents rebuilds the visible list by
     * walking it, so it is replaced only after the use case returns without error.
     */
    private val cardInfos: ArrayList<CardIndex> = arrayListOf()
    /**
     * Lazy so that _mainCards, declared below, is already initialized when this is first read.
     */
    val mainCards: StateFlow<List<MainCardItem>> by lazy { _mainCards.asStateFlow() }
    private val _mainCards: MutableStateFlow<List<MainCardItem>> = MutableStateFlow(emptyList())

    val loadContentState: StateFlow<LoadState> by lazy { _loadContentState.asStateFlow() }
    private val _loadContentState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.Loading)

    /**
     * With no replay, a signal sent while nothing collects is lost. The single extra slot lets one
     * signal wait without suspending the sender.
     */
    private val refreshSignal = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)

    /**
     * flatMapLatest cancels a load still in progress when a new signal arrives. Lazily starts
     * collecting only at the first subscriber.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<Unit> = refreshSignal.flatMapLatest {
        flow {
            loadMainContents()
            emit(Unit)
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        Unit
    )

    private var stellaErrorType: ErrorType? = null
    private var isPlayOnEnabled: Boolean = false
    private var isStellaLoggedIn: Boolean = false

    /**
     * These four coroutines run independently. Refreshes they trigger before the first load
     * succeeds do nothing, because refreshMainContents checks the load state, and the load
     * refreshes on its own once it succeeds.
     */
    init {
        PackageUtils.checkPackage(application, "com.samsung.android.stella.agent")
        viewModelScope.launch {
            // Delegates are initialized first so their refresh callbacks are registered before the
            // cards are built.
            initDelegates()
            loadMainContents()
        }
        viewModelScope.launch {
            isPlayOnEnabled = isPlayOnSupported()
            loadStellaEntryBanner()
            refreshMainContents()
        }
        viewModelScope.launch {
            stellaPlayOnFeatureDelegate.isLoggedIn.collect { isLoggedIn ->
                isStellaLoggedIn = isLoggedIn
                loadStellaEntryBanner()
                refreshMainContents()
            }
        }
        viewModelScope.launch {
            stellaPlayOnFeatureDelegate.errorType.collect { errorType ->
                stellaErrorType = errorType
                refreshMainContents()
            }
        }
    }

    private suspend fun initDelegates() {
        forYouFeatureDelegate.initialize(viewModelScope)
        promotionFeatureDelegate.initialize(viewModelScope, ::refreshMainContents)
        multiAdFeatureDelegate.initialize(viewModelScope, ::refreshMainContents)
        tutorialFeatureDelegate.initialize(::refreshMainContents)
        stellaPlayOnFeatureDelegate.setStellaAppInfoGranted()
    }

    /**
     * On failure the previous cards and cardInfos are left as they were, and only the load state
     * changes to Failure.
     */
    private suspend fun loadMainContents() {
        val cardList = try {
            // sortedWith is stable, so cards with equal positions keep the order the use case
            // returned.
            getMainCardsUseCase().sortedWith(compareBy { it.position })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _loadContentState.value = LoadState.Failure(e)
            GameLogger.error("LoadMainContents Error : $e")
            return
        }
        cardInfos.clear()
        cardInfos.addAll(cardList.map { CardIndex(it.cardId, it.cardType) })
        (cardList.find { it is ForYouCardInfo } as? ForYouCardInfo)?.let { foryouCardInfo ->
            with(forYouFeatureDelegate) {
                cardInfo = foryouCardInfo
                val items = foryouCardInfo.games.map { game ->
                    ForYouGameItem(
                        game.title,
                        game.appId,
                        false,
                        false,
                        foryouCardInfo.title,
                        game.iconUrl,
                        foryouCardInfo.position,
                        foryouCardInfo.loopback,
                        foryouCardInfo.cardId,
                        foryouCardInfo.pcAlgoId,
                        foryouCardInfo.utmInfo,
                        foryouCardInfo.description
                    )
                }
                gameItems.clear()
                gameItems.addAll(items)
                gameItemsFlow.value = currentItems()
                cards = ForYouCard(foryouCardInfo.cardId, gameItemsFlow.asStateFlow(), foryouCardInfo.title)
            }
        }
        (cardList.find { it.cardType == CardType.Promotion })?.let { promotionCardInfo ->
            with(promotionFeatureDelegate) {
                promotionTitle = promotionCardInfo.cardId
                pendingCount = promotionCardInfo.position
                loopback = promotionCardInfo.loopback
                promotionLink = promotionCardInfo.pcAlgoId
            }
        }
        (cardList.find { it.cardType == CardType.MyGames })?.let { myGamesFeatureDelegate.load(viewModelScope, it) }
        // The curation list is rebuilt from scratch on each load. TrendingNow entries in cardInfos
        // are matched back to it by cardId.
        with(curationFeatureDelegate) {
            items.clear()
            items.addAll(cardList.filterIsInstance<CurationCardInfo>().map { curationInfo ->
                val gameContents = curationInfo.contents.filterIsInstance<CurationGameContent>().take(20)
                val categoryContents = curationInfo.contents.filterIsInstance<CurationCategoryContent>().take(10)
                val videoContents = curationInfo.contents.filterIsInstance<CurationVideoContent>().take(8)
                // For layouts 0 to 5, each pair shares a card type, and the odd ordinal passes
                // true to toGameItems. 6 builds a category card, 7 a video card, and any other
                // ordinal throws here.
                when (curationInfo.layoutType.ordinal) {
                    0 -> Landscape4Card(
                        curationInfo.cardId,
                        curationInfo.title,
                        CurationFeatureDelegate.toGameItems(
                            gameContents, false, curationInfo.title, curationInfo.position,
                            curationInfo.displayType, curationInfo.loopback, curationInfo.utmInfo,
                            curationInfo.cardId, curationInfo.pcAlgoId
                        ),
                        curationInfo.moreText,
                        curationInfo.moreLink
                    )
                    1 -> Landscape4Card(
                        curationInfo.cardId,
                        curationInfo.title,
                        CurationFeatureDelegate.toGameItems(
                            gameContents, true, curationInfo.title, curationInfo.position,
                            curationInfo.displayType, curationInfo.loopback, curationInfo.utmInfo,
                            curationInfo.cardId, curationInfo.pcAlgoId
                        ),
                        curationInfo.moreText,
                        curationInfo.moreLink
                    )
                    2 -> Portrait3Card(
                        curationInfo.cardId,
                        curationInfo.title,
                        CurationFeatureDelegate.toGameItems(
                            gameContents, false, curationInfo.title, curationInfo.position,
                            curationInfo.displayType, curationInfo.loopback, curationInfo.utmInfo,
                            curationInfo.cardId, curationInfo.pcAlgoId
                        ),
                        curationInfo.moreText,
                        curationInfo.moreLink
                    )
                    3 -> Portrait3Card(
                        curationInfo.cardId,
                        curationInfo.title,
                        CurationFeatureDelegate.toGameItems(
                            gameContents, true, curationInfo.title, curationInfo.position,
                            curationInfo.displayType, curationInfo.loopback, curationInfo.utmInfo,
                            curationInfo.cardId, curationInfo.pcAlgoId
                        ),
                        curationInfo.moreText,
                        curationInfo.moreLink
                    )
                    4 -> Square3Card(
                        curationInfo.cardId,
                        curationInfo.title,
                        CurationFeatureDelegate.toGameItems(
                            gameContents, false, curationInfo.title, curationInfo.position,
                            curationInfo.displayType, curationInfo.loopback, curationInfo.utmInfo,
                            curationInfo.cardId, curationInfo.pcAlgoId
                        ),
                        curationInfo.moreText,
                        curationInfo.moreLink
                    )
                    5 -> Square3Card(
                        curationInfo.cardId,
                        curationInfo.title,
                        CurationFeatureDelegate.toGameItems(
                            gameContents, true, curationInfo.title, curationInfo.position,
                            curationInfo.displayType, curationInfo.loopback, curationInfo.utmInfo,
                            curationInfo.cardId, curationInfo.pcAlgoId
                        ),
                        curationInfo.moreText,
                        curationInfo.moreLink
                    )
                    6 -> CategoryCard(
                        curationInfo.cardId,
                        curationInfo.title,
                        categoryContents.mapIndexed { index, content ->
                            CategoryItem(
                                index + 1, curationInfo.title, curationInfo.position, curationInfo.displayType,
                                curationInfo.loopback, curationInfo.utmInfo, curationInfo.cardId,
                                curationInfo.pcAlgoId, content.category
                            )
                        },
                        curationInfo.moreText,
                        curationInfo.moreLink
                    )
                    7 -> VideoCard(
                        curationInfo.cardId,
                        curationInfo.title,
                        videoContents.mapIndexed { index, content ->
                            VideoItem(
                                index + 1, curationInfo.title, curationInfo.position, curationInfo.displayType,
                                curationInfo.loopback, curationInfo.utmInfo, curationInfo.cardId,
                                curationInfo.pcAlgoId, content.video, curationInfo.description
                            )
                        },
                        curationInfo.moreText,
                        curationInfo.moreLink
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            })
        }
        (cardList.find { it.cardType == CardType.MultiAd })?.let { multiAdCardInfo ->
            with(multiAdFeatureDelegate) {
                adConfig = MultiAdCard(
                    multiAdCardInfo.cardId,
                    useCase,
                    adState,
                    multiAdCardInfo.position,
                    multiAdCardInfo.loopback,
                    multiAdCardInfo.utmInfo,
                    multiAdCardInfo.pcAlgoId
                )
            }
        }
        (cardList.find { it.cardType == CardType.HtmlAd })?.let {
            htmlAdFeatureDelegate.load(it.cardId, it.loopback, it.utmInfo, it.pcAlgoId)
        }

        // Success must be set before the refresh, because refreshMainContents returns early in any
        // other state.
        _loadContentState.value = LoadState.Success
        refreshMainContents()
        // Codes are assigned in place on the list just published: five cards get 1 to 5, including
        // any tutorial cue. Later refreshes do not renumber.
        _mainCards.value.forEachIndexed { index, item ->
            item.code = index + 1
        }
        // The history sync is launched separately, so the load does not wait for it.
        updateInstantHistory()
    }

    private suspend fun isPlayOnSupported(): Boolean {
        val isChildGroup = samsungAccountSettingProvider.getChildrenUser()
        // Whether Play On is enabled comes from the feature provider, given the account's
        // child-user status.
        return featureProvider.setPlayOnSupported(isChildGroup)
    }

    fun launchInstantPlays2Game(
        navController: NavController,
        gameInfo: InstantPlays2,
        utmInfo: String
    ) {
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

        // The launch runs on viewModelScope and is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            launchInstantGame(model, navController)
        }
    }

    /**
     * Launches an installed game, scaling up from anchorView (MainContentsNavigator.launchGame).
     */
    suspend fun launchGame(packageName: String, anchorView: View) {
        gameLaunchTask.launchGame(packageName, anchorView).collect()
    }

    /**
     * Launches an Instant Plays 1 game (MainContentsNavigator.launchGame).
     */
    suspend fun launchInstantGame(model: LaunchInstantGameModel, navController: NavController) {
        launchInstantGameTask(model).collect()
    }

    private fun loadStellaEntryBanner() {
        // The banner is kept only while Play On is enabled and the user is not logged in.
        // Otherwise any pending load is cancelled and the last card dropped, so refreshes omit it.
        if (isStellaLoggedIn || !isPlayOnEnabled) {
            stellaAccountFeatureDelegate.apply {
                loadJob?.cancel()
                loadJob = null
                lastCard = null
            }
        } else {
            stellaAccountFeatureDelegate.load(
                viewModelScope,
                ::refreshMainContents
            )
        }
    }

    private fun refreshMainContents() {
        // Before a successful load, cardInfos and the delegates are not yet filled, so nothing is
        // published.
        if (_loadContentState.value != LoadState.Success) return

        val updatedCards = ArrayList<MainCardItem>()
        for (item in cardInfos) {
            // A null result skips the entry, so a card with nothing to show is absent from the
            // list rather than empty.
            val card = when (item.cardType) {
                CardType.ForYou -> forYouFeatureDelegate.cards

                CardType.Promotion -> {
                    with(promotionFeatureDelegate) {
                        // A blank title hides the promotion card, as does an image that is not a
                        // NamedTextSource.
                        if (promotionTitle.isBlank()) null
                        else (promotionImage as? NamedTextSource)?.let { image ->
                            PromotionCard(
                                promotionTitle,
                                image,
                                pendingCount,
                                loopback,
                                promotionLink
                            )
                        }
                    }
                }

                CardType.MyGames -> myGamesFeatureDelegate.uiState
                CardType.TrendingNow -> curationFeatureDelegate.items.firstOrNull { it.cardId == item.cardId }
                CardType.MultiAd -> {
                    with(multiAdFeatureDelegate) {
                        // With adState false, the configured card is still shown but with
                        // displayOrder cleared. While useCase holds an AdSlot, the card is hidden.
                        if (!adState) adConfig.also { it.displayOrder = false }
                        else if (useCase.value is AdSlot) null
                        else adConfig
                    }
                }

                // HtmlAd entries never produce a card here.
                CardType.HtmlAd -> null

                CardType.StellaEntryBanner -> stellaAccountFeatureDelegate.lastCard

                CardType.StellaNetworkError -> StellaCard(ErrorType.NoNetwork)
            } ?: continue
            updatedCards.add(card)

            // While Play On is enabled, the Stella card follows the My Games card.
            if (!isPlayOnEnabled || item.cardType != CardType.MyGames) continue
            val baseContext = application.baseContext
            // Without a network, NoNetwork overrides whatever error the Play On delegate reported.
            val errorType = if (NetworkUtils.isNetworkAvailable(baseContext)) {
                stellaErrorType
            } else {
                ErrorType.NoNetwork
            }
            // A logged-out user sees the entry banner, if one is loaded, except when offline, in
            // which case nothing is added.
            if (!isStellaLoggedIn) {
                if (errorType != ErrorType.NoNetwork) {
                    stellaAccountFeatureDelegate.lastCard?.let { updatedCards.add(it) }
                }
                continue
            }
            // A logged-in user sees an error card for any error and the Play On card only when
            // there is none.
            if (errorType != null) {
                updatedCards.add(StellaCard(errorType))
                continue
            }
            updatedCards.add(stellaPlayOnFeatureDelegate.playOnCard.value)
        }

        val pendingCue = tutorialFeatureDelegate.pendingCue
        pendingCue?.let { cue ->
            when (tutorialFeatureDelegate.cycle.ordinal) {
                0 -> {
                    // Placed among the first cards, after a recommendation card if one is there.
                    val insertIndex = (updatedCards.lastIndex).coerceAtMost(3)
                    val isRecommendation = updatedCards[insertIndex] is RecommendationInfo
                    val finalIndex = if (isRecommendation) insertIndex + 1 else insertIndex
                    updatedCards.add(finalIndex, cue)
                }
                // This cycle appends the cue after every other card.
                1 -> updatedCards.add(cue)
                2 -> {/* No insertion */}
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // StateFlow compares by equality, so a rebuilt list with the same items emits nothing new
        // to collectors.
        _mainCards.value = updatedCards
    }

    private fun updateInstantHistory() {
        viewModelScope.launch {
            instantHistorySyncUseCase.invoke()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled by the framework. The Stella Play On delegate is cancelled
        // here explicitly.
        stellaPlayOnFeatureDelegate.cancel()
    }
}
