/*
 * Backs the recent-games home section by turning the recent-play task's result into list items and
 * enriching them with data from several follow-up tasks. The constructor attaches a permanent
 * observer to the recent-play task; each successful result rebuilds the item list, sends the
 * package names to the notification, contents, detail-info, dynamic-card and Discord tasks, and
 * publishes the stub items followed by the game items. The UI's list observer copies each game
 * item into a map keyed by package name. Later results from the other tasks are attached to the
 * items found in that map, so they are dropped for packages the list observer has not yet stored.
 * onCleared detaches the permanent observer and releases the tasks.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.data.db.entity.GameItem;
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent;
import com.samsung.android.game.gamehome.data.db.entity.NotiItem;
import com.samsung.android.game.gamehome.data.utility.ResourceExtKt;
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface;
import com.samsung.android.game.gamehome.discord.domain.GetDiscordFriendActivityDataTask;
import com.samsung.android.game.gamehome.discord.domain.GetDiscordServerAnnouncementTask;
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult;
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity;
import com.samsung.android.game.gamehome.domain.interactor.GetDynamicCardByPackageNameTask;
import com.samsung.android.game.gamehome.domain.interactor.GetGameDetailInfoByPackageNameListTask;
import com.samsung.android.game.gamehome.domain.interactor.GetNeedShowIconHiddenInlineQueueTask;
import com.samsung.android.game.gamehome.domain.interactor.GetNotiItemListByPackageListTask;
import com.samsung.android.game.gamehome.domain.interactor.GetRecentGameContentsTask;
import com.samsung.android.game.gamehome.domain.interactor.GetRecentGroupListTask;
import com.samsung.android.game.gamehome.domain.interactor.GetRecentPlayGameListTask;
import com.samsung.android.game.gamehome.domain.interactor.GetStubContentsTask;
import com.samsung.android.game.gamehome.domain.interactor.MarkUpWatchingVideoTask;
import com.samsung.android.game.gamehome.domain.interactor.RemovePromotionTask;
import com.samsung.android.game.gamehome.domain.interactor.SetReadNotiItemTask;
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask;
import com.samsung.android.game.gamehome.usecase.UseCaseExtKt;
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.model.PlayGameInformation;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Channel;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Message;
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider;
import com.samsung.android.game.gamehome.utility.HandlerUtil;
import com.samsung.android.game.gamehome.utility.resource.IErrorType;
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType;
import com.samsung.android.game.gamehome.utility.resource.Resource;
import com.samsung.android.game.gamehome.utility.resource.Resource2;
import com.samsung.android.game.gamehome.utility.resource.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

/**
 * Every method that attaches data updates the RecentGameItem object held in the map in place, so
 * the same object the UI received in the combined list carries the new data.
 */
public class RecentGameViewModel extends AndroidViewModel {
    private MarkUpWatchingVideoTask mMarkUpWatchingVideoTask;
    /**
     * Keyed by package name and filled only by observeRecentGameItemList; every lookup by other
     * observers returns null until that observer has seen a list holding the package.
     */
    private Map<String, RecentGameItem> mRecentGameItemMap = new HashMap<>();

    /**
     * Emits a new list each time: the stub items first, then the game items, in task order.
     */
    private MutableLiveData<List<RecentItem>> mCombinedItemList;
    /**
     * Rebuilt from scratch on every successful recent-play result; getDiscordDataForNowPlay reads
     * package names from it.
     */
    private List<RecentItem> mRecentItemList;
    private List<RecentStubItem> mRecentStubItemList;
    private MutableLiveData<Pair<String, List<GroupInfo>>> mCurGameRelatedGamesList;

    /**
     * Holds the error of the last combined contents result whose contents side did not succeed;
     * reloadRelatedContents resets it to NONE.
     */
    private IErrorType mErrorType = NetworkErrorType.NONE;
    /**
     * Becomes true after the first SUCCESS emission of the combined contents data has been
     * forwarded to the UI.
     */
    private boolean mGotRecentContents = false;

    /**
     * A resource that is null or has null data is ignored, so an error carrying no data is not
     * logged. The item list is rebuilt before combineListData runs, so the published list reflects
     * the new result.
     */
    Observer<Resource2<List<GameItem>>> mRecentPlayGameObserver = resource -> {
        if (resource != null && resource.getData() != null) {
            switch (resource.getStatus()) {
                case SUCCESS:
                    GLog.d("get RecentPlayGameList SUCCESS : " + resource.getData());
                    List<GameItemSubRecent> recentGameList = new ArrayList<>();
                    for (GameItem game : resource.getData()) recentGameList.add(toSubRecent(game));
                    setRecentGameListData(recentGameList);
                    combineListData();
                    break;
                case ERROR:
                    GLog.e("get RecentPlayGameList error : " + resource.getError());
                    break;
                default:
                    break;
            }
        }
    };

    //Task
    private final GetRecentPlayGameListTask mGetRecentPlayGameListTask = new GetRecentPlayGameListTask(-1);
    /**
     * These tasks are driven later through sendEvent; the constructor arguments are their initial
     * parameters.
     */
    private final GetStubContentsTask mGetStubContentListTask = new GetStubContentsTask(Unit.INSTANCE);
    private final GetRecentGameContentsTask mGetRecentGameContentsTask = new GetRecentGameContentsTask();
    /**
     * Fed by requestDynamicCardList with a growing snapshot, one card per package that succeeds.
     */
    private final MutableLiveData<Resource<List<DynamicCard>>> mDynamicCardList = new MutableLiveData<>();
    private final GetNotiItemListByPackageListTask mGetNotificationItemListByPackageListTask = new GetNotiItemListByPackageListTask(null);
    private final SetReadNotiItemTask mSetReadNotiITemTask = new SetReadNotiItemTask(null);
    private final GetNeedShowIconHiddenInlineQueueTask mGetNeedShowIconHiddenInlineQueueTask = new GetNeedShowIconHiddenInlineQueueTask(Unit.INSTANCE);
    private final GetGameDetailInfoByPackageNameListTask mGetGameDetailInfoByPackageNameListTask = new GetGameDetailInfoByPackageNameListTask(null);
    private final RemovePromotionTask mRemovePromotionTask = new RemovePromotionTask(null);

    private DiscordCommonInterface mDiscordCommonInterface;
    private GetDiscordFriendActivityDataTask mGetDiscordFriendActivityDataTask;
    private GetDiscordServerAnnouncementTask mGetDiscordServerAnnouncementTask;

    private RecentItem mCurGameItem;

    /**
     * The recent-play observer is registered here, without a lifecycle owner, so results are
     * handled even before any UI observer is attached.
     */
    public RecentGameViewModel(@NonNull Application application) {
        super(application);
        mRemovePromotionTask.asLiveData();
        // The Discord interface comes from the Koin container; its support and linking checks gate
        // every Discord request below.
        mDiscordCommonInterface = KoinJavaComponent.get(DiscordCommonInterface.class);
        mGetDiscordFriendActivityDataTask = new GetDiscordFriendActivityDataTask();
        mGetDiscordServerAnnouncementTask = new GetDiscordServerAnnouncementTask();

        mRecentItemList = new ArrayList<>();
        mRecentStubItemList = new ArrayList<>();
        mCombinedItemList = new MutableLiveData<>();
        mCurGameRelatedGamesList = new MutableLiveData<>();

        setRecentPlayGameTaskObserver();
    }

    /**
     * The first element of each pair is used as the map key, and the map holds package names, so a
     * pair is applied only when that key matches a stored item. The observer is then told which
     * package changed.
     */
    void observeRelatedGameList(@NonNull LifecycleOwner owner, Observer<String> observeGameData) {
        mCurGameRelatedGamesList.observe(owner, stringGroupInfoList -> {
            if (stringGroupInfoList == null) {
                return;
            }
            String gameId = stringGroupInfoList.getFirst();
            List<GroupInfo> groupInfoList = stringGroupInfoList.getSecond();
            RecentGameItem recentGameItem = getRecentGameItemMap(gameId);
            if (recentGameItem != null) {
                recentGameItem.setRecommendedGroupInfo(groupInfoList);
                // The item was already updated in place; replace only rewrites a key that is
                // present and does nothing for an absent one.
                replaceRecentGameItemMap(recentGameItem.getPackageName(), recentGameItem);
                observeGameData.onChanged(recentGameItem.getPackageName());
            }
        });
    }


    /**
     * observeForever has no owner to stop it, which is why onCleared removes this observer
     * explicitly.
     */
    private void setRecentPlayGameTaskObserver() {
        mGetRecentPlayGameListTask.asLiveData()
                .observeForever(mRecentPlayGameObserver);
    }

    /**
     * Runs a one-shot play-log update task and, on success, logs the event carried by its data;
     * the recent list itself is refreshed through sendGetRecentPlayGameListTaskEvent.
     */
    void requestRecentPlayGameList() {
        UseCaseExtKt.observeResultOnce(new UpdatePlayLogDataTask(-1, ""), playLogData -> {
            if (playLogData == null) return;
            switch (playLogData.getStatus()) {
                case SUCCESS:
                    playLogData.getData().logEvent();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Each new list overwrites the map entries for its packages with the newly created item
     * objects before the UI callback runs. As a result, later lookups resolve to the objects the
     * UI is showing.
     */
    void observeRecentGameItemList(@NonNull LifecycleOwner owner, Observer<List<RecentItem>> observerGetItemList) {
        mCombinedItemList.observe(owner, recentItems -> {
            if (recentItems != null) {
                for (RecentItem recentItem : recentItems) {
                    if (recentItem instanceof RecentGameItem) {
                        RecentGameItem item = (RecentGameItem) recentItem;
                        mRecentGameItemMap.put(item.getPackageName(), item);
                    }
                }
                observerGetItemList.onChanged(recentItems);
            }
        });
    }

    /**
     * The key is a package name; an unknown key returns null.
     */
    RecentGameItem getRecentGameItemMap(String gameId) {
        return mRecentGameItemMap.get(gameId);
    }

    /**
     * Map.replace leaves the map unchanged when the key is absent, so this never adds an entry.
     */
    void replaceRecentGameItemMap(String gameId, RecentGameItem recentGameItem) {
        mRecentGameItemMap.replace(gameId, recentGameItem);
    }

    /**
     * A new ArrayList is built on each call, so observers never receive a list that is later
     * changed in place.
     */
    private void combineListData() {
        List<RecentItem> resultList = new ArrayList<>();
        resultList.addAll(mRecentStubItemList);
        resultList.addAll(mRecentItemList);
        mCombinedItemList.setValue(resultList);
    }

    /** The recent-play row of a game item (the task gives the app's GameItem). */
    private static GameItemSubRecent toSubRecent(GameItem game) {
        // Fields taken by the constructor are copied first; the remaining recent-play fields are
        // copied through setters.
        GameItemSubRecent item = new GameItemSubRecent(game.getPackageName(), game.getGameName(), game.getItemType(),
                game.getLastPlayTime(), game.getTotalPlayTime(), game.getGameIconUrl(), game.getHiddenStatus(), game.getRemoved());
        item.setGenre(game.getGenre());
        item.setInstallTime(game.getInstallTime());
        item.setInstallationSource(game.getInstallationSource());
        item.setSuspended(game.isSuspended());
        item.setLink(game.getLink());
        item.setTodayPlayTime(game.getTodayPlayTime());
        return item;
    }

    /**
     * The list is cleared before the empty check, so an empty result leaves no game items and
     * sends no follow-up requests. For input [a, b], it creates RecentGameItem(a, 0) and
     * RecentGameItem(b, 1) and builds the package list [a, b].
     */
    private void setRecentGameListData(List<GameItemSubRecent> recentGameList) {
        mRecentItemList.clear();
        List<String> packageList = new ArrayList<>();

        if (recentGameList.isEmpty()) {
            return;
        }

        for (int i = 0; i < recentGameList.size(); i++) {
            GameItemSubRecent gameItem = recentGameList.get(i);
            packageList.add(gameItem.getPackageName());
            mRecentItemList.add(new RecentGameItem(gameItem, i));
        }
        // The same package list goes to every follow-up task. Discord announcements need only
        // Discord support, while friend activity also needs a linked account.
        requestNotificationItemList(packageList);
        requestRecentGameContentsList(packageList);
        requestRecentGameDetailInfoList(packageList); //For get HistoryList
        requestDynamicCardList(packageList);
        if (mDiscordCommonInterface.isDiscordSupported()) {
            if (mDiscordCommonInterface.isDiscordAccountLinked()) {
                // This reads mRecentItemList, so it must run after the loop above has rebuilt that
                // list.
                getDiscordDataForNowPlay();
            }
            requestDiscordServerAnnouncement(packageList);
        }
    }

    /**
     * A separate one-shot task runs per package, and only successful cards with data are appended.
     * For packages [a, b, c] where b fails, the UI receives [a] and then [a, c], in the order the
     * results arrive. If every card fails, nothing is published.
     */
    private void requestDynamicCardList(List<String> packageList) {
        // One card a package; the list grows as each package's card arrives.
        List<DynamicCard> dynamicCards = new ArrayList<>();
        for (String packageName : packageList) {
            UseCaseExtKt.observeResultOnce(new GetDynamicCardByPackageNameTask(packageName), (Observer<Resource<DynamicCard>>) card -> {
                if (card.getStatus() == Status.SUCCESS && card.getData() != null) {
                    dynamicCards.add(card.getData());
                    // A copy is published so that later appends do not change a list the observers
                    // already hold.
                    mDynamicCardList.setValue(Resource.success(new ArrayList<>(dynamicCards), NetworkErrorType.NONE));
                }
            });
        }
    }

    /**
     * The detail-info result is the second half of the combined contents data, from which the
     * play-history days are attached.
     */
    private void requestRecentGameDetailInfoList(List<String> packageList) {
        mGetGameDetailInfoByPackageNameListTask.sendEvent(packageList);
    }

    private void requestRecentGameContentsList(List<String> packageList) {
        mGetRecentGameContentsTask.sendEvent(packageList);
    }

    private void requestNotificationItemList(List<String> packageList) {
        mGetNotificationItemListByPackageListTask.sendEvent(packageList);
    }

    /**
     * Does nothing for a null item or an item without a notification; otherwise it marks that
     * notification's id as read.
     */
    void requestSetReadNotificationItem(RecentGameItem item) {
        if (item != null && item.getNotificationItem() != null) {
            mSetReadNotiITemTask.sendEvent(item.getNotificationItem().getId());
        }
    }

    /**
     * Combines the latest contents result with the latest detail-info result. Game info is
     * attached, and a related-games request is sent, for each stored package; history days come
     * from the detail side. Every SUCCESS emission is forwarded, even when only one side
     * succeeded.
     */
    void observeRecentGameContentsList(@NonNull LifecycleOwner owner, Observer<Pair<List<GameInfo>, List<PlayGameInformation>>> observeData) {
        getCombinedRecentContentsListData().observe(owner, combinedGameInfoList -> {
            if (combinedGameInfoList == null) {
                return;
            }
            if (combinedGameInfoList.getData() == null) {
                return;
            }
            switch (combinedGameInfoList.getStatus()) {
                case SUCCESS:
                    // The two sides are checked separately, so one failing side does not stop the
                    // other side from being applied.
                    if (ResourceExtKt.isSuccessA(combinedGameInfoList)) {
                        GLog.d("A:SUCCESS");
                        for (GameInfo gameInfo : combinedGameInfoList.getData().getFirst()) {
                            GLog.d("gameInfo packageName: " + gameInfo.getPackageName());
                            RecentGameItem recentGameItem = getRecentGameItemMap(gameInfo.getPackageName());
                            if (recentGameItem != null) {
                                recentGameItem.setGameInfo(gameInfo);
                                replaceRecentGameItemMap(recentGameItem.getPackageName(), recentGameItem);
                                // Sent again on every emission in which the contents side
                                // succeeds, once per matched game; the results arrive through
                                // mCurGameRelatedGamesList.
                                requestRelatedGames(gameInfo); //To render related games
                            }
                        }
                    } else {
                        // The error is recorded while the overall status is still SUCCESS;
                        // getErrorType reports it until reloadRelatedContents resets it.
                        mErrorType = combinedGameInfoList.getError();
                    }

                    if (ResourceExtKt.isSuccessB(combinedGameInfoList)) {
                        GLog.d("B:SUCCESS");
                        for (PlayGameInformation playGameInformation : combinedGameInfoList.getData().getSecond()) {
                            RecentGameItem recentGameItem = getRecentGameItemMap(playGameInformation.getGameItem().getPackageName());
                            if (recentGameItem != null) {
                                recentGameItem.setHistoryDayItems(playGameInformation.getHistoryDayItemList());
                                replaceRecentGameItemMap(recentGameItem.getPackageName(), recentGameItem);
                            }
                        }
                    }
                    GLog.d("SUCCESS");
                    observeData.onChanged(combinedGameInfoList.getData());
                    mGotRecentContents = true;
                    break;
                case ERROR:
                    // ERROR falls through to default, so nothing is forwarded and
                    // mGotRecentContents is left unchanged.
                    GLog.d("ERROR A_TASK AND B_TASK");
                default:
                    break;
            }
        });
    }

    /**
     * A new combined LiveData is created on each call, so every observe call gets its own
     * combination.
     */
    private LiveData<Resource<Pair<List<GameInfo>, List<PlayGameInformation>>>> getCombinedRecentContentsListData() {
        return UseCaseExtKt.combineLatestResultWith(mGetRecentGameContentsTask, mGetGameDetailInfoByPackageNameListTask);
    }

    /**
     * Only valid cards are attached to stored items, but the full list, including invalid cards,
     * is forwarded to the observer.
     */
    void observeDynamicCardListData(@NonNull LifecycleOwner owner, Observer<List<DynamicCard>> observeData) {
        mDynamicCardList.observe(owner, dynamicCardList -> {
            if (dynamicCardList == null) {
                return;
            }
            if (dynamicCardList.getData() == null) {
                return;
            }
            if (dynamicCardList.getStatus() == Status.SUCCESS) {
                List<DynamicCard> dynamicCards = dynamicCardList.getData();
                for (DynamicCard item : dynamicCards) {
                    String packageName = item.getPackageName();
                    RecentGameItem recentGameItem = getRecentGameItemMap(packageName);
                    if (recentGameItem != null) {
                        if (item.isValid()) {
                            recentGameItem.setDynamicCard(item);
                            replaceRecentGameItemMap(packageName, recentGameItem);
                        }
                    }
                }
                observeData.onChanged(dynamicCards);
            }
        });
    }

    void observeSetReadNotification(@NonNull LifecycleOwner owner, Observer<Resource<Unit>> observeData) {
        mSetReadNotiITemTask.asLiveData().observe(owner, observeData);
    }

    /**
     * Pairs the latest contents result with the latest notification map.
     */
    private LiveData<Resource<Pair<List<GameInfo>, Map<String, List<NotiItem>>>>> getCombined1stItemLiveData() {
        return UseCaseExtKt.combineLatestResultWith(mGetRecentGameContentsTask, mGetNotificationItemListByPackageListTask);
    }

    /**
     * On SUCCESS the whole resource is forwarded unchanged; the per-side checks only log. ERROR
     * falls through to default without forwarding.
     */
    void observeFirstItemInfo(@NonNull LifecycleOwner owner, Observer<Resource<Pair<List<GameInfo>, Map<String, List<NotiItem>>>>> result) {
        getCombined1stItemLiveData().observe(owner, resource -> {
            if (resource == null) {
                return;
            }

            if (resource.getData() == null) {
                return;
            }

            switch (resource.getStatus()) {
                case SUCCESS:
                    if (ResourceExtKt.isSuccessA(resource)) {
                        GLog.d("received RecentGameContents");
                    }

                    if (ResourceExtKt.isSuccessB(resource)) {
                        GLog.d("received notification Contents");
                    }
                    GLog.d("observeFirstItemInfo Success");
                    result.onChanged(resource);
                    break;
                case ERROR:
                    GLog.d("Failed to receive FirstItemInfos");
                default:
                    break;
            }
        });
    }

    LiveData<Resource<Boolean>> getNeedShowIconHiddenInlineQueueTaskLiveData() {
        return mGetNeedShowIconHiddenInlineQueueTask.asLiveData();
    }

    /**
     * The null check and creation run inside the posted runnable, so calls are handled in post
     * order. The first call creates the task with its parameters as the initial event, and later
     * calls send the prebuilt parameters instead.
     */
    void requestMarkUpWatchingVideo(String gameId, String videoId) {
        MarkUpWatchingVideoTask.EventParam param = new MarkUpWatchingVideoTask.EventParam(gameId, videoId);
        HandlerUtil.post(() -> {
            if (mMarkUpWatchingVideoTask == null) {
                mMarkUpWatchingVideoTask = new MarkUpWatchingVideoTask(new MarkUpWatchingVideoTask.EventParam(gameId, videoId));
                mMarkUpWatchingVideoTask.asLiveData();
            } else {
                mMarkUpWatchingVideoTask.sendEvent(param);
            }
        });
    }

    /**
     * Runs a one-shot group-list task per game; only a successful result with data replaces the
     * pair in mCurGameRelatedGamesList.
     */
    private void requestRelatedGames(GameInfo gameInfo) {
        GetRecentGroupListTask.EventParams params = new GetRecentGroupListTask.EventParams(
                gameInfo.getPackageName(),
                gameInfo.getGameId(),
                gameInfo.getGameGenre()
        );

        UseCaseExtKt.observeResultOnce(new GetRecentGroupListTask(params), groupInfoList -> {
            if (groupInfoList == null) return;
            if (groupInfoList.getData() == null) return;
            switch (groupInfoList.getStatus()) {
                case SUCCESS:
                    mCurGameRelatedGamesList.setValue(groupInfoList.getData());
                    break;
                case ERROR:
                default:
                    break;
            }
        });
    }

    IErrorType getErrorType() {
        return mErrorType;
    }

    /**
     * Clears the recorded error before asking the stub-contents task to run again.
     */
    void reloadRelatedContents() {
        mErrorType = NetworkErrorType.NONE;
        mGetStubContentListTask.sendEvent(Unit.INSTANCE);
    }

    boolean gotRecentContents() {
        return mGotRecentContents;
    }

    RecentItem getCurGameItem() {
        return mCurGameItem;
    }

    void setCurGameItem(RecentItem curGameItem) {
        mCurGameItem = curGameItem;
    }


    // Remove targeted Promotion
    void requestRemovePromotion(RecentItem item, Promotion promotion) {
        // A null item casts to null and returns early, while an item of another RecentItem type
        // throws ClassCastException, so callers must pass a RecentGameItem or null.
        RecentGameItem recentGameItem = (RecentGameItem) item;

        if (recentGameItem == null) {
            return;
        }

        String packageName = recentGameItem.getPackageName();
        mRemovePromotionTask.sendEvent(new RemovePromotionTask.EventParam(promotion, packageName));
    }

    /**
     * The permanent observer is removed first because it has no owner to end it. The mark-up task
     * is released only if requestMarkUpWatchingVideo has created it.
     */
    @Override
    protected void onCleared() {
        mGetRecentPlayGameListTask.asLiveData()
                .removeObserver(mRecentPlayGameObserver);

        mGetRecentPlayGameListTask.release();
        mGetStubContentListTask.release();
        mGetRecentGameContentsTask.release();
        mGetNotificationItemListByPackageListTask.release();
        mSetReadNotiITemTask.release();
        mGetNeedShowIconHiddenInlineQueueTask.release();
        if (mMarkUpWatchingVideoTask != null) {
            mMarkUpWatchingVideoTask.release();
        }
        mGetGameDetailInfoByPackageNameListTask.release();
        mRemovePromotionTask.release();
        mGetDiscordFriendActivityDataTask.release();
        mGetDiscordServerAnnouncementTask.release();
        super.onCleared();
    }

    /**
     * Forwards the friend-activity task's emissions to the given observer under the given owner's
     * lifecycle.
     */
    void observeDiscordNowPlay(@NonNull LifecycleOwner owner, Observer<Pair<SaExtendedResult, Map<String, DiscordFriendActivity>>> observer) {
        LiveData<Pair<SaExtendedResult, Map<String, DiscordFriendActivity>>> data =
                getDiscordUserActivitiesLiveData();
        data.observe(owner, observer::onChanged);
    }

    /**
     * Clears the Discord fields on every item stored in the map, including items that are not in
     * the current list.
     */
    void clearDiscordData() {
        for (RecentGameItem item : mRecentGameItemMap.values()) {
            item.setDiscordNowPlayData(null, null, null);
        }
    }

    private LiveData<Pair<SaExtendedResult, Map<String, DiscordFriendActivity>>> getDiscordUserActivitiesLiveData() {
        return mGetDiscordFriendActivityDataTask.asLiveData();
    }

    /**
     * Collects package names from the current list, skipping non-game items, and sends them only
     * when Discord is supported. Unlike setRecentGameListData, it does not check for a linked
     * account.
     */
    void getDiscordDataForNowPlay() {
        if (mDiscordCommonInterface.isDiscordSupported()) {
            List<String> pkgNames = new ArrayList<>();
            for (RecentItem item : mRecentItemList) {
                if (item instanceof RecentGameItem) {
                    pkgNames.add(((RecentGameItem) item).getPackageName());
                }
            }
            mGetDiscordFriendActivityDataTask.sendEvent(pkgNames);
        }
    }

    /**
     * No observer is registered when Discord is unsupported. On success, one event is logged per
     * guild, then the first usable message per guild is attached to the stored item, and the raw
     * resource is forwarded.
     */
    void observeDiscordAnnouncement(LifecycleOwner viewLifecycleOwner, Observer<Resource<List<Guild>>> resourceObserver) {
        if (!mDiscordCommonInterface.isDiscordSupported()) return;
        LiveData<Resource<List<Guild>>> guildLiveData = getServerAnnouncement();
        guildLiveData.observe(viewLifecycleOwner, resource -> {
            if (null == resource) return;
            if (resource.getStatus() == Status.SUCCESS) {
                if (resource.getData() != null) {
                    for (Guild guild : resource.getData()) {
                        BigData.logEvent(
                                LogData.Main.DiscordAnnouncementDone,
                                guild.getPkg_name()
                        );
                    }
                }
                List<Triple<Guild, Channel, Message>> guildChannelMessageZipList = getUsefulDiscordAnnouncement(resource);

                // Null means the data was null or had no guilds, and in that case the resource is
                // not forwarded. An empty list means no guild had a message; the loop below does
                // nothing and the resource is still forwarded.
                if (guildChannelMessageZipList == null) {
                    GLog.e("useful discord announcement list is null");
                    return;
                } else if (guildChannelMessageZipList.isEmpty()) {
                    GLog.i("useful discord announcement list is empty");
                } else {
                    // Only the first guild's package is logged, which is why this branch requires
                    // a non-empty list.
                    GLog.d("useful size : " + guildChannelMessageZipList.size()
                            + ", useful pkgname : " + guildChannelMessageZipList.get(0).getFirst().getPkg_name());
                }
                for (int index = 0; index < guildChannelMessageZipList.size(); index++) {
                    String pkgName = guildChannelMessageZipList.get(index).getFirst().getPkg_name();
                    RecentGameItem recentItem = getRecentGameItemMap(pkgName);
                    if (recentItem != null) {
                        recentItem.setDiscordAnnouncement(guildChannelMessageZipList.get(index));
                        replaceRecentGameItemMap(pkgName, recentItem);
                    }
                }
                resourceObserver.onChanged(resource);
            }
        });
    }

    private LiveData<Resource<List<Guild>>> getServerAnnouncement() {
        return mGetDiscordServerAnnouncementTask.asLiveData();
    }

    private void requestDiscordServerAnnouncement(List<String> packageNames) {
        mGetDiscordServerAnnouncementTask.sendEvent(packageNames);
    }

    /**
     * Returns null for a null resource or for null or empty data. For each guild it takes the
     * first message of the first channel that has any messages. For a guild with channels [c1 with
     * no messages, c2 with [m1, m2]], it yields (guild, c2, m1). Guilds with no channels or no
     * messages are skipped.
     */
    @Nullable
    private List<Triple<Guild, Channel, Message>> getUsefulDiscordAnnouncement(@Nullable Resource<List<Guild>> guilds) {
        GLog.i("bind: guild -> " + guilds);
        List<Triple<Guild, Channel, Message>> guildChannelMessageZipList = new ArrayList<>();
        if (null == guilds) {
            GLog.i("++++++++ bind: guild is null");
            return null;
        }

        List<Guild> guildList = guilds.getData();
        if (null == guildList || guildList.isEmpty()) {
            GLog.d("bind: no guild list");
            return null;
        }

        for (int i = 0; i < guildList.size(); ++i) {
            Guild guild = guildList.get(i);
            // A null guild is treated like a guild without channels and skipped.
            List<Channel> channelList = null == guild ? null : guild.getChannels();
            if (null == channelList || channelList.isEmpty()) {
                GLog.d("bind: no channel in list");
                continue;
            }
            //get first message from the first channel that has one
            Channel selectedChannel = null;
            Message message = null;
            for (Channel tmpChannel : channelList) {
                List<Message> messages = tmpChannel.getMessages();
                message = null == messages || messages.isEmpty() ? null : messages.get(0);
                if (message != null) {
                    selectedChannel = tmpChannel;
                    break;
                }
            }

            if (null == message) {
                GLog.d("bind: no messages");
            } else {
                guildChannelMessageZipList.add(new Triple<>(guild, selectedChannel, message));
            }
        }
        return guildChannelMessageZipList;
    }

    /**
     * Forwards each change of the hide-play-time setting for as long as the owner is active,
     * logging the new value.
     */
    void observeHidePlayTimesSettingChanged(LifecycleOwner owner, GameLauncherSettingProvider gameLauncherSettingProvider, Observer<Boolean> observer) {
        gameLauncherSettingProvider.getHidePlayTimeEnabledAsLiveData().observe(owner, isHidePlayTimeEnabled -> {
            GLog.d("isHidePlayTimeEnabled : " + isHidePlayTimeEnabled);
            observer.onChanged(isHidePlayTimeEnabled);
        });
    }

    /**
     * Triggers the recent-play task, whose result reaches mRecentPlayGameObserver and starts the
     * whole refresh of the list and follow-up requests.
     */
    void sendGetRecentPlayGameListTaskEvent() {
        mGetRecentPlayGameListTask.sendEvent(-1);
    }
}
