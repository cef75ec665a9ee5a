/*
 * Home-screen view model that builds and publishes three lists: the home list from
 * gameListUseCase, the hero list and the mini-card list. The home list is re-collected on every
 * account emission, and closing an inline cue filters it in place. The hero list takes the primary
 * game items and adds up to two ad items at configured indices, or a loading placeholder, then a
 * trailing item, the cue and event items, and finally a pinned item. The mini-card list fills ad
 * slots at positions 1 and 3. Coroutine collectors write shared mutable fields, and
 * createHeroGamesList and createMiniCardList rebuild the whole list from those fields on each
 * call. The config indices are loaded in the second init block, and the lateinit properties must
 * be assigned before the methods that use them run.
 */
package com.samsung.android.game.gamehome.app.home.viewmodel

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import ad.MiniCardAdType
import adrequest.HeroBannerAdRequest
import adrequest.HeroCloudAdRequest
import adrequest.MultiMiniCardAdRequest
import analytics.LogEvents
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.samsung.android.game.gamehome.account.setting.AccountSettingImpl
import com.samsung.android.game.gamehome.domain.usecase.AccountUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase
import com.samsung.android.game.gamehome.domain.usecase.BookmarkUseCase
import com.samsung.android.game.gamehome.domain.usecase.CheckHeroTipUseCase
import com.samsung.android.game.gamehome.domain.usecase.ContentUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetAdInfoUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetHeroBannerAdUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetHeroEventUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetMultiMiniCardAdUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetPrefillGamesUseCase
import com.samsung.android.game.gamehome.domain.usecase.PerformanceInfoUseCase
import com.samsung.android.game.gamehome.domain.usecase.PerformanceModeUseCase
import com.samsung.android.game.gamehome.domain.usecase.PrefillGameFilterUseCase
import com.samsung.android.game.gamehome.domain.usecase.UpdateConfigUseCase
import com.samsung.android.game.gamehome.domain.usecase.banner.BannerUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.gamificationAccountFor
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpUseCase
import com.samsung.android.game.gamehome.logger.EventLogger
import com.samsung.android.game.gamehome.logger.HomeLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import com.samsung.android.game.gamehome.receiver.GamificationAlarmReceiver
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.asReadOnly
import com.samsung.android.game.gamehome.feature.FeatureProvider
import homeitem.GameItem
import homeitem.HomeItem
import homeitem.InlineCueItem
import homeitem.MiniCardModule
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogUtil
import repository.GameLauncherSettingRepository

/**
 * Several public vars are read by the list builders but not written in this class, so whoever sets
 * them must rebuild the list afterwards for the change to show.
 */
class HomeViewModel(
    application: Application,
    private val samsungAccountSettingProvider: AccountSettingProvider,
    private val primaryDataUseCase: PerformanceModeUseCase,
    private val settingRepository: GameLauncherSettingRepository,
    private val featureProvider: FeatureProvider,
    private val appUseCase: AppUseCase,
    private val gameListUseCase: PerformanceInfoUseCase,
    accountUseCase: AccountUseCase,
    private val bookmarkUseCase: BookmarkUseCase,
    private val secondaryDataUseCase: PerformanceModeUseCase,
    firstContentUseCase: ContentUseCase,
    secondContentUseCase: ContentUseCase,
    private val updateConfigUseCase: UpdateConfigUseCase,
    private val mainLogger: EventLogger,
    private val checkHeroTipUseCase: CheckHeroTipUseCase,
    private val heroBannerAdUseCase: GetHeroBannerAdUseCase,
    private val secondHeroBannerAdUseCase: GetHeroBannerAdUseCase,
    private val miniCardAdUseCase: GetAdInfoUseCase,
    private val multiMiniCardAdUseCase: GetMultiMiniCardAdUseCase,
    private val secondMultiMiniCardAdUseCase: GetMultiMiniCardAdUseCase,
    private val bannerUseCase: BannerUseCase,
    private val gmpUseCase: GmpUseCase,
    private val samsungAccountSettings: AccountSettingImpl
) : AndroidViewModel(application) {

    /**
     * Set by requestHeroCloudAd; until both this and heroBannerLoaded are true,
     * createHeroGamesList shows the loading placeholder instead of ad items.
     */
    var isHeroAdReady = false
    var heroAdItem: GameItem? = null
    var heroBannerLoaded = false
    /**
     * Computed once per requestHeroBanner call from the first "main" ad info, not from the banner
     * emission.
     */
    var secondHeroAdItem: GameItem? = null
    /**
     * Prepended after every other step, so it is not renumbered and shifts all other items by one.
     */
    var pinnedItem: GameItem? = null
    var inlineCueClosed = false
    var gamificationAlarmSet = false
    var miniCardList: List<GameItem>? = null
    /**
     * When true and miniCardAd is null, createMiniCardList moves an existing game into slot 1
     * instead of inserting an ad item.
     */
    var miniCardAdEnabled = false
    var miniCardAd: e_2? = null
    /**
     * Set true by initMiniCard2Banner only when the "normal" ad info could be read; it gates the
     * ad slot at index 3.
     */
    var showSecondAd = false
    var secondAdPending = false
    var secondMiniCardAd: e_2? = null
    var isMiniCardLoaded = false
    var isSecondMiniCardLoaded = false
    var trailingItem: GameItem? = null
    /**
     * Stays null until primaryDataUseCase emits through initGameItems; until then
     * createHeroGamesList returns null.
     */
    var gameItems: List<GameItem>? = null

    private val homeListLiveData = MutableLiveData<List<HomeItem>?>()
    /**
     * Holds the current home-list collection so updateHomeList can cancel it and only the newest
     * collector writes.
     */
    private var homeListJob: Job? = null

    val accountFlow = samsungAccountSettingProvider.observeAccount()

    val autoPlayLiveData = settingRepository.observeAutoPlay().asLiveData()

    private val autoPlayVideosLiveData = MutableLiveData(false)
    val autoPlayVideosState = autoPlayVideosLiveData.asReadOnly()

    /**
     * The cast throws ClassCastException if any other repository implementation is injected. Eager
     * sharing starts the collection at construction, and the value is false until the preference
     * is read. It is passed when building mini-card ad items.
     */
    private val stateFlowHolder = (settingRepository as GameLauncherSettingRepositoryImpl).preferences
        .getBooleanFlow("pref_key_auto_play_videos_using_mobile_data", false)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val miniCardLiveData = MutableLiveData<List<GameItem>?>()

    // -1 means inline cues are appended at the end of the list
    var maxListSize = -1
    private val inlineCueItems = ArrayList<GameItem>()
    /**
     * Published by every createHeroGamesList call; the early calls publish null while gameItems is
     * unset.
     */
    private val heroGamesLiveData = MutableLiveData<List<GameItem>?>()
    /**
     * Both indices stay at 1 until the second init block replaces them from config. A heroAdIndex
     * of -1 stops the cloud ad request.
     */
    var heroAdIndex = 1
    var secondHeroAdIndex = 1

    init {
        // The collection outlives individual account changes; its scope is the view model.
        viewModelScope.launch {
            // An error ends the account flow, and AccountErrorHandler then reloads the list once.
            // Each account emission restarts the game-list collection.
            accountFlow
                .catch { AccountErrorHandler(this@HomeViewModel, it)() }
                .collect { updateHomeList() }
        }

        // Each emission replaces the raw list and rebuilds the mini-card list from the current ad
        // fields.
        viewModelScope.launch {
            secondaryDataUseCase().collect { items ->
                miniCardList = items
                miniCardLiveData.value = createMiniCardList()
            }
        }

        // Runs the account use case for its side effects; its emissions are not used here.
        accountUseCase().launchIn(viewModelScope)
    }

    fun registerGamificationAlarmEvent() {
        viewModelScope.launch { gmpUseCase() }
    }

    /**
     * Resets both readiness flags so the placeholder shows until the cloud-ad path and the banner
     * path have each produced a result. Each banner use case is moved from its previous lifecycle
     * to this owner's lifecycle. The requests run in the owner's lifecycleScope, so they end when
     * that owner is destroyed.
     */
    fun initHeroBanner(lifecycleOwner: androidx.lifecycle.LifecycleOwner) {
        isHeroAdReady = false
        heroBannerLoaded = false
        lifecycleOwner.lifecycleScope.launch {
            // Detaching from the old lifecycle first keeps a use case from observing two
            // lifecycles after the screen is recreated.
            heroBannerAdUseCase.lifecycle?.removeObserver(heroBannerAdUseCase)
            heroBannerAdUseCase.lifecycle = lifecycleOwner.lifecycle
            lifecycleOwner.lifecycle.addObserver(heroBannerAdUseCase)
        }
        lifecycleOwner.lifecycleScope.launch {
            secondHeroBannerAdUseCase.lifecycle?.removeObserver(secondHeroBannerAdUseCase)
            secondHeroBannerAdUseCase.lifecycle = lifecycleOwner.lifecycle
            lifecycleOwner.lifecycle.addObserver(secondHeroBannerAdUseCase)
        }
        lifecycleOwner.lifecycleScope.launch { requestHeroCloudAd() }
        lifecycleOwner.lifecycleScope.launch { requestHeroBanner() }
    }

    fun initMiniCardBanner(lifecycle: androidx.lifecycle.Lifecycle) {
        lifecycle.coroutineScope.launch {
            secondMultiMiniCardAdUseCase.lifecycle?.removeObserver(secondMultiMiniCardAdUseCase)
            secondMultiMiniCardAdUseCase.lifecycle = lifecycle
            lifecycle.addObserver(secondMultiMiniCardAdUseCase)
        }
        lifecycle.coroutineScope.launch { initMiniCard2Banner(lifecycle) }
    }

    /**
     * Binds the first multi-mini-card use case to the given lifecycle, reads the first "normal" ad
     * info once, and treats any failure as null. After that, each non-null ad stores the ad, sets
     * showSecondAd from whether that info was read, and rebuilds the mini-card list.
     */
    private suspend fun initMiniCard2Banner(lifecycleOwner: androidx.lifecycle.Lifecycle) {
        multiMiniCardAdUseCase.lifecycle?.let { lifecycle -> lifecycle.removeObserver(multiMiniCardAdUseCase) }
        multiMiniCardAdUseCase.lifecycle = lifecycleOwner
        lifecycleOwner.addObserver(multiMiniCardAdUseCase)
        val cached = try {
            miniCardAdUseCase.getAdInfo("normal").map { MiniCardModule(it) }.first()
        } catch (error: Throwable) {
            null
        }
        multiMiniCardAdUseCase.observeAd(MultiMiniCardAdRequest).filterNotNull().collect { ad ->
            showSecondAd = cached != null
            secondMiniCardAd = ad
            miniCardLiveData.value = createMiniCardList()
        }
    }

    /**
     * Reads secondHeroAdIndex at call time, so it uses the value 1 if config has not loaded yet.
     * Each banner emission only signals that the banner loaded. The item placed is the one
     * computed before collecting, or null if reading it failed.
     */
    private suspend fun requestHeroBanner() {
        val heroItem = try {
            f_2.o(miniCardAdUseCase.getAdInfo("main").first(), secondHeroAdIndex)
        } catch (error: Throwable) {
            null
        }
        secondHeroBannerAdUseCase.observeAd(HeroBannerAdRequest).collect {
            heroBannerLoaded = true
            secondHeroAdItem = heroItem
            heroGamesLiveData.value = createHeroGamesList()
        }
    }

    /**
     * If the feature is off or heroAdIndex is -1, the method marks the cloud ad ready with no item
     * right away, so the list is not held on the placeholder. Otherwise every cloud emission
     * replaces the item. The return is reached only if that flow completes.
     */
    private suspend fun requestHeroCloudAd() {
        if (featureProvider.isEnabled(FeatureKey.HERO_AD_CLOUD_ENABLED) && heroAdIndex != -1) {
            heroBannerAdUseCase.observeAd(HeroCloudAdRequest).collect { item ->
                isHeroAdReady = true
                heroAdItem = item
                heroGamesLiveData.value = createHeroGamesList()
            }
            return
        }
        isHeroAdReady = true
        heroAdItem = null
        heroGamesLiveData.value = createHeroGamesList()
    }

    /**
     * Each call starts one more collector in viewModelScope; each emission replaces gameItems and
     * republishes the hero list.
     */
    fun initGameItems() {
        viewModelScope.launch {
            primaryDataUseCase().collect { items ->
                gameItems = items
                heroGamesLiveData.value = createHeroGamesList()
            }
        }
    }

    fun updateHomeList() {
        homeListJob?.cancel()
        homeListJob = viewModelScope.launch {
            gameListUseCase().collect { homeListLiveData.value = it }
        }
    }

    fun prefillBookmark() {
        viewModelScope.launch { bookmarkUseCase() }
    }

    /**
     * Rebuilds from a fresh copy of gameItems on every call, so added items never pile up across
     * calls. The copy holds the same GameItem objects, so their subPosition values are changed in
     * place.
     */
    fun createHeroGamesList(): List<GameItem>? {
        var items = gameItems?.toMutableList() ?: return null
        if (isHeroAdReady && heroBannerLoaded) {
            // Skips a null item or a negative index, and clamps a large index to the end: with 3
            // items, index 5 inserts at 3.
            val insertInfo = { index: Int, item: GameItem? ->
                if (item != null && index >= 0) items.add(minOf(index, items.size), item)
            }
            // The larger index is inserted first, so both indices count positions in the original
            // list. Example: [A,B,C] with hero 0 and second 2 gives [A,B,S,C] and then
            // [H,A,B,S,C]. With equal indices the hero item ends up before the second item.
            if (heroAdIndex <= secondHeroAdIndex) {
                insertInfo(secondHeroAdIndex, secondHeroAdItem)
                insertInfo(heroAdIndex, heroAdItem)
            } else {
                insertInfo(heroAdIndex, heroAdItem)
                insertInfo(secondHeroAdIndex, secondHeroAdItem)
            }
        } else {
            // Placeholder hero entry shown while either ad path is pending; its subPosition is
            // overwritten by the renumbering below.
            items.add(
                0, GameItem(
                    appId = "AD0000000000",
                    title = "HERO LOADING",
                    gameType = GameType.IP1,
                    iconFilePath = "",
                    iconUrl = "",
                    bannerFilePath = "",
                    isRecommend = false,
                    nRecommend = 0,
                    hero = false,
                    isAddedToBookmark = false,
                    isAppInstalled = false,
                    packageName = "HERO AD PACKAGE NAME",
                    viewType = 1,
                    displayType = DisplayType.HERO.typeString,
                    cloudFileName = "",
                    cloudImageName = "",
                    cloudHeading = "",
                    cloudPhrase = "",
                    cloudDescription = "",
                    ctaText = "",
                    adType = "",
                    adPosition = 0,
                    subPosition = heroAdIndex,
                    isActive = true,
                    thirdPartyAd = null,
                    bannerView = null
                )
            )
        }
        val footerItem = trailingItem
        if (footerItem != null) {
            items.add(footerItem)
        }
        // Numbers the game, ad and trailing entries by their final index, before cue and event
        // items and the pinned item are added.
        items.forEachIndexed { index, value -> value.subPosition = index }
        // Each cue or event item goes at maxListSize once the list is at least that long, and is
        // appended otherwise. Example: with maxListSize 4 and 6 items it is inserted at 4 with
        // subPosition 3. With -1 and 6 items it is appended at 6 with subPosition 5.
        for (cue in inlineCueItems + heroItems) {
            val listSize = if ((-1) != maxListSize && items.size >= maxListSize) maxListSize else items.size
            items.add(listSize, cue)
            cue.subPosition = listSize - 1
        }

        if (pinnedItem != null) {
            items.add(0, pinnedItem!!)
        }
        return items.toList()
    }

    /**
     * The ad id passed to ad items comes from the first item's adPosition, or 0 for an empty list.
     * Slot 1 needs at least 2 items.
     */
    fun createMiniCardList(): List<GameItem>? {
        val mutableItems = miniCardList?.toMutableList() ?: return null
        val gameId = mutableItems.firstOrNull()?.adPosition ?: 0
        if (1 <= mutableItems.size - 1) {
            if (miniCardAdEnabled && miniCardAd == null) {
                // When ads are enabled but none has loaded, a game is moved forward instead: with
                // 10 items index 7 moves to 1, and with 4 items index 3 moves to 1.
                val swapIndex = 7.coerceAtMost(mutableItems.size - 1)
                val temp = mutableItems.removeAt(swapIndex)
                mutableItems.add(1, temp)
            } else {
                // Also taken when miniCardAdEnabled is false, so slot 1 then gets an item built
                // from whatever miniCardAd holds.
                mutableItems.add(1, f_2.s(miniCardAd, gameId, 1, stateFlowHolder))
            }
        }

        // Slot 3 replaces the existing entry rather than inserting one, and needs at least 4
        // entries. It is filled while no request is pending, or once the second ad has arrived.
        if (3 <= mutableItems.size - 1 && showSecondAd && (!secondAdPending || secondMiniCardAd != null)) {
            val secondAdItem = f_2.s(secondMiniCardAd, gameId, 3, stateFlowHolder)
            mutableItems.removeAt(3)
            mutableItems.add(3, secondAdItem)
        }
        mutableItems.forEachIndexed { index, item -> item.subPosition = index }

        return mutableItems.toList()
    }

    /**
     * Records the closed cue through checkHeroTipUseCase and removes every InlineCueItem from the
     * current home list at once. The next emission from gameListUseCase overwrites that filtered
     * list, and a null list stays null.
     */
    fun closeInlineCue(index: Int) {
        inlineCueClosed = true
        viewModelScope.launch { checkHeroTipUseCase(index) }
        val filtered = homeListLiveData.value?.filter { it !is InlineCueItem }
        homeListLiveData.value = filtered
    }

    fun updateConfig() {
        viewModelScope.launch { updateConfigUseCase() }
    }

    /**
     * Returns the launched Job so callers can wait for or cancel the write.
     */
    fun setIP2Played() = viewModelScope.launch {
        settingRepository.setIP2Played(true)
    }

    private var ip1AdAvailable: Boolean? = false

    private var firstInlineCount: Int = 0
    private var secondInlineCount: Int = 0

    private var hasOptedIn: Boolean? = false

    /**
     * Converts the one-based config positions to indices: a HERO_AD_CLOUD_POSITION of 3 gives
     * heroAdIndex 2, and any result below -1 becomes -1, which disables the cloud ad.
     * secondHeroAdIndex is not clamped, so a position of 0 gives -1, which insertInfo skips.
     * Afterwards this coroutine keeps collecting the access-token preference, and each distinct
     * token refreshes hasOptedIn and republishes the hero list.
     */
    init {
        viewModelScope.launch {
            hasOptedIn = samsungAccountSettings.observeSignedIn().first()
            ip1AdAvailable = featureProvider.isEnabled(FeatureKey.AD_MINICARD_4TH_TEST)
            firstInlineCount = featureProvider.config.getInt(-1, "HERO_AD_CLOUD_POSITION").first() - 1
            secondInlineCount = featureProvider.config.getInt(2, "AD_HERO_POSITION").first() - 1
            heroAdIndex = firstInlineCount.coerceAtLeast(-1)
            secondHeroAdIndex = secondInlineCount
            maxListSize = featureProvider.config.getInt(-1, "HERO_MARKETING_POSITION").first()
            samsungAccountSettings.preferences.getStringFlow("pref_key_samsung_account_encrypted_access_token", "")
                .distinctUntilChanged()
                .onEach {
                    hasOptedIn = samsungAccountSettings.observeSignedIn().first()
                }
                .collect {
                    heroGamesLiveData.value = createHeroGamesList()
                }
        }
        // Separate collector so sign-in changes update hasOptedIn even while the coroutine above
        // is suspended in its own collection.
        viewModelScope.launch {
            samsungAccountSettings.observeSignedIn().collectLatest {
                hasOptedIn = it
            }
        }
    }

    /**
     * Set after the first completed load, even when no events were found, so later calls do not
     * fetch again.
     */
    private var heroBannerInitialized = false

    /**
     * Hero event items, placed together with the inline cue items by createHeroGamesList.
     */
    private var heroItems = arrayListOf<GameItem>()

    /**
     * Each lateinit property here must be assigned before initHeroBanner() or
     * prefillBookmarkLogged runs; otherwise an UninitializedPropertyAccessException is thrown.
     */
    lateinit var heroEventUseCase: GetHeroEventUseCase

    lateinit var workerUseCase: GetPrefillGamesUseCase

    lateinit var prefillFilterUseCase: PrefillGameFilterUseCase

    lateinit var logger: HomeLogger

    /**
     * Adds the valid hero events once per view model, then republishes the hero list.
     */
    fun initHeroBanner() {
        viewModelScope.launch {
            if (heroBannerInitialized) {
                return@launch
            }
            // A failed result becomes null, and only events whose isValid is true are kept.
            val events = heroEventUseCase.getEvents(false).first().getOrNull()?.filter { it.isValid }
            if (!events.isNullOrEmpty()) {
                for (event in events) {
                    // Each event becomes an inactive hero entry that carries the event. Its
                    // subPosition of -1 is replaced when createHeroGamesList places it.
                    heroItems.add(
                        GameItem(
                            "AD0000000060",
                            "HERO GMP EVENT PROMOTION TITLE",
                            GameType.IP1,
                            "",
                            "",
                            "",
                            false,
                            0,
                            false,
                            false,
                            false,
                            "HERO GMP EVENT PROMOTION PACKAGE NAME",
                            1,
                            DisplayType.HERO.typeString,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            0,
                            -1,
                            false,
                            null,
                            scrollEvent = event
                        )
                    )
                }
            }
            heroBannerInitialized = true
            // Nothing was added, so the published list is left as it is.
            if (heroItems.isEmpty()) {
                return@launch
            }
            heroGamesLiveData.value = createHeroGamesList()
        }
    }

    /**
     * Switches to IO to read the gamification account. A missing account does nothing, and the
     * alarm is registered only while the account is not completed.
     */
    suspend fun registerGamificationAlarm() {
        withContext(IO) {
            settingRepository.gamificationAccountFor()?.let {
                if (!it.isCompleted()) {
                    GamificationAlarmReceiver.registerAlarm(getApplication<Application>())
                }
            }
        }
    }

    /**
     * Clears the second ad and returns at once when showSecondAd is false. Otherwise it moves the
     * four-card use case to this lifecycle and stores each emitted ad, with failures mapped to
     * null. secondAdPending becomes true on the first emission, so slot 3 then needs a non-null
     * ad. It does not rebuild the list itself.
     */
    private suspend fun initMiniCard4Banner(lifecycle: Lifecycle) {
        secondMiniCardAd = null
        secondAdPending = false
        if (!showSecondAd) {
            secondAdPending = true
            return
        }
        secondMultiMiniCardAdUseCase.apply {
            // Move the use case's observer from its previous lifecycle to the given one
            this.lifecycle?.removeObserver(this@apply)
            this.lifecycle = lifecycle
            lifecycle.addObserver(this@apply)
            createAdFlow(MiniCardAdType.FOUR_CARDS)
                .map { it.getOrNull() }
                .collect { ad ->
                    secondMiniCardAd = ad
                    secondAdPending = true
                }
        }
    }

    /**
     * Runs on IO. Errors from fetching or filtering the prefill games are logged. When at least
     * one package is accepted, a PREFILL_BOOKMARK event is sent with the first one or two package
     * names. The onSuccess block runs outside runCatching, so an exception while sending
     * propagates to the caller.
     */
    private suspend fun prefillBookmarkLogged() {
        withContext(IO) {
            runCatching {
                workerUseCase()
                    .filter { prefillFilterUseCase.accept(it) }
                    .map { it.packageName }
            }.onSuccess { packageNames ->
                if (packageNames.isNotEmpty()) {
                    logger.eventSender.createEvent(LogEvents.PREFILL_BOOKMARK).apply {
                        put(packageNames[0], "PrefillPkg1")
                        if (packageNames.size > 1) {
                            put(packageNames[1], "PrefillPkg2")
                        }
                    }.send()
                }
            }.onFailure {
                LogUtil.logError(it)
            }
        }
    }

    /**
     * Emits each list unchanged.
     */
    private fun mapToHomeList(items: Flow<List<GameItem>>): Flow<List<GameItem>> {
        return items.map {
            it
        }
    }
}
