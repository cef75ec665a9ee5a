/*
 * Drives the game scene's two toggle buttons: the start button reflects and flips the game mute
 * policy, and the end button shows the performance mode, or the power saving mode on devices
 * without performance mode support. The constructor registers every icon state, sets a placeholder
 * state and then queries current values through CommonDataInterface callbacks. Clicks are
 * debounced, then either toggle mute, announce it and log it, or open the tuning or power saving
 * flow. release() drops both buttons and contexts, after which clicks are ignored and button
 * updates are skipped.
 */
package com.samsung.android.game.gamehome.mobile.ui.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.gos.PowerSavingMode;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.VolumeControlUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.guide.GuideDialogUtil;
import com.samsung.android.game.gamehome.main.GameFolderToggleButton;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.IGameSceneView;
import com.samsung.android.game.gamehome.tune.GameTuneActivity;
import com.samsung.android.game.gamehome.tune.SavePowerActivity;

public class ToggleButtonsController implements View.OnClickListener {

    /**
     * Milliseconds; a click arriving this soon after the previous one is dropped.
     */
    private static final long MIN_CLICK_INTERVAL = 300;

    /**
     * Used for data queries and for starting SavePowerActivity, which is why that intent needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mAppContext;
    /**
     * The caller's context, kept for building AlertDialogs, which need a themed context rather
     * than the application one.
     */
    private Context mDialogTheme;
    private GameFolderToggleButton mToggleButtonPerformance;
    private GameFolderToggleButton mToggleButtonSound;
    /**
     * Fixed at construction; it selects both the state set registered on the end button and the
     * click path taken for it.
     */
    private final boolean mIsSupportGamePerformance;
    /**
     * Index of the last PerformanceMode applied; stays 0 until a callback arrives and is not
     * updated while a desktop dock is connected.
     */
    private int mPerformanceType;

    /**
     * Updated on every click, dropped ones included, so continuous tapping keeps being ignored.
     * Clicks at 1000, 1200 and 1600 ms give gaps of 200 (dropped) and 400 (handled).
     */
    private long mLastClickTime;

    public ToggleButtonsController(Context dialogContext, IGameSceneView gameSceneView) {
        mDialogTheme = dialogContext;
        mAppContext = mDialogTheme.getApplicationContext();

        mIsSupportGamePerformance = SettingData.isPerformanceModeAvailable(mAppContext);

        // Sound button states: 0 = sound on, 1 = sound off (muted)
        mToggleButtonSound = new GameFolderToggleButton(gameSceneView.getToggleButtonStart());
        mToggleButtonSound.addState(0, R.drawable.gl_ic_gamesound_on_sep, R.string.DREAM_GH_BUTTON_GAME_SOUND_22);
        mToggleButtonSound.addState(1, R.drawable.gl_ic_gamesound_off_sep, R.string.DREAM_GH_BUTTON_GAME_SOUND_22);
        mToggleButtonSound.setState(0);
        mToggleButtonSound.setOnClickListener(this);

        // Its state indexes come from the enums' getIndex(), so setState() elsewhere can pass
        // getIndex() directly.
        mToggleButtonPerformance = new GameFolderToggleButton(gameSceneView.getToggleButtonEnd());

        if (mIsSupportGamePerformance) {
            mToggleButtonPerformance.addState(PerformanceMode.NORMAL.getIndex(), R.drawable.gl_ic_normal_sep, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PerformanceMode.HIGH.getIndex(), R.drawable.gl_ic_high_sep, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PerformanceMode.SAVE_POWER.getIndex(), R.drawable.gl_ic_savepower_sep, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PerformanceMode.CUSTOM_LAUNCHER.getIndex(), R.drawable.dex_gamehome_launcher_icon_performance_costom, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PerformanceMode.CUSTOM_TUNER.getIndex(), R.drawable.dex_gamehome_launcher_icon_performance_costom, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PerformanceMode.DISABLED.getIndex(), R.drawable.gl_ic_normal_sep, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            // Placeholder state shown until the queried mode is applied.
            mToggleButtonPerformance.setState(0);
        } else {
            mToggleButtonPerformance.addState(PowerSavingMode.UNMANAGED.getIndex(), R.drawable.battery_saving_off, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PowerSavingMode.STANDARD.getIndex(), R.drawable.battery_saving_off, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PowerSavingMode.POWER_SAVING.getIndex(), R.drawable.battery_saving_on, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PowerSavingMode.EXTREME_SAVING.getIndex(), R.drawable.battery_saving_on, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PowerSavingMode.SMART.getIndex(), R.drawable.battery_saving_off, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PowerSavingMode.CUSTOM.getIndex(), R.drawable.battery_saving_off, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            // Placeholder for the power saving set, replaced once the queried mode arrives.
            mToggleButtonPerformance.setState(1);
        }
        mToggleButtonPerformance.setOnClickListener(this);

        // Syncs both buttons with the stored settings right after the states exist.
        updateToggleButtonStatus();
    }

    /**
     * The buttons are nulled here, and onClick() and the update methods check for null before
     * doing anything.
     */
    public void release() {
        if (mToggleButtonPerformance != null) {
            mToggleButtonPerformance.release();
            mToggleButtonPerformance = null;
        }

        if (mToggleButtonSound != null) {
            mToggleButtonSound.release();
            mToggleButtonSound = null;
        }

        mAppContext = null;
        mDialogTheme = null;
    }

    /**
     * Returns 0 until the first performance mode callback has run.
     */
    public int getPerformanceType() {
        return mPerformanceType;
    }

    public void updateToggleButtonStatus() {
        updateSoundToggleButton();
        updatePerformanceToggleButton();
    }

    private void updateSoundToggleButton() {
        if (mToggleButtonSound != null) {
            // Mute policy on shows state 1, the sound-off icon.
            mToggleButtonSound.setState(CommonDataInterface.isGameMutePolicyOn(mAppContext) ?
                    1 : 0);
        }
    }

    /**
     * Results arrive through onSuccess only, which then sets the matching state.
     */
    private void updatePerformanceToggleButton() {
        if (mIsSupportGamePerformance) {
            CommonDataInterface.getPerformanceMode(mAppContext, new CommonDataCallback<PerformanceMode>() {
                @Override
                public void onSuccess(PerformanceMode performanceMode) {
                    updatePerformanceStatus(performanceMode);
                }
            });
        } else {
            CommonDataInterface.getPowerSavingMode(mAppContext, new CommonDataCallback<PowerSavingMode>() {
                @Override
                public void onSuccess(PowerSavingMode powerSavingMode) {
                    updatePowerSavingStatus(powerSavingMode);
                }
            });
        }
    }

    private void updatePowerSavingStatus(PowerSavingMode savePowerMode) {
        if (mToggleButtonPerformance != null) {
            mToggleButtonPerformance.setState(savePowerMode.getIndex());
        }
    }

    private void updatePerformanceStatus(PerformanceMode performanceMode) {
        if (mToggleButtonPerformance != null) {
            // With a desktop dock connected the button is disabled and its state and
            // mPerformanceType are left as they were.
            if (DeviceUtil.isDesktopDockConnected(mAppContext)) {
                mToggleButtonPerformance.setEnabled(false);
            } else {
                mToggleButtonPerformance.setEnabled(true);
                mPerformanceType = performanceMode.getIndex();
                mToggleButtonPerformance.setState(performanceMode.getIndex());

                // getValue maps the index back to the enum so the mode can be switched on. Only
                // SAVE_POWER and HIGH record a last-use timestamp.
                switch (PerformanceMode.getValue(performanceMode.getIndex())) {
                    case SAVE_POWER:
                        UserHistory.setTimeStamp(mAppContext, UserHistoryKey.KEY_BATTERYSAVE_LAST_USETIME);
                        break;
                    case HIGH:
                        UserHistory.setTimeStamp(mAppContext, UserHistoryKey.KEY_PERFORMANCE_LAST_USETIME);
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A released controller ignores clicks.
        if (mToggleButtonSound == null) {
            return;
        }

        // The view's context is used for settings, strings and activity launches here, not the
        // application context.
        Context mContext = view.getContext();
        // Uptime is monotonic, so the interval is unaffected by wall-clock changes.
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        mLastClickTime = currentClickTime;

        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return;
        }

        switch (view.getId()) {
            case R.id.toggle_button_start:
                // Flips the policy by writing the negation of its current value; the following
                // lines re-read it to pick icon, announcement and log value.
                CommonDataInterface.setGameMutePolicy(mContext, !CommonDataInterface.isGameMutePolicyOn(mContext));
                updateSoundToggleButton();
                // Announces name, button role and "on" or "off", where "on" means the mute policy
                // is now off.
                String announceForAccessibility = mContext.getString(R.string.DREAM_GH_BUTTON_GAME_SOUND_22) + ","
                        + mContext.getString(R.string.MIDS_GH_TBOPT_BUTTON) + ","
                        + (!CommonDataInterface.isGameMutePolicyOn(mContext) ? mContext.getString(R.string.MIDS_GH_SBODY_ON) : mContext.getString(R.string.MIDS_GH_SBODY_OFF));
                View soundButton = mToggleButtonSound.getContainer();
                soundButton.announceForAccessibility(announceForAccessibility);

                // The logged key depends on app volume control support, and the two keys invert
                // meaning: GameSound logs ON when unmuted, LaunchOnMute logs ON when muted.
                if (VolumeControlUtil.isSupportApplicationVolumeControl()) {
                    BigData.sendFBLog(FirebaseKey.Main.GameSound, (!CommonDataInterface.isGameMutePolicyOn(mContext) ? "ON" : "Off"));
                } else {
                    BigData.sendFBLog(FirebaseKey.Main.LaunchOnMute, (CommonDataInterface.isGameMutePolicyOn(mContext) ? "ON" : "Off"));
                }

                // Opens the mute guide when the first-time flag matching the active feature is
                // set.
                if (VolumeControlUtil.isSupportApplicationVolumeControl() ?
                        SettingData.isGameMuteOnFirst(mContext) : SettingData.isMuteOnLaunchFirst(mContext)) {
                    GuideDialogUtil.openGuidedTourMute(mContext);
                }
                break;

            case R.id.toggle_button_end:
                if (mIsSupportGamePerformance) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameTuneActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // In HD resolution power saving can't be changed, so only an informational
                    // dialog is shown.
                    if (DeviceUtil.isHdResolution(mContext)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mDialogTheme);
                        builder.setMessage(R.string.DREAM_GH_POP_CANT_SAVE_POWER_WHILE_PLAYING_A_GAME_IN_HD);
                        builder.setNeutralButton(R.string.MIDS_GH_BUTTON_OK, null);
                        builder.show();
                    } else {
                        CommonDataInterface.getPowerSavingMode(mContext, new CommonDataCallback<PowerSavingMode>() {
                            @Override
                            public void onSuccess(PowerSavingMode powerSavingMode) {
                                // STANDARD, POWER_SAVING and EXTREME_SAVING open SavePowerActivity
                                // directly. Any other mode first asks to reset to the default, and
                                // only OK opens the activity; the dialog itself changes no
                                // setting.
                                switch (powerSavingMode) {
                                    case EXTREME_SAVING:
                                    case POWER_SAVING:
                                    case STANDARD:
                                        runBatterySaveActivity();
                                        break;

                                    default:
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mDialogTheme);
                                        builder.setMessage(R.string.DREAM_GH_POP_RESET_SAVE_POWER_SETTING_TO_DEFAULT_Q);
                                        builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                runBatterySaveActivity();
                                            }
                                        });
                                        builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                                        builder.show();
                                        break;
                                }
                            }
                        });
                    }
                }
        }
    }

    /**
     * Does nothing after release() has nulled mAppContext; the NEW_TASK flag is needed because the
     * launch comes from an application context.
     */
    private void runBatterySaveActivity() {
        if (mAppContext != null) {
            mAppContext.startActivity(new Intent(mAppContext, SavePowerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

}
