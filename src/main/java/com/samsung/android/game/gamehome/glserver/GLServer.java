/*
 * Wraps the launcher's backend calls in one shared instance. Each request method names a server
 * path and a JSON parameter map, then either queues the call on one background thread or, for the
 * Sync methods, runs it on the caller's thread. The shared post step picks the server from test
 * folders on external storage, adds device headers and the session token that initGLServer
 * fetched, and reduces any failure to null. Queued calls parse the reply's data with Gson into the
 * method's type, then hand the value or a fail reason to the callback on the main looper. Live and
 * video config calls may reuse earlier replies from an in-memory cache keyed by path and
 * parameters.
 */
package com.samsung.android.game.gamehome.glserver;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.foundmore.UserCommentInfo;
import com.samsung.android.game.gamehome.weixin.WXGetMiniGameListRspBody;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rewards.RewardsApkDownloadInfo;
import rewards.RewardsConfig;
import rewards.RewardsInitInfo;
import com.samsung.android.game.gamehome.rewards.RewardsSignInfo;

/**
 * Client of the China version's game launcher server (gifts, coupons, events, discovery, live and
 * video configuration, member levels, rewards). Each call posts its parameters as JSON, with the
 * device's common header, to the server's path for it; the reply is {"code":"0","data":...}.
 * Replies come back on the main thread through the caller's callback: the parsed data, or
 * onAPIFailed with the call's fail reason. A folder named "dev" or "stg" under
 * "GameLauncherServer" on the external storage selects that server instead of the release one.
 */
public class GLServer {
    /**
     * Base URLs to which post appends the call's path, such as "coupon/get". The staging base is
     * chosen whenever getServerTypeByDir returns dev or stg, so both test folders reach the same
     * server.
     */
    private static final String URL_RELEASE = "https://glserver.example/api/";
    private static final String URL_STAGING = "https://stg.glserver.example/api/";
    /**
     * Folder under the external storage root whose dev or stg subfolder switches the server. It is
     * checked again on every post, so creating or removing it takes effect from the next call
     * without a restart.
     */
    private static final String SERVER_TYPE_DIR = "GameLauncherServer";
    /**
     * Content type of every request body; the params map is serialized with Gson and posted as
     * UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Fail reason meaning "report nothing": request drops such a failure instead of calling
     * onAPIFailed, so callers that pass it hear only about success.
     */
    private static final int NO_FAIL_REASON = 0;

    /**
     * Created lazily by getInstance; it holds the single client, executor, cache and token that
     * all callers share.
     */
    private static GLServer sInstance;

    /**
     * One OkHttp client reused for all calls, so connections are pooled across requests.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * Single worker thread, so queued calls run one at a time in submission order. A slow call
     * delays every later one, and initGLServer's token request completes before anything queued
     * after it starts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted to the main looper, so callbacks run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replies keyed by path plus the JSON of the params, guarded by synchronizing on the map
     * itself. Entries are never removed, so a cached reply lasts for the life of the instance
     * unless a later successful call replaces it.
     */
    private final Map<String, JsonElement> cache = new HashMap<>();
    /**
     * Session token from initGLServer. It stays null until that call succeeds, and while it is
     * null, requests go out without a token header.
     */
    private String token;

    /**
     * Synchronized so that two threads racing on first use cannot create two instances with
     * separate executors, caches and tokens.
     */
    public static synchronized GLServer getInstance() {
        if (sInstance == null) {
            sInstance = new GLServer();
        }
        return sInstance;
    }

    /** "dev", "stg", or "prd" when neither test folder stands. */
    public String getServerTypeByDir() {
        // Looks for paths such as <root>/GameLauncherServer/dev. isDirectory is false for a
        // missing path or a plain file, and dev wins when both folders exist.
        File root = new File(Environment.getExternalStorageDirectory(), SERVER_TYPE_DIR);
        if (new File(root, "dev").isDirectory()) {
            return "dev";
        }
        if (new File(root, "stg").isDirectory()) {
            return "stg";
        }
        return "prd";
    }

    /**
     * Hands a parsed reply to the matching callback method; it runs on the main thread, and only
     * on success.
     */
    private interface Result<T> {
        void deliver(T data);
    }

    /**
     * Builds a map from alternating key and value arguments: params("page", 2, "page_size", 20)
     * gives {page=2, page_size=20}. The i + 1 bound drops an odd trailing argument, a repeated key
     * keeps the later value, and a key that is not a String throws ClassCastException.
     */
    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Posts to the server and returns the reply's data, or null when the call fails. */
    private JsonElement post(String path, Map<String, Object> params) {
        // The server choice is read again on each call rather than stored, which costs up to two
        // file checks per request.
        String serverType = getServerTypeByDir();
        String url = ("dev".equals(serverType) || "stg".equals(serverType) ? URL_STAGING : URL_RELEASE) + path;
        Context context = GameLauncherApplication.getContext();
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(gson.toJson(params), JSON));
        // Without an application context, the device headers are skipped and the call still goes
        // out.
        if (context != null) {
            GLRequestCommonHeader header = GLRequestCommonHeader.getInstance(context);
            request.header("deviceId", String.valueOf(header.getDeviceId()))
                    .header("model", String.valueOf(header.getModel()))
                    .header("clientVersion", String.valueOf(header.getClientVersion()))
                    .header("osVersion", String.valueOf(header.getOsVersion()))
                    .header("accountId", String.valueOf(header.getAccountId()));
        }
        if (token != null) {
            request.header("token", token);
        }
        // execute blocks the current thread until the reply arrives; try-with-resources closes the
        // response so its connection goes back to the pool.
        try (Response response = client.newCall(request.build()).execute()) {
            // HTTP errors and missing bodies fail the same way as a server refusal: the method
            // returns null and only writes a log line.
            if (!response.isSuccessful() || response.body() == null) {
                LogUtil.e("GLServer " + path + " failed: " + response.code());
                return null;
            }
            // The body must be a JSON object; an array, plain text or an unreadable body throws
            // and is caught below as a failure.
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Success needs a code that reads as "0". Both the string "0" and the number 0 pass,
            // while a missing code or one such as "1" returns null.
            if (!reply.has("code") || !"0".equals(reply.get("code").getAsString())) {
                LogUtil.e("GLServer " + path + " refused: " + reply.get("code"));
                return null;
            }
            // A successful reply without data yields an empty object instead of null, so callers
            // still treat it as success; for example, {"code":"0"} becomes {}.
            return reply.has("data") ? reply.get("data") : JsonParser.parseString("{}");
        } catch (Exception e) {
            LogUtil.e("GLServer " + path + " failed: " + e);
            return null;
        }
    }

    /**
     * Cached variant used by the live and video config calls. For example, path "live/config" with
     * guest true gives the key live/config{"guest":true}. The cache is read only when useCache is
     * true, but every successful reply is written, so a forced refresh replaces the stored entry.
     */
    private JsonElement post(String path, Map<String, Object> params, boolean useCache) {
        String key = path + gson.toJson(params);
        synchronized (cache) {
            if (useCache && cache.containsKey(key)) {
                return cache.get(key);
            }
        }
        // The lock is not held across the network call, so two callers that miss at the same
        // moment both post, and the reply stored last stays in the map.
        JsonElement data = post(path, params);
        if (data != null) {
            synchronized (cache) {
                cache.put(key, data);
            }
        }
        return data;
    }

    /** Runs the call off the main thread and hands its data, parsed as type, to result there. */
    private <T> void request(final String path, final Map<String, Object> params, final Type type,
                             final GLServerAPICallback callback, final int failReason, final Result<T> result) {
        // The network call and parsing run on the executor; only the final delivery moves to the
        // main thread.
        executor.execute(() -> {
            JsonElement data = post(path, params);
            T parsed = null;
            boolean ok = data != null;
            // A null type means the caller needs only success or failure, and result then receives
            // null.
            if (ok && type != null) {
                try {
                    // A JSON null data value parses to null and still counts as success.
                    parsed = gson.fromJson(data, type);
                } catch (RuntimeException e) {
                    LogUtil.e("GLServer " + path + " unreadable: " + e);
                    ok = false;
                }
            }
            // Copied into final locals so that the main-thread lambda can capture them.
            final boolean success = ok;
            final T value = parsed;
            mainHandler.post(() -> {
                // A null callback makes the call fire-and-forget: the reply is dropped whether it
                // succeeded or failed.
                if (callback == null) {
                    return;
                }
                if (success) {
                    result.deliver(value);
                } else if (failReason != NO_FAIL_REASON) {
                    callback.onAPIFailed(failReason);
                }
            });
        });
    }

    /**
     * Gson needs the full generic type to build list elements. listOf(Event.class) stands for
     * ArrayList<Event>, which a plain class literal cannot express after erasure.
     */
    private static <T> Type listOf(Class<T> type) {
        return TypeToken.getParameterized(ArrayList.class, type).getType();
    }

    /**
     * Queues the token request on the executor. Because that thread is single, calls queued
     * afterwards are sent after it finishes, while Sync methods on other threads may run before
     * any token exists.
     */
    public void initGLServer() {
        executor.execute(() -> {
            JsonElement data = post("token", params());
            // Only a primitive data value, such as a JSON string, is stored; an object reply or a
            // failure leaves the previous token in place.
            if (data != null && data.isJsonPrimitive()) {
                token = data.getAsString();
            }
        });
    }

    public String getToken() {
        return token;
    }

    /**
     * The server's String reply is passed on as the code, together with the task id the caller
     * sent.
     */
    public void addRewardsPoint(GLServerAPICallback callback, String taskId) {
        this.<String>request("rewards/point/add", params("task_id", taskId), String.class, callback,
                GLServerAPICallback.APIFailReason.ADD_REWARDS_POINT_FAIL, code -> callback.onAddRewardsPoint(taskId, code));
    }

    /**
     * No reply type is given, so success needs no handling and only a failure reaches the
     * callback.
     */
    public void addRewardsPreDownload(GLServerAPICallback callback, String couponInfo) {
        request("rewards/predownload/add", params("coupon_info", couponInfo), null, callback,
                GLServerAPICallback.APIFailReason.ADD_REWARDS_PRE_DOWNLOAD_FAIL, none -> { });
    }

    public void checkForceUpdate(GLServerAPICallback callback, String pkgName) {
        this.<SelfUpdateInfo>request("update/check", params("pkg_name", pkgName), SelfUpdateInfo.class, callback,
                GLServerAPICallback.APIFailReason.CHECK_FORCE_UPDATE_FAIL, callback::onCheckForceUpdate);
    }

    public void checkGrayscaleConfig(GLServerAPICallback callback) {
        // Only success is reported; because of NO_FAIL_REASON, a failed check produces no
        // callback.
        request("config/grayscale", params(), null, callback, NO_FAIL_REASON, none -> callback.onGrayscaleSet());
    }

    public void getAppInfo(String pkgName, GLServerAPICallback callback) {
        // Parsed as a raw JsonElement and passed on as its JSON text, so the receiver does its own
        // parsing.
        this.<JsonElement>request("app/info", params("pkg_name", pkgName), JsonElement.class, callback,
                GLServerAPICallback.APIFailReason.GET_APP_INFO_FAIL, data -> callback.onAppInfoReceived(data.toString()));
    }

    public void getAvailableCouponNoAppLimit(String marketIdentifier, GLServerAPICallback callback, boolean available) {
        this.<ArrayList<CouponAvailable>>request("coupon/available", params("market_identifier", marketIdentifier, "available", available),
                listOf(CouponAvailable.class), callback, GLServerAPICallback.APIFailReason.GET_AVAILABLE_COUPON_INFO_FAIL,
                callback::onAvailableCouponReceived);
    }

    public void getBenefitGamePkgInfo(String pkgName, GLServerAPICallback callback) {
        this.<RecommendGift>request("gift/game", params("pkg_name", pkgName), RecommendGift.class, callback,
                GLServerAPICallback.APIFailReason.GET_RECOMMEND_GIFT_LIST_FAIL, callback::onGetBenefitGamePkgInfo);
    }

    public void getBottomTabIconInfo(GLServerAPICallback callback) {
        // Failures are silent here; the callback hears only about success.
        this.<ArrayList<BottomTabIconInfo>>request("config/bottomtab", params(), listOf(BottomTabIconInfo.class), callback,
                NO_FAIL_REASON, callback::onGetBottomTabIconInfo);
    }

    public void getCoupon(String couponTemplateId, GLServerAPICallback callback) {
        this.<GetCouponResult>request("coupon/get", params("coupon_template_id", couponTemplateId), GetCouponResult.class,
                callback, GLServerAPICallback.APIFailReason.GET_COUPON_FAIL_SERVER_ERROR, callback::onGetCouponResult);
    }

    public void getCouponLimit(String couponTemplateId, GLServerAPICallback callback) {
        this.<ArrayList<MyCouponLimit>>request("coupon/limit", params("coupon_template_id", couponTemplateId),
                listOf(MyCouponLimit.class), callback, GLServerAPICallback.APIFailReason.GET_COUPON_LIMIT_FAIL,
                callback::onCouponLimitReceived);
    }

    public void getCouponVersion(GLServerAPICallback callback) {
        this.<ArrayList<CouponVersionInfo>>request("coupon/version", params(), listOf(CouponVersionInfo.class), callback,
                GLServerAPICallback.APIFailReason.GET_COUPON_FAIL_VERSION, callback::onCouponVersionInfoReceived);
    }

    public void getDiscoveryCategoryList(GLServerAPICallback callback) {
        this.<ArrayList<DiscoveryCategorySequenceInfo>>request("discovery/category", params(),
                listOf(DiscoveryCategorySequenceInfo.class), callback,
                GLServerAPICallback.APIFailReason.GET_DISCOVERY_CATEGORY_LIST_FAIL, callback::onDiscoveryCategoryReceived);
    }

    /**
     * Blocking helper for the Sync methods: post runs on the caller's thread, so a call from the
     * main thread would block the UI for the whole round trip. A failed call, an empty list and a
     * null list all return an empty list, so callers cannot tell them apart.
     */
    private <T> ArrayList<T> listSync(String path, Map<String, Object> params, Class<T> type) {
        JsonElement data = post(path, params);
        if (data == null) {
            return new ArrayList<>();
        }
        ArrayList<T> list = gson.fromJson(data, listOf(type));
        return list != null ? list : new ArrayList<>();
    }

    public ArrayList<DiscoveryCategorySequenceInfo> getDiscoveryCategoryListSync() {
        return listSync("discovery/category", params(), DiscoveryCategorySequenceInfo.class);
    }

    public ArrayList<VideoInfo> getVideoList(String channelId, String uid, int pageSize, int page) {
        // For page 2 with 20 per page, the body carries "page":2 and "page_size":20 next to the
        // channel and user ids; what the server counts from is not set here.
        return listSync("video/list", params("channel_id", channelId, "uid", uid, "page_size", pageSize, "page", page),
                VideoInfo.class);
    }

    public ArrayList<DiscoveryGameFragmentCategoryInfo> getDiscoveryGameCategoryListSync() {
        return listSync("discovery/gamecategory", params(), DiscoveryGameFragmentCategoryInfo.class);
    }

    public void getDiscoveryPopupInfo(GLServerAPICallback callback) {
        this.<DiscoveryPopupInfo>request("discovery/popup", params(), DiscoveryPopupInfo.class, callback,
                GLServerAPICallback.APIFailReason.GET_DISCOVERY_POPUP_INFO_FAIL, callback::onGetDiscoveryPopupInfo);
    }

    public void getDiscoveryRecommendGameInfo(GLServerAPICallback callback) {
        // The data object holds two arrays, recommend and featured, each parsed into the same item
        // type. A missing key makes Gson return null for that list instead of failing the call.
        this.<JsonObject>request("discovery/recommend", params(), JsonObject.class, callback, NO_FAIL_REASON,
                data -> callback.onGetDiscoveryRecommendGameInfo(
                        gson.fromJson(data.get("recommend"), listOf(DiscoveryRecommendGameInfo.class)),
                        gson.fromJson(data.get("featured"), listOf(DiscoveryRecommendGameInfo.class))));
    }

    public void getDiscoverySlotBannerInfo(GLServerAPICallback callback) {
        this.<ArrayList<DiscoverySlotBannerInfo>>request("discovery/slotbanner", params(), listOf(DiscoverySlotBannerInfo.class),
                callback, GLServerAPICallback.APIFailReason.GET_DISCOVERY_SLOT_BANNER_INFO_FAIL,
                callback::onGetDiscoverySlotBannerInfo);
    }

    public void getDiscoveryTopBannerInfo(GLServerAPICallback callback) {
        this.<ArrayList<DiscoveryBannerInfo>>request("discovery/topbanner", params(), listOf(DiscoveryBannerInfo.class),
                callback, GLServerAPICallback.APIFailReason.GET_DISCOVERY_TOP_BANNER_INFO_FAIL,
                callback::onGetDiscoveryTopBannerInfo);
    }

    public void getEvent(GLServerAPICallback callback) {
        this.<ArrayList<Event>>request("event/list", params(), listOf(Event.class), callback,
                GLServerAPICallback.APIFailReason.GET_EVENT_LIST_FAIL, callback::onEventReceived);
    }

    public void getGameAdvertisementInfo(GLServerAPICallback callback) {
        this.<ArrayList<GameAdvertisementInfo>>request("ad/game", params(), listOf(GameAdvertisementInfo.class), callback,
                GLServerAPICallback.APIFailReason.GET_GAME_ADVERTISEMENT_INFO_FAIL, callback::onGetAdvertisementInfo);
    }

    public void getGiftByGame(String pkgName, GLServerAPICallback callback) {
        this.<ArrayList<Gift>>request("gift/bygame", params("pkg_name", pkgName), listOf(Gift.class), callback,
                GLServerAPICallback.APIFailReason.GET_RECOMMEND_GIFT_LIST_FAIL, callback::onGiftByGameReceived);
    }

    public void getLaunchingADInfo(GLServerAPICallback callback) {
        this.<LaunchingADInfo>request("ad/launching", params(), LaunchingADInfo.class, callback,
                GLServerAPICallback.APIFailReason.GET_LAUCHING_ADINFO_FAIL, callback::onGetLaunchingADInfo);
    }

    /** The live list and whether it holds several sources ("is_multi"); a failure reports success false. */
    private void liveInfo(String path, Map<String, Object> params, boolean useCache, GLServerAPICallback callback,
                          LiveResult result) {
        // Unlike request, this never calls onAPIFailed. Any failure, including data that is not an
        // object or has no list, reaches result with success false, as long as a callback was
        // given.
        executor.execute(() -> {
            JsonElement data = post(path, params, useCache);
            ArrayList<LiveVideoInfo> list = null;
            boolean multi = false;
            if (data != null && data.isJsonObject()) {
                JsonObject object = data.getAsJsonObject();
                list = gson.fromJson(object.get("list"), listOf(LiveVideoInfo.class));
                // is_multi is optional and defaults to false when absent.
                multi = object.has("is_multi") && object.get("is_multi").getAsBoolean();
            }
            final ArrayList<LiveVideoInfo> infos = list;
            final boolean isMulti = multi;
            mainHandler.post(() -> {
                if (callback != null) {
                    result.deliver(infos != null, infos, isMulti);
                }
            });
        });
    }

    private interface LiveResult {
        void deliver(boolean success, ArrayList<LiveVideoInfo> infos, boolean isMulti);
    }

    public void getLiveCfgInfo(boolean forcedSync, GLServerAPICallback callback, boolean guest) {
        // forcedSync skips the cache read; when it is false, an earlier live/config reply for the
        // same guest flag is reused without a network call.
        liveInfo("live/config", params("guest", guest), !forcedSync, callback, callback::onLiveCfgInfoReceived);
    }

    public void getVideoCfgInfo(boolean forcedSync, boolean useCache, GLServerAPICallback callback, boolean highPriority) {
        // The cache is read only when useCache is true and forcedSync is false, so (useCache true,
        // forcedSync true) still posts. forcedSync is passed back so the receiver can tell which
        // kind of load finished.
        liveInfo("video/config", params("high_priority", highPriority), useCache && !forcedSync, callback,
                (success, infos, isMulti) -> callback.onVideoCfgInfoReceived(success, forcedSync, infos, isMulti));
    }

    public void getLiveVideoCacheCfgInfo(boolean forcedSync, boolean useCache, GLServerAPICallback callback) {
        executor.execute(() -> {
            // Same cache rule as getVideoCfgInfo; success here means only that the data parsed
            // into a non-null list.
            JsonElement data = post("live/cache", params(), useCache && !forcedSync);
            final ArrayList<LiveVideoCacheInfo> infos = data == null ? null : gson.fromJson(data, listOf(LiveVideoCacheInfo.class));
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onLiveVideoCacheInfoReceived(infos != null, forcedSync, infos);
                }
            });
        });
    }

    public void getMainTopBannerInfo(GLServerAPICallback callback) {
        // Another silent-failure call: with NO_FAIL_REASON, only success produces a callback.
        this.<ArrayList<MainTopBannerInfo>>request("main/topbanner", params(), listOf(MainTopBannerInfo.class), callback,
                NO_FAIL_REASON, callback::onGetMainTopBannerInfo);
    }

    public void getMemberLevelInfo(GLServerAPICallback callback) {
        this.<MemberLevelInfo>request("member/level", params(), MemberLevelInfo.class, callback,
                GLServerAPICallback.APIFailReason.GET_MEMBER_LEVEL_INFO_FAIL, callback::onGetMemberLevelInfo);
    }

    public void getMemberRightLink(GLServerAPICallback callback) {
        this.<ArrayList<MemberRightLink>>request("member/rights", params(), listOf(MemberRightLink.class), callback,
                GLServerAPICallback.APIFailReason.GET_MEMBER_RIGHT_LINK_FAIL, callback::onGetMemberRightLink);
    }

    public void getMyCoupon(boolean available, GLServerAPICallback callback) {
        this.<ArrayList<MyCoupon>>request("coupon/mine", params("available", available), listOf(MyCoupon.class), callback,
                GLServerAPICallback.APIFailReason.GET_MY_COUPON_LIST_FAIL, callback::onMyCouponReceived);
    }

    public void getMyGift(boolean currentOnly, GLServerAPICallback callback) {
        this.<ArrayList<MyGift>>request("gift/mine", params("current_only", currentOnly), listOf(MyGift.class), callback,
                GLServerAPICallback.APIFailReason.GET_MY_GIFT_LIST_FAIL, callback::onMyGiftReceived);
    }

    public void getNewBoardGift(boolean currentOnly, GLServerAPICallback callback) {
        this.<ArrayList<NewBoardGift>>request("gift/board", params("current_only", currentOnly), listOf(NewBoardGift.class),
                callback, GLServerAPICallback.APIFailReason.GET_NEW_BOARD_GIFT_LIST_FAIL, callback::onNewBoardGiftReceived);
    }

    public void getOneCouponInfo(String couponTemplateId, GLServerAPICallback callback) {
        this.<CouponAvailable>request("coupon/info", params("coupon_template_id", couponTemplateId), CouponAvailable.class,
                callback, GLServerAPICallback.APIFailReason.GET_AVAILABLE_COUPON_INFO_FAIL, callback::onGetOneCouponInfo);
    }

    public void getPullNotification(GLServerAPICallback callback) {
        this.<ArrayList<PullNotice>>request("notice/pull", params(), listOf(PullNotice.class), callback,
                GLServerAPICallback.APIFailReason.GET_PULL_NOTICES_FAIL, callback::onPullNotification);
    }

    public void getPushNotification(GLServerAPICallback callback) {
        this.<ArrayList<SmpPush>>request("notice/push", params(), listOf(SmpPush.class), callback, NO_FAIL_REASON,
                callback::onPushNotification);
    }

    public void getRecommendGift(boolean currentOnly, GLServerAPICallback callback) {
        this.<ArrayList<RecommendGift>>request("gift/recommend", params("current_only", currentOnly), listOf(RecommendGift.class),
                callback, GLServerAPICallback.APIFailReason.GET_RECOMMEND_GIFT_LIST_FAIL, callback::onRecommendGiftReceived);
    }

    public void getRewardsApkDownloadInfo(GLServerAPICallback callback) {
        this.<ArrayList<RewardsApkDownloadInfo>>request("rewards/apk", params(), listOf(RewardsApkDownloadInfo.class), callback,
                GLServerAPICallback.APIFailReason.GET_REWARDS_APK_DOWNLOAD_LIST_FAIL, callback::onGetRewardsApkDownloadInfo);
    }

    public void getRewardsInitInfo(GLServerAPICallback callback) {
        // The data object bundles three parts, each parsed separately: an optional phone string
        // (null when absent), the init info and the config.
        this.<JsonObject>request("rewards/init", params(), JsonObject.class, callback,
                GLServerAPICallback.APIFailReason.GET_REWARDS_INIT_INFO_FAIL,
                data -> callback.onGetRewardsInitInfo(data.has("phone") ? data.get("phone").getAsString() : null,
                        gson.fromJson(data.get("init_info"), RewardsInitInfo.class),
                        gson.fromJson(data.get("config"), RewardsConfig.class)));
    }

    /** The account's daily sign-in state (path inferred from the other rewards calls). */
    public void getRewardsSignInfo(GLServerAPICallback callback) {
        this.<RewardsSignInfo>request("rewards/sign", params(), RewardsSignInfo.class, callback,
                GLServerAPICallback.APIFailReason.GET_REWARDS_SIGN_INFO_FAIL, callback::onGetRewardsSignInfo);
    }

    /** Signs today in; the reply is the new sign-in state (path inferred from rewards/point/add). */
    public void addRewardsSign(GLServerAPICallback callback) {
        // Reports through onGetRewardsSignInfo, the same as getRewardsSignInfo, so one handler
        // refreshes the sign-in state after both a read and a sign-in.
        this.<RewardsSignInfo>request("rewards/sign/add", params(), RewardsSignInfo.class, callback,
                GLServerAPICallback.APIFailReason.ADD_REWARDS_SIGN_FAIL, callback::onGetRewardsSignInfo);
    }

    public void getRewardsPreDownloadListInfo(GLServerAPICallback callback) {
        // The reply is a plain list of strings handed on unchanged.
        this.<ArrayList<String>>request("rewards/predownload", params(), listOf(String.class), callback,
                GLServerAPICallback.APIFailReason.GET_REWARDS_PRE_DOWNLOAD_LIST_FAIL, callback::onGetRewardsPreDownloadInfo);
    }

    public void getSearchGift(String giftName, GLServerAPICallback callback) {
        this.<ArrayList<SearchGiftInfo>>request("gift/search", params("gift_name", giftName), listOf(SearchGiftInfo.class),
                callback, GLServerAPICallback.APIFailReason.GET_SEARCH_GIFT_LIST_FAIL, callback::onSearchGiftReceived);
    }

    public void getSearchIconInfo(GLServerAPICallback callback) {
        this.<SearchIconInfo>request("search/icon", params(), SearchIconInfo.class, callback, NO_FAIL_REASON,
                callback::onGetSearchIconInfo);
    }

    public void getSearchRecommend(GLServerAPICallback callback) {
        this.<ArrayList<SearchRecommend>>request("search/recommend", params(), listOf(SearchRecommend.class), callback,
                GLServerAPICallback.APIFailReason.GET_SEARCH_RECOMMEND_FAIL, callback::onSearchRecommend);
    }

    public void getUserCommentInfo(GLServerAPICallback callback) {
        this.<ArrayList<UserCommentInfo>>request("discovery/comment", params(), listOf(UserCommentInfo.class), callback,
                GLServerAPICallback.APIFailReason.GET_DISCOVERY_USER_COMMENT_FAIL, callback::onGetUserCommentInfo);
    }

    public void getVideoSortInfo(GLServerAPICallback callback) {
        this.<ArrayList<VideoSortInfo>>request("video/sort", params(), listOf(VideoSortInfo.class), callback,
                GLServerAPICallback.APIFailReason.GET_VIDEO_SORT_INFO_FAIL, callback::onVideoSortInfoReceived);
    }

    public WXGetMiniGameListRspBody getWXMiniGameListRspBodySync(int page, int pageSize) {
        // Blocks the caller like listSync, but returns null on failure instead of an empty result.
        JsonElement data = post("wx/minigame", params("page", page, "page_size", pageSize));
        return data == null ? null : gson.fromJson(data, WXGetMiniGameListRspBody.class);
    }

    public ArrayList<WidgetBannerInfo> getWidgetInitInfoSync() {
        return listSync("widget/banner", params(), WidgetBannerInfo.class);
    }

    public void getXunyouInfo(GLServerAPICallback callback) {
        this.<ArrayList<XunyouInfo>>request("xunyou/info", params(), listOf(XunyouInfo.class), callback,
                GLServerAPICallback.APIFailReason.GET_XUNYOU_INFO_FAIL, callback::onGetXunyouInfo);
    }

    public void judgeGamePackage(GLServerAPICallback callback, ArrayList<String> pkgList) {
        // Posts the caller's package list and passes the list of strings the server returns to
        // onGetGameList.
        this.<ArrayList<String>>request("game/judge", params("pkg_list", pkgList), listOf(String.class), callback,
                GLServerAPICallback.APIFailReason.JUDGE_GAME_PACKAGE_FATL, callback::onGetGameList);
    }

    public void receiveGift(GLServerAPICallback callback, String couponId) {
        // The id is sent under the gift_id key.
        this.<ReceiveGiftResult>request("gift/receive", params("gift_id", couponId), ReceiveGiftResult.class, callback,
                GLServerAPICallback.APIFailReason.RECEIVE_GIFT_FAIL, callback::onReceiveGiftResult);
    }

    public void unRegisterPush(GLServerAPICallback callback) {
        this.<String>request("push/unregister", params(), String.class, callback,
                GLServerAPICallback.APIFailReason.UNREGISTER_PUSH_FAIL, callback::onUnRegisterPush);
    }

    public void updateMemberLastLogin(GLServerAPICallback callback) {
        this.<ArrayList<MemberLastLogin>>request("member/lastlogin", params(), listOf(MemberLastLogin.class), callback,
                GLServerAPICallback.APIFailReason.UPDATE_MEMBER_LAST_LOGIN_FAIL, callback::onUpdateMemberLastLogin);
    }

    /** Uploads the packages of the installed games (the apps that declare the game category). */
    public void uploadGameList(GLServerAPICallback callback) {
        // The package scan runs on the caller's thread before the call is queued. Only apps whose
        // manifest declares the game category are counted, and an empty list is still posted.
        ArrayList<String> games = new ArrayList<>();
        Context context = GameLauncherApplication.getContext();
        if (context != null) {
            for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
                if (info.category == ApplicationInfo.CATEGORY_GAME) {
                    games.add(info.packageName);
                }
            }
        }
        request("game/upload", params("pkg_list", games), null, callback,
                GLServerAPICallback.APIFailReason.UPLOAD_GAME_LIST_FAIL, none -> callback.onUploadGameList());
    }

    public void sendBigDataKV(String key, String value) {
        // Wraps the single value as {"value": value} and sends it through the map version.
        sendBigDataKMap(key, params("value", value));
    }

    public void sendBigDataKMap(String key, Map<String, ?> values) {
        // A null callback makes analytics events fire-and-forget; failures show up only in post's
        // log lines.
        request("bigdata/event", params("key", key, "values", values), null, null, NO_FAIL_REASON, none -> { });
    }

    public void reportWXMiniGameExposure(Object gameInfo) {
        // Sends one item as a one-element list, so the server gets the same shape as from
        // reportWXMiniGameExposureList.
        request("wx/minigame/exposure", params("games", java.util.Collections.singletonList(gameInfo)), null, null,
                NO_FAIL_REASON, none -> { });
    }

    public void reportWXMiniGameExposureList(List<?> gameInfos) {
        request("wx/minigame/exposure", params("games", gameInfos), null, null, NO_FAIL_REASON, none -> { });
    }

    public void reportWXMiniGameClick(String gameId, String recommendId) {
        request("wx/minigame/click", params("game_id", gameId, "recommend_id", recommendId), null, null,
                NO_FAIL_REASON, none -> { });
    }
}
