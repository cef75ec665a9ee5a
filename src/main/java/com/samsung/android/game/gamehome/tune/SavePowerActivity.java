/*
 * Lets the user pick one of three power-saving modes for games and saves the choice through
 * CommonDataInterface. onCreate builds the toolbar buttons and the mode rows, then asynchronously
 * loads per-mode frame rates into the static dfsList that fills the row subtitles. The stored mode
 * is fetched in onResume unless a selection was restored from saved state, and tapping a row only
 * updates the radio buttons, picture and texts. Save compares the checked mode with the stored one
 * and, when they differ, applies it, first asking for confirmation if any listed game process is
 * running.
 */
package com.samsung.android.game.gamehome.tune;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.gos.PowerSavingMode;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseActivity;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.libwrapper.GameManagerWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SavePowerActivity extends GameLauncherBaseActivity {

    /**
     * Bundle key holding the index of the checked radio button across activity recreation.
     */
    private static final String STATE_CURMODE = "curMode";
    /**
     * Per-mode controls use slots 1 to 3 for standard, power saving and extreme saving, the order
     * getResolutionRadioCheck maps them; slot 0 stays null, so every loop starts at 1.
     */
    private RadioButton[] mGamemodeRadioButton;
    private LinearLayout[] mGameModeDescription;
    private TextView[] mGameModeSubText;
    private ImageView mModeImage;
    private TextView mModeDescription;
    /**
     * Static, so it is shared by all instances and outlives this one; it stays null until the
     * frame-rate callback fires, and setGameMoSubTexts does nothing while it is null.
     */
    private static List<String> dfsList;
    /**
     * Length of the per-mode arrays: slots 1 to 3 are used, so it is one more than the highest
     * slot.
     */
    private final int E_RES_MAX = 4;

    /**
     * -1 means no saved state was restored; any value of 0 or more stops onResume from replacing
     * the user's unsaved pick with the stored mode.
     */
    private int mRestoredMode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate()");
        // The layout must be set before the init methods below, which look up its views with
        // findViewById.
        setContentView(R.layout.activity_savepower);
        initializeEditAppBar();
        initializeModeUI();
        CommonDataInterface.getDfsValuesOfEachPowerSavingMode(this, new CommonDataCallback<String[]>() {
            @Override
            public void onSuccess(String[] strings) {
                // Each callback rebuilds the list: "60.0" parses to 60.0f, casts to 60 and is
                // stored as "60"; the cast truncates, so "29.9" becomes "29". A value
                // Float.parseFloat cannot parse throws NumberFormatException out of this callback.
                dfsList = new ArrayList<>();
                for (String value : strings) {
                    dfsList.add(String.valueOf((int)Float.parseFloat(value)));
                }
                // Refreshes the subtitles now that frame rates exist, since setCurMode may already
                // have run while the list was still null.
                setGameMoSubTexts();
            }
        });
    }

    @Override
    protected void onResume() {
        BigData.sendFBLog(FirebaseKey.SavePowerDuringGame.PageOpen);
        super.onResume();
        // On HD-resolution devices the screen closes itself whenever it resumes.
        if (DeviceUtil.isHdResolution(getApplicationContext())) {
            finish();
        } else if (mRestoredMode < 0) {
            updateCurrentModeSelection();
        }
    }

    @Override
    public void onBackPressed() {
        BigData.sendFBLog(FirebaseKey.SavePowerDuringGame.BackButton);
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the checked slot's index; with nothing checked getResolutionRadioCheck falls back
        // to STANDARD, so that index is saved instead.
        outState.putInt(STATE_CURMODE, getResolutionRadioCheck().getIndex());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Android calls this after onCreate and before onResume, so setting mRestoredMode here
            // keeps onResume from overwriting the restored pick; a missing key makes getInt return
            // 0, which still blocks that query.
            mRestoredMode = savedInstanceState.getInt(STATE_CURMODE);
            setCurMode(PowerSavingMode.getValue(mRestoredMode));
        }
    }

    private void initializeEditAppBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // The system action bar is hidden, and the layout's own cancel and save text buttons
            // take its place.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.hide();
        }
        final TextView cancelButton = (TextView) findViewById(R.id.cancel_button);
        final TextView saveButton = (TextView) findViewById(R.id.save_button);
        // Accessibility labels append the shared button word to each button's visible text.
        cancelButton.setContentDescription(cancelButton.getText().toString() + " " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        saveButton.setContentDescription(saveButton.getText().toString() + " " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                BigData.sendFBLog(FirebaseKey.SavePowerDuringGame.Cancel);
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the pick at click time; the mode read again inside the callback only
                // chooses the analytics label.
                final PowerSavingMode mode = getResolutionRadioCheck();

                CommonDataInterface.getPowerSavingMode(getApplicationContext(), new CommonDataCallback<PowerSavingMode>() {
                    @Override
                    public void onSuccess(PowerSavingMode powerSavingMode) {
                        PowerSavingMode oldMode = powerSavingMode;
                        LogUtil.i("OldMode = " + oldMode.getName() + " NewMode = " + mode.getName());
                        PowerSavingMode currentMode = getResolutionRadioCheck();
                        // The analytics label defaults to "off", which covers STANDARD and any
                        // mode outside the three checked below.
                        String tmpSt = "off";
                        if (currentMode == PowerSavingMode.STANDARD) {
                            tmpSt = "off";
                        } else if (currentMode == PowerSavingMode.POWER_SAVING) {
                            tmpSt = "Save Power";
                        } else if (currentMode == PowerSavingMode.EXTREME_SAVING) {
                            tmpSt = "Save maximum power";
                        }
                        BigData.sendFBLog(FirebaseKey.SavePowerDuringGame.Done, tmpSt);

                        // Identical old and new modes just close the screen without writing
                        // anything.
                        if (oldMode == mode) {
                            finish();
                        } else if (isRunningGameExist(getApplicationContext())) {
                            AlertDialog dialog = new AlertDialog.Builder(SavePowerActivity.this)
                                    .setMessage(R.string.DREAM_GH_POP_TO_APPLY_YOUR_NEW_POWER_SETTINGS_RESTART_ANY_GAMES_THAT_ARE_CURRENTLY_RUNNING)
                                    .setPositiveButton(R.string.MIDS_GH_BUTTON_APPLY_ABB2,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    setModeAndCloseDialog(mode);
                                                    LogUtil.e(">>>> Apply");
                                                }
                                            })
                                    .setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    LogUtil.e(">>>> Cancel");
                                                }
                                            })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            LogUtil.e(">>>> Cancel");
                                        }
                                    })
                                    .create();
                            dialog.show();
                        } else {
                            setModeAndCloseDialog(mode);
                        }
                    }
                });
            }
        });
    }

    private void setModeAndCloseDialog(final PowerSavingMode mode) {
        // The write's callback only logs; finish() runs right after the request is issued, not
        // after the callback.
        CommonDataInterface.setPowerSavingMode(this, mode, new CommonDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                    LogUtil.i("setPowerSavingMode success!");
            }
        });
        finish();
    }

    private void initializeRadioButtons() {
        // Index 0 of each array stays null; slots 1 to 3 hold the standard, low and extreme-low
        // views.
        this.mGamemodeRadioButton = new RadioButton[this.E_RES_MAX];
        this.mGamemodeRadioButton[1] = (RadioButton) findViewById(R.id.radio_powersavegame_standard);
        this.mGamemodeRadioButton[2] = (RadioButton) findViewById(R.id.radio_powersavegame_low);
        this.mGamemodeRadioButton[3] = (RadioButton) findViewById(R.id.radio_powersavegame_extreme_low);

        this.mGameModeDescription = new LinearLayout[this.E_RES_MAX];
        this.mGameModeDescription[1] = (LinearLayout) findViewById(R.id.linear_title_standard);
        this.mGameModeDescription[2] = (LinearLayout) findViewById(R.id.linear_title_low);
        this.mGameModeDescription[3] = (LinearLayout) findViewById(R.id.linear_title_extreme_low);


        this.mGameModeSubText = new TextView[this.E_RES_MAX];
        this.mGameModeSubText[1] = (TextView) findViewById(R.id.tv_desc_standard);
        this.mGameModeSubText[2] = (TextView) findViewById(R.id.tv_desc_low);
        this.mGameModeSubText[3] = (TextView) findViewById(R.id.tv_desc_extreme_low);

        // Tapping either a row or its radio button selects the same mode; the choice only changes
        // the screen until Save is pressed.
        final View.OnClickListener layout_oc_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.linear_title_extreme_low:
                    case R.id.radio_powersavegame_extreme_low:
                        selectGameModeRadioButtonTemporarily(PowerSavingMode.EXTREME_SAVING);
                        break;
                    case R.id.linear_title_low:
                    case R.id.radio_powersavegame_low:
                        selectGameModeRadioButtonTemporarily(PowerSavingMode.POWER_SAVING);
                        break;
                    case R.id.linear_title_standard:
                    case R.id.radio_powersavegame_standard:
                        selectGameModeRadioButtonTemporarily(PowerSavingMode.STANDARD);
                        break;
                    default:
                        break;
                }
            }
        };
        for (int i = 1; i < this.E_RES_MAX; i++) {
            this.mGameModeDescription[i].setOnClickListener(layout_oc_listener);
            this.mGamemodeRadioButton[i].setOnClickListener(layout_oc_listener);
        }
    }

    /**
     * Updates radio buttons, picture, description text and accessibility labels for a tapped mode
     * without persisting it.
     */
    private void selectGameModeRadioButtonTemporarily(PowerSavingMode mode) {
        this.setResolutionRadioCheck(mode.getIndex());
        this.setModeBrandImage(mode);
        this.setModeTextDescription(mode);
        this.setModeContentDescription(mode);
    }

    private void initializeModeUI() {
        this.mModeImage = (ImageView) findViewById(R.id.img_mode);
        this.mModeDescription = (TextView) findViewById(R.id.tv_mode_description);
        initializeRadioButtons();
    }

    private void updateCurrentModeSelection() {
        // setCurMode runs later from the callback, not before this method returns.
        CommonDataInterface.getPowerSavingMode(getApplicationContext(), new CommonDataCallback<PowerSavingMode>() {
            @Override
            public void onSuccess(PowerSavingMode powerSavingMode) {
                setCurMode(powerSavingMode);
            }
        });
    }

    private void setCurMode(PowerSavingMode powerSavingMode) {
        PowerSavingMode currentPowerSavingMode = powerSavingMode;
        // Any mode other than the three listed, such as CUSTOM, is displayed as STANDARD.
        switch (currentPowerSavingMode) {
            case STANDARD:
            case POWER_SAVING:
            case EXTREME_SAVING:
                break;
            default:
                currentPowerSavingMode = PowerSavingMode.STANDARD;
                break;
        }
        this.selectCurrentGameTunnerMode(currentPowerSavingMode);
        this.setModeContentDescription(currentPowerSavingMode);
        // Subtitles refresh only if the frame-rate list has already arrived.
        this.setGameMoSubTexts();
    }

    private void setGameMoSubTexts() {
        if (dfsList != null) {
            // Each subtitle reads its frame rate from dfsList at the mode's getIndex(), so an
            // entry "60" yields text ending in " 60FPS".
            this.mGameModeSubText[1].setText(getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " "
                    + getResources().getText(R.string.MIDS_GH_SBODY_NORMAL) + ", " + getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " " + dfsList.get(PowerSavingMode.STANDARD.getIndex()) + "FPS");
            this.mGameModeSubText[2].setText(getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " "
                    + getResources().getText(R.string.MIDS_GH_SBODY_LOW) + ", " + getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " " + dfsList.get(PowerSavingMode.POWER_SAVING.getIndex()) + "FPS");
            this.mGameModeSubText[3].setText(getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " "
                    + getResources().getText(R.string.MIDS_GH_SBODY_EXTREMELY_LOW) + ", " + getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " " + dfsList.get(PowerSavingMode.EXTREME_SAVING.getIndex()) + "FPS");
        }
    }

    /**
     * Same as the tap handler minus the accessibility labels, which setCurMode sets separately
     * afterwards.
     */
    private void selectCurrentGameTunnerMode(PowerSavingMode modeEnum) {
        this.setResolutionRadioCheck(modeEnum.getIndex());
        this.setModeBrandImage(modeEnum);
        this.setModeTextDescription(modeEnum);
    }

    private void setModeTextDescription(PowerSavingMode mode) {
        // A mode other than these three leaves the previous description text in place.
        if (mode == PowerSavingMode.STANDARD) {
            this.mModeDescription.setText(R.string.DREAM_GH_BODY_DONT_USE_SAVE_POWER_DURING_GAMES);
        } else if (mode == PowerSavingMode.POWER_SAVING) {
            this.mModeDescription.setText(R.string.MIDS_GH_SBODY_LOWER_YOUR_BATTERY_USAGE_BY_USING_A_LOWER_RESOLUTION_AND_FRAME_RATE);
        } else if (mode == PowerSavingMode.EXTREME_SAVING) {
            this.mModeDescription.setText(R.string.MIDS_GH_SBODY_MINIMISE_YOUR_BATTERY_USAGE_BY_USING_THE_LOWEST_RESOLUTION_AND_FRAME_RATE);
        }
    }

    private void setModeBrandImage(PowerSavingMode mode) {
        // Both scaled copies are built on every call though only one is shown; a 200 by 100 bitmap
        // yields 160 by 80 for low and 100 by 50 for extreme low.
        Drawable standardImage = ResourceUtil.getDrawable(this, R.drawable.gamehome_setting_img_savepowerduringgame);
        Drawable lowImage = scaleImage(standardImage, 0.8f);
        Drawable extreamLowImage = scaleImage(standardImage, 0.5f);

        if (mode == PowerSavingMode.STANDARD) {
            this.mModeImage.setImageDrawable(standardImage);
        } else if (mode == PowerSavingMode.POWER_SAVING) {
            this.mModeImage.setImageDrawable(lowImage);
        } else if (mode == PowerSavingMode.EXTREME_SAVING) {
            this.mModeImage.setImageDrawable(extreamLowImage);
        }
    }


    private Drawable scaleImage(Drawable image, float scaleFactor) {

        // Null and non-bitmap drawables, such as vectors, come back unscaled, so the picture then
        // looks the same for every mode.
        if ((image == null) || !(image instanceof BitmapDrawable)) {
            return image;
        }

        Bitmap b = ((BitmapDrawable)image).getBitmap();

        // Math.round rounds half up, e.g. a width of 101 times 0.5 is 50.5 and becomes 51.
        int sizeX = Math.round(image.getIntrinsicWidth() * scaleFactor);

        int sizeY = Math.round(image.getIntrinsicHeight() * scaleFactor);

        // With filter set to false the resize takes nearest pixels instead of smoothing them.
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, sizeX, sizeY, false);

        // Returns a new drawable; the input drawable is left as it was.
        image = new BitmapDrawable(getResources(), bitmapResized);

        return image;

    }

    private void setResolutionRadioCheck(int index) {
        // Checks only the slot equal to index and clears the others; an index outside 1 to 3
        // leaves every button unchecked.
        for (int i = 1; i < this.E_RES_MAX; i++) {
            if (index == i) {
                this.mGamemodeRadioButton[i].setChecked(true);
            } else {
                this.mGamemodeRadioButton[i].setChecked(false);
            }
        }
    }

    private PowerSavingMode getResolutionRadioCheck() {
        // The lowest checked slot wins; with none checked the result is STANDARD.
        for (int i = 1; i < this.E_RES_MAX; i++) {
            if (this.mGamemodeRadioButton[i].isChecked()) {
                if (i == 1) {
                    return PowerSavingMode.STANDARD;
                } else if (i == 2) {
                    return PowerSavingMode.POWER_SAVING;
                } else if (i == 3) {
                    return PowerSavingMode.EXTREME_SAVING;
                } else if (i == 4) {
                    return PowerSavingMode.CUSTOM;
                }
            }
        }
        return PowerSavingMode.STANDARD;
    }

    private void setModeContentDescription(PowerSavingMode mode) {

        // Views are looked up again on every call, replacing the array built in
        // initializeRadioButtons.
        this.mGameModeDescription = new LinearLayout[this.E_RES_MAX];
        this.mGameModeDescription[1] = (LinearLayout) findViewById(R.id.linear_title_standard);
        this.mGameModeDescription[2] = (LinearLayout) findViewById(R.id.linear_title_low);
        this.mGameModeDescription[3] = (LinearLayout) findViewById(R.id.linear_title_extreme_low);

        CharSequence powerSaveMode = null;
        for (int i = 1; i < this.E_RES_MAX; i++) {
            // Frame rates in these spoken labels are fixed at 60, 60 and 30 and do not come from
            // dfsList.
            if (i == 1) {
                powerSaveMode = getResources().getText(R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED).toString() + "  " +
                        getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " " +
                        getResources().getText(R.string.MIDS_GH_SBODY_NORMAL) + ", " +
                        getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " 60 FPS";
            } else if (i == 2) {
                powerSaveMode = getResources().getText(R.string.MIDS_GH_OPT_SAVE_POWER).toString() + "  " +
                        getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " " +
                        getResources().getText(R.string.MIDS_GH_SBODY_LOW) + ", " +
                        getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " 60 FPS";
            } else if (i == 3) {
                powerSaveMode = getResources().getText(R.string.MIDS_GH_OPT_SAVE_MAXIMUM_POWER).toString() + "  " +
                        getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " " +
                        getResources().getText(R.string.MIDS_GH_SBODY_EXTREMELY_LOW) + ", " +
                        getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " 30 FPS";
            }

            // Each row's label ends with the selected or not-selected word, chosen by whether
            // PowerSavingMode.getValue(i) equals the given mode.
            if (mode == PowerSavingMode.getValue(i)) {
                this.mGameModeDescription[i].setContentDescription(powerSaveMode.toString() + "  " + getResources().getText(R.string.MIDS_GH_TBOPT_SELECTED).toString());
            } else {
                this.mGameModeDescription[i].setContentDescription(powerSaveMode.toString() + "  " + getResources().getText(R.string.MIDS_GH_TBOPT_NOT_SELECTED).toString());
            }
        }
    }

    /**
     * Returns true as soon as any package from the GameManagerWrapper game list has a live
     * process; a null process list or null game list gives false.
     */
    private static boolean isRunningGameExist(Context context) {
        boolean r = false;
        ActivityManager am = (ActivityManager) context
            .getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppList =
            am.getRunningAppProcesses();
        if (runningAppList != null) {
            GameManagerWrapper gameManagerWrapper = GameManagerWrapper.create();
            List<String> gameList = gameManagerWrapper.getGameList();

            if (gameList != null) {
                for (String packageName : gameList) {
                    if (isRunningGame(runningAppList, packageName)) {
                        r = true;
                        break;
                    }
                }
            }
        }
        return r;
    }

    /**
     * Process names are compared exactly with the package, so a secondary process such as
     * "pkg:remote" does not match "pkg".
     */
    private static boolean isRunningGame(List<ActivityManager.RunningAppProcessInfo> runningAppList,
                                  String _packageName) {
        boolean r = false;
        try {
            for (ActivityManager.RunningAppProcessInfo rap : runningAppList) {

                if (rap.processName.equals(_packageName)) {
                    // This app's own process is never counted as a running game.
                    if (rap.pid != android.os.Process.myPid()) {
                        // System UI and the "systemMemory" process name are excluded even if they
                        // appear in the game list.
                        if (!rap.processName.equals("com.android.systemui") &&
                                !rap.processName.equals("systemMemory")) {

                            if (isRunningAppProcess(rap)) {
                                r = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan is printed, and false is returned because a match
            // would already have ended the loop.
            e.printStackTrace();
        }
        return r;
    }

    private static boolean isRunningAppProcess(ActivityManager.RunningAppProcessInfo runningAppProcessInfo) {
        // Processes whose state is 14 or lower count as running; the -1 returned when the state
        // cannot be read also passes, so such processes count as running too.
        return getProcessState(runningAppProcessInfo) <= 14;
    }

    // Reads the hidden processState field via reflection; -1 if it cannot be read.
    private static int getProcessState(ActivityManager.RunningAppProcessInfo runningAppProcessInfo) {
        // A null info object throws NullPointerException from Field.get, which is caught and also
        // yields -1.
        int retProcessState = -1;
        try {
            // The class and field are looked up by name on every call; nothing is cached between
            // processes.
            Class<?> activityManagerProccessInfo = Class.forName("android.app.ActivityManager$RunningAppProcessInfo");
            Field processStateField = activityManagerProccessInfo.getField("processState");
            retProcessState = (Integer) processStateField.get(runningAppProcessInfo);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException
                | NullPointerException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }

        return retProcessState;
    }

}
