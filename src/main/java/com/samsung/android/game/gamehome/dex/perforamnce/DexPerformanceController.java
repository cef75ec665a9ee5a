/*
 * Drives the DeX performance settings screen: a seek bar of preset modes, a checkbox for custom
 * mode, a per-game list and an apply button. It keeps two modes. mInitialPerformanceMode is the
 * one read at the first sync or last applied, and mPerformanceMode is the one being chosen on
 * screen. Every control changes the chosen mode through setPerformanceMode, which refreshes all
 * widgets; Apply copies the chosen mode into the initial one and saves it. Reads and writes go
 * through DexPerformanceSync, which answers through the listener callbacks near the end. Leaving
 * by back, or stopping the activity outside a configuration change, writes the initial mode back
 * while the restore flag raised by the custom checkbox is up.
 */
package com.samsung.android.game.gamehome.dex.perforamnce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.dex.controller.BaseConfigChangedDexSceneController;
import com.samsung.android.game.gamehome.dex.controller.EDexSceneType;
import com.samsung.android.game.gamehome.dex.controller.IDexMainController;
import com.samsung.android.game.gamehome.dex.controller.TransitionData;
import com.samsung.android.game.gamehome.dex.perforamnce.adapter.DexPerformanceAdapter;
import com.samsung.android.game.gamehome.dex.perforamnce.advancedseekbar.DefaultAdvanceSeekBarController;
import com.samsung.android.game.gamehome.dex.perforamnce.definegame.DexPerformanceGameController;
import com.samsung.android.game.gamehome.dex.perforamnce.model.DexPerformanceModelItem;
import com.samsung.android.game.gamehome.dex.perforamnce.view.DexPerformanceDecoration;
import com.samsung.android.game.gamehome.dex.perforamnce.view.DexPerformanceGeneralView;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.dex.view.IHorizontalGuidelineBinder;
import com.samsung.android.game.gamehome.downloadable.DownloadableHelper;

import java.util.Collections;
import java.util.List;

public class DexPerformanceController extends BaseConfigChangedDexSceneController
        implements DexPerformanceAdapter.IDexPerformanceItemClickListener, SeekBar.OnSeekBarChangeListener,
        DexPerformanceSync.OnPerformanceSyncListener {
    private static final String TAG = DexPerformanceController.class.getSimpleName();
    /**
     * Null until the first onPerformanceModeReceive. While it is null, setPerformanceMode ignores
     * every change, so no control has any effect before the first read.
     */
    private PerformanceMode mInitialPerformanceMode;
    /**
     * Starts at DISABLED. If the first reported mode is also DISABLED, setPerformanceMode returns
     * early and this value stays as is.
     */
    private PerformanceMode mPerformanceMode = PerformanceMode.DISABLED;
    private DexPreferenceSeekBarController advancedSeekBarController;

    private DexPerformanceAdapter dexPerformanceAdapter;
    private final DexPerformanceLinearLayoutManager recyclerViewLayoutManager;

    @Nullable private DexPerformanceGeneralView dexPerformanceGeneralView;

    /**
     * Raised by checking the custom box when that moves away from the initial mode, and cleared by
     * every save or restore. While it is set, navigateBack and onStop write the initial mode back.
     */
    private boolean isNeedToRestore;
    private DexPerformanceSync performanceSync;
    /**
     * Records a full sync asked for by updateView while another sync was still running; onFinish
     * consumes it.
     */
    private boolean isOpen;
    /**
     * True from a sync's onStart until its onFinish.
     */
    private boolean isStart;

    /**
     * The widget helpers and the adapter are built once here, so they outlive any number of view
     * rebinds. The sync object reports its results back to this controller.
     */
    public DexPerformanceController(@NonNull IDexMainController dexMainController) {
        super(dexMainController);
        advancedSeekBarController = new DexPreferenceSeekBarController(dexMainController.getApplicationContext());
        recyclerViewLayoutManager = new DexPerformanceLinearLayoutManager(dexMainController.getApplicationContext(),
                RecyclerView.VERTICAL, false);
        initAdapter();

        performanceSync = new DexPerformanceSync(this);
    }

    /**
     * A pending custom choice is undone here by writing the initial mode with MODE_TEMP, unless
     * the activity is only being recreated for a configuration change.
     */
    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        boolean changingConfigurations = activity.isChangingConfigurations();
        if (!changingConfigurations && isNeedToRestore()) {
            savePerformance(mInitialPerformanceMode, false);
        }
    }

    /**
     * When the chosen mode differs from the initial one, this reads the stored mode. If the
     * on-screen choice is CUSTOM_LAUNCHER and the store holds something else, it writes
     * CUSTOM_LAUNCHER back; other choices are left untouched. Before the first report the chosen
     * mode is DISABLED, so the read may run but writes nothing.
     */
    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        if (mPerformanceMode != mInitialPerformanceMode) {
            CommonDataInterface.getPerformanceMode(activity, new CommonDataCallback<PerformanceMode>() {
                @Override
                public void onSuccess(PerformanceMode mode) {
                    if (mode != mPerformanceMode && mPerformanceMode == PerformanceMode.CUSTOM_LAUNCHER) {
                        CommonDataInterface.setPerformanceMode(activity, mPerformanceMode,
                                new CommonDataCallback<PerformanceMode>() {
                                    @Override
                                    public void onSuccess(PerformanceMode data) {
                                        Log.d(TAG, "onSuccess: " + data);
                                    }
                                });
                    }
                }
            });
        }
    }

    private boolean isNeedToRestore() {
        return isNeedToRestore;
    }

    @Nullable
    @Override
    protected IHorizontalGuidelineBinder getGuidelineView() {
        return dexPerformanceGeneralView;
    }

    /**
     * Covers both the launcher's own custom mode and the tuner one. This test decides whether the
     * seek bar is locked, whether the per-game list is usable and whether the checkbox is ticked.
     */
    private boolean isCustomMode() {
        return mPerformanceMode == PerformanceMode.CUSTOM_LAUNCHER || isTunerCustomMode();
    }

    private boolean isTunerCustomMode() {
        return mPerformanceMode == PerformanceMode.CUSTOM_TUNER;
    }

    private void initAdapter() {
        dexPerformanceAdapter = new DexPerformanceAdapter(Collections.emptyList());
        dexPerformanceAdapter.setListener(this);
    }

    private void initFontSize(Context context) {
        if (this.dexPerformanceGeneralView != null) {
            ViewUtil.setMaxFontScale(context, dexPerformanceGeneralView.getToolBar().getTitleView());
        }
    }

    @Override
    public EDexSceneType getScene() {
        return EDexSceneType.Performance;
    }

    /**
     * Listeners and the adapter are detached from any previously bound view before the new one is
     * wired, so an old view cannot keep driving this controller.
     */
    public void bindView(@NonNull DexPerformanceGeneralView dexPerformanceGeneralView) {
        Log.d(TAG, "XXX: bindView: dexPerformanceGeneralView: " + dexPerformanceGeneralView);
        Log.d(TAG, "XXX: bindView: dexPerformanceGeneralView old: " + this.dexPerformanceGeneralView);
        clearView();
        setView(dexPerformanceGeneralView);
        populateView(dexPerformanceGeneralView);
        initFontSize(getActivity());
    }

    /**
     * Resets the view to state 0 and starts a full sync. If a sync is already running (isStart),
     * the full sync is deferred by setting isOpen and started later from onFinish.
     */
    @Override
    public void updateView(View view, EDexSceneType.EDexSide side, Object param,
                           @Nullable TransitionData transitionData, boolean inUseCache, EDexSceneType activeScene) {
        Log.d(TAG, "updateView: ");
        super.updateView(view, side, param, transitionData, inUseCache, activeScene);
        ((DexPerformanceGeneralView) view).setState(0);
        if (!isStart) {
            performanceSync.syncAllPerformance(getDexMainController().getApplicationContext());
        } else {
            isOpen = true;
        }
    }

    /**
     * Called only after a switch into a custom mode, with the mode held before the switch. If
     * gosUpdateIfNeeded returns true, nothing more happens here and its callback navigates back.
     * Otherwise the tuner mode first asks for confirmation, and the launcher mode syncs the games
     * straight away.
     */
    private void checkGos(PerformanceMode performanceMode) {
        if (!DownloadableHelper.gosUpdateIfNeeded(getActivity(), new Runnable() {
            @Override
            public void run() {
                navigateBack();
            }
        })) {
            if (isTunerCustomMode()) {
                showCheckTuneValueDialog(performanceMode);
            } else {
                performanceSync.syncGamePerformance(getActivity(), performanceMode);
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        SAUtilDeX.sendScreenLog(DexFirebaseKey.SA_SC_DEX_PERFORMANCE.PageOpen);
    }

    /**
     * OK runs the game sync with the given mode. Cancel leaves the screen, and navigateBack then
     * reverts the choice.
     */
    private void showCheckTuneValueDialog(PerformanceMode performance) {
        new AlertDialog.Builder(getDexMainController().getActivity())
                .setMessage(R.string.DREAM_GH_BODY_SOME_OF_THE_SETTINGS_IN_GAME_TUNER_MAY_NOT_BE_RETAINED)
                .setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        performanceSync.syncGamePerformance(getActivity(), performance);
                    }
                })
                .setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        navigateBack();
                    }
                }).show();
    }

    /**
     * Empties the list and drops any deferred full sync before the base class closes the scene.
     */
    @Override
    public boolean closeScene() {
        Log.d(TAG, "closeScene: ");
        dexPerformanceAdapter.clear();
        isOpen = false;
        return super.closeScene();
    }

    /**
     * Only the general performance view is bound; any other view id is passed over.
     */
    @Override
    protected void populateView(View view) {
        if (view.getId() == R.id.dex_performance_view_general) {
            bindView((DexPerformanceGeneralView) view);
        }
    }

    private void populateView(DexPerformanceGeneralView dexPerformanceGeneralView) {
        advancedSeekBarController.setView(dexPerformanceGeneralView);
        advancedSeekBarController.setOnSeekBarChangeListener(this);
        populateCheckBox(dexPerformanceGeneralView.getCheckBox());
        populateRecyclerView(dexPerformanceGeneralView.getRecyclerView());
        populateApply(dexPerformanceGeneralView.getApplyButton());
    }

    /**
     * Apply commits only a changed choice. The initial mode takes the chosen value first, so
     * updateApplyButton then sees the two as equal and disables the button. The save uses
     * MODE_SAVE, whose onFinish routes back out of this scene, and the Apps scene receives the new
     * mode.
     */
    private void populateApply(TextView applyButton) {
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: APPLY! init " + mInitialPerformanceMode + ", cur " + mPerformanceMode);
                if (mPerformanceMode != mInitialPerformanceMode) {
                    mInitialPerformanceMode = mPerformanceMode;
                    savePerformance(mPerformanceMode);
                    getScreenRouter().sendData(EDexSceneType.Apps, new Data(mPerformanceMode));
                    updateApplyButton(false);
                    SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_PERFORMANCE.PerformanceTuning,
                            mPerformanceMode.getName());
                }
            }
        });
        // A freshly bound button starts disabled. updateView(true) lights it once the chosen mode
        // differs from the initial one.
        updateApplyButton(false);
    }

    /**
     * Checking the box selects CUSTOM_LAUNCHER. Unchecking it takes the mode matching the seek
     * bar's current position. Both paths go through setPerformanceMode, so they do nothing before
     * the initial mode is known.
     */
    private void populateCheckBox(CheckBox checkBox) {
        checkBox.setChecked(isCustomMode());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: isChecked: " + isChecked);
                if (isChecked) {
                    setPerformanceMode(PerformanceMode.CUSTOM_LAUNCHER);
                    // Set after the switch so the comparison sees the new mode. In this class the
                    // flag is raised only here; the seek bar never raises it.
                    setIsNeedToRestore(mInitialPerformanceMode != mPerformanceMode);
                } else {
                    int progress = advancedSeekBarController.getProgress();
                    PerformanceMode performanceMode = DefaultAdvanceSeekBarController.PerformanceType.convertToMode(
                            progress);
                    setPerformanceMode(performanceMode);
                }
            }
        });
    }

    private void setIsNeedToRestore(boolean isNeedToRestore) {
        this.isNeedToRestore = isNeedToRestore;
    }

    /**
     * Refreshes all four widgets from the chosen mode. isEnabled affects only the checkbox and the
     * apply button; the seek bar and the list follow the custom test instead.
     */
    public void updateView(boolean isEnabled) {
        updateCheckBox(isEnabled);
        updateSeekBar();
        updateRecyclerView();
        updateApplyButton(isEnabled);
    }

    private void updateApplyButton(boolean isEnabled) {
        if (dexPerformanceGeneralView != null) {
            TextView applyButton = dexPerformanceGeneralView.getApplyButton();
            Resources resources = applyButton.getResources();
            // Example: with initial DISABLED and CUSTOM_LAUNCHER chosen, setPerformanceMode calls
            // updateView(false), so the button stays dim. It lights only when onFinish calls
            // updateView(true) after the game sync.
            if (isEnabled && mInitialPerformanceMode != mPerformanceMode) {
                applyButton.setEnabled(true);
                applyButton.setTextColor(resources.getColor(R.color.c_51afd2));
            } else {
                applyButton.setEnabled(false);
                applyButton.setTextColor(resources.getColor(R.color.dex_performance_description_text_color_dim));
            }
        }
    }

    private void updateCheckBox(boolean isEnabled) {
        if (dexPerformanceGeneralView != null) {
            dexPerformanceGeneralView.getCheckBox().setChecked(isCustomMode());
            dexPerformanceGeneralView.getCheckBox().setEnabled(isEnabled);
        }
    }

    /**
     * In custom mode the presets are locked. Otherwise the bar is moved to the index of the chosen
     * mode.
     */
    private void updateSeekBar() {
        if (isCustomMode()) {
            advancedSeekBarController.disableSeekBar();
        } else {
            advancedSeekBarController.enableSeekBar();
            Log.d(TAG, "updateSeekBar: " + mInitialPerformanceMode + ", curr " + mPerformanceMode);
            int progress = DefaultAdvanceSeekBarController.PerformanceType.convertToIndex(mPerformanceMode);
            advancedSeekBarController.setProgress(progress);
        }
    }

    /**
     * The per-game rows can be tapped and scrolled only in custom mode.
     */
    private void updateRecyclerView() {
        final boolean canUserTuning = isCustomMode();
        dexPerformanceAdapter.setEnable(canUserTuning);
        recyclerViewLayoutManager.setCanScrollVertically(canUserTuning);
        if (dexPerformanceGeneralView != null) {
            dexPerformanceGeneralView.getRecyclerView().setEnabled(canUserTuning);
        }
    }

    /**
     * Reuses the controller-owned layout manager and adapter that clearView detached from the
     * previous RecyclerView. A layout manager can be attached to only one RecyclerView at a time.
     */
    private void populateRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.addItemDecoration(
                new DexPerformanceDecoration(recyclerView.getContext(), R.drawable.dex_add_app_line_divider));
        recyclerView.setAdapter(dexPerformanceAdapter);
        updateRecyclerView();
    }

    private void setView(DexPerformanceGeneralView view) {
        dexPerformanceGeneralView = view;
    }

    /**
     * Unhooks every listener, the adapter and the layout manager from the old view before the
     * field is dropped.
     */
    private void clearView() {
        if (dexPerformanceGeneralView != null) {
            clearRecyclerView(dexPerformanceGeneralView.getRecyclerView());
            dexPerformanceGeneralView.getCheckBox().setOnCheckedChangeListener(null);
            advancedSeekBarController.setView(null);
            dexPerformanceGeneralView.getApplyButton().setOnClickListener(null);
            dexPerformanceGeneralView = null;
        }
    }

    private void clearRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setOnTouchListener(null);
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
        }
    }

    /**
     * Opens the per-game screen for the tapped app, passing its package name and title.
     */
    @Override
    public void onClick(DexPerformanceModelItem item) {
        Log.d(TAG, "onClick: item: " + item.getTitle());
        getScreenRouter().show(EDexSceneType.PerformanceGame,
                new DexPerformanceGameController.Model(item.getPackageName(), item.getTitle()));
    }

    /**
     * An unapplied choice is dropped by resetting to the initial mode, when that is known. If the
     * restore flag is up, the UI is disabled, the Apps scene is told, and the initial mode is
     * written back with MODE_RESTORE before the base navigation runs.
     */
    @Override
    protected void navigateBack() {
        Log.d(TAG, "navigateBack: init " + mInitialPerformanceMode + ", current " + mPerformanceMode);
        if (mInitialPerformanceMode != null) {
            mPerformanceMode = mInitialPerformanceMode;
        }
        if (isNeedToRestore()) {
            updateView(false);
            getScreenRouter().sendData(EDexSceneType.Apps, new Data(mInitialPerformanceMode));
            restorePerformance(mInitialPerformanceMode);
        }
        super.navigateBack();
    }

    private void savePerformance(PerformanceMode performance) {
        savePerformance(performance, true);
    }

    /**
     * Clears the restore flag and cancels running syncs, together with their queued messages,
     * before writing. true maps to MODE_SAVE and false to MODE_TEMP.
     */
    private void savePerformance(PerformanceMode performance, boolean isFreshInstall) {
        Log.d(TAG, "savePerformance: performance" + performance);
        setIsNeedToRestore(false);
        performanceSync.stop();
        byte modeForSync = isFreshInstall ? DexPerformanceSync.MODE_SAVE : DexPerformanceSync.MODE_TEMP;
        performanceSync.save(getDexMainController().getApplicationContext(), performance, modeForSync);
    }

    /**
     * Same sequence as savePerformance, but with MODE_RESTORE. That mode matches neither branch in
     * onStart and does not route back in onFinish.
     */
    private void restorePerformance(PerformanceMode performance) {
        Log.d(TAG, "savePerformance: performance" + performance);
        setIsNeedToRestore(false);
        performanceSync.stop();
        performanceSync.restore(getDexMainController().getApplicationContext(), performance);
    }

    /**
     * fromUser is not checked, so every reported position is turned into a mode.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d(TAG, "onProgressChanged: progress");
        setPerformanceMode(DefaultAdvanceSeekBarController.PerformanceType.convertToMode(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Single entry point for mode changes. It returns early when the initial mode is unknown or
     * the mode is unchanged, so repeated reports of the same position do not re-run checkGos. A
     * switch into custom passes the previous mode to checkGos and keeps the controls disabled
     * until the sync finishes. A preset re-enables them at once.
     */
    private void setPerformanceMode(PerformanceMode performanceMode) {
        Log.d(TAG, "setPerformanceMode: " + performanceMode + "; old: " + mPerformanceMode + ", init "
                + mInitialPerformanceMode);
        if (mInitialPerformanceMode == null || performanceMode == mPerformanceMode) {
            return;
        }
        PerformanceMode oldPerformance = mPerformanceMode;
        mPerformanceMode = performanceMode;
        dexPerformanceAdapter.setCommonPerformance(performanceMode);
        if (isCustomMode()) {
            checkGos(oldPerformance);
            updateView(false);
        } else {
            updateView(true);
        }
    }

    /**
     * Called synchronously from DexPerformanceSync.sync before the worker starts. Mode 1 (game
     * sync) shows state 1 and MODE_SAVE shows state 0. A full sync, a restore or a temp save
     * leaves the state as is.
     */
    @Override
    public void onStart(byte mode) {
        isStart = true;
        Log.d(TAG, "onStartAllSync: " + mode);
        if (mode == 1) {
            dexPerformanceGeneralView.setState(1);
        } else if (mode == DexPerformanceSync.MODE_SAVE) {
            dexPerformanceGeneralView.setState(0);
        }
    }

    /**
     * Only the first report defines the initial mode. Later reports, for example from a deferred
     * full sync, are logged and dropped.
     */
    @Override
    public void onPerformanceModeReceive(PerformanceMode performanceMode) {
        Log.d(TAG, "onPerformanceModeReceive: init = " + mInitialPerformanceMode + ", perf = " + performanceMode);
        if (mInitialPerformanceMode == null) {
            mInitialPerformanceMode = performanceMode;
            setPerformanceMode(mInitialPerformanceMode);
            dexPerformanceGeneralView.setState(1);
        }
    }

    /**
     * Replaces the per-game rows with the list the sync produced.
     */
    @Override
    public void onModelsPerformanceReceive(List<DexPerformanceModelItem> models) {
        Log.d(TAG, "onModelsPerformanceReceive: init " + mInitialPerformanceMode + ", curr " + mPerformanceMode);
        dexPerformanceAdapter.setModels(models);
    }

    /**
     * Every finish shows state 2 and clears the running flag. After a MODE_SAVE it also leaves the
     * scene, then re-enables the controls.
     */
    @Override
    public void onFinish(byte mode) {
        dexPerformanceGeneralView.setState(2);
        isStart = false;
        Log.d(TAG, "onFinish: MODE_SAVE " + mode);
        if (mode == DexPerformanceSync.MODE_SAVE) {
            getScreenRouter().back(getScene());
        }
        // a full sync requested while another sync was running starts now
        if (isOpen) {
            isOpen = false;
            performanceSync.syncAllPerformance(getDexMainController().getApplicationContext());
        }
        updateView(true);
    }

    /**
     * DexPerformanceSync has already stopped every worker before this call. Only the view state
     * changes here; isStart is left as it was, so a later updateView defers its full sync.
     */
    @Override
    public void onFail(DexObtainPerformanceInfo.OnFailData onFailData) {
        dexPerformanceGeneralView.setState(2);
        Log.d(TAG, "onFail: " + onFailData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dex_performance;
    }

    /**
     * Always consumes the back key and routes it through navigateBack, so an unapplied choice is
     * reverted.
     */
    @Override
    public boolean onBackPressed() {
        navigateBack();
        return true;
    }

    /**
     * Payload sent to the Apps scene whenever a mode is applied or restored.
     */
    public static class Data {
        private PerformanceMode mode;

        public Data(PerformanceMode mode) {
            this.mode = mode;
        }

        public PerformanceMode getMode() {
            return mode;
        }
    }
}
