/*
 * Fetches live-stream and anchor data for the HUYA source and delivers it to whichever screen
 * built the manager: LiveFragment, LiveMoreOptionActivity or GameListDataActivity. Each public
 * fetch method builds signed request URLs and starts one AsyncTask per game or anchor on the
 * shared executor. Each task downloads the body through formatUrl and parses it with HuyaResponse
 * into a list owned by the screen. onPostExecute counts finished tasks under the manager's
 * monitor; when the finished count reaches the started count, the screen's updateFinish or
 * updateFinishAnchor is called and the pair is reset. Recommend requests skip games listed in the
 * static installed-id list, so a multi-game fetch should run first.
 */
package com.samsung.android.game.gamehome.live.connect;

import android.content.Context;
import android.os.AsyncTask;

import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.AnchorItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.glserver.LiveVideoInfo;
import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.LiveSCPMUtils;
import com.samsung.android.game.gamehome.live.LiveSharedPrefUtil;
import com.samsung.android.game.gamehome.live.activity.GameListDataActivity;
import com.samsung.android.game.gamehome.live.activity.LiveMoreOptionActivity;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;
import com.samsung.android.game.gamehome.live.sign.MD5;
import com.samsung.android.game.gamehome.main.LiveFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public class HuyaConnectionManager {

    /**
     * Shared-preference keys: the first two hold the last successful request time for each query
     * type, and the third holds the last server live config string.
     */
    private static final String HUYA_SUCCESS_REQUEST_MYGAME_LIVE = "HUYA_SUCCESS_REQUEST_MYGAME_LIVE";
    private static final String HUYA_SUCCESS_REQUEST_RECOMMEND_LIVE = "HUYA_SUCCESS_REQUEST_RECOMMEND_LIVE";
    private static final String HUYA_SUCCESS_REQUEST_SERVER_LIVE_CONFIG = "HUYA_SUCCESS_REQUEST_SERVER_LIVE_CONFIG";

    /**
     * At most one of these three screen references is set, depending on the constructor used; the
     * two-argument constructor leaves all three null.
     */
    private LiveMoreOptionActivity more_ref;
    private LiveFragment ref;
    private GameListDataActivity refe;
    /**
     * Static lists shared by every instance. They are rebuilt by a multi-game
     * fetchMyGameLiveStreams, and position i of the id list belongs to position i of the package
     * list. fetchRecommendLiveStreams reads the id list to drop games that are already installed.
     */
    public static List<String> installedGameHuyaId = new ArrayList<>();
    public static List<String> insalledGamePackageName = new ArrayList<>();
    /**
     * Rebuilt on each recommend fetch that reaches the filtering step; ids and package names stay
     * position-aligned.
     */
    public static List<String> recommendGameList = new ArrayList<>();
    public static List<String> recommendGamePackageName = new ArrayList<>();
    private ExecutorService mExecutorService = null;
    private Context mContext = null;
    /**
     * Counters come in (finished, started) pairs: mCounterMygameLive with mInstallGameCounts,
     * mCounterAnchor with AnchorCounts, and mCounterRecommendLive with mRecommendGameCounts. The
     * started counts for my-game and recommend fetches grow through addAndGet and return to zero
     * only when a batch completes.
     */
    private AtomicInteger mCounterMygameLive = new AtomicInteger(0);
    private AtomicInteger mInstallGameCounts = new AtomicInteger(0);
    private AtomicInteger mCounterAnchor = new AtomicInteger(0);
    private AtomicInteger AnchorCounts = new AtomicInteger(0);
    private AtomicInteger mCounterRecommendLive = new AtomicInteger(0);
    private AtomicInteger mRecommendGameCounts = new AtomicInteger(0);
    /**
     * Each matching fetch sets its flag to false first; a task sets it to true only when it
     * downloads from the network instead of using the cache.
     */
    private boolean mMyGameLiveRefresh = false, mLiveRefresh = false;
    /**
     * Sent as appId in every request URL, while HUYA_KEY is only hashed into the signature and
     * never appears in a URL.
     */
    private static final String HUYA_APPID = "YOUR_HUYA_APP_ID";
    private static final String HUYA_KEY = "YOUR_HUYA_KEY";
    private static HuyaConnectionManager instance;

    /**
     * Leaves all screen references null and does not replace the static instance.
     */
    public HuyaConnectionManager(ExecutorService executorService, Context baseContext) {
        mExecutorService = executorService;
        mContext = baseContext;
    }

    public HuyaConnectionManager(LiveMoreOptionActivity ref, ExecutorService executorService, Context baseContext) {
        more_ref = ref;
        mExecutorService = executorService;
        mContext = baseContext;
        synchronized (this) {
            instance = this;
        }
    }

    public HuyaConnectionManager(LiveFragment ref, ExecutorService executorService, Context baseContext) {
        this.ref = ref;
        mExecutorService = executorService;
        mContext = baseContext;
        synchronized (this) {
            instance = this;
        }
    }

    public HuyaConnectionManager(GameListDataActivity ref, ExecutorService executorService, Context baseContext) {
        refe = ref;
        mExecutorService = executorService;
        mContext = baseContext;
        synchronized (this) {
            instance = this;
        }
    }

    /**
     * Does nothing but report anchor completion when HUYA is disabled. Otherwise it loads the
     * saved HUYA anchors from the database and sets AnchorCounts to their number. For each anchor
     * it adds an entry to the screen's anchor list and starts a GetAnchorTask, whose completions
     * are counted against AnchorCounts. A null database result starts no task and reports nothing.
     */
    public void getanchor() {
        List<AnchorItem> huyaAnchorList;

        if (LiveSCPMUtils.getHuyaValid()==false) {
            if(ref !=null) {
                ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.HUYA.ordinal());
            }else if(more_ref !=null){
                more_ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.HUYA.ordinal());
            }
            return;
        }


        huyaAnchorList = DatabaseManager.getInstance().getAllAnchorItem(LiveConstants.SOURCE.HUYA.ordinal());
        LogUtil.d("huyaAnchorList = " + huyaAnchorList);
        if ( huyaAnchorList != null) {
            if(huyaAnchorList.size() > 0){
                AnchorCounts.set(huyaAnchorList.size());
                for (int i = 0; i < AnchorCounts.get();i++) {
                    // The signature is the MD5 of the data parameter plus the key, lowercased; for
                    // anchor id 123 the hashed text is data={"pid":123}&key= followed by the key.
                    String sign = MD5.getMD5("data={\"pid\":" + huyaAnchorList.get(i).getAnchorId() + "}&key=" + HUYA_KEY);
                    if (sign != null) {
                        sign = sign.toLowerCase();
                    }

                    final String url = "https://open.dallevex.com/cache.php?m=Live&do=getLiveInfo&data={\"pid\":" + huyaAnchorList.get(i).getAnchorId() + "}&appId=" + HUYA_APPID + "&sign=" + sign;
                    if (ref != null) {
                        // Only the fragment's list is checked, using the list element's equals
                        // against the database item; the more-options list is appended to without
                        // a check.
                        boolean isDuplicate = false;
                        for (int y = 0; y < ref.getHuyaAnchorInfo().size(); y++) {
                            if(ref.getHuyaAnchorInfo().get(y).equals(huyaAnchorList.get(i))) {
                                isDuplicate = true;
                                break;
                            }
                        }
                        if (isDuplicate == false) {
                            // Built from database fields only: the live flag is false and the
                            // remaining numeric and text fields are zero or empty until the task's
                            // response is parsed.
                            ref.getHuyaAnchorInfo().add(new GenericLiveInfo(0,
                                                                            huyaAnchorList.get(i).getAnchorId(),
                                                                            huyaAnchorList.get(i).getNickname(),
                                                                            huyaAnchorList.get(i).getAnchorThumb(),
                                                                            false, "", "",
                                                                            "", 0,
                                                                            huyaAnchorList.get(i).getLiveUrl(),
                                                                            huyaAnchorList.get(i).getCid(),
                                                                            0, "",
                                                                            LiveConstants.SOURCE.HUYA.ordinal()));
                        }
                    } else if (more_ref != null){
                        more_ref.getHuyaAnchorInfo().add(   new GenericLiveInfo(0,
                                                                                huyaAnchorList.get(i).getAnchorId(),
                                                                                huyaAnchorList.get(i).getNickname(),
                                                                                huyaAnchorList.get(i).getAnchorThumb(),
                                                                                false, "", "",
                                                                                "", 0,
                                                                                huyaAnchorList.get(i).getLiveUrl(),
                                                                                huyaAnchorList.get(i).getCid(),
                                                                                0, "",
                                                                                LiveConstants.SOURCE.HUYA.ordinal()));
                    }
                    // GetAnchorTask reads exactly these two keys: the URL to download and the
                    // anchor id it assigns to a fresh GenericLiveInfo.
                    Map<String, String> dataMap = new HashMap<String, String>();
                    dataMap.put("url", url);
                    dataMap.put("id", huyaAnchorList.get(i).getAnchorId());
                    try {
                        // A rejected task is printed and the loop goes on to the next anchor; that
                        // anchor's completion is never counted.
                        new GetAnchorTask().executeOnExecutor(mExecutorService, dataMap);
                    } catch (RejectedExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }
            else { // huyaAnchorList.size() == 0
                // No task will run for an empty list, so completion is reported here directly.
                LogUtil.d("DB is null");
                if(ref !=null) {
                    ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.HUYA.ordinal());
                }
                else if(more_ref !=null) {
                    more_ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.HUYA.ordinal());
                }
                return;
            }
        }
    }

    /**
     * In multi-game mode it maps each installed package from the fragment to a HUYA cid and starts
     * one GetMyGameLiveTask per cid. In single-game mode it sends one request for the given gid,
     * and its map has no ignorecache entry. The GameListDataActivity path relies on this
     * single-game request.
     */
    public void fetchMyGameLiveStreams(boolean multiGame, String gid, boolean doRefresh) {
        if (LiveSCPMUtils.getHuyaValid()==false) {
            if(ref !=null) {
                ref.updateFinish(LiveConstants.QUERY_TYPE.MYGAME_LIVE,LiveConstants.SOURCE.HUYA.ordinal());
                return;
            }
            else if(refe !=null) {
                refe.updateFinish(LiveConstants.SOURCE.HUYA.ordinal());
                return;
            }
        }
        setMyGameLiveRefresh(false);
        // GetMyGameLiveTask bypasses the cache only when this value is "1".
        String doRefreshFlag = doRefresh ? "1" : "0";
        if (multiGame == true) {
            installedGameHuyaId.clear();
            insalledGamePackageName.clear();
            // For installed packages [a, b, c] where b has no HUYA cid, the ids become [cid(a),
            // cid(c)], the packages become [a, c], and 2 is added to the started count.
            for (int i = 0; i < ref.getInstalledGameList().size();i++) {
                String huyaId = LiveConstants.getCid(ref.getInstalledGameList().get(i), LiveConstants.SOURCE.HUYA);
                if (huyaId.isEmpty() == false) {
                    installedGameHuyaId.add(huyaId);
                    insalledGamePackageName.add(ref.getInstalledGameList().get(i));
                }
            }

            // The target also includes any tasks from an earlier batch that have not finished yet.
            mInstallGameCounts.addAndGet(installedGameHuyaId.size());
            LogUtil.d("installedGameHuyaId =" + installedGameHuyaId + ", mInstallGameCounts = " + mInstallGameCounts.get());
            try {
                // With no mapped games the finish is reported here and the loop below runs zero
                // times, so no task is started.
                if (mInstallGameCounts.get() == 0) {
                    ref.updateFinish(LiveConstants.QUERY_TYPE.MYGAME_LIVE,LiveConstants.SOURCE.HUYA.ordinal());
                    }
                    for (int i = 0; i < mInstallGameCounts.get();i++) {
                        // The same data string is both signed and sent; for gid 2336 the hashed
                        // text is data={"gid":2336}&key= followed by the key.
                        String crypto = "data={\"gid\":" + installedGameHuyaId.get(i) + "}";
                        String sign = MD5.getMD5(crypto + "&key=" + HUYA_KEY);
                        if (sign != null) {
                            sign = sign.toLowerCase();
                        }

                        final String url = "https://open.dallevex.com/cache.php?m=LiveList&do=getLiveList" + "&" + crypto + "&appId=" + HUYA_APPID + "&sign=" + sign;
                        Map<String, String> dataMap = new HashMap<String, String>();
                        dataMap.put("url", url);
                        dataMap.put("ignorecache",doRefreshFlag);
                        // Both the loop and its task submissions sit inside the try, so a
                        // rejection stops the remaining submissions silently.
                        new GetMyGameLiveTask().executeOnExecutor(mExecutorService, dataMap);
                }
            } catch (RejectedExecutionException e) {

            }
        } else {
            // Get Mygame Live
            String crypto = "data={\"gid\":" + gid + "}";
            String sign = MD5.getMD5(crypto + "&key=" + HUYA_KEY);
            if (sign != null) {
                sign = sign.toLowerCase();
            }

            // Same signed list request as the multi-game branch, for the single gid given by the
            // caller.
            final String url = "https://open.dallevex.com/cache.php?m=LiveList&do=getLiveList" + "&" + crypto + "&appId=" + HUYA_APPID + "&sign=" + sign;
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("url", url);
            new GetMyGameLiveTask().executeOnExecutor(mExecutorService, dataMap);
        }
    }
    /**
     * Reads the hot games from the server's live config list and drops those already in
     * installedGameHuyaId. It then starts one GetRecommendLiveTask per remaining gid. A null or
     * empty cache, or a list with no hot game, reports an error instead of a finish.
     */
    public void fetchRecommendLiveStreams(boolean isFromMore, ArrayList<LiveVideoInfo> liveInfoCache, boolean doRefresh) {

        if (LiveSCPMUtils.getHuyaValid()==false) {
            ref.updateFinish(LiveConstants.QUERY_TYPE.RECOMMEND_LIVE,LiveConstants.SOURCE.HUYA.ordinal());
            return;
        }
        setRecommendLiveRefresh(false);
        // "1" means a forced refresh and "2" means the call came from the more screen; the task
        // treats both as a cache bypass, and "0" allows the one-hour cache.
        String doRefreshFlag = doRefresh ? "1" : isFromMore ? "2" : "0";
        List<String> hotGameId = new ArrayList<>();
        List<String> hotGamePackageName = new ArrayList<>();
        if ((liveInfoCache == null) || (liveInfoCache.size() == 0)) {
            ref.updateFinishError();
            return;
        }

        for (LiveVideoInfo liveinfo : liveInfoCache) {
            if (liveinfo.getIs_hot() == true) {
                hotGameId.add(liveinfo.getGid());
                hotGamePackageName.add(liveinfo.getApp_package());
            }
        }

        if (hotGameId.size() == 0) {
            LogUtil.e("No Hot Game");
            ref.updateFinishError();
            return;
        }

        recommendGameList.clear();
        recommendGamePackageName.clear();
        // For hot ids [10, 20, 30] and installed ids [20], the recommend list becomes [10, 30],
        // with the package names at the matching positions.
        for (int i = 0; i < hotGameId.size();i++) {
            boolean isDuplicate = false;
            for (int y = 0; y < installedGameHuyaId.size(); y++) {
                if (hotGameId.get(i).equals(installedGameHuyaId.get(y))) {
                    isDuplicate = true;
                    break;
                }
            }
            if (isDuplicate == false) {
                recommendGameList.add(hotGameId.get(i));
                recommendGamePackageName.add(hotGamePackageName.get(i));
            }
        }

        mRecommendGameCounts.addAndGet(recommendGameList.size());
        LogUtil.d("recommendGameList = " + recommendGameList + ", mRecommendGameCounts = " + mRecommendGameCounts.get());
        // With no games left to request no task is started, so completion is reported here.
        if (mRecommendGameCounts.get() == 0) {
            ref.updateFinish(LiveConstants.QUERY_TYPE.RECOMMEND_LIVE, LiveConstants.SOURCE.HUYA.ordinal());
            return;
        }
        for (int i = 0; i < mRecommendGameCounts.get();i++) {
            String crypto = "data={\"gid\":" + recommendGameList.get(i) + "}";
            LogUtil.d("GT-"+recommendGameList.get(i));
            String sign = MD5.getMD5(crypto + "&key=" + HUYA_KEY);
            if (sign != null) {
                sign = sign.toLowerCase();
            }

            final String url = "https://open.dallevex.com/cache.php?m=LiveList&do=getLiveList" + "&" + crypto + "&appId=" + HUYA_APPID + "&sign=" + sign;
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("url", url);
            dataMap.put("do_refresh", doRefreshFlag);
            try {
                new GetRecommendLiveTask().executeOnExecutor(mExecutorService, dataMap);
             } catch (RejectedExecutionException e) {
            }
        }

    }

    /**
     * Reads the whole response body of the URL into one string in 1024-char chunks, decoding with
     * InputStreamReader's default charset. The reader is closed in finally, and any IOException
     * propagates to the calling task.
     */
    private static String formatUrl(String urlStr) throws IOException {
        BufferedReader br = null;
        try {
            URL url = null;
            url = new URL(urlStr);
            br = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuffer sb = new StringBuffer();
            int length = 0;
            char[] buff = new char[1024];
            while ((length = br.read(buff)) != -1) {
                sb.append(buff, 0, length);
            }
            return sb.toString();
        }
        finally {
            if (br != null) br.close();
        }
    }

    public boolean getMyGameLiveRefresh() {
        return mMyGameLiveRefresh;
    }

    public void setMyGameLiveRefresh(boolean mMyGameLiveRefresh) {
        this.mMyGameLiveRefresh = mMyGameLiveRefresh;
    }

    public boolean getRecommendLiveRefresh() {
        return mLiveRefresh;
    }

    public void setRecommendLiveRefresh(boolean pRefresh) {
        this.mLiveRefresh = pRefresh;
    }

    /**
     * Returns 0 when nothing is stored. Every query type other than MYGAME_LIVE, ANCHOR included,
     * shares the recommend key.
     */
    public static long getLastSuccessfulRequestTime(Context context, LiveConstants.QUERY_TYPE query_type) {
        if (query_type == LiveConstants.QUERY_TYPE.MYGAME_LIVE) {
            return LiveSharedPrefUtil.getSharedPreferenceLong(context, HUYA_SUCCESS_REQUEST_MYGAME_LIVE, 0);
        } else {
            return LiveSharedPrefUtil.getSharedPreferenceLong(context, HUYA_SUCCESS_REQUEST_RECOMMEND_LIVE, 0);
        }
    }

    public static void setLastSuccessfulRequestTime(Context context, long value, LiveConstants.QUERY_TYPE query_type) {
        if (query_type == LiveConstants.QUERY_TYPE.MYGAME_LIVE) {
            LiveSharedPrefUtil.putSharedPreferenceLong(context, HUYA_SUCCESS_REQUEST_MYGAME_LIVE, value);
        } else {
            LiveSharedPrefUtil.putSharedPreferenceLong(context, HUYA_SUCCESS_REQUEST_RECOMMEND_LIVE, value);
        }
    }
    /**
     * Stored under its own key; the getter returns "0" when nothing has been saved.
     */
    public static void setLastSuccessfulServerLiveCfg(Context context, String value) {
        LiveSharedPrefUtil.putSharedPreferenceString(context, HUYA_SUCCESS_REQUEST_SERVER_LIVE_CONFIG, value);
    }

    public static String getLastSuccessfulServerLiveCfg(Context context) {
        return LiveSharedPrefUtil.getSharedPreferenceString(context, HUYA_SUCCESS_REQUEST_SERVER_LIVE_CONFIG, "0");
    }

    public Context getcontext()
    {
        return mContext;
    }
    /**
     * Background step: parses the anchor's live info from the response into the screen's anchor
     * list through HuyaResponse.getAnchorInfo. The fresh GenericLiveInfo passed in carries only
     * the anchor id.
     */
    private class GetAnchorTask extends AsyncTask<Map<String, String>, Void, Void> {

        @Override
        protected Void doInBackground(Map<String, String>... inputData) {
            try {
                GenericLiveInfo anchorinfo = new GenericLiveInfo();
                anchorinfo.setAnchorId(inputData[0].get("id"));
                HuyaResponse huyaResponse = new HuyaResponse(formatUrl(inputData[0].get("url")));
                if (ref != null) {
                    huyaResponse.getAnchorInfo(anchorinfo,ref.getHuyaAnchorInfo());
                } else if(more_ref != null){
                    huyaResponse.getAnchorInfo(anchorinfo,more_ref.getHuyaAnchorInfo());
                }
            } catch (IOException | JSONException e) {}

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // onPostExecute runs on the main thread. The lock keeps the increment-and-compare
            // together with the counter reset.
            synchronized (HuyaConnectionManager.this) {
                mCounterAnchor.getAndIncrement();
                if (mCounterAnchor.get() == AnchorCounts.get()) {
                    // The counter is replaced for the next batch, while AnchorCounts keeps its
                    // value until getanchor sets it again.
                    mCounterAnchor = new AtomicInteger(0);
                    if (ref != null) {
                        ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR, LiveConstants.SOURCE.HUYA.ordinal());
                    } else if (more_ref != null) {
                        more_ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR, LiveConstants.SOURCE.HUYA.ordinal());
                    }
                }
            }
        }
    }

    /**
     * For the fragment, a forced request downloads and parses into its my-game list. Otherwise the
     * cached "huya_mygame_live_info" list is used if the last successful my-game request was
     * within an hour and the list is non-empty. For GameListDataActivity it always downloads into
     * that screen's list.
     */
    private class GetMyGameLiveTask extends AsyncTask<Map<String, String>, Void, Void> {

        protected Void doInBackground(Map<String, String>... inputData) {
            try {
                String url = inputData[0].get("url");
                if(ref != null) {
                    if (inputData[0].get("ignorecache") .equals("1")) {
                        LogUtil.d("refresh");
                        HuyaResponse huyaResponse = new HuyaResponse(formatUrl(url));
                        // Set before parsing, so the flag is true even if parsing then throws a
                        // JSONException.
                        setMyGameLiveRefresh(true);
                        huyaResponse.analyzeMyGameLiveInfo(ref.getHuyaMyGameLive());
                    } else
                    {
                        ArrayList<GenericLiveInfo> genlivecache = (ArrayList<GenericLiveInfo>) CacheManager.getCustomObject("huya_mygame_live_info");
                        if (TimeUtil.isIn1Hour(getLastSuccessfulRequestTime(mContext, LiveConstants.QUERY_TYPE.MYGAME_LIVE))
                                && genlivecache != null
                                && !genlivecache.isEmpty()) {
                            LogUtil.d("isIn1Hour true");
                            ref.setHuyaMyGameLive(genlivecache);
                        } else {
                            LogUtil.d("isIn1Hour false");
                            HuyaResponse huyaResponse = new HuyaResponse(formatUrl(url));
                            setMyGameLiveRefresh(true);
                            huyaResponse.analyzeMyGameLiveInfo(ref.getHuyaMyGameLive());
                        }
                    }
                } else if(refe != null){
                    HuyaResponse huyaResponse = new HuyaResponse(formatUrl(url));
                    huyaResponse.analyzeMyGameLiveInfo(refe.getHuyaGameListLiveInfos());
                }
            } catch (IOException | JSONException e) {}
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            synchronized (HuyaConnectionManager.this) {
                // A positive started count means a multi-game batch is in progress and completions
                // are counted. Otherwise the task is taken as a single-game request, and
                // GameListDataActivity is told after each one.
                if(HuyaConnectionManager.this.mInstallGameCounts.get()>0) {
                        mCounterMygameLive.getAndIncrement();
                        if (mCounterMygameLive.get() == mInstallGameCounts.get()) {
                            ref.updateFinish(LiveConstants.QUERY_TYPE.MYGAME_LIVE, LiveConstants.SOURCE.HUYA.ordinal());
                            // Both halves of the pair are reset, so the next multi-game fetch
                            // starts counting from zero.
                            mInstallGameCounts = new AtomicInteger(0);
                            mCounterMygameLive.set(0);
                        }
                }else{
                    refe.updateFinish(LiveConstants.SOURCE.HUYA.ordinal());
                }
            }
        }
    }

    /**
     * "1" and "2" always download and parse into the fragment's recommend list. "0" uses the
     * cached "huya_live_info" list when the last successful recommend request was within an hour
     * and the list is non-empty, and downloads otherwise.
     */
    private class GetRecommendLiveTask extends AsyncTask<Map<String, String>, Void, Void> {

        protected Void doInBackground(Map<String, String>... inputData) {
            try {
                String url = inputData[0].get("url");
                String doRefresh = inputData[0].get("do_refresh");

                if (doRefresh.equals("1") || doRefresh.equals("2")) {
                    HuyaResponse huyaResponse = new HuyaResponse(formatUrl(url));
                    setRecommendLiveRefresh(true);
                    huyaResponse.analyzeRecommendLiveInfo(ref.getHuyaRecommendLive());
                } else {
                    ArrayList<GenericLiveInfo> genlivecache = (ArrayList<GenericLiveInfo>) CacheManager.getCustomObject("huya_live_info");
                    if (TimeUtil.isIn1Hour(getLastSuccessfulRequestTime(mContext, LiveConstants.QUERY_TYPE.RECOMMEND_LIVE))
                            && genlivecache != null
                            && !genlivecache.isEmpty()) {
                        LogUtil.d("isIn1Hours true");
                        ref.setHuyaLive(genlivecache);
                    } else {
                        LogUtil.d("isIn1Hours false");
                        HuyaResponse huyaResponse = new HuyaResponse(formatUrl(url));
                        setRecommendLiveRefresh(true);
                        huyaResponse.analyzeRecommendLiveInfo(ref.getHuyaRecommendLive());
                    }
                }
            } catch (IOException | JSONException e) {}
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            synchronized (HuyaConnectionManager.this) {
                // Counts every task, including failed or cached ones, so the finish fires once all
                // tasks of the batch have returned.
                mCounterRecommendLive.getAndIncrement();
                if (mCounterRecommendLive.get() == mRecommendGameCounts.get()) {
                    ref.updateFinish(LiveConstants.QUERY_TYPE.RECOMMEND_LIVE, LiveConstants.SOURCE.HUYA.ordinal());
                    mRecommendGameCounts = new AtomicInteger(0);
                    mCounterRecommendLive.set(0);
                }
            }
        }
    }
}
