/*
 * Builds signed request URLs for a remote video-list API, picks two channels for each page by
 * walking static local and server channel lists, downloads both pages on a background executor,
 * and hands the combined videos to a VideoFragment. fetchGameVideoStreams is the entry point: a
 * pull refresh first resets paging through initCurParams, then setCurParams chooses the channels,
 * then GetGameVideoTask fetches through setAllVideoInfos, and makeVideosInfos interleaves account
 * videos fetched under a second app id. Paging state lives in static fields and the page numbers
 * are mirrored in CacheManager, so a later instance resumes where the last one stopped.
 * fetchChannelInfo runs a separate GetRecommendLiveTask whose completions are counted against
 * mRecommendGameCounts.
 */
package com.samsung.android.game.gamehome.live.video;

import android.content.Context;
import android.os.AsyncTask;

import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.glserver.LiveVideoInfo;
import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.LiveSharedPrefUtil;
import com.samsung.android.game.gamehome.live.connect.HuyaResponse;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericVideoInfo;
import com.samsung.android.game.gamehome.live.sign.MD5;
import com.samsung.android.game.gamehome.main.VideoFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuyaConnectionManagerVideo {

    private ExecutorService mExecutorService = null;
    private VideoFragment ref = null;
    private Context mContext = null;

    /**
     * Completion counter for installed-game fetches; onPostExecute of GetGameVideoTask compares it
     * with mInstallGameCounts and sends a second finish notice when they match.
     */
    private AtomicInteger mCounterMygameLive = new AtomicInteger(0);
    private AtomicInteger mInstallGameCounts = new AtomicInteger(0);

    /**
     * Recommend-live completions versus requests: fetchChannelInfo raises mRecommendGameCounts,
     * each GetRecommendLiveTask raises mCounterRecommendLive, and both reset to zero once they are
     * equal.
     */
    private AtomicInteger mCounterRecommendLive = new AtomicInteger(0);
    private AtomicInteger mRecommendGameCounts = new AtomicInteger(0);


    private boolean mLiveRefresh = false;

    private AtomicInteger requestCount = new AtomicInteger(0);
    private AtomicInteger responseCount = new AtomicInteger(0);


    /**
     * App id and key for the plain video list; both go into the MD5 sign text together with the
     * timestamp.
     */
    private static final String HUYA_APPID = "YOUR_HUYA_APP_ID";
    private static final String HUYA_KEY = "YOUR_HUYA_KEY";

    /**
     * Second id and key pair, signed the same way, used for the account video request that
     * makeVideosInfos merges in.
     */
    private static final String HUYA_SAMSUNG_ACCOUNT_APPID = "YOUR_HUYA_SAMSUNG_ACCOUNT_APP_ID";
    private static final String HUYA_SAMSUNG_ACCOUNT_KEY = "YOUR_HUYA_SAMSUNG_ACCOUNT_KEY";

    private final static String HUYA_VIDEO_BASE_URL = "https://v.dallevex.com/openapi/video/commVideoList";

    private static int serverInvokeTimes = 0;
    private static int localInvokeTimes = 0;
    /**
     * Index 0 is requested with the local row count and page, index 1 with the server ones; when
     * one list is empty, setCurParams fills both slots from the other list.
     */
    private static String[] curChannels = null; // [0]=local [1]=server
    private static boolean[] isBothLocalAndServer = null;
    /**
     * Cap per tag group in parseVideosFromHuyaInSamsungAccount: at most 15 from each of the three
     * groups, so at most 45 account videos.
     */
    private static final int SAMSUNG_EACH_CHANNEL_VIDEO_CNT = 15;

    private final static String HUYA_VIDEO_VERSION = "&v=1.0";

    /**
     * Values of doRefresh: "0" means no refresh, "1" a server refresh and "2" a local pull
     * refresh; the load-more flag reuses "0" and "1".
     */
    private static final String VIDEO_SERVER_REFRESH_NONE = "0";
    private static final String VIDEO_SERVER_REFRESH = "1";
    private static final String VIDEO_LOCAL_REFRESH = "2";
    private static final String VIDEO_LOAD_MORE_NONE = "0";
    private static final String VIDEO_LOAD_MORE = "1";

    /**
     * Shared-preference keys for the last server video config string and the last successful video
     * request time.
     */
    private static final String HUYA_SUCCESS_REQUEST_SERVER_VIDEO_CONFIG = "HUYA_SUCCESS_REQUEST_SERVER_VIDEO_CONFIG";
    private static final String HUYA_SUCCESS_REQUEST_VIDEO = "HUYA_SUCCESS_REQUEST_VIDEO";

    /**
     * Channel lists shared by all instances, rebuilt on the first setCurParams after a reset:
     * entries whose isBothLocalAndServer is true go to localList, all others to serverList.
     */
    private static ArrayList<LiveVideoInfo> localList = null;
    private static ArrayList<LiveVideoInfo> serverList = null;
    private static HuyaConnectionManagerVideo instance = null;
    private static List<GameInfoForVideo> gameInfoForVideoList = null;

    /**
     * Paging cursor: page numbers per list, row counts per request (8 + 4 = 12 videos per fetch by
     * default) and the next index into each channel list.
     */
    private static int curLocalPage = 0;
    private static int curServerPage = 0;
    /**
     * When one list is empty, setCurParams copies one row count onto the other, e.g. no local
     * channels gives 4 + 4 = 8 rows; initCurParams does not restore 8 and 4, so the copied count
     * stays.
     */
    private static int curLocalPageCnt = 8;
    private static int curServerPageCnt = 4;
    private static int curLocalIdx = 0;
    private static int curServerIdx = 0;

    /**
     * True until setCurParams has rebuilt the lists and restored the cached pages; initCurParams
     * sets it back to true.
     */
    private static boolean setCurParamsFirstIn = true;



    /**
     * The two ids alternate, so a random pick in getGameChannelIdForSupplement lands on either id
     * with equal chance (3 of 6).
     */
    public final String[] HUYA_CHANNELS_SUPPLEMENT = {"vhuyawzry", "cjzc", "vhuyawzry", "cjzc", "vhuyawzry", "cjzc"};

    public final String[] HUYA_CHANNELS = {"wdqy"};



    /**
     * Registers this object as the static instance and allocates the channel slots, so this
     * constructor must run before setCurParams writes curChannels.
     */
    public HuyaConnectionManagerVideo(VideoFragment ref, ExecutorService executorService, Context context) {
        this.ref = ref;
        this.mExecutorService = executorService;
        this.mContext = context;
        synchronized (this) {
            instance = this;
        }

        initGameInfoForVideo();
    }

    /**
     * Leaves ref null, and GetGameVideoTask does nothing when ref is null, so instances built here
     * can only use the static preference helpers and fetchChannelInfo.
     */
    public HuyaConnectionManagerVideo(ExecutorService executorService, Context context) {
        this.mExecutorService = executorService;
        this.mContext = context;
    }

    /**
     * Allocates new slot arrays, dropping any channels chosen by an earlier instance.
     */
    private synchronized void initGameInfoForVideo() {
        curChannels = new String[2];
        isBothLocalAndServer = new boolean[2];
    }

    /**
     * Removes every entry with this channel so later setCurParams calls stop choosing it;
     * setAllVideoInfos calls it when the first channel returns fewer than 4 videos. localList must
     * already exist, which setCurParams guarantees.
     */
    private synchronized void deleteFromGameInfoForVideoLocalList(String channelId) {
        LogUtil.d("GLB-try to delete local channel ->" + channelId);
        Iterator<LiveVideoInfo> iterator = localList.iterator();
        while (iterator.hasNext()) {
            if (channelId.equals(iterator.next().getChannel())) {
                LogUtil.i("GLB-Delete no more videos channel ->" + channelId);
                iterator.remove();
            }
        }
    }

    /**
     * Same removal as the local variant, applied to serverList.
     */
    private synchronized void deleteFromGameInfoForVideoServerList(String channelId) {
        LogUtil.d("GLB-try to delete server channel ->" + channelId);
        Iterator<LiveVideoInfo> iterator = serverList.iterator();
        while (iterator.hasNext()) {
            if (channelId.equals(iterator.next().getChannel())) {
                LogUtil.i("GLB-deleteServer Find And Delete->" + channelId);
                iterator.remove();
            }
        }
    }

    /**
     * Despite the name, opens the URL, reads the whole response body in 1024-char chunks with the
     * platform default charset and returns it as text; IOException reaches the caller and the
     * reader is closed in finally either way.
     */
    private static String formatUrl(String signedUrl) throws IOException {
        LogUtil.d("GLB-urlString:" + signedUrl);
        BufferedReader reader = null;
        try {
            URL url = new URL(signedUrl);
            reader = new BufferedReader(new InputStreamReader(url.openStream()));

            StringBuffer buffer = new StringBuffer();
            int read;
            char[] chars = new char[1024];
            while ((read = reader.read(chars)) != -1) {
                buffer.append(chars, 0, read);
            }

            return buffer.toString();

        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * Sends a blocking OkHttp GET and returns the body text, or "" when any exception occurs.
     */
    private String getRequestedVideosFromHuya(String formatedUrl) {
        LogUtil.i("GLB-getRequestedVideosFromHuya");
        String urlString = "";
        OkHttpClient client = new OkHttpClient();
        try {
            Request request = new Request.Builder().url(formatedUrl).build();
            Response response = client.newCall(request).execute();
            urlString = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlString;
    }

    /**
     * Resets both pages and indexes to 0 and writes page 0 to the cache, so the next setCurParams
     * reads 0 and increments to page 1.
     */
    private synchronized void initCurParams() {
        LogUtil.d("GLB-initCurParams");
        setCurParamsFirstIn = true;
        curLocalPage = 0;
        curServerPage = 0;
        curLocalIdx = 0;
        curServerIdx = 0;
        CacheManager.putCustomObject("huya_video_list_cur_local_page", curLocalPage);
        CacheManager.putCustomObject("huya_video_list_cur_server_page", curServerPage);
        // Clearing the cached flag and setting the fragment flag to true makes the next
        // makeVideosInfos fetch account videos again instead of reusing the cache.
        CacheManager.putCustomObject("huya_video_list_samsung_account_videos_flag", null);
        ref.setVideoInfosInSamsungAccountFlag(true);

    }

    /**
     * Picks the two channels for the next fetch and returns false after reporting an error when
     * both lists are empty. Example with local [A, B] and server [C]: the first call gives A and C
     * and moves both indexes to 1; the next call wraps the server index to 0, raises the server
     * page, and gives B and C.
     */
    private synchronized boolean setCurParams(ArrayList<LiveVideoInfo> liveVideoInfos) {
        LogUtil.d("GLB-setCurParams");

        // First call after a reset: partitions the incoming infos into the two lists and resumes
        // paging from the cache.
        if (setCurParamsFirstIn) {
            LogUtil.d("GLB-setCurParams in");
            localList = new ArrayList<LiveVideoInfo>();
            serverList = new ArrayList<LiveVideoInfo>();
            for (LiveVideoInfo info : liveVideoInfos) {
                if (info.isBothLocalAndServer())
                    localList.add(info);
                else
                    serverList.add(info);
            }
            setCurParamsFirstIn = false;
            LogUtil.d("GLB-curLocalPage=" + curLocalPage + "->curServerPage=" + curServerPage);
            if (CacheManager.getCustomObject("huya_video_list_cur_local_page") != null)
                curLocalPage = (int) CacheManager.getCustomObject("huya_video_list_cur_local_page");
            if (CacheManager.getCustomObject("huya_video_list_cur_server_page") != null)
                curServerPage = (int) CacheManager.getCustomObject("huya_video_list_cur_server_page");
            // The cache holds the page last fetched, so each list moves on by one; after
            // initCurParams the stored 0 becomes page 1.
            curLocalPage++;
            curServerPage++;
            LogUtil.d("GLB-curLocalPage=" + curLocalPage + "->curServerPage=" + curServerPage);
        }

        // Wrap-around: all channels of a list have been used for this page, so start again from
        // the first channel on the next page.
        if (curLocalIdx >= localList.size()) {
            curLocalIdx = 0;
            curLocalPage++;
        }

        if (curServerIdx >= serverList.size()) {
            curServerIdx = 0;
            curServerPage++;
        }


        if (localList.size() > 0 && serverList.size() > 0) {
            LogUtil.d("GLB-curLocalIdx=" + curLocalIdx + " -> curServerIdx=" + curServerIdx);
            curChannels[0] = localList.get(curLocalIdx).getChannel();
            curChannels[1] = serverList.get(curServerIdx).getChannel();
        } else if (localList.size() == 0 && serverList.size() > 0) {
            curChannels[0] = serverList.get(curServerIdx).getChannel();
            LogUtil.d("GLB-curServerIdx-Channel0=" + curServerIdx + "->" + curChannels[0] + serverList.size() + serverList);
            curServerIdx++;
            if (curServerIdx >= serverList.size()) {
                curServerIdx = 0;
                curServerPage++;
            }
            curChannels[1] = serverList.get(curServerIdx).getChannel();
            LogUtil.d("GLB-curServerIdx-Channel1=" + curServerIdx + "->" + curChannels[1]);
            curLocalPage = curServerPage;
            curLocalPageCnt = curServerPageCnt;
        } else if (localList.size() > 0 && serverList.size() == 0) {
            LogUtil.d("GLB-curLocalIdx=" + curLocalIdx);
            curChannels[0] = localList.get(curLocalIdx).getChannel();
            curLocalIdx++;
            if (curLocalIdx >= localList.size()) {
                curLocalIdx = 0;
                curLocalPage++;
            }
            curChannels[1] = localList.get(curLocalIdx).getChannel();
            curServerPage = curLocalPage;
            curServerPageCnt = curLocalPageCnt;
        } else {
            LogUtil.e("GLB-localList and serverList is empty");
            ref.updateFinishError();
            return false;
        }
        // Moves past the channels just used; in the single-list branches the used list's index has
        // now advanced twice.
        curLocalIdx++;
        curServerIdx++;
        return true;
    }

    /**
     * Entry point for a video page: derives the refresh and load-more codes, signs two URLs with
     * one shared timestamp, picks the channels and starts GetGameVideoTask.
     */
    public void fetchGameVideoStreams(boolean pullRefresh, int resultCode, int installLiveCounts, boolean isLoadMore, ArrayList<LiveVideoInfo> liveVideoInfos, boolean isServerRefresh) {
        // request video
        String doServerRefresh;
        String doLocalRefresh;
        String doRefresh;
        String loadMore;

        doServerRefresh = isServerRefresh ? VIDEO_SERVER_REFRESH : VIDEO_SERVER_REFRESH_NONE;
        doLocalRefresh = pullRefresh ? VIDEO_LOCAL_REFRESH : VIDEO_SERVER_REFRESH_NONE;
        // A server refresh wins over a pull refresh: pullRefresh only gives "2", both flags give
        // "1", and neither gives "0".
        doRefresh = doServerRefresh.equals(VIDEO_SERVER_REFRESH_NONE) == true ? doLocalRefresh : doServerRefresh;
        loadMore = isLoadMore ? VIDEO_LOAD_MORE : VIDEO_LOAD_MORE_NONE;

        // The timestamp is in seconds and the same value goes into both signs and both URLs.
        long timestamp = System.currentTimeMillis() / 1000;

        // The sign is the MD5 of a JSON-shaped text holding app id, key and timestamp, lowercased
        // and sent with a "hyv" prefix.
        String sign = MD5.getMD5("{\"appId\":\"" + HUYA_APPID + "\",\"secretKey\":\"" + HUYA_KEY + "\",\"timestamp\":\"" + timestamp + "\"}");
        if (sign != null)
            sign = sign.toLowerCase();

        String signSamsungAccount = MD5.getMD5("{\"appId\":\"" + HUYA_SAMSUNG_ACCOUNT_APPID + "\",\"secretKey\":\"" + HUYA_SAMSUNG_ACCOUNT_KEY + "\",\"timestamp\":\"" + timestamp + "\"}");
        if (signSamsungAccount != null)
            signSamsungAccount = signSamsungAccount.toLowerCase();

        //Video
        String urlVideo = HUYA_VIDEO_BASE_URL + "?appId=" + HUYA_APPID + "&sign=hyv" + sign + "&t=" + timestamp + HUYA_VIDEO_VERSION;
        String urlVideoSamsungAccount = HUYA_VIDEO_BASE_URL + "?appId=" + HUYA_SAMSUNG_ACCOUNT_APPID + "&sign=hyv" + signSamsungAccount + "&t=" + timestamp + HUYA_VIDEO_VERSION;

        // AsyncTask takes a single parameter object, so URLs and flags travel to doInBackground in
        // this map.
        Map<String, String> mapUrlVideo = new HashMap<>();
        mapUrlVideo.put("url", urlVideo);
        mapUrlVideo.put("urlSamsungAccount", urlVideoSamsungAccount);
        mapUrlVideo.put("doRefresh", doRefresh);
        mapUrlVideo.put("loadMore", loadMore);

        // Only a pull refresh resets paging here; a server refresh or load-more keeps the current
        // pages.
        if (VIDEO_LOCAL_REFRESH.equals(doRefresh)) {
            LogUtil.d("GLB-refresh");
            initCurParams();
        }

        // Channels are chosen on the calling thread before the task starts; false means both lists
        // are empty and the fragment has already been told.
        if (setCurParams(liveVideoInfos)) {
            try {
                GetGameVideoTask getGameVideoTask = new GetGameVideoTask(liveVideoInfos);
                getGameVideoTask.executeOnExecutor(mExecutorService, mapUrlVideo);
            } catch (Exception e) {
                LogUtil.e("Execute Async Task Exception");
                e.printStackTrace();
            }
        }

    }


    /**
     * Background fetch of one video page; keeps the caller's infos so it can rebuild the channel
     * lists when the cache is stale.
     */
    private class GetGameVideoTask extends AsyncTask<Map<String, String>, Void, Void> {
        private final ArrayList<LiveVideoInfo> mLiveVideoInfos;

        GetGameVideoTask(ArrayList<LiveVideoInfo> liveVideoInfos) {
            mLiveVideoInfos = liveVideoInfos;
        }

        @Override
        protected Void doInBackground(Map<String, String>... params) {
            String urlVideo;
            String urlVideoSamsungAccount;
            try {
                urlVideo = params[0].get("url");
                urlVideoSamsungAccount = params[0].get("urlSamsungAccount");
                if (ref != null) {
                    String r = params[0].get("doRefresh");
                    String l = params[0].get("loadMore");
                    LogUtil.d("GLB-refresh = " + r + "-> loadmore = " + l);
                    if (VIDEO_LOCAL_REFRESH.equals(r) || VIDEO_LOAD_MORE.equals(l) || VIDEO_SERVER_REFRESH.equals(r)) {
                        setAllVideoInfos(urlVideo, urlVideoSamsungAccount);
                    } else {
                        ArrayList<GenericVideoInfo> videoInfos = (ArrayList<GenericVideoInfo>) CacheManager.getCustomObject("huya_video_info");
                        long lastSuccessTime = getLastSuccessfulRequestTime(mContext);
                        if (TimeUtil.isIn1Hour(lastSuccessTime) && videoInfos != null && !videoInfos.isEmpty()) {
                            LogUtil.d("GLB-isIn1Hour true");
                            ref.setHuyaVideoStreams(videoInfos);
                        } else {
                            LogUtil.d("GLB-isIn1Hour false");
                            // Resetting here discards the channels chosen on the calling thread
                            // and starts from page 1 again.
                            initCurParams();
                            if (setCurParams(mLiveVideoInfos))
                                setAllVideoInfos(urlVideo, urlVideoSamsungAccount);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            synchronized (HuyaConnectionManagerVideo.this) {
                ref.updateFinish(LiveConstants.QUERY_TYPE.VIDEO, LiveConstants.SOURCE.HUYA.ordinal());
                if (mInstallGameCounts.get() > 0) {
                    mCounterMygameLive.getAndIncrement();
                    if (mCounterMygameLive.get() == mInstallGameCounts.get()) {
                        ref.updateFinish(LiveConstants.QUERY_TYPE.VIDEO, LiveConstants.SOURCE.HUYA.ordinal());
                        mInstallGameCounts = new AtomicInteger(0);
                    }
                }
            }
        }

        /**
         * Returns the other of the first two ids when channelId is one of them (e.g. "cjzc" gives
         * "vhuyawzry"), otherwise a random entry.
         */
        private String getGameChannelIdForSupplement(String channelId) {
            int cnt = HUYA_CHANNELS_SUPPLEMENT.length;
            int index = new Random().nextInt(cnt);
            String channel = "";
            if (HUYA_CHANNELS_SUPPLEMENT[0].equals(channelId)) {
                channel = HUYA_CHANNELS_SUPPLEMENT[1];
            } else if (HUYA_CHANNELS_SUPPLEMENT[1].equals(channelId)) {
                channel = HUYA_CHANNELS_SUPPLEMENT[0];
            } else
                channel = HUYA_CHANNELS_SUPPLEMENT[index];
            LogUtil.d("GLB-preChannelId=" + channelId + "->supplementChannelId=" + channel);
            return channel;
        }


        /**
         * Locks the task object, not the outer manager. Fetches channel 0 with local rows and page
         * and channel 1 with server rows and page, replaces any result shorter than 4 with a
         * supplement fetch, concatenates the two lists, merges account videos through
         * makeVideosInfos and stores the pages just used.
         */
        private synchronized void setAllVideoInfos(String urlVideo, String urlVideoSamsungAccount) throws Exception {
            List<GenericVideoInfo> videoInfos = new ArrayList<>();
            List<GenericVideoInfo> videoInfos1;
            //Channel 1 for non-samsung account
            String formatedUrl = urlVideo + "&channel=" + curChannels[0] + "&rows=" + curLocalPageCnt + "&page=" + curLocalPage;
            videoInfos1 = new HuyaResponseVideo(formatUrl(formatedUrl)).analyzeGameVideoInfo();
            //Channel 2 for non-samsung account
            String formatedUrl2 = urlVideo + "&channel=" + curChannels[1] + "&rows=" + curServerPageCnt + "&page=" + curServerPage;
            List<GenericVideoInfo> videoInfos2 = new HuyaResponseVideo(formatUrl(formatedUrl2)).analyzeGameVideoInfo();
            // Null and empty results also fall under the size < 4 test.
            if (videoInfos1 == null || videoInfos1.size() == 0 || videoInfos1.size() < 4) {
                LogUtil.i("GLB-videoInfos1 is empty");
                Random random = new Random();
                // Only the first channel is removed from its list; the second channel's fallback
                // below keeps its list unchanged.
                deleteFromGameInfoForVideoLocalList(curChannels[0]);
                // Supplement request: a channel chosen from the other slot's id, server row count,
                // and a random page from 100 to 199.
                String formatedUrlSupplement = urlVideo + "&channel=" + getGameChannelIdForSupplement(curChannels[1]) + "&rows=" + curServerPageCnt + "&page=" + (100 + random.nextInt(100));
                videoInfos1 = new HuyaResponseVideo(formatUrl(formatedUrlSupplement)).analyzeGameVideoInfo();
            }
            if (videoInfos2 == null || videoInfos2.size() == 0 || videoInfos2.size() < 4) {
                LogUtil.i("GLB-videoInfos2 is empty");
                Random random = new Random();
                String formatedUrlSupplement = urlVideo + "&channel=" + getGameChannelIdForSupplement(curChannels[0]) + "&rows=" + curServerPageCnt + "&page=" + (100 + random.nextInt(100));
                videoInfos2 = new HuyaResponseVideo(formatUrl(formatedUrlSupplement)).analyzeGameVideoInfo();
            }


            videoInfos.addAll(videoInfos1);
            videoInfos.addAll(videoInfos2);

            LogUtil.i("GLB-Two Types Video Infos:" + videoInfos.size());

            makeVideosInfos(urlVideoSamsungAccount, videoInfos);
            // Stores the pages just requested; after the next reset, setCurParams restores them
            // and adds one.
            CacheManager.putCustomObject("huya_video_list_cur_local_page", curLocalPage);
            CacheManager.putCustomObject("huya_video_list_cur_server_page", curServerPage);
        }

    }


    /**
     * Downloads the channel list and passes the body to HuyaResponse, which fills the fragment's
     * recommend list; IO and JSON errors are dropped silently and still count as a completion.
     */
    private class GetRecommendLiveTask extends AsyncTask<Map<String, String>, Void, Void> {
        @Override
        protected Void doInBackground(Map<String, String>... params) {
            String url = "";
            try {
                String formatedUrl;
                url = params[0].get("url");
                formatedUrl = formatUrl(url);
                new HuyaResponse(formatedUrl).analyzeRecommendLiveInfo(ref.getHuyaRecommendLive());
            } catch (IOException e) {
            } catch (JSONException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            synchronized (HuyaConnectionManagerVideo.this) {
                mCounterRecommendLive.getAndIncrement();
                // Only the completion that brings the count up to the number of requests notifies
                // the fragment, after which both counters start again from zero.
                if (mCounterRecommendLive.get() == mRecommendGameCounts.get()) {
                    ref.updateFinish(LiveConstants.QUERY_TYPE.RECOMMEND_LIVE, LiveConstants.SOURCE.HUYA.ordinal());
                    mCounterRecommendLive = new AtomicInteger(0);
                    mRecommendGameCounts = new AtomicInteger(0);
                }
            }
        }
    }

    /**
     * Signs the same way as the video request but calls the channel endpoint and routes the reply
     * to GetRecommendLiveTask.
     */
    public void fetchChannelInfo() {
        // request channel name
        long timestamp = System.currentTimeMillis() / 1000;

        String sign = MD5.getMD5("{\"appId\":\"" + HUYA_APPID + "\",\"secretKey\":\"" + HUYA_KEY + "\",\"timestamp\":\"" + timestamp + "\"}");
        if (sign != null)
            sign = sign.toLowerCase();
        String urlLive = "https://v.dallevex.com/openapi/video/commVideoChannel" + "?appId=" + HUYA_APPID + "&sign=hyv" + sign + "&t=" + timestamp + HUYA_VIDEO_VERSION;
        Map<String, String> mapUrlLive = new HashMap<>();
        mapUrlLive.put("url", urlLive);
        // The expected count is raised under the same lock onPostExecute uses, before the task
        // starts, so a fast completion cannot find zero expected.
        synchronized (this) {
            mRecommendGameCounts.getAndIncrement();
        }
        new GetRecommendLiveTask().executeOnExecutor(mExecutorService, mapUrlLive);
    }

    public boolean getRecommendLiveRefresh() {
        return mLiveRefresh;
    }

    /**
     * Returns 0 when no time has been stored yet.
     */
    public static long getLastSuccessfulRequestTime(Context context) {
        return LiveSharedPrefUtil.getSharedPreferenceLong(context, HUYA_SUCCESS_REQUEST_VIDEO, 0);
    }

    public static void setLastSuccessfulRequestTime(Context context, long time, LiveConstants.QUERY_TYPE type) {
        LiveSharedPrefUtil.putSharedPreferenceLong(context, HUYA_SUCCESS_REQUEST_VIDEO, time);
    }

    public static void setLastSuccessfulServerVideoCfg(Context context, String data) {
        LiveSharedPrefUtil.putSharedPreferenceString(context, HUYA_SUCCESS_REQUEST_SERVER_VIDEO_CONFIG, data);
    }

    /**
     * Returns "0" when no config has been stored yet.
     */
    public static String getLastSuccessfulServerVideoCfg(Context context) {
        return LiveSharedPrefUtil.getSharedPreferenceString(context, HUYA_SUCCESS_REQUEST_SERVER_VIDEO_CONFIG, "0");
    }

    public Context getcontext() {
        return mContext;
    }

    /**
     * Adds videoInfos to the fragment stream with account videos mixed in. A cached flag (anything
     * but null) decides without network: true restores the cached account list and false clears
     * it. With no cached flag and the fragment flag set, account videos are fetched once, and an
     * empty reply or parse failure appends the plain videos unchanged.
     */
    private void makeVideosInfos(String urlVideoSamsungAccount, List<GenericVideoInfo> videoInfos) {
        LogUtil.i("GLB-make Video Infos");
        if (CacheManager.getCustomObject("huya_video_list_samsung_account_videos_flag") != null) {
            if ((boolean) CacheManager.getCustomObject("huya_video_list_samsung_account_videos_flag")) {
                LogUtil.i("GLB-use samsung video cache");
                if (CacheManager.getCustomObject("huya_video_list_samsung_account_videos") != null)
                    ref.setVideoInfosInSamsungAccount((List<GenericVideoInfo>) CacheManager.getCustomObject("huya_video_list_samsung_account_videos"));
            } else {
                ref.getHuyaVideoStreamsInSamsungAccount().clear();
            }
            // Turning the fragment flag off means the network fetch below runs only after
            // initCurParams clears the cached flag.
            ref.setVideoInfosInSamsungAccountFlag(false);
        }
        if (ref.getVideoInfosInSamsungAccountFlag()) {
            LogUtil.i("GLB-requestVideoFromHuyaInSamsungAccount");
            if (ref.getHuyaVideoStreamsInSamsungAccount() != null)
                ref.getHuyaVideoStreamsInSamsungAccount().clear();
            ref.setVideoInfosInSamsungAccountFlag(false);

            //get the json string
            String urlString = getRequestedVideosFromHuyaInSamsungAccount(urlVideoSamsungAccount);
            if (TextUtil.isEmpty(urlString)) {
                ref.getHuyaVideoStreams().addAll(videoInfos);
                return;
            } else {
                try {
                    //Analyze the json string
                    parseVideosFromHuyaInSamsungAccount(urlString);
                } catch (Exception e) {
                    e.printStackTrace();
                    ref.getHuyaVideoStreams().addAll(videoInfos);
                    return;
                }
            }
        }
        //Merge video info list
        if (ref.getHuyaVideoStreamsInSamsungAccount() == null || ref.getHuyaVideoStreamsInSamsungAccount().size() == 0) {
            LogUtil.d("GLB-No more Samsung Videos");
            ref.getHuyaVideoStreams().addAll(videoInfos);
        } else {
            synchronized (ref.getHuyaVideoStreams()) {
                LogUtil.d("GLB-Merge Videos:" + ref.getHuyaVideoStreamsInSamsungAccount().size() + "==> videoInfos.size()=" + videoInfos.size());
                // Example: 8 plain videos and 2 account videos go through merge2videoTo8, which
                // inserts account videos after plain items 4 and 8, giving 10 entries and
                // consuming 2 account videos.
                if (videoInfos.size() == 8) {
                    if (ref.getHuyaVideoStreamsInSamsungAccount().size() == 1) {
                        merge1videoTo8(videoInfos);
                    } else if (ref.getHuyaVideoStreamsInSamsungAccount().size() >= 2) {
                        merge2videoTo8(videoInfos);
                    } else
                        LogUtil.d("GLB-uya VideoStreams In SamsungAccount are empty");
                } else if (videoInfos.size() == 12) {
                    if (ref.getHuyaVideoStreamsInSamsungAccount().size() == 1) {
                        merge1videoTo12(videoInfos);
                    } else if (ref.getHuyaVideoStreamsInSamsungAccount().size() == 2) {
                        merge2videoTo12(videoInfos);
                    } else if (ref.getHuyaVideoStreamsInSamsungAccount().size() >= 3) {
                        merge3videoTo12(videoInfos);
                    } else
                        LogUtil.i("GLB-Huya VideoStreams In SamsungAccount are empty");
                } else {
                    LogUtil.e("GLB-video infos from huya error");
                    ref.updateFinishError();
                }
                // The account videos not used here are cached for the next page; an empty list
                // caches false, so the next call clears rather than refetches.
                if (ref.getHuyaVideoStreamsInSamsungAccount().size() > 0) {
                    CacheManager.putCustomObject("huya_video_list_samsung_account_videos", ref.getHuyaVideoStreamsInSamsungAccount());
                    CacheManager.putCustomObject("huya_video_list_samsung_account_videos_flag", true);
                } else {
                    CacheManager.putCustomObject("huya_video_list_samsung_account_videos_flag", false);
                }
            }
        }
    }

    /**
     * The insertion loops run over the whole list, so the 8-item logic also works for 12: one
     * account video after item 4 gives 13 entries.
     */
    private void merge1videoTo12(List<GenericVideoInfo> videoInfos) {
        LogUtil.d("GLB-merge1videoTo12");
        merge1videoTo8(videoInfos);
    }

    private void merge2videoTo12(List<GenericVideoInfo> videoInfos) {
        LogUtil.d("GLB-merge2videoTo12");
        merge2videoTo8(videoInfos);
    }

    /**
     * Inserts account videos after plain items 4, 8 and 12, giving 15 entries, then consumes
     * three.
     */
    private void merge3videoTo12(List<GenericVideoInfo> videoInfos) {
        LogUtil.d("GLB-merge3videoTo12");
        for (int i = 0; i < videoInfos.size(); i++) {
            if (i == 3) {
                ref.getHuyaVideoStreams().add(videoInfos.get(i));
                ref.getHuyaVideoStreams().add(getNewVideoInfo(0));
            } else if (i == 7) {
                ref.getHuyaVideoStreams().add(videoInfos.get(i));
                ref.getHuyaVideoStreams().add(getNewVideoInfo(1));
            } else if (i == 11) {
                ref.getHuyaVideoStreams().add(videoInfos.get(i));
                ref.getHuyaVideoStreams().add(getNewVideoInfo(2));
            } else
                ref.getHuyaVideoStreams().add(videoInfos.get(i));
        }
        removeLocalHuyaVideoStreamsInSamsungAccount(3);
    }

    private void merge2videoTo8(List<GenericVideoInfo> videoInfos) {
        LogUtil.d("GLB-merge2videoTo8");
        for (int i = 0; i < videoInfos.size(); i++) {
            if (i == 3) {
                ref.getHuyaVideoStreams().add(videoInfos.get(i));
                ref.getHuyaVideoStreams().add(getNewVideoInfo(0));
            } else if (i == 7) {
                ref.getHuyaVideoStreams().add(videoInfos.get(i));
                ref.getHuyaVideoStreams().add(getNewVideoInfo(1));
            } else
                ref.getHuyaVideoStreams().add(videoInfos.get(i));
        }
        removeLocalHuyaVideoStreamsInSamsungAccount(2);
    }

    /**
     * Inserts one account video after plain item 4 and consumes it.
     */
    private void merge1videoTo8(List<GenericVideoInfo> videoInfos) {
        LogUtil.d("GLB-merge1videoTo8");
        for (int i = 0; i < videoInfos.size(); i++) {
            if (i == 3) {
                ref.getHuyaVideoStreams().add(videoInfos.get(i));
                ref.getHuyaVideoStreams().add(getNewVideoInfo(0));
            } else
                ref.getHuyaVideoStreams().add(videoInfos.get(i));
        }
        removeLocalHuyaVideoStreamsInSamsungAccount(1);
    }

    /**
     * Removes the first n account videos; merge callers reach it only after checking that the list
     * holds at least n.
     */
    private void removeLocalHuyaVideoStreamsInSamsungAccount(int n) {
        for (int i = 0; i < n; i++)
            ref.getHuyaVideoStreamsInSamsungAccount().remove(0);
    }

    /**
     * Copies the fields of account video n into a new object; if fewer than n + 1 account videos
     * exist, it returns an empty object instead.
     */
    private GenericVideoInfo getNewVideoInfo(int n) {
        GenericVideoInfo videoInfo = new GenericVideoInfo();
        if (ref.getHuyaVideoStreamsInSamsungAccount().size() <= n)
            return videoInfo;
        videoInfo.setmVid(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmVid());
        videoInfo.setmTotal(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmTotal());
        videoInfo.setmVideoTitle(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmVideoTitle());
        videoInfo.setmVideoHtmlUrl(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmVideoHtmlUrl());
        videoInfo.setmVideoPlayUrl(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmVideoPlayUrl());
        videoInfo.setmChannelId(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmChannelId());
        videoInfo.setmTags(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmTags());
        videoInfo.setmBrief(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmBrief());
        videoInfo.setmCover(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmCover());
        videoInfo.setmUid(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmUid());
        videoInfo.setmUserNick(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmUserNick());
        videoInfo.setmUserAvatar(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmUserAvatar());
        videoInfo.setmVideoSize(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmVideoSize());
        videoInfo.setmVideoUrl(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmVideoUrl());
        videoInfo.setmDuration(ref.getHuyaVideoStreamsInSamsungAccount().get(n).getmDuration());

        return videoInfo;
    }

    /**
     * Adds a fixed uid parameter and performs a blocking OkHttp GET; any failure yields "", which
     * makeVideosInfos treats as no reply.
     */
    private String getRequestedVideosFromHuyaInSamsungAccount(String formatedUrl) {
        String uidParam = "&uid=YOUR_HUYA_UID";
        final String url = formatedUrl + uidParam;
        LogUtil.d("GLB-HuyaInSamsungAccount URL=" + url);
        String urlString = "";
        OkHttpClient client = new OkHttpClient();
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            urlString = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urlString;
    }

    /**
     * Adds nothing unless status is 200. Each video takes its URL, size and duration from the
     * first definition and its cover from the last entry of covers, and is grouped by exact tag
     * match. The groups are then interleaved up to 15 each. A missing key outside the inner try
     * throws before anything is added, and makeVideosInfos then falls back to the plain list.
     */
    private void parseVideosFromHuyaInSamsungAccount(String urlString) throws JSONException {
        LogUtil.d("GLB-parseVideosFromHuyaInSamsungAccount");
        int status;
        List<GenericVideoInfo> recommendList = new ArrayList<>();
        List<GenericVideoInfo> hotList = new ArrayList<>();
        List<GenericVideoInfo> activityList = new ArrayList<>();
        GenericVideoInfo videoInfo;
        JSONObject jsonObject = new JSONObject(urlString);
        status = jsonObject.getInt("status");
        if (status == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            String total = data.getString("total");
            JSONArray videos = data.getJSONArray("videos");
            int length = videos.length();
            synchronized (ref.getHuyaVideoStreams()) {
                for (int i = 0; i < length; i++) {
                    videoInfo = new GenericVideoInfo();
                    String vid, video_title, video_url, channel_id, tags, user_nick, brief, duration = null, cover = null, url = null, video_size = null;
                    JSONObject videoJsonObj = videos.getJSONObject(i);
                    vid = videoJsonObj.getString("vid");
                    video_title = videoJsonObj.getString("video_title");
                    video_url = videoJsonObj.getString("video_url");
                    channel_id = videoJsonObj.getString("channel_id");
                    tags = videoJsonObj.getString("tags");

                    user_nick = videoJsonObj.getString("user_nick");
                    JSONArray covers = videoJsonObj.getJSONArray("covers");
                    brief = videoJsonObj.getString("brief");
                    LogUtil.d("GLB-brief=" + brief + "->tags=" + tags);
                    JSONArray definitions = videoJsonObj.getJSONArray("video_definitions");

                    // only the first definition is used
                    for (int j = 0; j < 1; j++) {
                        JSONObject definition = definitions.getJSONObject(j);
                        url = definition.getString("url");
                        video_size = definition.getString("size");
                        duration = definition.getString("duration");
                    }
                    try {
                        videoInfo.setmVid(vid);
                        videoInfo.setmTotal(total);
                        videoInfo.setmVideoTitle(video_title);
                        videoInfo.setmVideoHtmlUrl(video_url);
                        videoInfo.setmChannelId(channel_id);
                        videoInfo.setmTags(tags);
                        videoInfo.setmUserNick(user_nick);

                        // An empty covers array makes this throw; the inner catch then skips this
                        // video and parsing continues.
                        cover = covers.getString(covers.length() - 1);
                        videoInfo.setmCover(cover);
                        videoInfo.setmVideoUrl(url);
                        videoInfo.setmDuration(duration);
                        videoInfo.setmBrief(brief);

                        // Unmatched tags are logged and the video is dropped.
                        if ("热门视频".equals(tags)) recommendList.add(videoInfo);
                        else if ("新品视频".equals(tags)) hotList.add(videoInfo);
                        else if ("游戏活动视频".equals(tags)) activityList.add(videoInfo);
                        else LogUtil.e("GLB-ERROR Channel in Samsung Account");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Round robin: slot i takes the i-th recommend, hot and activity entry in that
                // order, e.g. group sizes 2, 1, 0 give r0, h0, r1.
                for (int i = 0; i < SAMSUNG_EACH_CHANNEL_VIDEO_CNT; i++) {
                    if (recommendList.size() > i && recommendList.get(i) != null) {
                        ref.getHuyaVideoStreamsInSamsungAccount().add(recommendList.get(i));
                    }
                    if (hotList.size() > i && hotList.get(i) != null) {
                        ref.getHuyaVideoStreamsInSamsungAccount().add(hotList.get(i));
                    }
                    if (activityList.size() > i && activityList.get(i) != null) {
                        ref.getHuyaVideoStreamsInSamsungAccount().add(activityList.get(i));
                    }
                }
            }
        }
    }

}
