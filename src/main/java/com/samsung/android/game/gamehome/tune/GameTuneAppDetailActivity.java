/*
 * Shows and edits one game's performance settings: a mode seek bar, a low-resolution switch and a
 * maximum-FPS seek bar. The package name comes from an extra on the launching intent. onCreate
 * requests the service manager with a callback bound to this activity. refreshViews,
 * refreshResolution and the save and restore handlers all read appPerformanceInfo without a null
 * check, so it must be set before they run. The instance-state handlers carry the mode index,
 * resolution flag and frame rate through the bundle.
 */
package com.samsung.android.game.gamehome.tune;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.gos.AppPerformanceInfo;
import com.samsung.android.game.common.gos.GOSManagerWrapper;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.GosManagerCallback;

import dialogs.DialogClickListener;

import java.text.NumberFormat;

import listener.ResolutionCheckListener;

import callback.PerformanceCallback;

import tuning.DetailCancelListener;
import tuning.DetailClickListener;
import tuning.SeekBarListener;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class GameTuneAppDetailActivity extends BaseActivity {

    public GameTuneAppDetailActivity activity;
    public String packageName;
    /**
     * Per-app settings object that every refresh and state method reads or writes.
     */
    public AppPerformanceInfo appPerformanceInfo;
    /**
     * Read by onPause together with dialog to decide whether to dismiss it.
     */
    public boolean dialogShowing = false;
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;

    public SeekBar cpuLevelSeekBar;

    public View resolutionLayout;
    public View resolutionSwitchLayout;
    public Switch lowResolutionSwitch;

    public View fpsLayout;
    public TextView fpsValueText;
    public SeekBar fpsSeekBar;

    public TextView performanceDescription;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_game_tune_app_detail);

        // Null if the extra is missing; nothing in this class checks it.
        this.packageName = this.getIntent().getStringExtra("game_item_package_name");

        this.activity = this;
        this.cpuLevelSeekBar = (SeekBar) this.findViewById(R.id.cpu_level_seek_bar);

        this.resolutionLayout = this.findViewById(R.id.resolution_layout);
        // Looked up inside resolutionLayout, so only that subtree is searched.
        this.resolutionSwitchLayout = this.resolutionLayout.findViewById(R.id.resolution_switch_layout);
        this.lowResolutionSwitch = this.resolutionLayout.findViewById(R.id.switch_onoff);

        ((TextView)this.resolutionLayout.findViewById(R.id.resolution_header_text))
                .setText(R.string.DREAM_GH_TMBODY_LOW_RESOLUTION);
        ((TextView)this.resolutionLayout.findViewById(R.id.resolution_summary_text))
                .setText(R.string.DREAM_GH_SBODY_DECREASE_RESOLUTION_TO_IMPROVE_GAME_PERFORMANCE);

        // The FPS row uses generic header, value and seek-bar IDs, so its header text is set here.
        this.fpsLayout = this.findViewById(R.id.fps_layout);
        ((TextView) this.fpsLayout.findViewById(R.id.sub_header_text)).setText(R.string.DREAM_GH_HEADER_MAXIMUM_FPS);
        this.fpsValueText = this.fpsLayout.findViewById(R.id.center_value_text);
        this.fpsSeekBar = this.fpsLayout.findViewById(R.id.seek_bar);
        this.performanceDescription = findViewById(R.id.performance_description);

        ViewUtil.setMaxFontScale(activity, this.performanceDescription);

        this.findViewById(R.id.tune_apply_button).setOnClickListener(new DetailClickListener(this, 0));
        this.findViewById(R.id.tune_cancel_button).setOnClickListener(new DetailCancelListener(this));

        final Context contextThemeWrapper = new ContextThemeWrapper(this, R.style.More_DeviceDefault);
        // Builder only. Both buttons use DialogClickListener and differ only by the integer
        // argument.
        this.dialogBuilder = new AlertDialog.Builder(contextThemeWrapper)
                .setMessage(R.string.DREAM_GH_BODY_IF_YOU_APPLY_THE_CHANGES_CURRENTLY_RUNNING_APPS_WILL_CLOSE)
                .setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogClickListener(8))
                .setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogClickListener(7));
        this.cpuLevelSeekBar.setEnabled(true);
        // Both seek bars share SeekBarListener with GameTuneActivity and are told apart only by
        // the integer argument.
        this.cpuLevelSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        this.fpsSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        GOSManagerWrapper.getGOSManager(this, new GosManagerCallback(this, new PerformanceCallback(9, this), 1));

    }

    /**
     * Copies appPerformanceInfo into the controls. The mode goes through performanceModeToIndex,
     * so a custom mode shows at the balanced position. The max is set before the progress, because
     * a ProgressBar clamps progress to its current max.
     */
    public final void refreshViews() {
        PerformanceMode cpuLevel = this.appPerformanceInfo.getPerformanceLevel();

        int cpuLevelIndex = GameTuneActivity.performanceModeToIndex(cpuLevel);
        this.cpuLevelSeekBar.setProgress(cpuLevelIndex);
        this.cpuLevelSeekBar.setContentDescription(GameTuneActivity.getPerformanceModeLabel(activity, cpuLevelIndex));

        // Number of frame steps, cast to int. Example: min 30, max 60, step 10 gives max 3.
        int seekBarMax = (int)((AppPerformanceInfo.getMaxFrame() - AppPerformanceInfo.getMinFrame()) / AppPerformanceInfo.getStepFrame());
        this.fpsSeekBar.setMax(seekBarMax);

        int fpsValue = (int)this.appPerformanceInfo.getFrame();
        // Locale-aware number formatting; the same text is also used as the FPS bar's content
        // description.
        String fpsText = "" + NumberFormat.getInstance().format(fpsValue);
        this.fpsValueText.setText(fpsText);
        this.fpsSeekBar.setContentDescription(fpsText);

        // Position of the current frame in steps, truncated. With the example above, a frame of 45
        // gives 1.5, which becomes 1.
        int progress = (int)((this.appPerformanceInfo.getFrame() - AppPerformanceInfo.getMinFrame()) / AppPerformanceInfo.getStepFrame());
        this.fpsSeekBar.setProgress(progress);

    }

    /**
     * When a resolution change is available, sets the switch to the current value and then
     * attaches the listeners; otherwise the whole row is hidden. setChecked runs before the change
     * listener is attached, so setting the initial value does not fire it.
     */
    public final void refreshResolution() {
        if (this.appPerformanceInfo.isResolutionAvailable(activity)) {
            this.lowResolutionSwitch.setChecked(this.appPerformanceInfo.isLowResolution());
            this.resolutionSwitchLayout.setOnClickListener(new DetailClickListener(this, 1));
            this.lowResolutionSwitch.setOnCheckedChangeListener(new ResolutionCheckListener(this, 1));
        } else {
            this.resolutionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        BigData.sendFBLog(FirebaseKey.GamePerformanceDetail.PageOpen);
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        BigData.sendFBLog(FirebaseKey.GamePerformanceDetail.BackButton);
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Like the list screen, the up arrow skips this class's BackButton analytics event.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The mode is stored as an index, so a custom mode is saved as 1 and restored as NORMAL.
        outState.putInt("state_cpu_level", GameTuneActivity.performanceModeToIndex(appPerformanceInfo.getPerformanceLevel()));
        outState.putBoolean("state_is_low_resolution", this.appPerformanceInfo.isLowResolution());
        // The frame rate is truncated to int before saving.
        outState.putInt("state_fps", (int)this.appPerformanceInfo.getFrame());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // Absent keys read as 0 or false.
            int cpuLevelIndex = savedInstanceState.getInt("state_cpu_level");
            boolean isLowResolution = savedInstanceState.getBoolean("state_is_low_resolution");
            int fps = savedInstanceState.getInt("state_fps");
            // Restored values go back into appPerformanceInfo rather than straight to the views,
            // then both refresh methods redraw from it.
            this.appPerformanceInfo.setPerformanceLevel(GameTuneActivity.indexToPerformanceMode(cpuLevelIndex));
            this.appPerformanceInfo.setResolution(this.activity, isLowResolution);
            this.appPerformanceInfo.setFrame(fps);
            this.refreshViews();
            this.refreshResolution();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Same as the list screen: a showing dialog is dismissed and forgotten on pause.
        if (dialog != null && this.dialogShowing) {
            this.dialogShowing = false;
            this.dialog.dismiss();
            this.dialog =  null;
        }
    }

}
