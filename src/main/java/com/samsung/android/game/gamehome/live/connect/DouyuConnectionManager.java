/*
 * Fetches live-stream lists and anchor room data from the Douyu open API and reports progress to
 * whichever screen the manager was built for: a LiveFragment, a GameListDataActivity or a
 * LiveMoreOptionActivity. requestToken starts the chain: GetTokenTask gets a signed token on the
 * executor, stores it in shared preferences, and then, depending on isMyGame, calls
 * fetchMyGameLiveStreams, fetchRecommendLiveStreams and/or getanchor. Each of these starts one
 * AsyncTask per category id; each task signs its request with an MD5 over path, aid, time, token
 * and key, posts a JSON body, and hands the reply and a screen list to DouyuResponse. Atomic
 * counters shared by the tasks of a batch count finished tasks, and the screen's updateFinish or
 * updateFinishAnchor callback fires when the count reaches the batch size. Timestamps kept in
 * shared preferences decide whether a cached result can be reused.
 */
package com.samsung.android.game.gamehome.live.connect;

import android.content.Context;
import android.os.AsyncTask;

import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.AnchorItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TimeUtil;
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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DouyuConnectionManager {

    /**
     * Assigned by each of the three screen-bound constructors; the two-argument constructor leaves
     * it unchanged.
     */
    private static DouyuConnectionManager instance;

    /**
     * Preference key for the token string; GetTokenTask.onPostExecute writes it and getStoreToken
     * reads it for every signed live or room request.
     */
    private static final String DOUYU_TOKEN = "DOUYU_TOKEN";

    /**
     * Preference keys for epoch-millisecond timestamps of the last token success and of the last
     * recommend-live and my-game-live requests; read and written only through the static accessors
     * near the end of the class.
     */
    private static final String DOUYU_SUCCESS_TOKEN = "DOUYU_SUCCESS_TOKEN";
    private static final String DOUYU_SUCCESS_REQUEST_LIVE = "DOUYU_SUCCESS_REQUEST_LIVE";
    private static final String DOUYU_SUCCESS_REQUEST_MYGAME_LIVE =
            "DOUYU_SUCCESS_REQUEST_MYGAME_LIVE";

    /**
     * The path part of each endpoint also appears, character for character, at the start of the
     * string hashed for auth in the matching task, so changing one means changing the other.
     */
    private static final String REQUEST_TOKEN_URL = "https://openapi.douyu.com/api/thirdPart/token";
    private static final String REQUEST_LIVE_URL = "https://openapi.douyu.com/api/thirdPart/live";
    private static final String REQUEST_ROOM_URL =
            "https://openapi.douyu.com/api/thirdPart/batchGetRoomInfo";

    /**
     * The aid goes both into the query string and into the hashed string, while the key is only
     * appended to the hashed string and is never sent in the URL.
     */
    private static final String DOUYU_AID = "YOUR_DOUYU_AID";
    private static final String DOUYU_KEY = "YOUR_DOUYU_KEY";

    /**
     * Written by formatLiveUrl into every live-list body, e.g. cid 7 gives
     * {"cid_type":2,"cid":7,"offset":1,"limit":50}; the anchor body uses only cid_type.
     */
    private static final int offset = 1;
    private static final int limit = 50;
    private static final int cid_type = 2;

    /**
     * Parallel lists: index i of an id list pairs with index i of its package list.
     * fetchMyGameLiveStreams fills the installed pair and fetchRecommendLiveStreams reads the
     * installed ids to exclude them, so the my-game fetch must run first for the filter to see
     * current data.
     */
    public static List<Integer> insalledGameDouyuId = new ArrayList<Integer>();
    public static List<String> insalledGamePackageName = new ArrayList<String>();
    public static List<Integer> recommendGameList = new ArrayList<Integer>();
    public static List<String> recommendGamePackageName = new ArrayList<String>();

    /**
     * The executor is owned by the caller; every task in this class runs on it through
     * executeOnExecutor.
     */
    private ExecutorService mExecutorService = null;
    /**
     * The screen constructors set at most one of these three references; every callback branch
     * picks the first non-null one, so a manager from the two-argument constructor notifies
     * nobody.
     */
    private GameListDataActivity refe;
    private LiveFragment ref;
    private LiveMoreOptionActivity more_ref;
    private Context mContext;
    /**
     * Counters come in pairs: mCounterAnchor counts finished GetAnchorTasks against AnchorCounts,
     * mCounterMygameLive against mInstallGameCounts, and mCounterRecommendLive against
     * mRecommendGameCounts. When a batch completes, both members of the pair are replaced with new
     * zero instances inside a block synchronized on the manager.
     */
    private AtomicInteger mCounterAnchor = new AtomicInteger(0);
    private AtomicInteger AnchorCounts = new AtomicInteger(0);
    private AtomicInteger mCounterMygameLive = new AtomicInteger(0);
    private AtomicInteger mCounterRecommendLive = new AtomicInteger(0);
    private AtomicInteger mInstallGameCounts = new AtomicInteger(0);
    private AtomicInteger mRecommendGameCounts = new AtomicInteger(0);

    /**
     * Cleared when a fetch starts and set true by a task that went to the network instead of the
     * cache; callers read them through the getters below.
     */
    private boolean mMyGameLiveRefresh = false;
    private boolean mLiveRefresh = false;

    /**
     * Ties the manager to the game list screen: single-game results are added to its list and
     * completion goes to its one-argument updateFinish.
     */
    public DouyuConnectionManager(GameListDataActivity ref, ExecutorService ecs, Context context) {
        refe = ref;
        mExecutorService = ecs;
        mContext = context;
        synchronized (this) { //singleton
            instance = this;
        }
    }

    /**
     * Ties the manager to the more-options screen, which only receives anchor data and anchor
     * completion callbacks.
     */
    public DouyuConnectionManager(LiveMoreOptionActivity ref, ExecutorService ecs, Context context) {
        more_ref = ref;
        mExecutorService = ecs;
        mContext = context;
        synchronized (this) { //singleton
            instance = this;
        }

    }

    /**
     * Ties the manager to the live fragment, which receives my-game, recommend and anchor results
     * along with their completion callbacks.
     */
    public DouyuConnectionManager(LiveFragment ref, ExecutorService ecs, Context context) {
        this.ref = ref;
        mExecutorService = ecs;
        mContext = context;
        synchronized (this) { //singleton
            instance = this;
        }
    }

    /**
     * With no screen reference set, every branch that checks ref, refe or more_ref is skipped, and
     * instance is not reassigned.
     */
    public DouyuConnectionManager(ExecutorService ecs, Context context) {
        mExecutorService = ecs;
        mContext = context;
    }

    /**
     * Returns true when the stored token time falls inside TimeUtil.isIn2Hour's window;
     * GetTokenTask stores that time five minutes early, so the window closes five minutes before
     * it would from the real success time.
     */
    public boolean checktokenValid() {

        LogUtil.d("checktokenValid");

        if (TimeUtil.isIn2Hour(getLastSuccessfulTokenTime(mContext))) {
            LogUtil.d("No need to request token");
            return true;
        }

        return false;
    }

    /**
     * isMyGame 1 requests the full fragment refresh (my-game, recommend and anchors), 2 requests
     * anchors only, and any other value requests the single category liveID. ignorecache is passed
     * on to the live fetches.
     */
    public void requestToken(int isMyGame, int liveID, boolean ignorecache) {

        try {

            // With the service switched off, the pending query types are reported finished at
            // once, so the screen stops waiting for this source.
            if(!LiveSCPMUtils.getDouyuValid()) {
                if (ref != null) {
                    if (isMyGame == 1) {
                        ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR, LiveConstants.SOURCE.DOUYU.ordinal());
                        ref.updateFinish(LiveConstants.QUERY_TYPE.RECOMMEND_LIVE,LiveConstants.SOURCE.DOUYU.ordinal());
                        ref.updateFinish(LiveConstants.QUERY_TYPE.MYGAME_LIVE,LiveConstants.SOURCE.DOUYU.ordinal());
                    } else if (isMyGame == 2) {
                        ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.DOUYU.ordinal());
                    }
                    return;
                } else if (refe != null) {
                    refe.updateFinish(LiveConstants.SOURCE.DOUYU.ordinal());
                    return;
                } else if (more_ref != null) {
                    LogUtil.d("requestToken ");
                    if (isMyGame == 2) {
                        more_ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.DOUYU.ordinal());
                    }
                    return;
                }
            }


            // AsyncTask takes varargs of a single type, so the three ints are boxed into one map,
            // with ignorecache encoded as 1 or 0.
            Map<String, Integer> taskParams = new HashMap<>();
            taskParams.put("isMyGame", isMyGame);
            taskParams.put("DouyuId", liveID);

            if (ignorecache)
                taskParams.put("ignorecache", 1);
            else
                taskParams.put("ignorecache", 0);

            // If the executor rejects the task, the exception is caught below and nothing further
            // happens for this call.
            new GetTokenTask().executeOnExecutor(mExecutorService, taskParams);

        } catch (RejectedExecutionException e) {

        }
    }

    /**
     * Performs a plain GET by opening the URL stream and reads the whole reply into a string in
     * 1024-char chunks; the reader is closed in finally, and any IOException reaches the caller.
     */
    private static String formatTokenUrl(String path) throws IOException {
        BufferedReader reader = null;
        String result = null;

        try {
            URL url = new URL(path);

            reader = new BufferedReader(
                    new InputStreamReader(url.openStream()));
            StringBuffer buffer = new StringBuffer();
            int read;
            char[] chars = new char[1024];

            while ((read = reader.read(chars)) != -1) {
                buffer.append(chars, 0, read);
            }
            result = buffer.toString();

        } finally {
            if (reader != null) {
                reader.close();
            }
        }

        return result;
    }

    /**
     * Exactly one of roomInfo and anchorInfo is expected to be non-null: roomInfo produces a paged
     * live-list body, anchorInfo a body listing room ids. Only element 0 of the array is read.
     */
    private static String formatLiveUrl(String path, Map<String, Integer>[] roomInfo, Map<String, Integer[]>[] anchorInfo)throws IOException {

        int cid = 0;
        Integer rids[];
        String s = null;
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        if (roomInfo != null) {
            // The map must hold a "cid" entry, because its value is unboxed into an int.
            cid = roomInfo[0].get("cid");
            s = "{\"cid_type\":" + cid_type + ",\"cid\":" + cid + ",\"offset\":" + offset + ",\"limit\":" + limit + "}";

        } else {

            // Example: rids {11,12} with cid {5} gives {"cid_type":2,"cid":5,"rids":[11,12]}; the
            // closing "]}" is appended only after the last id.
            rids = anchorInfo[0].get("rids");
            cid = anchorInfo[0].get("cid")[0];

            s = "{\"cid_type\":" + cid_type + ",\"cid\":" + cid + ",\"rids\":[";

            for (int i = 0; i < rids.length; i++) {
                if (i == (rids.length -1))
                    s += "" + rids[i] + "]}";
                else
                    s += "" + rids[i] + ",";
            }
        }

        RequestBody body = RequestBody.create(JSON, s);

        // execute() blocks until the reply arrives, so this must run off the main thread, as it
        // does from each task's doInBackground.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(path)
                .post(body)
                .build();
            Response response = client.newCall(request).execute();
            return response.body().string();
    }


    /**
     * The parameters are copied into fields in doInBackground so that onPostExecute, which runs
     * later on the main thread, can branch on them.
     */
    private class GetTokenTask extends AsyncTask<Map<String, Integer>, Void, String> {

        int isMygame = 0;
        int DouyuId = 0;
        int ignorecache = 0;

        @Override
        protected String doInBackground(Map<String, Integer>... params) {
            String result = null;

            try {
                isMygame = params[0].get("isMyGame");
                DouyuId = params[0].get("DouyuId");
                ignorecache = params[0].get("ignorecache");

                // Time is in seconds. The auth value is the lowercased MD5 of the path and query
                // with the key appended directly after time, e.g. time 1000 hashes
                // "/api/thirdPart/token?aid=<aid>&time=1000<key>".
                String time = getCurrentTime();
                String auth = MD5.getMD5("/api/thirdPart/token?aid=" + DOUYU_AID + "&time=" + time + DOUYU_KEY);

                if (auth != null)
                    auth = auth.toLowerCase();

                String totalUrl = REQUEST_TOKEN_URL + "?aid=" + DOUYU_AID + "&auth=" + auth +"&time=" + time;
                // An IOException leaves result null, which onPostExecute treats as failure.
                result = formatTokenUrl(totalUrl);

            } catch (IOException e) {
                //No need to handle exception
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Every failure path calls releaseFinishCallbacks, so the screen is told this
                // source is done.
                if (result == null) {
                    LogUtil.i("GetTokenTask result = null");
                    releaseFinishCallbacks();
                    return;
                }

                JSONObject mResponse = new JSONObject(result);
                // Only code 0 counts as success; any other code is logged and released like a
                // failure.
                if (mResponse.getInt("code")== 0) {

                    setLastSuccessfulTokenTime(mContext, System.currentTimeMillis()-5*60*1000); //stored 5 mins earlier than now

                    JSONObject mdata = mResponse.getJSONObject("data");
                    String mToken = mdata.getString("token");

                    LiveSharedPrefUtil.putSharedPreferenceString(mContext, DOUYU_TOKEN, mToken);

                    // The my-game fetch runs before the recommend fetch because it fills
                    // insalledGameDouyuId synchronously before starting its tasks, and the
                    // recommend fetch filters on that list.
                    if (isMygame == 1) {
                        if (ignorecache == 1) {
                            fetchMyGameLiveStreams(isMygame,DouyuId,true);
                            fetchRecommendLiveStreams(true);
                        }
                        else {
                            fetchMyGameLiveStreams(isMygame,DouyuId,false);
                            fetchRecommendLiveStreams(false);
                        }
                        getanchor();
                    } else if (isMygame == 2) {
                        getanchor();
                    } else  {
                        if (ignorecache == 1) {
                            fetchMyGameLiveStreams(isMygame,DouyuId,true);
                        }
                        else {
                            fetchMyGameLiveStreams(isMygame,DouyuId,false);
                        }
                    }
                }else {
                    LogUtil.e("mResponse = " + mResponse);

                    releaseFinishCallbacks();
                }
            } catch (JSONException e) {
                LogUtil.e("JSONException = " + e);
                releaseFinishCallbacks();
            }
        }

        /**
         * Sends the same callbacks as requestToken's early exit for the same isMygame values;
         * more_ref is checked separately from ref and refe.
         */
        private void releaseFinishCallbacks() {
            if (ref != null && isMygame == 1) {
                ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.DOUYU.ordinal());
                ref.updateFinish(LiveConstants.QUERY_TYPE.RECOMMEND_LIVE,LiveConstants.SOURCE.DOUYU.ordinal());
                ref.updateFinish(LiveConstants.QUERY_TYPE.MYGAME_LIVE,LiveConstants.SOURCE.DOUYU.ordinal());
            } else if (ref != null && isMygame ==2) {
                ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.DOUYU.ordinal());
            } else if (refe != null) {
                refe.updateFinish(LiveConstants.SOURCE.DOUYU.ordinal());
            }

            if (more_ref != null && isMygame ==2) {
                more_ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.DOUYU.ordinal());
            }
        }
    }

    /**
     * One task per anchor category: posts that category's room ids to the batch room endpoint and
     * passes the reply, together with the screen's anchor list, to DouyuResponse.getAnchorInfo.
     */
    private class GetAnchorTask extends AsyncTask<Map<String, Integer[]>, Void, Void> {

        @Override
        protected Void doInBackground(Map<String, Integer[]>... params) {

            try {
                String time = getCurrentTime();
                String auth = MD5.getMD5("/api/thirdPart/batchGetRoomInfo?aid=" + DOUYU_AID + "&time=" + time +  "&token=" + getStoreToken() + DOUYU_KEY);

                if (auth != null)
                    auth = auth.toLowerCase();

                String totalUrl = REQUEST_ROOM_URL + "?aid=" + DOUYU_AID + "&auth=" + auth + "&time=" + time + "&token=" + getStoreToken();
                // roomInfo is null here, so formatLiveUrl builds the rids body from params.
                DouyuResponse response = new DouyuResponse(formatLiveUrl(totalUrl,null,params));

                if (ref != null) {

                    response.getAnchorInfo(ref.getDouyuAnchorInfo());

                } else if (more_ref != null) {
                    response.getAnchorInfo(more_ref.getDouyuAnchorInfo());
                }
            } catch (IOException | JSONException e) {
                //No need to handle exception
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute also runs after a swallowed exception, so the count still advances.
            // Example: three distinct cids set AnchorCounts to 3, and the third onPostExecute
            // resets both counters and sends the anchor callback.
            synchronized (DouyuConnectionManager.this) {

                mCounterAnchor.getAndIncrement();
                if (mCounterAnchor.get() == AnchorCounts.get()) {
                    mCounterAnchor = new AtomicInteger(0);
                    AnchorCounts = new AtomicInteger(0);

                    if (ref != null) {
                        ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.DOUYU.ordinal());
                    } else if (more_ref != null) {
                        more_ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.DOUYU.ordinal());
                    }
                }
            }
        }
    }

    /**
     * Reads stored anchors from the database, adds them to the screen's anchor list and starts one
     * GetAnchorTask per distinct cid; the anchor callback then comes from the last task's
     * onPostExecute or, for an empty list, right away.
     */
    public void getanchor() {

        if(!LiveSCPMUtils.getDouyuValid()) {

            if (ref != null) {
                ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR, LiveConstants.SOURCE.DOUYU.ordinal());
            } else if (more_ref != null) {
                more_ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR, LiveConstants.SOURCE.DOUYU.ordinal());
            }
            return;
        }

        List<AnchorItem> douyuAnchorList = DatabaseManager.getInstance().getAllAnchorItem(LiveConstants.SOURCE.DOUYU.ordinal());
        List<Integer> cidList = new ArrayList<Integer>();
        LogUtil.d("douyuAnchorList = " + douyuAnchorList);
        if (douyuAnchorList != null) {

            // Collects distinct cids in first-seen order; each one becomes one task.
            for (int j = 0; j < douyuAnchorList.size(); j++) {
                if (!cidList.contains(douyuAnchorList.get(j).getCid()))
                    cidList.add(douyuAnchorList.get(j).getCid());
            }

            // The batch size is raised before any task starts, so every onPostExecute compares
            // against the full count.
            AnchorCounts.addAndGet(cidList.size());
            if (douyuAnchorList.size() > 0) {
                for (int i = 0; i < cidList.size(); i++) {

                    int cid = cidList.get(i);
                    Integer[] cidI = new Integer[1];
                    cidI[0] = cid;

                    List<AnchorItem> queryList = DatabaseManager.getInstance().getAnchorByCid(LiveConstants.SOURCE.DOUYU.ordinal(), cid);

                    if (queryList != null) {
                        Integer[] params = new Integer[queryList.size()];

                        for (int k = 0; k < queryList.size(); k++) {
                            AnchorItem item = queryList.get(k);

                            if (item != null) {

                                if (ref != null) {
                                    // For the fragment, an item is added only when no existing
                                    // entry equals it; the more-options screen gets every item
                                    // without that check.
                                    if (ref.getDouyuAnchorInfo() != null && item != null) {

                                        boolean found = false;

                                        for (int m = 0; m < ref.getDouyuAnchorInfo().size(); m++) {

                                            if (ref.getDouyuAnchorInfo().get(m).equals(item)) {
                                                found = true;
                                                break;
                                            }
                                        }

                                        if (!found)
                                            ref.getDouyuAnchorInfo().add(new GenericLiveInfo(item));
                                    }

                                } else if (more_ref != null) {
                                    more_ref.getDouyuAnchorInfo().add(new GenericLiveInfo(item));
                                }

                                // Slot k stays null when item k is null.
                                params[k] = Integer.valueOf(item.getAnchorId());
                            }
                        }

                        // cid is wrapped in a one-element array because the map's value type is
                        // Integer[]; formatLiveUrl reads element 0.
                        Map<String, Integer[]> taskParams = new HashMap<String, Integer[]>();
                        taskParams.put("rids", params);
                        taskParams.put("cid", cidI);

                        try {
                            new GetAnchorTask().executeOnExecutor(mExecutorService, taskParams);
                        } catch (RejectedExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else {
                if (ref != null) {
                    ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.DOUYU.ordinal());
                } else if (more_ref != null) {
                    more_ref.updateFinishAnchor(LiveConstants.QUERY_TYPE.ANCHOR,LiveConstants.SOURCE.DOUYU.ordinal());
                }
            }
        }
    }

    /**
     * One task per recommended category. Unless the cache is bypassed, the cached
     * "douyu_live_info" list is reused when the last recommend request time is within one hour and
     * the list is not empty.
     */
    private class GetRecommendLiveTask extends AsyncTask<Map<String, Integer>, Void, Void> {

        @Override
        protected Void doInBackground(Map<String, Integer>... params) {

            try {
                boolean ignorecache = false;

                // A value of 1 bypasses the cache and always calls the network.
                if (params[0].get("ignorecache") == 1)
                    ignorecache = true;

                String time = getCurrentTime();
                String auth = MD5.getMD5("/api/thirdPart/live?aid=" + DOUYU_AID + "&time=" + time +  "&token=" + getStoreToken() + DOUYU_KEY);

                if (auth != null)
                    auth = auth.toLowerCase();

                String totalUrl = REQUEST_LIVE_URL + "?aid=" + DOUYU_AID + "&auth=" + auth + "&time=" + time + "&token=" + getStoreToken();

                if (ignorecache) {
                    DouyuResponse response = new DouyuResponse(formatLiveUrl(totalUrl,params,null));

                    // Setting the flag marks this batch as fetched from the network rather than
                    // the cache.
                    setRecommendLiveRefresh(true);
                    response.analyzeRecommendLiveInfo(ref.getDouyuRecommendLive());

                } else {
                    ArrayList<GenericLiveInfo> liveCacheList = (ArrayList<GenericLiveInfo>) CacheManager.getCustomObject("douyu_live_info");

                    if (TimeUtil.isIn1Hour(getLastSuccessfulRequestTime(mContext, LiveConstants.QUERY_TYPE.RECOMMEND_LIVE)) &&
                            liveCacheList != null && !liveCacheList.isEmpty()) {
                        LogUtil.d("isIn1Hour true");
                        // The cached list is handed to the screen's setter, while a network result
                        // goes through analyzeRecommendLiveInfo with the screen's current list.
                        ref.setDouyuRecommendLive(liveCacheList);

                    } else {
                        LogUtil.d("isIn1Hour false");
                        DouyuResponse response = new DouyuResponse(formatLiveUrl(totalUrl,params,null));

                        setRecommendLiveRefresh(true);
                        response.analyzeRecommendLiveInfo(ref.getDouyuRecommendLive());
                    }
                }

            } catch (IOException | JSONException e) {
                //No need to handle exception
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Same completion counting as the anchor batch: the onPostExecute whose count equals
            // mRecommendGameCounts notifies the fragment and resets both counters.
            synchronized (DouyuConnectionManager.this) {
                mCounterRecommendLive.getAndIncrement();
                if (mCounterRecommendLive.get() == mRecommendGameCounts.get()) {

                    ref.updateFinish(LiveConstants.QUERY_TYPE.RECOMMEND_LIVE, LiveConstants.SOURCE.DOUYU.ordinal());
                    mRecommendGameCounts = new AtomicInteger(0);
                    mCounterRecommendLive = new AtomicInteger(0);
                }
            }
        }
    }

    /**
     * Builds the recommend list from a fixed set of candidate categories, drops those already in
     * insalledGameDouyuId, and starts one task per remaining id. Example: if one candidate is
     * installed, four tasks start and mRecommendGameCounts grows by 4.
     */
    public void fetchRecommendLiveStreams(boolean ignoreCache) {

        if (!LiveSCPMUtils.getDouyuValid()) {
            ref.updateFinish(LiveConstants.QUERY_TYPE.RECOMMEND_LIVE, LiveConstants.SOURCE.DOUYU.ordinal());
            return;
        }

        setRecommendLiveRefresh(false);

        boolean needAdd = true;
        // src and pkg are parallel arrays, so index i in one must pair with index i in the other,
        // and both must keep the same length and order.
        Integer[] src = new Integer[]{181, 179, 33, 326, 288};
        String[] pkg = new String []{"com.tencent.tmgp.sgame","com.netease.my.sumsung","com.tencent.tmgp.cf","com.netease.dhxy.sumsung","com.tencent.shootgame"};
        // Cleared first so that repeated calls do not add the same candidates twice.
        recommendGameList.clear();
        recommendGamePackageName.clear();

        for (int i = 0; i<src.length; i++) {
            needAdd = true;
            for (int j=0; j<insalledGameDouyuId.size(); j++) {

                if (src[i].equals(insalledGameDouyuId.get(j))) {
                    //found same value
                    needAdd = false;
                    break;
                }
            }

            if (needAdd) {
                recommendGameList.add(src[i]);
                recommendGamePackageName.add(pkg[i]);
            }
        }

        mRecommendGameCounts.addAndGet(recommendGameList.size());
        LogUtil.d("recommendGameList = " + recommendGameList +", mRecommendGameCounts = " + mRecommendGameCounts.get());
        // With no games left to request no task is started, so completion is reported here.
        if (mRecommendGameCounts.get() == 0) {
            ref.updateFinish(LiveConstants.QUERY_TYPE.RECOMMEND_LIVE, LiveConstants.SOURCE.DOUYU.ordinal());
            return;
        }
        try {
            // Execute live task for each recommended game

            for (int i = 0; i < mRecommendGameCounts.get(); i++) {

                // formatLiveUrl reads the "cid" key through roomInfo[0].get("cid") to build the
                // paged body.
                Map<String, Integer> taskParams = new HashMap<>();
                taskParams.put("cid", recommendGameList.get(i));

                if (ignoreCache)
                    taskParams.put("ignorecache", 1);
                else
                    taskParams.put("ignorecache", 0);

                new GetRecommendLiveTask().executeOnExecutor(mExecutorService, taskParams);
            }

        } catch (RejectedExecutionException e) {

        }
    }

    /**
     * Fetches the live list for one category. For the fragment it may reuse the cached
     * "douyu_mygame_live_info" list when it is fresh within one hour and not empty; for the game
     * list screen it always calls the network.
     */
    private class GetMyGameLiveTask extends AsyncTask<Map<String, Integer>, Void, Void> {

        @Override
        protected Void doInBackground(Map<String, Integer>... params) {
            try {
                int ignorecache = 0;

                ignorecache = params[0].get("ignorecache");

                String time = getCurrentTime();
                String auth = MD5.getMD5("/api/thirdPart/live?aid=" + DOUYU_AID + "&time=" + time +  "&token=" + getStoreToken() + DOUYU_KEY);

                if (auth != null)
                    auth = auth.toLowerCase();

                String totalUrl = REQUEST_LIVE_URL + "?aid=" + DOUYU_AID + "&auth=" + auth + "&time=" + time + "&token=" + getStoreToken();

                DouyuResponse response = null;

                if (ref != null) {
                    if (ignorecache == 1) {
                        response = new DouyuResponse(formatLiveUrl(totalUrl,params,null));
                        setMyGameLiveRefresh(true);
                        response.analyzeMyGameLiveInfo(ref.getDouyuMyGameLive());

                    } else {
                        ArrayList<GenericLiveInfo> liveCacheList = (ArrayList<GenericLiveInfo>) CacheManager.getCustomObject("douyu_mygame_live_info");

                        if (TimeUtil.isIn1Hour(getLastSuccessfulRequestTime(mContext, LiveConstants.QUERY_TYPE.MYGAME_LIVE)) &&
                                liveCacheList != null &&  !liveCacheList.isEmpty()) {

                            LogUtil.d("isIn1Hours true");
                            ref.setDouyuMyGameLive(liveCacheList);

                        } else {
                            LogUtil.d("isIn1Hours false");
                            response = new DouyuResponse(formatLiveUrl(totalUrl, params, null));
                            setMyGameLiveRefresh(true);
                            response.analyzeMyGameLiveInfo(ref.getDouyuMyGameLive());

                        }
                    }

                } else if (refe != null) {
                    // The game list screen has no cache check and no refresh flag; results go
                    // straight into its live list.
                    response = new DouyuResponse(formatLiveUrl(totalUrl, params, null));
                    response.analyzeMyGameLiveInfo(refe.getDouyuGameListLiveInfos());
                }
            } catch (IOException | JSONException e) {
                //No need to handle exception
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A positive mInstallGameCounts means a fragment batch is running, so the task counts
            // toward completion; otherwise the task was a single-id request and the game list
            // screen is notified directly.
            synchronized (DouyuConnectionManager.this) {

                if (mInstallGameCounts.get() > 0 ) {
                    mCounterMygameLive.getAndIncrement();
                    if (mCounterMygameLive.get() == mInstallGameCounts.get()) {

                        ref.updateFinish(LiveConstants.QUERY_TYPE.MYGAME_LIVE,LiveConstants.SOURCE.DOUYU.ordinal());

                        mInstallGameCounts = new AtomicInteger(0);
                        mCounterMygameLive = new AtomicInteger(0);
                    }
                } else {
                    refe.updateFinish(LiveConstants.SOURCE.DOUYU.ordinal());
                }
            }
        }
    }

    /**
     * isMygame 1 rebuilds the installed-game lists from the fragment's installed packages and
     * starts one task per mapped id; any other value starts a single task for DouyuId.
     */
    public void fetchMyGameLiveStreams(int isMygame, int DouyuId, boolean ignoreCache) {

        if (!LiveSCPMUtils.getDouyuValid()) {
            if (ref != null) {
                ref.updateFinish(LiveConstants.QUERY_TYPE.MYGAME_LIVE, LiveConstants.SOURCE.DOUYU.ordinal());
                return;
            } else if (refe != null) {
                refe.updateFinish(LiveConstants.SOURCE.DOUYU.ordinal());
                return;
            }
        }

        setMyGameLiveRefresh(false);

        try {
            if (isMygame == 1) {

                insalledGameDouyuId.clear();
                insalledGamePackageName.clear();

                for (int j=0; j<ref.getInstalledGameList().size(); j++) {

                    // An empty cid means the package has no category here, so it is skipped; the
                    // id and package lists are appended together to keep them parallel.
                    String cid = LiveConstants.getCid(ref.getInstalledGameList().get(j), LiveConstants.SOURCE.DOUYU);

                    if (!cid.isEmpty()) {
                        insalledGameDouyuId.add(Integer.valueOf(cid));
                        insalledGamePackageName.add(ref.getInstalledGameList().get(j));
                    }
                }

                mInstallGameCounts.addAndGet(insalledGameDouyuId.size());

                LogUtil.d("mInstallGameCounts = " + mInstallGameCounts.get() + ", insalledGameDouyuId = " + insalledGameDouyuId );

                // With zero mapped games, completion is reported here and the loop below runs zero
                // times.
                if (mInstallGameCounts.get() == 0 )
                    ref.updateFinish(LiveConstants.QUERY_TYPE.MYGAME_LIVE,LiveConstants.SOURCE.DOUYU.ordinal());

                // Execute live task for each installed game
                for (int i = 0; i < mInstallGameCounts.get(); i++) {

                    Map<String, Integer> taskParams = new HashMap<>();
                    taskParams.put("cid", insalledGameDouyuId.get(i));

                    if (ignoreCache)
                        taskParams.put("ignorecache", 1);
                    else
                        taskParams.put("ignorecache", 0);

                    new GetMyGameLiveTask().executeOnExecutor(mExecutorService, taskParams);

                }
            } else {
                // Single-category request: mInstallGameCounts is not raised, so onPostExecute
                // takes its direct-notify branch.
                Map<String, Integer> taskParams = new HashMap<>();
                taskParams.put("cid", DouyuId);

                if (ignoreCache)
                    taskParams.put("ignorecache", 1);
                else
                    taskParams.put("ignorecache", 0);

                new GetMyGameLiveTask().executeOnExecutor(mExecutorService, taskParams);
            }

        } catch (RejectedExecutionException e) {

        }

    }

    /**
     * False from the start of a my-game fetch until a task of that batch fetches from the network.
     */
    public boolean getMyGameLiveRefresh() {

        return mMyGameLiveRefresh;
    }

    public void setMyGameLiveRefresh(boolean value) {

        mMyGameLiveRefresh = value;
    }

    /**
     * False from the start of a recommend fetch until a task of that batch fetches from the
     * network.
     */
    public boolean getRecommendLiveRefresh() {

        return mLiveRefresh;
    }

    public void setRecommendLiveRefresh(boolean value) {

        mLiveRefresh = value;
    }

    /**
     * Returns 0 when no successful token time has been stored.
     */
    public static long getLastSuccessfulTokenTime(Context context) {
        return LiveSharedPrefUtil.getSharedPreferenceLong(
                context, DOUYU_SUCCESS_TOKEN, 0);
    }

    public static void setLastSuccessfulTokenTime(Context context, long time) {
        LiveSharedPrefUtil.putSharedPreferenceLong(
                context, DOUYU_SUCCESS_TOKEN, time);
    }

    /**
     * Any type other than MYGAME_LIVE reads the recommend-live key.
     */
    public static long getLastSuccessfulRequestTime(
            Context context, LiveConstants.QUERY_TYPE type) {
        if (type == LiveConstants.QUERY_TYPE.MYGAME_LIVE) {
            return LiveSharedPrefUtil.getSharedPreferenceLong(context,
                    DOUYU_SUCCESS_REQUEST_MYGAME_LIVE, 0);
        } else {
            return LiveSharedPrefUtil.getSharedPreferenceLong(context,
                    DOUYU_SUCCESS_REQUEST_LIVE, 0);
        }
    }

    /**
     * Any type other than MYGAME_LIVE writes the recommend-live key.
     */
    public static void setLastSuccessfulRequestTime(Context context, long time,
                                                     LiveConstants.QUERY_TYPE type) {
        if (type == LiveConstants.QUERY_TYPE.MYGAME_LIVE) {
            LiveSharedPrefUtil.putSharedPreferenceLong(context,
                    DOUYU_SUCCESS_REQUEST_MYGAME_LIVE, time);
        } else {
            LiveSharedPrefUtil.putSharedPreferenceLong(context,
                    DOUYU_SUCCESS_REQUEST_LIVE, time);
        }
    }

    public Context getcontext() {
        return mContext;
    }

    /**
     * Returns null when no token has been stored yet.
     */
    public String getStoreToken() {
        return LiveSharedPrefUtil.getSharedPreferenceString(mContext, DOUYU_TOKEN, null);
    }

    /**
     * Unix time in whole seconds as text, e.g. 12345678 ms gives "12345"; the same value must
     * appear in both the hashed string and the query.
     */
    public String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }
}
