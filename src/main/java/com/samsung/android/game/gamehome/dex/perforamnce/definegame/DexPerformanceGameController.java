/*
 * Drives a DeX settings screen for one game's performance, made of a performance-level seek bar, a
 * low-resolution switch and a max-FPS seek bar. When the scene receives a Model it records the
 * package and fills the header; on start or show it loads the game's custom performance info (or
 * reuses the cached one), pushes it into the three sub-controllers, then snapshots their
 * positions. Each edit writes straight into the cached AppPerformanceInfo and enables Apply only
 * while some control differs from the snapshot. Apply asks for confirmation, terminates the game,
 * then saves and navigates back, which drops the cache so the next visit reloads.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.definegame;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.samsung.android.game.common.gos.AppPerformanceInfo;
import com.samsung.android.game.common.utility.ToastUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.dex.controller.BaseConfigChangedDexSceneController;
import com.samsung.android.game.gamehome.dex.controller.EDexSceneType;
import com.samsung.android.game.gamehome.dex.controller.IDexMainController;
import com.samsung.android.game.gamehome.dex.controller.TransitionData;
import com.samsung.android.game.gamehome.dex.perforamnce.advancedseekbar.DefaultAdvanceSeekBarController;
import com.samsung.android.game.gamehome.dex.perforamnce.definegame.view.DexPerformanceGameView;
import com.samsung.android.game.gamehome.dex.perforamnce.resolution.DexResolutionController;
import com.samsung.android.game.gamehome.dex.perforamnce.simpleseekbar.DefaultSeekBarController;
import com.samsung.android.game.gamehome.dex.utils.appimageloader.ApplicationIconLoader;
import com.samsung.android.game.gamehome.dex.view.IHorizontalGuidelineBinder;

import java.util.ArrayList;

/**
 * Serves as the listener for the performance seek bar itself, while the FPS bar and the resolution
 * switch get anonymous listeners built in the init methods.
 */
public class DexPerformanceGameController extends BaseConfigChangedDexSceneController implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = DexPerformanceGameController.class.getSimpleName();
    /**
     * Bound view, null before bindView and after clearView; the methods that touch it check for
     * null first.
     */
    private DexPerformanceGameView dexPerformanceGameView;
    private DefaultAdvanceSeekBarController performanceController;
    private DexResolutionController resolutionController;
    private DefaultSeekBarController maxFpsController;
    /**
     * Comes from the Model passed to updateView and is used to load the info, load the header icon
     * and terminate the game.
     */
    private String packageName;
    /**
     * Working copy edited in place by the controls; null until the load callback delivers a result
     * and again after navigateBack, and every listener ignores edits while it is null.
     */
    @Nullable
    private AppPerformanceInfo currentAppPerformanceInfo;
    /**
     * Control positions taken right after loading, compared by isChange; while null, isChange
     * reports no change.
     */
    private AppPerformanceHolder initialAppPerformanceHolder;

    /**
     * Immutable record of the seek bar index, resolution flag and FPS progress, in the same units
     * the controllers report.
     */
    static class AppPerformanceHolder {
        private final int performanceIndex;
        private final boolean isLowResolution;
        private final int frame;

        public AppPerformanceHolder(int performanceIndex, boolean isLowResolution, int frame) {
            this.performanceIndex = performanceIndex;
            this.isLowResolution = isLowResolution;
            this.frame = frame;
        }

        public int getFrame() {
            return frame;
        }

        public int getPerformanceIndex() {
            return performanceIndex;
        }

        public boolean isLowResolution() {
            return isLowResolution;
        }
    }

    /**
     * Scene data naming the game to edit and the title shown in the header.
     */
    public static class Model {
        private final String packageName;
        private final String title;

        public Model(String packageName, String title) {
            this.packageName = packageName;
            this.title = title;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Sub-controllers are created before any view exists; their views are attached later in
     * bindView.
     */
    public DexPerformanceGameController(@NonNull IDexMainController dexMainController) {
        super(dexMainController);
        initPerformanceController();
        initResolutionController();
        initMaxFpsController();
    }

    @Nullable
    @Override
    protected IHorizontalGuidelineBinder getGuidelineView() {
        return dexPerformanceGameView;
    }

    /**
     * Caps the font scale of the toolbar title; skipped when no view is bound.
     */
    private void initFontSize(Context context) {
        if (dexPerformanceGameView != null) {
            ViewUtil.setMaxFontScale(context, dexPerformanceGameView.getToolBar().getTitleView());
        }
    }

    private void initPerformanceController() {
        performanceController = new DefaultAdvanceSeekBarController();
        performanceController.setOnSeekBarChangeListener(this);
    }

    private void initResolutionController() {
        resolutionController = new DexResolutionController();
        // Resolution edits need the application context, since AppPerformanceInfo.setResolution
        // takes one.
        resolutionController.setOnCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (currentAppPerformanceInfo != null) {
                    Context context = getDexMainController().getApplicationContext();
                    currentAppPerformanceInfo.setResolution(context, isChecked);
                    updateApplyButton(isChange());
                }
            }
        });
    }

    @Override
    protected void populateView(View baseView) {
        // Only the game performance layout is bound; any other view is ignored.
        if (baseView.getId() == R.id.dex_performance_view_game) {
            bindView((DexPerformanceGameView) baseView);
        }
    }

    private void initMaxFpsController() {
        // The seek bar range and step come from AppPerformanceInfo, so the positions the bar can
        // report match what setFrame accepts.
        maxFpsController = new DefaultSeekBarController(R.string.dex_game_performance_max_fps_title, R.string.dex_game_performance_max_fps_value);
        maxFpsController.setMaxProgress((int) AppPerformanceInfo.getMaxFrame());
        maxFpsController.setMinProgress((int) AppPerformanceInfo.getMinFrame());
        maxFpsController.setStep((int) AppPerformanceInfo.getStepFrame());
        maxFpsController.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (currentAppPerformanceInfo != null) {
                    // Takes the value from maxFpsController rather than the raw progress argument
                    // of the callback.
                    currentAppPerformanceInfo.setFrame(maxFpsController.getProgress());
                    updateApplyButton(isChange());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Besides toggling enabled state, switches the text colour between the accent and the dim
     * colour so a disabled Apply also looks disabled.
     */
    private void updateApplyButton(boolean isEnabled) {
        if (dexPerformanceGameView != null) {
            TextView applyButton = dexPerformanceGameView.getApplyButton();
            Resources resources = applyButton.getResources();
            if (isEnabled) {
                applyButton.setEnabled(true);
                applyButton.setTextColor(resources.getColor(R.color.c_51afd2));
            } else {
                applyButton.setEnabled(false);
                applyButton.setTextColor(resources.getColor(R.color.dex_performance_description_text_color_dim));
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        navigateBack();
        return true;
    }

    @Override
    protected void navigateBack() {
        super.navigateBack();
        clearPerformanceInfo();
    }

    /**
     * Called from both onStart and onShow; with a cached info it only refreshes the controls,
     * keeping unsaved edits and the existing snapshot.
     */
    private void initPerformance() {
        if (currentAppPerformanceInfo != null) {
            updateView(currentAppPerformanceInfo);
        } else {
            CommonDataInterface.getCustomPerformancePackageInfo(getDexMainController().getApplicationContext(), packageName, new CommonDataCallback<AppPerformanceInfo>() {
                @Override
                public void onSuccess(AppPerformanceInfo appPerformanceInfo) {
                    // A null result leaves the screen and the cache untouched.
                    if (appPerformanceInfo == null) {
                        return;
                    }
                    currentAppPerformanceInfo = appPerformanceInfo;
                    // The snapshot is cleared before the controls are set, so any isChange run
                    // during updateView reports no change, and it is retaken after, once the
                    // controls hold the loaded values.
                    initialAppPerformanceHolder = null;
                    updateView(appPerformanceInfo);
                    initialAppPerformanceHolder = new AppPerformanceHolder(performanceController.getProgress(), resolutionController.isLowResolution(), maxFpsController.getProgress());
                }
            });
        }
    }

    @Override
    public void onStop(final Activity activity) {
        activity.isChangingConfigurations();
        super.onStop(activity);
    }

    private void clearPerformanceInfo() {
        currentAppPerformanceInfo = null;
    }

    /**
     * Does nothing without a bound view; the stored performance level is converted to a seek bar
     * index before being applied.
     */
    public void updateView(@NonNull AppPerformanceInfo appPerformanceInfo) {
        if (dexPerformanceGameView == null) {
            return;
        }
        int index = DefaultAdvanceSeekBarController.PerformanceType.convertToIndex(appPerformanceInfo.getPerformanceLevel());
        performanceController.setProgress(index);
        updateResolution(appPerformanceInfo);
        updateFpsView(appPerformanceInfo);
        updateApplyButton(isChange());
    }

    private void updateResolution(@NonNull AppPerformanceInfo appPerformanceInfo) {
        Context context = getDexMainController().getApplicationContext();
        // The resolution switch is shown only when the info says resolution can be changed in this
        // context.
        if (appPerformanceInfo.isResolutionAvailable(context)) {
            resolutionController.setLowResolution(appPerformanceInfo.isLowResolution());
            resolutionController.show();
        } else {
            resolutionController.hide();
        }
    }

    private void updateFpsView(@NonNull AppPerformanceInfo appPerformanceInfo) {
        Log.d(TAG, "updateFpsView: ");
        if (appPerformanceInfo.isFrameAvailable()) {
            int frame = (int) appPerformanceInfo.getFrame();
            // A frame of -1 leaves the seek bar where it is, though the bar is still shown.
            if (frame != -1) {
                maxFpsController.setProgress(frame);
            }
            maxFpsController.show();
        } else {
            maxFpsController.hide();
        }
    }

    @Override
    public EDexSceneType getScene() {
        return EDexSceneType.PerformanceGame;
    }

    @Override
    public void updateView(View view, EDexSceneType.EDexSide side, Object data, TransitionData transitionData, boolean showToolbar, EDexSceneType previous) {
        super.updateView(view, side, data, transitionData, showToolbar, previous);
        if (data instanceof Model) {
            Model model = (Model) data;
            packageName = model.getPackageName();
            // Has no visible effect if the view is not bound yet.
            populateHeader(model);
        }
    }

    @Override
    public void onStart(Activity act) {
        super.onStart(act);
        // Loads or refreshes the controls whenever the activity starts.
        initPerformance();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Loads or refreshes the controls whenever the scene is shown again.
        initPerformance();
    }

    private void populateHeader(Model model) {
        if (dexPerformanceGameView != null) {
            TextView headerTitle = dexPerformanceGameView.getHeaderTitle();
            ImageView headerIcon = dexPerformanceGameView.getHeaderIcon();
            headerIcon.setVisibility(View.VISIBLE);
            headerTitle.setText(model.getTitle());
            // Loads the icon at immediate priority for the package set just before.
            ApplicationIconLoader.loadImage(packageName, headerIcon, false, Priority.IMMEDIATE);
        }
    }

    public void bindView(@NonNull DexPerformanceGameView dexPerformanceGameView) {
        Log.d(TAG, "XXX: bindView: dexPerformanceGeneralView: " + dexPerformanceGameView);
        Log.d(TAG, "XXX: bindView: dexPerformanceGeneralView old: " + this.dexPerformanceGameView);
        // Detaches the sub-controllers and the Apply listener from any previous view before the
        // new one is wired.
        clearView();
        setView(dexPerformanceGameView);
        // Resolves to the private overload taking DexPerformanceGameView, the more specific type,
        // not the View override that would call bindView again.
        populateView(dexPerformanceGameView);
        initFontSize(getActivity());
    }

    /**
     * Attaches each sub-controller to its part of the view and installs the Apply click handler.
     */
    private void populateView(DexPerformanceGameView view) {
        performanceController.setView(view);
        maxFpsController.setView(view.getMaxFpsSeekBar());
        resolutionController.setView(view.getResolutionView());
        populateApply(view.getApplyButton());
    }

    private void populateApply(TextView applyButton) {
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKillAppDialog(v.getContext());
            }
        });
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog and keeps the edits.
     */
    private void showKillAppDialog(Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.DREAM_GH_BODY_IF_YOU_APPLY_THE_CHANGES_CURRENTLY_RUNNING_APPS_WILL_CLOSE)
                .setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        killProcessesByPackage(packageName);
                    }
                })
                .setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, null)
                .show();
    }

    /**
     * Kills background processes of the package and also asks the common data layer to terminate
     * it; saving happens only in the success callback of that termination.
     */
    private void killProcessesByPackage(String packageName) {
        Activity activity = getDexMainController().getActivity();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(packageName);
        ArrayList<String> packages = new ArrayList<>();
        packages.add(packageName);
        CommonDataInterface.terminateGames(activity, packages, new CommonDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                save();
            }
        });
    }

    private void setView(DexPerformanceGameView dexPerformanceGameView) {
        this.dexPerformanceGameView = dexPerformanceGameView;
    }

    private void clearView() {
        Log.d(TAG, "clearView: ");
        if (dexPerformanceGameView != null) {
            performanceController.setView(null);
            resolutionController.setView(null);
            maxFpsController.setView(null);
            dexPerformanceGameView.getApplyButton().setOnClickListener(null);
            dexPerformanceGameView = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dex_performance_game;
    }

    /**
     * Persists the edited info; success navigates back, which also clears the cache, while failure
     * shows a toast and keeps the screen with its edits.
     */
    private void save() {
        Context context = getDexMainController().getApplicationContext();
        CommonDataInterface.setCustomPerformancePackageInfo(context, currentAppPerformanceInfo, new CommonDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.d(TAG, "onSuccess: ");
                navigateBack();
            }

            @Override
            public void onFail(CommonDataError error) {
                super.onFail(error);
                ToastUtil.showToast(context, R.string.DREAM_GH_TPOP_SOME_CHANGES_DIDNT_APPLY_PROPERLY, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Fires for the performance seek bar only; the controller's index is converted back to a
     * performance mode before being stored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (currentAppPerformanceInfo != null) {
            currentAppPerformanceInfo.setPerformanceLevel(
                    DefaultAdvanceSeekBarController.PerformanceType.convertToMode(performanceController.getProgress()));
            updateApplyButton(isChange());
        }
    }

    /**
     * Example: snapshot index 1, not low resolution, frame 60; moving FPS to 45 makes the third
     * test true and enables Apply, and moving it back to 60 makes all three equal again and
     * disables it.
     */
    private boolean isChange() {
        if (initialAppPerformanceHolder == null) {
            return false;
        }
        return performanceController.getProgress() != initialAppPerformanceHolder.getPerformanceIndex() ||
                resolutionController.isLowResolution() != initialAppPerformanceHolder.isLowResolution() ||
                maxFpsController.getProgress() != initialAppPerformanceHolder.getFrame();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
