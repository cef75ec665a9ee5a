/*
 * Drives the discovery tab. It requests category rows, a top banner, slot banners and a popup
 * through DiscoveryDataHelper, which calls back into this class. Those callbacks can arrive off
 * the UI thread, because requestAndBind and loadMore request from new threads. Results reach views
 * either through mRecyclerview.post or through the message handler, using codes 0, 4, 5, 7, 8 and
 * 9. Category data is paged: the first request covers pageSize rows, and each scroll to the bottom
 * asks for the next mNeedLoadNum rows until getCategorySize() is reached; the footer state blocks
 * overlapping loads. Static fields hold the context, rows and banner data, so every instance made
 * by getInstance or createInstance shares them.
 */
package com.samsung.android.game.gamehome.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import banner.BannerPagerAdapter;

import rewards.RewardsApkDownloadInfo;
import rewards.RewardsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.game.common.utility.PlatformUtil;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey.DiscoverMoreGame;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ad.AdImpressionTracker;
import com.samsung.android.game.gamehome.ad.AdItem;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.benefit.BenefitGiftPackageListActivity;
import com.samsung.android.game.gamehome.benefit.BenefitBannerScroller;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.foundmore.CategoryGameAdapter;
import com.samsung.android.game.gamehome.foundmore.CategoryGameChildAdapter;
import com.samsung.android.game.gamehome.foundmore.CategoryGameListActivity;
import com.samsung.android.game.gamehome.foundmore.CategoryInfo;
import com.samsung.android.game.gamehome.foundmore.CategoryVideoChildAdapter;
import com.samsung.android.game.gamehome.foundmore.DiscoveryDataHelper;
import com.samsung.android.game.gamehome.foundmore.GameInfo;
import com.samsung.android.game.gamehome.foundmore.MiniGameInfo;
import com.samsung.android.game.gamehome.foundmore.MyBaseAdapter;
import com.samsung.android.game.gamehome.foundmore.VideoContentInfo;
import com.samsung.android.game.gamehome.glserver.DiscoveryBannerInfo;
import com.samsung.android.game.gamehome.glserver.DiscoveryPopupInfo;
import com.samsung.android.game.gamehome.glserver.DiscoverySlotBannerInfo;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.main.discovery.DiscoveryConstants;
import com.samsung.android.game.gamehome.main.discovery.DiscoveryStoreLinks;
import com.samsung.android.game.gamehome.main.discovery.TranslucentScrollView;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.ui.CircleIndicator;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.ui.LoopingViewPager.LoopViewPager;
import com.samsung.android.game.gamehome.video.GameVideoBase;
import com.samsung.android.game.gamehome.video.GameVideoMain;
import com.samsung.android.game.gamehome.video.GameVideoUtils;
import com.samsung.android.game.gamehome.weixin.WXMiniGameUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements RequestDataCallBack so that DiscoveryDataHelper can deliver page, banner and popup
 * results once onCreateView has registered this instance.
 */
public class DiscoveryFragment extends GameLauncherBaseFragment implements DiscoveryDataHelper.RequestDataCallBack {

    /**
     * Holds the most recent instance; getInstance creates one only when this is null, and
     * createInstance always replaces it.
     */
    private static DiscoveryFragment s_discoveryFragment;
    @BindView(R.id.discovery_top_banner)
    LinearLayout mTopBanner;
    @BindView(R.id.discovery_view_pager)
    LoopViewPager mViewPager;
    @BindView(R.id.trackpageIndicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.scrollview)
    TranslucentScrollView mScrollView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.discovery_no_network_page)
    RelativeLayout noNetworkPage;
    @BindView(R.id.discovery_server_error)
    TextView serverError;

    @BindView(R.id.discovery_try_again)
    Button tryAgain;

    /**
     * Written by checkRewardsPopupState on the request thread; it becomes true only when rewards
     * config exists while the stored show flag is false.
     */
    public static boolean isNeedToShowRewardsPopup = false;
    /**
     * Shared by all instances; apiCallback sets it to null on failure code 18, which is why
     * onResume and updateTopBannerContent check for null before using it.
     */
    private static List<DiscoveryBannerInfo> s_topBannerInfos = new ArrayList<>();
    /**
     * Slot banners keyed by slot index. This same map is handed to CategoryGameAdapter, so entries
     * added later by requestSlotAd appear once message 5 calls updateBannerContent.
     */
    private static HashMap<Integer, DiscoverySlotBannerInfo> s_slotBannerInfos = new HashMap<>();
    /**
     * Assigned in onAttach and used for every intent, preference read, toast and dialog here,
     * including from the static jumpToUrl.
     */
    private static Context s_context;
    /**
     * Replaced by a new LinearLayoutManager on every full bind in initCategoryAdapter.
     */
    private static LinearLayoutManager s_layoutManager;
    /**
     * Filtered rows that back CategoryGameAdapter. A full bind clears the list and a load-more
     * appends to it; refreshDownloadButton scans it while holding its lock, and a row's index here
     * is its adapter position.
     */
    private static ArrayList<CategoryInfo> s_categoryInfosList = new ArrayList<>();

    private Activity m_activity;
    private View m_rootView;
    /**
     * Banner adapter built in onCreateView and refilled with s_topBannerInfos on each
     * updateTopBannerContent.
     */
    private BannerPagerAdapter m_adapter;
    private CategoryGameAdapter m_categoryGameAdapter;
    private DiscoveryPopupInfo m_popupInfo;
    /**
     * Created only when the popup is actually displayed inside the posted runnable; the close and
     * image click handlers cancel it.
     */
    private CountDownTimer m_popupCountDownTimer;
    /**
     * Last video player reported through onVideoClick; the pause, resume and key forwarding
     * methods act only on it.
     */
    private GameVideoMain currentVideo;

    /**
     * Visit start in whole seconds since the epoch; 0 means no visit is open, so onDetach and a
     * hide log the visit length at most once between them.
     */
    private long enterTime = 0;
    private long exitTime = 0;
    /**
     * Today's date in yyyyMMdd, fixed when the view is created; showPopup compares it with the
     * stored show date for the once-per-day rule.
     */
    private String  mTodayStr;

    /**
     * Built once per instance and reused by every registration in onCreateView.
     */
    private final IntentFilter mPackageIntentFilter = PackageIntentReceiver.createIntentFilter();
    private PackageIntentReceiver mPackageReceiver;

    /**
     * Set to 0 in onCreateView and passed to setScrollViewPadding in both branches of
     * updateTopBannerContent.
     */
    private int mScrollPadding;

    /**
     * Size of the first request; initCategoryAdapter counts these rows as already loaded when it
     * sets mCurLoadNum.
     */
    private int pageSize = 7;//each page size
    /**
     * Total category count from DiscoveryDataHelper.getCategorySize(); loadMore never asks for an
     * end index beyond it.
     */
    private int mToatleCtegorynNUM = 0;
    private boolean mHasMore;
    /**
     * Index of the next category to request. It starts at pageSize after a full bind and grows by
     * mNeedLoadNum each time appendCategories runs.
     */
    private int mCurLoadNum = 0;
    /**
     * Number of categories asked for per load-more request.
     */
    private int mNeedLoadNum = 3;
    /**
     * Holds one of the FooterState values; STATE_LOADING makes loadMore return at once, so
     * scroll-to-bottom events cannot start a second request.
     */
    private int mFooterState = FooterState.STATE_NORMAL;
    /**
     * RUNNING between onResume and onPause; logInstallClick uses it to pick which download event
     * to send.
     */
    private int mFrameState = FrameState.STATE_DEFAULT;

    /**
     * True from onCreateView until the next onResume. That first resume therefore skips the
     * mini-game and login change checks, since the fresh view already reflects them.
     */
    private boolean mfirstOnvivible = true;

    /**
     * Replacement scroller installed into the pager by reflection in updateTopBannerContent; its
     * fixed duration sets the page animation time.
     */
    private BenefitBannerScroller mScroller;
    private GLServerAPI          glServerApi;
    private boolean              mShowWXMiniGame;
    /**
     * Login state last acted on; onResume and onHiddenChanged compare it with the current state
     * and refresh rewards data only when it differs.
     */
    private boolean mSamsungAccountLoggedIn = false;
    private SamsungAccountManager accountManager;

    /**
     * True only between onResume and onPause. Both startBannerAutoScroll and each timer tick check
     * it, so a tick already queued after pause does nothing.
     */
    private boolean mAutoScroll = false;
    /**
     * Current banner timer, or null; cancelBannerTimer clears it so at most one timer is scheduled
     * at a time.
     */
    private Timer mSwitchPicTimer;

    /**
     * Both callbacks send DOWNLOADING_PROGRESS carrying the package name, so the service never
     * touches views directly; onResume and onHiddenChanged register this listener.
     */
    private DownloadInstallService.DownloadListener downloadListener = new DownloadInstallService.DownloadListener() {

        @Override
        public void notifyDownloadListChange(String packageName) {
            LogUtil.d("notifyDownloadListChange " + packageName);
            Message msg = handler.obtainMessage();
            msg.what = DOWNLOADING_PROGRESS;
            msg.obj = packageName;
            handler.sendMessage(msg);
        }

        @Override
        public void notifyDownloadStateChange(String packageName) {
            Message message = handler.obtainMessage();
            message.what = DOWNLOADING_PROGRESS;
            message.obj = packageName;
            handler.sendMessage(message);
        }
    };

    public GLServerAPICallback apiCallback = new GLServerAPICallback() {

        @Override
        public void onAPIFailed(int reason) {
            // Failure code 18 drops the top banner list and sends message 0, whose handler then
            // hides the banner. Code 31 shows a fixed toast, and any other code is only logged.
            if (reason == 18) {
                LogUtil.w("failed to get top banner info");
                s_topBannerInfos = null;
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            } else if (reason == 31) {
                LogUtil.w("failed to add rewards point");
                showToast("网络错误");
            } else {
                LogUtil.w("onAPIFailed reason=" + reason);
            }
        }

        @Override
        public void onAddRewardsPoint(String packageName, String resultCode) {
            LogUtil.d("onAddRewardsPoint: pkg: " + packageName + "  resultCode: " + resultCode);
            // A null or empty package name, or a null result code, is ignored and sends no
            // message.
            if (packageName == null || packageName.isEmpty() || resultCode == null) {
                return;
            }

            Message msg = new Message();
            // On gc_0000 the package is marked claimed before the UI update, so a later tap on the
            // installed app launches it instead of asking for points again (onButtonClick checks
            // isClaimed). Any other code is passed to showRewardsResult.
            if (resultCode.equals("gc_0000")) {
                msg.what = ADD_REWARDS_POINTS_SUCCESS;
                msg.obj = packageName;
                RewardsUtil.setClaimed(packageName);
            } else {
                msg.what = ADD_REWARDS_POINTS_FAIL;
                msg.obj = resultCode;
            }
            handler.sendMessage(msg);
        }
    };

    /**
     * Handler codes for the rewards and download events; codes 0, 4 and 5 are written as literals
     * for the top banner, popup and slot banners.
     */
    private static final int DOWNLOADING_PROGRESS = 8;
    private static final int ADD_REWARDS_POINTS_SUCCESS = 7;
    private static final int ADD_REWARDS_POINTS_FAIL = 9;

    /**
     * Appends to s_categoryInfosList rather than replacing it, so a full bind must clear the list
     * first. Type 10 rows are kept only when DiscoveryDataHelper reports selected categories, and
     * every other row needs a non-empty game list. Example: input types [10, 3 with no games, 4
     * with 2 games] and no selection keeps only the type 4 row.
     */
    private void filterCategories(ArrayList<CategoryInfo> categoryInfosList) {
        for(CategoryInfo categoryInfo: categoryInfosList) {
            if (categoryInfo.getType() == 10) {
                if (DiscoveryDataHelper.getSelectedCategorySize() > 0) {
                    s_categoryInfosList.add(categoryInfo);
                }
            } else {
                if (categoryInfo.getCategoryGames() == null || categoryInfo.getCategoryGames().isEmpty()) {
                    LogUtil.e("getCategoryGames is null");
                } else {
                    s_categoryInfosList.add(categoryInfo);
                }
            }
        }
    }

    /**
     * Footer states passed to the adapter's footer holder via updateFooter.
     */
    private class FooterState {
        public static final int STATE_NORMAL = 0;
        public static final int STATE_LOADING = 1;
        public static final int STATE_COMPLETE = 2;
        public static final int STATE_FAILED = 3;
    }

    private class FrameState {
        public static final int STATE_DEFAULT = 0;
        public static final int STATE_RUNNING = 1;
    }

    /**
     * The state is stored immediately, so loadMore's guard sees it even when this runs on a worker
     * thread; only the redraw is moved to the UI thread. It relies on m_activity having been set
     * in onAttach.
     */
    protected void setFooterState(int state) {
        this.mFooterState = state;
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateFooter();
            }
        });
    }

    protected void updateFooter() {
        // Does nothing until the adapter exists and has created its footer holder; a later bind
        // shows whatever mFooterState holds by then.
        if (null != m_categoryGameAdapter && null != m_categoryGameAdapter.mFooterHolder) {
            m_categoryGameAdapter.mFooterHolder.setData(mFooterState);
        }
    }

    /**
     * filterCategories has already appended the new rows into the list that initCategoryAdapter
     * passed to the adapter. This step only advances mCurLoadNum, redraws and returns the footer
     * to normal, which re-enables loadMore.
     */
    private void appendCategories() {
        if (this.m_categoryGameAdapter != null) {
            mCurLoadNum += mNeedLoadNum;
            m_categoryGameAdapter.notifyDataSetChanged();
            setFooterState(FooterState.STATE_NORMAL);
        }
    }

    public DiscoveryFragment() {
    }

    /**
     * Returns the shared instance and creates one on first use; createInstance instead always
     * replaces it.
     */
    public static DiscoveryFragment getInstance() {
        if (s_discoveryFragment == null) {
            s_discoveryFragment = new DiscoveryFragment();
        }
        return s_discoveryFragment;
    }

    public static DiscoveryFragment createInstance() {
        s_discoveryFragment = new DiscoveryFragment();
        return s_discoveryFragment;
    }

    @Override
    public void onAttach(Context context) {
        LogUtil.d("lifecycle onAttach");
        super.onAttach(context);
        // The context must be an Activity, otherwise this cast throws; setFooterState uses it for
        // runOnUiThread.
        m_activity = (Activity) context;
        setAppContext(context);
        accountManager = SamsungAccountManager.getInstance(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.d("lifecycle onCreateView");
        // Clears any loading state left from an earlier view before the new one is bound.
        setFooterState(FooterState.STATE_NORMAL);
        mfirstOnvivible = true;
        m_rootView = inflater.inflate(R.layout.fragment_discovery_main, container, false);
        ButterKnife.bind(this, m_rootView);

        mScrollPadding = 0;
        // Reaching the bottom of the scroll view asks for the next category page.
        mScrollView.setOnRecycleScrollViewListener(new TranslucentScrollView.OnRecycleScrollViewListener() {
            @Override
            public void onScrollToBottom() {
                loadMore();
            }
        });
        glServerApi = GLServerAPI.getInstance();
        mShowWXMiniGame = SettingData.isShowWXMiniGame(s_context);

        mViewPager.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                int eventType = event.getEventType();
                // Only click and accessibility-focus events from the banner pager are passed on,
                // so page changes from auto-scroll are not announced.
                if (eventType != AccessibilityEvent.TYPE_VIEW_CLICKED && eventType != AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    return;
                }
                super.sendAccessibilityEventUnchecked(host, event);
            }
        });

        m_adapter = new BannerPagerAdapter(s_context, false);

        mViewPager.setBoundaryCaching(true);
        mViewPager.setIndicatorType(1);
        // Pressing on the banner cancels the auto-scroll timer, and lifting, cancelling or
        // touching outside restarts it. Returning false leaves the touch to the pager so swiping
        // still works.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancelBannerTimer();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        startBannerAutoScroll();
                        break;
                }
                return false;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Records the login state here so that a later resume or show can detect a change.
        mSamsungAccountLoggedIn = accountManager.isSamsungAccountLogin(s_context);
        // Registers this instance before requestAndBind runs, so that the first results arrive
        // here.
        DiscoveryDataHelper.setRequestDataCallBack(this);
        bindCategoryData();
        // A receiver left from an earlier onCreateView of this instance is removed first, so
        // repeated view creation does not stack registrations.
        if (mPackageReceiver != null) {
            s_context.getApplicationContext().unregisterReceiver(mPackageReceiver);
        }
        initPackageReceiver();
        // Registered on the application context; onDestroy unregisters it from the same context.
        s_context.getApplicationContext().registerReceiver(mPackageReceiver, mPackageIntentFilter);
        // Starts the visit timer in seconds for the exit event.
        enterTime = System.currentTimeMillis() / 1000;
        LogUtil.d("discovery fragment, in ");
        mTodayStr = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        return m_rootView;
    }

    @Override
    public void onDetach() {
        LogUtil.d("lifecycle onDetach");

        // Logs the visit length only while a visit is open, then zeroes enterTime; a visit already
        // closed by a hide is not logged again.
        if (enterTime > 0) {
            exitTime = System.currentTimeMillis() / 1000;
            LogUtil.d("discovery fragment, out");
            BigData.sendFBLog(DiscoverMoreGame.DiscoverMoreGameExit,exitTime-enterTime);
            BigData.sendFBLog(DiscoverMoreGame.BackButton);

            enterTime = 0;
        }

        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("onHiddenChanged hidden " + hidden);
        // Showing starts a new visit, rechecks the network, refreshes rewards if the login state
        // changed and re-registers the download listener. Hiding logs the visit length, for
        // example 30 when it was shown at second 100 and hidden at second 130.
        if (!hidden) {//show
            if (!isNetworkAvailable()) {
                showStateViews(false, true, false, false);
            }
            enterTime = System.currentTimeMillis() / 1000;
            BigData.sendFBLog(DiscoverMoreGame.PageOpen);
            LogUtil.d("discovery fragment, in");

            boolean samsungAccountLoggedIn = accountManager.isSamsungAccountLogin(s_context);
            if (mSamsungAccountLoggedIn != samsungAccountLoggedIn) {
                mSamsungAccountLoggedIn = samsungAccountLoggedIn;
                forceUpdateRewardsData();
            }

            LogUtil.d("Discovery setDownloadInstallListener");
            DownloadInstallService.setListener(downloadListener);
        } else {
            if (enterTime > 0) {
                exitTime = System.currentTimeMillis() / 1000;
                LogUtil.d("discovery fragment, out");
                BigData.sendFBLog(DiscoverMoreGame.DiscoverMoreGameExit, exitTime - enterTime);
                enterTime = 0;
            }
        }

        // Runs on both show and hide, so no video keeps playing across a visibility change.
        stopAndReleaseVideo();
    }

    private void initPackageReceiver() {
        // An install and a removal both redraw the rows that list the package.
        mPackageReceiver = new PackageIntentReceiver() {

            @Override
            public void onAdded(String packageName) {
                updateDownloadBtn(packageName);
            }

            @Override
            public void onRemoved(String packageName) {

                updateDownloadBtn(packageName);
            }

            private void updateDownloadBtn(String packageName) {
                refreshDownloadButton(packageName);
            }
        };
    }

    /**
     * With true (from onPause), a video in state 4, logged as playing, gets a start-button click
     * and the shared pressed flag is set. With false (from onResume), a state 5 video is clicked
     * again and the system bars are hidden in full-screen orientation, while state 6 only re-hides
     * the bars.
     */
    private void handleVideoPauseResume(boolean doPauseResume) {

        if (doPauseResume) {
            if (currentVideo != null && currentVideo.state == 4) {
                LogUtil.d("GLA-videoPlayer->playing->pause");
                currentVideo.startButton.performClick();
                GameVideoBase.isPauseOrResumePressed = true;
            }
        } else {
            LogUtil.d("GLA-videoPlayer->doPauseResume = " + doPauseResume);
            if (currentVideo != null && currentVideo.state == 5) {
                LogUtil.d("GLA-videoPlayer->pause->playing");
                currentVideo.startButton.performClick();

                if (GameVideoUtils.FULL_SCREEN_ORIENTATION) {
                    LogUtil.d("GLA-FULL_SCREEN_ORIENTATION");
                    GameVideoUtils.hideSystemUI(s_context);
                } else {
                    LogUtil.d("GLA-NOT FULL_SCREEN_ORIENTATION");
                }
            } else if (currentVideo != null && currentVideo.state == 6) {
                if (GameVideoUtils.FULL_SCREEN_ORIENTATION) {
                    GameVideoUtils.hideSystemUI(s_context);
                }
            } else {
                LogUtil.d("GLA-checkRequest");
            }
        }
    }

    /**
     * Passes the key to the last clicked video, if there is one.
     */
    public void doOnKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("GLD-doOnKeyDown-1=" + this.currentVideo);
        if (currentVideo != null) {
            currentVideo.doOnKeyDown(keyCode, event);
        }
    }

    /**
     * Clears the shared pressed flag before asking GameVideoBase whether it consumed the back
     * press.
     */
    public boolean handleBackPress() {
        resetVideoPressFlag();
        return GameVideoBase.backPress();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtil.d("lifecycle onResume");
        mFrameState = FrameState.STATE_RUNNING;
        super.onResume();

        BigData.sendFBLog(DiscoverMoreGame.PageOpen);

        // Later resumes reload the whole page when the mini-game setting has flipped and the
        // network is up; otherwise they refresh rewards data if the login state has changed.
        if (mfirstOnvivible) {
            mfirstOnvivible = false;
        } else {
            boolean showWXMiniGame = SettingData.isShowWXMiniGame(s_context);
            if (showWXMiniGame != mShowWXMiniGame) {
                LogUtil.i("mini game state change to " + showWXMiniGame);
                if (isNetworkAvailable()) {
                    showStateViews(false, false, true, false);
                    requestAndBind();
                }
                mShowWXMiniGame = showWXMiniGame;
            } else {
                boolean samsungAccountLoggedIn = accountManager.isSamsungAccountLogin(s_context);
                if (mSamsungAccountLoggedIn != samsungAccountLoggedIn) {
                    mSamsungAccountLoggedIn = samsungAccountLoggedIn;
                    forceUpdateRewardsData();
                }
            }
        }

        // Auto-scroll starts only for a visible banner with at least two entries.
        mAutoScroll = true;
        if (mTopBanner.getVisibility() == View.VISIBLE && s_topBannerInfos != null && s_topBannerInfos.size() > 1) {
            startBannerAutoScroll();
        }
        handleVideoPauseResume(false);

        // On devices that are not SEM, the download listener is registered again on resume while
        // the fragment is not hidden.
        if (!PlatformUtil.isSemDevice(s_context) && !hidden) {
            LogUtil.d("Discovery setDownloadInstallListener");
            DownloadInstallService.setListener(downloadListener);
        }
    }

    @Override
    public void onPause() {
        LogUtil.d("lifecycle onPause");
        mFrameState = FrameState.STATE_DEFAULT;
        super.onPause();

        // The timer is cancelled and mAutoScroll is cleared, so a tick already posted does
        // nothing; then a playing video is paused.
        cancelBannerTimer();
        mAutoScroll = false;
        LogUtil.d("GLC-onPause");
        handleVideoPauseResume(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogUtil.d("lifecycle onDestroy");

        super.onDestroy();

        // Unregisters from the application context it was registered on, and clears the field so
        // onCreateView cannot unregister it a second time.
        if (mPackageReceiver != null) {
            s_context.getApplicationContext().unregisterReceiver(mPackageReceiver);
            mPackageReceiver = null;
        }
    }
    /**
     * downloadItemPosition is the category's adapter position, and k is the game index passed as
     * the change payload. The position is counted for null entries too, so it stays aligned with
     * the list. The home-item sync runs at most once per call, even if the package
     * appears in several categories.
     */
    private void refreshDownloadButton(String packageName) {
        synchronized (s_categoryInfosList) {
            int downloadItemPosition = 0;
            boolean isRewardsAppUpdated = false;
            for (int i = 0; i < s_categoryInfosList.size(); i++) {
                CategoryInfo cinfo = s_categoryInfosList.get(i);
                if (cinfo != null) {
                    ArrayList<GameInfo> appList = cinfo.getCategoryGames();
                    for (int k = 0; k < appList.size(); k++) {
                        if (m_categoryGameAdapter != null) {
                            // Passes k as the change payload for the category row at
                            // downloadItemPosition, so the adapter can redraw just the matching
                            // game.
                            if (appList.get(k).getGamePakageName().equals(packageName)) {
                                m_categoryGameAdapter.notifyItemChanged(downloadItemPosition, k);
                                // Only non-SEM devices sync the home item and game info, and the
                                // success callback does nothing.
                                if (!PlatformUtil.isSemDevice(s_context)) {
                                    if (!isRewardsAppUpdated) {
                                        List<String> packageNameList = new ArrayList<>();
                                        packageNameList.add(packageName);
                                        CommonDataInterface.addOrUpdateHomeItemAndGameInfo(s_context, packageNameList, new CommonDataCallback<List<String>>() {
                                            @Override
                                            public void onSuccess(List<String> data) {
                                            }
                                        });
                                        isRewardsAppUpdated = true;
                                    }
                                }
                            }
                        }
                    }
                }
                downloadItemPosition++;
            }
        }
    }

    private void bindCategoryData() {
        LogUtil.d("bindRecyclerviewDataCategory");
        // Offline, the no-network page is shown and no request is made; the try-again button later
        // calls requestAndBind.
        if (!isNetworkAvailable()) {
            showStateViews(false, true, false, false);
        } else {
            requestAndBind();
        }
    }

    private boolean isNetworkAvailable() {
        // Any network type other than NONE counts as available.
        return NetworkUtil.NetworkType.NONE != NetworkUtil.INSTANCE.getNetworkType(s_context);
    }

    private static void resetVideoPressFlag() {
        GameVideoBase.isPauseOrResumePressed = false;
    }

    private void requestAndBind() {
        LogUtil.d("requestAndBind");
        // The first request (indices 0 to pageSize) and the rewards popup check run on a new
        // thread; results come back through the RequestDataCallBack methods.
        new Thread(new Runnable() {
            public void run() {
                DiscoveryDataHelper.requestDataFromGA(s_context, 0, pageSize);
                checkRewardsPopupState();
            }
        }).start();

        // On the calling thread, a logged-in account with an empty cached user id triggers a token
        // and user id request; if the id is already known, the method returns.
        if (accountManager.isSamsungAccountLogin(s_context.getApplicationContext())) {
            if (!accountManager.getUserId(accountManager.getAccountName(s_context.getApplicationContext())).isEmpty()) {
                return;
            }

            LogUtil.d(" -- requestAccessTokenAndUserId");
            accountManager.requestAccessTokenAndUserId(this, null);
        }
    }

    private void checkRewardsPopupState() {
        // Preferences file "REWARDS_POPUP_SHOW_INFO" opened in mode 0, which is MODE_PRIVATE.
        SharedPreferences sharedPreferences = s_context.getApplicationContext().getSharedPreferences("REWARDS_POPUP_SHOW_INFO", 0);

        Boolean savedRewardsShowState = sharedPreferences.getBoolean("REWARDS_POP_UP_SHOW", false);
        boolean currentRewardsState = (RewardsUtil.initExtra != null);

        LogUtil.d("savedRewardsShowState " + savedRewardsShowState);
        LogUtil.d("currentRewardsState " + currentRewardsState);

        // Only a difference between the stored flag and whether rewards config exists matters.
        // Config appearing sets the need flag without writing anything. Config disappearing clears
        // the flag and stores false. Example: stored false with config present gives true; stored
        // true with config absent gives false and writes false.
        if(savedRewardsShowState != currentRewardsState) {
            if(currentRewardsState) {
                isNeedToShowRewardsPopup = true;
            } else {
                isNeedToShowRewardsPopup = false;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("REWARDS_POP_UP_SHOW", currentRewardsState);
                editor.apply();
            }
        }
        LogUtil.d("isNeedToShowRewardsPopup " + isNeedToShowRewardsPopup);
    }

    /**
     * Sends the install-click events on every call. A "Download" click also sends a button or
     * detail event, chosen by whether the fragment is resumed, and adds the package to the
     * jump-to-store history for discovery.
     */
    private void logInstallClick(Context context, String linkVal, String packageName, String gameTitle) {
        HashMap<String, String> kmap = new HashMap<>();
        kmap.put("Source", "发现页游戏安装");
        kmap.put("PackageName", packageName);
        kmap.put("gameName", gameTitle);
        BigData.sendFBLog(DiscoverMoreGame.InstallAllInOne, kmap);
        GLServer.getInstance().sendBigDataKMap(DiscoverMoreGame.DiscoverMoreGameButton.getSa(), kmap);
        BigData.sendFBLog(DiscoverMoreGame.ActionButton, gameTitle);

        if (linkVal.equals("Download")) {
            LogUtil.e("savePackageNameAndBigData:mFrameState = " + mFrameState);
            if (mFrameState == FrameState.STATE_RUNNING) {
                BigData.sendFBLog(DiscoverMoreGame.DiscoverMoreGameButton, gameTitle);
            } else {
                BigData.sendFBLog(DiscoverMoreGame.DiscoverMoreGameDetail, gameTitle);
            }
            UserHistory.addJumpToStoreList(context, UserHistoryKey.KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME_DISCOVERY, packageName, null);
        }
    }

    /**
     * Static so that the static jumpToUrl and every instance use the same context.
     */
    private static void setAppContext(Context context) {
        s_context = context;
    }

    /**
     * Sets all four state views together; every caller passes exactly one true flag, so exactly
     * one of them is visible.
     */
    private void showStateViews(boolean showScroller, boolean showNoNetwork, boolean showLoading, boolean showServiceError) {
        mScrollView.setVisibility(showScroller ? View.VISIBLE : View.GONE);
        noNetworkPage.setVisibility(showNoNetwork ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        serverError.setVisibility(showServiceError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindGameDataCategory(ArrayList<CategoryInfo> categoryInfosList) {
        LogUtil.d("bindGameDataCategory");
        // Runs on the UI thread: it replaces the shared rows, builds a fresh adapter and shows the
        // list.
        mRecyclerview.post(new Runnable() {
            public void run() {
                s_categoryInfosList.clear();
                filterCategories(categoryInfosList);
                initCategoryAdapter(s_categoryInfosList);
                showStateViews(true, false, false, false);
                // The raw page size is counted before filtering; a first page shorter than
                // pageSize calls loadMore right away.
                if (categoryInfosList.size()< pageSize) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void showNoNetworkPage() {
        LogUtil.d("showNoNetworkPage");
        mRecyclerview.post(new Runnable() {
            public void run() {
                // Rechecks connectivity: with a network the failure is shown as a server error,
                // and without one as the no-network page.
                if (isNetworkAvailable()) {
                    showStateViews(false, false, false, true);
                } else {
                    showStateViews(false, true, false, false);
                }
            }

        });
    }

    @Override
    public void onGetDiscoveryPopupInfo(DiscoveryPopupInfo discoveryPopupInfo) {
        LogUtil.d("onGetDiscoveryPopupInfo popupInfo");
        // The popup is stored and shown only while the main tab is discovery. Message 4 calls
        // showPopup on the handler's looper, and showPopup checks the tab again.
        if (!"discovery".equals(MainActivity.getCurrentTab())) {
            LogUtil.i("onGetDiscoveryPopupInfo, but current tab is not discovery");
        } else {
            m_popupInfo = discoveryPopupInfo;
            Message message = new Message();
            message.what = 4;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onGetDiscoverySlotBannerInfo(ArrayList<DiscoverySlotBannerInfo> slotBannerInfosList) {
        // A null list leaves the existing slot map untouched; otherwise the map is cleared and
        // rebuilt.
        if (slotBannerInfosList != null) {
            s_slotBannerInfos.clear();
            for (DiscoverySlotBannerInfo info : slotBannerInfosList) {
                // Ad slots (ad_type 1) are fetched separately by requestSlotAd and added to the
                // map when the response arrives. Other slots drop type 2 banners whose jump_url
                // names an installed package before being stored.
                if (info.getAd_type() == 1) {
                    requestSlotAd(info.getSlot_index(), info.getPengtai_ad());
                } else {
                    if (info.getBannerList() != null && !info.getBannerList().isEmpty()) {
                        info.getBannerList().removeIf(bannerInfo -> bannerInfo.getType() == 2
                                && PackageUtil.isAppInstalled(s_context, bannerInfo.getJump_url()));
                    }
                    s_slotBannerInfos.put(info.getSlot_index(), info);
                }
            }
            // Message 5 is sent only when at least one slot that is not an ad was stored; each ad
            // slot sends its own message 5 after its response.
            if (!s_slotBannerInfos.isEmpty()) {
               Message message = new Message();
               message.what = 5;
               handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onGetDiscoveryTopBannerInfo(ArrayList<DiscoveryBannerInfo> topBannerInfosList) {
        if (topBannerInfosList != null) {
            // Recreates the list if failure code 18 set it to null.
            if (s_topBannerInfos == null) {
                s_topBannerInfos = new ArrayList<>();
            }
            s_topBannerInfos.clear();
            for (DiscoveryBannerInfo info : topBannerInfosList) {
                // Type 2 banners carry a package name in jump_url and are skipped once that app is
                // installed.
                if (info.getType() == 2
                        && PackageUtil.isAppInstalled(s_context, info.getJump_url())) {
                    continue;
                }
                s_topBannerInfos.add(info);
            }

            // Message 0 is sent even when every banner was filtered out; updateTopBannerContent
            // then hides the banner.
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onLoadMore(ArrayList<CategoryInfo> categoryGameInfosList) {
        LogUtil.d("onLoadMore categoryGameInfosList = " + categoryGameInfosList.size());
        // Appends the filtered page on the UI thread, after which appendCategories advances the
        // index and frees the footer.
        mRecyclerview.post(new Runnable() {
            public void run() {
                filterCategories(categoryGameInfosList);
                appendCategories();
            }
        });
    }

    private void requestSlotAd(Integer slotIndex, String ptAdReqString) {
        // Each returned ad item becomes a type 1 banner carrying its deep link, icon, click and
        // impression tracking URLs and package name. They are wrapped as an ad_type 1 slot at
        // slotIndex, stored, and message 5 is sent. Failures, unsuccessful responses and null
        // bodies are only logged, so the slot stays absent from the map.
        AdImpressionTracker.getInstance(s_context).requestAds(ptAdReqString, new Callback<List<AdItem>>() {

            @Override
            public void onFailure(Call<List<AdItem>> call, Throwable t) {
                LogUtil.e("getSlotPtAdInfo onFailure:" + t.toString());
            }

            @Override
            public void onResponse(Call<List<AdItem>> call, Response<List<AdItem>> response) {
                if (!response.isSuccessful()) {
                    LogUtil.e("getSlotPtAdInfo onResponse fail");
                } else {
                    List<AdItem> responseList = response.body();
                    if (responseList == null) {
                        LogUtil.e("response list is null");
                    } else {
                        ArrayList<DiscoveryBannerInfo> bannerInfos = new ArrayList<>();
                        for (AdItem slotAdItem : responseList) {
                            DiscoveryBannerInfo discoveryBannerInfo = new DiscoveryBannerInfo();
                            discoveryBannerInfo.setType(1);
                            discoveryBannerInfo.setJump_url(slotAdItem.getDeepLink());
                            discoveryBannerInfo.setIcon_url(slotAdItem.getIconUrl());
                            discoveryBannerInfo.setTrackingClickUrl(slotAdItem.getClickUrls());
                            discoveryBannerInfo.setTrackingImpUrl(slotAdItem.getImpressionUrls());
                            discoveryBannerInfo.setPkgName(slotAdItem.getPackageName());
                            bannerInfos.add(discoveryBannerInfo);
                        }
                        DiscoverySlotBannerInfo discoverySlotBannerInfo = new DiscoverySlotBannerInfo();
                        discoverySlotBannerInfo.setSlot_index(slotIndex);
                        discoverySlotBannerInfo.setAd_type(1);
                        discoverySlotBannerInfo.setBannerList(bannerInfos);
                        s_slotBannerInfos.put(slotIndex, discoverySlotBannerInfo);

                        Message message = new Message();
                        message.what = 5;
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0: {
                    updateTopBannerContent();
                    break;
                }

                case 4: {
                    showPopup(m_popupInfo);
                    break;
                }

                case ADD_REWARDS_POINTS_SUCCESS: {
                    // On success it shows the points toast, redraws the package's rows and updates
                    // the rewards button through the listener, if one is set.
                    String packageName = (String) message.obj;
                    showToast(getResources().getQuantityString(R.plurals.PLURAL_GB_BODY_CONGRATS_E_YOU_RECEIVED_PD_POINTS, RewardsUtil.getRewardsPoint(), RewardsUtil.getRewardsPoint()));
                    refreshDownloadButton(packageName);
                    if (RewardsUtil.rewardsButtonListener != null) {
                        RewardsUtil.rewardsButtonListener.onUpdateRewardsButton(packageName);
                    }
                    break;
                }

                case ADD_REWARDS_POINTS_FAIL: {
                    String resultCode = (String) message.obj;
                    showRewardsResult(resultCode);
                    break;
                }

                case DOWNLOADING_PROGRESS: {
                    updateGameDownloadProgress((String) message.obj);
                    break;
                }
                case 5: {
                    // Skipped until a bind has created the adapter; the adapter already holds the
                    // same map, so it will show the slots when it is created.
                    if (m_categoryGameAdapter != null && s_slotBannerInfos != null) {
                        m_categoryGameAdapter.updateBannerContent(s_slotBannerInfos);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Walks every child adapter that the category adapter exposes. In game and video child
     * adapters it finds the first item with the package and redraws only that item, with the
     * payload "updateDownloadProgress". Example: packages [a, b, c] and package b give
     * childPosition 1; a package that is not present leaves childPosition equal to the size, so
     * nothing is redrawn.
     */
    private void updateGameDownloadProgress(String packageName) {
        if (m_categoryGameAdapter == null) {
            return;
        }
        for(int i = 0; i < m_categoryGameAdapter.getAllCategorySlotAdapter().size(); i++){
            if (m_categoryGameAdapter.getAllCategorySlotAdapter().get(i) instanceof CategoryGameChildAdapter) {
                ArrayList<GameInfo> appList = ((CategoryGameChildAdapter)m_categoryGameAdapter.getAllCategorySlotAdapter().get(i)).getGameInfos();
                int childPosition = 0;
                while (childPosition < appList.size()) {
                    if (appList.get(childPosition).getGamePakageName().equals(packageName)) {
                        break;
                    }
                    childPosition++;
                }

                if (childPosition < appList.size()) {
                    ((CategoryGameChildAdapter)m_categoryGameAdapter.getAllCategorySlotAdapter().get(i)).notifyItemChanged(childPosition, "updateDownloadProgress");
                }
            }

            if (m_categoryGameAdapter.getAllCategorySlotAdapter().get(i) instanceof CategoryVideoChildAdapter) {
                ArrayList<VideoContentInfo> videoInfoList = ((CategoryVideoChildAdapter)m_categoryGameAdapter.getAllCategorySlotAdapter().get(i)).getVideoContentInfos();
                int childPosition = 0;
                while (childPosition < videoInfoList.size()) {
                    if (videoInfoList.get(childPosition).getGamePakageName().equals(packageName)) {
                        break;
                    }
                    childPosition++;
                }

                if (childPosition < videoInfoList.size()) {
                    ((CategoryVideoChildAdapter)m_categoryGameAdapter.getAllCategorySlotAdapter().get(i)).notifyItemChanged(childPosition, "updateDownloadProgress");
                }
            }
        }
    }

    private void showPopup(DiscoveryPopupInfo popupInfo) {
        // Returns without showing anything when another tab is active, the info is null or the
        // image URL is empty.
        if (!"discovery".equals(MainActivity.getCurrentTab())) {
            LogUtil.i("current tab is not discovery");
            return;
        }

        if (popupInfo == null) {
            LogUtil.w("popup info is null");
            return;
        }

        String imgUrl = popupInfo.getImage_url();
        if (TextUtil.isEmpty(imgUrl)) {
            LogUtil.w("popup image url is null or empty");
            return;
        }
        LogUtil.d("popup image url: " + imgUrl);

        // show frequency type 2: show the same popup at most once per day
        int showType = popupInfo.getShow_frequency_type();
        LogUtil.d("popup show frequency is " + showType);
        // The record of id, date and shown flag is written before the popup is displayed. Example:
        // popup id 5 shown today is skipped on a second call today, but shows again tomorrow or
        // once the id changes.
        if (showType == 2) {
            SharedPreferences preferences = s_context.getApplicationContext().getSharedPreferences("DISCOVERY_POPUP_INFO", 0);
            int savedId = preferences.getInt("DISCOVERY_POPUP_ID", -1);
            LogUtil.d("saved id is " + savedId + ", popop id is " + popupInfo.getId());
            if (popupInfo.getId() == savedId) {
                String savedShowDate = preferences.getString("DISCOVERY_POPUP_SHOW_DATE", "");
                LogUtil.d("saved showDate is " + savedShowDate + ", mTodayStr is " + mTodayStr);
                if (mTodayStr.equals(savedShowDate)) {
                    boolean savedShowState = preferences.getBoolean("DISCOVERY_POPUP_SHOWED", false);
                    LogUtil.d("saved isShowed is " + savedShowState);
                    if (savedShowState) {
                        LogUtil.d("alreay showed today, skip");
                        return;
                    }
                }
            }

            LogUtil.d("save popup info: " + popupInfo.getId() + ", " + mTodayStr + ", true");
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("DISCOVERY_POPUP_ID", popupInfo.getId());
            editor.putString("DISCOVERY_POPUP_SHOW_DATE", mTodayStr);
            editor.putBoolean("DISCOVERY_POPUP_SHOWED", true);
            editor.apply();
        }
        View layout = LayoutInflater.from(s_context.getApplicationContext()).inflate(R.layout.discovery_popup, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
        // focusable.
        PopupWindow popupWindow = new PopupWindow(layout, -1, -2, true);
        popupWindow.setOutsideTouchable(true);
        // Every dismissal, whether by outside touch, close button, image tap or timer, restores
        // full window alpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        ImageView mImageView = (ImageView) layout.findViewById(R.id.popup_image);
        ImageLoader.load(mImageView, imgUrl);
        // Tapping the image opens its target through jumpToUrl with the popup's type, then closes
        // the popup and stops the timer.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigData.sendFBLog(DiscoverMoreGame.PopUpAD);
                jumpToUrl(popupInfo.getJump_url(), popupInfo.getType());
                popupWindow.dismiss();
                m_popupCountDownTimer.cancel();
            }
        });

        // Posted to the root view's queue. It dims the window to half alpha, shows the popup
        // centred, and starts a 5-second timer that dismisses the popup if it is still open.
        m_rootView.post(new Runnable() {
            @Override
            public void run() {
                setWindowAlpha(0.5f);
                popupWindow.showAtLocation(m_rootView, Gravity.CENTER, 0, 0);
                m_popupCountDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }.start();
            }
        });

        View closeButton = layout.findViewById(R.id.popup_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigData.sendFBLog(DiscoverMoreGame.CloseAD);
                popupWindow.dismiss();
                m_popupCountDownTimer.cancel();
            }
        });
    }

    private static void jumpToUrl(String jumpUrl, int jumpType) {
        // Types 0 and 1 open the URL with ACTION_VIEW. Type 2 treats the value as a package name
        // and opens the game detail page. Any other type, or an empty URL, is only logged, and any
        // exception from starting is caught and logged.
        if (TextUtil.isEmpty(jumpUrl)) {
            LogUtil.w("jump url is null or empty");
            return;
        }
        LogUtil.d("url is: " + jumpUrl);
        LogUtil.d("type is: " + jumpType);
        try {
            if (jumpType == 0 || jumpType == 1) {
                LogUtil.d("use browser to open url");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(jumpUrl));
                s_context.startActivity(intent);
            } else if (jumpType == 2) {
                LogUtil.d("package, jump to detail page");
                GameLauncherUtil.jumpToGameDetailPage(s_context, jumpUrl);
            } else {
                LogUtil.w("unkown type");
            }
        } catch (Exception e) {
            LogUtil.e("exception: " + e.getMessage());
        }
    }

    /**
     * Values outside 0..1 are ignored, as is a call when getActivity() returns null.
     */
    private void setWindowAlpha(float alpha) {
        LogUtil.d("alpha is " + alpha);
        if (alpha < 0 || alpha > 1 || getActivity() == null) {
            LogUtil.w("alpha value error or getActivity is null");
            return;
        }

        Window window = getActivity().getWindow();
        if (window != null) {
            // The alpha applies to the whole activity window, which dims everything behind the
            // popup.
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    /**
     * Runs after a scroll settles. For each attached row that holds a discovery video player, a
     * player in state 4 is tested with getLocalVisibleRect, provided the shared current video is
     * not in screen mode 1. If that player has no visible part, all videos are stopped and
     * released.
     */
    final void checkVideoVisibility(Object view) {
        if(getActivity() != null && getActivity().getWindowManager() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point rightBottomPoint = new Point();
            display.getSize(rightBottomPoint);
            int left = rightBottomPoint.x;
            int bottom = rightBottomPoint.y;
            Rect videoRect = new Rect(0, 0, left, bottom);
            int childCount = mRecyclerview.getChildCount();
            final int[] location = new int[2];
            for (int i = 0; i < mRecyclerview.getChildCount(); i++) {
                GameVideoMain gameVideoMain = (GameVideoMain) mRecyclerview.getChildAt(i).findViewById(R.id.discovery_videoplayer);

                if (gameVideoMain != null) {
                    GameVideoBase currentGameVideoBase = GameVideoBase.currentGameVideoBase;
                    if (currentGameVideoBase != null && currentGameVideoBase.screen != 1
                            && gameVideoMain.state == 4) {
                        gameVideoMain.getLocationInWindow(location);
                        if (gameVideoMain.getLocalVisibleRect(videoRect)) {
                            LogUtil.d("GLA-videoPlayer-visiable");
                        } else {
                            LogUtil.d("GLA-videoPlayer-invisiable");
                            stopAndReleaseVideo();
                        }
                    }
                }
            }
        }
    }

    /**
     * stop and release all videos
     */
    public void stopAndReleaseVideo() {
        LogUtil.i("GLA-stopAndReleaseVideo");
        GameVideoBase.backPress();
        GameVideoBase.releaseAllVideos();
    }

    /**
     * Every call stops videos first. A call made while loading returns. When mHasMore is false,
     * the footer becomes complete and the scroll view stops asking.
     */
    private void loadMore() {
        stopAndReleaseVideo();
        LogUtil.d("LoadMore curLoadNum = " + mCurLoadNum + " needLoadNum=" + mNeedLoadNum + " toatleNum=" + mToatleCtegorynNUM);
        if (mFooterState == FooterState.STATE_LOADING) {
            return;
        }
        // Set before the mHasMore check, so scroll events arriving during the check see the
        // loading state.
        setFooterState(FooterState.STATE_LOADING);
        
        if (!mHasMore) {
            setFooterState(FooterState.STATE_COMPLETE);
            mScrollView.loadComplete();
            mScrollView.setLoadingFinished(true);
            return;
        }
        // On a worker thread, after a 200 ms pause, the end index is clamped to the total and
        // mHasMore is cleared when the end is reached. Example: 10 categories, mCurLoadNum 7 and
        // mNeedLoadNum 3 give to = 10 and mHasMore false, so the next call just marks the footer
        // complete.
        new Thread() {
            public void run() {
                super.run();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                int to = mCurLoadNum + mNeedLoadNum;
                if (to >= mToatleCtegorynNUM) {
                    to = mToatleCtegorynNUM;
                    mHasMore = false;
                }
                if (isNetworkAvailable()) {
                    DiscoveryDataHelper.requestDataFromGA(getContext(), mCurLoadNum, to);
                } else {
                    // Offline, the footer shows failed. That is not STATE_LOADING, so the next
                    // scroll to the bottom can try again, unless mHasMore was already cleared
                    // above.
                    setFooterState(FooterState.STATE_FAILED);
                }
                // Called whether or not a request was sent. When one was sent, the footer stays
                // loading until onLoadMore resets it.
                mScrollView.loadComplete();
            }
        }.start();
    }

    private void initCategoryAdapter(ArrayList<CategoryInfo> categoryInfos) {
        LogUtil.d("initAdapterCategory");
        // Counts the first pageSize rows as loaded and sets mHasMore when the total is larger; for
        // example, 7 of 12 categories gives mHasMore true. A smaller total leaves mHasMore
        // unchanged.
        mCurLoadNum = pageSize;
        mToatleCtegorynNUM = DiscoveryDataHelper.getCategorySize();
        if (mCurLoadNum < mToatleCtegorynNUM) {
            mHasMore = true;
            mScrollView.setLoadingFinished(false);
        }

        s_layoutManager = new LinearLayoutManager(m_activity);
        mRecyclerview.setLayoutManager(s_layoutManager);
        // A new adapter is built on every full bind and shares the static slot banner map, so
        // later slot updates go straight to it.
        m_categoryGameAdapter = new CategoryGameAdapter(categoryInfos, s_slotBannerInfos);
        m_categoryGameAdapter.setDiscoveryFragmentLifecycle(getLifecycle());
        mRecyclerview.setAdapter(m_categoryGameAdapter);

        m_categoryGameAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {

            @Override
            public void onStoreGameLinkClick(View view, int position) {
                LogUtil.d(" onStoreGameLinkClick = " + position);
                // BIG_DATA_KEYS is indexed before the range check, so position must be valid for
                // it. Positions up to the last storeGameCategoryAPPLink entry open a URL, and the last one never
                // does.
                GLServer.getInstance().sendBigDataKV(DiscoveryStoreLinks.BIG_DATA_KEYS[position], "");
                // Each valid position below the last link index opens that store link as a type 0
                // URL.
                if (position >= 0 && position < DiscoveryConstants.storeGameCategoryAPPLink.length - 1) {
                    jumpToUrl(DiscoveryConstants.storeGameCategoryAPPLink[position], 0);
                }
            }

            @Override
            public void onMoreClick(View view, int position) {
                LogUtil.d("GameDiscoveryForCN onMoreClick position = " + position);
                BigData.sendFBLog(DiscoverMoreGame.More);

                // Out-of-range positions are ignored after the More event has been logged.
                if (position < 0 || position >= s_categoryInfosList.size()) {
                    return;
                }

                CategoryInfo categoryInfo = s_categoryInfosList.get(position);
                int itemType = categoryInfo.getType();
                LogUtil.d("GameDiscoveryForCN onMoreClick type = " + itemType);
                GLServer.getInstance().sendBigDataKV(DiscoverMoreGame.More.getSa(), categoryInfo.getCategoryName());
                // Types 1, 6, 7, 9, 14 and 15 open the category list with the category and its
                // position. Type 5 turns its games into gift entries for the gift package list,
                // and every other type stops here.
                if (itemType != 1
                        && itemType != 9
                        && itemType != 6
                        && itemType != 7
                        && itemType != 14
                        && itemType != 15) {
                    if (itemType != 5) {
                        return;
                    }

                    LogUtil.d(" category_pos = " + position);
                    ArrayList<GameInfo> gameInfos = categoryInfo.getCategoryGames();
                    ArrayList<RecommendGift> recommendGifts = new ArrayList<>();
                    if (gameInfos != null && !gameInfos.isEmpty()) {
                        for (GameInfo gameInfo : gameInfos) {
                            RecommendGift favoriteGift = new RecommendGift();
                            favoriteGift.setApp_pkg(gameInfo.getGamePakageName());
                            favoriteGift.setApp_name(gameInfo.getGameTitle());
                            favoriteGift.setApp_icon(gameInfo.getGameIconUrl());
                            // getValidCount() must parse as an integer, otherwise Integer.parseInt
                            // throws NumberFormatException.
                            favoriteGift.setGift_count(Integer.parseInt(gameInfo.getValidCount()));
                            recommendGifts.add(favoriteGift);
                        }
                    }
                    Intent intent = new Intent(s_context, BenefitGiftPackageListActivity.class);
                    intent.putExtra("INTENT_BENEFIT_GIFT_PACKAGE", recommendGifts);
                    s_context.startActivity(intent);
                } else {
                    Intent intent = new Intent(s_context, CategoryGameListActivity.class);
                    intent.putExtra("INTENT_CATEGORY_INFO", categoryInfo);
                    LogUtil.d(" category_pos = " + position);
                    intent.putExtra("INTENT_CATEGORY_POS", position);
                    s_context.startActivity(intent);
                }
            }

            @Override
            public void onButtonClick(View view, GameInfo gameInfo, boolean isAppInstalled, boolean isRewardsApk) {
                String packageName = gameInfo.getGamePakageName();
                // A game that is not installed is logged and installed directly. For an installed
                // game, the logged-in test requires an account login plus a non-empty cached user
                // id.
                if (!isAppInstalled) {
                    logInstallClick(s_context, "Download", packageName, gameInfo.getGameTitle());
                    GameLauncherUtil.installDirectly(s_context, packageName, gameInfo.getGameTitle(), gameInfo.getGameIconUrl());
                } else {
                    logInstallClick(s_context, "Open", gameInfo.getGamePakageName(), gameInfo.getGameTitle());
                    boolean isLoggedIn = accountManager.isSamsungAccountLogin(s_context) && !accountManager.getUserId(accountManager.getAccountName(s_context)).isEmpty();
                    // A rewards app tapped while logged out opens a login prompt, whose positive
                    // button starts the account login from m_activity.
                    if (isRewardsApk && !isLoggedIn) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(s_context);
                        alertDialog.setMessage("请登录三星帐户之后再点击领取星钻，是否登录？");
                        alertDialog.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertDialog.setPositiveButton(R.string.IDS_PB_BUTTON_LOGIN, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtil.d("trying to login");
                                accountManager.requestToLoginSA(m_activity);
                            }
                        });

                        alertDialog.setCancelable(true);
                        AlertDialog testDialog = alertDialog.create();
                        Window dWindow = testDialog.getWindow();
                        // The dialog window is set to TYPE_APPLICATION_OVERLAY before show, which
                        // needs the overlay permission on the platform.
                        dWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        testDialog.show();
                    } else if (isRewardsApk && isLoggedIn && !RewardsUtil.isClaimed(packageName)) {
                        glServerApi.addRewardsPoint(apiCallback, packageName);
                    } else {
                        try {
                            Intent intent = s_context.getPackageManager().getLaunchIntentForPackage(gameInfo.getGamePakageName());
                            s_context.startActivity(intent);
                        } catch (ActivityNotFoundException | NullPointerException e) {
                            LogUtil.e(e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onClick(View view, GameInfo gameInfo, boolean isHotGame, boolean consumeClicks) {
                String packageName = gameInfo.getGamePakageName();
                LogUtil.d("GameDiscoveryForCN onClick package name = " + packageName);
                // The mini-game pseudo-package starts a mini game when the item is a MiniGameInfo,
                // logs the event and returns. Any other package logs detail events, records the
                // store-detail history and opens the detail page.
                if ("weixin.minigame".equals(packageName)) {
                    if (gameInfo instanceof MiniGameInfo) {
                        WXMiniGameUtils.getInstance().startWXMiniGameFromDiscovery(s_context, (MiniGameInfo) gameInfo);
                    }
                    BigData.sendFBLog(DiscoverMoreGame.MiniGames);
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("Source", "发现页游戏查看详情");
                map.put("PackageName", gameInfo.getGamePakageName());
                map.put("gameName", gameInfo.getGameTitle());
                BigData.sendFBLog(DiscoverMoreGame.InstallAllInOne, map);
                BigData.sendFBLog(DiscoverMoreGame.Detail, gameInfo.getGameTitle());
                GLServer.getInstance().sendBigDataKMap(DiscoverMoreGame.InstallAllInOne.getSa(), map);
                UserHistory.addJumpToStoreList(s_context, UserHistoryKey.KEY_JUMP_TO_STORE_DETAIL_PACKAGENAME_DISCOVERY, packageName, null);
                GameLauncherUtil.jumpToGameDetailPage(s_context, packageName, gameInfo.getGameSize());

            }

            @Override
            public void onVideoClick(GameVideoMain gameVideo) {
                LogUtil.d("GLD-onVideoClick-1=" + gameVideo);
                // A null player leaves the previously clicked video as current.
                if (gameVideo != null) {
                    currentVideo = gameVideo;
                }
                LogUtil.d("GLD-onVideoClick-2=" + String.valueOf(currentVideo));
            }

            @Override
            public void onDetailClick(View view, CategoryInfo categoryInfo, int position) {
                LogUtil.d("GameDiscoveryForCN onDetailClick position = " + position);
                BigData.sendFBLog(DiscoverMoreGame.More);
                // Only type 6 categories open the category list, at the tapped detail position.
                if (categoryInfo.getType() == 6) {
                    BigData.sendFBLog(DiscoverMoreGame.UserRecommendationContent);
                    Intent intent = new Intent(s_context, CategoryGameListActivity.class);
                    intent.putExtra("INTENT_CATEGORY_INFO", categoryInfo);
                    intent.putExtra("INTENT_DETAIL_POS", position);
                    s_context.startActivity(intent);
                }

            }
        });
        // After each finger lift the listener waits for scrolling to settle, then calls
        // checkVideoVisibility.
        mScrollView.setOnTouchListener(new ScrollSettleListener(this));
    }


    private void showToast(String message) {
        // Uses s_context and centres the short toast on screen.
        Toast toast = Toast.makeText(s_context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showRewardsResult(String resultCode) {
        // Known result codes map to fixed messages, with gc_0000 mapped to the plural points text;
        // unknown codes get the default message, and a null or empty code shows nothing.
        if (resultCode != null && !resultCode.isEmpty()) {
            String resultValue;
            switch (resultCode) {
                case "gc_0000":
                    resultValue = getResources().getQuantityString(R.plurals.PLURAL_GB_BODY_CONGRATS_E_YOU_RECEIVED_PD_POINTS, RewardsUtil.getRewardsPoint(), RewardsUtil.getRewardsPoint());
                    break;
                case "gc_1621":
                    resultValue = "活动配置错误";
                    break;
                case "gc_1622":
                    resultValue = "活动过期或还没开始";
                    break;
                case "gc_1626":
                    resultValue = "游戏不在活动名单中";
                    break;
                case "gc_1627":
                    resultValue = "同一个游戏七天内重复领取";
                    break;
                case "gc_1671":
                    resultValue = "用户还没有激活星钻协议";
                    break;
                case "gc_1672":
                    resultValue = "星钻活动还没有开始";
                    break;
                case "gc_1673":
                    resultValue = "活动积分发放完毕";
                    break;
                case "gc_1674":
                    resultValue = "达到活动次数上限";
                    break;
                case "gc_1675":
                    resultValue = "达到当前领取次数上限";
                    break;
                case "gc_1676":
                    resultValue = "星钻服务器返回错误";
                    break;
                default:
                    resultValue = "网络错误";
                    break;
            }
            showToast(resultValue);
        }
    }

    private void startBannerAutoScroll() {
        // Cancels any old timer first so that only one runs. When mAutoScroll is set, a daemon
        // timer fires every 4 seconds after a 4-second delay and posts a one-page advance through
        // HandlerUtil.post.
        cancelBannerTimer();
        if (mAutoScroll) {
            mSwitchPicTimer = new Timer(true);
            mSwitchPicTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    HandlerUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on each tick, because the fragment may have paused or the
                            // pager may have lost its adapter or dropped to a single page since
                            // scheduling.
                            if (mAutoScroll && mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
                                int currentPosition = mViewPager.getCurrentItem() + 1;
                                mViewPager.setCurrentItem(currentPosition);
                            }
                        }
                    });
                }
            }, 4000, 4000);
        }
    }

    private void cancelBannerTimer() {
        // Safe to call with no timer; the field is nulled so the next start creates a new timer.
        if (mSwitchPicTimer != null) {
            mSwitchPicTimer.cancel();
            mSwitchPicTimer = null;
        }
    }

    public void updateTopBannerContent() {
        LogUtil.d("updateTopBannerContent");
        // A null or empty list hides the banner; the scroll padding is applied in both branches.
        if (s_topBannerInfos == null || s_topBannerInfos.size() < 1) {
            mTopBanner.setVisibility(View.GONE);
            LogUtil.w(" no top banner content, return");
            mScrollView.setScrollViewPadding(mScrollPadding);
            return;
        }

        mScrollView.setScrollViewPadding(mScrollPadding);
        // update top banner
        mTopBanner.setVisibility(View.VISIBLE);

        // Rebinds the pager from scratch with the current banner list.
        mViewPager.removeAllViews();
        m_adapter.setBannerInfos(s_topBannerInfos);
        mViewPager.setAdapter(m_adapter);
        try {
            Field mField;
            // Replaces ViewPager's private mScroller field through reflection with a
            // BenefitBannerScroller using an accelerating interpolator, so page changes take the
            // fixed 800 ms set below.
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new BenefitBannerScroller(mViewPager.getContext(), new AccelerateInterpolator());
            mField.set(mViewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mScroller.setFixedDuration(800);
        mCircleIndicator.setViewPager(mViewPager);

        mCircleIndicator.setOnPageChangeListener(new CircleIndicator.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (null != mViewPager) {
                    mViewPager.setCurrentItem(position, true);
                }
            }
        });

        // Paging, the indicator and auto-scroll are enabled only for two or more banners; a single
        // banner cannot be swiped.
        if (s_topBannerInfos.size() <= 1) {
            mCircleIndicator.setVisibility(View.INVISIBLE);
            mViewPager.setPagingEnabled(false);
        } else {
            mCircleIndicator.setVisibility(View.VISIBLE);
            mViewPager.setPagingEnabled(true);
            startBannerAutoScroll();
        }
    }


    private void forceUpdateRewardsData() {
        LogUtil.i("forceUpdateData for discover page");

        // With no rewards config, nothing changes.
        if (!(RewardsUtil.initExtra != null)) {
            LogUtil.i("no rewards config");
            return;
        }
        // A logged-in user with a known user id fetches rewards download info and redraws every
        // row. On failure, or when logged out, cached info is cleared and rows redrawn, but only
        // if cached info and the adapter both exist.
        if (accountManager.isSamsungAccountLogin(s_context) && !accountManager.getUserId(accountManager.getAccountName(s_context)).isEmpty()) {
            glServerApi.getRewardsApkDownloadInfo(new GLServerAPICallback() {

                @Override
                public void onAPIFailed(int reason) {
                    LogUtil.e("onAPIFailed : " + reason);
                    if (RewardsUtil.apkDownloadInfoList != null && m_categoryGameAdapter != null) {
                        m_categoryGameAdapter.notifyDataSetChanged();
                        RewardsUtil.setApkDownloadInfos(null);
                    }
                }

                @Override
                public void onGetRewardsApkDownloadInfo(ArrayList<RewardsApkDownloadInfo> rewardsApkInfos) {
                    LogUtil.i("onGetRewardsApkDownloadInfo");
                    if (rewardsApkInfos != null && m_categoryGameAdapter != null) {
                        RewardsUtil.setApkDownloadInfos(rewardsApkInfos);
                        m_categoryGameAdapter.notifyDataSetChanged();
                    }
                }
            });
            return;
        }

        if (RewardsUtil.apkDownloadInfoList != null && m_categoryGameAdapter != null) {
            m_categoryGameAdapter.notifyDataSetChanged();
            RewardsUtil.setApkDownloadInfos(null);
        }
    }

    /**
     * Bound by ButterKnife; a tap while offline does nothing, otherwise it shows loading and
     * reruns the first request.
     */
    @OnClick(R.id.discovery_try_again)
    public void onTryAgainClick(View v) {
        if (isNetworkAvailable()) {
            showStateViews(false, false, true, false);
            requestAndBind();
        }
    }


}
