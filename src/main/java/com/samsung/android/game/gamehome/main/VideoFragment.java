/*
 * Shows a scrollable list of game videos loaded from a server and manages inline playback across
 * the fragment's lifecycle. Loading starts in loadData, which checks connectivity, sets the footer
 * state and calls refreshChannel. That method resets paging and lists, then asks GLServerAPI for
 * the live-video cache config, and the callback leads to requestData. requestData marks entries
 * whose package is in mInstalledPackages, starts a HuyaConnectionManagerVideo on the shared static
 * executor, caches the entries and fetches sort info; updateFinish with VIDEO then copies the
 * streams into the adapter and advances the page. Pause, resume, hide and detach events pause,
 * resume or release the current player, toggle the accelerometer listener and send analytics
 * events.
 */
package com.samsung.android.game.gamehome.main;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.schema.GameDbTable;
import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.utils.DexUtils;
import com.samsung.android.game.gamehome.downloadable.DownloadGuard;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.foundmore.EndlessRecyclerOnScrollListener;
import com.samsung.android.game.gamehome.foundmore.FooterHolder;
import com.samsung.android.game.gamehome.foundmore.WrapContentLinearLayoutManager;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.LiveVideoInfo;
import com.samsung.android.game.gamehome.glserver.VideoSortInfo;
import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItem;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItemGroup;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericVideoInfo;
import com.samsung.android.game.gamehome.live.recyclerview.model.VideoItemInfo;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.ThemeEventMoreOptionsCallbacks;
import com.samsung.android.game.gamehome.live.video.GameInfoForVideo;
import com.samsung.android.game.gamehome.live.video.HuyaConnectionManagerVideo;
import com.samsung.android.game.gamehome.main.video.VideoBaseFragment;
import com.samsung.android.game.gamehome.main.video.VideoItemClickInterface;
import com.samsung.android.game.gamehome.main.video.VideoRecyclerView;
import com.samsung.android.game.gamehome.main.video.VideoRecyclerViewAdapter;
import com.samsung.android.game.gamehome.video.GameVideoBase;
import com.samsung.android.game.gamehome.video.GameVideoMain;
import com.samsung.android.game.gamehome.video.GameVideoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoFragment extends VideoBaseFragment implements ThemeEventMoreOptionsCallbacks,
        ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Process-wide slot: getInstance fills it lazily, and newInstance overwrites it every time it
     * is called.
     */
    private static VideoFragment sInstance;;
    /**
     * Static pool shared by every instance. createExecutor builds it, and shutdownExecutor sets it
     * back to null, so the next getExecutor or createExecutor call builds a fresh pool.
     */
    private static ExecutorService sExecutor;
    /**
     * Streams read by updateFinish through getHuyaVideoStreams. setHuyaVideoStreams replaces this
     * list with a copy, and clearVideoLists empties it in place.
     */
    private List<GenericVideoInfo> mVideoList = new ArrayList<GenericVideoInfo>();;
    private List<GenericVideoInfo> mRecommendList = new ArrayList<GenericVideoInfo>();
    /**
     * Read and written only through the two SamsungAccount flag accessors below.
     */
    private boolean mVisible = true;
    private List<GenericLiveInfo> mChannelList = new ArrayList<>();;
    private List<GenericVideoInfo> mLiveList = new ArrayList<GenericVideoInfo>();
    List<GameInfoForVideo> mSortList = new ArrayList<GameInfoForVideo>();
    private GenericLiveItemGroup mItemFactory = new GenericLiveItemGroup();
    private List<GenericVideoInfo> mAnchorList = new ArrayList<GenericVideoInfo>();
    private List<GenericLiveInfo> mGameChannelList = new ArrayList<GenericLiveInfo>();
    /**
     * Time in whole seconds at which the page was last counted as shown; zero means it is not
     * currently counted. onCreate and onHiddenChanged set it, and onDetach and hiding log the
     * elapsed time and reset it to zero.
     */
    private long mLastShowTime = 0;
    private long mLastHideTime = 0;
    private boolean mSensorRegistered = false;
    private boolean mReserved = false;
    /**
     * Filled by the sort-info callback. loadSortInfoFromServer queries the server only while this
     * is null or empty, so once a non-empty list arrives it is reused.
     */
    ArrayList<VideoSortInfo> mSortInfoList;
    /**
     * Paging cursor: onCreate and a non-refresh refreshChannel set page 1 with size 8, requestData
     * passes both to the loader, and updateFinish advances them.
     */
    private int mPage;
    private int mTotalCount;
    private int mPageSize;
    /**
     * Gate read by mScrollListener.canLoadMore; onCreate sets it true, and updateFinish recomputes
     * it.
     */
    boolean canLoadMore;
    boolean mRefreshing;
    /**
     * Static lookups that outlive any one instance and are passed to the adapter in updateFinish.
     * sSortInfoMap is keyed by package and sLiveInfoMap by channel; this class only adds or
     * overwrites entries.
     */
    private static Map<String, VideoSortInfo> sSortInfoMap = new HashMap<String, VideoSortInfo>();
    private static Map<String, LiveVideoInfo> sLiveInfoMap = new HashMap<String, LiveVideoInfo>();

    /**
     * Guards the unregister in onDestroy and the listener reinstall in setDownloadInstallListener.
     * It is reset in onCreate and set just before registration in initViews.
     */
    private boolean mReceiverRegistered = false;

    private DownloadInstallService.DownloadListener mDownloadInstallListener;

    /**
     * Used only while the list is a two-column grid. Every side gets the full divider size, so two
     * neighbouring cells end up twice that size apart.
     */
    private RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The pixel size is read from resources on every layout pass, so it follows the
            // current configuration.
            int offset = getResources().getDimensionPixelSize(R.dimen.game_video_divider_space);
            outRect.top = offset;
            outRect.bottom = offset;
            outRect.left = offset;
            outRect.right = offset;
        }
    };

    /**
     * Registered on the application context in initViews and unregistered in onDestroy.
     */
    private final IntentFilter mPackageFilter = PackageIntentReceiver
            .createIntentFilter();

    private PackageIntentReceiver mPackageReceiver = new PackageIntentReceiver() {

        // Only installs update the adapter.
        @Override
        public void onAdded(String packageName) {
            LogUtil.d("GLB-onDataChanged packageName:" + packageName + " installed");
            mAdapter.updateItemStatus(packageName);
        }
    };

    private EndlessRecyclerOnScrollListener mScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            LogUtil.d("loadMore canLoadMore:" + canLoadMore);
        }

        @Override
        public boolean canLoadMore() {
            // Reflects the flag that updateFinish sets after each successful page.
            return canLoadMore;
        }
    };

    private GameVideoBase.AutoFullscreenListener mAutoFullscreenListener;

    /**
     * Footer state pushed to FooterHolder.setData. This class sets 1 when a load starts, 3 when
     * there is no network and 0 after a VIDEO update; while it is 1, the refresh layout swallows
     * touches.
     */
    int mState = 0;



    /**
     * Returns the stored instance and creates one only if none exists; newInstance replaces
     * whatever is stored here.
     */
    public static VideoFragment getInstance() {
        if(sInstance == null) {
            sInstance = new VideoFragment();
        }
        return sInstance;
    }


    private void clearLiveList() {
        if(getLiveList() != null) {
            getLiveList().clear();
        }
    }

    private void clearSortList() {
        if(getSortList() != null) {
            getSortList().clear();
        }
    }

    private void clearAnchorLists(){
        if(getAnchorList() != null){
            getAnchorList().clear();
        }
        if (getGameChannelList() != null) {
            getGameChannelList().clear();
        }
    }

    /**
     * Empties mVideoList and mChannelList in place rather than replacing them, so references
     * handed out earlier by the getters also see empty lists.
     */
    private void clearVideoLists(){
        if(getHuyaVideoStreams() != null){
            getHuyaVideoStreams().clear();
        }
        if (getHuyaRecommendLive() != null) {
            getHuyaRecommendLive().clear();
        }
    }

    /**
     * Does nothing when sort info is already held. Otherwise it blocks the calling thread on a
     * one-count latch until the callback stores the list, then indexes every entry with a
     * non-empty package into sSortInfoMap; a later entry with the same package overwrites an
     * earlier one.
     */
    private void loadSortInfoFromServer(){
        ArrayList<VideoSortInfo> videoSortInfoListFromDisk = mSortInfoList;
        if(videoSortInfoListFromDisk == null || videoSortInfoListFromDisk.size() == 0){
            LogUtil.i("GLB-Get videoSortInfoListFromServer");
            GLServerAPI api = GLServerAPI.getInstance();
            CountDownLatch latch = new CountDownLatch(1);
            LogUtil.d("GLB-getVideoSortInfo-start");
            api.getVideoSortInfo(new GLServerAPICallback() {
                @Override
                public void onVideoSortInfoReceived(ArrayList<VideoSortInfo> videoSortInfoList) {
                    mSortInfoList = videoSortInfoList;
                    latch.countDown();
                }
            });
            // Block until the sort info callback has delivered its result
            try{
                latch.await();
            }catch(Exception e){
                e.printStackTrace();
            }
            LogUtil.d("GLB-getVideoSortInfo-end");
            // The callback may store null, and then no map entries are added.
            if(mSortInfoList != null){
                for(VideoSortInfo videoSortInfo:mSortInfoList){
                    LogUtil.d("GLB-getVideoSortInfo-NAME="+videoSortInfo.getApp_name()+"-"+videoSortInfo.getApp_package());
                    if(!TextUtil.isEmpty(videoSortInfo.getApp_package())){
                        sSortInfoMap.put(videoSortInfo.getApp_package(),videoSortInfo);
                    }
                }
            }
        }
    }


    /**
     * The unsynchronized null check is only a shortcut; createExecutor repeats the check under the
     * class lock.
     */
    private ExecutorService getExecutor() {
        if (sExecutor == null) {
            createExecutor();
        }
        return sExecutor;
    }

    /**
     * The class-level lock is shared with shutdownExecutor, and the repeated null check keeps two
     * concurrent callers from each creating a pool.
     */
    public static synchronized void createExecutor() {

        if (sExecutor == null) {
            sExecutor = Executors.newFixedThreadPool(20);
        }
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones, so any loader still working on
     * the old pool stops receiving thread time. Clearing the field lets the next create build a
     * new pool.
     */
    public static synchronized void shutdownExecutor() {
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }


    /**
     * Unlike getInstance, this always builds a new fragment and makes it the stored instance.
     */
    public static VideoFragment newInstance() {
         sInstance = new VideoFragment();
        return sInstance;
    }
    protected Context mContext;
    private Context mAppContext;
    private View mRootView;
    ProgressBar mProgressBar;
    public VideoRecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    RelativeLayout mNoNetworkLayout;
    private Button mTryAgainButton;
    TextView mNoNetworkText;
    TextView mServerErrorText;
    private int mOrientation;


    GLServerAPI mApi;
    HuyaConnectionManagerVideo mLoader;
    /**
     * Without a network it shows the no-network message, hides the progress bar and the list, and
     * returns false. With a network it shows the list but leaves the progress bar and the
     * server-error text as they are.
     */
    final boolean checkNetwork() {
        LogUtil.d("CheckNetwork");
        NetworkUtil.NetworkType networkType = NetworkUtil.NetworkType.NONE;
        networkType = NetworkUtil.INSTANCE.getNetworkType(mContext);
        if (networkType == NetworkUtil.NetworkType.NONE) {
            mNoNetworkLayout.setVisibility(View.VISIBLE);
            mNoNetworkText.setVisibility(View.VISIBLE);
            mServerErrorText.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            return false;
        }
        mNoNetworkLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        return true;
    }

    VideoRecyclerViewAdapter mAdapter;

    /**
     * Static flag kept in GameVideoBase: it is set true when onPause clicks a player in state 4,
     * and cleared by onBackPressed.
     */
    private static void setPauseOrResumePressed(boolean isPauseOrResumePressed) {
        GameVideoBase.isPauseOrResumePressed = isPauseOrResumePressed;
    }
    /**
     * When becoming invisible, a player in state 4 gets its start button clicked and the flag set,
     * and any other case, including no player, releases all videos. When becoming visible, a
     * player in state 5 is clicked again, and state 5 or 6 also hides the system UI if full-screen
     * orientation is on.
     */
    private void handlePlaybackVisibility(boolean invisible) {
        if (invisible) {
            if (mVideoPlayer != null && mVideoPlayer.state == 4) {
                LogUtil.d("videoPlayer->playing");
                mVideoPlayer.startButton.performClick();
                setPauseOrResumePressed(true);
            } else {
                LogUtil.d("videoPlayer->preparing");
                GameVideoBase.releaseAllVideos();
            }
        } else {
            if (mVideoPlayer != null && mVideoPlayer.state == 5) {
                mVideoPlayer.startButton.performClick();
                if (GameVideoUtils.FULL_SCREEN_ORIENTATION) {
                    LogUtil.d("FULL_SCREEN_ORIENTATION");
                    GameVideoUtils.hideSystemUI(mContext);
                } else {
                    LogUtil.d("NOT FULL_SCREEN_ORIENTATION");
                }
            } else if (mVideoPlayer != null && mVideoPlayer.state == 6
                    && GameVideoUtils.FULL_SCREEN_ORIENTATION) {
                GameVideoUtils.hideSystemUI(mContext);
            }
        }
    }

    /**
     * Pushes mState only when both the adapter and its footer exist; otherwise the value is just
     * stored and goes out on a later call.
     */
    protected void updateAdapterState() {
        LogUtil.d("changeAdaperState:" + mState);
        if (mAdapter != null) {
            FooterHolder footerHolder = mAdapter.footerHolder;
            if (footerHolder != null) {
                footerHolder.setData(mState);
            }
        }
    }

    protected void setState(int state) {
        mState = state;
        updateAdapterState();
    }

    /**
     * Posts to the UI thread so that worker threads can call it. It leaves only the server-error
     * text visible, hiding the list, refresh layout, progress bar and no-network text.
     */
    public void updateFinishError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                mNoNetworkText.setVisibility(View.GONE);
                mServerErrorText.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onItemClick(int type, GenericLiveItem listener, int pos) {
        if (type == LiveConstants.QUERY_TYPE.ANCHOR.ordinal()
                || type == LiveConstants.QUERY_TYPE.MYGAME_LIVE.ordinal()
                || type == LiveConstants.QUERY_TYPE.RECOMMEND_LIVE.ordinal()
                || type == LiveConstants.QUERY_TYPE.GAME_LIST.ordinal()) {
            //do nothing
        }
    }

    @Override
    public void onMoreOptionClick(int type, GenericLiveItem listener) {
    }

    /**
     * The three ViewPager callbacks are required by the interface and do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * These getters return the fragment's own lists, not copies, so whatever a caller adds or
     * clears changes the fragment's state.
     */
    public List<GenericVideoInfo> getLiveList() {
        return mLiveList;
    }

    public List<GameInfoForVideo> getSortList() {
        return mSortList;
    }

    public List<GenericLiveInfo> getGameChannelList() {
        return mGameChannelList;
    }

    public List<GenericVideoInfo> getAnchorList() {
        return mAnchorList;
    }

    /**
     * Returns mChannelList, the list that clearVideoLists empties along with mVideoList.
     */
    public List<GenericLiveInfo> getHuyaRecommendLive() {
        return mChannelList;
    }

    public List<GenericVideoInfo> getHuyaVideoStreams() {
        return mVideoList;
    }

    /**
     * Returns mRecommendList, which setVideoInfosInSamsungAccount replaces with the caller's own
     * list.
     */
    public List<GenericVideoInfo> getHuyaVideoStreamsInSamsungAccount() {
        return mRecommendList;
    }


    /**
     * Casts the context to Activity, so a host that is not an Activity throws here. All three
     * context fields point to the same object.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        mContext = context;
        mAppContext = context;
    }

    @Override
    public void onDetach() {
        LogUtil.d("onDetach");
        // Logs only if the show timer is running and the page is not hidden. For example, shown at
        // second 1000 and detached at second 1045, it sends 45 along with the back-button event,
        // then stops the timer.
        if (mLastShowTime > 0 && !hidden) {
            mLastHideTime = System.currentTimeMillis() / 1000;
            BigData.sendFBLog(FirebaseKey.Main.GameLiveExit, mLastHideTime-mLastShowTime);
            BigData.sendFBLog(FirebaseKey.GameVideo.BackButton);
            mLastShowTime = 0;
        }
        super.onDetach();
    }

    public boolean getVideoInfosInSamsungAccountFlag() {
        return mVisible;
    }

    public void setVideoInfosInSamsungAccountFlag(boolean visible) {
        mVisible = visible;
    }

    /**
     * Inflates without attaching; initViews then reads views from mRootView rather than from its
     * rootView parameter.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        mRootView = inflater.inflate(R.layout.fragment_video_main, viewGroup, false);
        return mRootView;
    }
    /**
     * Requires an AppCompatActivity host because the toolbar is installed as its action bar. The
     * receiver is registered last, after all views and listeners exist.
     */
    @Override
    protected void initViews(View rootView) {
        String title = getString(R.string.IDS_CALL_POP_LIVE);
        Toolbar toolbar;
        toolbar = (Toolbar)mRootView.findViewById(R.id.tool_bar);
        toolbar.setTitle(title);

        ((AppCompatActivity)activity).setSupportActionBar(toolbar);

        mProgressBar = (ProgressBar)mRootView.findViewById(R.id.progress_bar);

        mRefreshLayout = (SwipeRefreshLayout)mRootView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mNoNetworkLayout = (RelativeLayout) mRootView.findViewById(R.id.ll_no_network);
        mTryAgainButton  = (Button) mRootView.findViewById(R.id.network_try_again);
        mNoNetworkText = (TextView) mRootView.findViewById(R.id.textView_no_network);
        mServerErrorText = (TextView) mRootView.findViewById(R.id.textView_server_error);
        mTryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-reads installed games before loading so that requestData marks packages
                // against the current set.
                if(checkNetwork()) {
                    initInstalledGameList();
                    loadData(false);
                }
            }
        });
        mAdapter = new VideoRecyclerViewAdapter(activity);
        mAdapter.setVideoListener(new VideoItemClickInterface() {
            @Override
            public void onClickVideoPosition(GameVideoMain gameVideo) {
                // The clicked player becomes mVideoPlayer, which the lifecycle handlers,
                // child-detach handling and onKeyDown act on.
                mVideoPlayer = gameVideo;
            }

            @Override
            public void onOpenVideoHtmlClick(GenericVideoInfo genericVideoInfo) {
            }

            @Override
            public void onInstallOrOpenClick(String vod_url, String vod_packageName, String vod_guid) {
            }
        });
        mRecyclerView = (VideoRecyclerView)mRootView.findViewById(R.id.recycler_view);
        mOrientation = activity.getResources().getConfiguration().orientation;
        // In Dex mode with any orientation other than portrait, the list is a two-column grid with
        // spacing; otherwise it is a single column. onConfigurationChanged swaps between them
        // later.
        if (DexUtils.isDexMode(mContext) && mOrientation != Configuration.ORIENTATION_PORTRAIT) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
            mRecyclerView.addItemDecoration(mItemDecoration);
        } else {
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        }
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // do nothing
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                // Releases all videos only when a non-full-screen player in state 4 sits inside
                // the child that just left the window.
                if (mVideoPlayer != null && !GameVideoBase.isFullScreen && mVideoPlayer.state == 4) {
                    if (mVideoPlayer == view.findViewById(R.id.videoplayer)) {
                        GameVideoBase.releaseAllVideos();
                    }
                }
            }
        });

        //refresh view
        mRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, which blocks pull-to-refresh while a load is
                // in progress (mState 1).
                return mState == 1;
            }
        });

        mReceiverRegistered = true;
        // Registered on the application context, so it stays active until onDestroy unregisters
        // it.
        mContext.getApplicationContext().registerReceiver(mPackageReceiver, mPackageFilter);
    }
    @Override
    protected void initData() {
        initInstalledGameList();
    }

    @Override
    protected void initListeners() {
        // When downloads are not allowed, no listener is created and mDownloadInstallListener
        // stays null.
        if(DownloadGuard.isAllowed()) {
            mDownloadInstallListener = new DownloadInstallService.DownloadListener() {
                @Override
                public void notifyDownloadListChange(String packageName) {
                    // List changes and progress updates both funnel into the state-change path.
                    notifyDownloadStateChange(packageName);
                }

                @Override
                public void notifyDownloadStateChange(String packageName) {
                    // A row shows its game's download, so the rows of that game are drawn again.
                    activity.runOnUiThread(() -> mAdapter.updateItemStatus(packageName));
                }

                @Override
                public void updateDownloadProgress(String packageName, long downloaded, long total) {
                    notifyDownloadStateChange(packageName);
                }
            };
            DownloadInstallService.setListener(mDownloadInstallListener);
        }
    }

    /**
     * Rebuilds mInstalledPackages, the list requestData matches server entries against. If the
     * database returns games and the first one has a non-zero last play time, installed games are
     * kept in the order the database gives. Otherwise it falls back to home-item package names
     * ordered by install time, without an installed check.
     */
    private void initInstalledGameList() {
        LogUtil.i("GLB-initInstalledGameList");
        mInstalledPackages.clear();
        List<GameInfoItem> rawGameList = DatabaseManager.getInstance()
                .getGameInfoItemsOrderByColumnName(GameDbTable.GameInfoTable.COLUMN_LASTPLAYTIME.getColName(), false);
        if (rawGameList != null && rawGameList.size() > 0 && rawGameList.get(0).getLastPlayTime() != 0) {
            for (int i = 0; i < rawGameList.size(); i++) {
                boolean isAppInstalled = PackageUtil.isAppInstalled(mContext, rawGameList.get(i).getPackageName());
                if (isAppInstalled) {
                    mInstalledPackages.add(rawGameList.get(i).getPackageName());
                }
            }
        } else {
            // Fall back to the package history, ordered by install time, newest first
            List<String> packagesList = DatabaseManager.getInstance().getNormalHomeItemPackageNames();

            List<Integer> packagesInstallTimeProcessed = new ArrayList<>();


            for (int i = 0; i < packagesList.size(); i++) {
                // Install times are cut from milliseconds to whole seconds, which brings them into
                // int range.
                packagesInstallTimeProcessed.add((int) (PackageUtil.getInstallTime(mContext, packagesList.get(i)) / 1000));
            }

            // Each pass picks the largest remaining install time and then marks it used, so packages
            // come out newest first. With times [100, 300, 200] the passes pick index 1, then 2,
            // then 0. The outer loop runs once per package, so exactly packagesList.size() names
            // are appended.
            for (int ii = 0; ii < packagesList.size(); ii++) {
                // Starting at -1 lets any non-negative time win. The strict comparison means that
                // when install times are equal, the earliest index is chosen.
                int currentMax = -1;
                int packageIndex = 0;
                for (int i = 0; i < packagesInstallTimeProcessed.size(); i++) {
                    if (currentMax < packagesInstallTimeProcessed.get(i)) {
                        currentMax = packagesInstallTimeProcessed.get(i);
                        packageIndex = i;
                    }
                }
                mInstalledPackages.add(packagesList.get(packageIndex));
                packagesInstallTimeProcessed.set(packageIndex, -1);
            }
        }
        LogUtil.i("GLB-initInstalledGameList-END");
    }

    /**
     * Keys by channel but keeps only entries with a non-empty package; an entry with a channel
     * already present replaces the cached one.
     */
    private void cacheLiveVideos(ArrayList<LiveVideoInfo> channelList) {
        for(LiveVideoInfo liveInfo:channelList) {
            if (!TextUtil.isEmpty(liveInfo.getApp_package())) {
                LogUtil.d("GLB-package =" + liveInfo.getChannel());
                sLiveInfoMap.put(liveInfo.getChannel(), liveInfo);
            }
        }
    }

    /**
     * refreshChannel passes its showProgress value as refresh and its refresh value as loadMore.
     * The config reply goes through LiveCacheConfigCallback to mApiCallback.
     */
    private void fetchLiveVideos0(boolean refresh, boolean loadMore) {
        mApi = GLServerAPI.getInstance();
        mApi.getLiveVideoCacheCfgInfo(refresh, loadMore, new LiveCacheConfigCallback(mContext, loadMore, mApiCallback));
    }

    /**
     * Forwards every flag unchanged to requestData.
     */
    private GLServerAPICallback mApiCallback =
            new GLServerAPICallback() {

                public void onLiveVideoCacheCfgInfoGot(boolean refresh, boolean loadMore, ArrayList<LiveVideoInfo> liveVideoInfoList, boolean serverRefresh) {
                    requestData(refresh, loadMore, liveVideoInfoList, serverRefresh);
                }
            };

    /**
     * Same as mApiCallback except that the first requestData flag is always false.
     */
    GLServerAPICallback mRefreshCallback =
            new GLServerAPICallback() {

                public void onLiveVideoCacheCfgInfoGot(boolean refresh, boolean loadMore, ArrayList<LiveVideoInfo> liveVideoInfoList, boolean serverRefresh) {
                    requestData(false, loadMore, liveVideoInfoList, serverRefresh);
                }
            };


    /**
     * Stores a copy, so later changes to the caller's list do not reach the fragment; null keeps
     * the current list.
     */
    public void setHuyaVideoStreams(List<GenericVideoInfo> list) {
        if (list != null) {
            mVideoList = new ArrayList<>(list);
        }
    }

    private List<String> mInstalledPackages = new ArrayList<>();



    /**
     * Keeps the caller's list itself, with no copy and no null check.
     */
    public void setVideoInfosInSamsungAccount(List<GenericVideoInfo> list) {
        mRecommendList = list;
    }




    /**
     * Makes sure a pool exists before any fetch. With bServer false, refreshChannel resets paging
     * and empties all lists before fetching; without a network, only the footer state changes to
     * 3.
     */
    final void loadData(boolean bServer) {
        createExecutor();
        if(checkNetwork()) {
            setState(1);
            refreshChannel(false, bServer);
        } else {
            setState(3);
        }
    }

    /**
     * The progress bar and the list are shown alternately: each of these two methods shows one and
     * hides the other.
     */
    private void hideProgress() {
        LogUtil.d("hideProgress");
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        LogUtil.d("showProgress");
        mProgressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }



    /**
     * Marks each server entry whose package matches an installed package; duplicates in
     * mInstalledPackages just set the flag again. Each call creates a new loader bound to the
     * current pool, page and page size, then caches the entries by channel and finally fetches
     * sort info, which may block.
     */
    final void requestData(boolean type,  boolean loadMore, ArrayList<LiveVideoInfo> list, boolean refresh) {
        LogUtil.d("GLB-requestData= "+type+" == loadMore = "+loadMore + " == serverRefresh ="+refresh);
        for(LiveVideoInfo liveInfo:list) {
            for (String packageName : mInstalledPackages) {
                if(packageName.equals(liveInfo.getApp_package())){
                    liveInfo.setBothLocalAndServer(true);
                    LogUtil.d("GLB-setBothLocalAndServer->gamePackageName="+packageName);
                }
            }
        }
        mLoader = new HuyaConnectionManagerVideo(this, getExecutor(), mContext);
        mLoader.fetchGameVideoStreams(type, mPage, mPageSize, loadMore, list, refresh);
        cacheLiveVideos(list);
        loadSortInfoFromServer();
    }



    /**
     * A non-refresh call restarts the pool, cancelling tasks from the previous loader, resets to
     * page 1 of size 8, empties every list and shows the central progress bar. When showProgress
     * is true, as from onRefresh, the progress bar is hidden instead. A refresh call keeps the
     * current paging and lists.
     */
    public void refreshChannel(boolean showProgress, boolean refresh) {
        LogUtil.d("refreshChannel");
        if (!refresh) {

            shutdownExecutor();
            createExecutor();
            mPage = 1;
            mPageSize = 8;
            mRefreshing = true;

            clearVideoLists();
            clearLiveList();
            clearSortList();
            clearAnchorLists();

            if (showProgress) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                showProgress();
            }
        }
        LogUtil.d("refreshChannel:" + mRefreshing);
        fetchLiveVideos0(showProgress, refresh);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view creation starts a full reset load rather than reusing data from earlier.
        loadData(false);
    }

    GameVideoMain mVideoPlayer;

    /**
     * Key events reach only the most recently clicked player, if there is one.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("GLD-doOnKeyDown-2="+mVideoPlayer);
        if(mVideoPlayer != null){
            mVideoPlayer.doOnKeyDown(keyCode, event);
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        LogUtil.d("GLG-onHiddenChanged hidden " + z);
        // Showing the page logs it as opened, restarts the timer and reloads. Hiding the page
        // while the timer runs logs the back event and stops the timer. In both cases
        // stopAndReleaseVideo runs afterwards.
        if (!z) {

            BigData.sendFBLog(FirebaseKey.GameVideo.PageOpen);

            mLastShowTime = System.currentTimeMillis() / 1000;
            loadData(false);
        } else if (this.mLastShowTime > 0) {
            mLastHideTime = System.currentTimeMillis() / 1000;
            BigData.sendFBLog(FirebaseKey.GameVideo.BackButton);
            this.mLastShowTime = 0;
        }
        LogUtil.d("GLG-stopAndReleaseVideo");
        stopAndReleaseVideo(false);
    }
    /**
     * Shuts down the shared pool, lets GameVideoBase handle back navigation, releases every video
     * and stops listening to the accelerometer.
     */
    public void stopAndReleaseVideo(boolean isDex) {
        LogUtil.d("stopAndReleaseVideo");
        shutdownExecutor();
        GameVideoBase.backPress();
        GameVideoBase.releaseAllVideos();
        unregisterAccelerometerSensor();
    }

    @Override
    public void onDestroy(){
        LogUtil.d("onDestroy");
        super.onDestroy();
        // Clearing the reference after unregistering means a second onDestroy skips this step.
        if (mPackageReceiver != null && mReceiverRegistered) {
            mContext.getApplicationContext().unregisterReceiver(mPackageReceiver);
            mPackageReceiver = null;
        }
        unregisterAccelerometerSensor();

        // On screens that are not wide, a player in state 0 causes the activity to be asked for
        // portrait.
        if(!mContext.getResources().getBoolean(R.bool.is_wide_screen)) {
            if (mVideoPlayer != null && mVideoPlayer.state == 0) {
                LogUtil.d("setRequestedOrientation");
                GameVideoUtils.setRequestedOrientation(mContext, Configuration.ORIENTATION_PORTRAIT);
            }
        }
    }
    @Override
    public void onResume(){
        LogUtil.d("GLG-onResume hidden " + hidden);
        // Each resume logs a page-open event, on top of the one sent when the page is shown again.
        BigData.sendFBLog(FirebaseKey.GameVideo.PageOpen);
        super.onResume();

        // On screens that are not wide, with no player chosen and a non-portrait configuration,
        // the activity is forced back to portrait before playback resumes.
        if (!mContext.getResources().getBoolean(R.bool.is_wide_screen) && mVideoPlayer == null && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.d("setRequestedOrientation PORTRAIT");
            GameVideoUtils.setRequestedOrientation(mContext, Configuration.ORIENTATION_PORTRAIT);
        }
        handlePlaybackVisibility(false);


    }

    @Override
    public void onPause(){
        super.onPause();
        LogUtil.d("onPause");
        // Runs after the base class's onPause; pauses or releases playback through the invisible
        // branch.
        handlePlaybackVisibility(true);
    }




    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Layout switching happens only in Dex mode; a player with screen 1 leaves the layout
        // unchanged.
        if (DexUtils.isDexMode(mContext)) {

            if (mVideoPlayer != null && mVideoPlayer.screen == 1) {
                LogUtil.i("is full screen, return");
                return;
            }

            final int orientation = newConfig.orientation;
            if (orientation != mOrientation) {
                mOrientation = orientation;

                // Portrait removes the spacing and uses a single column; other orientations use a
                // two-column grid and add the spacing back.
                if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    LogUtil.i("setLayoutManager 1");
                    mRecyclerView.removeItemDecoration(mItemDecoration);
                    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(
                            activity, RecyclerView.VERTICAL, false));
                } else {
                    LogUtil.i("setLayoutManager tablet 2");
                    mRecyclerView.setLayoutManager(new GridLayoutManager(
                            activity, 2,
                            RecyclerView.VERTICAL, false));
                    mRecyclerView.addItemDecoration(mItemDecoration);
                }
            }
        }

    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Registration is reset here and set again in initViews.
        mReceiverRegistered = false;

        // Starts the show timer at creation, so a first detach without any hide still logs the
        // elapsed time.
        mLastShowTime = System.currentTimeMillis() / 1000;

        createExecutor();
        mPage = 1;
        mPageSize = 8;
        canLoadMore = true;
        mRefreshing = false;
        // Uses activity, which onAttach sets before onCreate runs.
        initAutoFullscreenListener();
    }


    @Override
    public void onRefresh() {
        LogUtil.d("onRefresh");
        // Without a network only the spinner stops. With a network, installed games are re-read
        // and a full reset fetch runs, with the central progress bar kept hidden.
        if(checkNetwork()) {
            initInstalledGameList();
            refreshChannel(true, false);
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Touches views directly, so it must run on the main thread; only VIDEO results are handled.
     * Empty results show the server error if the adapter has nothing, and otherwise keep the
     * current items and just stop refreshing. Non-empty results replace the adapter items, record
     * the request time, cache the streams and advance paging.
     */
    public void updateFinish(final LiveConstants.QUERY_TYPE type, int source) {
        LogUtil.i("updateFinish queryType=" + type + " source=" + source);

        switch (type) {
            case VIDEO:
                hideProgress();

                setState(0);

                if (getHuyaVideoStreams().size() == 0){
                    LogUtil.e("getHuyaVideoStreams Size=0");
                    if(mAdapter.getVideoInfos().size() == 0) {
                        updateFinishError();
                    }else {
                        mRefreshLayout.setRefreshing(false);
                        mRefreshing = false;
                        hideProgress();
                    }
                } else {
                    mAdapter.getVideoInfos().clear();

                    mAdapter.updateVideoInfos(VideoItemInfo.fromHuya(getHuyaVideoStreams()),sLiveInfoMap,sSortInfoMap);


                    HuyaConnectionManagerVideo.setLastSuccessfulRequestTime(mLoader.getcontext(), System.currentTimeMillis(), LiveConstants.QUERY_TYPE.VIDEO);

                    CacheManager.putCustomObject("huya_video_info", getHuyaVideoStreams());
                    mAdapter.notifyDataSetChanged();
                    LogUtil.d("updateFinish:"+mAdapter.getVideoInfos().size());
                    // Paging example: page 1 with size 8 gives 8 < 10000 and a remainder of 9992,
                    // which is not below 8, so loading stays allowed and the page becomes 2. At
                    // page 1250, 10000 is not below 10000, so canLoadMore turns false. Because
                    // 10000 divides by 8, the size never shrinks.
                    mTotalCount = 10000;
                    if (mPage * mPageSize < mTotalCount) {
                        if ((mTotalCount - mPage * mPageSize) < mPageSize) {
                            mPageSize = mTotalCount - mPage * mPageSize;
                        }
                        canLoadMore = true;
                        mPage++;
                    } else {
                        canLoadMore = false;
                    }
                    mRefreshLayout.setRefreshing(false);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mServerErrorText.setVisibility(View.GONE);

                    mRefreshing = false;
                    hideProgress();
                }
                break;
            default:
                break;
        }
    }

    public void registerAccelerometerSensor() {
        LogUtil.d("GT3---registerAccelerometerSensor");
        LogUtil.d("registerAccelerometerSensor");
        // The flag keeps the listener from being registered twice; nothing happens before
        // mSensorManager is set.
        if (mSensorManager != null && !mSensorRegistered) {
            Sensor defaultSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(mAutoFullscreenListener, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
            mSensorRegistered = true;
            LogUtil.d("registerAccelerometerSensor->success");
        }
    }


    /**
     * Called from onCreate, so registration with the accelerometer starts as soon as the fragment
     * is created.
     */
    private void initAutoFullscreenListener() {
        LogUtil.d("GT3---initAutoFullscreenListener");
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        mAutoFullscreenListener = new GameVideoBase.AutoFullscreenListener();
        enableAutoFullscreen();
    }
    private SensorManager mSensorManager;

    public void enableAutoFullscreen() {
        registerAccelerometerSensor();
    }


    public void setDownloadInstallListener() {

        // Reinstalls the download listener only after initViews has run in the current creation
        // cycle.
        if (mReceiverRegistered) {
            LogUtil.d("GLG-Video setDownloadInstallListener");
            DownloadInstallService.setListener(mDownloadInstallListener);
        }
    }


    /**
     * Clears the pause flag and returns whatever GameVideoBase.backPress reports.
     */
    public boolean onBackPressed() {
        setPauseOrResumePressed(false);
        return GameVideoBase.backPress();
    }

    public void unregisterAccelerometerSensor() {
        LogUtil.d("GT3---unRegisterAccelerometerSensor");

        // Guarded by the flag, so repeated calls from onHiddenChanged, stopAndReleaseVideo and
        // onDestroy do nothing after the first.
        if (mSensorRegistered) {
            LogUtil.d("unRegisterAccelerometerSensor");
            mSensorManager.unregisterListener(mAutoFullscreenListener);
            mSensorRegistered = false;
        }
    }

}
