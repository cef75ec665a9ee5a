/*
 * Base for the discovery screens. It reads from the launch intent where "up" should lead and the
 * trail of games opened so far, sets up the window and toolbar, and records time on screen and
 * shown items for usage logging. Static helpers take a Context, check that it is one of these
 * activities, and copy its up target and history into the next screen's intent, so each child
 * carries the chain forward. onResume starts the timer; onPause stops it, sends both logs and
 * clears the shown-item buffers. Subclasses supply the layout through getLayoutResId and may
 * override getNavigateUpIntent.
 */
package com.samsung.android.game.gamehome.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Toast;
import android.widget.Toolbar;

import com.samsung.android.game.gamehome.BackgroundUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;
import com.sec.game.gamecast.common.bigdata.UserDataCollector;
import com.sec.game.gamecast.common.logger.SLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

abstract class DiscoveryBaseActivity extends GameHomeBaseActivity {

    public static final String KEY_NAVIGATE_UP_INTENT = "key_navigate_up_intent";
    public static final String KEY_GAME_NAVIGATION_HISTORY_LIST = "key_game_navigation_history_list";

    /**
     * Taken from the launch intent's extras; null when absent, in which case navigateUp falls back
     * to deeplinkNavigateUpIntent or just finishes.
     */
    private Intent navigateUpIntent;
    /**
     * Set by tryInitIntent and never null after that, because a missing extra becomes an empty
     * list.
     */
    private List<GameNavigationHistory> gameNavigationHistoryList;

    private Toolbar toolbar;
    /**
     * Millisecond bounds of the current visible period; sendDisplayLogging resets both to 0 after
     * it sends.
     */
    private long loggingStartTime = 0;
    private long loggingEndTime = 0;

    /**
     * Set by subclasses; navigateUp uses it only when navigateUpIntent is null.
     */
    protected Intent deeplinkNavigateUpIntent;

    /**
     * One step of the trail; sequence is the step's index in the list when it was added.
     */
    static class GameNavigationHistory implements Serializable {
        private int sequence;
        private String themeId;
        private String packageName;

        /**
         * gameListThemeInfo must be non-null because its id is read; the caller checks only
         * discoveryGameInfo for null.
         */
        GameNavigationHistory(int sequence, DiscoveryTheme.GameListThemeInfo gameListThemeInfo, DiscoveryGameInfo discoveryGameInfo) {
            this.sequence = sequence;
            this.themeId = gameListThemeInfo.id;
            this.packageName = discoveryGameInfo.pkg_name;
        }

        public String toString() {
            return "{" +
                    "sequence: " + sequence +
                    ", themeId: " + themeId +
                    ", packageName: " + packageName +
                    '}';
        }
    }

    public static boolean isChildActivity(Context context) {
        return context instanceof DiscoveryBaseActivity;
    }

    /**
     * Makes the caller the up target of the next activity: the caller's getNavigateUpIntent (by
     * default one that reopens the caller's own class) goes into activityIntent. For a
     * non-discovery context the intent is left unchanged.
     */
    public static void setNavigateUpIntent(Context context, Intent activityIntent) {
        if (!isChildActivity(context)) {
            SLog.e("Invalid context detected: " + context);
            return;
        }

        DiscoveryBaseActivity parentActivity = (DiscoveryBaseActivity) context;

        Intent navigateIntent = parentActivity.getNavigateUpIntent();
        activityIntent.putExtra(KEY_NAVIGATE_UP_INTENT, navigateIntent);
    }

    private static Intent getNavigateUpIntent(Intent intent) {
        return intent.getParcelableExtra(KEY_NAVIGATE_UP_INTENT);
    }

    public static void navigateUp(Context context) {
        if (!isChildActivity(context)) {
            SLog.e("Invalid context detected: " + context);
            return;
        }

        ((DiscoveryBaseActivity) context).navigateUp();
    }

    /**
     * Compares against getNavigateUpIntent, which subclasses may override, rather than the intent
     * stored from the launch extras.
     */
    public static boolean isNavigateUpTargetSame(Context context, Class<?> checkTarget) {
        if (!isChildActivity(context)) {
            SLog.e("Invalid context detected: " + context);
            return false;
        }

        DiscoveryBaseActivity activity = (DiscoveryBaseActivity) context;
        Intent navigateUpTarget = activity.getNavigateUpIntent();
        String className = navigateUpTarget.getComponent().getClassName();
        String targetClassName = checkTarget.getName();

        SLog.d("navigateUpTarget: " + className + ", checkTarget: " + targetClassName);
        return TextUtils.equals(className, targetClassName);
    }

    /**
     * Hands the next screen this activity's trail plus one step. For example, a trail of 2 entries
     * gets a new step with sequence 2 and is passed on with 3 entries; with null game info the
     * trail is passed on unchanged.
     */
    static void setGameNavigationHistory(Context context, Intent intent, DiscoveryTheme.GameListThemeInfo gameListThemeInfo, DiscoveryGameInfo discoveryGameInfo) {
        if (!isChildActivity(context)) {
            SLog.e("Invalid context detected: " + context);
            return;
        }

        DiscoveryBaseActivity activity = (DiscoveryBaseActivity) context;
        // A fresh ArrayList keeps the activity's own list unmodified and is Serializable, so
        // putExtra stores it as a Serializable extra.
        ArrayList<GameNavigationHistory> navigationHistoryArray = new ArrayList<>();
        List<GameNavigationHistory> gameNavigationHistoryList = activity.getGameNavigationHistoryList();
        navigationHistoryArray.addAll(gameNavigationHistoryList);
        if (discoveryGameInfo != null) {
            int sequence = navigationHistoryArray.size();
            GameNavigationHistory history = new GameNavigationHistory(sequence, gameListThemeInfo, discoveryGameInfo);

            navigationHistoryArray.add(history);
            SLog.d("add navigation history[" + navigationHistoryArray.size() + "] " + history);
        }

        intent.putExtra(KEY_GAME_NAVIGATION_HISTORY_LIST, navigationHistoryArray);
    }

    /**
     * Returns null for a context that is not a discovery activity.
     */
    static List<GameNavigationHistory> getGameNavigationHistoryList(Context context) {
        if (!isChildActivity(context)) {
            SLog.e("Invalid context detected: " + context);
            return null;
        }

        DiscoveryBaseActivity activity = (DiscoveryBaseActivity) context;
        return activity.getGameNavigationHistoryList();
    }

    /**
     * A missing extra yields an empty list, so callers can copy it without a null check.
     */
    private static List<GameNavigationHistory> getGameNavigationHistoryList(Intent intent) {
        List<GameNavigationHistory> gameNavigationHistoryList;
        gameNavigationHistoryList = (List<GameNavigationHistory>) intent.getSerializableExtra(KEY_GAME_NAVIGATION_HISTORY_LIST);

        if (gameNavigationHistoryList == null) {
            gameNavigationHistoryList = new ArrayList<>();
        }

        return gameNavigationHistoryList;
    }

    /**
     * Returns false only when getIntent() is null; missing extras still count as initialised.
     */
    protected boolean tryInitIntent() {
        boolean initialized = false;
        Intent intent = getIntent();
        if (intent != null) {
            navigateUpIntent = getNavigateUpIntent(intent);
            SLog.d("navigate up target: " + getNavigateUpTargetName(navigateUpIntent));
            gameNavigationHistoryList = getGameNavigationHistoryList(intent);
            SLog.d("game navigation history: " + gameNavigationHistoryList);
            initialized = true;
        }

        return initialized;
    }

    private String getNavigateUpTargetName(Intent navigateUpIntent) {
        return navigateUpIntent == null ? "" : navigateUpIntent.getComponent().getClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A saved "isExit" flag closes the task; super.onCreate is still called because Activity
        // requires it.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isExit", false)) {
            finishAndRemoveTask();
            super.onCreate(savedInstanceState);
            return;
        }

        if (!tryInitIntent()) {
            // Without an intent the screen shows a toast and closes its task before any layout is
            // set.
            Toast.makeText(this, "Invalid access detected", Toast.LENGTH_SHORT).show();
            finishAndRemoveTask();
            return;
        }

        // The base class is created first; the window and layout setup that follows depends on it.
        super.onCreate(savedInstanceState);

        initWindow();
        initLayout();
    }

    private void initWindow() {
        Window window = getWindow();

        View decorView = window.getDecorView();
        // ORing keeps the existing flags while letting content lay out behind the status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        BackgroundUtil.getInstance().setNavigationBarIconColor(window, getColor(R.color.navigation_white_icon));
        BackgroundUtil.getInstance().init(window);
    }

    protected void initLayout() {
        setContentView(getLayoutResId());
        initToolbar();
    }

    protected void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
    }

    protected abstract int getLayoutResId();

    protected final Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Each menu-open event toggles the toolbar's overflow menu, showing it if hidden and
        // hiding it if shown.
        if (toolbar != null) {
            if (toolbar.isOverflowMenuShowing()) {
                toolbar.hideOverflowMenu();
            } else {
                toolbar.showOverflowMenu();
            }
        }

        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SAUtil.sendSALog(this);
        BackgroundUtil.getInstance().init(getWindow());
        // Marks the start of this visible period for both logs.
        loggingStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The end time must be set before sending, since both senders require it to be later than
        // the start.
        loggingEndTime = System.currentTimeMillis();
        sendTimeLogging();
        sendDisplayLogging();
    }

    public interface AddDisplayLoggingListener {
        void addShownGame(String themeId, String packageName);

        void addShownBanner(String themeId);

        void addShownRelatedGame(String themeId, String seedGame, String packageName);
    }

    private String seedGamePackageName;

    private HashMap<String, GameDisplayLogging> mShownGameMap = new HashMap<>();
    private List<BaseDisplayLogging> mShownList = new ArrayList<>();

    /**
     * Handed to adapters through getAddDisplayLoggingListener. Games are grouped per theme id,
     * while each banner call adds its own entry.
     */
    private final AddDisplayLoggingListener mAddDisplayLoggingListener = new AddDisplayLoggingListener() {

        @Override
        public void addShownGame(String themeId, String pkgName) {
            // For example, addShownGame("t1","a") and then ("t1","b") keep one entry for t1, and
            // "b" is passed to that entry's addPackageList.
            GameDisplayLogging displayLogging = mShownGameMap.get(themeId);
            if (displayLogging != null) {
                displayLogging.addPackageList(pkgName);
            } else {
                mShownGameMap.put(themeId, new GameDisplayLogging(themeId, pkgName));
            }
        }

        @Override
        public void addShownBanner(String themeId) {
            mShownList.add(new BaseDisplayLogging(themeId));
        }

        @Override
        public void addShownRelatedGame(String themeId, String seedGame, String pkgName) {
            // Overwritten on each call, so the last seed game reported before pause is the one
            // logged.
            seedGamePackageName = seedGame;
            GameDisplayLogging displayLogging = mShownGameMap.get(themeId);
            if (displayLogging != null) {
                displayLogging.addPackageList(pkgName);
            } else {
                mShownGameMap.put(themeId, new GameDisplayLogging(themeId, pkgName));
            }
        }
    };

    public AddDisplayLoggingListener getAddDisplayLoggingListener() {
        return mAddDisplayLoggingListener;
    }

    /**
     * Sends only when end is strictly after start; for example, start 1000 and end 1000 sends
     * nothing. The times are not reset here.
     */
    protected void sendTimeLogging() {
        if (loggingEndTime > loggingStartTime) {
            UsedTimeLogging timeLogging = new UsedTimeLogging(loggingStartTime, loggingEndTime);
            UserDataCollector.sendBroadIntent(this, "GLDIUT", true, timeLogging);
        }
    }

    protected void sendDisplayLogging() {
        // Needs a positive span and at least one shown item; otherwise the buffers are kept, so
        // items carry over to the next pause, while onResume resets the start time.
        if (loggingEndTime > loggingStartTime && (mShownGameMap.size() > 0 || mShownList.size() > 0)) {
            String className = "";
            String eventCode = "";
            // The event code depends on the concrete screen; any other subclass sends an empty
            // class name and an empty event code.
            if (this instanceof DiscoveryMainActivity) {
                className = "DiscoveryMainActivity";
                eventCode = "GLDPMN";
            } else if (this instanceof DiscoveryThemeActivity) {
                className = "DiscoveryThemeActivity";
                eventCode = "GLDPTM";
            } else if (this instanceof DiscoveryGameDetailsActivity) {
                className = "DiscoveryGameDetailsActivity";
                eventCode = "GLDPDS";
            }
            if (mShownGameMap.size() > 0) {
                // Grouped game entries are appended after the banner entries, and the combined
                // list is sent.
                mShownList.addAll(new ArrayList<>(mShownGameMap.values()));
            }
            SLog.d(className + " from : " + loggingStartTime + " / end : " + loggingEndTime + " / size : " + mShownList.size() + " // " + mShownList);
            // Only the details screen also sends the seed game package.
            if (this instanceof DiscoveryGameDetailsActivity) {
                UserDataCollector.sendBroadIntent(this, eventCode, mShownList, seedGamePackageName);
            } else {
                UserDataCollector.sendBroadIntent(this, eventCode, mShownList);
            }
            // Clears all logging state so the next visible period starts empty.
            seedGamePackageName = null;
            loggingStartTime = 0;
            loggingEndTime = 0;
            mShownGameMap.clear();
            mShownList.clear();
        } else {
            SLog.d("logging time error");
        }
    }

    /**
     * By default, an intent that reopens this same activity class; subclasses override it to
     * change where their children return.
     */
    protected Intent getNavigateUpIntent() {
        return createNavigateUpIntent();
    }

    /**
     * Prefers the up target from the launch intent and builds the default only when there is none.
     */
    protected final Intent tryGetNavigateUpIntent() {
        return navigateUpIntent != null ? navigateUpIntent : createNavigateUpIntent();
    }

    private Intent createNavigateUpIntent() {
        Class<?> targetActivity = getClass();
        SLog.d("target: " + targetActivity);
        Intent upIntent = new Intent(this, targetActivity);
        // CLEAR_TOP with SINGLE_TOP pops the activities above an existing instance of the target
        // and reuses that instance instead of creating a new one.
        upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return upIntent;
    }

    protected Intent createNavigateUpToMainIntent() {
        Intent upIntent = new Intent(this, DiscoveryMainActivity.class);
        upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return upIntent;
    }

    /**
     * Tries the up target in order: the stored intent through NavUtils, then the deeplink intent
     * (started with no transition before this task closes), and otherwise it just closes the task.
     */
    protected final void navigateUp() {
        if (navigateUpIntent != null) {
            SLog.d("navigate up to: " + getNavigateUpTargetName(navigateUpIntent));
            NavUtils.navigateUpTo(this, navigateUpIntent);
        } else if (deeplinkNavigateUpIntent != null) {
            SLog.d("deeplink navigate up to Main");
            startActivity(deeplinkNavigateUpIntent);
            overridePendingTransition(0, 0);
            finishAndRemoveTask();
        } else {
            SLog.d("just finish");
            finishAndRemoveTask();
        }
    }

    private List<GameNavigationHistory> getGameNavigationHistoryList() {
        return gameNavigationHistoryList;
    }
}
