/*
 * Runs the game launcher's home screen: a draggable, paged grid of game tiles fed by
 * GameHomeAdapter, a row of toggle buttons for game settings, a toolbar menu, two guide bubbles
 * and the download of a built-in game. onCreate registers on EventBus, onViewCreated builds the
 * views and picks which buttons show, onResume checks the required game-tools package, rebinds the
 * AppListManager service callbacks, syncs every toggle from SettingData and refreshes the grid,
 * and onDestroyView undoes the service and bus work. EventBus handlers on the main and background
 * threads reload the list, move pages, show guide or banner bubbles and move the built-in download
 * through its steps. mStubHelper holds the one built-in download in flight; StubListener callbacks
 * advance it and report each step as an EbApkDownloadProgress event that redraws the tile.
 */
package com.samsung.android.game.gamehome.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SemMenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.ActiveAndroidManager;
import com.samsung.android.game.gamehome.GameAlarmManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.ServerTestActivity;
import com.samsung.android.game.gamehome.activity.StubCheckActivity;
import com.samsung.android.game.gamehome.animation.RoundRectAlphaAnimator;
import com.samsung.android.game.gamehome.animation.RoundRectOutlineAnimator;
import com.samsung.android.game.gamehome.animation.RoundRectOutlineSnakeAnimator;
import com.samsung.android.game.gamehome.announcement.AnnoucementItem;
import com.samsung.android.game.gamehome.ui.announcement.AnnouncementActivity;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.data.home.GameHomeAdapter;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.data.provider.GameHomeAppListProvider;
import com.samsung.android.game.gamehome.discovery.DiscoveryMainActivity;
import com.samsung.android.game.gamehome.discovery.DiscoveryTheme;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.eventbus.BuiltinDownloadedEvent;
import com.samsung.android.game.gamehome.eventbus.DiscoveryPopupBannerEvent;
import com.samsung.android.game.gamehome.eventbus.EbApkDownloadProgress;
import com.samsung.android.game.gamehome.eventbus.HomeGuideEvent;
import com.samsung.android.game.gamehome.eventbus.HomePageMoveEvent;
import com.samsung.android.game.gamehome.eventbus.NeedToReloadDataFromDB;
import com.samsung.android.game.gamehome.eventbus.NeedToRemovePackageFromGameListEvent;
import com.samsung.android.game.gamehome.eventbus.NonGameInLauncherLoadingDoneEvent;
import com.samsung.android.game.gamehome.eventbus.NoticeLoadingDoneEvent;
import com.samsung.android.game.gamehome.eventbus.RequestDownloadBuiltInAPK;
import com.samsung.android.game.gamehome.eventbus.StubGamesLoadingDoneEvent;
import com.samsung.android.game.gamehome.gametuner.AppListManager;
import com.samsung.android.game.gamehome.gametuner.GameListActivity;
import com.samsung.android.game.gamehome.guides.GameToolGuideActivity;
import com.samsung.android.game.gamehome.guides.NoAlertGuideActivity;
import com.samsung.android.game.gamehome.guides.OpenGamesMutedGuideActivity;
import com.samsung.android.game.gamehome.guides.PerformanceTunningGuideActivity;
import com.samsung.android.game.gamehome.holdmenu.HoldPopupWindow;
import com.samsung.android.game.gamehome.mypage.MyPageActivity;
import com.samsung.android.game.gamehome.network.NetworkManager;
import com.samsung.android.game.gamehome.network.model.discovery.banner.BannerItem;
import com.samsung.android.game.gamehome.network.model.origin.combo.built_in.BuiltIn;
import com.samsung.android.game.gamehome.network.model.origin.combo.notice.Notice;
import com.samsung.android.game.gamehome.network.model.origin.combo.notice.NoticeInfo;
import com.samsung.android.game.gamehome.setting.SeslSettingsActivity;
import com.samsung.android.game.gamehome.ui.CircleIndicator;
import com.samsung.android.game.gamehome.ui.DraggableGridViewPager;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.samsung.android.game.gamehome.utility.CommonMoveManager;
import com.samsung.android.game.gamehome.utility.Utils;
import com.samsung.android.game.gamehome.utility.VolumeController;
import com.samsung.android.game.common.utility.MuseUtil;
import com.samsung.android.game.libwrapper.PlatformUtils;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.ContextProviderUtil;
import com.sec.game.gamecast.common.bigdata.FBUtil;
import com.sec.game.gamecast.common.bigdata.UserDataCollector;
import com.sec.game.gamecast.common.bigdata.stub.StubClickLogging;
import com.sec.game.gamecast.common.constant.TestDefine;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.samsung.android.game.common.stub.StubData;
import com.sec.game.gamecast.common.stub.StubHelper;
import com.sec.game.gamecast.common.stub.StubListener;
import com.sec.game.gamecast.common.stub.StubPermissionUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeXUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.GameModeUtil;
import com.sec.game.gamecast.common.utility.NetworkUtil;
import com.sec.game.gamecast.common.view.CanvasAnimationView;
import com.sec.game.gamecast.common.view.animation.SimpleAnimationListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener for the six toggle containers and the discovery button, and
 * StubListener so the StubHelper it creates reports update-check, download and install results
 * back to it.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, StubListener {
    /**
     * These match the literals in tryResetButtonTextSize: a label of 20 or more characters gets 13
     * dp, a shorter one gets 18 dp.
     */
    private static final int DISCOVERY_BUTTON_CHARACTER_LENGTH = 20;
    private static final int DISCOVERY_BUTTON_MAX_TEXT_SIZE = 18;
    private static final int DISCOVERY_BUTTON_MIN_TEXT_SIZE = 13;
    /**
     * Request code for nearly every screen opened from here; onActivityResult turns it into
     * mOnResumeFromAnotherActivity, so the next onResume skips the entry logging once.
     */
    private static final int REQUEST_BACKFROM_ANOTHER_ACITIVTY = 1004;
    /**
     * Request code used only by showDialogForDownload for StubCheckActivity; onActivityResult
     * finishes the host activity when that screen returns result code 1.
     */
    private static final int REQUEST_DOWNLOAD_STUBAPK = 4004;
    private static final String SAMSUNG_VIDEO_GAME_LAUNCHER = "com.samsung.android.onlinevideo.GAME_LAUNCHER";
    private static final String TAG = "HomeFragment";
    /**
     * Set true when the announcement screen is opened from the menu; refreshMenuBadge then keeps
     * the notice badge empty. Being static it outlives this fragment instance, and nothing in this
     * class sets it back to false.
     */
    private static boolean mSettingPageEntry = false;
    public static final String[] PERMISSIONS_GAMETOOLS = {"android.permission.READ_CONTACTS", "android.permission" +
            ".WRITE_CONTACTS", "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission" +
            ".WRITE_EXTERNAL_STORAGE"};
    public static final String[] PERMISSIONS_WRITE_EXTERNAL = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    public static boolean isGameModeOn = false;
    private DiscoveryBubble discoveryBubble;
    private HomeGuideBubble homeGuideBubble;
    /**
     * Read once in initUI from the system setting show_button_background, where any nonzero value
     * counts as on.
     */
    private boolean isEnabledShowBtnBg;
    ImageView ivBatterySave;
    ImageView ivGameMute;
    ImageView ivGameTools;
    ImageView ivLaunchOnMute;
    ImageView ivNoAlert;
    ImageView ivPerformance;
    /**
     * Stays false until the root view's first layout pass; until then
     * onEventMainThread(HomeGuideEvent) parks events in reservedHomeGuideEvent instead of
     * measuring views that have no size yet.
     */
    private boolean layoutInitialized;
    private GameHomeAdapter mAdapter;
    LinearLayout mBottomLayout;
    CircleIndicator mCircleIndicator;
    Context mContext;
    Button mDiscoveryButton;
    private DraggableGridViewPager mDraggableGridViewPager;
    RelativeLayout mEditGuideLayout;
    LinearLayout mLayoutBatterySave;
    LinearLayout mLayoutGameMute;
    LinearLayout mLayoutGameTools;
    LinearLayout mLayoutLaunchOnMute;
    LinearLayout mLayoutNoAlert;
    LinearLayout mLayoutPerformance;
    private AlertDialog mStopBuiltInDialog;
    private StubHelper mStubHelper;
    private AlertDialog mStubInstallAlertDialog;
    private StubListener mStubListener;
    private Toast mToast;
    LinearLayout mToolbarLayout;
    public Menu menu;
    private View moreButtonPointView;
    /**
     * Holds at most one guide event that could not be shown yet, either because layout had not
     * happened or because the anchor grid cell was missing; a newer parked event replaces an older
     * one. It is posted again after the first layout, or from refreshUI.
     */
    private HomeGuideEvent reservedHomeGuideEvent;
    public Toolbar toolbar;
    TextView tvBatterySave;
    TextView tvGameMute;
    TextView tvGameTools;
    TextView tvLaunchOnMute;
    TextView tvNoAlert;
    TextView tvPerformance;
    View view;
    /**
     * Set by onActivityResult and consumed by the next onResume, so returning from a screen this
     * fragment opened is not logged as a new entry to the home screen.
     */
    private boolean mOnResumeFromAnotherActivity = false;
    /**
     * Replaced wholesale, never edited in place, by updateAdapterWithList on a background thread;
     * the badge counters and the announcement menu item read it.
     */
    private ArrayList<AnnoucementItem> mNoticeList = new ArrayList<>();
    private String mNewMoreBadgeCount = "0";
    /**
     * Starts at "-1", which matches neither "0" nor "1", until refreshMenuBadge sets it from
     * Utils.isupdateRequired.
     */
    private String msettingBadgeCount = "-1";
    private String mNoticeBadgeCount = "0";
    /**
     * Set true in initUI; the first onResume clears it and delays refreshUI and startVI by 50 ms,
     * while later resumes refresh at once.
     */
    public boolean mFirstResume = false;
    /**
     * True from downloadBuiltinAPK until the first download-progress event (step 0); while true,
     * refreshBuiltInUI at step 0 puts the tile into its download-start state.
     */
    private boolean mBuiltInInitFlag = false;
    /**
     * These four mirror the stored SettingData switches; updateButtonsStatus sets them on resume
     * and onClick flips them, and the next tap branches on them rather than rereading SettingData.
     */
    private NoAlertStatus mNoAlertStatus = NoAlertStatus.OFF;
    private GameMuteStatus mGameMuteStatus = GameMuteStatus.OFF;
    private MuteOnLaunchStatus mMuteOnLaunchStatus = MuteOnLaunchStatus.OFF;
    private GameToolsStatus mGameToolsStatus = GameToolsStatus.OFF;
    /**
     * Service hooks for the toggle row: on connect it reads the service's global data and redraws
     * the battery-save button; on disconnect it restarts the service. Both skip work when mContext
     * is null.
     */
    private AppListManager.Callback mServiceCallback = new AppListManager.Callback() {
        public void onServiceConnected() {
            SLog.e("onServiceConnected()");
            if (mContext != null) {
                updateServiceGlobalDataRelatedValue();
                updateBatterySaveStatus();
                Locale.getDefault().toString();
            }
        }

        public void onServiceDisconnected() {
            SLog.e("onServiceDisconnected()");
            if (mContext != null) {
                AppListManager.getInstance(mContext).stopService();
                AppListManager.getInstance(mContext).startService();
            }
        }
    };

    /**
     * Second hook, added alongside mServiceCallback, that redraws the performance button on
     * connect through CommonUtil.post instead of inline. Unlike the first hook, its disconnect
     * branch does not check mContext.
     */
    private AppListManager.Callback mEnableGosModeCallback = new AppListManager.Callback() {
        public void onServiceConnected() {
            SLog.e("onServiceConnected()");
            CommonUtil.post(new Runnable() {
                public void run() {
                    updateGamePerformanceStatus();
                }
            });
        }

        public void onServiceDisconnected() {
            SLog.e("onServiceDisconnected()");
            AppListManager.getInstance(mContext).stopService();
            AppListManager.getInstance(mContext).startService();
        }
    };

    /**
     * Bound to the main looper so the waiting thread in showProgressForGameInfoSyncWait can start
     * a screen on the UI thread; msg.what carries CALL_GAME_DISCOVERY or CALL_MY_DIARY.
     */
    public Handler mReserveCallActivityHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            callCheckNetworkActivity(msg.what);
        }
    };

    /**
     * Instance constants set in the constructor (0 and 1); they double as message codes for
     * mReserveCallActivityHandler and as the type passed to callCheckNetworkActivity.
     */
    public final int CALL_GAME_DISCOVERY;
    public final int CALL_MY_DIARY;

    public HomeFragment() {
        CALL_GAME_DISCOVERY = 0;
        CALL_MY_DIARY = 1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the view field so onDestroyView can detach it from its parent.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives the activity, so callbacks and background tasks that
        // reach mContext after the activity ends still get a usable context.
        mContext = getActivity().getApplicationContext();
        mStubListener = this;
        // Subscribes every onEventMainThread and onEventBackgroundThread method below;
        // onDestroyView removes the subscription.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run first: initModuleCheck sets visibility on the layouts that initUI looks
        // up.
        initUI(view);
        initModuleCheck();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the package check screen closes the whole activity; any other result
        // code is ignored here.
        if (requestCode == REQUEST_DOWNLOAD_STUBAPK) {
            switch (resultCode) {
                case 1:
                    getActivity().finish();
                    break;
            }
        } else if (requestCode == REQUEST_BACKFROM_ANOTHER_ACITIVTY) {
            mOnResumeFromAnotherActivity = true;
        }
    }

    /**
     * Order matters: package check and scenario step first, then service rebind, then toggle sync,
     * then grid refresh, then entry logging and notice reload.
     */
    public void onResume() {
        boolean scenarioCompleted;
        super.onResume();
        // With the game tools package installed, step 1 asks for a reboot, step 2 means done, and
        // any other step is promoted to 2. Example: a first launch with the package present and
        // step 0 stores 2, so the update check below runs on this very resume.
        if (CommonUtil.isAppInstalled(getActivity(), "com.samsung.android.game.gametools")) {
            switch (SettingData.getDownloadableScenarioStep(mContext)) {
                case 1:
                    showDialogForRebooting();
                    break;
                case 2:
                    break;
                default:
                    SettingData.setDownloadableScenarioStep(mContext, 2);
                    break;
            }
        } else {
            // Without the package, the step is reset to 0 and the download dialog appears on every
            // resume until the package is installed.
            SettingData.setDownloadableScenarioStep(getActivity(), 0);
            showDialogForDownload();
        }
        if (SettingData.getDownloadableScenarioStep(mContext) == 2) {
            scenarioCompleted = true;
        } else {
            scenarioCompleted = false;
        }
        if (scenarioCompleted && Utils.isGOSupdateRequired(mContext)) {
            GosUpdateCheckPopup();
        }
        // All callbacks are removed before both are added again, so repeated resumes do not stack
        // duplicate hooks; the service is restarted only when it is not connected.
        AppListManager.getInstance(mContext).removeAllOnServiceCallback();
        if (!AppListManager.getInstance(mContext).isServiceConnected()) {
            AppListManager.getInstance(mContext).stopService();
            AppListManager.getInstance(mContext).startService();
        }
        AppListManager.getInstance(mContext).addOnServiceCallback(mServiceCallback);
        AppListManager.getInstance(mContext).addOnServiceCallback(mEnableGosModeCallback);
        // Touches the toggle views, so it relies on initUI having run in onViewCreated.
        updateButtonsStatus();
        GameModeUtil.getinstance(getActivity());
        SLog.d("GameMode Binded");
        if (mFirstResume) {
            mFirstResume = false;
            // Only on the first resume: the grid refresh waits 50 ms and startVI then makes the
            // pager and indicator visible.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    refreshUI();
                    startVI();
                }
            }, 50);
        } else {
            refreshUI();
        }
        if (!mOnResumeFromAnotherActivity) {
            // Entry logging runs off the UI thread and only when this resume is not a return from
            // a screen opened with REQUEST_BACKFROM_ANOTHER_ACITIVTY.
            AsyncTask.execute(new Runnable() {
                public void run() {
                    UserHistory.setTimeStamp(mContext, "gamelauncher_lastentertime");
                    ContextProviderUtil.sendFeatureLog(mContext, "GL23", BigData.BIGDATA_NONE, 1000);
                    BigData.sendSALog("101");
                    // The size of the normal app list is sent as the value of a status log.
                    int count = GameItem.getNormalAppList().size();
                    ContextProviderUtil.sendStatusLog(mContext, "GL47", BigData.BIGDATA_NONE, (long) count);
                }
            });
        } else {
            mOnResumeFromAnotherActivity = false;
        }
        if (mNoticeList == null) {
            mNoticeList = new ArrayList();
        }
        // Rebuilds mNoticeList from the notice cache in the background and may refresh the menu
        // badge afterwards.
        noticeReload();
    }

    /**
     * Shows a dialog that cannot be cancelled and asks for a service update; OK sends the user to
     * the store page for the required service package. Any exception, such as getString failing
     * once the fragment is detached, is caught and printed.
     */
    private void GosUpdateCheckPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(String.format(getString(R.string.DREAM_GH_POP_P1SS_UPDATE_IS_NEEDED_TO_USE_P2SS),
                    new Object[]{getString(R.string.DREAM_GH_BODY_GAME_OPTIMIZING_SERVICE), getString(R.string
                            .app_name)}));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    StubHelper.callGalaxyApps(getActivity(), "com.dorlerio.gameservice");
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Teardown: stop the adapter and any download, detach the root view, drop service hooks and
     * stop the service, leave the event bus, then log two setting states.
     */
    public void onDestroyView() {
        ViewGroup parent;
        boolean noInterruptionOn = false;
        super.onDestroyView();
        // clearStubHelperWork cancels a built-in download still in progress, so no StubListener
        // callback targets this destroyed view.
        mAdapter.onDestroy();
        clearStubHelperWork();
        // Detaches the root view if something still holds it as a child.
        if (!(view == null || (parent = (ViewGroup) view.getParent()) == null)) {
            parent.removeView(view);
        }
        // Callbacks are removed before stopService, so the onServiceDisconnected handlers, which
        // restart the service, cannot act on this stop. If the service is not connected, neither
        // step runs.
        if (AppListManager.getInstance(mContext).isServiceConnected()) {
            AppListManager.getInstance(mContext).removeAllOnServiceCallback();
            AppListManager.getInstance(mContext).stopService();
        }
        EventBus.getDefault().unregister(this);
        // Clearing this flag also ends the polling loop in any thread started by
        // showProgressForGameInfoSyncWait.
        GameInfoDatabase.setLongTimeJobState(false);
        String[] logKeys = new String[2];
        logKeys[0] = "GL11";
        logKeys[1] = "GL12";
        String[] logExtras = new String[2];
        logExtras[0] = BigData.BIGDATA_NONE;
        logExtras[1] = BigData.BIGDATA_NONE;
        long[] logValues = new long[2];
        // Each status log carries 1000 when its setting is on and 0 when off: GL11 for game tools
        // display, GL12 for no-interruption.
        long gameToolsValue = SettingData.isDisplayGameTools(mContext) ? 1000 : 0;
        logValues[0] = gameToolsValue;
        if (SettingData.isNoInterruptionOn(mContext)) {
            noInterruptionOn = true;
        }
        logValues[1] = noInterruptionOn ? 1000 : 0;
        ContextProviderUtil.sendStatusLog(mContext, logKeys, logExtras, logValues);
    }

    /**
     * Redraws the battery-save button. HD resolution always shows the off label. With the service
     * bound, the mode picks label and icon: EXTREME_LOW and LOW show "on", MID shows "off" dimmed
     * to 0.8/0.75, and any other mode shows the tuner-controlled label. Unbound, only the label is
     * cleared.
     */
    private void updateBatterySaveStatus() {
        if (CommonUiUtil.isHdResolution(mContext)) {
            tvBatterySave.setText(R.string.MIDS_GH_BUTTON_SAVE_POWER_DURING_GAME);
            ivBatterySave.setImageResource(R.drawable.ripple_save_power_off);
            getString(R.string.MIDS_GH_BUTTON_SAVE_POWER_DURING_GAME);
        } else if (AppListManager.getInstance(mContext).isServiceConnected()) {
            SLog.e("bind and getMode");
            switch (AppListManager.getInstance(mContext).getMode()) {
                case EXTREME_LOW:
                    tvBatterySave.setText(R.string.MIDS_GH_OPT_SAVE_MAXIMUM_POWER);
                    ivBatterySave.setImageResource(R.drawable.ripple_save_power_on);
                    tvBatterySave.setAlpha(1.0f);
                    ivBatterySave.setAlpha(1.0f);
                    return;
                case LOW:
                    tvBatterySave.setText(R.string.MIDS_GH_OPT_SAVE_POWER);
                    ivBatterySave.setImageResource(R.drawable.ripple_save_power_on);
                    tvBatterySave.setAlpha(1.0f);
                    ivBatterySave.setAlpha(1.0f);
                    return;
                case MID:
                    tvBatterySave.setText(R.string.MIDS_GH_BUTTON_SAVE_POWER_OFF);
                    ivBatterySave.setImageResource(R.drawable.ripple_save_power_off);
                    tvBatterySave.setAlpha(0.8f);
                    ivBatterySave.setAlpha(0.75f);
                    return;
                default:
                    tvBatterySave.setText(R.string.MIDS_GH_SBODY_SET_BY_GAME_TUNER);
                    ivBatterySave.setImageResource(R.drawable.ripple_save_power_on);
                    tvBatterySave.setAlpha(1.0f);
                    ivBatterySave.setAlpha(1.0f);
                    return;
            }
        } else {
            SLog.e("no bind and getMode");
            tvBatterySave.setText("");
        }
    }

    /**
     * Redraws the performance button from the service's GOS mode. Desktop mode dims it to 0.7 and
     * disables the layout. With the service bound, -1 shows save power, 1 shows high performance,
     * and any other value shows normal on FHD-capable devices or a dimmed save-power-off icon on
     * others. Unbound, only a log line is written and the views keep their state.
     */
    private void updateGamePerformanceStatus() {
        if (DeXUtil.isDesktopMode(mContext)) {
            tvPerformance.setText(R.string.DREAM_GH_BUTTON_NORMAL_PERFORMANCE_22);
            ivPerformance.setImageResource(R.drawable.ripple_btn_performance_nor);
            tvPerformance.setAlpha(0.7f);
            ivPerformance.setAlpha(0.7f);
            mLayoutPerformance.setEnabled(false);
        } else if (AppListManager.getInstance(mContext).isServiceConnected()) {
            int mode = AppListManager.getInstance(mContext).getGosMode();
            SLog.d("bind and getMode , mode : " + AppListManager.getGosModeString(mode));
            switch (mode) {
                case -1:
                    if (DeviceUtil.supportFHD(mContext)) {
                        tvPerformance.setText(R.string.DREAM_GH_BUTTON_SAVE_POWER_22);
                        ivPerformance.setImageResource(R.drawable.ripple_btn_performance_save);
                    } else {
                        tvPerformance.setText(R.string.DREAM_GH_BUTTON_SAVE_POWER_22);
                        ivPerformance.setImageResource(R.drawable.gamehome_launcher_btn_setting_savepower_on);
                    }
                    tvPerformance.setAlpha(1.0f);
                    ivPerformance.setAlpha(1.0f);
                    return;
                case 1:
                    tvPerformance.setText(R.string.DREAM_GH_BUTTON_HIGH_PERFORMANCE_22);
                    ivPerformance.setImageResource(R.drawable.ripple_btn_performance);
                    tvPerformance.setAlpha(1.0f);
                    ivPerformance.setAlpha(1.0f);
                    return;
                default:
                    if (DeviceUtil.supportFHD(mContext)) {
                        tvPerformance.setText(R.string.DREAM_GH_BUTTON_NORMAL_PERFORMANCE_22);
                        ivPerformance.setImageResource(R.drawable.ripple_btn_performance_nor);
                        tvPerformance.setAlpha(1.0f);
                        ivPerformance.setAlpha(1.0f);
                        return;
                    }
                    tvPerformance.setText(R.string.DREAM_GH_BUTTON_SAVE_POWER_22);
                    ivPerformance.setImageResource(R.drawable.gamehome_launcher_btn_setting_savepower_off);
                    tvPerformance.setAlpha(0.8f);
                    ivPerformance.setAlpha(0.75f);
                    return;
            }
        } else {
            SLog.e("no bind and getMode");
        }
    }

    /**
     * The no-alert button is disabled in desktop mode and enabled everywhere else.
     */
    private void updateNoAlertButtonStatus() {
        if (DeXUtil.isDesktopMode(mContext)) {
            mLayoutNoAlert.setEnabled(false);
        } else {
            mLayoutNoAlert.setEnabled(true);
        }
    }

    /**
     * Reads the service's global data string (the call is passed 5000) and applies two keys:
     * each_mode_dfs goes to AppListManager.setDfsArr and uuid goes to NetworkManager. Example:
     * "each_mode_dfs:0.5,60.0,45.5/uuid:abc" gives the list ["60","45"] and the UUID "abc". Other
     * keys are ignored; nothing happens when the service is unbound or the string is null.
     */
    private void updateServiceGlobalDataRelatedValue() {
        boolean isSuccess = false;
        if (AppListManager.getInstance(mContext).isServiceConnected()) {
            String serviceGlobalDataString = AppListManager.getInstance(mContext).getServiceGlobalDatas(5000);
            if (serviceGlobalDataString != null && serviceGlobalDataString != "") {
                isSuccess = true;
            }
            if (isSuccess) {
                // entries are "key:value" pairs separated by '/'
                for (String eachData : serviceGlobalDataString.split("/")) {
                    // An entry shorter than two characters ends the whole parse, so entries after
                    // it are never applied.
                    if (eachData.length() < 2) {
                        return;
                    }
                    String[] eachDataArr = eachData.split(":");
                    String key = eachDataArr[0];
                    String data = eachDataArr[1];
                    switch (key) {
                        case "each_mode_dfs":
                            String[] dfsStringArr = data.split(",");
                            List<String> dfs = new ArrayList();
                            int index = 0;
                            // the first value is skipped, the others keep only their integer part
                            for (String eachDfsString : dfsStringArr) {
                                if (index != 0) {
                                    // The dot is escaped because split takes a regex; "60.0"
                                    // becomes "60", and a value with no dot stays whole.
                                    dfs.add(eachDfsString.split("\\.")[0]);
                                }
                                index++;
                            }
                            AppListManager.getInstance(mContext).setDfsArr(dfs);
                            break;
                        case "uuid":
                            NetworkManager.setStrUUID(mContext, data);
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
        }
    }

    /**
     * Each case logs the tap, acts on it, and for the discovery, battery and performance buttons
     * also closes the matching guide bubble through homeGuideBubble.expire, which only acts when
     * that bubble's key is the active one.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_go_discovery:
                BigData.sendSALog("101", "1100");
                UserHistory.setTimeStamp(mContext, "discovery_lastusetime");
                // When the country ISO check passes, the button opens a store URI in place of the
                // in-app discovery screen; a failed start is caught and printed.
                if (DeviceUtil.isChinaCountryIso()) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("samsungapps://GameHome"));
                        intent.addFlags(335544352);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (GameInfoDatabase.getLongTimeJobState()) {
                    showProgressForGameInfoSyncWait(0);
                } else {
                    callCheckNetworkActivity(0);
                }
                this.homeGuideBubble.expire("discovery_lastusetime");
                break;
            case R.id.layout_battery_save:
                BigData.sendSALog("101", "1006");
                // HD resolution only explains that power saving is unavailable. With the service
                // bound, modes EXTREME_LOW, LOW and MID open the game list directly; any other
                // mode first asks to reset, with OK logging 1 and opening the list, and Cancel
                // logging 0. Unbound, the list opens directly.
                if (CommonUiUtil.isHdResolution(mContext)) {
                    BigData.sendSALog("101", "1018");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.DREAM_GH_POP_CANT_SAVE_POWER_WHILE_PLAYING_A_GAME_IN_HD);
                    builder.setNeutralButton(R.string.MIDS_GH_BUTTON_OK, null);
                    builder.show();
                } else {
                    if (AppListManager.getInstance(mContext).isServiceConnected()) {
                        SLog.e("bind and getMode");
                        switch (AppListManager.getInstance(mContext).getMode()) {
                            case EXTREME_LOW:
                            case LOW:
                            case MID:
                                runBatterySaveActivity();
                                break;
                            default:
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                                builder2.setMessage(R.string.DREAM_GH_POP_RESET_SAVE_POWER_SETTING_TO_DEFAULT_Q);
                                builder2.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        BigData.sendSALog("101", "1019", 1);
                                        runBatterySaveActivity();
                                    }
                                });
                                builder2.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        BigData.sendSALog("101", "1019", 0);
                                        dialog.cancel();
                                    }
                                });
                                builder2.show();
                                break;
                        }
                    } else {
                        runBatterySaveActivity();
                    }
                }
                this.homeGuideBubble.expire("batterysave_lastusetime");
                break;
            case R.id.layout_game_tools:
                // Flips game tools between ON and OFF, updates the stored switch, icon, alpha and
                // accessibility text. The first time it is switched on, the first-use flag is
                // cleared before the guide screen starts, so the guide appears only once.
                if (this.ivGameTools != null) {
                    getActivity();
                    ContextProviderUtil.sendFeatureLog(getActivity(), "GL08", BigData.BIGDATA_NONE, 0);
                    if (this.mGameToolsStatus == GameToolsStatus.OFF) {
                        BigData.sendSALog("101", "1008", 1);
                        setDisplayGameToolsToggle(getActivity(), true);
                        this.ivGameTools.setImageResource(R.drawable.ripple_tool_on);
                        this.ivGameTools.setAlpha(1.0f);
                        this.tvGameTools.setAlpha(1.0f);
                        this.ivGameTools.requestLayout();
                        this.mGameToolsStatus = GameToolsStatus.ON;
                        if (SettingData.isGameToolFirst(getActivity())) {
                            SettingData.setGameToolFirst(getActivity(), false);
                            setDisplayGameToolsToggle(getActivity(), true);
                            Intent intent2 = new Intent(getActivity(), GameToolGuideActivity.class);
                            startActivityForResult(intent2, REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                        }
                        // Accessibility text is label, state and the word for switch joined by
                        // double spaces, rebuilt on every flip so a screen reader hears the new
                        // state.
                        this.mLayoutGameTools.setContentDescription(getResources().getText(R.string
                                .DREAM_GH_BUTTON_GAME_TOOLS_22).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_SBODY_ON).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_TBOPT_SWITCH).toString());
                    } else {
                        BigData.sendSALog("101", "1008", 0);
                        setDisplayGameToolsToggle(getActivity(), false);
                        this.ivGameTools.setImageResource(R.drawable.ripple_tool_off);
                        this.ivGameTools.setAlpha(0.75f);
                        this.tvGameTools.setAlpha(0.8f);
                        this.ivGameTools.requestLayout();
                        this.mGameToolsStatus = GameToolsStatus.OFF;
                        this.mLayoutGameTools.setContentDescription(getResources().getText(R.string
                                .DREAM_GH_BUTTON_GAME_TOOLS_22).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_SBODY_OFF).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_TBOPT_SWITCH).toString());
                    }
                }
                break;
            // Same ON/OFF pattern as game tools for the no-interruption switch, with its own
            // one-time guide screen.
            case R.id.layout_no_alert:
                if (this.ivNoAlert != null) {
                    getActivity();
                    if (this.mNoAlertStatus == NoAlertStatus.OFF) {
                        BigData.sendSALog("101", "1007", 1);
                        SettingData.setNoInterruptionOn(getActivity(), true);
                        this.ivNoAlert.setImageResource(R.drawable.ripple_no_alert_game_on);
                        this.ivNoAlert.setAlpha(1.0f);
                        this.tvNoAlert.setAlpha(1.0f);
                        this.ivNoAlert.requestLayout();
                        this.mNoAlertStatus = NoAlertStatus.ON;
                        if (SettingData.isNoAlertFirst(getActivity())) {
                            SettingData.setNoAlertFirst(getActivity(), false);
                            SettingData.setNoInterruptionOn(getActivity(), true);
                            Intent intentNoAlert = new Intent(getActivity(), NoAlertGuideActivity.class);
                            startActivityForResult(intentNoAlert, REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                        }
                        this.mLayoutNoAlert.setContentDescription(getResources().getText(R.string
                                .DREAM_GH_TMBODY_NO_ALERTS_DURING_GAMES).toString() + "  " + getResources().getText
                                (R.string.MIDS_GH_SBODY_ON).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_TBOPT_SWITCH).toString());
                    } else {
                        BigData.sendSALog("101", "1007", 0);
                        SettingData.setNoInterruptionOn(getActivity(), false);
                        this.ivNoAlert.setImageResource(R.drawable.ripple_no_alert_game_off);
                        this.ivNoAlert.setAlpha(0.75f);
                        this.tvNoAlert.setAlpha(0.8f);
                        this.ivNoAlert.requestLayout();
                        this.mNoAlertStatus = NoAlertStatus.OFF;
                        this.mLayoutNoAlert.setContentDescription(getResources().getText(R.string
                                .DREAM_GH_TMBODY_NO_ALERTS_DURING_GAMES).toString() + "  " + getResources().getText
                                (R.string.MIDS_GH_SBODY_OFF).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_TBOPT_SWITCH).toString());
                    }
                }
                break;
            // Mute-on-launch toggle: besides storing the switch, it sets the games sound volume to
            // 0 when turned on and 100 when turned off, but only where per-application volume
            // control is supported.
            case R.id.layout_mute_launch:
                if (this.ivLaunchOnMute != null) {
                    if (this.mMuteOnLaunchStatus == MuteOnLaunchStatus.OFF) {
                        BigData.sendSALog("101", "1101", 1);
                        this.ivLaunchOnMute.setImageResource(R.drawable.ripple_launch_on_mute_on);
                        this.ivLaunchOnMute.setAlpha(1.0f);
                        this.tvLaunchOnMute.setAlpha(1.0f);
                        SettingData.setMuteOnLaunchOn(getActivity(), true);
                        this.mMuteOnLaunchStatus = MuteOnLaunchStatus.ON;
                        if (SettingData.isMuteOnLaunchFirst(getActivity())) {
                            SettingData.setMuteOnLaunchFirst(getActivity(), false);
                            SettingData.setMuteOnLaunchOn(getActivity(), true);
                            startActivityForResult(new Intent(getActivity(), OpenGamesMutedGuideActivity.class),
                                    REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                        }
                        this.mLayoutLaunchOnMute.setContentDescription(getResources().getText(R.string
                                .DREAM_GH_BUTTON_OPEN_MUTED_24).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_SBODY_ON).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_TBOPT_SWITCH).toString());
                        if (VolumeController.isSupportApplicationVolumeControl(this.mContext)) {
                            VolumeController.setGamesSoundVolume(this.mContext, 0);
                        }
                    } else {
                        BigData.sendSALog("101", "1101", 0);
                        this.ivLaunchOnMute.setImageResource(R.drawable.ripple_launch_on_mute_off);
                        this.ivLaunchOnMute.setAlpha(0.75f);
                        this.tvLaunchOnMute.setAlpha(0.8f);
                        SettingData.setMuteOnLaunchOn(getActivity(), false);
                        this.mMuteOnLaunchStatus = MuteOnLaunchStatus.OFF;
                        this.mLayoutLaunchOnMute.setContentDescription(getResources().getText(R.string
                                .DREAM_GH_BUTTON_OPEN_MUTED_24).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_SBODY_OFF).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_TBOPT_SWITCH).toString());
                        if (VolumeController.isSupportApplicationVolumeControl(this.mContext)) {
                            VolumeController.setGamesSoundVolume(this.mContext, 100);
                        }
                    }
                }
                break;
            // Game mute follows the same steps as mute-on-launch, with the same log id, drawables
            // and guide screen, but stores its own SettingData switch and first-use flag.
            case R.id.layout_game_mute:
                if (this.ivGameMute != null) {
                    if (this.mGameMuteStatus == GameMuteStatus.OFF) {
                        BigData.sendSALog("101", "1101", 1);
                        this.ivGameMute.setImageResource(R.drawable.ripple_launch_on_mute_on);
                        this.ivGameMute.setAlpha(1.0f);
                        this.tvGameMute.setAlpha(1.0f);
                        SettingData.setGameMuteOn(getActivity(), true);
                        this.mGameMuteStatus = GameMuteStatus.ON;
                        if (SettingData.isGameMuteOnFirst(getActivity())) {
                            SettingData.setGameMuteOnFirst(getActivity(), false);
                            SettingData.setGameMuteOn(getActivity(), true);
                            startActivityForResult(new Intent(getActivity(), OpenGamesMutedGuideActivity.class),
                                    REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                        }
                        this.mLayoutGameMute.setContentDescription(getResources().getText(R.string
                                .DREAM_GH_BUTTON_MUTE_GAME_22).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_SBODY_ON).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_TBOPT_SWITCH).toString());
                        if (VolumeController.isSupportApplicationVolumeControl(this.mContext)) {
                            VolumeController.setGamesSoundVolume(this.mContext, 0);
                        }
                    } else {
                        BigData.sendSALog("101", "1101", 0);
                        this.ivGameMute.setImageResource(R.drawable.ripple_launch_on_mute_off);
                        this.ivGameMute.setAlpha(0.75f);
                        this.tvGameMute.setAlpha(0.8f);
                        SettingData.setGameMuteOn(getActivity(), false);
                        this.mGameMuteStatus = GameMuteStatus.OFF;
                        this.mLayoutGameMute.setContentDescription(getResources().getText(R.string
                                .DREAM_GH_BUTTON_MUTE_GAME_22).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_SBODY_OFF).toString() + "  " + getResources().getText(R.string
                                .MIDS_GH_TBOPT_SWITCH).toString());
                        if (VolumeController.isSupportApplicationVolumeControl(this.mContext)) {
                            VolumeController.setGamesSoundVolume(this.mContext, 100);
                        }
                    }
                }
                break;
            // Cycles the GOS mode only while the service is bound, then stores the new mode as the
            // last mode. The button refresh or first-use guide below runs either way, bound or
            // not.
            case R.id.layout_performance:
                int mode;
                if (AppListManager.getInstance(mContext).isServiceConnected()) {
                    SLog.d("bind and getMode");
                    mode = AppListManager.getInstance(mContext).getGosMode();
                    SLog.d("Gos mode: " + AppListManager.getGosModeString(mode));
                    // cycles the mode: save power -> normal -> high (FHD only) -> save power
                    switch (mode) {
                        case -1:
                            mode = 0;
                            AppListManager.getInstance(mContext).setGosMode(0);
                            BigData.sendSALog("101", "1105", 2);
                            FBUtil.setUserProperty("Performance_mode", "Normal_performance");
                            break;
                        case 1:
                            mode = -1;
                            AppListManager.getInstance(mContext).setGosMode(-1);
                            BigData.sendSALog("101", "1105", 3);
                            FBUtil.setUserProperty("Performance_mode", "Save_power");
                            UserHistory.setTimeStamp(mContext, "batterysave_lastusetime");
                            break;
                        // Mode 0 or any unknown value moves to high performance (1) on FHD
                        // devices, and straight to save power (-1) elsewhere, so non-FHD devices
                        // only alternate between -1 and 0.
                        default:
                            if (DeviceUtil.supportFHD(mContext)) {
                                mode = 1;
                                AppListManager.getInstance(mContext).setGosMode(1);
                                BigData.sendSALog("101", "1105", 1);
                                FBUtil.setUserProperty("Performance_mode", "High_performance");
                                UserHistory.setTimeStamp(mContext, "performance_lastusetime");
                                break;
                            }
                            mode = -1;
                            AppListManager.getInstance(mContext).setGosMode(-1);
                            BigData.sendSALog("101", "1105", 3);
                            FBUtil.setUserProperty("Performance_mode", "Save_power");
                            UserHistory.setTimeStamp(mContext, "batterysave_lastusetime");
                            break;
                    }
                    SettingData.setLastGosMode(mContext, mode);
                    SLog.d("Gos mode: " + AppListManager.getGosModeString(mode) + " (changed)");
                }
                // The first tap opens the tuning guide instead of redrawing the button; the
                // updateButtonsStatus call on the following resume can redraw it then.
                if (!SettingData.isGamePerformanceFirst(getActivity())) {
                    updateGamePerformanceStatus();
                } else {
                    SettingData.setGamePerformanceFirst(getActivity(), false);
                    startActivityForResult(new Intent(getActivity(), PerformanceTunningGuideActivity.class),
                            REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                }
                this.homeGuideBubble.expire("performance_lastusetime");
                break;
        }
    }

    /**
     * Builds and shows a loading dialog that the user cannot cancel; the dismiss listener does
     * nothing, so closing it is up to the caller.
     */
    private AlertDialog getGameDatabaseLongTimeJobProgressShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 5);
        View progressFrame = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog,
                null);
        builder.setView(progressFrame).setCancelable(false).setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * A worker thread polls every 500 ms until the game-info job ends, then, only if the dialog is
     * still up, asks the main-thread handler to open the screen and closes the dialog. Example: a
     * job ending after 1.2 s wakes the thread at 0.5, 1.0 and 1.5 s, and the screen opens after
     * the third check. If the dialog was closed meanwhile, nothing opens.
     */
    private void showProgressForGameInfoSyncWait(final int callParam) {
        final AlertDialog pd = getGameDatabaseLongTimeJobProgressShow();
        new Thread(new Runnable() {
            public void run() {
                while (GameInfoDatabase.getLongTimeJobState()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (pd.isShowing()) {
                    mReserveCallActivityHandler.sendEmptyMessage(callParam);
                    pd.dismiss();
                }
            }
        }).start();
    }

    /**
     * Each known menu item logs its own code and opens its screen; an unknown id returns false so
     * other handlers can take it. Exceptions are caught, and the item still counts as handled.
     */
    private void setMoreToolBarOnClickEvent() {
        this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    Intent intent;
                    switch (item.getItemId()) {
                        case R.id.game_launcher_action_addapps:
                            BigData.sendSALog("101", "1001", "6");
                            CommonMoveManager.jumpToAddGameActivity(HomeFragment.this.getActivity());
                            break;
                        case R.id.game_launcher_action_announcement:
                            // Marks the announcement page as seen for this process so
                            // refreshMenuBadge hides the notice badge, then passes the current
                            // notice list to the screen as an extra.
                            HomeFragment.mSettingPageEntry = true;
                            BigData.sendSALog("101", "1001", "1");
                            Intent noticeintent = new Intent(HomeFragment.this.getActivity(), AnnouncementActivity
                                    .class);
                            noticeintent.putExtra("announcement_list", HomeFragment.this.mNoticeList);
                            HomeFragment.this.startActivityForResult(noticeintent, HomeFragment
                                    .REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                            break;
                        case R.id.game_launcher_action_contactus:
                            BigData.sendSALog("101", "1001", "2");
                            intent = MuseUtil.getContactUsIntent(HomeFragment.this.mContext);
                            // Contact-us opens only when some activity can handle the intent;
                            // otherwise the tap does nothing visible.
                            if (intent.resolveActivity(HomeFragment.this.mContext.getPackageManager()) != null) {
                                HomeFragment.this.startActivityForResult(intent, HomeFragment.REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                                break;
                            }
                            break;
                        case R.id.game_launcher_action_help:
                            BigData.sendSALog("101", "1001", "4");
                            HomeFragment.this.goCommunityOrHelp();
                            break;
                        case R.id.game_launcher_action_mydiary:
                            BigData.sendSALog("101", "1001", "5");
                            try {
                                if (GameInfoDatabase.getLongTimeJobState()) {
                                    HomeFragment.this.showProgressForGameInfoSyncWait(HomeFragment.this.CALL_MY_DIARY);
                                } else {
                                    HomeFragment.this.callCheckNetworkActivity(HomeFragment.this.CALL_MY_DIARY);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            HomeFragment.this.homeGuideBubble.expire("mydiary_lastusetime");
                            break;
                        case R.id.game_launcher_action_setting:
                            BigData.sendSALog("101", "1001", "3");
                            // The test define swaps the settings screen for the server test
                            // screen; the GL15 feature log is sent only on the settings path.
                            if (!TestDefine.ENABLED_GAME_SERVER_TEST_ACTIVITY) {
                                ContextProviderUtil.sendFeatureLog(HomeFragment.this.mContext, "GL15", BigData.BIGDATA_NONE, 1000);
                                intent = new Intent(HomeFragment.this.mContext, SeslSettingsActivity.class);
                                HomeFragment.this.startActivityForResult(intent, HomeFragment.REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                                break;
                            }
                            intent = new Intent(HomeFragment.this.getActivity(), ServerTestActivity.class);
                            HomeFragment.this.startActivityForResult(intent,
                                    HomeFragment.REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                            break;
                        default:
                            return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    /**
     * INVISIBLE keeps the pager and indicator in layout while hidden, so startVI can show them
     * without the page jumping.
     */
    public void setPreVI() {
        this.mDraggableGridViewPager.setVisibility(4);
        this.mCircleIndicator.setVisibility(4);
    }

    public void startVI() {
        this.mDraggableGridViewPager.setVisibility(0);
        this.mCircleIndicator.setVisibility(0);
    }

    /**
     * Looks up every view, wires toggle listeners, builds the adapter and pager with their
     * listeners, then creates both bubbles. The bubbles come last because initHomeGuideBubble
     * attaches listeners to the pager built here.
     */
    private void initUI(final View rootView) {
        SLog.e("now initializing UI components ...");
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
                    oldRight, int oldBottom) {
                // Removes itself on the first call, so the reserved event is re-posted only once;
                // the re-post reaches onEventMainThread(HomeGuideEvent) now that layoutInitialized
                // is true.
                rootView.removeOnLayoutChangeListener(this);
                HomeFragment.this.layoutInitialized = true;
                // deliver a guide event that arrived before the first layout pass
                if (HomeFragment.this.reservedHomeGuideEvent != null) {
                    HomeGuideEvent event = HomeFragment.this.reservedHomeGuideEvent;
                    HomeFragment.this.reservedHomeGuideEvent = null;
                    EventBus.getDefault().post(event);
                }
            }
        });
        this.mFirstResume = true;
        this.isEnabledShowBtnBg = Settings.System.getInt(getActivity().getContentResolver(), "show_button_background", 0) != 0;
        initToolbar(rootView);
        this.mToolbarLayout = (LinearLayout) rootView.findViewById(R.id.home_appbar_layout);
        this.mEditGuideLayout = (RelativeLayout) rootView.findViewById(R.id.edit_guide_layout);
        this.mBottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        this.mDiscoveryButton = (Button) rootView.findViewById(R.id.button_go_discovery);
        // Needs mDiscoveryButton assigned first: it reads the button's layout params, and its
        // animation end sets the button's background and click listener.
        initDiscoveryButton(rootView);
        this.mLayoutGameTools = (LinearLayout) rootView.findViewById(R.id.layout_game_tools);
        // The containers, not the icons, get the listener, and onClick switches on these container
        // ids.
        this.mLayoutGameTools.setOnClickListener(this);
        this.ivGameTools = (ImageView) rootView.findViewById(R.id.iv_game_tools);
        this.tvGameTools = (TextView) rootView.findViewById(R.id.tv_game_tools);
        this.mLayoutNoAlert = (LinearLayout) rootView.findViewById(R.id.layout_no_alert);
        this.mLayoutNoAlert.setOnClickListener(this);
        this.ivNoAlert = (ImageView) rootView.findViewById(R.id.iv_no_alert);
        this.tvNoAlert = (TextView) rootView.findViewById(R.id.tv_no_alert);
        this.mLayoutLaunchOnMute = (LinearLayout) rootView.findViewById(R.id.layout_mute_launch);
        this.mLayoutLaunchOnMute.setOnClickListener(this);
        this.ivLaunchOnMute = (ImageView) rootView.findViewById(R.id.iv_mute_launch);
        this.tvLaunchOnMute = (TextView) rootView.findViewById(R.id.tv_mute_launch);
        this.mLayoutGameMute = (LinearLayout) rootView.findViewById(R.id.layout_game_mute);
        this.mLayoutGameMute.setOnClickListener(this);
        this.ivGameMute = (ImageView) rootView.findViewById(R.id.iv_game_mute);
        this.tvGameMute = (TextView) rootView.findViewById(R.id.tv_game_mute);
        this.mLayoutBatterySave = (LinearLayout) rootView.findViewById(R.id.layout_battery_save);
        this.mLayoutBatterySave.setOnClickListener(this);
        this.ivBatterySave = (ImageView) rootView.findViewById(R.id.iv_battery_save);
        this.tvBatterySave = (TextView) rootView.findViewById(R.id.tv_battery_save);
        this.mLayoutPerformance = (LinearLayout) rootView.findViewById(R.id.layout_performance);
        this.mLayoutPerformance.setOnClickListener(this);
        this.ivPerformance = (ImageView) rootView.findViewById(R.id.iv_performance);
        this.tvPerformance = (TextView) rootView.findViewById(R.id.tv_performance);
        this.mDraggableGridViewPager = (DraggableGridViewPager) rootView.findViewById(R.id.draggable_grid_view_pager);

        // Choosing the detail option from a tile's hold popup closes the guide bubble that points
        // to that option.
        this.mDraggableGridViewPager.setHoldPopupOptionItemClickListener(new HoldPopupWindow
                .OnOptionItemClickListener() {
            @Override
            public void onOptionItemClicked(HoldPopupWindow.OPTION option) {
                if (option == HoldPopupWindow.OPTION.DETAIL_DISCOVERY) {
                    HomeFragment.this.homeGuideBubble.expire("discovery_detail_enter");
                }
            }
        });
        // The adapter starts with an empty list; refreshGameList fills it later through
        // reloadDataFromDB.
        this.mAdapter = new GameHomeAdapter(getActivity(), 0, new ArrayList<GameItem>(),
                this.mDraggableGridViewPager);
        this.mDraggableGridViewPager.setAdapter(this.mAdapter);
        this.mDraggableGridViewPager.setOutLineView((ViewPager) rootView.findViewById(R.id.view_pager), rootView
                .findViewById(R.id.icon_outline), this.mToolbarLayout, this.mBottomLayout, this.mEditGuideLayout);
        this.mDraggableGridViewPager.setFirstDataChanged(true);
        this.mCircleIndicator = (CircleIndicator) rootView.findViewById(R.id.indicator);
        // The indicator and the pager are linked both ways, and the indicator also observes the
        // adapter so its page dots follow changes in the data.
        this.mCircleIndicator.setDraggableGridViewPager(mDraggableGridViewPager, mDraggableGridViewPager.getPageSize());
        this.mDraggableGridViewPager.setCurrentItem(mDraggableGridViewPager.getFirstPage());
        this.mDraggableGridViewPager.setCircleIndicator(mCircleIndicator);
        this.mAdapter.registerDataSetObserver(this.mCircleIndicator.getDataSetDraggableGridViewPagerObserver());
        this.mDraggableGridViewPager.addOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // Dispatches on the tile's holder type: 0 and 1 launch an app, 2 is a promotion, 3 opens
        // the add-game screen, and 4 is a built-in game that may still need downloading. Any
        // exception shows a long error toast.
        this.mDraggableGridViewPager.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                GameHomeAdapter.BaseViewHolder viewHolder = (GameHomeAdapter.BaseViewHolder) view.getTag();
                String packageName = viewHolder.getPackageName();
                String storeLink = viewHolder.getStoreLink();
                try {
                    switch (viewHolder.getItemType()) {
                        case 0:
                        case 1:
                            SLog.d("normal app clicked, viewHolder.isGame() : " + viewHolder.isGame());
                            // Media volume is zeroed before a launch only when mute-on-launch is
                            // on and the tile is a game.
                            if (SettingData.isMuteOnLaunchOn(HomeFragment.this.mContext) && viewHolder.isGame()) {
                                VolumeController.setMediaVolumeToZero(HomeFragment.this.mContext);
                            }
                            CommonMoveManager.jumpToNormalApp(HomeFragment.this.mContext, packageName);
                            break;
                        case 2:
                            SLog.e("promotion clicked: " + packageName);
                            ContextProviderUtil.sendFeatureLog(HomeFragment.this.mContext, "GL13", packageName, 1000);
                            BigData.sendSALog("101", "1005", packageName);
                            // A promotion already installed is launched like a normal app;
                            // otherwise it needs a store link, and the store jump is recorded in
                            // user history, the clicked-stub info and a broadcast. With no link,
                            // only an error is logged.
                            if (CommonUtil.isAppInstalled(HomeFragment.this.getActivity(), packageName)) {
                                SLog.e("Already installed but not identified yet: " + packageName);
                                CommonMoveManager.jumpToNormalApp(HomeFragment.this.mContext, packageName);
                            } else if (storeLink == null || storeLink.isEmpty()) {
                                SLog.e("need store link");
                            } else {
                                SLog.e("jump with store link: " + storeLink);
                                CommonMoveManager.jumpToStoreWithLink(HomeFragment.this.mContext, storeLink);
                                UserHistory.setTimeStamp(HomeFragment.this.mContext, "stub_jumpstore", packageName);
                                UserHistory.setClickedStubInfo(packageName, viewHolder.getRecomId(), viewHolder
                                        .getStoreType());
                                UserDataCollector.sendBroadIntent(HomeFragment.this.mContext, "GLSTCL", new
                                        StubClickLogging(viewHolder.getRecomId(), packageName, viewHolder.getStoreType
                                        ()));
                            }
                            break;
                        case 3:
                            SLog.e(">>>>> add.app clicked");
                            CommonMoveManager.jumpToAddGameActivity(HomeFragment.this.getActivity());
                            break;
                        case 4:
                            GameItem gameItem = GameItem.retrieveItem(packageName);
                            if (gameItem != null) {
                                boolean isDownlodableApp = false;
                                // Built-in tile: with no helper, or a helper for another package
                                // at step 0 (which is dropped), the built-in game screen opens.
                                // Tapping the package whose download is at step 0 offers to stop
                                // it. A helper at any other step makes the tap do nothing.
                                if (HomeFragment.this.mStubHelper != null) {
                                    if (HomeFragment.this.mStubHelper.getStubHelperStep() == 0) {
                                        if (HomeFragment.this.mStubHelper.getPackageName().equals(gameItem
                                                .getPackageName())) {
                                            HomeFragment.this.mStopBuiltInDialog = HomeFragment.this
                                                    .stopDownloadAlertDialog(gameItem.getGameName());
                                        } else {
                                            HomeFragment.this.mStubHelper = null;
                                            isDownlodableApp = true;
                                        }
                                    }
                                } else {
                                    isDownlodableApp = true;
                                }
                                if (isDownlodableApp) {
                                    CommonMoveManager.jumpToBuiltInGameActivity(HomeFragment.this.getActivity(),
                                            gameItem.getPackageName());
                                    break;
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(HomeFragment.this.mContext, "Error in launching game.", Toast.LENGTH_LONG).show();
                }
            }
        });
        this.mDraggableGridViewPager.addOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Returning true claims the long press, so no plain item click follows it.
                return true;
            }
        });
        // Moves a tile and rewrites order ids so the stored order keeps matching the grid.
        // Example: indices 0..3 hold ids 10,20,30,40 and index 3 moves to 1: items 1 and 2 take 30
        // and 40, the moved item takes 20, giving 10,20,30,40 for old0, moved, old1, old2. Moving
        // index 1 to 3 gives old0 10, old2 20, old3 30, moved 40.
        this.mDraggableGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            public void onRearrange(int oldIndex, int newIndex) {
                int i;
                GameItem item = HomeFragment.this.mAdapter.getItem(oldIndex);
                String txName = "onRearrange";
                ActiveAndroidManager.beginTransaction(txName);
                try {
                    // shift the order ids of the items between both positions by one slot
                    int gameOrderId = HomeFragment.this.mAdapter.getItem(newIndex).getOrderId();
                    if (newIndex < oldIndex) {
                        i = newIndex;
                        while (i < oldIndex) {
                            GameItem gameIem = HomeFragment.this.mAdapter.getItem(i);
                            gameIem.setOrderId(HomeFragment.this.mAdapter.getItem(i + 1).getOrderId());
                            gameIem.save();
                            i++;
                        }
                    } else {
                        i = newIndex;
                        while (i > oldIndex) {
                            GameItem gameIem = HomeFragment.this.mAdapter.getItem(i);
                            gameIem.setOrderId(HomeFragment.this.mAdapter.getItem(i - 1).getOrderId());
                            gameIem.save();
                            i--;
                        }
                    }
                    item.setOrderId(gameOrderId);
                    item.save();
                    // Marked successful only after every save; endTransaction in finally runs
                    // whether or not a save threw.
                    ActiveAndroidManager.setTransactionSuccessful(txName);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ActiveAndroidManager.endTransaction(txName);
                }
                // The adapter's list is moved the same way with change notification switched off,
                // and content-provider observers are then told the order changed.
                HomeFragment.this.mAdapter.setNotifyOnChange(false);
                HomeFragment.this.mAdapter.remove(item);
                HomeFragment.this.mAdapter.insert(item, newIndex);
                BigData.sendSALog("101", "1014", item.isPromotion() ? 1 : 0);
                GameHomeAppListProvider.notifyObservers(HomeFragment.this.getActivity());
            }
        });
        this.mDraggableGridViewPager.addOnEndPressedListener(new DraggableGridViewPager.OnEndPressedListener() {
            @Override
            public void onEndPressed() {
            }
        });

        // layout_root is the parent both bubbles position themselves in.
        View layoutRootView = rootView.findViewById(R.id.layout_root);
        this.initDiscoveryBubble(layoutRootView);
        this.initHomeGuideBubble(layoutRootView);
    }

    /**
     * Shows either the contact-us item, when the members app is installed, or the help item, never
     * both, then installs the menu click handler.
     */
    private void initToolbar(View parentView) {
        this.toolbar = (Toolbar) parentView.findViewById(R.id.home_appbar);
        this.toolbar.setTitle(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB);
        this.toolbar.inflateMenu(R.menu.menu_home);
        this.menu = this.toolbar.getMenu();
        if (MuseUtil.isMembersInstalled(this.mContext)) {
            this.menu.findItem(R.id.game_launcher_action_contactus).setVisible(true);
        } else {
            this.menu.findItem(R.id.game_launcher_action_help).setVisible(true);
        }
        setMoreToolBarOnClickEvent();
    }

    /**
     * For each pair of buttons one is VISIBLE and its partner INVISIBLE, so the row keeps its
     * spacing: a soft navigation bar picks no-alert over game tools, the platform check picks game
     * mute over mute-on-launch, and the platform version picks performance over battery save.
     */
    private void initModuleCheck() {
        if (DeviceUtil.hasSoftNavigationBar(this.mContext)) {
            this.mLayoutNoAlert.setVisibility(0);
            this.mLayoutGameTools.setVisibility(4);
        } else {
            this.mLayoutNoAlert.setVisibility(4);
            this.mLayoutGameTools.setVisibility(0);
        }
        if (DeviceUtil.isNOS()) {
            this.mLayoutGameMute.setVisibility(0);
            this.mLayoutLaunchOnMute.setVisibility(4);
        } else {
            this.mLayoutGameMute.setVisibility(4);
            this.mLayoutLaunchOnMute.setVisibility(0);
        }
        // SEM_PLATFORM_INT of 80100 or more selects the performance button; updateButtonsStatus
        // repeats this check to decide which button to redraw, so both must stay in step.
        if (PlatformUtils.isSemDevice() && com.samsung.android.game.libse.SemMembers.staticInt(Build.VERSION.class, "SEM_PLATFORM_INT") >= 80100) {
            this.mLayoutPerformance.setVisibility(0);
            this.mLayoutBatterySave.setVisibility(4);
            return;
        }
        this.mLayoutPerformance.setVisibility(4);
        this.mLayoutBatterySave.setVisibility(0);
    }

    private void goCommunityOrHelp() {
        Intent it = MuseUtil.getCommunityIntent(this.mContext);
        if (it.resolveActivity(this.mContext.getPackageManager()) != null) {
            startActivityForResult(it, REQUEST_BACKFROM_ANOTHER_ACITIVTY);
        }
    }

    /**
     * Maps the stored game-tuner mode integer to an enum constant by position, so the stored value
     * must lie in 0..values().length-1 or the array read throws.
     */
    public static AppListManager.ALL_MODE getModeSetting(Context context) {
        int modeInt = SettingData.getGameTunnerMode(context);
        AppListManager.ALL_MODE[] modeArr = AppListManager.ALL_MODE.values();
        AppListManager.ALL_MODE retMode = modeArr[modeInt];
        return retMode;
    }

    private void runBatterySaveActivity() {
        ContextProviderUtil.sendFeatureLog(this.mContext, "GL19", BigData.BIGDATA_NONE, 1000);
        Intent intent = new Intent(getActivity(), GameListActivity.class);
        startActivityForResult(intent, REQUEST_BACKFROM_ANOTHER_ACITIVTY);
    }

    /**
     * Does nothing once the fragment is detached. Discovery needs a connection and otherwise shows
     * the retry dialog; My Diary opens without any network check. Any other type does nothing.
     */
    private void callCheckNetworkActivity(int type) {
        if (getActivity() != null) {
            boolean isNetworkConnected;
            if (NetworkUtil.getConnectivityStatus(getActivity()) != NetworkUtil.TYPE_NOT_CONNECTED) {
                isNetworkConnected = true;
            } else {
                isNetworkConnected = false;
            }
            if (type == this.CALL_GAME_DISCOVERY) {
                if (isNetworkConnected) {
                    startActivityForResult(new Intent(getActivity(), DiscoveryMainActivity.class),
                            REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                } else {
                    makeNoNetworkAlertDialog(type);
                }
            } else if (type == this.CALL_MY_DIARY) {
                try {
                    Intent diaryintent = new Intent(getActivity(), MyPageActivity.class);
                    startActivityForResult(diaryintent, REQUEST_BACKFROM_ANOTHER_ACITIVTY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Retry runs the same check again with the same type, so it can show this dialog again; Later
     * only closes it.
     */
    private void makeNoNetworkAlertDialog(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.MIDS_GH_HEADER_NO_NETWORK_CONNECTION_ABB2);
        builder.setMessage(R.string.MIDS_GH_POP_NO_SIGNAL_HAS_BEEN_FOUND_FOR_A_MOBILE_NETWORK);
        builder.setNegativeButton(getString(R.string.MIDS_GH_BUTTON_LATER_ABB).toUpperCase(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(getString(R.string.MIDS_GH_BUTTON_RETRY_ABB).toUpperCase(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                HomeFragment.this.callCheckNetworkActivity(type);
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * The cache read and list rebuild run in doInBackground; onPostExecute refreshes the menu
     * badge only when the device version string equals "2016B". Load errors are logged and the
     * list keeps its old content.
     */
    private void noticeReload() {
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... params) {
                SLog.d("Notice Reload !");
                try {
                    Notice notice = (Notice) CacheManager.getObject("notice");
                    if (notice == null) {
                        SLog.d("[CacheManager] notice is null");
                    } else {
                        updateAdapterWithList(notice.notices);
                    }
                } catch (Exception e) {
                    SLog.e("Exception occured at loading notice: " + e);
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(Void aVoid) {
                if (DeviceUtil.getDeviceSCafeVersion().equals("2016B")) {
                    HomeFragment.this.refreshMenuBadge();
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Builds a fresh list with every notice marked 0, then copies read state 1 or 2 from the
     * cached announcement_list by matching id. Example: cache holds A read 1 and C read 2, new
     * notices are A and B, so the result is A read 1, B read 0, and C is dropped. The result
     * replaces both the cache entry and mNoticeList.
     */
    private <T extends NoticeInfo> void updateAdapterWithList(List<T> origin) {
        SLog.d("updateAdapterWithList");
        ArrayList<AnnoucementItem> noticeList = new ArrayList<>();
        for (T info : origin) {
            noticeList.add(new AnnoucementItem(info.id, info.title, info.description, info.post_start_date, 0));
        }
        // carry the read state over from the cached announcement list
        ArrayList<AnnoucementItem> Annoucement = (ArrayList) CacheManager.getObject("announcement_list");
        if (Annoucement != null) {
            int i = 0;
            while (i < Annoucement.size()) {
                int j = 0;
                while (j < noticeList.size()) {
                    if (((AnnoucementItem) noticeList.get(j)).getId().equals(((AnnoucementItem) Annoucement.get
                            (i)).getId())) {
                        if (((AnnoucementItem) Annoucement.get(i)).getRead() == 1) {
                            ((AnnoucementItem) noticeList.get(j)).setRead(1);
                        }
                        if (((AnnoucementItem) Annoucement.get(i)).getRead() == 2) {
                            ((AnnoucementItem) noticeList.get(j)).setRead(2);
                        }
                        break;
                    } else {
                        j++;
                    }
                }
                i++;
            }
        }
        CacheManager.putObject("announcement_list", noticeList);
        this.mNoticeList = noticeList;
        SLog.d("mNoticeList.size() : " + this.mNoticeList.size());
    }

    /**
     * Counts only read state 0. Example: states [0,2,1] give 1 here but 2 in getUnreadNoticeCount,
     * which also counts state 2.
     */
    private int getNewNoticesCount() {
        int i;
        int count = 0;
        for (i = 0; i < this.mNoticeList.size(); i++) {
            if (((AnnoucementItem) this.mNoticeList.get(i)).getRead() == 0) {
                count++;
            }
        }
        SLog.d("getUnreadNoticeCount, count : " + count);
        return count;
    }

    private int getUnreadNoticeCount() {
        int i;
        int count = 0;
        for (i = 0; i < this.mNoticeList.size(); i++) {
            if (((AnnoucementItem) this.mNoticeList.get(i)).getRead() == 0 || ((AnnoucementItem) this.mNoticeList.get(i))
                    .getRead() == 2) {
                count++;
            }
        }
        SLog.d("getUnreadNoticeCount, count : " + count);
        return count;
    }

    /**
     * Reloads whenever a notice fetch finishes, so the badge can change while the screen is open.
     */
    public void onEventMainThread(NoticeLoadingDoneEvent event) {
        SLog.d("Received NoticeLoadingDoneEvent");
        noticeReload();
    }

    /**
     * Opens the toolbar overflow menu if it is closed and closes it if it is open; no toolbar
     * means no action.
     */
    public void updateMenuButtonStatus() {
        if (this.toolbar == null) {
            return;
        }
        if (this.toolbar.isOverflowMenuShowing()) {
            this.toolbar.hideOverflowMenu();
        } else {
            this.toolbar.showOverflowMenu();
        }
    }

    /**
     * Setting badge shows "1" when an app update is required; notice badge shows "N" when new
     * notices exist and the announcement page has not been opened in this process; the app icon
     * badge gets 0 or 1. The menu items are cast to SemMenuItem, and a failing cast or call is
     * caught.
     */
    private void refreshMenuBadge() {
        try {
            SemMenuItem noticeMenu = (SemMenuItem) this.menu.findItem(R.id.game_launcher_action_announcement);
            SemMenuItem settingMenu = (SemMenuItem) this.menu.findItem(R.id.game_launcher_action_setting);
            if (!(noticeMenu == null || settingMenu == null)) {
                if (Utils.isupdateRequired(this.mContext)) {
                    this.msettingBadgeCount = "1";
                } else {
                    this.msettingBadgeCount = "0";
                }
                if (this.msettingBadgeCount.equals("1")) {
                    settingMenu.setBadgeText(this.msettingBadgeCount);
                }
                this.mNoticeBadgeCount = String.valueOf(getNewNoticesCount());
                if (this.mNoticeBadgeCount.equals("0") || mSettingPageEntry) {
                    noticeMenu.setBadgeText(null);
                } else {
                    noticeMenu.setBadgeText("N");
                }
                if (this.msettingBadgeCount.equals("0")) {
                    settingMenu.setBadgeText(null);
                    Utils.showAppIconBadge(this.mContext, 0);
                    return;
                }
                Utils.showAppIconBadge(this.mContext, Integer.valueOf(Integer.parseInt(this.msettingBadgeCount)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reserved event is retried here only for the discovery_lastusetime and discovery_detail_enter
     * keys. Its app index must
     * be within the pager's current child count, or the event is dropped and the bubble-alive flag
     * is cleared. Reserved events with any other key stay reserved.
     */
    private void refreshUI() {
        SLog.d("refreshUI");
        // Reloads the grid, restores the built-in tile state, reloads notices, then retries a
        // parked guide event.
        refreshGameList();
        refreshBuiltInUI();
        noticeReload();
        if (this.reservedHomeGuideEvent != null) {
            String userHistoryKey = this.reservedHomeGuideEvent.getUserHistoryKey();
            if ("discovery_lastusetime".equals(userHistoryKey) || "discovery_detail_enter".equals(userHistoryKey)) {
                int appIndex = this.reservedHomeGuideEvent.getAppIndex();
                if (appIndex < 0 || appIndex >= this.mDraggableGridViewPager.getChildCount()) {
                    SLog.e("Invalid app index detected: " + appIndex);
                    this.reservedHomeGuideEvent = null;
                    GameAlarmManager.setBubblePopupAlive(false);
                    return;
                }
                // Posted rather than handled inline; the field is cleared before posting, so the
                // handler does not park the same event again.
                CommonUtil.post(new Runnable() {
                    public void run() {
                        HomeGuideEvent event = HomeFragment.this.reservedHomeGuideEvent;
                        HomeFragment.this.reservedHomeGuideEvent = null;
                        EventBus.getDefault().post(event);
                    }
                });
                return;
            }
            SLog.d("No discovery details enter guide event: " + userHistoryKey);
        }
    }

    /**
     * Syncs all four toggles from SettingData (status enum, icon, alpha, accessibility text),
     * redraws either the performance or battery button by platform version, and resizes the
     * discovery label.
     */
    public void updateButtonsStatus() {
        if (SettingData.isGameMuteOn(getActivity())) {
            this.mGameMuteStatus = GameMuteStatus.ON;
            this.ivGameMute.setImageResource(R.drawable.ripple_launch_on_mute_on);
            this.ivGameMute.setAlpha(1.0f);
            this.tvGameMute.setAlpha(1.0f);
            this.ivGameMute.setFocusable(false);
            this.mLayoutGameMute.setContentDescription(getResources().getText(R.string.DREAM_GH_BUTTON_MUTE_GAME_22)
                    .toString() + "  " + getResources().getText(R.string.MIDS_GH_SBODY_ON).toString() + "  " +
                    getResources().getText(R.string.MIDS_GH_TBOPT_SWITCH).toString());
        } else {
            this.mGameMuteStatus = GameMuteStatus.OFF;
            this.ivGameMute.setImageResource(R.drawable.ripple_launch_on_mute_off);
            this.ivGameMute.setAlpha(0.75f);
            this.tvGameMute.setAlpha(0.8f);
            this.ivGameMute.setFocusable(false);
            this.mLayoutGameMute.setContentDescription(getResources().getText(R.string.DREAM_GH_BUTTON_MUTE_GAME_22)
                    .toString() + "  " + getResources().getText(R.string.MIDS_GH_SBODY_OFF).toString() + "  " +
                    getResources().getText(R.string.MIDS_GH_TBOPT_SWITCH).toString());
        }
        if (SettingData.isMuteOnLaunchOn(getActivity())) {
            this.mMuteOnLaunchStatus = MuteOnLaunchStatus.ON;
            this.ivLaunchOnMute.setImageResource(R.drawable.ripple_launch_on_mute_on);
            this.ivLaunchOnMute.setAlpha(1.0f);
            this.tvLaunchOnMute.setAlpha(1.0f);
            this.ivLaunchOnMute.setFocusable(false);
            this.mLayoutLaunchOnMute.setContentDescription(getResources().getText(R.string.DREAM_GH_BUTTON_OPEN_MUTED_24).toString() + "  " + getResources().getText(R.string.MIDS_GH_SBODY_ON).toString() + "  " + getResources().getText(R.string.MIDS_GH_TBOPT_SWITCH).toString());
        } else {
            this.mMuteOnLaunchStatus = MuteOnLaunchStatus.OFF;
            this.ivLaunchOnMute.setImageResource(R.drawable.ripple_launch_on_mute_off);
            this.ivLaunchOnMute.setAlpha(0.75f);
            this.tvLaunchOnMute.setAlpha(0.8f);
            this.ivLaunchOnMute.setFocusable(false);
            this.mLayoutLaunchOnMute.setContentDescription(getResources().getText(R.string.DREAM_GH_BUTTON_OPEN_MUTED_24).toString() + "  " + getResources().getText(R.string.MIDS_GH_SBODY_OFF).toString() + "  " + getResources().getText(R.string.MIDS_GH_TBOPT_SWITCH).toString());
        }
        if (SettingData.isDisplayGameTools(getActivity())) {
            // With game performance mode on, the game tools toggle still reads ON but is disabled
            // and its label dims to 0.4.
            if (SettingData.isGamePerformanceMode(mContext)) {
                this.ivGameTools.setImageResource(R.drawable.gamehome_launcher_btn_setting_tools_dimmed);
                this.mLayoutGameTools.setEnabled(false);
                this.tvGameTools.setAlpha(0.4f);
            } else {
                this.ivGameTools.setImageResource(R.drawable.ripple_tool_on);
                this.mLayoutGameTools.setEnabled(true);
                this.tvGameTools.setAlpha(1.0f);
            }
            this.ivGameTools.setAlpha(1.0f);
            this.ivGameTools.setFocusable(false);
            this.mGameToolsStatus = GameToolsStatus.ON;
            this.mLayoutGameTools.setContentDescription(getResources().getText(R.string.DREAM_GH_BUTTON_GAME_TOOLS_22).toString() + "  " + getResources().getText(R.string.MIDS_GH_SBODY_ON).toString() + "  " + getResources().getText(R.string.MIDS_GH_TBOPT_SWITCH).toString());
        } else {
            this.ivGameTools.setImageResource(R.drawable.ripple_tool_off);
            this.ivGameTools.setAlpha(0.75f);
            this.tvGameTools.setAlpha(0.8f);
            this.ivGameTools.setFocusable(false);
            this.mGameToolsStatus = GameToolsStatus.OFF;
            this.mLayoutGameTools.setContentDescription(getResources().getText(R.string.DREAM_GH_BUTTON_GAME_TOOLS_22).toString() + "  " + getResources().getText(R.string.MIDS_GH_SBODY_OFF).toString() + "  " + getResources().getText(R.string.MIDS_GH_TBOPT_SWITCH).toString());
        }
        if (SettingData.isNoInterruptionOn(getActivity())) {
            this.ivNoAlert.setImageResource(R.drawable.ripple_no_alert_game_on);
            this.ivNoAlert.setAlpha(1.0f);
            this.ivNoAlert.setFocusable(false);
            this.tvNoAlert.setAlpha(1.0f);
            this.mNoAlertStatus = NoAlertStatus.ON;
            this.mLayoutNoAlert.setContentDescription(getResources().getText(R.string.DREAM_GH_TMBODY_NO_ALERTS_DURING_GAMES).toString() + "  " + getResources().getText(R.string.MIDS_GH_SBODY_ON).toString() + "  " + getResources().getText(R.string.MIDS_GH_TBOPT_SWITCH).toString());
        } else {
            this.ivNoAlert.setImageResource(R.drawable.ripple_no_alert_game_off);
            this.ivNoAlert.setAlpha(0.75f);
            this.tvNoAlert.setAlpha(0.8f);
            this.ivNoAlert.setFocusable(false);
            this.mNoAlertStatus = NoAlertStatus.OFF;
            this.mLayoutNoAlert.setContentDescription(getResources().getText(R.string.DREAM_GH_TMBODY_NO_ALERTS_DURING_GAMES).toString() + "  " + getResources().getText(R.string.MIDS_GH_SBODY_OFF).toString() + "  " + getResources().getText(R.string.MIDS_GH_TBOPT_SWITCH).toString());
        }
        if (PlatformUtils.isSemDevice() && com.samsung.android.game.libse.SemMembers.staticInt(Build.VERSION.class, "SEM_PLATFORM_INT") >= 80100) {
            updateGamePerformanceStatus();
            updateNoAlertButtonStatus();
        } else {
            updateBatterySaveStatus();
        }
        tryResetButtonTextSize(this.mDiscoveryButton);
    }

    /**
     * Waits, polling every 200 ms, until no database transaction is open, then reloads the grid.
     */
    public void onEventMainThread(StubGamesLoadingDoneEvent event) {
        SLog.e("Received StubGamesLoadingDoneEvent");
        while (ActiveAndroidManager.inTransaction()) {
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refreshGameList();
    }

    public void onEventMainThread(NonGameInLauncherLoadingDoneEvent event) {
        SLog.e("Received StubGamesLoadingDoneEvent");
        while (ActiveAndroidManager.inTransaction()) {
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refreshGameList();
    }

    /**
     * Cancels only a download that is still running; the helper object itself is kept.
     */
    private void clearStubHelperWork() {
        if (this.mStubHelper != null && this.mStubHelper.isUpdateCheckAndDownloadProcessing()) {
            this.mStubHelper.cancelUpdateCheckAndDownloadAPK();
        }
    }

    /**
     * Runs on a bus background thread; after any open transaction ends, the row removal and grid
     * reload are sent to the UI thread.
     */
    public void onEventBackgroundThread(NeedToRemovePackageFromGameListEvent event) {
        final String packageToRemove = event.getPackageName();
        SLog.e("Received NeedToRemovePackageFromGameListEvent : " + event.getPackageName());
        while (ActiveAndroidManager.inTransaction()) {
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                GameItem.remove(packageToRemove);
                HomeFragment.this.refreshGameList();
            }
        });
    }

    /**
     * Takes the first entry of the cached built-in list and opens its built-in game screen unless
     * that package is already installed; an empty or missing cache does nothing.
     */
    public void onEventBackgroundThread(BuiltinDownloadedEvent event) {
        BuiltIn object = (BuiltIn) CacheManager.getObject("built_in");
        if (object != null && object.built_ins.size() > 0) {
            String gamePackageName = object.built_ins.get(0).pkg_name;
            if (!CommonUtil.isAppInstalled(getContext(), gamePackageName)) {
                CommonMoveManager.jumpToBuiltInGameActivity(getContext(), gamePackageName);
            }
        }
    }

    /**
     * After any open transaction ends, the UI thread reloads the grid, optionally asks to scroll
     * to a named package, and notifies content-provider observers.
     */
    public void onEventBackgroundThread(final NeedToReloadDataFromDB event) {
        while (ActiveAndroidManager.inTransaction()) {
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                HomeFragment.this.refreshGameList();
                String packageReservedToMove = event.getPackageName();
                if (!TextUtils.isEmpty(packageReservedToMove)) {
                    EventBus.getDefault().post(new HomePageMoveEvent(packageReservedToMove));
                }
                GameHomeAppListProvider.notifyObservers(HomeFragment.this.getActivity());
            }
        });
    }

    /**
     * Finds the package by linear search in the adapter data; if its page differs from the current
     * one, the pager scrolls there smoothly after 500 ms. A package not in the list, or already on
     * the current page, causes no scroll.
     */
    public void onEventMainThread(HomePageMoveEvent event) {
        int position = 0;
        String targetPackageName = event.getPackageName();
        for (GameItem item : this.mAdapter.getData()) {
            if (item.getPackageName().equals(targetPackageName)) {
                final int targetPosition = position;
                int currentPosition = this.mDraggableGridViewPager.getCurrentPage();
                int targetPage = this.mDraggableGridViewPager.getPage(targetPosition);
                if (currentPosition != targetPage) {
                    CommonUtil.postDelayed(new Runnable() {
                        public void run() {
                            HomeFragment.this.mDraggableGridViewPager.setCurrentItem(targetPosition, true);
                        }
                    }, 500);
                    return;
                }
                return;
            }
            position++;
        }
    }

    /**
     * reloadDataFromDB replaces the grid's content; no context means no reload.
     */
    public void refreshGameList() {
        SLog.e("now refresh adapter");
        if (this.mContext != null) {
            this.mAdapter.reloadDataFromDB(this.mContext);
        }
    }

    /**
     * Restores the built-in tile from the helper's step after a refresh: -1 and step 0 (only while
     * mBuiltInInitFlag is set) call initDownloadBuiltInGame, 1 shows installing, and other steps
     * or no helper change nothing.
     */
    public void refreshBuiltInUI() {
        SLog.e("now refresh built in ui");
        if (this.mStubHelper != null) {
            switch (this.mStubHelper.getStubHelperStep()) {
                case -1:
                    SLog.d("BUILT_LOG StubHelper.STEP_STUB_DOWNLOAD_IDLE");
                    this.mDraggableGridViewPager.initDownloadBuiltInGame(getItemIndex(this.mStubHelper.getPackageName
                            ()));
                    return;
                case 0:
                    SLog.d("BUILT_LOG STEP_STUB_DOWNLOAD_PROGRESS");
                    if (this.mStubHelper != null && this.mBuiltInInitFlag) {
                        this.mDraggableGridViewPager.initDownloadBuiltInGame(getItemIndex(this.mStubHelper
                                .getPackageName()));
                        return;
                    }
                    return;
                case 1:
                    SLog.d("BUILT_LOG STEP_STUB_INSTALL_PROGRESS");
                    this.mDraggableGridViewPager.installingBuiltInGame(getItemIndex(this.mStubHelper.getPackageName()));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Dialog that cannot be cancelled: Cancel finishes the host activity, OK opens
     * StubCheckActivity for the game tools package with REQUEST_DOWNLOAD_STUBAPK, whose result is
     * handled in onActivityResult.
     */
    public AlertDialog showDialogForDownload() {
        return new AlertDialog.Builder(getActivity()).setIcon(R.drawable.gamehome_guide_ic_tools_legacy).setTitle(R
                .string.DREAM_GH_BUTTON_GAME_TOOLS_22).setMessage(getString(R.string
                .MIDS_GH_POP_GAME_TOOLS_IS_REQUIRED_TO_USE_THIS_SERVICE_GAME_TOOLS_WILL_BE_DOWNLOADED_AND_INSTALLED))
                .setNegativeButton(getString(R.string.MIDS_GH_TBOPT_CANCEL), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        HomeFragment.this.getActivity().finish();
                    }
                }).setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent it = new Intent(HomeFragment.this.getActivity(), StubCheckActivity.class);
                        it.putExtra("packagename", "com.samsung.android.game.gametools");
                        HomeFragment.this.startActivityForResult(it, HomeFragment.REQUEST_DOWNLOAD_STUBAPK);
                    }
                }).setCancelable(false).show();
    }

    /**
     * Only game-mode versions below 3.2 get the reboot dialog; OK stores step 2 before asking
     * PowerManager to reboot, so the next launch does not ask again. On 3.2 or later nothing
     * happens and the step stays 1, so this runs again on each resume.
     */
    public void showDialogForRebooting() {
        if (GameModeUtil.getinstance(this.mContext).getVersion() < 3.2d) {
            new AlertDialog.Builder(getActivity()).setMessage(getString(R.string
                    .MIDS_GH_POP_YOUR_DEVICE_WILL_RESTART_TO_APPLY_THE_NEW_SETTINGS_FOR_GAME_LAUNCHER)).setPositiveButton
                    (R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SettingData.setDownloadableScenarioStep(HomeFragment.this.mContext, 2);
                    ((PowerManager) HomeFragment.this.mContext.getSystemService("power")).reboot(null);
                }
            }).setCancelable(false).show();
        }
    }

    private void tryResetButtonTextSize(final Button button) {
        // Posted so it measures the label after the current work on the button's queue; unit 1 is
        // dp. Example: a 25-character label gets 13 dp, a 12-character label 18 dp.
        button.post(new Runnable() {
            public void run() {
                if (button.length() >= 20) {
                    button.setTextSize(1, 13.0f);
                } else {
                    button.setTextSize(1, 18.0f);
                }
            }
        });
    }

    private void setDisplayGameToolsToggle(Context context, boolean onOff) {
        // Logs GT05 with 1000 for on or 0 for off before storing the switch.
        ContextProviderUtil.sendStatusLog(context, "GT05", null, onOff ? 1000L : 0L);
        SettingData.setDisplayPlayToolsOn(context, onOff);
    }

    /**
     * Draws an animated outline around the discovery button. The three animators are added in
     * order: outline (600 ms after 250 ms), fill fade (500 ms, decelerating) and a snake outline
     * (1000 ms, linear, repeat count 1). The button gets its background and click listener only
     * when the fade ends, so taps before then do nothing.
     */
    private void initDiscoveryButton(View view) {
        final Context context = getContext();
        int strokeWidth = CommonUiUtil.getDpToPix(context, 1.0d);
        int strokeColor = Color.parseColor("#94fafafa");
        int fillColor = Color.parseColor("#21fafafa");
        int snakeColor = Color.parseColor("#fffafafa");
        int radius = CommonUiUtil.getDpToPix(context, 4.0d);
        CanvasAnimationView.CanvasAnimator roundRectOutlineAnimator = new RoundRectOutlineAnimator().setStrokeWidth(strokeWidth)
                .setStrokeColor(strokeColor).setRadius(radius).setStartDelay(250).setDuration(600);
        CanvasAnimationView.CanvasAnimator roundRectAlphaAnimator = new RoundRectAlphaAnimator().setStrokeWidth(strokeWidth)
                .setStrokeColor(strokeColor).setRadius(radius).setFillColor(fillColor)
                .setInterpolator(new DecelerateInterpolator()).setDuration(500)
                .setAnimationListener(new CanvasAnimationView.SimpleCanvasAnimationListener() {
                    public void onAnimationEnd() {
                        HomeFragment.this.mDiscoveryButton.setBackgroundResource(R.drawable
                                .discovery_button_backgound);
                        HomeFragment.this.mDiscoveryButton.setOnClickListener(HomeFragment.this);
                    }
                });
        CanvasAnimationView.CanvasAnimator roundRectOutlineSnakeCycleAnimator = new RoundRectOutlineSnakeAnimator()
                .setStrokeWidth(strokeWidth).setStrokeColor(strokeColor).setSnakeColor(snakeColor).setRadius
                        (radius).setRepeatCount(1).setInterpolator(new LinearInterpolator()).setDuration(1000);
        CanvasAnimationView canvas = (CanvasAnimationView) view.findViewById(R.id.canvas_animation_view);
        canvas.addCanvasAnimator(roundRectOutlineAnimator);
        canvas.addCanvasAnimator(roundRectAlphaAnimator);
        canvas.addCanvasAnimator(roundRectOutlineSnakeCycleAnimator);
        // size the animation canvas slightly larger than the discovery button it surrounds
        int mt = context.getResources().getDimensionPixelSize(R.dimen.home_bottom_button_top_margin);
        int ds = CommonUiUtil.getDpToPix(context, 1.0d);
        int dmt = CommonUiUtil.getDpToPix(context, 0.5d);
        ViewGroup.LayoutParams dlp = this.mDiscoveryButton.getLayoutParams();
        ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) canvas.getLayoutParams();
        clp.width = dlp.width + ds;
        clp.height = dlp.height + ds;
        clp.topMargin = mt - dmt;
        canvas.setLayoutParams(clp);
        canvas.startCanvasAnimation();
    }

    /**
     * Reuses one long toast: a second message cancels the shown one and replaces its text rather
     * than queueing another toast.
     */
    private void showToast(String s) {
        if (this.mToast == null) {
            this.mToast = Toast.makeText(getActivity(), s, 1);
        } else {
            this.mToast.cancel();
            this.mToast.setText(s);
        }
        this.mToast.show();
    }

    /**
     * The StubListener callbacks below run in this order: checkUpdate, onUpdateAvailable,
     * getDownloadUrl, onGetDownloadUrlSuccess, downloadAPK, progress, onDownloadApkSuccess,
     * install. Each failure shows a toast and posts step -1, which resets the tile and drops the
     * helper.
     */
    public void onDownloadApkFail() {
        showToast(String.format(getString(R.string.DREAM_GH_TPOP_COULDNT_DOWNLOAD_PS), new Object[]{this.mStubHelper
                .getPackageTitle()}));
        SLog.e("download error code = no apk");
        EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
    }

    /**
     * Forwards progress as a step-0 event, or posts step -1 when the helper is gone or was
     * cancelled. Example: value 100 makes the event handler switch the tile to installing.
     */
    public void onDownloadApkProcess(int type, int process) {
        if (this.mStubHelper == null || !this.mStubHelper.isUpdateCheckAndDownloadProcessing()) {
            EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
        } else {
            EventBus.getDefault().post(new EbApkDownloadProgress(type, process));
        }
    }

    /**
     * A download that arrives after cancellation is ignored apart from posting -1; otherwise the
     * path is recorded, step 1 is posted and a silent install starts with this fragment as
     * listener.
     */
    public void onDownloadApkSuccess(String apkFilePath) {
        SLog.d("BUILT_LOG onDownloadApkSuccess");
        if (this.mStubHelper == null || !this.mStubHelper.isUpdateCheckAndDownloadProcessing()) {
            EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
            return;
        }
        this.mStubHelper.setApkDownloadFilePath(apkFilePath);
        EventBus.getDefault().post(new EbApkDownloadProgress(1, 0));
        this.mStubHelper.installApkSilently(apkFilePath, null, this.mStubListener);
    }

    public void onGetDownloadUrlFail(StubData stubData) {
        SLog.d("BUILT_LOGonGetDownloadUrlFail");
        showToast(String.format(getString(R.string.DREAM_GH_TPOP_COULDNT_DOWNLOAD_PS), new Object[]{this.mStubHelper
                .getPackageTitle()}));
        SLog.e("download error code = 0");
        EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
    }

    public void onGetDownloadUrlSuccess(StubData stubData) {
        SLog.d("BUILT_LOG onGetDownloadUrlSuccess");
        // Same guard as the other success callbacks: continue the chain only while the helper
        // still reports work in progress.
        if (this == null || this.mStubHelper == null || !this.mStubHelper.isUpdateCheckAndDownloadProcessing()) {
            EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
        } else {
            this.mStubHelper.downloadAPK(stubData.getDownloadURI(), stubData.getSignature(), this);
        }
    }

    /**
     * No matching application is reported with the install-failure text, not the download one.
     */
    public void onNoMatchingApplication(StubData stubData) {
        showToast(String.format(getString(R.string.DREAM_GH_TPOP_COULDNT_INSTALL_PS), new Object[]{this.mStubHelper
                .getPackageTitle()}));
        SLog.e("update error code = 0");
        EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
    }

    public void onUpdateAvailable(StubData stubData) {
        if (this == null || this.mStubHelper == null || !this.mStubHelper.isUpdateCheckAndDownloadProcessing()) {
            EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
        } else {
            this.mStubHelper.getDownloadUrl(this);
        }
    }

    public void onUpdateCheckFail(StubData stubData) {
        showToast(String.format(getString(R.string.DREAM_GH_TPOP_COULDNT_DOWNLOAD_PS), new Object[]{this.mStubHelper
                .getPackageTitle()}));
        SLog.e("update error code = -1");
        EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
    }

    /**
     * An update that is not needed is treated as a failure here and resets the tile like the
     * others.
     */
    public void onUpdateNotNecessary(StubData stubData) {
        showToast(String.format(getString(R.string.DREAM_GH_TPOP_COULDNT_DOWNLOAD_PS), new Object[]{this.mStubHelper
                .getPackageTitle()}));
        SLog.e("update error code = 1");
        EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
    }

    /**
     * Only logs; any change to the tile after install comes from other code paths.
     */
    public void onInstallComplete() {
        SLog.d("BUILT_LOG onInstallComplete");
    }

    public void onInstallFailed() {
        showToast(String.format(getString(R.string.DREAM_GH_TPOP_COULDNT_INSTALL_PS), new Object[]{this.mStubHelper
                .getPackageTitle()}));
        EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
    }

    /**
     * Install confirmation: Cancel deletes the downloaded file, Install repeats the steps of
     * onDownloadApkSuccess (record path, post step 1, silent install). The dialog cannot be
     * cancelled by back or outside taps.
     */
    private AlertDialog getStubInstallAlertDialog(final String apkFilePath) {
        AlertDialog.Builder adBuilder = StubPermissionUtil.getAlertDialogBuilderForInstalling(getActivity(), this.mStubHelper
                .getPackageTitle() + "will be install", mContext.getPackageManager(), apkFilePath);
        adBuilder.setNegativeButton(getString(R.string.MIDS_GH_TBOPT_CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                if (new File(apkFilePath).delete()) {
                    SLog.e("Success Deleted " + apkFilePath);
                }
            }
        }).setPositiveButton(getString(R.string.MIDS_GH_TBOPT_INSTALL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                HomeFragment.this.mStubHelper.setApkDownloadFilePath(apkFilePath);
                EventBus.getDefault().post(new EbApkDownloadProgress(1, 0));
                HomeFragment.this.mStubHelper.installApkSilently(apkFilePath, null, HomeFragment.this.mStubListener);
            }
        }).setCancelable(false);
        return adBuilder.show();
    }

    /**
     * Step -1 resets the tile at the helper's package, cancels and drops the helper; step 0 clears
     * mBuiltInInitFlag and shows percent progress, switching to installing at exactly 100; step 1
     * dismisses an open stop dialog. The step is stored on the helper first so refreshBuiltInUI
     * sees it.
     */
    public void onEventMainThread(EbApkDownloadProgress event) {
        int value = event.getValue();
        if (this.mStubHelper != null) {
            this.mStubHelper.setStubHelpStepStep(event.getStep());
        }
        switch (event.getStep()) {
            case -1:
                if (this.mStubHelper != null) {
                    this.mDraggableGridViewPager.initIdleBuiltInGame(getItemIndex(this.mStubHelper.getPackageName()));
                    this.mStubHelper.cancelUpdateCheckAndDownloadAPK();
                    this.mStubHelper = null;
                }
                SLog.d("BUILT_LOG idle");
                break;
            case 0:
                SLog.d("BUILT_LOG value " + value);
                this.mBuiltInInitFlag = false;
                if (this.mStubHelper == null) {
                    break;
                }
                this.mDraggableGridViewPager.downloadingBuiltInGame(getItemIndex(this.mStubHelper.getPackageName()),
                        value);
                if (value == 100) {
                    this.mDraggableGridViewPager.installingBuiltInGame(getItemIndex(this.mStubHelper.getPackageName()));
                    break;
                }
                break;
            case 1:
                SLog.d("BUILT_LOG installing");
                if (this.mStopBuiltInDialog != null) {
                    this.mStopBuiltInDialog.dismiss();
                    break;
                }
                break;
        }
        SLog.d("Received apk download step : " + event.getStep() + " progress : " + event.getValue());
    }

    /**
     * Entry point for starting a built-in download from elsewhere, keyed by package name.
     */
    public void onEventMainThread(RequestDownloadBuiltInAPK event) {
        SLog.d("request Downlaod BuiltIn APK");
        downloadBuiltinAPK(event.getPackageName());
    }

    /**
     * Replaces any earlier helper with a new one for this package, starts the update check, then
     * marks step 0 and sets mBuiltInInitFlag. A package with no stored GameItem does nothing.
     */
    public void downloadBuiltinAPK(String PkgName) {
        SLog.d("start downloadBuiltinAPK, PackageName: " + PkgName);
        GameItem gameItem = GameItem.retrieveItem(PkgName);
        if (gameItem != null) {
            SLog.d("GameItem : " + gameItem.getPackageName());
            this.mStubHelper = new StubHelper(this.mContext, PkgName, gameItem.getGameName());
            this.mStubHelper.checkUpdate(this.mStubListener);
            if (this.mStubHelper != null) {
                this.mStubHelper.setStubHelpStepStep(0);
                this.mBuiltInInitFlag = true;
            }
        }
    }

    /**
     * Turns the built-in item into a normal app (type 0) with the smallest stored order id, shows
     * completion on the tile, and reloads the grid 1 s later. The tile index comes from
     * mStubHelper, so a helper must exist.
     */
    private void installBuiltInAPK(String PkgName) {
        GameItem gameItem = GameItem.retrieveItem(PkgName);
        if (gameItem != null) {
            gameItem.setItemType(0);
            gameItem.setOrderId(GameItem.getMinOrderId());
            gameItem.save();
            this.mDraggableGridViewPager.completeBuiltInGame(getItemIndex(this.mStubHelper.getPackageName()));
            CommonUtil.postDelayed(new Runnable() {
                public void run() {
                    HomeFragment.this.refreshGameList();
                }
            }, 1000);
        }
    }

    /**
     * Stop logs 0, cancels the download, resets the tile and posts step -1, whose handler cancels
     * again and drops the helper; Continue only logs 1. Back or an outside tap closes it without
     * logging.
     */
    private AlertDialog stopDownloadAlertDialog(String builtInGameTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(String.format(getString(R.string.DREAM_GH_POP_STOP_DOWNLOADING_PS_Q), new Object[]
                {builtInGameTitle}));
        builder.setPositiveButton(getString(R.string.MIDS_GH_BUTTON_STOP_ABB), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                BigData.sendSALog("101", "1253", 0);
                HomeFragment.this.mStubHelper.cancelUpdateCheckAndDownloadAPK();
                HomeFragment.this.mDraggableGridViewPager.initIdleBuiltInGame(HomeFragment.this.getItemIndex
                        (HomeFragment.this.mStubHelper.getPackageName()));
                EventBus.getDefault().post(new EbApkDownloadProgress(-1, 0));
            }
        });
        builder.setNegativeButton(getString(R.string.DREAM_GH_BUTTON_CONTINUE_15), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                BigData.sendSALog("101", "1253", 1);
            }
        });
        builder.setCancelable(true);
        builder.create();
        return builder.show();
    }

    /**
     * Falls back to index 0 when no GameItem exists for the package.
     */
    private int getItemIndex(String pkgName) {
        GameItem gameItem = GameItem.retrieveItem(pkgName);
        return gameItem != null ? this.mAdapter.getPosition(gameItem) : 0;
    }

    /**
     * A null banner only clears the bubble-alive flag; otherwise the banner is shown when the
     * bubble exists.
     */
    public void onEventMainThread(DiscoveryPopupBannerEvent event) {
        BannerItem bannerItem = event.getBannerItem();
        if (bannerItem == null) {
            GameAlarmManager.setBubblePopupAlive(false);
        } else if (this.discoveryBubble != null) {
            this.discoveryBubble.bind(bannerItem);
        }
    }

    /**
     * Before the first layout the event is parked. Discovery points at the discovery button with
     * the picker over the first grid cell; performance and battery save sit above their buttons;
     * My Diary sits below the more-button point; game details need the first page and a tile on
     * page 0. Unknown keys are logged and dropped.
     */
    public void onEventMainThread(HomeGuideEvent event) {
        if (this.layoutInitialized) {
            boolean below;
            String userHistoryKey = event.getUserHistoryKey();
            View bubbleTargetView = null;
            View pickerTargetView = null;
            int messageResId = 0;
            switch (userHistoryKey) {
                case "discovery_lastusetime":
                    SLog.d("HomeGuideEvent.DISCOVERY");
                    bubbleTargetView = this.mDiscoveryButton;
                    messageResId = R.string
                            .DREAM_GH_BODY_HERE_YOU_CAN_SEE_YOUR_MOST_PLAYED_GAMES_RECOMMENDED_GAMES_AND_GAME_CATEGORIES;
                    Rect pickerRect = this.mDraggableGridViewPager.getRectByPositionInPage(0, 0);
                    // The literal true places the bubble below the discovery button.
                    this.homeGuideBubble.show(userHistoryKey, bubbleTargetView, pickerRect, messageResId, true);
                    return;
                case "performance_lastusetime":
                    SLog.d("HomeGuideEvent.MODE_PERFORMANCE");
                    bubbleTargetView = this.mLayoutPerformance;
                    pickerTargetView = this.mLayoutPerformance;
                    messageResId = R.string
                            .DREAM_GH_BODY_CHANGING_TO_HIGH_PERFORMANCE_WILL_IMPROVE_YOUR_GAME_PERFORMANCE;
                    below = false;
                    break;
                case "batterysave_lastusetime":
                    SLog.d("HomeGuideEvent.MODE_BATTERY_SAVE");
                    bubbleTargetView = this.mLayoutBatterySave;
                    pickerTargetView = this.mLayoutBatterySave;
                    messageResId = R.string.DREAM_GH_BODY_CHANGING_TO_SAVE_POWER_WILL_REDUCE_YOUR_POWER_USE;
                    below = false;
                    break;
                case "discovery_detail_enter":
                    SLog.d("HomeGuideEvent.DISCOVERY_GAME_DETAILS");
                    int currentPage = this.mDraggableGridViewPager.getCurrentPage();
                    int firstPage = this.mDraggableGridViewPager.getFirstPage();
                    // Game-details guide: another visible page or a tile outside page 0 drops the
                    // event and clears the alive flag. A missing child view parks the event for
                    // refreshUI to retry; the bubble sits below the tile unless the tile is in the
                    // last row.
                    if (currentPage == firstPage) {
                        int appIndex = event.getAppIndex();
                        int appPage = this.mDraggableGridViewPager.getPage(appIndex);
                        if (appPage == 0) {
                            View anchorView = this.mDraggableGridViewPager.getChildAt(appIndex);
                            if (anchorView == null) {
                                SLog.e("Can not found first child view");
                                this.reservedHomeGuideEvent = event;
                                return;
                            }
                            int appIndexInPage = this.mDraggableGridViewPager.getPositionInPage(appIndex);
                            int detailMessageResId = R.string
                                    .DREAM_GH_BODY_PRESS_AND_HOLD_THEN_TAP_GAME_DETAILS_TO_SEE_GAME_INFORMATION;
                            if (!this.mDraggableGridViewPager.isLastRow(appIndex)) {
                                below = true;
                            } else {
                                below = false;
                            }
                            Rect appRect = this.mDraggableGridViewPager.getRectByPositionInPage(appIndexInPage, 0);
                            this.homeGuideBubble.show(userHistoryKey, appRect, detailMessageResId, below);
                            return;
                        }
                        SLog.e("Invalid app page detected: idx=" + appIndex + ", page=" + appPage);
                        GameAlarmManager.setBubblePopupAlive(false);
                        return;
                    }
                    SLog.e("Invalid page detected: current=" + currentPage + ", first=" + firstPage);
                    GameAlarmManager.setBubblePopupAlive(false);
                    return;
                case "mydiary_lastusetime":
                    SLog.d("HomeGuideEvent.MY_GAMES");
                    bubbleTargetView = this.moreButtonPointView;
                    pickerTargetView = this.moreButtonPointView;
                    messageResId = R.string.DREAM_GH_BODY_CHECK_YOUR_GAMEPLAY_HISTORY_IN_MY_GAMES;
                    below = true;
                    break;
                default:
                    SLog.e("Unknown HomeGuideEvent: " + userHistoryKey);
                    return;
            }
            this.homeGuideBubble.show(userHistoryKey, bubbleTargetView, pickerTargetView, messageResId, below);
            return;
        }
        this.reservedHomeGuideEvent = event;
    }

    /**
     * The banner bubble wraps its view for later bind calls from DiscoveryPopupBannerEvent.
     */
    private void initDiscoveryBubble(View rootView) {
        this.discoveryBubble = new DiscoveryBubble(rootView.findViewById(R.id.home_discovery_bubble));
    }

    /**
     * The guide bubble also listens to the pager's long-press and end-of-press, so it hides while
     * a tile is held and returns afterwards.
     */
    private void initHomeGuideBubble(View rootView) {
        View view = rootView.findViewById(R.id.home_guide_bubble);
        this.homeGuideBubble = new HomeGuideBubble((ViewGroup) rootView, view);
        this.moreButtonPointView = rootView.findViewById(R.id.more_button_point);
        this.mDraggableGridViewPager.addOnItemLongClickListener(this.homeGuideBubble);
        this.mDraggableGridViewPager.addOnEndPressedListener(this.homeGuideBubble);
    }

    /**
     * True unless the stored choice is exactly "pref_allow_network_true"; with nothing stored, the
     * default "" means the popup is enabled.
     */
    private boolean isNetworkPopUpEnabled() {
        return !getActivity().getSharedPreferences("pref_allow_network", 0).getString("pref_skip_message", "")
                .equals("pref_allow_network_true");
    }

    /**
     * Network consent dialog that cannot be cancelled: Cancel finishes the activity; OK stores
     * "pref_allow_network_true" when the checkbox is ticked and "pref_allow_network_false"
     * otherwise, which isNetworkPopUpEnabled reads. commit writes synchronously.
     */
    private void useNetworkConnections() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.IDS_IDLE_HEADER_USE_NETWORK_CONNECTIONS);
        builder.setMessage(String.format(getResources().getString(R.string.IDS_IDLE_POP_PS_NEEDS_TO_USE_NETWORK_CONNECTIONS_TO_WORK_NORMALLY_ALLOW_Q), new Object[]{getResources().getString(R.string.MIDS_GH_TBOPT_GAME_LAUNCHER)}));
        View checkBoxView = LayoutInflater.from(getActivity()).inflate(R.layout.network_checkbox, null);
        final CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.network_check_box);
        checkBox.setText(String.format(getResources().getString(R.string.DREAM_IDLE_OPT_DONT_ASK_AGAIN_AFTER_TAPPING_PS_CHN), new Object[]{getResources().getString(R.string.MIDS_GH_BUTTON_OK)}));
        builder.setView(checkBoxView);
        builder.setNegativeButton(getString(R.string.MIDS_GH_TBOPT_CANCEL).toUpperCase(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                HomeFragment.this.getActivity().finish();
            }
        });
        builder.setPositiveButton(getString(R.string.MIDS_GH_BUTTON_OK).toUpperCase(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String checkboxResult = "pref_allow_network_false";
                if (checkBox.isChecked()) {
                    checkboxResult = "pref_allow_network_true";
                }
                SharedPreferences.Editor editor = HomeFragment.this.getActivity().getSharedPreferences
                        ("pref_allow_network", 0).edit();
                editor.putString("pref_skip_message", checkboxResult);
                editor.commit();
            }
        });
        builder.create();
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Places a bubble with a pointer (the picker) below or above a target in the parent's
     * coordinates, animates it from the corner nearest the picker, hides it while a grid tile is
     * long-pressed and shows it again on release. Expiring it disables that key's alarm and clears
     * the bubble-alive flag.
     */
    static class HomeGuideBubble implements AdapterView.OnItemLongClickListener,
            DraggableGridViewPager.OnEndPressedListener {
        /**
         * Index names for the animation matrices: row 0 is a bubble below its target, row 1 above;
         * columns are left, center, right. getAnimation computes the same numbers.
         */
        private final int TOP = 0;
        private final int BOT = 1;
        private final int LEF = 0;
        private final int CEN = 1;
        private final int RIG = 2;
        private ViewGroup parent;
        private View bubble;
        private RelativeLayout.LayoutParams bubbleLP;
        private TextView text;
        private View close;
        private View tPicker;
        private ViewGroup.MarginLayoutParams tPickerLP;
        private View bPicker;
        private ViewGroup.MarginLayoutParams bPickerLP;
        private View picker;
        private ViewGroup.MarginLayoutParams pickerLP;
        /**
         * Horizontal picker position in the parent's coordinates, set by each public show
         * overload.
         */
        private float pickerCenterX;
        /**
         * Gap in pixels between the target and the bubble.
         */
        private int extraMargin;
        private boolean below;
        private boolean longPressed;
        /**
         * Non-empty while a guide is active; expire clears it, and the long-press hooks act only
         * while it is set.
         */
        private String userHistoryKey;
        private Rect bubbleRect = new Rect();
        private Rect pickerRect = new Rect();
        // indexed by [top / bottom][left / center / right]
        private int[][] showAnimResMatrix = new int[2][3];
        private int[][] hideAnimResMatrix = new int[2][3];

        HomeGuideBubble(@NonNull ViewGroup parentViewGroup, @NonNull View bubbleView) {
            this.parent = parentViewGroup;
            this.bubble = bubbleView;
            init();
            initAnimation();
        }

        private void init() {
            // INVISIBLE at start, so isShowed is false until the first show.
            this.bubble.setVisibility(4);
            this.text = (TextView) this.bubble.findViewById(R.id.bubble_text);
            // Taps on the message are consumed, so only the close view dismisses the bubble.
            this.text.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            this.close = this.bubble.findViewById(R.id.bubble_close);
            this.close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    HomeGuideBubble.this.expire();
                }
            });
            this.extraMargin = this.parent.getContext().getResources().getDimensionPixelSize(R.dimen.home_guide_bubble_margin);
            this.bubbleLP = (RelativeLayout.LayoutParams) this.bubble.getLayoutParams();
            this.tPicker = this.bubble.findViewById(R.id.bubble_picker_top);
            this.tPickerLP = (ViewGroup.MarginLayoutParams) this.tPicker.getLayoutParams();
            this.bPicker = this.bubble.findViewById(R.id.bubble_picker_bottom);
            this.bPickerLP = (ViewGroup.MarginLayoutParams) this.bPicker.getLayoutParams();
        }

        private void initAnimation() {
            this.showAnimResMatrix[0][0] = R.anim.holdpopup_show_top_left;
            this.showAnimResMatrix[0][1] = R.anim.holdpopup_show_top_center;
            this.showAnimResMatrix[0][2] = R.anim.holdpopup_show_top_right;
            this.showAnimResMatrix[1][0] = R.anim.holdpopup_show_bottom_left;
            this.showAnimResMatrix[1][1] = R.anim.holdpopup_show_bottom_center;
            this.showAnimResMatrix[1][2] = R.anim.holdpopup_show_bottom_right;
            this.hideAnimResMatrix[0][0] = R.anim.holdpopup_hide_top_left;
            this.hideAnimResMatrix[0][1] = R.anim.holdpopup_hide_top_center;
            this.hideAnimResMatrix[0][2] = R.anim.holdpopup_hide_top_right;
            this.hideAnimResMatrix[1][0] = R.anim.holdpopup_hide_bottom_left;
            this.hideAnimResMatrix[1][1] = R.anim.holdpopup_hide_bottom_center;
            this.hideAnimResMatrix[1][2] = R.anim.holdpopup_hide_bottom_right;
        }

        /**
         * Both rects are measured in the parent's coordinates; the picker centers on the bubble
         * target unless a distinct picker view is given.
         */
        void show(@NonNull String key, @NonNull View bubbleTargetView, @NonNull View pickerTargetView,
                  @StringRes int resId, boolean below) {
            CommonUiUtil.getDescendantRect(this.parent, bubbleTargetView, this.bubbleRect);
            this.pickerCenterX = this.bubbleRect.exactCenterX();
            if (pickerTargetView != bubbleTargetView) {
                CommonUiUtil.getDescendantRect(this.parent, pickerTargetView, this.pickerRect);
                this.pickerCenterX = this.pickerRect.exactCenterX();
            }
            show(key, resId, below);
        }

        /**
         * The picker uses the rect's integer center, while the view overload uses the exact float
         * center.
         */
        void show(@NonNull String key, @NonNull View bubbleTargetView, @NonNull Rect pickerTargetRect,
                  @StringRes int resId, boolean below) {
            CommonUiUtil.getDescendantRect(this.parent, bubbleTargetView, this.bubbleRect);
            this.pickerCenterX = pickerTargetRect.centerX();
            show(key, resId, below);
        }

        /**
         * The rect serves as both the bubble anchor and the picker position, used when the target
         * is a grid cell rather than a view.
         */
        void show(@NonNull String key, @NonNull Rect pickerTargetRect, @StringRes int resId, boolean below) {
            this.bubbleRect.set(pickerTargetRect);
            this.pickerCenterX = pickerTargetRect.centerX();
            show(key, resId, below);
        }

        /**
         * The key is set first because sendSALog reads it. selectPicker runs before positioning
         * because updateBubblePickerPosition uses the picker it chose.
         */
        private void show(String key, int resId, boolean below) {
            this.userHistoryKey = key;
            this.below = below;
            this.text.setText(resId);
            selectPicker(below);
            updateBubblePosition(below);
            updateBubblePickerPosition();
            animateShowAnimation(below);
            sendSALog(true);
        }

        /**
         * Below the target, the top picker shows and the bubble aligns to the parent's top (rule
         * 10); above it, the bottom picker shows and it aligns to the bottom (rule 12). The
         * opposite rule is removed each time so the bubble is never pinned to both edges.
         */
        private void selectPicker(boolean below) {
            if (below) {
                this.picker = this.tPicker;
                this.pickerLP = this.tPickerLP;
                this.tPicker.setVisibility(0);
                this.bPicker.setVisibility(4);
                this.bubbleLP.removeRule(12);
                this.bubbleLP.addRule(10);
            } else {
                this.picker = this.bPicker;
                this.pickerLP = this.bPickerLP;
                this.tPicker.setVisibility(4);
                this.bPicker.setVisibility(0);
                this.bubbleLP.removeRule(10);
                this.bubbleLP.addRule(12);
            }
        }

        /**
         * Example: parent height 2000, target top 1700, extraMargin 20 gives bottomMargin 320, so
         * the bubble ends 20 px above the target. Below a target whose bottom is 300, topMargin
         * becomes 320.
         */
        private void updateBubblePosition(boolean below) {
            this.bubbleLP.topMargin = 0;
            this.bubbleLP.bottomMargin = 0;
            if (below) {
                this.bubbleLP.topMargin = this.bubbleRect.bottom + this.extraMargin;
            } else {
                this.bubbleLP.bottomMargin = this.parent.getHeight() - this.bubbleRect.top + this.extraMargin;
            }
            this.bubble.setLayoutParams(this.bubbleLP);
        }

        /**
         * Margin start is measured from the leading edge, which is the right side in RTL. Example:
         * parent width 1080, picker center 200, picker width 40 gives 180 in LTR and 860 in RTL.
         * pickerCenterX is treated as if the bubble started at the parent's edge.
         */
        private void updateBubblePickerPosition() {
            float parentWidth = this.parent.getWidth();
            float halfPickerWidth = this.picker.getWidth() * 0.5f;
            if (CommonUiUtil.isGameLauncherRTL(this.parent.getContext())) {
                this.pickerLP.setMarginStart((int) (parentWidth - this.pickerCenterX - halfPickerWidth));
            } else {
                this.pickerLP.setMarginStart((int) (this.pickerCenterX - halfPickerWidth));
            }
            this.picker.setLayoutParams(this.pickerLP);
        }

        /**
         * Acts only while visible. With a key set, it disables that key's alarm, clears the alive
         * flag and logs the close before clearing the key, since getSAEventId reads it; the hide
         * animation runs even without a key.
         */
        void expire() {
            if (isShowed()) {
                if (!TextUtils.isEmpty(this.userHistoryKey)) {
                    Context context = this.bubble.getContext();
                    GameAlarmManager.setGameAlarmDisabled(context, this.userHistoryKey);
                    GameAlarmManager.setBubblePopupAlive(false);
                    sendSALog(false);
                    this.userHistoryKey = null;
                }
                animateHideAnimation(this.below);
            }
        }

        private void sendSALog(boolean isOpen) {
            String eventId = getSAEventId(isOpen);
            if (eventId != null) {
                BigData.sendSALog("101", eventId);
            }
        }

        /**
         * Each key has an open and a close event id; an unknown key yields null, and sendSALog
         * then skips logging.
         */
        private String getSAEventId(boolean isOpen) {
            String eventId;
            switch (this.userHistoryKey) {
                case "mydiary_lastusetime":
                    eventId = isOpen ? "1151" : "1161";
                    break;
                case "discovery_detail_enter":
                    eventId = isOpen ? "1152" : "1162";
                    break;
                case "batterysave_lastusetime":
                    eventId = isOpen ? "1153" : "1163";
                    break;
                case "performance_lastusetime":
                    eventId = isOpen ? "1154" : "1164";
                    break;
                case "discovery_lastusetime":
                    eventId = isOpen ? "1155" : "1165";
                    break;
                default:
                    SLog.e("Unknown UserHistory key: " + this.userHistoryKey);
                    eventId = null;
                    break;
            }
            return eventId;
        }

        private boolean isShowed() {
            return this.bubble.getVisibility() == 0;
        }

        /**
         * TextUtils.equals treats two nulls as equal, so a call with a key only closes the bubble
         * whose active key matches.
         */
        void expire(String userHistoryKey) {
            if (TextUtils.equals(userHistoryKey, this.userHistoryKey)) {
                expire();
            }
        }

        /**
         * While a tile is long-pressed, showing is deferred: the key is set but the bubble stays
         * hidden until onEndPressed.
         */
        private void animateShowAnimation(boolean below) {
            if (!this.longPressed) {
                this.bubble.clearAnimation();
                this.bubble.setVisibility(0);
                this.bubble.setAnimation(getAnimation(true, below));
                this.bubble.animate();
            }
        }

        /**
         * Set to GONE only when the hide animation ends, so isShowed stays true while it plays.
         */
        private void animateHideAnimation(boolean below) {
            this.bubble.clearAnimation();
            Animation animation = getAnimation(false, below);
            animation.setAnimationListener(new SimpleAnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    HomeGuideBubble.this.bubble.setVisibility(8);
                }
            });
            this.bubble.setAnimation(animation);
            this.bubble.animate();
        }

        /**
         * Example: bubble width 600 gives center 300; a picker at 200 with the bubble below its
         * target selects row 0, column 0, the top-left animation. Note the picker's parent
         * coordinate is compared against half the bubble's own width.
         */
        private Animation getAnimation(boolean show, boolean below) {
            int vertical;
            if (below) {
                vertical = 0;
            } else {
                vertical = 1;
            }
            // pick the animation pivot from where the picker sits relative to the bubble center
            float bubbleCenterX = this.bubble.getWidth() * 0.5f;
            float pickerX = this.pickerCenterX;
            int horizontal;
            if (pickerX < bubbleCenterX) {
                horizontal = 0;
            } else if (pickerX > bubbleCenterX) {
                horizontal = 2;
            } else {
                horizontal = 1;
            }
            Context context = this.bubble.getContext();
            int animRes = (show ? this.showAnimResMatrix : this.hideAnimResMatrix)[vertical][horizontal];
            return AnimationUtils.loadAnimation(context, animRes);
        }

        private boolean hasUserHistoryKey() {
            return !TextUtils.isEmpty(this.userHistoryKey);
        }

        /**
         * Hides an active guide during the press and returns false, so it does not claim the long
         * press.
         */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            this.longPressed = true;
            if (hasUserHistoryKey()) {
                animateHideAnimation(this.below);
            }
            return false;
        }

        @Override
        public void onEndPressed() {
            this.longPressed = false;
            if (hasUserHistoryKey() && !isShowed()) {
                animateShowAnimation(this.below);
            }
        }
    }

    /**
     * Banner bubble bound with ButterKnife: shows a banner's title, description and image; a tap
     * runs the banner's action, and either a tap or the close view expires it. LTR or RTL picks
     * the left or right anchored animation.
     */
    static class DiscoveryBubble {
        @BindView(R.id.bubble_close)
        View closeView;
        @BindView(R.id.bubble_cover)
        View coverView;
        @BindView(R.id.bubble_image)
        ImageView imageView;
        @BindView(R.id.bubble_sub_title)
        TextView subTitleView;
        @BindView(R.id.bubble_title)
        TextView titleView;
        /**
         * Indices into the two-element animation arrays below: 0 for LTR, 1 for RTL.
         */
        private final int LTR = 0;
        private final int RTL = 1;
        private int[] showAnimReses = {R.anim.holdpopup_show_top_left, R.anim.holdpopup_show_top_right};
        private int[] hideAnimReses = {R.anim.holdpopup_hide_top_left, R.anim.holdpopup_hide_top_right};
        View bubbleView;
        Context context;

        DiscoveryBubble(View view) {
            this.bubbleView = view;
            this.context = this.bubbleView.getContext();
            // The bound views must exist before init, which reads all of them.
            ButterKnife.bind(this, view);
            init();
        }

        private void init() {
            // The cover is mirrored horizontally in RTL by a scale of -1.
            this.coverView.setScaleX(CommonUiUtil.isGameLauncherRTL(this.context) ? -1.0f : 1.0f);
            this.titleView.setText("");
            this.subTitleView.setText("");
            this.closeView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DiscoveryBubble.this.expire();
                    BigData.sendSALog("101", "1141");
                }
            });
            this.bubbleView.setVisibility(8);
        }

        /**
         * Each bind replaces the click handler, so a tap acts on the most recently bound banner;
         * showing it logs 1140.
         */
        void bind(final BannerItem bannerItem) {
            this.titleView.setText(bannerItem.title);
            this.subTitleView.setText(bannerItem.description);
            ImageLoader.load(this.imageView, bannerItem.image, R.drawable.gamehome_launcher_banner);
            this.bubbleView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DiscoveryTheme.processBannerAction(DiscoveryBubble.this.context, bannerItem);
                    DiscoveryBubble.this.expire();
                    BigData.sendSALog("101", "1142");
                }
            });
            int animRes = CommonUiUtil.isGameLauncherRTL(this.context) ? this.showAnimReses[1] : this.showAnimReses[0];
            this.bubbleView.clearAnimation();
            this.bubbleView.setVisibility(0);
            this.bubbleView.setAnimation(AnimationUtils.loadAnimation(this.context, animRes));
            this.bubbleView.animate();
            BigData.sendSALog("101", "1140");
        }

        /**
         * Unlike HomeGuideBubble.expire, there is no visibility check: the banner alarm is
         * disabled and the hide animation runs on every call, ending with the view set to GONE.
         */
        void expire() {
            GameAlarmManager.setGameAlarmDisabled(this.context, "popup_banner_timestamp");
            GameAlarmManager.setBubblePopupAlive(false);
            int animRes = CommonUiUtil.isGameLauncherRTL(this.context) ? this.hideAnimReses[1] : this.hideAnimReses[0];
            Animation animation = AnimationUtils.loadAnimation(this.context, animRes);
            animation.setAnimationListener(new SimpleAnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    DiscoveryBubble.this.bubbleView.setVisibility(8);
                }
            });
            this.bubbleView.clearAnimation();
            this.bubbleView.setAnimation(animation);
            this.bubbleView.animate();
        }
    }

    /**
     * Two-state flags for each toggle; onClick tests for OFF and switches to the other value.
     */
    public enum GameToolsStatus {
        ON,
        OFF
    }

    public enum MuteOnLaunchStatus {
        ON,
        OFF
    }

    public enum GameMuteStatus {
        ON,
        OFF
    }

    public enum NoAlertStatus {
        ON,
        OFF
    }
}
