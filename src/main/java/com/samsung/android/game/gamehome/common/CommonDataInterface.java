/*
 * Gives the rest of the app one static entry point to shared game data: home and game item lists,
 * power-saving and performance modes, mute policy, notices, gifts, pre-registration and server
 * queries such as search, tags and discovery. Nearly every method hands its arguments unchanged to
 * a static method of CommonDataManager and returns what that returns, so the real behaviour lives
 * there. Calls that take a CommonDataCallback return nothing and hand their result back through
 * that callback. The few methods that do more are the per-hour My Games calculation, the single-id
 * notice overload, the favorite-tag pair and the favorite refresh.
 */
package com.samsung.android.game.gamehome.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.gos.AppPerformanceInfo;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.gos.PowerSavingMode;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.gift.GiftReadStatus;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;
import com.samsung.android.game.gamehome.common.network.model.SearchMain.response.SearchMainResult;
import com.samsung.android.game.gamehome.common.network.model.autocomplete.response.AutoCompleteResult;
import com.samsung.android.game.gamehome.common.network.model.companygames.response.CompanyGamesResult;
import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;
import com.samsung.android.game.gamehome.common.network.model.dexdiscovery.response.DexDiscoveryResult;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.DiscoveryResult;
import com.samsung.android.game.gamehome.common.network.model.getpreregistrationevent.response.GetPreRegistrationEventResult;
import com.samsung.android.game.gamehome.common.network.model.getpreregistrationlist.response.GetPreRegistrationListResult;
import com.samsung.android.game.gamehome.common.network.model.group.response.GroupResult;
import com.samsung.android.game.gamehome.common.network.model.keymapinfo.response.KeymapInfoResult;
import com.samsung.android.game.gamehome.common.network.model.main.response.MainResult;
import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeItem;
import com.samsung.android.game.gamehome.common.network.model.main.response.popup_banner.PopupBannerItem;
import com.samsung.android.game.gamehome.common.network.model.main.response.stub_game.StubItem;
import com.samsung.android.game.gamehome.common.network.model.mygamesinfo.response.MyGamesInfoResult;
import com.samsung.android.game.gamehome.common.network.model.perapppromotion.response.PerappPromotionResult;
import com.samsung.android.game.gamehome.common.network.model.preregistration.response.PreRegistrationResult;
import com.samsung.android.game.gamehome.common.network.model.recommend.response.RecommendResult;
import com.samsung.android.game.gamehome.common.network.model.removeuser.response.RemoveUserResult;
import com.samsung.android.game.gamehome.common.network.model.requesttoken.response.RequestTokenResult;
import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;
import com.samsung.android.game.gamehome.common.network.model.tag.response.AllTagListResult;
import com.samsung.android.game.gamehome.common.network.model.tagsgames.response.TagsGamesResult;
import com.samsung.android.game.gamehome.common.network.model.tagsprediction.response.TagsPredictionResult;
import com.samsung.android.game.gamehome.common.network.model.verifytoken.response.VerifyTokenResult;
import com.samsung.android.game.gamehome.glserver.MyGift;
import com.samsung.android.game.gamehome.glserver.PullNotice;
import com.samsung.android.game.gamehome.mypage.games.MyGamesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no fields, so the state these methods read or change is kept by CommonDataManager or
 * MyGamesManager. All methods except isForegroundGame are static and need no instance.
 */
public class CommonDataInterface {

    /**
     * Passes the Context to CommonDataManager.initialize, the counterpart of finish() below, which
     * takes no arguments.
     */
    public static void initialize(Context context) {
        CommonDataManager.initialize(context);
    }

    public static void finish() {
        CommonDataManager.finish();
    }


    /**
     * Unlike its neighbours, this is an instance method with no return value. It calls
     * CommonDataManager.isForegroundGame and drops whatever that call yields, so the caller needs
     * an instance and gets nothing back.
     */
    public void isForegroundGame() {
        CommonDataManager.isForegroundGame();
    }

    /**
     * The power-saving and performance getters and setters report through the callback rather than
     * a return value, so the result arrives whenever CommonDataManager invokes it.
     */
    public static void getPowerSavingMode(Context context, CommonDataCallback<PowerSavingMode> callback) {
        CommonDataManager.getPowerSavingMode(context, callback);
    }

    public static void setPowerSavingMode(Context context, PowerSavingMode powerSavingMode, CommonDataCallback<Boolean> callback) {
        CommonDataManager.setPowerSavingMode(context, powerSavingMode, callback);
    }

    public static void getPerformanceMode(Context context, CommonDataCallback<PerformanceMode> callback) {
        CommonDataManager.getPerformanceMode(context, callback);
    }

    /**
     * Takes no target mode, unlike setPerformanceMode below. CommonDataManager decides the next
     * mode, and the callback is typed to receive a PerformanceMode.
     */
    public static void setNextPerformanceMode(Context context, CommonDataCallback<PerformanceMode> callback) {
        CommonDataManager.setNextPerformanceMode(context, callback);
    }

    public static void setPerformanceMode(Context context, PerformanceMode performanceMode, CommonDataCallback<PerformanceMode> callback) {
        CommonDataManager.setPerformanceMode(context, performanceMode, callback);
    }

    /**
     * The single-package and list forms of the get and set calls below go to separate
     * CommonDataManager methods. A change to one form's delegate does not reach the other.
     */
    public static void getCustomPerformancePackageInfo(Context context, String packageName, CommonDataCallback<AppPerformanceInfo> callback) {
        CommonDataManager.getCustomPerformancePackageInfo(context, packageName, callback);
    }

    public static void getCustomPerformancePackageInfoList(Context context, CommonDataCallback<List<AppPerformanceInfo>> callback) {
        CommonDataManager.getCustomPerformancePackageInfoList(context, callback);
    }

    public static void setCustomPerformancePackageInfo(Context context, AppPerformanceInfo performanceInfo, CommonDataCallback<Boolean> callback) {
        CommonDataManager.setCustomPerformancePackageInfo(context, performanceInfo, callback);
    }

    public static void setCustomPerformancePackageInfoList(Context context, List<AppPerformanceInfo> performanceInfos, CommonDataCallback<Boolean> callback) {
        CommonDataManager.setCustomPerformancePackageInfoList(context, performanceInfos, callback);
    }

    /**
     * Resets one package's custom performance info by name; the next method does it for every
     * package. Both report a Boolean through the callback.
     */
    public static void initializeCustomPerformancePackageInfo(Context context, String packageName, CommonDataCallback<Boolean> callback) {
        CommonDataManager.initializeCustomPerformancePackageInfo(context, packageName, callback);
    }

    public static void initializeAllCustomPerformancePackageInfo(Context context, CommonDataCallback<Boolean> callback) {
        CommonDataManager.initializeAllCustomPerformancePackageInfo(context, callback);
    }

    public static void getDfsValuesOfEachPowerSavingMode(Context context, CommonDataCallback<String[]> callback) {
        CommonDataManager.getDfsValuesOfEachPowerSavingMode(context, callback);
    }

    /**
     * The whole packageNames list goes in one call, and a single Boolean comes back through the
     * callback.
     */
    public static void terminateGames(Context context, List<String> packageNames, CommonDataCallback<Boolean> callback) {
        CommonDataManager.terminateGames(context, packageNames, callback);
    }

    /**
     * Returns the list directly instead of through a callback. It is the only home-item list call
     * here that is given a Context; the getters below take none.
     */
    public static List<HomeItem> initAndRefreshHomeItemData(Context context) {
        return CommonDataManager.initAndRefreshHomeItemData(context);
    }

    public static void removeHomeItem(Context context, HomeItem... homeItems) {
        CommonDataManager.removeHomeItem(context, homeItems);
    }

    public static List<HomeItem> getHomeItemList() {
        return CommonDataManager.getHomeItemList();
    }

    public static List<HomeItem> getInstalledHomeItemList() {
        return CommonDataManager.getInstalledHomeItemList();
    }

    public static List<HomeItem> getGameItemList() {
        return CommonDataManager.getGameItemList();
    }

    /**
     * The public name and the delegate name differ. This method returns getHomeItemNormalList, and
     * the next returns getHomeItemNormalNoMiniGameList. Callers see only the public names, so keep
     * the mapping when renaming either side.
     */
    public static List<HomeItem> getHomeItemListExcludePromotion() {
        return CommonDataManager.getHomeItemNormalList();
    }

    public static List<HomeItem> getHomeItemListExcludeMiniGame() {
        return CommonDataManager.getHomeItemNormalNoMiniGameList();
    }

    public static List<String> getPerAppList(Context context) {
        return CommonDataManager.getPerAppList(context);
    }

    public static void addGameInfoData(Context context, String gameInfoPackageName) {
        CommonDataManager.addGameInfoData(context, gameInfoPackageName);
    }

    /**
     * Hands back the Cursor from CommonDataManager unchanged. Closing it is left to whoever
     * receives it.
     */
    public static Cursor getHomeItemProvideCursor() {
        return CommonDataManager.getHomeItemProvideCursor();
    }

    /**
     * Two overloads share this name. This one handles one package synchronously, returns a boolean
     * and passes alsoUpdateDatabase through. The list form below returns nothing and delivers a
     * List<String> through its callback.
     */
    public static boolean addOrUpdateHomeItemAndGameInfo(Context context, String packageName, boolean alsoUpdateDatabase) {
        return CommonDataManager.addOrUpdateHomeItemAndGameInfo(context, packageName, alsoUpdateDatabase);
    }

    public static void addOrUpdateHomeItemAndGameInfo(Context context, List<String> packageNameList, CommonDataCallback<List<String>> callback) {
        CommonDataManager.addOrUpdateHomeItemAndGameInfo(context, packageNameList, callback);
    }

    /**
     * Same list-and-callback shape as the overload above, but it goes to the separate WithNonGame
     * method of CommonDataManager.
     */
    public static void addOrUpdateHomeItemAndGameInfoWithNonGame(Context context, List<String> packageNameList, CommonDataCallback<List<String>> callback) {
        CommonDataManager.addOrUpdateHomeItemAndGameInfoWithNonGame(context, packageNameList, callback);
    }

    /**
     * isGameCategory is passed as given, and the callback is typed to receive a String.
     */
    public static void setPackageCategory(Context context, String packageName, boolean isGameCategory, CommonDataCallback<String> callback) {
        CommonDataManager.setPackageCategory(context, packageName, isGameCategory, callback);
    }

    /**
     * The two overloads differ only in the caller-built HashMap<String, Long> uidMap, which the
     * second one passes on.
     */
    public static void refreshNetworkDataUsages(Context context) {
        CommonDataManager.refreshNetworkDataUsages(context);
    }

    public static void refreshNetworkDataUsages(Context context, HashMap<String, Long> uidMap) {
        CommonDataManager.refreshNetworkDataUsages(context, uidMap);
    }

    /**
     * Returns a long synchronously. Both packageName and uid reach CommonDataManager, so the
     * caller must supply a uid that matches the package.
     */
    public static long getDataUsageByPackageName(Context context, String packageName, int uid) {
        return CommonDataManager.getDataUsageByPackageName(context, packageName, uid);
    }

    /**
     * The only method here that does not call CommonDataManager. It calls calculatePerHour on the
     * MyGamesManager singleton with the Context.
     */
    public static void myGamesDataCalculatePerHour(Context context) {
        MyGamesManager.getInstance().calculatePerHour(context);
    }

    /**
     * No bounds check happens at this level; fromPosition and toPosition reach CommonDataManager
     * unchanged.
     */
    public static void reArrangeHomeItems(int fromPosition, int toPosition) {
        CommonDataManager.reArrangeHomeItems(fromPosition, toPosition);
    }

    /**
     * The public name sortingHomeItems maps to homeItemSorting. The int sort is passed unchanged,
     * and the callback is typed to receive a List<HomeItem>.
     */
    public static void sortingHomeItems(Context context, List<HomeItem> items, int sort, CommonDataCallback<List<HomeItem>> callback) {
        CommonDataManager.homeItemSorting(context, items, sort, callback);
    }

    public static void sendGameInstalledLog(Context context, String packageName) {
        CommonDataManager.sendGameInstalledLog(context, packageName);
    }

    /**
     * Package update and removal events go to separate CommonDataManager methods, each given only
     * the Context and package name.
     */
    public static void packageUpdated(Context context, String packageName) {
        CommonDataManager.packageUpdated(context, packageName);
    }

    public static void packageRemoved(Context context, String packageName) {
        CommonDataManager.packageRemoved(context, packageName);
    }

    /**
     * The mute policy has a boolean getter and a setter here. The apply calls below cover a
     * package at app start, a varargs set of packages, and all games.
     */
    public static boolean isGameMutePolicyOn(Context context) {
        return CommonDataManager.isGameMutePolicyOn(context);
    }

    public static void setGameMutePolicy(Context context, boolean onOff) {
        CommonDataManager.setGameMutePolicy(context, onOff);
    }

    public static void applyGameMuteOnPolicyAtAppBegin(Context context, String packageName) {
        CommonDataManager.applyGameMuteOnPolicyAtAppBegin(context, packageName);
    }

    /**
     * packageNames is varargs, so it also accepts a single name or no names at all; the array goes
     * on as built.
     */
    public static void applyGameMuteOnPolicyToPackages(Context context, String... packageNames) {
        CommonDataManager.applyGameMuteOnPolicyToPackages(context, packageNames);
    }

    public static void applyGameMuteOnPolicyToAllGames(Context context) {
        CommonDataManager.applyGameMuteOnPolicyToAllGames(context);
    }

    /**
     * Returns the banner synchronously. Marking it read takes the same PopupBannerItem object back
     * through setPopupBannerAsRead.
     */
    public static PopupBannerItem getPopupBannerInfo(Context context) {
        return CommonDataManager.getPopupBannerInfo(context);
    }

    public static void setPopupBannerAsRead(Context context, PopupBannerItem item) {
        CommonDataManager.setPopupBannerAsRead(context, item);
    }

    /**
     * adid is forwarded as a plain String alongside the Context.
     */
    public static void getRecommend(Context context, String adid, CommonDataCallback<RecommendResult> callback) {
        CommonDataManager.getRecommend(context, adid, callback);
    }

    public static void getDexDiscovery(Context context, CommonDataCallback<DexDiscoveryResult> callback) {
        CommonDataManager.getDexDiscovery(context, callback);
    }

    public static void getMainScreenData(Context context, CommonDataCallback<MainResult> callback) {
        CommonDataManager.getMainScreenData(context, callback);
    }

    /**
     * These two stub calls take no Context and return synchronously. The second looks up a recom
     * id by package name in the same cached stub data.
     */
    public static List<StubItem> getCachedStubItemDataList() {
        return CommonDataManager.getCachedStubItemDataList();
    }

    public static String getRecomIdFromCachedStubItemData(String packageName) {
        return CommonDataManager.getRecomIdFromCachedStubItemData(packageName);
    }

    public static void markReadNotices(Context context, List<NoticeItem> items) {
        CommonDataManager.markReadNotices(context, items);
    }

    /**
     * Has the same shape as markReadNotices, but for PullNotice items.
     */
    public static void markReadPullNotices(Context context, List<PullNotice> items) {
        CommonDataManager.markReadPullNotices(context, items);
    }

    /**
     * Forwards a caller-built list of notice ids to markReadNoticeIds.
     */
    public static void markReadNoticeId(Context context, List<String> noticeIds) {
        CommonDataManager.markReadNoticeIds(context, noticeIds);
    }

    /**
     * Single-id overload. It wraps the id in a new one-element list and calls the same
     * markReadNoticeIds as the list form, so both forms share one path. For example, "n1" becomes
     * ["n1"], and a null id becomes a list holding one null element.
     */
    public static void markReadNoticeId(Context context, String noticeId) {
        List<String> noticeIds = new ArrayList<>();
        noticeIds.add(noticeId);

        CommonDataManager.markReadNoticeIds(context, noticeIds);
    }

    /**
     * Gifts are marked read either by int id with a GiftReadStatus or as a list of MyGift. The
     * read and unread id sets come back synchronously as Set<Integer>.
     */
    public static void markReadGiftById(Context context, int id, GiftReadStatus status) {
        CommonDataManager.markReadGiftById(context, id, status);
    }

    public static void markReadGifts(Context context, List<MyGift> gifts) {
        CommonDataManager.markReadGifts(context, gifts);
    }

    public static Set<Integer> getReadGiftIdSet(Context context) {
        return CommonDataManager.getReadGiftIdSet(context);
    }

    public static Set<Integer> getUnReadGiftIdSet(Context context) {
        return CommonDataManager.getUnReadGiftIdSet(context);
    }

    public static void getDiscovery(Context context, CommonDataCallback<DiscoveryResult> callback) {
        CommonDataManager.getDiscovery(context, callback);
    }

    /**
     * The public name getSearchScreenData maps to getSearchMainScreenData.
     */
    public static void getSearchScreenData(Context context, CommonDataCallback<SearchMainResult> callback) {
        CommonDataManager.getSearchMainScreenData(context, callback);
    }

    /**
     * Paging values listId, listSize and nextToken are passed as given, and results return through
     * the callback.
     */
    public static void getGroupsAllGames(Context context, int listId, int listSize, String nextToken, CommonDataCallback<GroupResult> callback) {
        CommonDataManager.getGroupsAllGames(context, listId, listSize, nextToken, callback);
    }

    public static void getGamesDetailInfo(Context context, @Nullable String nextToken, @NonNull String pkgInstalledLanguage, CommonDataCallback<DetailInfoResult> callback) {
        CommonDataManager.getGamesDetailInfo(context, nextToken, pkgInstalledLanguage, callback);
    }

    /**
     * Async form of getMyGamesInfo, which reports through the callback. The overload below returns
     * the result directly.
     */
    public static void getMyGamesInfo(Context context, List<String> pkgList, CommonDataCallback<MyGamesInfoResult> callback) {
        CommonDataManager.getMyGamesInfo(context, pkgList, callback);
    }

    public static MyGamesInfoResult getMyGamesInfo(Context context, List<String> pkgList) {
        return CommonDataManager.getMyGamesInfo(context, pkgList);
    }

    public static void getAllTagList(Context context, CommonDataCallback<AllTagListResult> callback) {
        CommonDataManager.getAllTagList(context, callback);
    }

    /**
     * The search calls below rename on the way through: getAutoCompleteWords goes to
     * getAutoComplete, getGameListUsingCompany to getCompanyGames, getPredictionSizeOfTags to
     * getTagsPrediction, and getGameListUsingTags to getTagsGames.
     */
    public static void getAutoCompleteWords(@NonNull Context context, @NonNull String keyword,
                                            @NonNull CommonDataCallback<AutoCompleteResult> callback) {
        CommonDataManager.getAutoComplete(context, keyword, callback);
    }

    /**
     * offset, limit and order reach getSearchResult unchanged. No range check is made at this
     * level.
     */
    public static void getSearchResult(@NonNull Context context, @NonNull String keyword, int offset,
                                       int limit, int order, @NonNull CommonDataCallback<SearchResult> callback) {
        CommonDataManager.getSearchResult(context, keyword, offset, limit, order, callback);
    }

    public static void getGameListUsingCompany(@NonNull Context context, @NonNull String companyName,
                                               int offset, int limit, @NonNull CommonDataCallback<CompanyGamesResult> callback) {
        CommonDataManager.getCompanyGames(context, companyName, offset, limit, callback);
    }

    public static void getPredictionSizeOfTags(@NonNull Context context, @NonNull String tagsKeyword,
                                               int limit, @NonNull CommonDataCallback<TagsPredictionResult> callback) {
        CommonDataManager.getTagsPrediction(context, tagsKeyword, limit, callback);
    }

    /**
     * tagsKeyword, offset, limit and order are forwarded in that order.
     */
    public static void getGameListUsingTags(@NonNull Context context, @NonNull String tagsKeyword,
                                            int offset, int limit, int order,
                                            @NonNull CommonDataCallback<TagsGamesResult> callback) {
        CommonDataManager.getTagsGames(context, tagsKeyword, offset, limit, order, callback);
    }

    /**
     * Takes no callback and returns void, so the caller learns nothing here about whether
     * registration succeeded.
     */
    public static void registerDexKeymap(Context context, String title, String description, String deviceId, Uri fileUri) {
        CommonDataManager.registerDexKeymap(context, title, description, deviceId, fileUri);
    }

    /**
     * The keymapIds map from String to String is passed whole, and the KeymapInfoResult arrives
     * through the callback.
     */
    public static void getDexKeymapInfo(Context context, Map<String, String> keymapIds, CommonDataCallback<KeymapInfoResult> callback) {
        CommonDataManager.getDexKeymapInfo(context, keymapIds, callback);
    }

    /**
     * The pre-registration calls below fetch one event by id or the full list, register for an
     * item, and return registered ids synchronously.
     */
    public static void getPreRegistrationEvent(Context context, String eventId, CommonDataCallback<GetPreRegistrationEventResult> callback) {
        CommonDataManager.getPreRegistrationEvent(context, eventId, callback);
    }

    public static void getPreRegistrationList(Context context, CommonDataCallback<GetPreRegistrationListResult> callback) {
        CommonDataManager.getPreRegistrationList(context, callback);
    }

    public static void doPreRegistration(Context context, PreRegistrationEventItem item, CommonDataCallback<PreRegistrationResult> callback) {
        CommonDataManager.doPreRegistration(context, item, callback);
    }

    public static List<String> getPreRegisteredEventIdList(Context context) {
        return CommonDataManager.getPreRegisteredEventIdList(context);
    }

    /**
     * The activate flag is forwarded as given, and the token result comes back through the
     * callback.
     */
    public static void requestTokenForPreRegistration(Context context, boolean activate, CommonDataCallback<RequestTokenResult> callback) {
        CommonDataManager.requestTokenForPreRegistration(context, activate, callback);
    }

    /**
     * token is a plain String passed to verifyTokenForPreRegistration.
     */
    public static void verifyTokenForPreRegistration(Context context, String token, CommonDataCallback<VerifyTokenResult> callback) {
        CommonDataManager.verifyTokenForPreRegistration(context, token, callback);
    }

    public static void removeUserFromPreRegistrationList(Context context, CommonDataCallback<RemoveUserResult> callback) {
        CommonDataManager.removeUserFromPreRegistrationList(context, callback);
    }

    public static void getPerappPromotionInfo(Context context, CommonDataCallback<PerappPromotionResult> callback) {
        CommonDataManager.getPerappPromotionInfo(context, callback);
    }

    /**
     * Forwards isAccepted and returns nothing.
     */
    public static void setMarketingAcceptance(Context context, boolean isAccepted) {
        CommonDataManager.setMarketingAcceptance(context, isAccepted);
    }

    /**
     * Forwards withRatio and topN and adds false as a fourth argument. For example, (ctx, true, 5)
     * becomes getFavoriteTagList(ctx, true, 5, false).
     */
    public static String getFavoriteTagList(Context context, boolean withRatio, int topN) {
        return CommonDataManager.getFavoriteTagList(context, withRatio, topN, false);
    }

    /**
     * Identical to getFavoriteTagList above except that the fourth argument is true. (ctx, true,
     * 5) becomes getFavoriteTagList(ctx, true, 5, true).
     */
    public static String getFavoriteTagListWithRatio(Context context, boolean withRatio, int topN) {
        return CommonDataManager.getFavoriteTagList(context, withRatio, topN, true);
    }

    public static void getMyGamesDataAsyncTask(Context context, CommonDataCallback<String> callback) {
        CommonDataManager.getMyGamesDataAsyncTask(context, callback);
    }

    /**
     * Unlike the tag pair above, the genre call has no fourth flag. Only withRatio and topN are
     * forwarded.
     */
    public static String getFavoriteGenreList(Context context, boolean withRatio, int topN) {
        return CommonDataManager.getFavoriteGenreList(context, withRatio, topN);
    }

    /**
     * Refreshes tags first and genres second, as two separate CommonDataManager calls in that
     * order.
     */
    public static void refreshFavoriteGameInfoList(Context context) {
        CommonDataManager.refreshFavoriteTagList(context);
        CommonDataManager.refreshFavoriteGenreList(context);
    }

    /**
     * Takes no Context and returns the list synchronously.
     */
    public static List<GameInfoItem> getGameInfoItemsByGenreOrderByGameName(String genre) {
        return CommonDataManager.getGameInfoItemsByGenreOrderByGameName(genre);
    }

    /**
     * Despite its name, gamePackageNames is a List<HomeItem>. It is forwarded with orientation and
     * offset unchanged.
     */
    public static List<HomeItem> getCurrentPagePromotionItems(List<HomeItem> gamePackageNames, int orientation, int offset) {
        return CommonDataManager.getCurrentPagePromotionItems(gamePackageNames, orientation, offset);
    }

    /**
     * Takes a single package name, unlike the varargs applyGameMuteOnPolicyToPackages.
     */
    public static void rollbackGameMuteOnPolicyToPackages(Context context, String packageName) {
        CommonDataManager.rollbackGameMuteOnPolicyToPackages(context, packageName);
    }

    /**
     * The support and enabled queries both report a Boolean through the callback.
     */
    public static void isClearBGSupported(Context context, CommonDataCallback<Boolean> callback) {
        CommonDataManager.isClearBGSupported(context, callback);
    }

    public static void isClearBGEnabled(Context context, CommonDataCallback<Boolean> callback) {
        CommonDataManager.isClearBGEnabled(context, callback);
    }

    /**
     * Takes no target value. CommonDataManager decides the new state, and the callback is typed to
     * receive a Boolean.
     */
    public static void changeClearBGEnabled(Context context, CommonDataCallback<Boolean> callback) {
        CommonDataManager.changeClearBGEnabled(context, callback);
    }

    /**
     * Returns the list synchronously.
     */
    public static List<String> getRemovedStubList(Context context) {
        return CommonDataManager.getRemovedStubList(context);
    }
}
