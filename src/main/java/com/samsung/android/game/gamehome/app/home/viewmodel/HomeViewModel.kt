package com.samsung.android.game.gamehome.app.home.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.account.setting.AccountSettingImpl
import com.samsung.android.game.gamehome.domain.usecase.GetHeroBannerAdUseCase
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.GameItem

class HomeViewModel(
    private val samsungAccountSettings: AccountSettingImpl,
    private val settingRepository: GameLauncherSettingRepositoryImpl,
    private val featureProvider: FeatureProvider,
    private val heroBannerAdUseCase: GetHeroBannerAdUseCase,
    private val secondHeroBannerAdUseCase: GetHeroBannerAdUseCase,
    private val bannerUseCase: BannerUseCase
) : ViewModel() {

    private var ip1AdAvailable: Boolean? = false

    private var firstInlineCount: Int = 0
    private var secondInlineCount: Int = 0

    var maxListSize: Int = 0

    private var hasOptedIn: Boolean? = false

    val heroGamesLiveData: MutableLiveData<List<GameItem>> = MutableLiveData()
    var trailingItem: GameItem? = null
    var gamificationAlarmSet: Boolean = false

    init {
        viewModelScope.launch {
            hasOptedIn = samsungAccountSettings.observeSignedIn().first()
            ip1AdAvailable = featureProvider.isEnabled(FeatureKey.AD_MINICARD_4TH_TEST)
            // Subtracting 1 turns the configured position into an index: the default -1 gives -2,
            // and the default 2 below gives 1.
            firstInlineCount = featureProvider.config.getInt(-1, "HERO_AD_CLOUD_POSITION").first() - 1
            secondInlineCount = featureProvider.config.getInt(2, "AD_HERO_POSITION").first() - 1
            maxListSize = featureProvider.config.getInt(-1, "HERO_MARKETING_POSITION").first()
            // distinctUntilChanged keeps an unchanged token from rebuilding the list, and the
            // signed-in state is re-read before each rebuild.
            samsungAccountSettings.preferences.getStringFlow("pref_key_samsung_account_encrypted_access_token", "")
                .distinctUntilChanged()
                .onEach {
                    hasOptedIn = samsungAccountSettings.observeSignedIn().first()
                }
                .collect {
                    // viewModelScope runs on the main thread, so setting value directly is allowed
                    // here.
                    heroGamesLiveData.value = createHeroGamesList()
                }
        }
        // Keeps hasOptedIn current between token changes.
        viewModelScope.launch {
            samsungAccountSettings.observeSignedIn().collectLatest {
                hasOptedIn = it
            }
        }
    }


    fun initHeroBanner(lifecycleOwner: LifecycleOwner) {
        viewModelScope.launch {
            // Move the use case's lifecycle observer over to the new owner
            heroBannerAdUseCase.lifecycleOwner?.lifecycle?.removeObserver(heroBannerAdUseCase)
            heroBannerAdUseCase.lifecycleOwner = lifecycleOwner
            lifecycleOwner.lifecycle?.addObserver(heroBannerAdUseCase)
            requestHeroBanner()
        }
        viewModelScope.launch {
            // Removing the old observer first keeps repeated calls from leaving the use case
            // registered on more than one lifecycle.
            secondHeroBannerAdUseCase.lifecycleOwner?.lifecycle?.removeObserver(secondHeroBannerAdUseCase)
            secondHeroBannerAdUseCase.lifecycleOwner = lifecycleOwner
            lifecycleOwner.lifecycle?.addObserver(secondHeroBannerAdUseCase)
            requestHeroCloudAd()
        }
        viewModelScope.launch {
            // The ad is fetched only once per ViewModel; the flag is set even when getAd yields
            // null, so a missing ad is not requested again.
            if (gamificationAlarmSet) {
                return@launch
            }
            val adInfo = bannerUseCase.getAd().first()
            trailingItem = adInfo?.let {
                GameItem(
                    "AD0000000050",
                    "HERO GMP PROMOTION TITLE",
                    GameType.IP1,
                    "",
                    "",
                    "",
                    false,
                    0,
                    false,
                    false,
                    false,
                    "HERO PROMOTION PACKAGE NAME",
                    1,
                    DisplayType.HERO.getTypeString(),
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
                    null,
                    it
                )
            }
            gamificationAlarmSet = true
            // The list is only rebuilt when an ad produced an item.
            trailingItem?.let {
                heroGamesLiveData.value = createHeroGamesList()
            }
        }
    }

    private suspend fun requestHeroBanner() {
        heroGamesLiveData.value = createHeroGamesList()
    }

    private suspend fun requestHeroCloudAd() {
        heroGamesLiveData.value = createHeroGamesList()
    }

    /**
     * Builds the list from trailingItem and maxListSize only; for example, maxListSize 3 with an
     * ad gives [trailingItem], and -1 gives an empty list.
     */
    fun createHeroGamesList(): List<GameItem> {
        val heroGamesList = ArrayList<GameItem>()
        // Inserts an item only for a valid position
        val insertInfo = { position: Int, item: GameItem? ->
            if (position >= 0 && item != null) {
                heroGamesList.add(position, item)
            }
        }
        // The list is still empty here, so the position is 0 when maxListSize is 0 or more, and
        // maxListSize itself when negative; with the default -1 nothing is inserted.
        insertInfo(minOf(maxListSize, heroGamesList.size), trailingItem)
        return heroGamesList
    }

    fun initGameItems() {
        viewModelScope.launch {
            // Every emission rebuilds the list, whatever the flag's value.
            settingRepository.preferences.getBooleanFlow("PREF_KEY_HOMEITEM_DB_INITIALIZED", true).collect {
                heroGamesLiveData.value = createHeroGamesList()
            }
        }
    }

    fun closeInlineCue(position: Int) {
        viewModelScope.launch {
            settingRepository.closeInlineCue(position)
        }
    }

}
