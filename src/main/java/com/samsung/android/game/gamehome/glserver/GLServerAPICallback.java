/*
 * Declares the callback contract through which server-request results reach their listeners, with
 * one method for each kind of response. Every method has an empty default body, so a listener
 * overrides only the results it cares about, and a call it does not handle does nothing. Failures
 * arrive separately through onAPIFailed as a plain int code. The APIFailReason constants name
 * those codes. Each request area (gifts, coupons, rewards, discovery, member data) has its own
 * code or codes.
 */
package com.samsung.android.game.gamehome.glserver;

import com.samsung.android.game.gamehome.foundmore.UserCommentInfo;

import rewards.RewardsConfig;
import rewards.RewardsInitInfo;
import rewards.RewardsApkDownloadInfo;
import com.samsung.android.game.gamehome.rewards.RewardsSignInfo;

import java.util.ArrayList;
import java.util.List;

public interface GLServerAPICallback {

    /**
     * Holds the int codes for request failures. They are compile-time constants, so their values
     * are copied into the code that uses them, and changing a number here also requires rebuilding
     * those users. The numbering has gaps, so new codes should be checked against every existing
     * value to keep them unique.
     */
    class APIFailReason {
        public static final int GET_EVENT_LIST_FAIL = 1;
        public static final int GET_RECOMMEND_GIFT_LIST_FAIL = 2;
        public static final int RECEIVE_GIFT_FAIL = 3;
        public static final int RECEIVE_GIFT_NO_AVAILABLE_CODE = 4;
        public static final int GET_MY_GIFT_LIST_FAIL = 5;
        public static final int GET_PULL_NOTICES_FAIL = 6;
        public static final int GET_DISCOVERY_CATEGORY_LIST_FAIL = 7;
        public static final int GET_LIVE_INFO_FAIL = 8;
        public static final int GET_VIDEO_INFO_FAIL =9;
        public static final int GET_LIVE_VIDEO_CACHE_INFO_FAIL = 10;
        public static final int GET_SEARCH_RECOMMEND_FAIL = 11;
        public static final int UNREGISTER_PUSH_FAIL = 14;
        public static final int CHECK_FORCE_UPDATE_FAIL = 15;
        public static final int GET_DISCOVERY_POPUP_INFO_FAIL = 16;
        public static final int GET_DISCOVERY_TOP_BANNER_INFO_FAIL = 18;
        public static final int GET_DISCOVERY_SLOT_BANNER_INFO_FAIL = 19;
        public static final int GET_DISCOVERY_USER_COMMENT_FAIL= 20;
        public static final int GET_VIDEO_SORT_INFO_FAIL = 21;
        public static final int GET_NEW_BOARD_GIFT_LIST_FAIL = 22;
        public static final int GET_AVAILABLE_COUPON_INFO_FAIL = 23;
        public static final int GET_MY_COUPON_LIST_FAIL= 24;
        /**
         * Codes 25 to 28 and 34 to 37 all cover coupon claims. They split one failed claim into
         * separate reasons, so a listener can show a different message for each case.
         */
        public static final int GET_COUPON_FAIL_SERVER_ERROR = 25;
        public static final int GET_COUPON_FAIL_ALRADY_RECEIVED = 26;
        public static final int GET_COUPON_FAIL_GET_FAILED = 27;
        public static final int GET_COUPON_LIMIT_FAIL = 28;
        public static final int GET_REWARDS_INIT_INFO_FAIL = 29;
        public static final int GET_REWARDS_APK_DOWNLOAD_LIST_FAIL = 30;
        public static final int ADD_REWARDS_POINT_FAIL = 31;
        public static final int GET_MEMBER_LEVEL_INFO_FAIL = 32;
        public static final int GET_MEMBER_RIGHT_LINK_FAIL = 33;
        public static final int GET_COUPON_FAIL_GET_FAILED_NO_MORE = 34;
        public static final int GET_COUPON_FAIL_GET_FAILED_NO_ID = 35;
        public static final int GET_COUPON_FAIL_GET_FAILED_NO_LV = 36;
        public static final int GET_COUPON_FAIL_VERSION = 37;
        public static final int UPDATE_MEMBER_LAST_LOGIN_FAIL = 38;
        public static final int GET_LAUCHING_ADINFO_FAIL = 39;
        public static final int REGISTER_PUSH_FAIL = 40;
        public static final int UPLOAD_GAME_LIST_FAIL = 41;
        public static final int JUDGE_GAME_PACKAGE_FATL = 42;
        public static final int GET_APP_INFO_FAIL = 43;
        public static final int GET_XUNYOU_INFO_FAIL = 44;
        public static final int ADD_REWARDS_PRE_DOWNLOAD_FAIL = 45;
        public static final int GET_REWARDS_PRE_DOWNLOAD_LIST_FAIL = 46;
        public static final int GET_SEARCH_GIFT_LIST_FAIL = 47;
        public static final int GET_GAME_ADVERTISEMENT_INFO_FAIL = 48;
        public static final int GET_REWARDS_SIGN_INFO_FAIL = 49;
        public static final int ADD_REWARDS_SIGN_FAIL = 50;
    }

    /**
     * Each default below is an empty body, so a listener that does not override a method silently
     * drops that result instead of failing.
     */
    default void onEventReceived(ArrayList<Event> events) {
    }

    default void onRecommendGiftReceived(ArrayList<RecommendGift> result) {
    }

    default void onGetBenefitGamePkgInfo(RecommendGift result) {
    }

    default void onReceiveGiftResult(ReceiveGiftResult result) {
    }

    default void onMyGiftReceived(ArrayList<MyGift> result) {
    }

    default void onTokenReceived(String token) {
    }

    default void onPushNotification(ArrayList<SmpPush> smpPushList) {
    }

    default void onUnRegisterPush(String uuid) {

    }

    default void onCheckForceUpdate(SelfUpdateInfo info) {

    }

    /**
     * The reason is a plain int, so nothing limits it to the APIFailReason values; a switch over
     * the constants should keep a default branch.
     */
    default void onAPIFailed(int failReason) {

    }

    default void onDiscoveryCategoryReceived(ArrayList<DiscoveryCategorySequenceInfo> categoryInfos) {

    }

    default void onGetDiscoveryPopupInfo(DiscoveryPopupInfo discoveryPopupInfo) {

    }

    default void onGetDiscoveryTopBannerInfo(ArrayList<DiscoveryBannerInfo> recommendBannerInfos) {

    }

    default void onGetDiscoverySlotBannerInfo(ArrayList<DiscoverySlotBannerInfo> slotInfos) {

    }

    /**
     * Two lists of the same element type arrive together; the first is the recommended set and the
     * second the featured set, and they must not be swapped when overriding.
     */
    default void onGetDiscoveryRecommendGameInfo(ArrayList<DiscoveryRecommendGameInfo> recommendGameInfos, ArrayList<DiscoveryRecommendGameInfo> featuredGameInfos) {

    }

    default void onGetUserCommentInfo(ArrayList<UserCommentInfo> userCommentInfos) {

    }

    default void onGetMainTopBannerInfo(ArrayList<MainTopBannerInfo> mainTopBannerInfos) {

    }

    default void onGetSearchIconInfo(SearchIconInfo searchIconInfo) {

    }

    default void onSearchRecommend(ArrayList<SearchRecommend> searchRecommends) {

    }

    /**
     * The success and forceRefresh flags come in the same call as the list, so an implementation
     * must check success before it trusts liveVideoInfos.
     */
    default void onVideoCfgInfoReceived(boolean success, boolean forceRefresh, ArrayList<LiveVideoInfo> liveVideoInfos, boolean is_multi) {

    }

    default void onLiveVideoCacheInfoReceived(boolean success, boolean forceRefresh, ArrayList<LiveVideoCacheInfo> liveVideoCacheInfos) {

    }

    default void onLiveCfgInfoReceived(boolean success, ArrayList<LiveVideoInfo> liveVideoInfos, boolean is_multi) {

    }

    /**
     * The live and video tabs' games after the cache settings step (main/LiveCacheConfigCallback):
     * refresh and loadMore as the tab asked, serverRefresh when the server's settings changed.
     */
    default void onLiveVideoCacheCfgInfoGot(boolean refresh, boolean loadMore, ArrayList<LiveVideoInfo> liveVideoInfos,
            boolean serverRefresh) {

    }

    default void onVideoSortInfoReceived(ArrayList<VideoSortInfo> videoSortInfos) {

    }

    /**
     * Carries no data; the call itself is the signal, and the same holds for onGrayscaleSet and
     * onUploadGameList.
     */
    default void onNotificationReceived() {

    }

    default void onPullNotification(ArrayList<PullNotice> notices) {

    }

    default void onNewBoardGiftReceived(ArrayList<NewBoardGift> information) {

    }

    default void onGiftByGameReceived(ArrayList<Gift> result) {

    }

    default void onAvailableCouponReceived(ArrayList<CouponAvailable> result) {

    }

    default void onGetOneCouponInfo(CouponAvailable result) {

    }

    default void onMyCouponReceived(ArrayList<MyCoupon> result) {

    }

    default void onGetCouponResult(GetCouponResult result) {

    }

    default void onCouponLimitReceived(ArrayList<MyCouponLimit> result) {

    }

    default void onCouponVersionInfoReceived(ArrayList<CouponVersionInfo> result) {

    }

    /**
     * Delivers the phone string, the init info and the config in one call, so a listener gets all
     * three rewards values at once rather than in separate callbacks.
     */
    default void onGetRewardsInitInfo(String phone, RewardsInitInfo initInfo, RewardsConfig config) {

    }

    default void onGrayscaleSet() {

    }

    default void onGetRewardsSignInfo(RewardsSignInfo info) {
    }

    default void onGetRewardsApkDownloadInfo(ArrayList<RewardsApkDownloadInfo> infos) {

    }

    /**
     * The points result comes as an unparsed JSON string together with the package it was earned
     * for, so parsing is left to the listener.
     */
    default void onAddRewardsPoint(String jsonData, String pkgName) {

    }

    /**
     * Unlike most callbacks here this one takes a List rather than an ArrayList, so overrides must
     * match that parameter type exactly.
     */
    default void onGetRewardsPreDownloadInfo(List<String> result) {

    }

    default void onGetMemberLevelInfo(MemberLevelInfo result) {

    }

    default void onGetMemberRightLink(ArrayList<MemberRightLink> memberRightLinks) {

    }

    default void onUpdateMemberLastLogin(ArrayList<MemberLastLogin> memberLastLogin) {

    }

    default void onGetLaunchingADInfo(LaunchingADInfo adInfos) {

    }

    default void onUploadGameList() {

    }

    default void onGetGameList(ArrayList<String> result) {

    }

    default void onAppInfoReceived(String result) {

    }

    default void onGetXunyouInfo(ArrayList<XunyouInfo> result) {

    }

    default void onSearchGiftReceived(ArrayList<SearchGiftInfo> searchGiftInfos) {

    }

    default void onGetAdvertisementInfo(ArrayList<GameAdvertisementInfo> gameAdvertisementInfos) {

    }

    default void onGetBottomTabIconInfo(ArrayList<BottomTabIconInfo> bottomTabIconInfos) {

    }

}
