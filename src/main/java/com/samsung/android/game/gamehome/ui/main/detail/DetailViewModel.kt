/*
 * Holds the state of a game detail screen and turns the results of background tasks into one
 * ordered list of screen items. setDetailInfo stores the package name, game id and store type and
 * sends events to the detail-info task and the per-package play-info task. observerDetailInfo then
 * picks a path by install state: installed games first update the play log and then combine both
 * tasks' results, while other games read only the detail task. Each result goes through
 * setBasicValue, which fills the name, icon, strategy package and share URL, and then
 * getDetailInfoList, whose list is published through detailInfoListLiveData. setDetailInfo must
 * come before observerDetailInfo, because the observer paths register nothing while the detail
 * task is null.
 */
package com.samsung.android.game.gamehome.ui.main.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.domain.interactor.GetDetailGameInfoTask
import com.samsung.android.game.gamehome.domain.interactor.GetDetailGroupListTask
import com.samsung.android.game.gamehome.domain.interactor.GetGameDetailInfoByPackageNameListTask
import com.samsung.android.game.gamehome.domain.interactor.MarkUpWatchingVideoTask
import com.samsung.android.game.gamehome.domain.interactor.RemovePromotionTask
import com.samsung.android.game.gamehome.domain.interactor.SetReadNotiItemTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.usecase.combineLatestResultWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.model.PlayGameInformation
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.AppExecutors
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.Status
import kotlin.jvm.functions.Function1

class DetailViewModel(
    application: Application,
    val settingProvider: GameLauncherSettingProvider,
    private val executors: AppExecutors
) : AndroidViewModel(application) {

    /**
     * Created up front with a null parameter; the package to query arrives later through
     * sendEvent.
     */
    private val getGameItemDetailByPackageNameTask = GetGameDetailInfoByPackageNameListTask(null)
    /**
     * Stays null until sendEvent runs with a package name; both detail observer paths skip
     * registration while it is null.
     */
    private var getDetailGameInfoTask: GetDetailGameInfoTask? = null
    /**
     * Created on the first observerRelatedGames call only; later calls reuse it and ignore their
     * new arguments.
     */
    private var getDetailGroupListTask: GetDetailGroupListTask? = null

    private val imageUrlLiveData = MutableLiveData<String?>()

    /**
     * Null until setShareUrl has run with link type "0" or "1".
     */
    val shareUrl: String?
        get() = shareUrlLiveData.value
    private val shareUrlLiveData = MutableLiveData<String>()
    private val isInstalledGameLiveData = MutableLiveData<Boolean>()
    private val detailInfoListLiveData = MutableLiveData<Resource<List<Any>>>()

    var imageUrl: String?
        get() = imageUrlLiveData.value
        set(value) {
            imageUrlLiveData.value = value
        }

    var gameName: String? = null
        private set

    var originalPackageName: String? = null
        private set

    /**
     * Filled from the loaded GameInfo in setBasicValue; when it is non-blank, packageName, the
     * install check and the share URL use it instead of the original package.
     */
    private var strategyPackageName: String? = null
    /**
     * Example: original "a.b" with strategy "a.c" gives "a.c"; a strategy value of "" or " " gives
     * "a.b", since isNullOrBlank treats blank as absent.
     */
    val packageName: String?
        get() = if (isStrategyGame()) {
            strategyPackageName
        } else {
            originalPackageName
        }

    private var storeType: String? = null
    private var gameId: String? = null
    private var navigator: DetailNavigator? = null
    /**
     * Set to true by setActionType when the action type maps to a period.
     */
    var hasToScrollToGalaxyGamers = false
    var rankingTitle = ""
    var isInstalledOriginPackage = false
    /**
     * When false, getDetailInfoList leaves out the video item.
     */
    var isEnabledWebView = true

    private fun isStrategyGame() = strategyPackageName.isNullOrBlank().not()

    fun isInstalledGame(): Boolean {
        // Lazy cache: the first call asks PackageUtil and stores the answer, and later calls
        // return the stored value until setInstalledGame, the package receiver or setBasicValue
        // replaces it. Before detail data loads, packageName is still the original package.
        if (isInstalledGameLiveData.value == null) {
            setInstalledGame(PackageUtil.isAppInstalled(getApplication(), packageName))
        }
        return isInstalledGameLiveData.value ?: false
    }

    fun setInstalledGame(isInstalledGame: Boolean) {
        isInstalledGameLiveData.value = isInstalledGame
    }

    /**
     * Releases every task that was created and drops the navigator, so nothing keeps the screen's
     * navigator after the ViewModel is cleared.
     */
    override fun onCleared() {
        getGameItemDetailByPackageNameTask.release()
        getDetailGameInfoTask?.release()
        getDetailGroupListTask?.release()
        navigator = null

        super.onCleared()
    }

    fun setDetailNavigator(navigator: DetailNavigator?) {
        this.navigator = navigator
    }

    /**
     * Required before observerDetailInfo; the package name is non-null here, which lets sendEvent
     * run.
     */
    fun setDetailInfo(packageName: String, gameId: String?, storeType: String?) {
        this.originalPackageName = packageName
        this.gameId = gameId
        this.storeType = storeType

        sendEvent()
    }

    /**
     * The first call builds the detail task with these parameters, and later calls send new
     * parameters to the same task, so observers already attached keep receiving results. Nothing
     * happens while originalPackageName is null.
     */
    fun sendEvent() {
        originalPackageName?.let { packageName ->
            if (getDetailGameInfoTask == null) {
                getDetailGameInfoTask = GetDetailGameInfoTask(
                    GetDetailGameInfoTask.EventParam(
                        packageName, gameId, storeType, false
                    )
                )
            } else {
                getDetailGameInfoTask?.sendEvent(
                    GetDetailGameInfoTask.EventParam(
                        packageName, gameId, storeType, false
                    )
                )
            }
            // Play info is always requested for the original package, even when a strategy package
            // exists.
            getGameItemDetailByPackageNameTask.sendEvent(listOf(packageName))
        }
    }

    private fun getShareUrlLiveData(): LiveData<String> = shareUrlLiveData

    /**
     * Each call creates a new play-log task and hands the observer to observeResultOnce.
     */
    fun updatePlayHistory(observer: Observer<Resource<BigData.PlayLogEventBuilder>>) {
        UpdatePlayLogDataTask().observeResultOnce(observer)
    }

    fun observerDetailInfo(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<List<Any>>>
    ) {
        // The install state is checked once here; if it changes later, the path already chosen
        // stays in place.
        if (isInstalledGame()) {
            updatePlayHistory(object : Observer<Resource<BigData.PlayLogEventBuilder>> {
                override fun onChanged(t: Resource<BigData.PlayLogEventBuilder>) {
                    // Only finished results continue, and an error continues as well, so a failed
                    // play-log update still loads the detail list; LOADING updates are ignored.
                    if (t.isSuccess() || t.isError()) {
                        getDetailInfoForInstalledGameLiveData(lifecycleOwner).observe(
                            lifecycleOwner, observer
                        )
                    }
                }
            })
        } else {
            getDetailInfoListLiveData(lifecycleOwner).observe(lifecycleOwner, observer)
        }
    }

    /**
     * Pairs the latest detail result with the latest play-info result and maps them into the
     * shared detailInfoListLiveData, which both paths return.
     */
    private fun getDetailInfoForInstalledGameLiveData(
        lifecycleOwner: LifecycleOwner
    ): LiveData<Resource<List<Any>>> {
        getDetailGameInfoTask?.let {
            it.combineLatestResultWith(
                getGameItemDetailByPackageNameTask
            ).observe(
                lifecycleOwner,
                Observer<Resource<Pair<GameInfo?, List<PlayGameInformation>?>>> { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                            detailInfoListLiveData.value = Resource(Status.LOADING, null, resource.error)
                        }
                        // An ERROR that still carries a GameInfo is published as SUCCESS with the
                        // built list, and the error object is kept; only a missing GameInfo
                        // becomes ERROR with no data.
                        Status.ERROR, Status.SUCCESS -> {
                            val gameInfo = resource.data?.first
                            if (gameInfo == null) {
                                detailInfoListLiveData.value = Resource(Status.ERROR, null, resource.error)
                                return@Observer
                            }
                            setBasicValue(gameInfo)
                            val detailDataList = getDetailInfoList(
                                gameInfo,
                                resource.data?.second?.firstOrNull()
                            )
                            detailInfoListLiveData.value =
                                Resource(Status.SUCCESS, detailDataList, resource.error)
                        }
                    }
                })
        }

        return detailInfoListLiveData
    }

    private fun getDetailInfoListLiveData(
        lifecycleOwner: LifecycleOwner
    ): LiveData<Resource<List<Any>>> {
        // Same status mapping as the installed path, but with no play history, so the list has no
        // play-time or daily play-time items.
        getDetailGameInfoTask?.asLiveData()?.observe(lifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    detailInfoListLiveData.value = Resource(Status.LOADING, null, resource.error)
                }
                Status.ERROR, Status.SUCCESS -> {
                    val data = resource.data ?: run {
                        detailInfoListLiveData.value = Resource(Status.ERROR, null, resource.error)
                        return@Observer
                    }
                    setBasicValue(data)
                    val detailDataList = getDetailInfoList(data, null)
                    detailInfoListLiveData.value =
                        Resource(Status.SUCCESS, detailDataList, resource.error)
                }
            }
        })
        return detailInfoListLiveData
    }

    /**
     * strategyPackageName must be set before setShareUrl, because the share URL is built from
     * packageName, which reads it. For a game with no strategy package, the installed state is
     * left unchanged here.
     */
    private fun setBasicValue(gameInfo: GameInfo) {
        imageUrl = gameInfo.iconImage.url
        gameId = gameInfo.gameId
        gameName = gameInfo.gameName
        strategyPackageName = gameInfo.strategyPackageName
        isInstalledOriginPackage = PackageUtil.isAppInstalled(getApplication(), originalPackageName)

        if (isStrategyGame()) {
            GLog.i("${gameInfo.packageName} -> $strategyPackageName")
            setInstalledGame(
                PackageUtil.isAppInstalled(getApplication(), strategyPackageName)
            )
        }

        setShareUrl(gameInfo.linkType)
    }

    /**
     * Items come in a fixed order: GameInfo, promotion, play time, rank, daily play time, video,
     * then GalaxyGamerData. Example: a game with a promotion, no history, no rank and a video,
     * with the web view on, gives [GameInfo, PromotionData, video, GalaxyGamerData].
     */
    private fun getDetailInfoList(
        gameInfo: GameInfo,
        historyData: PlayGameInformation?
    ): List<Any> {
        val detailDataList = mutableListOf<Any>()
        detailDataList.add(gameInfo)

        gameInfo.promotionInfo?.run {
            detailDataList.add(PromotionData(this, originalPackageName, 0))
        }

        historyData?.gameItem?.apply {
            detailDataList.add(PlayTime(packageName, totalPlayTime, lastPlayTime))
        }

        val statsInfo = gameInfo.statsInfo
        statsInfo.rank?.run {
            detailDataList.add(this)
        }

        val dailyPlayTimeItems = historyData?.historyDayItemList
        // The comparison with false holds only for a non-null, non-empty list, so both a null list
        // and an empty list leave out the daily play-time item.
        if (dailyPlayTimeItems?.isEmpty() == false) {
            val items = ArrayList<DailyPlayTimeItem>()
            dailyPlayTimeItems.forEach { gameHistoryDayItem ->
                items.add(
                    DailyPlayTimeItem(
                        gameHistoryDayItem.date, gameHistoryDayItem.playTime
                    )
                )
            }
            // The "average" value from statsInfo goes into the item alongside the per-day entries.
            detailDataList.add(
                DailyPlayTime(
                    statsInfo.getGalaxyPlayTimeByRatingAsMillisecond("average"),
                    items.toList()
                )
            )
        }

        if (isEnabledWebView) {
            gameInfo.videoToShow?.run {
                detailDataList.add(this)
            }
        }

        // Always appended last, so the GalaxyGamerData item is present in every list this method
        // builds.
        detailDataList.add(GalaxyGamerData(statsInfo))
        return detailDataList
    }

    /**
     * Returns -1 when the list has no GalaxyGamerData item.
     */
    fun getGalaxyGamersPosition(itemList: List<Any>) =
        itemList.indexOfLast { it is GalaxyGamerData }

    /**
     * "1" and "0" each pick one of the two store URL prefixes and append packageName, which is the
     * strategy package when one exists. Any other value, null included, leaves the previous share
     * URL unchanged.
     */
    private fun setShareUrl(linkType: String?) {
        when (linkType) {
            "1" -> shareUrlLiveData.value = GALAXY_APPS_DETAIL + packageName
            "0" -> shareUrlLiveData.value = PLAY_STORE_DETAIL + packageName
        }
    }

    fun observeImageUrl(lifecycleOwner: LifecycleOwner, observer: Observer<String?>) {
        imageUrlLiveData.observe(lifecycleOwner, observer)
    }

    fun observeShareUrl(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
        shareUrlLiveData.observe(lifecycleOwner, observer)
    }

    fun observeIsInstalledGame(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        isInstalledGameLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * packageName, gameId and genre take effect only on the first call, when the task is created.
     */
    fun observerRelatedGames(
        packageName: String,
        gameId: String,
        genre: String,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<List<GroupInfo>>>
    ) {
        getDetailGroupListTask ?: kotlin.run {
            getDetailGroupListTask = GetDetailGroupListTask(
                GetDetailGroupListTask.EventParams(
                    packageName = packageName, gameId = gameId, genre = genre
                )
            )
        }
        getDetailGroupListTask?.asLiveData()?.observe(lifecycleOwner, observer)
    }

    fun registerPackageChangedReceiver(lifecycleOwner: LifecycleOwner) {
        // Only install events for the original package change the installed state. Events for the
        // strategy package are ignored.
        // The receiver takes Java-typed callbacks (kotlin.jvm.functions.Function1), so they are objects, not lambdas.
        PackageIntentReceiver(
            getApplication(), lifecycleOwner, object : Function1<String, Unit> {
                override fun invoke(installedPackageName: String) {
                    if (originalPackageName == installedPackageName) {
                        setInstalledGame(true)
                    }
                }
            }, object : Function1<String, Unit> {
                override fun invoke(uninstalledPackageName: String) {
                    if (originalPackageName == uninstalledPackageName) {
                        setInstalledGame(false)
                    }
                }
            })
    }

    /**
     * The result is only logged; the detail list is not refreshed here.
     */
    fun deletePromotion(promotion: Promotion) {
        originalPackageName?.let { originPackageName ->
            RemovePromotionTask(
                RemovePromotionTask.EventParam(
                    promotion = promotion,
                    packageName = originPackageName
                )
            ).observeResultOnce(Observer<Resource2<Boolean>> { resource ->
                GLog.d("Delete promotion success? : ${resource.isSuccess()}")
            })
        }
    }

    fun setReadNotification(id: Long) {
        // The task's result type is nullable (Resource<Unit>?), which the once-observers do not take.
        UseCaseRunner.execute(SetReadNotiItemTask(id)) { resource ->
            GLog.d("Delete notification success? : ${resource?.isSuccess()}")
        }
    }

    // Maps a notification action type to the Galaxy Gamers period type.
    fun setActionType(actionType: Int) {
        // Example: 10 maps to period type 1, which is stored, and the scroll flag is set; 5 maps
        // to null, so nothing is stored and the flag keeps its old value.
        val galaxyGamerActionType = when (actionType) {
            9 -> 0
            10 -> 1
            11 -> 2
            12 -> 3
            else -> null
        }
        if (galaxyGamerActionType != null) {
            settingProvider.setGalaxyGamerPeriodType(galaxyGamerActionType)
            hasToScrollToGalaxyGamers = true
        }
    }

    fun startGame(packageName: String) {
        navigator?.onStartGame(packageName)
    }

    fun startLink(link: String) {
        navigator?.onStartLink(link)
    }

    fun startGroup(group: GroupInfo) {
        navigator?.onStartGroup(group)
    }

    fun startDetail(game: GroupGameInfo) {
        navigator?.onStartDetail(game)
    }

    /**
     * gameName is formatted into the message and may still be null if detail data has not loaded.
     */
    fun startShare() {
        val context = getApplication<Application>()
        val message = context.resources.getString(R.string.detail_share_message, gameName)
        val shareUrl = getShareUrlLiveData().value
        // Does nothing if no share URL was ever set, either because detail data has not loaded or
        // because the link type was neither "0" nor "1".
        shareUrl?.let { navigator?.onStartShare(message, it) }
    }

    fun startRankingList(rank: StatsInfo.Rank, withRanking: Boolean) {
        navigator?.onStartRankingList(rank, withRanking)
    }

    /**
     * Uses the original package, not the strategy package.
     */
    fun viewMoreVideos() {
        originalPackageName?.run {
            navigator?.onStartYoutube(this, gameId)
        }
    }

    fun markUpWatchingVideo(videoId: String) {
        originalPackageName?.also {
            val eventParam = MarkUpWatchingVideoTask.EventParam(it, videoId)
            // Creation and observation of the task are passed through executors.onUiThread rather
            // than run directly on the calling thread.
            executors.onUiThread {
                MarkUpWatchingVideoTask(eventParam).observeResultOnce(Observer<Resource2<Unit>> { resource ->
                    GLog.d("Mark youtube Item success? : ${resource.isSuccess()}")
                })
            }
        }
    }

    fun playVideo(video: YoutubeVideo, position: Int) {
        navigator?.onPlayYoutube(video, position)
    }

    fun showPlayTimeShareDialog(packageName: String) {
        navigator?.onShowPlayTimeShareDialog(packageName)
    }

    /**
     * URL prefixes used by setShareUrl; the package name is appended to the end.
     */
    companion object {
        private const val INVALID_INDEX = -1
        private const val PLAY_STORE_DETAIL = "https://play.google.com/store/apps/details?id="
        private const val GALAXY_APPS_DETAIL = "https://apps.samsung.com/appquery/appDetail.as?appId="
    }
}
