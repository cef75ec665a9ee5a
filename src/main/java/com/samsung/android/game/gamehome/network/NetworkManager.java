/*
 * Fetches game-home content from a backend through Retrofit 1 and keeps it in CacheManager, with
 * each key's last successful fetch time in shared preferences. One lazily built instance creates a
 * REST service per backend area, and all of them share an interceptor that adds device, locale,
 * carrier, app and stored-id headers to every call. The static entry points first get that
 * instance so the services exist. They then use the cached object and its last success time to
 * decide whether to answer from cache or call the server. Combo replies are split into sections
 * that are cached, timestamped and announced through EventBus, and a change of locale or MNC wipes
 * every cached key.
 */
package com.samsung.android.game.gamehome.network;

import android.content.Context;
import android.os.Build;

import com.samsung.android.game.gamehome.GameAlarmManager;
import com.samsung.android.game.gamehome.ServerTestData;
import com.samsung.android.game.gamehome.data.DiscoveryDbManager;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.eventbus.AdVideosLoadingDoneEvent;
import com.samsung.android.game.gamehome.eventbus.BuiltinDownloadedEvent;
import com.samsung.android.game.gamehome.eventbus.NeedToReloadDataFromDB;
import com.samsung.android.game.gamehome.eventbus.NoticeLoadingDoneEvent;
import com.samsung.android.game.gamehome.eventbus.TopGamesLoadingDoneEvent;
import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.DexDiscoveryResult;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.IAPIDexDiscoveryService;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryResult;
import com.samsung.android.game.gamehome.network.model.discovery.GenreResult;
import com.samsung.android.game.gamehome.network.model.discovery.IAPIDiscoveryService;
import com.samsung.android.game.gamehome.network.model.discovery.IAPIGameGenreService;
import com.samsung.android.game.gamehome.network.model.discovery.IAPIRecommendGameService;
import com.samsung.android.game.gamehome.network.model.discovery.RecommendResult;
import com.samsung.android.game.gamehome.network.model.discovery.banner.Banner;
import com.samsung.android.game.gamehome.network.model.discovery.group.GroupItem;
import com.samsung.android.game.gamehome.network.model.origin.IAPIService;
import com.samsung.android.game.gamehome.network.model.origin.combo.ComboResult;
import com.samsung.android.game.gamehome.network.model.origin.combo.ad_video.AdVideo;
import com.samsung.android.game.gamehome.network.model.origin.combo.block_video.BlockVideo;
import com.samsung.android.game.gamehome.network.model.origin.combo.built_in.BuiltIn;
import com.samsung.android.game.gamehome.network.model.origin.combo.ex_search.ExSearch;
import com.samsung.android.game.gamehome.network.model.origin.combo.non_game_in.NonGameIn;
import com.samsung.android.game.gamehome.network.model.origin.combo.notice.Notice;
import com.samsung.android.game.gamehome.network.model.origin.combo.stub_game.StubGame;
import com.samsung.android.game.gamehome.network.model.origin.combo.top_game.TopGame;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.constant.TestDefine;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeviceInfo;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.stub.StubHelper;
import com.samsung.android.game.common.utility.TestUtil;
import com.samsung.android.game.common.utility.TimeUtil;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NetworkManager {
    /**
     * Each key names a combo section or cached object, and with the NETWORK_LAST_SUCCESS_REQUEST
     * prefix it also names the preference that holds that key's last successful fetch time; the
     * combo keys are also the argument names that request(Map) reads.
     */
    public static final String TOPGAME = "top_game";
    public static final String STUBGAME = "stub_game";
    public static final String EXSEARCH = "ex_search";
    public static final String ADVIDEO = "ad_video";
    public static final String BLOCKVIDEO = "block_video";
    public static final String NOTICE = "notice";
    public static final String BUILT_IN = "built_in";
    public static final String NON_GAME_IN = "non_game_in_launcher";
    public static final String POPUP_BANNER = "popup_banner";
    public static final String DISCOVERY_RESULT = "discovery_result";
    public static final String DISCOVERY_REQUEST_PARAMS = "discovery_request_params";
    public static final String REC_PKG = "rec_pkg_name";
    public static final String GENRE_PKGS = "genres_pkg_names";
    public static final String DEX_DISCOVERY_RESULT = "dex_discovery_result";
    /**
     * Prefix for the stored times; for example the top game time is kept under
     * NETWORK_LAST_SUCCESS_REQUEST_top_game, and checkHeaderChanged uses the same prefix for the
     * stored locale and MNC.
     */
    private static final String NETWORK_LAST_SUCCESS_REQUEST = "NETWORK_LAST_SUCCESS_REQUEST_";
    /**
     * Sent in place of a cached version_date when nothing is cached for a combo section, and
     * always sent for both dex discovery parameters.
     */
    private static final String REQUEST_FROM_THE_FIRST = "20150101010101";
    private static final String PREF_NETWORK_UUID = "pref_network_uuid";
    /**
     * The service fields are static and are overwritten each time the constructor runs, so every
     * static request method uses whatever the latest instance built.
     */
    private static NetworkManager _networkManager = null;
    private static IAPIService _apiOriginService = null;
    private static IAPIDiscoveryService _apiDiscoveryService = null;
    private static IAPIGameGenreService _apiGameGenreService = null;
    private static IAPIRecommendGameService _apiRecommendGameService = null;
    private static IAPIDexDiscoveryService _apiDexDiscoveryService = null;

    /**
     * Indexed by TestUtil.getServerIndex in getNetworkManager(Context), so that index must fall in
     * 0 to 2.
     */
    private static String[] NETWORK_ENDPOINT_ADDRESSES = {
            "https://prod.backend.example",
            "https://develop.backend.example",
            "https://staging.backend.example"
    };

    /**
     * Each constant maps to one combo key in request(Context, List); NOTICES maps to NOTICE and
     * NON_GAME_IN to non_game_in_launcher.
     */
    public enum Category {
        TOP_GAME, STUB_GAME, EX_SEARCH, AD_VIDEO, BLOCK_VIDEO, NOTICES, BUILT_IN, NON_GAME_IN, POPUP_BANNER
    }

    /**
     * Runs checkHeaderChanged on every call, even when the instance already exists, so a locale or
     * carrier change clears the caches before the caller reads them. The server index is read only
     * when the instance is first built.
     */
    public static NetworkManager getNetworkManager(final Context context) {
        checkHeaderChanged(context, Locale.getDefault().toString(), DeviceUtil.getMNC(context));
        if (_networkManager == null) {
            int nIndex = TestUtil.getServerIndex(context);
            SLog.e("Connected Index : " + nIndex);
            _networkManager = new NetworkManager(context, NETWORK_ENDPOINT_ADDRESSES[nIndex], true);
        }

        return _networkManager;
    }

    /**
     * Only when the server test flag is on does it drop the instance and build a fresh one against
     * the given endpoint, which also replaces all static services. With the flag off it returns
     * the existing instance unchanged, which may be null. Unlike the one-argument getter, it does
     * not run checkHeaderChanged.
     */
    public static NetworkManager getRemakeNetworkManager(final Context context, String strEndPoint) {
        if (TestDefine.ENABLED_GAME_SERVER_TEST_ACTIVITY)
        {
            _networkManager = null;
            _networkManager = getNetworkManager(context, strEndPoint, true);
        }

        return _networkManager;
    }

    /**
     * Creates the instance only when none exists; later calls ignore the endpoint and logging
     * arguments and return the first instance.
     */
    public static NetworkManager getNetworkManager(final Context context, String strEndPointAddress, boolean blLog) {
        if (_networkManager == null) {
            _networkManager = new NetworkManager(context, strEndPointAddress, blLog);
        }

        return _networkManager;
    }

    /**
     * Builds the interceptor and five adapters with the same settings, one adapter per service
     * interface. Device model and MCC are captured once here, while the other normal-mode headers
     * are read again on each request. The log level is HEADERS when blLog is true and NONE
     * otherwise.
     */
    private NetworkManager(final Context context, String strEndPointAddress, boolean blLog) {
        final String strDeviceModel = DeviceInfo.getModelName();
        String strTempMCC = DeviceUtil.tryToGetMCC(context);
        // A reported MCC of "000" is replaced by a fixed value before it is used in the headers or
        // the test data.
        final String strMCC = strTempMCC.equals("000") ? "450" : strTempMCC;

        // Test data is set up only when it has not been set up yet, so values from the first call
        // are kept. A later endpoint argument does not replace them here.
        if (TestDefine.ENABLED_GAME_SERVER_TEST_ACTIVITY && !ServerTestData.isInitedServerTestData()) {
            ServerTestData.initServerTestData(strEndPointAddress, StubHelper.getVersionName(context, context.getPackageName()), DeviceUtil.getDeviceSellerCode(), Locale.getDefault().toString(),
                    strDeviceModel, strMCC, DeviceUtil.getMNC(context), String.valueOf(Build.VERSION.SDK_INT), DeviceUtil.getTimeZoneID());
        }

        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // The flag is checked on every request, so ServerTestData values are used whenever
                // it is on. In both branches the UI header comes from the stored preference and is
                // an empty string when none has been set.
                if (TestDefine.ENABLED_GAME_SERVER_TEST_ACTIVITY) {
                    ServerTestData serverTestData = ServerTestData.getServerTestData();
                    request.addHeader("TZ", serverTestData.getTZ());
                    request.addHeader("DM", serverTestData.getDM());
                    request.addHeader("OV", serverTestData.getOV());
                    request.addHeader("AV", serverTestData.getAV());
                    request.addHeader("AN", serverTestData.getAN());
                    request.addHeader("DL", serverTestData.getDL());
                    request.addHeader("MN", serverTestData.getMN());
                    request.addHeader("MC", serverTestData.getMC());
                    request.addHeader("CS", serverTestData.getCS());
                    request.addHeader("UI", getStrUUID(context));
                } else {

                    // Time zone, OS level, version, locale, MNC and seller code are read per
                    // request, so changes made after construction still reach the headers.
                    request.addHeader("TZ", DeviceUtil.getTimeZoneID());
                    request.addHeader("DM", strDeviceModel);
                    request.addHeader("OV", String.valueOf(Build.VERSION.SDK_INT));
                    request.addHeader("AV", StubHelper.getVersionName(context, context.getPackageName()));
                    request.addHeader("AN", context.getPackageName());
                    request.addHeader("DL", Locale.getDefault().toString());
                    request.addHeader("MN", DeviceUtil.getMNC(context));
                    request.addHeader("MC", strMCC);
                    request.addHeader("CS", DeviceUtil.getDeviceSellerCode());
                    request.addHeader("UI", getStrUUID(context));
                }
            }
        };

        // In test mode all five adapters point at the ServerTestData endpoint, and
        // strEndPointAddress is not used.
        if (TestDefine.ENABLED_GAME_SERVER_TEST_ACTIVITY) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setLogLevel(blLog ? RestAdapter.LogLevel.HEADERS : RestAdapter.LogLevel.NONE)
                    .setEndpoint(ServerTestData.getServerTestData().getEP())
                    .setRequestInterceptor(requestInterceptor)
                    .build();

            _apiOriginService = restAdapter.create(IAPIService.class);

            RestAdapter discoveryAdapter = new RestAdapter.Builder()
                    .setLogLevel(blLog ? RestAdapter.LogLevel.HEADERS : RestAdapter.LogLevel.NONE)
                    .setEndpoint(ServerTestData.getServerTestData().getEP())
                    .setRequestInterceptor(requestInterceptor)
                    .build();

            RestAdapter recommendAdapter = new RestAdapter.Builder()
                    .setLogLevel(blLog ? RestAdapter.LogLevel.HEADERS : RestAdapter.LogLevel.NONE)
                    .setEndpoint(ServerTestData.getServerTestData().getEP())
                    .setRequestInterceptor(requestInterceptor)
                    .build();

            RestAdapter genreAdapter = new RestAdapter.Builder()
                    .setLogLevel(blLog ? RestAdapter.LogLevel.HEADERS : RestAdapter.LogLevel.NONE)
                    .setEndpoint(ServerTestData.getServerTestData().getEP())
                    .setRequestInterceptor(requestInterceptor)
                    .build();

            RestAdapter dexDiscoveryAdapter = new RestAdapter.Builder()
                    .setLogLevel(blLog ? RestAdapter.LogLevel.HEADERS : RestAdapter.LogLevel.NONE)
                    .setEndpoint(ServerTestData.getServerTestData().getEP())
                    .setRequestInterceptor(requestInterceptor)
                    .build();



            _apiDiscoveryService = discoveryAdapter.create(IAPIDiscoveryService.class);
            _apiRecommendGameService = recommendAdapter.create(IAPIRecommendGameService.class);
            _apiGameGenreService = genreAdapter.create(IAPIGameGenreService.class);
            _apiDexDiscoveryService = dexDiscoveryAdapter.create(IAPIDexDiscoveryService.class);
        } else {
            // In normal mode every adapter uses the passed endpoint; each service still gets its
            // own adapter even though the settings are identical.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setLogLevel(blLog ? RestAdapter.LogLevel.HEADERS : RestAdapter.LogLevel.NONE)
                    .setEndpoint(strEndPointAddress)
                    .setRequestInterceptor(requestInterceptor)
                    .build();

            RestAdapter discoveryAdapter = new RestAdapter.Builder()
                    .setLogLevel(blLog ? RestAdapter.LogLevel.HEADERS : RestAdapter.LogLevel.NONE)
                    .setEndpoint(strEndPointAddress)
                    .setRequestInterceptor(requestInterceptor)
                    .build();

            RestAdapter recommendAdapter = new RestAdapter.Builder()
                    .setLogLevel(blLog ? RestAdapter.LogLevel.HEADERS : RestAdapter.LogLevel.NONE)
                    .setEndpoint(strEndPointAddress)
                    .setRequestInterceptor(requestInterceptor)
                    .build();

            RestAdapter genreAdapter = new RestAdapter.Builder()
                    .setLogLevel(blLog ? RestAdapter.LogLevel.HEADERS : RestAdapter.LogLevel.NONE)
                    .setEndpoint(strEndPointAddress)
                    .setRequestInterceptor(requestInterceptor)
                    .build();

            RestAdapter dexDiscoveryAdapter = new RestAdapter.Builder()
                    .setLogLevel(blLog ? RestAdapter.LogLevel.HEADERS : RestAdapter.LogLevel.NONE)
                    .setEndpoint(strEndPointAddress)
                    .setRequestInterceptor(requestInterceptor)
                    .build();


            _apiOriginService = restAdapter.create(IAPIService.class);
            _apiDiscoveryService = discoveryAdapter.create(IAPIDiscoveryService.class);
            _apiRecommendGameService = recommendAdapter.create(IAPIRecommendGameService.class);
            _apiGameGenreService = genreAdapter.create(IAPIGameGenreService.class);
            _apiDexDiscoveryService = dexDiscoveryAdapter.create(IAPIDexDiscoveryService.class);
        }
    }

    /**
     * Asynchronous combo call that pulls the nine section arguments from params by key and passes
     * them in a fixed order. A key absent from the map is passed as null, and Retrofit delivers
     * the result to cb.
     */
    public void request(Map<String, String> params, Callback<ComboResult> cb) {
        String top_game = params.get(TOPGAME);
        String stub_game = params.get(STUBGAME);
        String ex_search = params.get(EXSEARCH);
        String ad_video = params.get(ADVIDEO);
        String black_video = params.get(BLOCKVIDEO);
        String notice = params.get(NOTICE);
        String built_in = params.get(BUILT_IN);
        String non_game_in = params.get(NON_GAME_IN);
        String popup_banner = params.get(POPUP_BANNER);

        _apiOriginService.request(top_game, stub_game, ex_search, ad_video, black_video, notice, built_in, non_game_in, popup_banner, cb);
    }

    /**
     * Blocking form of the same call. In Retrofit 1 a method without a Callback runs on the
     * calling thread and reports failure by throwing RetrofitError, so it belongs off the Android
     * main thread.
     */
    public ComboResult request(Map<String, String> params) {
        String top_game = params.get(TOPGAME);
        String stub_game = params.get(STUBGAME);
        String ex_search = params.get(EXSEARCH);
        String ad_video = params.get(ADVIDEO);
        String black_video = params.get(BLOCKVIDEO);
        String notice = params.get(NOTICE);
        String built_in = params.get(BUILT_IN);
        String non_game_in = params.get(NON_GAME_IN);
        String popup_banner = params.get(POPUP_BANNER);

        return _apiOriginService.request(top_game, stub_game, ex_search, ad_video, black_video, notice, built_in, non_game_in, popup_banner);
    }

    /**
     * The static request methods call this mostly for its side effect. It makes sure the services
     * exist, rebuilding them against the test endpoint when test data is active; otherwise it runs
     * the header check through getNetworkManager(Context).
     */
    private static NetworkManager getCurNetworkManager(Context context) {
        NetworkManager curNetworkManager;
        if (TestDefine.ENABLED_GAME_SERVER_TEST_ACTIVITY && ServerTestData.isInitedServerTestData()) {
            curNetworkManager = getRemakeNetworkManager(context, ServerTestData.getServerTestData().getEP());
        } else {
            curNetworkManager = getNetworkManager(context);
        }

        return curNetworkManager;
    }

    /**
     * Answers from cache or from the discovery service in three stages. With no cache, a request
     * is forced. A cache whose last success is under an hour old is returned at once with a null
     * Response. Otherwise the play history is turned into request parameters, and the server is
     * asked only if those changed or six hours have passed. For example, a cache fetched 2 hours
     * ago with the same parameter string is returned as is, but at 7 hours it is fetched again.
     */
    public static void requestDiscovery(final Context context, final Callback<DiscoveryResult> cb) {

        getCurNetworkManager(context);

        boolean bNeedToRequest = false;

        final DiscoveryResult cacheResult = (DiscoveryResult) CacheManager.getObject(DISCOVERY_RESULT);
        boolean needForceRequest = false;
        // Stays 0 when there is no cache; needForceRequest then short-circuits the condition
        // below, so the six-hour test on 0 never decides the request.
        long nRequestTime = 0;

        if (cacheResult == null) {
            needForceRequest = true;
            bNeedToRequest = true;
        } else {
            // Read only when a cache exists; it feeds both the one-hour check here and the
            // six-hour check below.
            nRequestTime = lastSuccessfulRequestTime(context, DISCOVERY_RESULT);
            if (TimeUtil.isIn1Hour(nRequestTime)) {
                cb.success(cacheResult, null);
            } else {
                bNeedToRequest = true;
            }
        }

        if (bNeedToRequest) {
            // Brings the history tables up to date before the top packages and genres are read
            // from them.
            DiscoveryDbManager.syncWithTodayHistory(context);
            // Fixed value sent as the banner parameter and included in the comparison string.
            String banner = "20150820152345";
            String recentPlay = DiscoveryDbManager.getRecentPlayPackageName();
            String PlayTimes = DiscoveryDbManager.getPlayTimeTopPkgName();
            String playCounts = DiscoveryDbManager.getPlayCountTopPkgName();
            // Drops the play-count package when it equals the play-time one, so the same package
            // is not sent twice. For example, if both are "com.a", playCounts becomes "" and the
            // joined string reads banner,recent,com.a,,genres.
            if (playCounts.equals(PlayTimes)) {
                playCounts = "";
            }
            String genres = DiscoveryDbManager.getFavoriteGenres();

            // Comma-joined snapshot of every parameter; it is stored on success and compared on
            // the next call to tell whether the inputs changed.
            String RequestParamsStr = banner + "," + recentPlay + "," + PlayTimes + "," + playCounts + "," + genres;
            // Null on the first run or after checkHeaderChanged, and that alone forces a request.
            String prevRequestParamsStr = (String) CacheManager.getObject(DISCOVERY_REQUEST_PARAMS);

            // Unchanged parameters within six hours reuse the cached result
            if (needForceRequest || prevRequestParamsStr == null || !RequestParamsStr.equals(prevRequestParamsStr) || !TimeUtil.isIn6Hour(nRequestTime)) {
                Callback<DiscoveryResult> innerCallback = new Callback<DiscoveryResult>() {
                    @Override
                    public void success(DiscoveryResult discoveryResult, Response response) {
                        // Codes 000, 400, 401 and 402 are all treated as usable, and only then is
                        // the time stamped and the cache overwritten. Any other code falls back to
                        // the cached result, or to failure(null) when there is none, so callers
                        // must accept a null error.
                        if (discoveryResult.result_code.equals("000") || discoveryResult.result_code.equals("400")
                                    || discoveryResult.result_code.equals("401")
                                    || discoveryResult.result_code.equals("402")) {
                            SLog.e(">>>>> success: " + response);
                            setLastSuccessfulRequestTime(context, DISCOVERY_RESULT, System.currentTimeMillis());

                            // DiscoveryDbManager reorders the groups by priority and selection
                            // count, then the games inside groups marked L are shuffled. The
                            // shuffle happens before caching, so reuses from cache keep that order
                            // until the next fetch.
                            if (discoveryResult.group.groups != null) {
                                discoveryResult.group = DiscoveryDbManager.getGroupInfoOrderByPriorityAndSelectedCount(discoveryResult.group);
                                for (GroupItem groupItem : discoveryResult.group.groups) {
                                    if (groupItem.priority.equalsIgnoreCase("L")) {
                                        Collections.shuffle(groupItem.games);
                                    }
                                }
                            }
                            // The result and its parameter string are cached together, so the next
                            // call compares against the inputs that produced this result.
                            CacheManager.putObject(DISCOVERY_RESULT, discoveryResult);
                            CacheManager.putObject(DISCOVERY_REQUEST_PARAMS, RequestParamsStr);
                            cb.success(discoveryResult, response);
                        } else {
                            if (cacheResult != null) {
                                SLog.e(">>>>> success: but wrong param" + discoveryResult.result_code);
                                cb.success(cacheResult, response);
                            } else {
                                cb.failure(null);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        SLog.e(">>>>> RetrofitError: " + error);
                        // A network error falls back to the cached result when one exists,
                        // reported as success with a null Response. The success time is not
                        // updated, so the next call tries the server again.
                        if (cacheResult != null) {
                            SLog.e(">>>>> RetrofitError so use Cached Data");
                            cb.success(cacheResult, null);
                        } else {
                            cb.failure(error);
                        }
                    }
                };

                // Asynchronous: here cb is called later from the inner callback, while the
                // cache-hit paths call cb before this method returns.
                _apiDiscoveryService.request(banner, recentPlay, PlayTimes, playCounts, genres, innerCallback);
            } else {
                cb.success(cacheResult, null);
            }
        }
    }

    /**
     * Passes results through only when result_code is 000; any other code becomes failure(null),
     * and nothing is cached or timestamped.
     */
    public static void requestRecommend(final Context context, String strPackageName, final Callback<RecommendResult> cb) {
        getCurNetworkManager(context);

        _apiRecommendGameService.request(strPackageName, new Callback<RecommendResult>() {
            @Override
            public void success(RecommendResult recommendResult, Response response) {
                if (recommendResult.result_code.equals("000")) {
                    cb.success(recommendResult, response);
                } else {
                    SLog.e(">>>>> success: but wrong param" + recommendResult.result_code);
                    cb.failure(null);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                SLog.e(">>>>> RetrofitError: " + error);
                cb.failure(error);
            }
        });
    }

    /**
     * Blocking call that returns the raw result with no result_code check and no caching; in
     * Retrofit 1 failures surface as a thrown RetrofitError.
     */
    public static GenreResult requestGenres(final Context context, String strPackageNames) {
        getCurNetworkManager(context);

        GenreResult genreResult = _apiGameGenreService.request(strPackageNames);

        return genreResult;
    }

    /**
     * Callback form: result_code 000 counts as success and anything else becomes failure(null),
     * while transport errors pass straight through.
     */
    public static void requestGenres(final Context context, String strPackageNames, final Callback<GenreResult> cb) {
        getCurNetworkManager(context);

        _apiGameGenreService.request(strPackageNames, new Callback<GenreResult>() {
            @Override
            public void success(GenreResult genreResult, Response response) {
                if (genreResult.result_code.equals("000")) {
                    cb.success(genreResult, response);
                } else {
                    SLog.e(">>>>> success: but wrong param" + genreResult.result_code);
                    cb.failure(null);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                SLog.e(">>>>> RetrofitError: " + error);
                cb.failure(error);
            }
        });
    }

    /**
     * Works like requestDiscovery but with only the one-hour rule. A cache under an hour old is
     * returned directly; otherwise the server is asked, and the cache backs up both error paths.
     * There is no parameter comparison.
     */
    public static void requestDexDiscovery(final Context context, final Callback<DexDiscoveryResult> cb) {

        getCurNetworkManager(context);

        boolean bNeedToRequest = false;

        // Captured before the call so both callbacks can fall back to it.
        final DexDiscoveryResult cacheResult = (DexDiscoveryResult) CacheManager.getObject(DEX_DISCOVERY_RESULT);

        if (cacheResult == null) {
            bNeedToRequest = true;
        } else {
            long nRequestTime = lastSuccessfulRequestTime(context, DEX_DISCOVERY_RESULT);
            if (TimeUtil.isIn1Hour(nRequestTime)) {
                cb.success(cacheResult, null);
            } else {
                bNeedToRequest = true;
            }
        }

        if (bNeedToRequest) {
            // Both parameters always carry REQUEST_FROM_THE_FIRST, never the cached version.
            String featured = REQUEST_FROM_THE_FIRST;
            String recommend = REQUEST_FROM_THE_FIRST;

            _apiDexDiscoveryService.request(featured, recommend, new Callback<DexDiscoveryResult>() {
                @Override
                public void success(DexDiscoveryResult dexDiscoveryResult, Response response) {
                    // Accepts the same codes as discovery; the time is stamped and the result
                    // cached before cb is called.
                    if (dexDiscoveryResult.result_code.equals("000") || dexDiscoveryResult.result_code.equals("400")
                            || dexDiscoveryResult.result_code.equals("401")
                            || dexDiscoveryResult.result_code.equals("402")) {
                        setLastSuccessfulRequestTime(context, DEX_DISCOVERY_RESULT, System.currentTimeMillis());
                        CacheManager.putObject(DEX_DISCOVERY_RESULT, dexDiscoveryResult);

                        cb.success(dexDiscoveryResult, response);
                    } else {
                        SLog.e(">>>>> success: but wrong param" + dexDiscoveryResult.result_code);

                        if (cacheResult != null) {
                            SLog.e(">>>>> success: but wrong param so use Cached Data");
                            cb.success(cacheResult, response);
                        } else {
                            cb.failure(null);
                        }
                    }

                }

                @Override
                public void failure(RetrofitError error) {

                    SLog.e(">>>>> RetrofitError: " + error);
                    if (cacheResult != null) {
                        SLog.e(">>>>> RetrofitError so use Cached Data");
                        cb.success(cacheResult, null);
                    } else {
                        cb.failure(error);
                    }
                }
            });
        }
    }

    /**
     * Reads the stored time for key under the prefix; when nothing is stored, the value is
     * whatever CommonUtil returns by default, and the one-hour checks judge that value.
     */
    private static long lastSuccessfulRequestTime(Context context, String key) {
        return CommonUtil.getSharedPreferenceLong(context, NETWORK_LAST_SUCCESS_REQUEST + key);
    }

    /**
     * Written only from success paths, so a failure leaves the previous time in place and a later
     * call retries.
     */
    private static void setLastSuccessfulRequestTime(Context context, String key, long time) {
        CommonUtil.putSharedPreferenceLong(context, NETWORK_LAST_SUCCESS_REQUEST + key, time);
    }

    /**
     * Adds key to the combo arguments only when it needs fetching. With no cached object it sends
     * REQUEST_FROM_THE_FIRST; with a cached object older than an hour it sends that object's
     * version_date; with a fresh one it adds nothing. The cached object must be a
     * CommonComboResult for the cast to succeed.
     */
    private static void buildArgumentsWithKey(final Context context, Map<String, String> arguments, String key) {
        CommonComboResult comboResult = (CommonComboResult)CacheManager.getObject(key);
        if (comboResult == null) {
            SLog.e(key + " is null, now request from the first");
            arguments.put(key, REQUEST_FROM_THE_FIRST);
        } else {
            if (!TimeUtil.isIn1Hour(lastSuccessfulRequestTime(context, key)))
            {
                SLog.e(key + " was set to request.");
                arguments.put(key, comboResult.version_date);
            } else {
            	SLog.e(key + " was request in a hour, now skip!");
            }
        }
    }

    /**
     * Value for the UI header on every request; an empty string when setStrUUID has not stored
     * one.
     */
    public static String getStrUUID(Context context) {
        return CommonUtil.getSharedPreferenceString(context, PREF_NETWORK_UUID, "");
    }

    /**
     * With a null context nothing is written.
     */
    public static void setStrUUID(Context context, String strUUID) {
        if (context != null)
            CommonUtil.putSharedPreferenceString(context, PREF_NETWORK_UUID, strUUID);
    }

    /**
     * Builds combo arguments only for stale or missing categories and makes one asynchronous call
     * covering all of them. When every category is fresh, or the list is empty, no request is
     * made. A category listed twice just writes the same key again.
     */
    public static void request(final Context context, List<Category> categories) {
        final NetworkManager networkManager;
        if (TestDefine.ENABLED_GAME_SERVER_TEST_ACTIVITY && ServerTestData.isInitedServerTestData()) {
            networkManager = getRemakeNetworkManager(context, ServerTestData.getServerTestData().getEP());
        } else {
            networkManager = getNetworkManager(context);
        }

        Map<String, String> arguments = new HashMap<String, String>();

        for (Category cate : categories) {
            switch (cate) {
                case TOP_GAME:
                    buildArgumentsWithKey(context, arguments, TOPGAME);
                    break;
                case STUB_GAME:
                    buildArgumentsWithKey(context, arguments, STUBGAME);
                    break;
                case EX_SEARCH:
                    buildArgumentsWithKey(context, arguments, EXSEARCH);
                    break;
                case AD_VIDEO:
                    buildArgumentsWithKey(context, arguments, ADVIDEO);
                    break;
                case BLOCK_VIDEO:
                    buildArgumentsWithKey(context, arguments, BLOCKVIDEO);
                    break;
                case NOTICES:
                    buildArgumentsWithKey(context, arguments, NOTICE);
                    break;
                case BUILT_IN:
                    buildArgumentsWithKey(context, arguments, BUILT_IN);
                    break;
                case NON_GAME_IN:
                    buildArgumentsWithKey(context, arguments, NON_GAME_IN);
                    break;
                case POPUP_BANNER:
                    buildArgumentsWithKey(context, arguments, POPUP_BANNER);
                    break;
            }
        }

        if (arguments.size() == 0) {
            SLog.e("All data are cached !!!");
        } else {
            SLog.e("One of data set should be updated from server : " + arguments);

            // The callback handles each section present in the reply, and result_code is only
            // logged. An absent section leaves its cache and time unchanged, so its old time still
            // governs whether the next call asks for it.
            networkManager.request(arguments, new Callback<ComboResult>() {
                @Override
                public void success(ComboResult comboResult, Response response) {
                    SLog.e(">>>>> Network result: " + comboResult.result_code + "/" + comboResult.description);
                    // One timestamp shared by every section updated from this reply.
                    long currentTime = System.currentTimeMillis();

                    final TopGame serverTopGame = comboResult.top_game;
                    final StubGame serverStubGame = comboResult.stub_game;
                    final ExSearch serverExSearch = comboResult.ex_search;
                    final AdVideo serverAdVideo = comboResult.ad_video;
                    final BlockVideo serverBlockVideo = comboResult.block_video;
                    final Notice serverNotice = comboResult.notice;
                    final BuiltIn builtIn = comboResult.built_in;
                    final NonGameIn nonGameIn = comboResult.non_game_in_launcher;
                    final Banner popupBanner = comboResult.popup_banner;

                    // Set by the non-game, stub and built-in sections, so one sticky
                    // NeedToReloadDataFromDB is posted at the end instead of one per section.
                    boolean isNeedGameItemDBRefresh = false;

                    if (nonGameIn != null) {
                        SLog.e(">>>>> serverNonGameIn: " + nonGameIn.version_date);
                        setLastSuccessfulRequestTime(context, NON_GAME_IN, currentTime);
                        // The DB refresh flag is raised whenever this section is present, whether
                        // or not the cache actually changed.
                        CacheManager.putObjectIfUpdated(NON_GAME_IN, nonGameIn);
                        isNeedGameItemDBRefresh = true;
                    }

                    if (serverTopGame != null) {
                        SLog.e(">>>>> serverTopGame: " + serverTopGame.version_date);
                        setLastSuccessfulRequestTime(context, TOPGAME, currentTime);
                        CacheManager.putObjectIfUpdated(TOPGAME, serverTopGame);
                        // Posted after the cache step, so listeners reading CacheManager see the
                        // stored top game data.
                        EventBus.getDefault().post(new TopGamesLoadingDoneEvent());
                    }

                    if (serverStubGame != null) {
                        SLog.e(">>>>> serverStubGame: " + serverStubGame.version_date);
                        setLastSuccessfulRequestTime(context, STUBGAME, currentTime);
                        // isv tells renewPromotionGames whether the cached stub changed.
                        boolean isv = CacheManager.putObjectIfUpdated(STUBGAME, serverStubGame);
                        SLog.e("Network Stub Version Up " + isv);

                        // When the reply carries no stub list, the cached stub is used instead if
                        // it has one, still passing the same isv.
                        if (serverStubGame != null && serverStubGame.stubs != null) {
                            GameItem.renewPromotionGames(context, serverStubGame, isv);
                        } else {
                            StubGame usecacheStub = (StubGame) CacheManager.getObject(STUBGAME);
                            if (usecacheStub != null && usecacheStub.stubs != null) {
                                SLog.e("useCacheStub");
                                GameItem.renewPromotionGames(context, usecacheStub, isv);
                            }
                        }

                        isNeedGameItemDBRefresh = true;
                    }

                    if (builtIn != null) {
                        SLog.e(">>>>> serverBuiltIn: " + builtIn.version_date);
                        setLastSuccessfulRequestTime(context, BUILT_IN, currentTime);
                        // The games are renewed and the DB flag raised either way, but the sticky
                        // BuiltinDownloadedEvent is posted only when the cache changed.
                        boolean isv = CacheManager.putObjectIfUpdated(BUILT_IN, builtIn);

                        SLog.e("New built-in added");

                        GameItem.renewBuiltInGames(context, builtIn, isv);
                        isNeedGameItemDBRefresh = true;

                        if (isv) {
                            EventBus.getDefault().postSticky(new BuiltinDownloadedEvent());
                        }
                    }

                    if (serverExSearch != null) {
                        SLog.e(">>>>> serverExSearch: " + serverExSearch.version_date);
                        setLastSuccessfulRequestTime(context, EXSEARCH, currentTime);
                        CacheManager.putObjectIfUpdated(EXSEARCH, serverExSearch);
                    }

                    if (serverAdVideo != null) {
                        SLog.e(">>>>> serverAdVideo: " + serverAdVideo.version_date);
                        setLastSuccessfulRequestTime(context, ADVIDEO, currentTime);
                        CacheManager.putObjectIfUpdated(ADVIDEO, serverAdVideo);
                        EventBus.getDefault().post(new AdVideosLoadingDoneEvent());
                    }

                    if (serverBlockVideo != null) {
                        SLog.e(">>>>> serverBlockVideo: " + serverBlockVideo.version_date);
                        setLastSuccessfulRequestTime(context, BLOCKVIDEO, currentTime);
                        CacheManager.putObjectIfUpdated(BLOCKVIDEO, serverBlockVideo);
                    }

                    if (serverNotice != null) {
                        SLog.e(">>>>> serverNotice: " + serverNotice.version_date);
                        setLastSuccessfulRequestTime(context, NOTICE, currentTime);
                        CacheManager.putObjectIfUpdated(NOTICE, serverNotice);
                        EventBus.getDefault().post(new NoticeLoadingDoneEvent());
                    }

                    // The popup banner is compared by its first banner id, ignoring case, against
                    // the cached copy before that copy is replaced; writing the cache first would
                    // make every banner look unchanged.
                    if (popupBanner != null) {
                        SLog.e(">>>>> popupBanner: " + popupBanner.version_date);
                        if (popupBanner.hasBanners()) {
                            SLog.e(">>>>> popupBanner: " + popupBanner.banners.get(0).id);
                        }

                        setLastSuccessfulRequestTime(context, POPUP_BANNER, currentTime);

                        boolean isDifferentBanner = false;
                        // A reply without banners never counts as different, so it does not reset
                        // the timestamp, though it still replaces the cache below.
                        if (popupBanner.hasBanners()) {
                            Banner popupBannerFromCache = (Banner) CacheManager.getObject(POPUP_BANNER);
                            if (popupBannerFromCache == null || !popupBannerFromCache.hasBanners()) {
                                isDifferentBanner = true;
                            } else {
                                if (!popupBannerFromCache.banners.get(0).id.equalsIgnoreCase(popupBanner.banners.get(0).id)) {
                                    isDifferentBanner = true;
                                }
                            }
                        }

                        // Written unconditionally with putObject, unlike the other sections, which
                        // use putObjectIfUpdated.
                        CacheManager.putObject(POPUP_BANNER, popupBanner);

                        // A new first banner clears the alarm disable key and restarts the stored
                        // popup_banner_timestamp.
                        if (isDifferentBanner) {
                            GameAlarmManager.removeGameAlarmDisableKey(context, "popup_banner_timestamp");
                            UserHistory.setTimeStamp(context, "popup_banner_timestamp");
                        }
                    }

                    // Sticky, so a subscriber that registers later still receives it.
                    if (isNeedGameItemDBRefresh)
                        EventBus.getDefault().postSticky(new NeedToReloadDataFromDB());
                }

                @Override
                public void failure(RetrofitError error) {

                    SLog.e(">>>>> RetrofitError: " + error);
                }
            });
        }
    }

    /**
     * Compares the current locale and MNC with the values stored at the last change, and because
     * equalsIgnoreCase(null) is false, the first call with nothing stored counts as changed. On a
     * change, all twelve cached keys are set to null and the new values are stored. Every later
     * lookup then misses the cache, so combo sections are fetched with REQUEST_FROM_THE_FIRST and
     * discovery is forced, while the stored success times are left as they are.
     */
    private static boolean checkHeaderChanged(final Context context, final String locale, final String mnc) {
        final String NETWORK_LAST_SUCCESS_REQUEST_LOCALE = NETWORK_LAST_SUCCESS_REQUEST + "locale";
        final String NETWORK_LAST_SUCCESS_REQUEST_MNC = NETWORK_LAST_SUCCESS_REQUEST + "mnc";

        String last_locale = CommonUtil.getSharedPreferenceString(context, NETWORK_LAST_SUCCESS_REQUEST_LOCALE, null);
        String last_mnc = CommonUtil.getSharedPreferenceString(context, NETWORK_LAST_SUCCESS_REQUEST_MNC, null);

        // Example: stored en_US and 05 against current en_GB and 05 gives true, while the same
        // values in any letter case give false.
        boolean isChanged = !(locale.equalsIgnoreCase(last_locale) && mnc.equalsIgnoreCase(last_mnc));

        if (isChanged) {
            CacheManager.putObject(TOPGAME, null);
            CacheManager.putObject(STUBGAME, null);
            CacheManager.putObject(EXSEARCH, null);
            CacheManager.putObject(ADVIDEO, null);
            CacheManager.putObject(BLOCKVIDEO, null);
            CacheManager.putObject(NOTICE, null);
            CacheManager.putObject(BUILT_IN, null);
            CacheManager.putObject(NON_GAME_IN, null);
            CacheManager.putObject(POPUP_BANNER, null);
            CacheManager.putObject(DISCOVERY_RESULT, null);
            CacheManager.putObject(DISCOVERY_REQUEST_PARAMS, null);
            CacheManager.putObject(DEX_DISCOVERY_RESULT, null);

            CommonUtil.putSharedPreferenceString(context, NETWORK_LAST_SUCCESS_REQUEST_LOCALE, locale);
            CommonUtil.putSharedPreferenceString(context, NETWORK_LAST_SUCCESS_REQUEST_MNC, mnc);
        }

        return isChanged;
    }
}
