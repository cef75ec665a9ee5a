/*
 * Thin facade over the GLServer singleton that exposes the server requests the app makes. Each
 * method forwards its arguments to the matching GLServer call, in some cases after a debug log
 * line. Asynchronous methods hand their GLServerAPICallback straight through, so results reach the
 * caller only through that callback. The Sync methods and getToken instead return GLServer's value
 * directly. Only one instance is shared through getInstance, and it holds the GLServer reference
 * for its whole life.
 */
package com.samsung.android.game.gamehome.glserver;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.weixin.WXGetMiniGameListRspBody;

import java.util.ArrayList;

/**
 * No state is kept here beyond the GLServer reference; all request state lives behind GLServer.
 */
public class GLServerAPI {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static GLServerAPI sInstance = null;
    private GLServer mGLServer;

    /**
     * Private, so getInstance is the only way to build it; it captures GLServer's shared instance
     * once.
     */
    private GLServerAPI() {
        mGLServer = GLServer.getInstance();
    }

    /**
     * Lazily creates the shared facade; every later call returns the same object and the same
     * GLServer reference.
     */
    public static GLServerAPI getInstance() {

        if (sInstance == null) {
            sInstance = new GLServerAPI();
        }
        return sInstance;
    }

    /**
     * The taskId is forwarded unchanged; the reward outcome arrives through the callback.
     */
    public void addRewardsPoint(GLServerAPICallback callback, String taskId) {
        mGLServer.addRewardsPoint(callback, taskId);
    }

    public void addRewardsPreDownload(GLServerAPICallback callback, String couponInfo) {
        mGLServer.addRewardsPreDownload(callback, couponInfo);
    }

    public void checkForceUpdate(GLServerAPICallback callback, String pkgName) {
        mGLServer.checkForceUpdate(callback, pkgName);
    }

    /**
     * Takes no callback and passes null in its place, so the caller receives no result from this
     * call.
     */
    public void checkGrayscaleDisplayConfig() {
        mGLServer.checkGrayscaleConfig(null);
    }

    public void getAppInfo(String pkgName, GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getAppInfo");
        mGLServer.getAppInfo(pkgName, callback);
    }

    /**
     * The argument order changes on the way through: marketIdentifier moves first, then callback,
     * then the flag.
     */
    public void getAvailableCouponNoAppLimit(GLServerAPICallback callback, String marketIdentifier, boolean avaiable) {
        LogUtil.d("GLServerAPI : getAvailableCoupon");
        mGLServer.getAvailableCouponNoAppLimit(marketIdentifier, callback, avaiable);
    }

    public void getBenefitGamePkgInfo(String pkgName, GLServerAPICallback callback) {
        // The package name is logged through BindStatusLogger before the request is forwarded.
        BindStatusLogger.logWithValue("GLServerAPI : getBenefitGamePkgInfo - ", pkgName);
        mGLServer.getBenefitGamePkgInfo(pkgName, callback);
    }

    public void getBottomTabIconInfo(GLServerAPICallback callback) {
        mGLServer.getBottomTabIconInfo(callback);
    }

    /**
     * Logs the template id at info level rather than debug, so it appears with a higher log
     * priority.
     */
    public void getCoupon(String couponTempletId, GLServerAPICallback callback) {
        LogUtil.i("GLE-GLServerAPI : getCoupon -> couponTemplateId = " + couponTempletId);
        mGLServer.getCoupon(couponTempletId,callback);
    }

    public void getCouponLimit(String couponTempletId, GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getCouponLimit");
        mGLServer.getCouponLimit(couponTempletId,callback);
    }

    public void getCouponVersion(GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getCouponVersion");
        mGLServer.getCouponVersion(callback);
    }

    public void getDiscoveryCategoryList(GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getDiscoveryCategoryList");
        mGLServer.getDiscoveryCategoryList(callback);
    }

    /**
     * Returns the category list directly instead of through a callback; the caller receives
     * whatever GLServer yields.
     */
    public ArrayList<DiscoveryCategorySequenceInfo> getDiscoveryCategoryListSync() {
        LogUtil.d("GLServerAPI : getDiscoveryCategoryListSync");
        return mGLServer.getDiscoveryCategoryListSync();
    }

    /**
     * Same direct-return pattern, for the game-fragment categories.
     */
    public ArrayList<DiscoveryGameFragmentCategoryInfo> getDiscoveryGameCategoryListSync() {
        LogUtil.d("GLServerAPI : getDiscoveryGameCategoryList");
        return mGLServer.getDiscoveryGameCategoryListSync();
    }

    public void getDiscoveryPopupInfo(GLServerAPICallback callback) {
        mGLServer.getDiscoveryPopupInfo(callback);
    }


    public void getDiscoveryRecommendGameInfo(GLServerAPICallback callback) {
        mGLServer.getDiscoveryRecommendGameInfo(callback);
    }

    public void getDiscoverySlotBannerInfo(GLServerAPICallback callback) {
        mGLServer.getDiscoverySlotBannerInfo(callback);
    }

    public void getDiscoveryTopBannerInfo(GLServerAPICallback callback) {
        mGLServer.getDiscoveryTopBannerInfo(callback);
    }

    public void getEvent(GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getEvent");
        mGLServer.getEvent(callback);
    }

    public void getGameAdvertisementInfo(GLServerAPICallback callback) {
        mGLServer.getGameAdvertisementInfo(callback);
    }

    public void getGiftByGame(String pkgName, GLServerAPICallback callback) {
        BindStatusLogger.logWithValue("GLServerAPI : getGiftByGame - ", pkgName);
        mGLServer.getGiftByGame(pkgName, callback);
    }

    public void getLaunchingADInfo(GLServerAPICallback callback) {
        mGLServer.getLaunchingADInfo(callback);
    }

    /**
     * forcedSync, callback and guest keep their order when forwarded.
     */
    public void getLiveCfgInfo(boolean forcedSync, GLServerAPICallback callback, boolean guest) {
        LogUtil.d("GLServerAPI : getLiveCfgInfo");
        mGLServer.getLiveCfgInfo(forcedSync, callback, guest);
    }

    /**
     * forcedSync and useCache are forwarded in the same order as received.
     */
    public void getLiveVideoCacheCfgInfo(boolean forcedSync, boolean useCache, GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getVideoCfgInfo");
        mGLServer.getLiveVideoCacheCfgInfo(forcedSync, useCache, callback);
    }

    public void getMainTopBannerInfo(GLServerAPICallback callback) {
        mGLServer.getMainTopBannerInfo(callback);
    }

    public void getMemberLevelInfo(GLServerAPICallback callback) {
        mGLServer.getMemberLevelInfo(callback);
    }

    public void getMemberRightLink(GLServerAPICallback callback) {
        mGLServer.getMemberRightLink(callback);
    }

    /**
     * The log text labels the flag isValid; its value is forwarded unchanged as available.
     */
    public void getMyCoupon(boolean available, GLServerAPICallback callback) {
        LogUtil.d("GLE-GLServerAPI : getMyCoupon(isValid == " + available + ")");
        mGLServer.getMyCoupon(available, callback);
    }

    /**
     * The flag is forwarded as given, with no check here.
     */
    public void getMyGift(boolean currentOnly, GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getMyGift(isExpired == " + currentOnly + ")");
        mGLServer.getMyGift(currentOnly, callback);
    }

    public void getNewBoardGift(boolean currentOnly, GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getNewBoardGift(isGetAll == " + currentOnly + ")");
        mGLServer.getNewBoardGift(currentOnly, callback);
    }

    public void getOneCouponInfo(String couponTemplateId, GLServerAPICallback callback) {
        // The template id is logged through BindStatusLogger before forwarding.
        BindStatusLogger.logWithValue("GLServerAPI : getOneCouponInfo - ", couponTemplateId);
        mGLServer.getOneCouponInfo(couponTemplateId, callback);
    }

    public void getPullNotification(GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getPullNotification");
        mGLServer.getPullNotification(callback);
    }

    public void getPushNotification(GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getPushNotification");
        mGLServer.getPushNotification(callback);
    }

    public void getRecommendGift(boolean currentOnly, GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getRecommendGift(isGetAll == " + currentOnly + ")");
        mGLServer.getRecommendGift(currentOnly, callback);
    }

    public void getRewardsApkDownloadInfo(GLServerAPICallback callback) {
        mGLServer.getRewardsApkDownloadInfo(callback);
    }

    public void getRewardsInitInfo(GLServerAPICallback callback) {
        mGLServer.getRewardsInitInfo(callback);
    }

    public void getRewardsSignInfo(GLServerAPICallback callback) {
        mGLServer.getRewardsSignInfo(callback);
    }

    public void addRewardsSign(GLServerAPICallback callback) {
        mGLServer.addRewardsSign(callback);
    }

    public void getRewardsPreDownloadListInfo(GLServerAPICallback callback) {
        mGLServer.getRewardsPreDownloadListInfo(callback);
    }

    public void getSearchGift(String giftName, GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getSearchGift");
        mGLServer.getSearchGift(giftName, callback);
    }

    /**
     * Forwards to GLServer's getSearchIconInfo, whose name differs from this method's.
     */
    public void getSearchIcon(GLServerAPICallback callback) {
        mGLServer.getSearchIconInfo(callback);
    }

    public void getSearchRecommend(GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getSearchRecommend");
        mGLServer.getSearchRecommend(callback);
    }

    /**
     * Synchronous: returns GLServer's token string as it is.
     */
    public String getToken()

    {
        LogUtil.d("GLServerAPI : getToken");
        return  mGLServer.getToken();
    }

    public void getUserCommentInfo(GLServerAPICallback callback) {
        mGLServer.getUserCommentInfo(callback);
    }

    /**
     * Convenience form that uses false for forcedSync, useCache and highPriority; callers needing
     * any of those use the four-argument overload.
     */
    public void getVideoCfgInfo(GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getVideoCfgInfo");
        this.getVideoCfgInfo(false, false, callback, false);
    }

    /**
     * All four arguments keep their order when forwarded.
     */
    public void getVideoCfgInfo(boolean forcedSync, boolean useCache, GLServerAPICallback callback, boolean highPriority) {
        LogUtil.d("GLServerAPI : getVideoCfgInfo");
        mGLServer.getVideoCfgInfo(forcedSync, useCache, callback, highPriority);
    }

    public void getVideoSortInfo(GLServerAPICallback callback) {
        LogUtil.d("GLServerAPI : getVideoCfgInfo");
        mGLServer.getVideoSortInfo(callback);
    }

    /**
     * Page number and page size are forwarded unchanged, and the parsed response body is returned
     * to the caller.
     */
    public WXGetMiniGameListRspBody getWXMiniGameListRspBodySync(int page, int pageSize) {
        LogUtil.d("GLServerAPI : getWXMiniGameListRspBodySync");
        return mGLServer.getWXMiniGameListRspBodySync(page, pageSize);
    }

    /**
     * Returns the widget banner list directly from GLServer, without a callback.
     */
    public ArrayList<WidgetBannerInfo> getWidgetInitInfoSync() {
        return mGLServer.getWidgetInitInfoSync();
    }

    public void getXunyouInfo(GLServerAPICallback callback) {
        mGLServer.getXunyouInfo(callback);
    }

    public void init(GLServerAPICallback callback, GLRequestCommonHeader header) {
        LogUtil.d("GLServerAPI : init");
        mGLServer.initGLServer();
    }

    /**
     * The package list is passed on without copying or filtering here.
     */
    public void judgeGamePackage(GLServerAPICallback callback, ArrayList<String> pkgList) {
        mGLServer.judgeGamePackage(callback, pkgList);
    }

    /**
     * The couponId is passed on unchanged; the result arrives through the callback.
     */
    public void receiveGift(GLServerAPICallback callback, String couponId) {
        LogUtil.d("GLServerAPI : receiveGift");
        mGLServer.receiveGift(callback, couponId);
    }

    public void unRegisterPush(GLServerAPICallback callback)
    {   LogUtil.d("GLServerAPI : getSearchRecommend");
        mGLServer.unRegisterPush(callback);
    }

    /**
     * Forwards the callback only; no arguments are added here.
     */
    public void updateMemberLastLogin(GLServerAPICallback callback) {
        mGLServer.updateMemberLastLogin(callback);
    }

    /**
     * Takes no list argument, so what gets uploaded is decided inside GLServer.
     */
    public void uploadGameList(GLServerAPICallback callback) {
        mGLServer.uploadGameList(callback);
    }

}
