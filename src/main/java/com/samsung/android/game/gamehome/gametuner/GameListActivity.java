/*
 * Lets the user pick one of three power-saving game modes (standard/MID, LOW, EXTREME_LOW) from
 * radio rows. Each pick is previewed with a scaled image, a description and accessibility text,
 * and is stored only as a temporary setting. Save compares that pick with the mode the shared
 * AppListManager reports, then finishes, applies it at once, or asks first when a game is running.
 * onResume registers mServiceCallback and starts the service, and the current mode fills the rows
 * only once the service is connected. Devices reported as HD resolution close the screen on
 * resume.
 */
package com.samsung.android.game.gamehome.gametuner;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.FBUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class GameListActivity extends GameHomeBaseActivity {
    private TextView                    mModeDescription;
    private ImageView                   mModeImage;

    /**
     * Set from the system setting "show_button_background" in initializeEditAppBar; when true,
     * bindEditAppBar gives the cancel and save labels a background drawable.
     */
    private boolean                     isEnabledShowBtnBg;

    /**
     * These three parallel arrays use slots 1 to 3 only, slot 0 stays null, and the code relies on
     * each slot index equalling the matching mode's value() and its ALL_MODE ordinal (1 = MID, 2 =
     * LOW, 3 = EXTREME_LOW).
     */
    private RadioButton[]               mGamemodeRadioButton;
    private LinearLayout[]              mGameModeDescription;
    private TextView[]                  mGameModeSubText;

    /**
     * Array length, not a mode count: every loop runs i from 1 to 3 so the empty slot 0 is
     * skipped.
     */
    private final int                   E_RES_MAX                   = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SLog.d("onCreate()");

        // The layout must be set before initializeEditAppBar and initializeModeUI, because both
        // look up their views with findViewById.
        setContentView(R.layout.activity_gametuner);

        initializeEditAppBar();
        initializeModeUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addOnServiceCallback made in onResume so the shared manager stops calling
        // back into this finished activity.
        AppListManager.getInstance(getApplicationContext()).removeAllOnServiceCallback();
    }

    private void initializeEditAppBar() {
        // A missing setting counts as 0, and any non-zero value turns button backgrounds on.
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(), "show_button_background", 0) != 0;
        hideActionBar();
        bindEditAppBar();
    }

    private void bindEditAppBar() {
        TextView cancelButton = (TextView) findViewById(R.id.cancel_button);

        TextView saveButton = (TextView) findViewById(R.id.save_button);

        // Text + Button
        cancelButton.setContentDescription(cancelButton.getText().toString()+" "+ getString(R.string.MIDS_GH_TBOPT_BUTTON));
        // Each content description is the visible label followed by the localized button string,
        // so accessibility reads the label together with its role.
        saveButton.setContentDescription(saveButton.getText().toString()+" "+ getString(R.string.MIDS_GH_TBOPT_BUTTON));

        CommonUiUtil.setMaxFontScale(getApplicationContext(), saveButton);
        CommonUiUtil.setMaxFontScale(getApplicationContext(), cancelButton);

        // Version "2016B" gets its own text colour; every other version gets the 2016a colour plus
        // a fixed 17sp text size.
        if(DeviceUtil.getDeviceSCafeVersion().equals("2016B")) {
            // text color
            cancelButton.setTextColor(getResources().getColor(R.color.color_edit_app_bar_text_2016b));
            saveButton.setTextColor(getResources().getColor(R.color.color_edit_app_bar_text_2016b));
        }
        else {
            // text color
            cancelButton.setTextColor(getResources().getColor(R.color.color_edit_app_bar_text_2016a));
            saveButton.setTextColor(getResources().getColor(R.color.color_edit_app_bar_text_2016a));
            // text size
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        // Backgrounds are added only when the accessibility setting is on, and the drawable
        // follows the same "2016B" version check as the text colour.
        if(isEnabledShowBtnBg) {
            // button background
            if(DeviceUtil.getDeviceSCafeVersion().equals("2016B")) {
                cancelButton.setBackgroundResource(R.drawable.action_button_backgound);
                saveButton.setBackgroundResource(R.drawable.action_button_backgound);
            }
            else {
                cancelButton.setBackgroundResource(R.drawable.rounded_corner_ripple_buttonbackground);
                saveButton.setBackgroundResource(R.drawable.rounded_corner_ripple_buttonbackground);
            }
        }

        // Add cancel button callback
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel logs event "1030" and finishes without calling setModeSettingData, so the
                // temporary selection is never applied or persisted.
                SLog.e("cancelButton");
                BigData.sendSALog("105", "1030");
                GameListActivity.this.finish();
            }
        });

        // Add save button callback
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SLog.e("saveButton");

                // The temporary setting holds the last row the user tapped, or the mode loaded
                // from the service if no row was tapped. oldMode stays MID when the service is not
                // connected, so choosing standard with no connection just closes the screen.
                final AppListManager.ALL_MODE mode = getModeSettingDataTemporarily(getApplicationContext());
                AppListManager.ALL_MODE oldMode = AppListManager.ALL_MODE.MID;
                if(AppListManager.getInstance(getApplicationContext()).isServiceConnected()) {
                    oldMode = AppListManager.getInstance(getApplicationContext()).getMode();
                }
                else {
                    SLog.e("GameMode doesn't working use normal Mode");
                }

                // Big Data
                if(mode == AppListManager.ALL_MODE.HIGH) {
                } else if (mode == AppListManager.ALL_MODE.MID) {
                } else if (mode == AppListManager.ALL_MODE.LOW) {
                } else if (mode == AppListManager.ALL_MODE.EXTREME_LOW) {
                } else if (mode == AppListManager.ALL_MODE.CUSTOM) {
                }
                // The chosen mode's numeric value is sent with event "1031" whatever mode it is.
                BigData.sendSALog("105", "1031", mode.value());

                // Nothing changed, so nothing is applied and no dialog is shown.
                if (mode == oldMode) {
                    GameListActivity.this.finish();
                    return;
                }
                // With no game running nothing needs a restart, so the mode is applied without
                // asking.
                if (CommonUtil.isRunningGameExist(getApplicationContext()) == false) {
                    setModeAndCloseDialog(mode);
                    return;
                }

                // A running game must restart to pick up the new mode, so the user confirms first;
                // after a negative choice or a dismissal the activity stays open and the selection
                // is not applied.
                AlertDialog dialog = new AlertDialog.Builder(GameListActivity.this)
                        .setMessage(R.string.DREAM_GH_POP_TO_APPLY_YOUR_NEW_POWER_SETTINGS_RESTART_ANY_GAMES_THAT_ARE_CURRENTLY_RUNNING)
                        .setPositiveButton(R.string.MIDS_GH_BUTTON_APPLY_ABB2, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Event "1033" carries 1 for apply, and 0 for the negative button
                                // and for cancel.
                                BigData.sendSALog("105", "1033", 1L);
                                setModeAndCloseDialog(mode);
                                SLog.e(">>>> Apply");
                            }})
                        .setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                BigData.sendSALog("105", "1033", 0L);
                                SLog.e(">>>> Cancel");
                                // if cancel(press canceled hardware key) by click negative, the onCancel() is not called
                            }})
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                BigData.sendSALog("105", "1033", 0L);
                                SLog.e(">>>> Cancel");
                            }})
                        .create();
                dialog.show();
            }
        });
    }

    /**
     * Asks the service to switch modes asynchronously, persists the same mode through
     * setModeSettingData, and finishes without waiting for the service's result.
     */
    private void setModeAndCloseDialog(final AppListManager.ALL_MODE mode){
        AppListManager.getInstance(getApplicationContext()).setModeAsync(mode);
        setModeSettingData(mode);
        GameListActivity.this.finish();
    }

    /**
     * getActionBar can return null when the theme has no action bar, so the check keeps this from
     * failing on such themes.
     */
    private void hideActionBar() {
        ActionBar actionBar = getActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.hide();
        }
    }

    /**
     * Looks up the radio button, title row and sub-text of each mode into slots 1 to 3, fills the
     * sub-texts, and wires one shared click listener to every row and radio button.
     */
    private void initializeRadioButtons() {
        mGamemodeRadioButton = new RadioButton[E_RES_MAX];
        mGamemodeRadioButton[1] = (RadioButton) findViewById(R.id.radio_powersavegame_standard);
        mGamemodeRadioButton[2] = (RadioButton) findViewById(R.id.radio_powersavegame_low);
        mGamemodeRadioButton[3] = (RadioButton) findViewById(R.id.radio_powersavegame_extreme_low);

        mGameModeDescription = new LinearLayout[E_RES_MAX];
        mGameModeDescription[1] = (LinearLayout) findViewById(R.id.linear_title_standard);
        mGameModeDescription[2] = (LinearLayout) findViewById(R.id.linear_title_low);
        mGameModeDescription[3] = (LinearLayout) findViewById(R.id.linear_title_extreme_low);

        mGameModeSubText = new TextView[E_RES_MAX];
        mGameModeSubText[1] = (TextView) findViewById(R.id.tv_desc_standard);
        mGameModeSubText[2] = (TextView) findViewById(R.id.tv_desc_low);
        mGameModeSubText[3] = (TextView) findViewById(R.id.tv_desc_extreme_low);

        setGameMoSubTexts();

        // Both the row layout id and the radio button id of a mode map to the same ALL_MODE, so
        // tapping either the label area or the button selects it.
        View.OnClickListener layout_oc_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId())
                {
                    case R.id.linear_title_standard:
                    case R.id.radio_powersavegame_standard:
                        selectGameModeRadioButtonTemporarily(AppListManager.ALL_MODE.MID);
                        break;

                    case R.id.linear_title_low:
                    case R.id.radio_powersavegame_low:
                        selectGameModeRadioButtonTemporarily(AppListManager.ALL_MODE.LOW);
                        break;

                    case R.id.linear_title_extreme_low:
                    case R.id.radio_powersavegame_extreme_low:
                        selectGameModeRadioButtonTemporarily(AppListManager.ALL_MODE.EXTREME_LOW);
                        break;

                }
            }
        };

        for(int i=1; i<E_RES_MAX; i++) {

            mGameModeDescription[i].setOnClickListener(layout_oc_listener);
            mGamemodeRadioButton[i].setOnClickListener(layout_oc_listener);
        }
    }

    /**
     * Handles a user tap: it checks the radio, swaps the image and description, stores the mode as
     * temporary and refreshes the accessibility text.
     */
    private void selectGameModeRadioButtonTemporarily(final AppListManager.ALL_MODE mode){
        setResolutionRadioCheck(mode.value());
        setModeBrandImage(mode);
        setModeTextDescription(mode);
        setModeSettingDataTemporarily(mode);
        setModeContentDescription(mode);
    }

    private void initializeModeUI() {
        mModeImage = (ImageView) findViewById(R.id.img_mode);
        mModeDescription = (TextView) findViewById(R.id.tv_mode_description);

        initializeRadioButtons();
    }

    /**
     * Reads the live mode from the service and shows it. Only the three rows exist, so HIGH,
     * CUSTOM and any other value fall back to MID; for example, a service in CUSTOM shows the
     * standard row checked and stores MID as the temporary choice.
     */
    private void updateCurrentModeSelection() {
        AppListManager.ALL_MODE mode = AppListManager.getInstance(getApplicationContext()).getMode();
        switch(mode)
        {
            case LOW:
                break;
            case MID:
                break;
            case EXTREME_LOW:
                break;
            case HIGH:
            case CUSTOM:
            default:
                mode = AppListManager.ALL_MODE.MID;
                break;
        }

        selectCurrentGameTunnerMode(mode);
        setModeContentDescription(mode);

        // Rewritten here because the frame rates come from the manager's getDfsArr, which may only
        // be filled once the service is connected.
        setGameMoSubTexts();
    }

    /**
     * Builds each sub-text as resolution label, level, frame-rate label and getDfsArr entry 0, 1
     * or 2 for rows 1, 2 and 3. If entry 0 were 60, row 1 would end "60FPS" with no space.
     */
    private void setGameMoSubTexts() {
        mGameModeSubText[1]
                .setText(getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " " + getResources().getText(R.string.MIDS_GH_SBODY_NORMAL)
                + ", " + getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " " +
                AppListManager.getInstance(getApplicationContext()).getDfsArr().get(0) + "FPS");

        mGameModeSubText[2].setText(getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " " + getResources().getText(R.string.MIDS_GH_SBODY_LOW)
                + ", "+getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " " + AppListManager.getInstance(getApplicationContext()).getDfsArr().get(1) + "FPS");

        mGameModeSubText[3].setText(getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " "
                + getResources().getText(R.string.MIDS_GH_SBODY_EXTREMELY_LOW) + ", "
                + getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " "
                + AppListManager.getInstance(getApplicationContext()).getDfsArr().get(2) + "FPS");
    }

    /**
     * Same steps as a user tap except the content description, which updateCurrentModeSelection
     * sets right after this call.
     */
    private void selectCurrentGameTunnerMode(final AppListManager.ALL_MODE modeEnum) {
        setResolutionRadioCheck(modeEnum.value());
        setModeBrandImage(modeEnum);
        setModeTextDescription(modeEnum);
        setModeSettingDataTemporarily(modeEnum);
    }

    private void setEnabledRadioButtons(final AppListManager.ALL_MODE defaultModeEnum, final boolean enabled) {
        setResolutionRadioCheck(defaultModeEnum.value());

        for(int i=1; i<E_RES_MAX; i++) {
            mGamemodeRadioButton[i].setEnabled(enabled);
            mGameModeDescription[i].setEnabled(enabled);
            mGameModeSubText[i].setEnabled(enabled);
        }
    }

    /**
     * Persists the mode and sets the analytics user property "Save_power" to "Off", "Save_power"
     * or "Save_maximum_power" for MID, LOW or EXTREME_LOW. Any other mode writes nothing.
     */
    private void setModeSettingData(final AppListManager.ALL_MODE mode){
        if(mode == AppListManager.ALL_MODE.MID){
            SettingData.setGameTunnerMode(getApplicationContext(),
                    AppListManager.ALL_MODE.MID.value());
            FBUtil.setUserProperty("Save_power", "Off");
        }else if(mode == AppListManager.ALL_MODE.LOW){
            SettingData.setGameTunnerMode(getApplicationContext(),
                    AppListManager.ALL_MODE.LOW.value());
            FBUtil.setUserProperty("Save_power", "Save_power");
        }else if(mode == AppListManager.ALL_MODE.EXTREME_LOW){
            SettingData.setGameTunnerMode(getApplicationContext(),
                    AppListManager.ALL_MODE.EXTREME_LOW.value());
            FBUtil.setUserProperty("Save_power", "Save_maximum_power");
        }
    }

    /**
     * Only the three selectable modes are stored; HIGH or CUSTOM leave the previous temporary
     * value in place.
     */
    private void setModeSettingDataTemporarily(final AppListManager.ALL_MODE mode){
        if(mode == AppListManager.ALL_MODE.MID){
            SettingData.setGameTunnerModeTemporarily(getApplicationContext(),
                    AppListManager.ALL_MODE.MID.value());
        }else if(mode == AppListManager.ALL_MODE.LOW){
            SettingData.setGameTunnerModeTemporarily(getApplicationContext(),
                    AppListManager.ALL_MODE.LOW.value());
        }else if(mode == AppListManager.ALL_MODE.EXTREME_LOW){
            SettingData.setGameTunnerModeTemporarily(getApplicationContext(),
                    AppListManager.ALL_MODE.EXTREME_LOW.value());
        }
    }

    private static AppListManager.ALL_MODE getModeSettingData(Context context){
        final int modeInt = SettingData.getGameTunnerMode(context);
        AppListManager.ALL_MODE modeEnum = AppListManager.ALL_MODE.values()[modeInt];
        return modeEnum;
    }

    /**
     * The stored int is used directly as an index into ALL_MODE.values(), so it must match an
     * ordinal; a value outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
     */
    private static AppListManager.ALL_MODE getModeSettingDataTemporarily(Context context){
        final int modeInt = SettingData.getGameTunnerModeTemporarily(context);
        AppListManager.ALL_MODE modeEnum = AppListManager.ALL_MODE.values()[modeInt];
        return modeEnum;
    }

    /**
     * Modes other than the three selectable ones leave the previous description text on screen.
     */
    private void setModeTextDescription(final AppListManager.ALL_MODE mode){
        if(mode == AppListManager.ALL_MODE.MID){
            mModeDescription.setText(R.string.DREAM_GH_BODY_DONT_USE_SAVE_POWER_DURING_GAMES);
        }else if(mode == AppListManager.ALL_MODE.LOW){
            mModeDescription.setText(R.string.MIDS_GH_SBODY_LOWER_YOUR_BATTERY_USAGE_BY_USING_A_LOWER_RESOLUTION_AND_FRAME_RATE);
        }else if(mode == AppListManager.ALL_MODE.EXTREME_LOW){
            mModeDescription.setText(R.string.MIDS_GH_SBODY_MINIMISE_YOUR_BATTERY_USAGE_BY_USING_THE_LOWEST_RESOLUTION_AND_FRAME_RATE);
        }
    }

    /**
     * LOW shows the standard picture at 80% size and EXTREME_LOW at 50%, so the picture shrinks as
     * the power saving grows. Both scaled copies are built on every call, even though at most one
     * is shown.
     */
    private void setModeBrandImage(final AppListManager.ALL_MODE mode){
        final Drawable standardImage = getResources().getDrawable(R.drawable.gamelauncher_powersaveduringgame_standard);
        Drawable lowImage = scaleImage(standardImage, 0.8f);
        Drawable extreamLowImage = scaleImage(standardImage, 0.5f);

        if(mode == AppListManager.ALL_MODE.MID){
            mModeImage.setImageDrawable(standardImage);
        }else if(mode == AppListManager.ALL_MODE.LOW){
            mModeImage.setImageDrawable(lowImage);
        }else if(mode == AppListManager.ALL_MODE.EXTREME_LOW){
            mModeImage.setImageDrawable(extreamLowImage);
        }
    }

    /**
     * Only a BitmapDrawable is resized; null or any other drawable type is returned unchanged. The
     * size is rounded: a 200x100 image at 0.8 becomes 160x80, and at 0.5 it becomes 100x50.
     * Passing false to createScaledBitmap skips bitmap filtering.
     */
    private Drawable scaleImage(final Drawable image, final float scaleFactor) {
        if (image != null) {
            if (image instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable)image).getBitmap();

                int sizeX = Math.round(image.getIntrinsicWidth() * scaleFactor);
                int sizeY = Math.round(image.getIntrinsicHeight() * scaleFactor);

                Bitmap bitmapResized = Bitmap.createScaledBitmap(b, sizeX, sizeY, false);

                Drawable resizedImage = new BitmapDrawable(getResources(), bitmapResized);

                return resizedImage;
            }
        }

        return image;
    }

    /**
     * Checks only the slot whose index equals the given value and unchecks the rest, so a value
     * outside 1 to 3, such as 0, leaves every row unchecked.
     */
    private void setResolutionRadioCheck(final int index){
        for(int i=1; i<E_RES_MAX; i++){
            if(index == i){
                mGamemodeRadioButton[i].setChecked(true);
            }else{
                mGamemodeRadioButton[i].setChecked(false);
            }
        }
    }

    /**
     * Re-reads the three row views into a new array, which replaces the field, and then sets each
     * row's spoken text.
     */
    private void setModeContentDescription(AppListManager.ALL_MODE mode) {
        String powerSaveMode = null;

        mGameModeDescription = new LinearLayout[E_RES_MAX];
        mGameModeDescription[1] = (LinearLayout) findViewById(R.id.linear_title_standard);
        mGameModeDescription[2]= (LinearLayout)findViewById(R.id.linear_title_low);
        mGameModeDescription[3] = (LinearLayout) findViewById(R.id.linear_title_extreme_low);

        // Each row reads as mode name, resolution and frame rate, followed by selected or not
        // selected. Rows 1 and 2 use DEFAULT_FPS (60) and row 3 a fixed 30, not the getDfsArr
        // values shown on screen. For example, with LOW, row 2 ends "Selected" and rows 1 and 3
        // end "Not selected".
        for(int i=1; i<E_RES_MAX; i++) {
            if (i == 1) {
                powerSaveMode = getResources().getText(R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED).toString() + "  " + getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " " + getResources().getText(R.string.MIDS_GH_SBODY_NORMAL)
                        + ", " + getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " " + Constants.DEFAULT_FPS + " FPS";
            }
            else if (i == 2) {
                powerSaveMode = getResources().getText(R.string.MIDS_GH_OPT_SAVE_POWER).toString() + "  " + getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " " + getResources().getText(R.string.MIDS_GH_SBODY_LOW)
                        + ", "+getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " " + Constants.DEFAULT_FPS + " FPS";
            }
            else if(i == 3) {
                powerSaveMode = getResources().getText(R.string.MIDS_GH_OPT_SAVE_MAXIMUM_POWER).toString() + "  " + getResources().getText(R.string.MIDS_GH_MBODY_RESOLUTION) + " " + getResources().getText(R.string.MIDS_GH_SBODY_EXTREMELY_LOW)
                        + ", " + getResources().getText(R.string.MIDS_GH_MBODY_FRAME_RATE) + " " + 30 + " FPS";
            }
            // The row matches the mode through ALL_MODE.values()[i], so this depends on the
            // ordinal order MID, LOW, EXTREME_LOW at 1, 2, 3.
            if (mode == AppListManager.ALL_MODE.values()[i]) {
                mGameModeDescription[i].setContentDescription(powerSaveMode.toString() + "  " + getResources().getText(R.string.MIDS_GH_TBOPT_SELECTED).toString());
            } else {
                mGameModeDescription[i].setContentDescription(powerSaveMode.toString() + "  " + getResources().getText(R.string.MIDS_GH_TBOPT_NOT_SELECTED).toString());
            }
        }
    }

    private AppListManager.Callback mServiceCallback = new AppListManager.Callback(){

        @Override
        public void onServiceConnected() {
            SLog.e("onServiceConnected()");
            // HD devices never load the mode, matching onResume, which finishes on them. The
            // connection is checked again before reading the mode from the service.
            if(CommonUiUtil.isHdResolution(getApplicationContext()) == false) {
                if (AppListManager.getInstance(getApplicationContext()).isServiceConnected()) {
                    updateCurrentModeSelection();
                }
            }
        }

        @Override
        public void onServiceDisconnected() {
            SLog.e("onServiceDisconnected()");

            // The service is restarted with a stop followed by a start.
            invalidateOptionsMenu();
            AppListManager.getInstance(getApplicationContext()).stopService();
            AppListManager.getInstance(getApplicationContext()).startService();
        }
    };

    @Override
    protected void onResume() {
        SLog.d("onResume()");

        super.onResume();

        BigData.sendSALog("105");

        // Removing every callback before adding mServiceCallback keeps repeated resumes from
        // registering it more than once.
        AppListManager.getInstance(getApplicationContext()).removeAllOnServiceCallback();
        if(!AppListManager.getInstance(getApplicationContext()).isServiceConnected()) {
            AppListManager.getInstance(getApplicationContext()).startService();
        }
        AppListManager.getInstance(getApplicationContext()).addOnServiceCallback(mServiceCallback);


        // The callback is registered before this check, so even on an HD device that finishes
        // here, onDestroy still removes it.
        if(CommonUiUtil.isHdResolution(getApplicationContext())) {
            finish();
        }
        else {
            // When the service is not connected yet, the rows are filled later by
            // mServiceCallback.onServiceConnected.
            if (AppListManager.getInstance(getApplicationContext()).isServiceConnected()) {
                updateCurrentModeSelection();
            } else {
                AppListManager.getInstance(getApplicationContext()).startService();
            }
        }
    }

    @Override
    protected void onPause() {
        SLog.d("onPause()");
        super.onPause();
    }

    @Override
    public void finish() {
        SLog.d("finish()");
        super.finish();
    }

    @Override
    public void onBackPressed() {
        SLog.d("onBackPressed()");
        // Back logs the same event "1030" as the cancel label, so leaving either way is recorded
        // as a cancel.
        BigData.sendSALog("105", "1030");
        super.onBackPressed();
    }
}
