/*
 * Lists the user's home items with a performance-mode control and applies the chosen mode through
 * a game performance service. onCreate binds the views and wires the buttons, the mode seek bar
 * and a confirmation dialog builder to listener objects that receive this activity. onResume
 * starts observing the service and attaches the switch listeners. The static helpers take the
 * activity as a parameter and change its public fields, so loadHomeItems must fill homeItems
 * before loadAppPerformance loops over it. Modes map to seek-bar positions 0 to 2, and
 * applyPerformance checks the service's installed version before doing any work.
 */
package com.samsung.android.game.gamehome.tune;

import helper.TitleClickListener;
import helper.UpdateDialogHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.gos.AppPerformanceInfo;
import com.samsung.android.game.common.gos.GOSManagerWrapper;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.GosManagerCallback;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;

import binder.ItemViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import observer.GosObserver;

import tuning.ApplyAction;
import tuning.ApplyButtonListener;
import tuning.ApplyPerformanceTask;
import tuning.CancelButtonListener;
import tuning.DialogButtonListener;
import tuning.GosCallback;
import tuning.PerformanceHolder;
import tuning.SeekBarListener;
import tuning.SwitchCheckListener;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class GameTuneActivity extends BaseActivity {

    /**
     * Self-reference set in onCreate; the static helpers pass it to the service wrapper and its
     * callbacks.
     */
    public GameTuneActivity activity;
    /**
     * Untyped list filled by loadHomeItems; loadAppPerformance casts each element to HomeItem.
     */
    public List homeItems;
    /**
     * Keys are package names and values are PerformanceHolder objects; sendGameDetailLog looks
     * items up here by package name.
     */
    public HashMap packageInfoMap;
    public ArrayList selectedItems;
    /**
     * Read in onPause together with dialog; a dialog is dismissed there only when this flag is
     * set.
     */
    public boolean dialogShowing = false;
    /**
     * True from onResume until the next onPause.
     */
    public boolean resumed = false;
    /**
     * Holds the delay argument of the latest applyPerformance call, which is then passed to
     * ApplyPerformanceTask.
     */
    public boolean pendingApply = false;
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;

    public View switchLayout;
    public Switch switchOnOff;
    public KSRecyclerView appList;

    public View progressBar;

    public ViewAdapter adapter;
    public final ItemViewBinder viewBinder = new ItemViewBinder(4, this);

    public TextView performanceDescription;

    public View cpuLevelLayout;
    public SeekBar launcherModeSeekBar;

    public View bottomDivider;

    public View actionBar;

    public PerformanceMode performanceMode;
    /**
     * The only value this screen writes to the saved-state bundle.
     */
    public int cpuLevel;
    public int lastCpuLevel;

    public boolean changed = false;
    /**
     * Set only by onRestoreInstanceState, and only when a bundle was supplied.
     */
    public boolean restored = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_game_tune);
        ImageLoader.initHomeItemSignature();

        this.activity = this;
        this.switchLayout = findViewById(R.id.switch_layout);
        this.switchOnOff = findViewById(R.id.switch_on_off);
        this.appList = findViewById(R.id.each_app_list);
        this.cpuLevelLayout = findViewById(R.id.cpu_level_layout);
        this.launcherModeSeekBar = (SeekBar) findViewById(R.id.launcher_mode_seek_bar);
        this.bottomDivider = findViewById(R.id.bottom_divider);
        this.progressBar = findViewById(R.id.progress_bar);
        this.performanceDescription = findViewById(R.id.performance_description);
        this.actionBar = findViewById(R.id.tune_action_bar);

        ViewUtil.setMaxFontScale(activity, this.performanceDescription);

        View applyButton = this.findViewById(R.id.tune_apply_button);
        applyButton.setOnClickListener(new ApplyButtonListener(this));

        View cancelButton = this.findViewById(R.id.tune_cancel_button);
        cancelButton.setOnClickListener(new CancelButtonListener(this));

        this.adapter = new RecyclerViewBuilder<>(this)
                .setItemViewLayoutRes(R.layout.view_tune_each_app_item, 0)
                .setRecyclerView(appList)
                .setViewBinder(this.viewBinder)
                .build();

        this.launcherModeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));

        // A themed context, so the dialog takes the More_DeviceDefault style instead of the
        // activity theme.
        final Context contextThemeWrapper = new ContextThemeWrapper(activity, R.style.More_DeviceDefault);
        // Only the builder is prepared here; the dialog itself is not created or shown. Both
        // buttons use DialogButtonListener and differ only by the integer argument.
        this.dialogBuilder = new AlertDialog.Builder(contextThemeWrapper)
                .setMessage(this.getString(R.string.DREAM_GH_BODY_SOME_OF_THE_SETTINGS_IN_GAME_TUNER_MAY_NOT_BE_RETAINED))
                .setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogButtonListener(this, 1))
                .setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogButtonListener(this, 0));


    }

    /**
     * Resets the per-package map and the selection, then requests the service manager with a
     * callback bound to this activity. The collections are created on first use and cleared on
     * later calls, so entries from a previous load are dropped. homeItems must be non-null,
     * otherwise the loop throws.
     */
    public static void loadAppPerformance(final GameTuneActivity gameTuneActivity) {
        if (gameTuneActivity.packageInfoMap == null) {
            gameTuneActivity.packageInfoMap = new HashMap();
        }

        if (gameTuneActivity.selectedItems == null) {
            gameTuneActivity.selectedItems = new ArrayList();
        }

        gameTuneActivity.packageInfoMap.clear();
        gameTuneActivity.selectedItems.clear();


        // Each item gets a fresh holder with null info. Duplicate package names collapse into one
        // map entry, with the later holder replacing the earlier one.
        for (Object item : gameTuneActivity.homeItems) {
            HomeItem homeItem = (HomeItem)item;
            PerformanceHolder holder = new PerformanceHolder();
            holder.info = null;
            gameTuneActivity.packageInfoMap.put(homeItem.getPackageName(), holder);
        }

        final GameTuneActivity gameTuneActivity2 = gameTuneActivity.activity;

        GOSManagerWrapper.getGOSManager(gameTuneActivity2, new GosManagerCallback(gameTuneActivity.activity, new GosCallback(gameTuneActivity, 0), 1));
    }

    /**
     * Reloads the home items from the database, leaving out mini games, and updates the switch
     * row. A null list changes nothing, and an empty list hides the switch layout. Only the two
     * custom modes react further: with no items the switch is turned off, otherwise the mode is
     * reapplied with delay false.
     */
    public static void loadHomeItems(final GameTuneActivity gameTuneActivity) {
        gameTuneActivity.homeItems = DatabaseManager.getInstance().getNormalHomeItemsNoMiniGame();
        final List items = gameTuneActivity.homeItems;

        if (items != null) {
            final boolean empty = items.isEmpty();
            gameTuneActivity.switchLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (gameTuneActivity.performanceMode == PerformanceMode.CUSTOM_LAUNCHER || gameTuneActivity.performanceMode == PerformanceMode.CUSTOM_TUNER) {
                if (empty) {
                    gameTuneActivity.switchOnOff.setChecked(false);
                } else {
                    gameTuneActivity.applyPerformance(false);
                }
            }
        }

    }

    /**
     * Maps a mode to a seek-bar position: SAVE_POWER gives 0, HIGH gives 2, and NORMAL and both
     * custom modes give 1. Any other enum value also falls through to 1. A null mode throws
     * NullPointerException at the switch.
     */
    public static int performanceModeToIndex(PerformanceMode mode) {
        switch (mode) {
            case SAVE_POWER:
                return 0;
            case NORMAL:
            case CUSTOM_LAUNCHER:
            case CUSTOM_TUNER:
                return 1;
            case HIGH:
                return 2;

        }

        return 1;
    }

    /**
     * Reverse of performanceModeToIndex for 0 to 2; any other index, such as -1 or 3, gives
     * NORMAL. A round trip is lossy: CUSTOM_TUNER becomes 1 and comes back as NORMAL.
     */
    public static PerformanceMode indexToPerformanceMode(int index) {
        switch (index) {
            case 0:
                return PerformanceMode.SAVE_POWER;
            case 1:
                return PerformanceMode.NORMAL;
            case 2:
                return PerformanceMode.HIGH;
            default:
                return PerformanceMode.NORMAL;
        }
    }

    /**
     * Enables or disables a view and, depth-first, every descendant, because calling setEnabled on
     * a ViewGroup does not reach its children.
     */
    public static void setViewTreeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                setViewTreeEnabled(child, enabled);
            }
        }
    }

    /**
     * Sends the package name and a readable mode label for one item to the analytics log. A
     * missing map entry, a null map or a null info raises NullPointerException, which is caught
     * and printed, and no event is sent.
     */
    public static void sendGameDetailLog(GameTuneActivity activity, HomeItem homeItem) {
        try {
            HashMap<String, String> bigDataMap = new HashMap<>();
            AppPerformanceInfo appPerformanceInfo = ((PerformanceHolder) activity.packageInfoMap.get(homeItem.getPackageName())).info;
            bigDataMap.put("packageName", homeItem.getPackageName());
            // Default label. Modes with no case below, such as the two custom modes, keep
            // "Balanced".
            String performanceModeStatus = "Balanced";
            switch (appPerformanceInfo.getPerformanceLevel()) {
                case SAVE_POWER:
                    performanceModeStatus = "Focus on power saving";
                    break;
                case NORMAL:
                    performanceModeStatus = "Balanced";
                    break;
                case HIGH:
                    performanceModeStatus = "Focus on performance";
                    break;
            }

            bigDataMap.put("performanceModeStatus", performanceModeStatus);
            BigData.sendFBLog(FirebaseKey.GamePerformance.GameDetails, bigDataMap);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Index follows performanceModeToIndex; any unknown index gets the balanced text, the same
     * fallback indexToPerformanceMode uses.
     */
    public static String getPerformanceModeDescription(Context context, int index) {
        String description;
        switch (index) {
            case 0:  // Save power
                description = context.getString(R.string.DREAM_GH_BODY_SAVE_BATTERY_POWER_WHILE_PLAYING_GAMES);
                break;
            case 1:  // Balance
                description =  context.getString(R.string.DREAM_GH_BODY_BALANCE_PERFORMANCE_AND_BATTERY_LIFE_WHILE_PLAYING_GAMES);
                break;
            case 2: // High
                description = context.getString(R.string.DREAM_GH_BODY_GET_THE_BEST_POSSIBLE_PERFORMANCE_AS_YOU_PLAY_GAMES);
                break;
            default:
                description = context.getString(R.string.DREAM_GH_BODY_BALANCE_PERFORMANCE_AND_BATTERY_LIFE_WHILE_PLAYING_GAMES);
                break;
        }
        return description;
    }

    /**
     * Short label for a seek-bar index, following the same index rules and fallback as the
     * description.
     */
    public static String getPerformanceModeLabel(Context context, int index) {
        String label;
        switch (index) {
            case 0:  // Save power
                label = context.getString(R.string.DREAM_GH_BODY_FOCUS_ON_POWER_SAVING_ABB);
                break;
            case 1:  // Balance
                label =  context.getString(R.string.DREAM_GH_BODY_BALANCED_M_GAME_PERFORMANCE_ABB);
                break;
            case 2: // High
                label = context.getString(R.string.DREAM_GH_BODY_FOCUS_ON_PERFORMANCE_ABB);
                break;
            default:
                label = context.getString(R.string.DREAM_GH_BODY_BALANCED_M_GAME_PERFORMANCE_ABB);
                break;
        }

        return label;
    }

    @Override
    public final void onResume() {
        // The page-open event is logged on every resume, before the superclass call.
        BigData.sendFBLog(FirebaseKey.GamePerformance.PageOpen);
        super.onResume();
        this.resumed = true;

        // The observer and the listeners below are registered on each resume, not once in
        // onCreate.
        GosObserver.observe(this, new GosCallback(this, 1));

        this.switchLayout.setOnClickListener(new TitleClickListener(25, this));
        this.switchOnOff.setOnCheckedChangeListener(new SwitchCheckListener(this));
    }

    @Override
    public final void onBackPressed() {
        BigData.sendFBLog(FirebaseKey.GamePerformance.BackButton);
        super.onBackPressed();
    }

    /**
     * Disables the switch, records delay in pendingApply, then reads the installed version code of
     * the game service package. If that package is not found, the error is logged and nothing is
     * applied. Below a fixed minimum version an update dialog is shown that carries an
     * ApplyAction. At or above it, CUSTOM_TUNER posts a different ApplyAction to the UI thread,
     * and every other mode runs an ApplyPerformanceTask.
     */
    public final void applyPerformance(boolean delay) {
        this.switchOnOff.setEnabled(false);
        this.pendingApply = delay;
        // Built before the version check so the update dialog can run it later.
        ApplyAction applyAction = new ApplyAction(this, 0);

        int versionCode = 0;
        try {
            final PackageInfo packageInfo = this.getPackageManager().getPackageInfo("com.dorlerio.gameservice", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(Log.getStackTraceString(e));
            return;
        }

        if (versionCode < 130000010) {
            UpdateDialogHelper.showUpdateDialog(this, applyAction);
        } else {
            if (this.performanceMode == PerformanceMode.CUSTOM_TUNER) {
                this.runOnUiThread(new ApplyAction(this, 1));
            } else {
                boolean tempPendingApply = this.pendingApply;
                new ApplyPerformanceTask(this, tempPendingApply).execute();
            }
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow calls the superclass back handler directly, so unlike the back key
        // it does not log the BackButton event.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only cpuLevel is stored; the mode, the lists and the flags are not kept in the bundle.
        outState.putInt("state_cpu_level_tune", this.cpuLevel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt returns 0 if the key is absent.
            this.cpuLevel = savedInstanceState.getInt("state_cpu_level_tune");
            this.restored = true;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        // Only a dialog marked as showing is dismissed and dropped. The flag is reset so it is not
        // seen as open after resume.
        if (this.dialog != null && this.dialogShowing) {
            this.dialogShowing = false;
            this.dialog.dismiss();
            this.dialog = null;
        }
    }
}
