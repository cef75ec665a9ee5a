/*
 * Builds and keeps the home screen's list of cards: a top banner, the My Games card, bookmarks,
 * recent games, notifications, promotions, instant games and an inline cue, ending in a bottom
 * dummy item. Each card is a long-lived item object whose LiveData fields are updated as task
 * results arrive, so most changes reach the screen without rebuilding the list.
 * updateMainContentList rebuilds the list only when a card appears or disappears, or when the
 * network branch changes. initialize must run once with the screen's lifecycle owner to attach the
 * observers and emit the first list. onCleared releases every task and unregisters the settings
 * observer registered in init.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.DynamicCardLogger
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.discord.data.DiscordRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.domain.interactor.CheckNeedToShowAccountSmartTipTask
import com.samsung.android.game.gamehome.domain.interactor.GetDynamicCardTask
import com.samsung.android.game.gamehome.domain.interactor.GetGameMuteOnTask
import com.samsung.android.game.gamehome.domain.interactor.GetInlineCueGuideTypeAndOrderTask
import com.samsung.android.game.gamehome.domain.interactor.GetInstantGameListByCategoryTask
import com.samsung.android.game.gamehome.domain.interactor.GetInstantGameRecommendationIdListTask
import com.samsung.android.game.gamehome.domain.interactor.GetInstantGameTagListTask
import com.samsung.android.game.gamehome.domain.interactor.GetLatestNotiMapByPackageListTask
import com.samsung.android.game.gamehome.domain.interactor.GetLibraryGameItemListTask
import com.samsung.android.game.gamehome.domain.interactor.GetNewReadNotiItemCountTask
import com.samsung.android.game.gamehome.domain.interactor.GetOrderedNotiItemListTask
import com.samsung.android.game.gamehome.domain.interactor.bookmark.GetBookmarkItemListTask
import com.samsung.android.game.gamehome.domain.interactor.GetRecentPlayGameListTask
import com.samsung.android.game.gamehome.domain.interactor.GetUserProfileTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.domain.interactor.SetAllGameVolumeTask
import com.samsung.android.game.gamehome.domain.interactor.SetMarketingAcceptanceTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard
import com.samsung.android.game.gamehome.domain.utility.GalaxyStoreTargetedPromotionUtil
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.model.SaSmartTipData
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.service.AddShortcutService
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.doneFirstTimeTodayMainReload
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.isFirstTimeTodayMainReload
import com.samsung.android.game.gamehome.ui.detail.model.PersonalMessage
import com.samsung.android.game.gamehome.ui.detail.utility.GameInfoPromotionHelper
import com.samsung.android.game.gamehome.ui.detail.utility.PersonalMessageHelper
import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper
import com.samsung.android.game.gamehome.ui.main.home.bigdata.MainLogger
import com.samsung.android.game.gamehome.ui.main.home.maincontents.bookmark.BookmarkAddItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.bookmark.BookmarkCardItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.BannerCardItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.notification.NotificationCardItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InlineCueItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGameItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGameTagHeaderItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.LibraryGameItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.MyGamesCardItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGamesContentItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGamesHeaderItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGamesTagContentItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGamesTagItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.MainContentsBottomDummyItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.NoNetworkItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.PromotionMessage
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.PromotionMessagesContentItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.RecentGameItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.RecentGamesContentItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.RecentGamesHeader
import com.samsung.android.game.gamehome.usecase.chainOnResultWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import java.util.ArrayList

/**
 * Koin supplies the providers, settings and the Discord interfaces, both through by inject() and
 * through direct get() calls inside methods.
 */
class MainContentsViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    companion object {
        /**
         * Passed to the recent-play task at construction and again on each refresh request, so
         * both paths ask for the same 10 games.
         */
        private const val RECENT_GAME_DISPLAY_ITEM_COUNT = 10
        /**
         * Cut-off sizes for the instant games row. The smaller of 92 and 93 is also the minimum
         * count a category must reach before the row shows.
         */
        private const val INSTANT_GAME_LIST_SIZE_IN_LINEAR_LAYOUT = 4
        private const val INSTANT_GAME_LIST_SIZE_IN_GRID_LAYOUT = 5
        /**
         * Caps the tag row: with 6 tags from the task, only the first 4 become InstantGamesTagItem
         * entries.
         */
        private const val INSTANT_GAME_TAG_LIST_MAX_SIZE = 4
    }

    private val featureProvider: FeatureProvider by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()
    private val discordRepository: DiscordRepository by inject()

    /**
     * Read once in init and never refreshed. When set, it becomes the first promotion message,
     * ahead of the operation card.
     */
    private val targetedDynamicCard: DynamicCard?

    var needToCheckShowGamerProfileHelpPopup = true

    /**
     * Handed to the InstantGamesContentItem when that item is first created, so the content item
     * and this ViewModel share one LiveData.
     */
    val networkState = MutableLiveData<Unit>()

    /**
     * Replaced with a new list on each rebuild, never mutated in place, so observers always get a
     * new reference.
     */
    private val internalMainContentList = MutableLiveData<List<Any>>()
    val mainContentList: LiveData<List<Any>>
        get() = internalMainContentList

    val isInstantGamesVideoFeatureOn: Boolean
        get() = featureProvider.isSupported(FeatureKey.INSTANT_PLAYS_VIDEO)

    /**
     * Takes the mute-support flag once, at construction. Its gameMuteOn and
     * needToShowGamerProfileBadge values are updated in place later.
     */
    private val recentGamesHeader: RecentGamesHeader = RecentGamesHeader(featureProvider.isMuteSoundSupported)
    /**
     * Kept across rebuilds. Its recentGameItemList is replaced on each successful recent-play
     * result.
     */
    private var recentGamesContentItem = RecentGamesContentItem()

    private var instantGamesHeaderItem = InstantGamesHeaderItem()
    /**
     * Null until the first usable category result. It is set back to null on error or when
     * offline, so the next success creates it again and rebuilds the list.
     */
    private var instantGamesContentItem: InstantGamesContentItem? = null

    private val instantGameTagHeaderItem = InstantGameTagHeaderItem()
    private var instantGamesTagContentItem: InstantGamesTagContentItem? = null

    /**
     * Null while no cue shows. Set only when the guide task and the stored guide data agree, and
     * cleared on close.
     */
    private var inlineCueItem: InlineCueItem? = null
    /**
     * Emits a cue type each time a cue is added to the list; exposed through inlineCueState.
     */
    private val inlineCueShown = MutableLiveData<Int>()
    private var bannerCardItem: BannerCardItem? = null
    /** No rule in the tree tells where priority mode is offered: the card shows the mute switch alone. */
    private val myGamesCardItem = MyGamesCardItem(featureProvider.isMuteSoundSupported, false)
    /**
     * Bookmark and notification cards are always in the list. Their contents come from the task
     * observers attached in observeBookmarkAndNotificationCards.
     */
    private val bookmarkCardItem = BookmarkCardItem()
    private val notificationCardItem = NotificationCardItem()
    private var promotionMessagesContentItem: PromotionMessagesContentItem? = null

    private var mainContentsBottomDummyItem = MainContentsBottomDummyItem()
    private var noNetworkItem = NoNetworkItem()
    /**
     * Chooses the online branch of the rebuild. When true, a non-network NoNetworkItem stands in
     * for the instant games row. Set true on any instant-games failure and false on the next
     * usable result.
     */
    private var isInstantGamesContentItemEmpty = false

    /**
     * The category task is missing from this list because it is created per recommendation id in
     * observeInstantGamesContentByRecommendId.
     */
    private val launchGameTask = LaunchGameTask(null)
    private val getGameMuteOnTask = GetGameMuteOnTask()
    private val getRecentPlayGameListTask = GetRecentPlayGameListTask(RECENT_GAME_DISPLAY_ITEM_COUNT)
    private val getLatestNotiMapByPackageListTask = GetLatestNotiMapByPackageListTask(emptyList())
    private val getOperationDynamicCardTask = GetDynamicCardTask(Unit)
    private val getInlineCueGuideTypeAndOrderTask = GetInlineCueGuideTypeAndOrderTask(Unit)
    private val getInstantGameRecommendationIdListTask = GetInstantGameRecommendationIdListTask(Unit)
    private val getInstantGameTagListTask = GetInstantGameTagListTask(Unit)
    /**
     * Replaced each time a new recommendation id arrives. The previous one is released first.
     */
    private var getInstantGameListByCategoryTask: GetInstantGameListByCategoryTask? = null
    private val getLibraryGameItemListTask = GetLibraryGameItemListTask()
    private val getBookmarkItemListTask = GetBookmarkItemListTask()
    private val getOrderedNotiItemListTask = GetOrderedNotiItemListTask(0)
    private val getNewReadNotiItemCountTask = GetNewReadNotiItemCountTask()

    /**
     * targetedDynamicCard is a val without an initializer, so it must be assigned here before any
     * method can read it.
     */
    init {
        targetedDynamicCard = GalaxyStoreTargetedPromotionUtil.getTargetedDynamicCard()

        launchGameTask.asLiveData()
        // Paired with unregisterSettingObserver in onCleared.
        settingProvider.registerSettingObserver()
    }

    /**
     * The category task is the only nullable one, so it is released only if a recommendation id
     * has created it.
     */
    override fun onCleared() {
        launchGameTask.release()
        getGameMuteOnTask.release()
        getRecentPlayGameListTask.release()
        getLatestNotiMapByPackageListTask.release()
        getOperationDynamicCardTask.release()
        getInlineCueGuideTypeAndOrderTask.release()
        getInstantGameRecommendationIdListTask.release()
        getInstantGameListByCategoryTask?.release()
        getInstantGameTagListTask.release()
        getLibraryGameItemListTask.release()
        getBookmarkItemListTask.release()
        getOrderedNotiItemListTask.release()
        getNewReadNotiItemCountTask.release()
        settingProvider.unregisterSettingObserver()
        super.onCleared()
    }

    /**
     * All observers are attached before the first rebuild, so results arriving later update items
     * that are already in the list.
     */
    fun initialize(owner: LifecycleOwner) {
        observeGetGameMuteOnTask(owner)
        // An empty observer: here only the card items are wanted, and the most-recent-game
        // callback is left unused.
        observeRecentGamesContent(owner) {}
        observeHidePlayTimeSettingChanged(owner)
        observePromotionMessage()
        observeInlineCue()
        observeInstantGamesContent(owner)
        observeInstantGamesTagContent(owner)
        observeMyGamesCard(owner)
        observeBookmarkAndNotificationCards(owner)
        updateMainContentList()
    }

    /**
     * The My Games card: the recent games (the recent-games content's list) or the library, as the My Games mode
     * setting says, with the mute state. Recent items come in observeRecentGamesContent.
     */
    private fun observeMyGamesCard(owner: LifecycleOwner) {
        // The mode setting is observed, so switching between recent and library view updates the
        // card while the owner is active.
        get<GameLauncherSettings>().observeMyGamesModeRecent().observe(owner) { isRecent ->
            myGamesCardItem.isMyGamesRecentMode.value = isRecent
        }
        // A failed result is ignored, so the card keeps its last library list.
        getLibraryGameItemListTask.asLiveData().observe(owner) { resource ->
            if (resource.isSuccess()) {
                myGamesCardItem.libraryGameItemList.value = resource.data.orEmpty().map { LibraryGameItem(it) }
            }
        }
        // Read once here and not observed, so a later change to the setting is not reflected until
        // a new ViewModel is created.
        myGamesCardItem.priorityModeOn.value = settingProvider.isNoInterruptionOn()
    }

    /**
     * The bookmark card (the stored bookmarks, then the add tile: alone, the card shows its empty view) and the
     * notification card (the first [NotificationCardItem.MAX_ITEMS] stored notifications, in the notification list's
     * order; the badge while one is unread).
     */
    private fun observeBookmarkAndNotificationCards(owner: LifecycleOwner) {
        // No status check: a null emission leaves only the add tile. For example, 3 bookmarks give
        // 4 entries with the add tile last.
        getBookmarkItemListTask.asLiveData().observe(owner) { bookmarks ->
            bookmarkCardItem.bookmarkItemList.value = bookmarks.orEmpty() + BookmarkAddItem()
        }
        // The result's elements are pairs whose second part is a list of notification items. They
        // are flattened in order before the cut.
        getOrderedNotiItemListTask.asLiveData().observe(owner) { resource ->
            if (resource.isSuccess()) {
                // Groups of 2 and 3 items become 5 items in group order, then only the first
                // NotificationCardItem.MAX_ITEMS are kept.
                notificationCardItem.notificationItemList.value =
                    resource.data.orEmpty().flatMap { it.second }.take(NotificationCardItem.MAX_ITEMS)
            }
        }
        getNewReadNotiItemCountTask.asLiveData().observe(owner) { resource ->
            if (resource.isSuccess()) {
                // A null count counts as 0, which hides the badge.
                notificationCardItem.needToShowNewBadge.value = (resource.data ?: 0) > 0
            }
        }
    }

    /**
     * Checked only when the list is rebuilt; nothing here observes connectivity changes.
     */
    private fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(getApplication<Application>())
    }

    /**
     * Builds a fresh list on every call so the LiveData always emits a new reference. The order is
     * fixed: the top banner once it has pages, the My Games card, the bookmark card, recent games header and content,
     * the notification card, then the network-dependent part, then the bottom dummy item last.
     */
    private fun updateMainContentList() {
        // Card order is fixed so the adapter's positions stay stable between rebuilds.
        val mainContentList = ArrayList<Any>()

        // Absent until updateTopBanner gets its first non-empty page list.
        mainContentList.addIfNotNull(bannerCardItem)
        mainContentList.add(myGamesCardItem)
        mainContentList.add(bookmarkCardItem)
        mainContentList.add(recentGamesHeader)
        mainContentList.add(recentGamesContentItem)
        mainContentList.add(notificationCardItem)

        // Offline, the network-fed items are dropped, so when results arrive again their observers
        // see null items, recreate them and rebuild.
        if (!isNetworkAvailable()) {
            setNetworkContentsNull()
            addNoNetworkAndInlineCueItem(mainContentList, true)
        } else {
            // Added in both online branches, ahead of the instant games part.
            mainContentList.addIfNotNull(promotionMessagesContentItem)
            if (isInstantGamesContentItemEmpty) {
                // Case for no InstantGamesContentItem
                addNoNetworkAndInlineCueItem(mainContentList, false)
            } else {
                // Case for InstantGamesHeaderItem and InstantGamesContentItem or
                // No Instant Games Header and Content
                tryAddInstantGamesContent(mainContentList)
            }
        }

        // Added on every path, so the list always ends with this item.
        mainContentList.add(mainContentsBottomDummyItem)

        // setValue must run on the main thread. The rebuild's callers here are LiveData observers
        // and UI calls.
        internalMainContentList.value = mainContentList
    }

    /**
     * isInstantGamesContentItemEmpty is not reset here, so the online branch it selects is
     * unchanged when the network returns.
     */
    private fun setNetworkContentsNull() {
        promotionMessagesContentItem = null
        instantGamesContentItem = null
        instantGamesTagContentItem = null
    }

    /**
     * Sends new requests only. The results come back through the observers attached in initialize.
     */
    fun retryNetworkContents() {
        getOperationDynamicCardTask.sendEvent(Unit)
        getInstantGameRecommendationIdListTask.sendEvent(Unit)
        getInstantGameTagListTask.sendEvent(Unit)
    }

    /**
     * Waits for one Samsung account sign-in event, then chains the profile lookup into the
     * smart-tip check.
     */
    fun observeGamerProfileHelpPopup(showGamerProfileHelpPopup: (SaSmartTipData) -> Unit) {
        LiveDataBusHelper.subscribeSamsungAccountSignInEventOnce {
            // The profile's nickname is passed on, as null when the profile data is null. The
            // callback runs only for a SUCCESS result with non-null tip data; errors and other
            // states are dropped.
            GetUserProfileTask(false)
                .chainOnResultWith(CheckNeedToShowAccountSmartTipTask()) { params ->
                    CheckNeedToShowAccountSmartTipTask.EventParam(
                        params.data?.nickName,
                    )
                }
                .observeResultOnce { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            val safeValue = resource.data
                            if (safeValue != null) {
                                showGamerProfileHelpPopup(safeValue)
                            }
                        }

                        else -> Unit
                    }
                }
        }
    }

    /**
     * One mute value feeds both the recent games header and the My Games card, keeping them in
     * step.
     */
    private fun observeGetGameMuteOnTask(owner: LifecycleOwner) {
        getGameMuteOnTask.asLiveData().observe(owner) { resource ->
            if (resource.isSuccess() && resource.data != null) {
                recentGamesHeader.gameMuteOn.value = resource.data
                myGamesCardItem.gameMuteOn.value = resource.data
            }
        }
    }

    /**
     * Public so other screens can get the most recent game. Each successful result refreshes both
     * cards, reapplies the hide-play-time setting, reloads the game notification badges and then
     * calls observer.
     */
    fun observeRecentGamesContent(owner: LifecycleOwner, observer: Observer<GameItemSubRecent?>) {
        getRecentPlayGameListTask.asLiveData().observe(owner) { resource ->
            if (!resource.isSuccess()) return@observe

            val items = resource.data ?: return@observe
            // The items are converted to GameItemSubRecent before wrapping, because RecentGameItem
            // is built from that row type.
            recentGamesContentItem.recentGameItemList.value = items.map {
                RecentGameItem(toSubRecent(it))
            }
            // The same list object is shared, so both cards always show the same recent games.
            myGamesCardItem.recentGameItemList.value = recentGamesContentItem.recentGameItemList.value
            // The setting is read again on each result, so a new list still honours a setting
            // changed earlier.
            setHidePlayTimeToRecentGamesContent(settingProvider.isHidePlayTimeEnabled())
            // Runs after the list is set because it reads recentGameItemList back.
            updateRecentGameItemNotifications()

            val mostRecentGame = items.firstOrNull()
            // An empty result passes null. The game passed is a second conversion of the first
            // item, not the object held in the list.
            observer.onChanged(mostRecentGame?.let { toSubRecent(it) })
        }
    }

    private fun observeHidePlayTimeSettingChanged(owner: LifecycleOwner) {
        // Keeps the content item in step with the setting between recent-play results.
        settingProvider.getHidePlayTimeEnabledAsLiveData().observe(owner) { isHidePlayTimeEnabled ->
            setHidePlayTimeToRecentGamesContent(isHidePlayTimeEnabled)
        }
    }

    private fun setHidePlayTimeToRecentGamesContent(isHidePlayTimeEnabled: Boolean) {
        recentGamesContentItem.isHidePlayTimeEnabled.value = isHidePlayTimeEnabled
    }

    /**
     * Uses whatever list the content item currently holds. A null list, or a list of instant games
     * only, changes no badge.
     */
    fun updateRecentGameItemNotifications() {
        val recentGameItemList = recentGamesContentItem.recentGameItemList.value
        if (recentGameItemList != null) {
            val targetGameList = recentGameItemList.filter {
                // Instant games are skipped because the notification lookup works by installed
                // package name.
                !it.isInstantGame
            }

            if (targetGameList.isEmpty()) {
                return
            }

            val packageList = targetGameList.map { it.packageName }
            // A one-off task is built from this list's package names, separate from the empty-list
            // field task released in onCleared.
            GetLatestNotiMapByPackageListTask(packageList).observeResultOnce {
                when (it.status) {
                    Status.SUCCESS -> {
                        val notiMap = it.data
                        if (notiMap != null) {
                            val showBadgeOnGameItemList = ArrayList<RecentGameItem>()
                            val showTextOnGameItemList = ArrayList<RecentGameItem>()

                            targetGameList.forEach { recentGameItem ->
                                val packageName = recentGameItem.packageName
                                // Map keys are unique, so this keeps at most the one entry for
                                // this package.
                                val releventNotiMap = notiMap.filter {
                                    it.key == packageName
                                }
                                val needToShowBadge = releventNotiMap.any {
                                    needToShowBadge(it.key, it.value)
                                }

                                // A game whose notification needs a badge is marked at once. Every
                                // other game falls back to the promotion checks.
                                if (needToShowBadge) {
                                    showBadgeOnGameItemList.add(recentGameItem)
                                } else {
                                    showTextOnGameItemList.add(recentGameItem)
                                }
                            }

                            showBadgeOnGameItemList.forEach {
                                // postValue, so the flag can be set from a thread other than the
                                // main one.
                                it.hasNotification.postValue(true)
                            }

                            showTextOnGameItemList.forEach {
                                updateRecentGameItemNotification(it)
                            }
                        }
                    }

                    Status.ERROR -> {
                        // On error, each game goes through the promotion checks without using
                        // notifications.
                        targetGameList.forEach {
                            updateRecentGameItemNotification(it)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Two-step fallback. A targeted marketing text that needs a badge wins at once. Otherwise,
     * including when the text exists but needs no badge, the game info promotion is requested and
     * its answer decides the flag.
     */
    private fun updateRecentGameItemNotification(recentGameItem: RecentGameItem) {
        val packageName = recentGameItem.packageName

        // Get Targeted Promotion
        val targetedMarketingText = GalaxyStoreTargetedPromotionUtil.getTargetedMarketingText(packageName)
        if (targetedMarketingText != null && needToShowBadge(packageName, targetedMarketingText)) {
            recentGameItem.hasNotification.postValue(true)
            return
        }

        // Get Marketing Promotion
        GameInfoPromotionHelper.requestGameInfoPromotion(packageName) { promotionData ->
            val needToShowBadge = promotionData.isSuccess() && promotionData.data?.let { personalMessage ->
                needToShowBadge(packageName, personalMessage)
            } ?: false

            recentGameItem.hasNotification.postValue(needToShowBadge)
        }
    }

    /**
     * message can be a notification map value, a marketing text or promotion data; all go through
     * the same PersonalMessageHelper rule.
     */
    private fun needToShowBadge(packageName: String, message: Any): Boolean {
        return PersonalMessageHelper.needToShowBadge(PersonalMessage(packageName, message))
    }

    private fun observePromotionMessage() {
        // Guard so a second call does not attach another one-time observer once the card exists.
        if (promotionMessagesContentItem != null) return

        // A failed result still builds the card from the targeted card alone, if there is one.
        getOperationDynamicCardTask.observeResultOnce { resource ->
            var operationDynamicCard: DynamicCard? = null
            if (resource.isSuccess()) {
                operationDynamicCard = resource.data
            }

            promotionMessagesContentItem = buildPromotionMessagesContentItem(operationDynamicCard)
            // The card's presence may change, so the list is rebuilt.
            updateMainContentList()
        }
    }

    private fun buildPromotionMessagesContentItem(
        operationDynamicCard: DynamicCard?,
    ): PromotionMessagesContentItem? {
        // With neither card there is no promotion row at all, since the rebuild skips a null item.
        if (targetedDynamicCard == null && operationDynamicCard == null) {
            return null
        }

        // The targeted card always comes first. For example, with only an operation card the list
        // holds one message of the General template.
        val targetedMessage = if (targetedDynamicCard != null) {
            PromotionMessage(targetedDynamicCard, DynamicCardLogger.Template.Targeted)
        } else {
            null
        }

        val operationMessage = if (operationDynamicCard != null) {
            PromotionMessage(operationDynamicCard, DynamicCardLogger.Template.General)
        } else {
            null
        }

        // addIfNotNull drops whichever card is missing, so the list holds one or two messages.
        val messages = java.util.ArrayList<PromotionMessage>().apply {
            addIfNotNull(targetedMessage)
            addIfNotNull(operationMessage)
        }

        return PromotionMessagesContentItem(messages)
    }

    private fun observeInlineCue() {
        // Only one cue at a time. A refresh while one shows does nothing until it is closed.
        if (inlineCueItem != null) return

        getInlineCueGuideTypeAndOrderTask.observeResultOnce {
            when (it.status) {
                Status.SUCCESS -> {
                    val pair = it.data
                    // The pair holds the cue type, then its order. A null pair shows no cue.
                    if (pair != null) {
                        val inlineCueGuideData = settingProvider.getInlineCueGuideData()
                        val inlineCueType = pair.first
                        val inlineCueOrder = pair.second

                        // Cue type 1: marketing guide, 2: add shortcut guide
                        val showCue = when (inlineCueType) {
                            // Null guide data counts as disabled, as does any type other than 1 or
                            // 2.
                            1 -> inlineCueGuideData?.enableMarketingGuide() == true
                            2 -> inlineCueGuideData?.enableAddShortcutGuide() == true
                            else -> false
                        }

                        if (showCue) {
                            // The order value goes into the item unchanged.
                            inlineCueItem = InlineCueItem(inlineCueType, inlineCueOrder)
                            updateMainContentList()
                            // Emitted after the rebuild, so listeners see the type once the cue is
                            // in the list.
                            inlineCueShown.value = inlineCueType
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /** Asks the guide task again for an inline cue, unless one shows already. */
    fun refreshInlineCue() = observeInlineCue()

    /** The type of each inline cue that the list starts to show. */
    fun inlineCueState(): LiveData<Int> = inlineCueShown

    /** The top banner's pages: the banner card leads the list from the first non-empty result on. */
    fun updateTopBanner(banners: List<Any>) {
        // The card is created only on the first non-empty list. For example, [] first does
        // nothing, then [a, b] creates the card, rebuilds and sets two pages.
        val item = bannerCardItem ?: BannerCardItem().also {
            // This returns from updateTopBanner itself, not only from the also block.
            if (banners.isEmpty()) return
            bannerCardItem = it
            updateMainContentList()
        }
        // Once the card exists, any later list, even an empty one, is set on it, and the card
        // stays in the main list.
        item.bannerList.value = banners
    }

    /** A tick of the top banner's timer: the banner card moves to its next page. */
    fun onBannerTimer() {
        // Does nothing until the banner card exists.
        bannerCardItem?.intervalEvent?.value = Unit
    }

    fun onClickInlineCueYes(cueType: Int, marketingObserver: Observer<Unit>) {
        when (cueType) {
            // Type 2 starts the shortcut service at once. startForegroundService requires that
            // service to call startForeground itself soon after.
            2 -> {
                with(getApplication<Application>()) {
                    startForegroundService(
                        Intent(this, AddShortcutService::class.java),
                    )
                }
            }

            1 -> {
                // Type 1 stores marketing consent. marketingObserver runs only if that store
                // succeeds.
                SetMarketingAcceptanceTask(true).observeResultOnce { resource ->
                    if (resource.isSuccess()) {
                        marketingObserver.onChanged(Unit)
                    }
                }
            }
        }

        // Runs right away for every type, without waiting for the consent result, so the cue
        // closes even if the store fails.
        onClickInlineCueClose(cueType)
    }

    fun onClickInlineCueClose(cueType: Int) {
        // The close is stored first, so a later refreshInlineCue can read that the guide is
        // closed.
        settingProvider.closeInlineCueGuide(cueType)
        removeInlineCue()
    }

    private fun removeInlineCue() {
        inlineCueItem = null
        updateMainContentList()
    }

    private fun observeInstantGamesContent(owner: LifecycleOwner) {
        // Only the first element of the first pair is used as the recommendation id. An empty or
        // null list goes the error way.
        getInstantGameRecommendationIdListTask.asLiveData().observe(owner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val pairs = resource.data
                    if (pairs.isNullOrEmpty()) {
                        updateInstantGameContentItemOnError()
                        return@observe
                    }
                    val firstRecommendId = pairs.first().first
                    observeInstantGamesContentByRecommendId(owner, firstRecommendId)
                }

                Status.ERROR -> {
                    updateInstantGameContentItemOnError()
                }

                else -> Unit
            }
        }
    }

    private fun observeInstantGamesContentByRecommendId(owner: LifecycleOwner, firstRecommendId: String) {
        // The old task is released before a new one replaces it, so results for an older id stop
        // arriving.
        getInstantGameListByCategoryTask?.apply {
            // Release previous task
            release()
        }
        GetInstantGameListByCategoryTask(firstRecommendId).apply {
            getInstantGameListByCategoryTask = this
        }

        // The observer is attached to the task just created, since the field now points to it.
        getInstantGameListByCategoryTask?.asLiveData()?.observe(owner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val result = resource.data
                    val instantGameList = getInstantGameListByDeviceType(result)
                    if (instantGameList.isNullOrEmpty()) {
                        updateInstantGameContentItemOnError()
                        return@observe
                    }
                    // Cleared so the next rebuild takes the instant games branch again.
                    isInstantGamesContentItemEmpty = false

                    // Header id and title come from the first game, so all games in one category
                    // result share them.
                    val instantGameRecommendId = instantGameList.first().recommendationId
                    instantGamesHeaderItem.instantGamesRecommendId.value = instantGameRecommendId
                    instantGamesHeaderItem.title.value = instantGameList.first().recommendationTitle
                    val instantGameItemList = instantGameList.map {
                        InstantGameItem(it)
                    }

                    // A first result adds a new row and so needs a rebuild. Later results only
                    // swap the list inside the existing item.
                    if (instantGamesContentItem == null) {
                        instantGamesContentItem = InstantGamesContentItem().apply {
                            this.instantGameItemList.value = instantGameItemList
                            // Shares this ViewModel's networkState with the content item.
                            networkState = this@MainContentsViewModel.networkState
                        }
                        updateMainContentList()
                    } else {
                        // Only update the list
                        instantGamesContentItem?.instantGameItemList?.value = instantGameItemList
                    }
                }

                Status.ERROR -> {
                    updateInstantGameContentItemOnError()
                }

                else -> Unit
            }
        }
    }

    private fun getInstantGameListByDeviceType(result: GetInstantGameListByCategoryTask.Result?): List<InstantGame>? {
        // If instantGameList size < INSTANT_GAME_LIST_SIZE_IN_LINEAR_LAYOUT, main instant contents will be hide.
        val compareCount = INSTANT_GAME_LIST_SIZE_IN_GRID_LAYOUT.coerceAtMost(INSTANT_GAME_LIST_SIZE_IN_LINEAR_LAYOUT)

        // A null result, a null game list or fewer than 4 games returns null. For example, 3 games
        // hide the row through the error path.
        if (result == null || (result.instantGameList?.size ?: 0) < compareCount) {
            return null
        }

        return result.instantGameList?.let { list ->
            val itemCount = if (needToShowInstantGameInGridLayout(getApplication<Application>())) {
                INSTANT_GAME_LIST_SIZE_IN_LINEAR_LAYOUT
            } else {
                INSTANT_GAME_LIST_SIZE_IN_GRID_LAYOUT
            }
            list.take(itemCount)
        }
    }

    /**
     * A boolean resource, so the answer can differ with the device's resource configuration.
     */
    private fun needToShowInstantGameInGridLayout(context: Context): Boolean {
        return ResourceUtil.getBoolean(
            context,
            R.bool.need_to_show_main_instant_games_content_grid_layout,
        )
    }

    private fun updateInstantGameContentItemOnError() {
        isInstantGamesContentItemEmpty = true
        instantGamesContentItem = null
        updateMainContentList()
    }

    private fun observeInstantGamesTagContent(owner: LifecycleOwner) {
        // The tag row is shown only under the instant games row, in tryAddInstantGamesContent, so
        // tags alone never appear.
        getInstantGameTagListTask.asLiveData().observe(owner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val instantGameTagList = resource.data
                    if (instantGameTagList.isNullOrEmpty()) {
                        // An empty or null tag list drops the row and rebuilds.
                        instantGamesTagContentItem = null
                        updateMainContentList()
                        return@observe
                    }

                    val tagList = instantGameTagList.take(INSTANT_GAME_TAG_LIST_MAX_SIZE).map {
                        InstantGamesTagItem(it)
                    }

                    // As with instant games, the first result rebuilds and later results update in
                    // place.
                    if (instantGamesTagContentItem == null) {
                        instantGamesTagContentItem = InstantGamesTagContentItem().apply {
                            instantGamesTagItemList.value = tagList
                        }
                        updateMainContentList()
                    } else {
                        // Only update the list
                        if (instantGamesTagContentItem?.instantGamesTagItemList != null) {
                            instantGamesTagContentItem?.instantGamesTagItemList?.value = tagList
                        }
                    }
                }

                Status.ERROR -> {
                    instantGamesTagContentItem = null
                    updateMainContentList()
                }

                else -> Unit
            }
        }
    }

    fun onGameMuteClicked(
        showGameMuteHelpPopup: () -> Unit,
        onGameMuteOnChanged: (Boolean) -> Unit,
    ) {
        // The current value is read before toggling; the new value is its inverse.
        val isGameMuteOn = settingProvider.isGameMuteOn()
        // The help popup is shown only when turning mute on and isGameMuteOnTrueOnce returns true.
        if (!isGameMuteOn && settingProvider.isGameMuteOnTrueOnce()) {
            showGameMuteHelpPopup()
        }

        val newIsGameMuteOn = !isGameMuteOn
        settingProvider.setGameMuteOn(newIsGameMuteOn)
        // The caller gets the new state right away. Header and card mute values are not set here.
        onGameMuteOnChanged(newIsGameMuteOn)

        // Immediately change app volume
        SetAllGameVolumeTask(Unit).observeResultOnce {}
    }

    fun launchGame(anchorView: View, packageName: String) {
        // The anchor view goes with the package name to the task created with null in its field.
        launchGameTask.sendEvent(LaunchAppTask.EventParams(packageName, anchorView))
    }

    fun updateGamerProfileBadge(needToShow: Boolean) {
        recentGamesHeader.needToShowGamerProfileBadge.value = needToShow
    }

    fun updatePlayLogData(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<BigData.PlayLogEventBuilder>>,
    ) {
        // A new task per call, observed once with lifecycleOwner.
        UpdatePlayLogDataTask().asLiveData().observeOnce(lifecycleOwner, observer)
    }

    fun getVideoAutoPlayEnabled(): Boolean {
        return settingProvider.isVideoAutoPlayEnabled
    }

    fun isGameIconHiddenEnabled(): Boolean {
        return settingProvider.isGameIconsHidden()
    }

    fun getDataForSendPageLoadedLog(isNightTheme: Boolean, isSaSigned: Boolean) {
        // The flag is marked done before logging, so a second call in the same state logs nothing.
        if (settingProvider.isFirstTimeTodayMainReload()) {
            settingProvider.doneFirstTimeTodayMainReload()

            val dci: DiscordCommonInterface = KoinJavaComponent.get(DiscordCommonInterface::class.java)
            // The first argument is resolved by Koin from MainLogger.logSettings' parameter type.
            MainLogger.logSettings(
                get(),
                featureProvider,
                isNightTheme,
                dci.isDiscordAccountLinkedSafe(),
                discordRepository.isEnabledInformationShare,
                isSaSigned,
            )
        }
    }

    fun sendGetRecentPlayGameListTaskEvent() {
        // Results come back through the observer attached in observeRecentGamesContent.
        getRecentPlayGameListTask.sendEvent(RECENT_GAME_DISPLAY_ITEM_COUNT)
    }

    /** The recent-play row of a game item (the task gives the app's GameItem), as RecentGameListViewModel makes it. */
    private fun toSubRecent(game: GameItem) = GameItemSubRecent(
        game.packageName, game.gameName, game.itemType, game.lastPlayTime, game.totalPlayTime,
        game.gameIconUrl, game.hiddenStatus, game.removed
    ).apply {
        // These fields are not constructor parameters, so they are copied after construction.
        genre = game.genre
        installTime = game.installTime
        installationSource = game.installationSource
        isSuspended = game.isSuspended
        link = game.link
        todayPlayTime = game.todayPlayTime
    }

    private fun <T : Any> MutableList<T>.addIfNotNull(
        item: T?,
    ) {
        // Lets nullable cards be appended without a null check at each call.
        if (item != null) {
            add(item)
        }
    }

    private fun addNoNetworkAndInlineCueItem(mainContentList: MutableList<Any>, isNoNetwork: Boolean) {
        // One shared item; its type flag is overwritten on each rebuild before it is added.
        noNetworkItem.isNoNetworkType = isNoNetwork
        mainContentList.add(noNetworkItem)
        mainContentList.addIfNotNull(inlineCueItem)
    }

    /**
     * The inline cue follows the instant games content when that exists, otherwise it comes right
     * after the promotions. The tag row never appears without the instant games content.
     */
    private fun tryAddInstantGamesContent(mainContentList: MutableList<Any>) {
        val instantGamesContentItem = instantGamesContentItem
        if (instantGamesContentItem != null) {
            mainContentList.add(instantGamesHeaderItem)
            mainContentList.add(instantGamesContentItem)
            mainContentList.addIfNotNull(inlineCueItem)
            val instantGamesTagContentItem = instantGamesTagContentItem
            if (instantGamesTagContentItem != null) {
                mainContentList.add(instantGameTagHeaderItem)
                mainContentList.add(instantGamesTagContentItem)
            }
        } else {
            mainContentList.addIfNotNull(inlineCueItem)
        }
    }
}
