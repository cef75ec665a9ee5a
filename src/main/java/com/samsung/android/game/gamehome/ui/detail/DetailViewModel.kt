/*
 * Holds the state behind a game detail screen: setDetailInfo stores the GameDetails and starts the
 * detail fetch, then observerDetailInfo turns task results into an ordered list of card models
 * published through one LiveData. Installed games, or screens forced to show play time, first
 * refresh the play log and read the local game record; other games use the server info alone.
 * Building that list also sets the icon URL, share URL and store promotion that later calls read,
 * so requestPostBindTasks, which loads Discord presence and the personal message card, belongs
 * after the first list. Navigation goes through an optional DetailNavigator, and package
 * broadcasts keep the installed flag current.
 */
package com.samsung.android.game.gamehome.ui.detail

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.GetDiscordFriendActivityDataTask
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity
import com.samsung.android.game.gamehome.domain.data.PackageInfo
import com.samsung.android.game.gamehome.domain.data.PromotionStoreData
import com.samsung.android.game.gamehome.domain.interactor.GetDetailGameInfoTask
import com.samsung.android.game.gamehome.domain.interactor.GetDynamicCardByPackageNameTask
import com.samsung.android.game.gamehome.domain.interactor.GetGameDetailInfoDataTaskByGameInfoTask
import com.samsung.android.game.gamehome.domain.interactor.GetLatestNotiMapByPackageListTask
import com.samsung.android.game.gamehome.domain.interactor.GetPackageInfoTask
import com.samsung.android.game.gamehome.domain.interactor.MarkUpWatchingVideoTask
import com.samsung.android.game.gamehome.domain.interactor.UpdateGameItemTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.domain.utility.GalaxyStoreTargetedPromotionUtil
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.model.PlayGameInformation
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver
import kotlin.jvm.functions.Function1
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.detail.model.DailyPlayTimeWithGalaxyData
import com.samsung.android.game.gamehome.ui.detail.model.DiscordNowPlayItem
import com.samsung.android.game.gamehome.ui.detail.model.GalaxyGamerData
import com.samsung.android.game.gamehome.ui.detail.model.GameDetails
import com.samsung.android.game.gamehome.ui.detail.model.PersonalMessage
import com.samsung.android.game.gamehome.ui.detail.model.PersonalMessageCard
import com.samsung.android.game.gamehome.ui.detail.model.PlayTime
import com.samsung.android.game.gamehome.ui.detail.model.RoundedBottomPaddingItem
import com.samsung.android.game.gamehome.ui.detail.utility.GameInfoPromotionHelper
import com.samsung.android.game.gamehome.usecase.chainOnResultWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.AppExecutors
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Status
import kotlin.math.max

/**
 * Takes the application for resources and package checks; featureProvider and
 * discordCommonInterface gate the Discord request, and executors moves video marking onto the UI
 * thread.
 */
class DetailViewModel(
    application: Application,
    val settingProvider: GameLauncherSettingProvider,
    val featureProvider: FeatureProvider,
    private val discordCommonInterface: DiscordCommonInterface,
    private val executors: AppExecutors
) : AndroidViewModel(application) {

    companion object {
        /**
         * Store page base addresses; setShareUrl appends the package name to one of these two
         * depending on the link type.
         */
        private const val PLAY_STORE_DETAIL = "https://play.google.com/store/apps/details?id="
        private const val GALAXY_APPS_DETAIL = "https://apps.samsung.com/appquery/appDetail.as?appId="

        /**
         * Returned by getGalaxyGamersPosition when no GalaxyGamerData entry exists, including for
         * an empty list.
         */
        private const val INVALID_INDEX = -1
    }

    /**
     * Read while the list is built: when false the video card is left out even if the game info
     * has one, so set it before the list is built.
     */
    var isEnabledWebView = true
    /**
     * Created per package in setDetailInfo and null until then.
     */
    var logger: DetailLogger? = null
    /**
     * Target of every start and open call; those calls do nothing while it is null, and onCleared
     * resets it.
     */
    private var navigator: DetailNavigator? = null

    /**
     * Created lazily by observePackageInfo for the package known at its first call and reused
     * afterwards.
     */
    private var getPackageInfoTask: GetPackageInfoTask? = null

    var gameDetails: GameDetails? = null
    private val getGameDetailInfoDataTaskByGameInfoTask: GetGameDetailInfoDataTaskByGameInfoTask =
        GetGameDetailInfoDataTaskByGameInfoTask(null)
    /**
     * Fed by sendEvent; its results drive both list paths.
     */
    private var getDetailGameInfoTask: GetDetailGameInfoTask = GetDetailGameInfoTask(null)
    private val getDiscordFriendActivityDataTask: GetDiscordFriendActivityDataTask =
        GetDiscordFriendActivityDataTask()

    private val discordNowPlayItemLiveData: MutableLiveData<DiscordNowPlayItem> = MutableLiveData()
    private val iconImageUrlLiveData = MutableLiveData<String>()
    private val isInstalledGameLiveData = MutableLiveData<Boolean>()
    private val shareUrlLiveData = MutableLiveData<String>()
    /**
     * Single output shared by both list paths; each emission replaces the whole card list.
     */
    private val detailInfoListLiveData = MutableLiveData<Resource<List<Any>>>()

    // PersonalMessage related
    private var personalMessageCardLiveData: MutableLiveData<PersonalMessageCard?> = MutableLiveData()
    /**
     * Set as a side effect of getDetailInfoList and read by requestPersonalMessage, so the
     * promotion branch can only run once a list has been built.
     */
    private var promotionInfo: Promotion? = null // from gameInfo
    var selectedPersonalMessage: PersonalMessage? = null

    /**
     * Each read calls asLiveData on the friend-activity task; values appear only after
     * requestDiscordNowPlay has sent an event.
     */
    private val discordUserActivitiesLiveData: LiveData<Pair<SaExtendedResult, MutableMap<String, DiscordFriendActivity>>>
        get() = getDiscordFriendActivityDataTask.asLiveData()

    /**
     * Null until setBasicValue has run for loaded game info.
     */
    val shareUrl: String?
        get() = shareUrlLiveData.value

    var iconImageUrl: String?
        get() = iconImageUrlLiveData.value
        set(imageUrl) {
            iconImageUrlLiveData.value = imageUrl
        }

    var hasToScrollToGalaxyGamers = false
    var isInstalledFromGalaxyStore = false
    /**
     * When true, observerDetailInfo takes the installed-game path even for a game that is not
     * installed.
     */
    var isShowPlayTime = false

    override fun onCleared() {
        getGameDetailInfoDataTaskByGameInfoTask.release()
        getDetailGameInfoTask.release()
        getDiscordFriendActivityDataTask.release()
        getPackageInfoTask?.release()
        // With the navigator gone, later start calls become no-ops instead of reaching a finished
        // screen.
        navigator = null
        super.onCleared()
    }

    fun isInstalledGame(context: Context): Boolean {
        gameDetails?.let {
            // Asks the package manager on each call instead of trusting the cached installed flag;
            // with no details set the answer is false.
            return PackageUtil.isAppInstalled(context, it.packageName)
        }
        return false
    }

    fun setDetailNavigator(navigator: DetailNavigator?) {
        this.navigator = navigator
    }

    fun setDetailInfo(gameDetails: GameDetails) {
        // Must run before the observe calls: the list paths, share URL and personal messages all
        // read gameDetails, and the event starts the fetch whose results they wait for.
        this.gameDetails = gameDetails
        logger = DetailLogger(gameDetails.packageName)
        sendEvent(gameDetails)
    }

    fun sendEvent(gameDetails: GameDetails) {
        // Queues a fetch for this package, game id and store type; the result reaches whichever
        // list path is observing getDetailGameInfoTask.
        getDetailGameInfoTask.sendEvent(
            GetDetailGameInfoTask.EventParam(
                gameDetails.packageName,
                gameDetails.gameId,
                gameDetails.storeType,
                false
            )
        )
    }

    private fun getShareUrlLiveData(): LiveData<String> {
        return shareUrlLiveData
    }

    fun updatePlayHistory(observer: Observer<Resource<BigData.PlayLogEventBuilder>>) {
        // A new task is created on every call and its result goes to the given observer.
        UpdatePlayLogDataTask().observeResultOnce(observer)
    }

    fun observerDetailInfo(lifecycleOwner: LifecycleOwner, observer: Observer<in Resource<List<Any>>>) {
        // The list is subscribed on success and on error alike, so a failed play log update still
        // shows details; loading results from the update are skipped.
        if (gameDetails?.isInstalled == true || isShowPlayTime) {
            updatePlayHistory(
                Observer { updatePlayHistoryResource ->
                    if (updatePlayHistoryResource.isSuccess() || updatePlayHistoryResource.isError()) {
                        getDetailInfoForInstalledGameLiveData(lifecycleOwner).observe(
                            lifecycleOwner,
                            observer
                        )
                    }
                }
            )
        } else {
            getDetailInfoListLiveData(lifecycleOwner).observe(lifecycleOwner, observer)
        }
    }

    private fun getDetailInfoForInstalledGameLiveData(lifecycleOwner: LifecycleOwner): LiveData<Resource<List<Any>>> {
        // An absent package gives an empty string, which is still passed on to the chained task.
        val packageName = gameDetails?.packageName.orEmpty()
        // Chains the detail fetch into the per-package data task: each detail result becomes the
        // second task's event, carrying the package name and the fetched GameInfo.
        getDetailGameInfoTask.chainOnResultWith(
            getGameDetailInfoDataTaskByGameInfoTask
        ) { resource ->
            GetGameDetailInfoDataTaskByGameInfoTask.EventParam(packageName, resource.data)
        }.asLiveData()
            .observe(lifecycleOwner, Observer { result ->
                when (result.status) {
                    // Loading clears the list data but keeps any error for observers.
                    Status.LOADING -> detailInfoListLiveData.value =
                        Resource(Status.LOADING, null, result.error)
                    Status.SUCCESS -> {
                        val playGameData = result.data
                        var gameInfo = playGameData?.gameInfo
                        val gameItem = playGameData?.gameItem
                        isInstalledFromGalaxyStore = gameItem != null && gameItem.isGalaxyStoreApp()
                        if (gameItem != null) {
                            // A locally known game without server info still gets a minimal
                            // GameInfo built from its stored name with an empty icon URL, so the
                            // screen can render.
                            if (gameInfo == null) {
                                gameInfo = GameInfo(
                                    gameItem.packageName,
                                    gameName = gameItem.safeGameName,
                                    iconImage = Image(url = "")
                                )
                            }

                            // A stored genre that is blank or the ETC placeholder is overwritten
                            // from the server genre and saved.
                            if (gameItem.genre.isNullOrBlank() || gameItem.genre.equals("ETC")) {
                                updateGameItemForGenre(gameItem, gameInfo)
                            }
                        }

                        // With neither server info nor a local record, a SUCCESS result is
                        // published as an error; statuses other than LOADING and SUCCESS leave the
                        // list unchanged.
                        if (gameInfo != null) {
                            setBasicValue(gameInfo)
                            detailInfoListLiveData.value =
                                Resource.success(getDetailInfoList(gameInfo, playGameData))
                        } else {
                            detailInfoListLiveData.value = Resource.error(result.error)
                        }
                    }
                    else -> {
                    }
                }
            })
        // Returns the shared LiveData at once; it fills in as the chained results arrive.
        return detailInfoListLiveData
    }

    private fun updateGameItemForGenre(gameItem: GameItem, gameInfo: GameInfo) {
        // Mutates the passed record before saving, so any holder of the same GameItem sees the new
        // genre immediately.
        gameItem.genre = gameInfo.gameGenre
        UpdateGameItemTask(gameItem)
            .observeResultOnce { info ->
                GLog.d("UpdateGameItemTask for genre ${gameItem.packageName}")
            }
    }

    private fun getDetailInfoListLiveData(lifecycleOwner: LifecycleOwner): LiveData<Resource<List<Any>>> {
        // SUCCESS and ERROR are handled alike: any GameInfo present is shown as a success that
        // still carries the error, and only a missing GameInfo yields ERROR.
        getDetailGameInfoTask.asLiveData().observe(
            lifecycleOwner, Observer { gameInfo ->
                when (gameInfo.status) {
                    Status.LOADING -> detailInfoListLiveData.value =
                        Resource(Status.LOADING, null, gameInfo.error)
                    Status.SUCCESS, Status.ERROR -> {
                        gameInfo.data?.let {
                            setBasicValue(it)
                            val detailInfoList = getDetailInfoList(it, null)
                            detailInfoListLiveData.value =
                                Resource(Status.SUCCESS, detailInfoList, gameInfo.error)
                        } ?: kotlin.run {
                            detailInfoListLiveData.value = Resource(Status.ERROR, null, gameInfo.error)
                        }
                    }
                }

            }
        )
        return detailInfoListLiveData
    }

    /**
     * Copies the server identity into the shared GameDetails and publishes icon and share URLs
     * through setValue, so it must run on the main thread, where LiveData observer callbacks run.
     */
    private fun setBasicValue(gameInfo: GameInfo) {
        gameDetails?.apply {
            gameId = gameInfo.gameId
            gameName = gameInfo.gameName
            strategyPackageName = gameInfo.strategyPackageName
            // Only strategy games check whether their linked package is installed.
            if (isStrategyGame()) {
                GLog.i("${gameInfo.packageName} -> $strategyPackageName")
                val isInstalledStrategyPackage =
                    PackageUtil.isAppInstalled(getApplication(), strategyPackageName)
                this.isInstalledStrategyPackage = isInstalledStrategyPackage
            }
        }

        iconImageUrl = gameInfo.iconImage.url
        setShareUrl(gameInfo.linkType)
    }

    /**
     * Builds cards in a fixed order: GameInfo, PlayTime when a local record exists, daily play
     * time when day data is non-empty, GalaxyGamerData always, then rank and video when present,
     * then padding. For a game that is not installed, with a rank and no video, the list is
     * GameInfo, GalaxyGamerData, rank, padding.
     */
    private fun getDetailInfoList(
        gameInfo: GameInfo,
        playGameData: PlayGameInformation?
    ): List<Any> {
        return mutableListOf<Any>().apply {
            // Game Info
            add(gameInfo)

            promotionInfo = gameInfo.promotionInfo
            val statsInfo = gameInfo.statsInfo

            // Play Time
            playGameData?.gameItem?.let { gameItem ->
                val totalPlayTime = gameItem.totalPlayTime
                // The record's last play time is what the card shows as recent play time.
                val recentPlayTime = gameItem.lastPlayTime
                val userPercentile = statsInfo.userPercentile
                add(
                    PlayTime(
                        gameItem.packageName,
                        totalPlayTime,
                        recentPlayTime,
                        userPercentile
                    )
                )
            }

            // Daily Play Time with Galaxy Data
            val dayData = playGameData?.dayDataList
            if (!dayData.isNullOrEmpty()) {
                add(DailyPlayTimeWithGalaxyData(dayData))
            }

            // Galaxy Gamer
            add(
                GalaxyGamerData(statsInfo)
            )

            // Rank
            statsInfo.rank?.let {
                add(it)
            }

            // Videos
            if (isEnabledWebView) {
                gameInfo.videoToShow?.let {
                    add(it)
                }
            }

            // Extra margin
            add(RoundedBottomPaddingItem())
        }
    }

    /**
     * Walks from the end backwards, so the last match wins; for the four-item example above it
     * returns 1. For an empty list the range starts at -1, the loop never runs and INVALID_INDEX
     * is returned.
     */
    fun getGalaxyGamersPosition(detailInfoList: List<Any>): Int {
        for (index in detailInfoList.indices.last downTo 0) {
            if (detailInfoList[index] is GalaxyGamerData) {
                return index
            }
        }
        return INVALID_INDEX
    }

    /**
     * Call after the first list is bound, because the personal message branch reads promotionInfo
     * set while that list is built.
     */
    fun requestPostBindTasks() {
        requestDiscordNowPlay()
        requestPersonalMessage()
    }

    private fun requestPersonalMessage() {
        // A card that already exists is reposted and nothing is requested again.
        personalMessageCardLiveData.value?.let {
            personalMessageCardLiveData.postValue(it)
            return
        }
        val packageName = gameDetails?.packageName ?: return
        val messageList = mutableListOf<PersonalMessage>()

        // Sources are tried in this priority: targeted store text, else the game info promotion,
        // then in every case the latest notification; a dynamic card is fetched only if these
        // leave the list empty.
        val targetedPromotion = GalaxyStoreTargetedPromotionUtil.getTargetedMarketingText(packageName)
        if (targetedPromotion != null) {
            messageList.add(PersonalMessage(packageName, targetedPromotion))
            requestNonPromotionPersonalMessage(packageName, messageList)
        } else if (promotionInfo != null) {
            val promotionData = PromotionStoreData(packageName, promotionInfo!!)
            // The notification lookup runs whether or not the promotion request succeeds.
            GameInfoPromotionHelper.requestGameInfoPromotion(promotionData) {
                if (it.isSuccess()) {
                    it.data
                        ?.let { gameInfoPromotion ->
                            messageList.add(
                                PersonalMessage(
                                    packageName,
                                    gameInfoPromotion
                                )
                            )
                        }
                }
                requestNonPromotionPersonalMessage(packageName, messageList)
            }
        } else {
            requestNonPromotionPersonalMessage(packageName, messageList)
        }
    }

    private fun requestNonPromotionPersonalMessage(
        packageName: String,
        messageList: MutableList<PersonalMessage>
    ) {
        GetLatestNotiMapByPackageListTask(listOf(packageName))
            .observeResultOnce {
                if (it.isSuccess()) {
                    val notiItem = it.data?.get(packageName)
                    if (notiItem != null) {
                        messageList.add(
                            PersonalMessage(
                                packageName,
                                notiItem
                            )
                        )
                    }
                }
                // Example: no promotion and no notification leave the list empty, so the dynamic
                // card is fetched; if that fails too, no card is posted and observers keep the
                // previous value.
                if (messageList.isNotEmpty()) {
                    postPersonalMessageCard(messageList)
                } else {
                    GetDynamicCardByPackageNameTask(packageName).observeResultOnce {
                        if (it.isSuccess()) {
                            it.data
                                ?.let { card ->
                                    messageList.add(
                                        PersonalMessage(
                                            packageName,
                                            card
                                        )
                                    )
                                    postPersonalMessageCard(messageList)
                                }
                        }
                    }
                }
            }
    }

    /**
     * postValue lets this be called from background task callbacks; observers receive the card
     * later on the main thread.
     */
    fun postPersonalMessageCard(messageList: List<PersonalMessage>) {
        val card = PersonalMessageCard(MutableLiveData<List<PersonalMessage>>(messageList))
        personalMessageCardLiveData.postValue(card)
    }

    fun removePersonalMessage(personalMessage: PersonalMessage) {
        personalMessageCardLiveData.value?.let { card ->
            val list = card.list ?: return@let
            // A message that is not in the card is ignored.
            if (!list.contains(personalMessage)) return@let
            val updateList = list.toMutableList().apply {
                remove(personalMessage)
            }

            // Removing the only message clears the selection and posts a null card.
            if (updateList.isEmpty()) {
                selectedPersonalMessage = null
                personalMessageCardLiveData.postValue(null)
            } else {
                // Selection moves to the item before the removed one, or to the first item:
                // removing B from A, B, C selects A, while removing A selects B.
                selectedPersonalMessage = updateList[max(0, list.indexOf(personalMessage) -1)]
                // Only the card's own list LiveData is updated, so the card LiveData keeps the
                // same card object.
                card.listLiveData.postValue(updateList)
            }
        }
    }

    fun observePersonalMessageCard(
        owner: LifecycleOwner,
        observer: Observer<in PersonalMessageCard?>
    ) {
        personalMessageCardLiveData.observe(owner, observer)
    }

    private fun setShareUrl(linkType: String?) {
        gameDetails?.let { gameDetails ->
            val url = if ("1" == linkType) GALAXY_APPS_DETAIL else PLAY_STORE_DETAIL
            shareUrlLiveData.value = url + gameDetails.packageName
        }
    }

    fun observeImageUrl(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
        iconImageUrlLiveData.observe(lifecycleOwner, observer)
    }

    fun observeShareUrl(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
        shareUrlLiveData.observe(lifecycleOwner, observer)
    }

    fun observeIsInstalledGame(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        isInstalledGameLiveData.observe(lifecycleOwner, observer)
    }

    fun observePackageInfo(observer: Observer<Resource2<PackageInfo>>) {
        if (getPackageInfoTask == null) {
            gameDetails?.packageName?.let {
                getPackageInfoTask = GetPackageInfoTask(it)
            }
        }
        // Nothing is observed while no package name is known.
        getPackageInfoTask?.observeResultOnce(observer)
    }

    fun registerPackageChangedReceiver(lifecycleOwner: LifecycleOwner) {
        PackageIntentReceiver(
            getApplication(), lifecycleOwner,
            // The receiver takes Java-typed callbacks (kotlin.jvm.functions.Function1): objects, not lambdas.
            object : Function1<String, Unit> {
                override fun invoke(addedPackageName: String) {
                    gameDetails?.let {
                        // Broadcasts for other packages are ignored; a match updates both
                        // GameDetails and isInstalledGameLiveData.
                        if (it.packageName == addedPackageName) {
                            it.setInstalledGame(true)
                            isInstalledGameLiveData.value = true
                        }
                    }
                }
            },
            object : Function1<String, Unit> {
                override fun invoke(removedPackageName: String) {
                    gameDetails?.let {
                        if (it.packageName == removedPackageName) {
                            it.setInstalledGame(false)
                            isInstalledGameLiveData.value = false
                        }
                    }
                }
            }
        )
    }

    fun startGame(packageName: String, anchorView: View) {
        navigator?.onStartGame(packageName, anchorView)
    }

    fun startLink(link: String) {
        navigator?.onStartLink(link)
    }

    fun startDetail(game: GroupGameInfo) {
        navigator?.onStartDetail(game)
    }

    fun startShare() {
        val application = getApplication<Application>()
        val message =
            application.resources.getString(R.string.detail_share_message, gameDetails?.gameName)
        // Nothing is shared before any game info has set a share URL; a null game name is still
        // formatted into the message.
        val shareUrl = getShareUrlLiveData().value ?: return
        navigator?.onStartShare(message, shareUrl)
    }

    fun startRankingList(rank: StatsInfo.Rank, withRanking: Boolean) {
        navigator?.onStartRankingList(rank, withRanking)
    }

    fun viewMoreVideos() {
        gameDetails?.let {
            // A missing game id is sent as an empty string.
            navigator?.onStartYoutube(it.packageName, it.gameId.orEmpty())
        }
    }

    /**
     * The task is created and observed on the UI thread.
     */
    fun markUpWatchingVideo(videoId: String) {
        gameDetails?.let { gameDetails ->
            val params = MarkUpWatchingVideoTask.EventParam(gameDetails.packageName, videoId)
            executors.onUiThread {
                MarkUpWatchingVideoTask(params).observeResultOnce { result ->
                    GLog.d("Mark youtube Item success? : ${result.isSuccess()}")
                }
            }
        }
    }

    fun playVideo(video: YoutubeVideo, position: Int) {
        navigator?.onPlayYoutube(video, position)
    }

    fun observeDiscordNowPlay(
        owner: LifecycleOwner,
        observer: Observer<in DiscordNowPlayItem>
    ) {
        // The raw task output is subscribed first so its results are turned into items for this
        // observer.
        observeDiscordUserActivities(owner)
        discordNowPlayItemLiveData.observe(owner, observer)
    }

    private fun observeDiscordUserActivities(owner: LifecycleOwner) {
        discordUserActivitiesLiveData.observe(
            owner,
            { result: Pair<SaExtendedResult?, Map<String, DiscordFriendActivity>?> ->
                val userMap = result.second
                // A null or empty map posts a NO_DATA item, so observers can tell an empty answer
                // from no answer yet.
                if (userMap.isNullOrEmpty()) {
                    val discordNowPlayItem = DiscordNowPlayItem()
                    discordNowPlayItem.setDiscordNowPlayData(null, null)
                    discordNowPlayItem.observedState = DiscordNowPlayItem.DiscordObservedState.NO_DATA
                    discordNowPlayItemLiveData.postValue(discordNowPlayItem)
                    return@observe
                }
                BigData.logEvent(LogData.Main.DiscordPresenceDone)
                // Only the first entry is examined, and it is dropped if it is not for the current
                // package.
                val presenceItem = userMap.entries.first()
                val entryKey = presenceItem.key
                if (entryKey != gameDetails?.packageName) return@observe
                val discordFriendActivity = presenceItem.value
                val presences = discordFriendActivity.presences
                // An entry with no presences posts nothing, leaving any earlier item in place.
                if (presences != null && !presences.isEmpty()) {
                    val discordNowPlayItem = DiscordNowPlayItem()
                    discordNowPlayItem.setDiscordNowPlayData(
                        discordFriendActivity,
                        entryKey
                    )
                    discordNowPlayItem.observedState = DiscordNowPlayItem.DiscordObservedState.HAS_DATA
                    discordNowPlayItemLiveData.postValue(discordNowPlayItem)
                }
            }
        )
    }

    private fun requestDiscordNowPlay() {
        // Sends a request only when Discord is supported and an account is linked; otherwise
        // observers never get an item.
        if (featureProvider.isDiscordSupported && discordCommonInterface.isDiscordAccountLinkedSafe) {
            val packageName = gameDetails?.packageName
            if (packageName != null) {
                getDiscordFriendActivityDataTask.sendEvent(listOf(packageName))
            }
        }
    }

    fun getPeriodType(actionType: Int): Int {
        // Maps action types 9 through 12 to 0 through 3, so 10 gives 1; any other value gives -1,
        // which isPeriodTypeValid rejects.
        return when (actionType) {
            9 -> 0
            10 -> 1
            11 -> 2
            12 -> 3
            else -> -1
        }
    }

    fun isPeriodTypeValid(periodType: Int): Boolean {
        return periodType != -1
    }
}
