package com.samsung.android.game.gamehome.app.home.viewmodel

import ad.MiniCardAdType
import analytics.LogEvents
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.domain.usecase.GetHeroEventUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetMultiMiniCardAdUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetPrefillGamesUseCase
import com.samsung.android.game.gamehome.domain.usecase.PrefillGameFilterUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.gamificationAccountFor
import com.samsung.android.game.gamehome.logger.HomeLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import com.samsung.android.game.gamehome.receiver.GamificationAlarmReceiver
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.LogUtil
import model.Item
import repository.SettingRepository

open class HomeViewModel(application: Application) : AndroidViewModel(application) {
    var heroGamesLiveData: MutableLiveData<List<Item>> = MutableLiveData()

    private var showSecondAd = false
    private var miniCardAdEnabled = false
    var miniCardAd: MiniCardAd? = null
    var secondMiniCardAd: MiniCardAd? = null
    private var secondAdPending = false

    private var heroBannerInitialized = false

    private var heroItems = arrayListOf<Item>()

    lateinit var heroEventUseCase: GetHeroEventUseCase

    lateinit var secondMultiMiniCardAdUseCase: GetMultiMiniCardAdUseCase

    lateinit var workerUseCase: GetPrefillGamesUseCase

    lateinit var prefillFilterUseCase: PrefillGameFilterUseCase

    lateinit var logger: HomeLogger

    lateinit var settingRepository: SettingRepository

    fun initHeroBanner() {
        viewModelScope.launch {
            if (heroBannerInitialized) {
                return@launch
            }
            // Only the first emission is read, and a failed result becomes null, which is handled
            // the same as an empty list.
            val events = heroEventUseCase.getEvents(false).first().getOrNull()?.filter { it.isValid }
            if (!events.isNullOrEmpty()) {
                for (event in events) {
                    heroItems.add(
                        Item(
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
            // The flag is set even when no event was valid, so later calls return without fetching
            // again.
            heroBannerInitialized = true
            // With no hero items the LiveData is never set, so observers receive nothing rather
            // than an empty list.
            if (heroItems.isEmpty()) {
                return@launch
            }
            heroGamesLiveData.l(createHeroGamesList())
        }
    }

    private suspend fun requestHeroCloudAd() {
    }

    private suspend fun requestHeroBanner() {
    }

    suspend fun registerGamificationAlarmEvent() {
        withContext(IO) {
            settingRepository.gamificationAccountFor()?.let {
                // The alarm is registered only when an account exists and it is not completed.
                if (!it.isCompleted()) {
                    GamificationAlarmReceiver.registerAlarm(getApplication<Application>())
                }
            }
        }
    }

    /**
     * The two banners load in separate coroutines, and neither waits for the other.
     */
    fun initMiniCardBanner(lifecycle: Lifecycle) {
        viewModelScope.launch {
            miniCardAd = null
            miniCardAdEnabled = false
            initMiniCard2Banner(lifecycle)
        }
        viewModelScope.launch {
            initMiniCard4Banner(lifecycle)
        }
    }

    private suspend fun initMiniCard2Banner(lifecycle: Lifecycle) {
    }

    private suspend fun initMiniCard4Banner(lifecycle: Lifecycle) {
        // Both fields are reset before any early return, so an ad from an earlier call is never
        // kept.
        secondMiniCardAd = null
        secondAdPending = false
        if (!showSecondAd) {
            // When the second ad is not shown, it is still marked as settled, with no ad.
            secondAdPending = true
            return
        }
        secondMultiMiniCardAdUseCase.apply {
            // Move the use case's observer from its previous lifecycle to the given one
            this.lifecycle?.removeObserver(this@apply)
            this.lifecycle = lifecycle
            lifecycle.addObserver(this@apply)
            // collect suspends until the flow ends, so this coroutine runs as long as the flow
            // keeps emitting.
            createAdFlow(MiniCardAdType.FOUR_CARDS)
                .map { it.getOrNull() }
                .collect { ad ->
                    secondMiniCardAd = ad
                    // Each emission replaces the previous ad, and a failed result stores null.
                    secondAdPending = true
                }
        }
    }

    private suspend fun prefillBookmark() {
        withContext(IO) {
            // Failures from the use case or the filter are logged here and never rethrown.
            runCatching {
                workerUseCase()
                    .filter { prefillFilterUseCase.accept(it) }
                    .map { it.packageName }
            }.onSuccess { packageNames ->
                if (packageNames.isNotEmpty()) {
                    logger.eventSender.createEvent(LogEvents.PREFILL_BOOKMARK).apply {
                        // At most the first two package names are logged, and an empty result
                        // sends no event.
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

    fun createHeroGamesList(): List<Item> {
        // This returns a copy, so items added to heroItems later do not change a list already
        // handed out.
        return heroItems.toList()
    }

    private fun mapToHomeList(items: Flow<List<Item>>): Flow<List<Item>> {
        return items.map {
            it
        }
    }
}
