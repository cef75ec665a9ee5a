/*
 * Fills the home screen's top banner area. Each refresh advances a stored index from 0 to 9 and
 * picks a native ad or server banners to load first. If that load fails it tries the other source,
 * and if both fail it shows a loading item. Results go out through bannersLiveData, and
 * observeBanners passes them to the view and adds or removes timerObserver by item count. The
 * banner timer is switched by startTimer and stopTimer, and onCleared stops it and cancels or
 * releases the tasks.
 */
package com.samsung.android.game.gamehome.ui.main.home.top

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.domain.interactor.GetMainBannerListTask
import com.samsung.android.game.gamehome.domain.interactor.GetMultiAdTask
import com.samsung.android.game.gamehome.feature.AdConfig
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.ui.main.home.top.model.MainBannerItemCreator
import com.samsung.android.game.gamehome.ui.main.home.top.model.LoadingBannerItem
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.BannerTimer
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.mas.ads.NativeAd
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TopBannerViewModel(application: Application) : AndroidViewModel(application),
    KoinComponent,
    DefaultLifecycleObserver {

    val timer: BannerTimer by lazy { BannerTimer(DEFAULT_HOMEPAGE_RENDER_DELAY) }
    /**
     * Becomes true after startTimer and false after stopTimer. Each call acts only on a change of
     * state, so a repeated start or stop does nothing.
     */
    private var paused = false

    fun observeTimer(owner: LifecycleOwner, observer: Observer<Unit>) {
        timer.ticks.observe(owner, observer)
    }

    fun stopTimer() {
        if (paused) {
            timer.stop()
            paused = false
        }
    }

    fun startTimer() {
        if (!paused) {
            timer.start()
            paused = true
        }
    }

    val timerObserver: DefaultLifecycleObserver by lazy {
        object : DefaultLifecycleObserver {}
    }

    val bannersLiveData by lazy { MutableLiveData<List<Any>>() }
    val bannerTask by lazy { GetMainBannerListTask(Unit) }

    private val bannerConfig: AdConfig by inject()
    private val launcherSettings: GameLauncherSettings by inject()
    private val appUtils: NetworkUtils by inject()

    private var adLoaded = false
    private var hasBanners = false
    private var singleBanner = false
    private var hasMultipleBanners = false
    private var lastIndex = -1

    companion object {
        private const val DEFAULT_HOMEPAGE_RENDER_DELAY = 4000L
        private const val AD_UNIT_ID = "YOUR_AD_UNIT_ID"
    }

    // MultiAd SDK용 UseCase
    private var multiAdTask: GetMultiAdTask? = null

    /**
     * MultiAd Task 생성
     */
    fun createNativeAdTask(viewLifecycle: LifecycleOwner): GetMultiAdTask {
        // Builds a new task tied to the given lifecycle each time it is called.
        return GetMultiAdTask(
            getApplication<Application>(),
            AD_UNIT_ID,
            4,
            Unit,
        ).apply { registerLifecycleOwner(viewLifecycle) }
            .also {
                // Cancels the earlier task before replacing it, so onCleared can always reach and
                // cancel the newest one.
                multiAdTask?.cancel()
                multiAdTask = it
            }
    }

    fun loadNativeAd(viewLifecycle: LifecycleOwner) {
        // Moves the stored index on before loading, so the next refresh's getLoadMode reads the
        // new value.
        advanceBannerIndex()
        UseCaseRunner.execute(
            createNativeAdTask(viewLifecycle),
        ) { handleAdResult(it) }
    }

    private fun handleAdResult(it: Resource<NativeAd>) {
        // This is the ad-first path. An ad error falls back to banners, and a banner error then
        // ends at the empty state.
        if (it.isSuccess()) {
            // Assumes that a successful Resource always carries non-null data.
            showNativeAd(it.data!!)
        } else if (it.isError()) {
            UseCaseRunner.execute(
                createBannerTask(),
            ) { handleBannersResult(it) }
        }
    }

    fun showNativeAd(nativeAd: NativeAd) {
        hasBanners = false
        bannersLiveData.value = listOf(nativeAd)
    }

    private fun handleBannersResult(it: Resource<List<MainBannersResponse.Banner>>) {
        if (it.isSuccess()) {
            showBanners(it.data!!)
        } else if (it.isError()) {
            showEmptyState()
        }
    }

    fun showBanners(banners: List<MainBannersResponse.Banner>) {
        // When singleBanner is set, the whole list goes through one create call and gives one
        // item. Otherwise each banner becomes its own item.
        bannersLiveData
            .value = if (singleBanner) {
            // 단일 배너: 무조건 1개
            hasBanners = false
            listOf(MainBannerItemCreator.create(banners))
        } else {
            hasBanners = true
            banners.map { MainBannerItemCreator.create(it) }
        }
        adLoaded = true
    }

    fun showEmptyState() {
        hasBanners = false
        // This is the default loading item. The in-progress placeholder in refresh is the same
        // item with isEmptyState set to false.
        bannersLiveData.value = listOf(LoadingBannerItem())
        adLoaded = false
    }

    fun loadBanners(viewLifecycle: LifecycleOwner) {
        advanceBannerIndex()
        UseCaseRunner
            .execute(
                createBannerTask(),
            ) { handleBannersResultForOwner(viewLifecycle, it) }
    }

    private fun handleBannersResultForOwner(
        viewLifecycle: LifecycleOwner,
        result: Resource<List<MainBannersResponse.Banner>>,
    ) {
        // This is the banner-first path, the mirror of handleAdResult. A banner error tries the
        // ad, and an ad error shows the empty state.
        if (result.isSuccess()) {
            showBanners(result.data!!)
        } else if (result.isError()) {
            UseCaseRunner.execute(createNativeAdTask(viewLifecycle)) {
                handleAdResultForOwner(it)
            }
        }
    }

    private fun handleAdResultForOwner(it: Resource<NativeAd>) {
        if (it.isSuccess()) {
            showNativeAd(it.data!!)
        } else if (it.isError()) {
            showEmptyState()
        }
    }

    private fun observeBannerList(
        viewLifecycle: LifecycleOwner,
        observer: (List<Any>) -> Unit,
        banners: List<Any>?,
    ) {
        // Null emissions are skipped. With 3 items both flags are true and timerObserver is added,
        // and with 1 item it is removed.
        banners?.let {
            hasBanners = it.size > 1
            hasMultipleBanners = it.size > 1
            if (hasMultipleBanners) {
                viewLifecycle.lifecycle.addObserver(timerObserver)
            } else {
                viewLifecycle.lifecycle.removeObserver(timerObserver)
            }
            observer(it)
        }
    }

    /**
     * 배너 목록을 관찰하고, 배너가 여러 개일 때만 타이머 옵저버를 등록
     */
    fun observeBanners(
        viewLifecycle: LifecycleOwner,
        observer: (List<Any>) -> Unit,
    ) {
        // Sets multiAdTask before any load so that onCleared has a task to cancel.
        createNativeAdTask(viewLifecycle) // multiAdTask 초기화
        bannersLiveData
            .observe(viewLifecycle) { banners -> observeBannerList(viewLifecycle, observer, banners) }
    }

    override fun onCleared() {
        super.onCleared()
        timer.stop()
        // 실행 중인 UseCase 취소
        multiAdTask?.cancel()
        // bannerTask is lazy, so if it was never used this line creates it only to release it.
        bannerTask.release()
    }

    fun createBannerTask() = GetMainBannerListTask(Unit)

    fun refresh(viewLifecycle: LifecycleOwner) {
        // 배너 새로고침
        bannersLiveData.value = listOf(LoadingBannerItem().apply { isEmptyState = false })
        if (!appUtils.isNetworkAvailable(getApplication<Application>())) {
            showEmptyState()
        } else if (getLoadMode() == 1) {
            loadNativeAd(viewLifecycle)
        } else {
            loadBanners(viewLifecycle)
        }
    }

    private fun getBannerLimit(): Int {
        return bannerConfig.getBannerLimit()
    }

    // 1: 광고 먼저 로드, 2: 배너 먼저 로드
    fun getLoadMode(): Int {
        val limit = getBannerLimit()
        // For example, a limit of 30 gives 3, so indexes 0 to 2 load the ad first and 3 to 9 load
        // banners first. Any limit under 10 gives 0, so a non-negative index always loads banners
        // first.
        val loadBannerCond = limit / 10
        val bannerIndex = launcherSettings.getBannerIndex()
        return if (bannerIndex < loadBannerCond) 1 else 2
    }

    // 배너 인덱스를 0..9 범위에서 순환
    fun advanceBannerIndex() {
        val bannerIndex = launcherSettings.getBannerIndex()
        // 9 wraps to 0 and 4 becomes 5.
        val nextIndex = (if (bannerIndex == 9) -1 else bannerIndex) + 1
        launcherSettings.setBannerIndex(nextIndex)
    }
}
