/*
 * Settings screen where the user chooses to show game icons both in the app list and in the
 * launcher, or in the launcher only. The stored value is read once into a pending choice,
 * mCurrentSetting. The radio rows change only this pending value and the preview image. Cancel
 * discards it, and Done stores it, asking for confirmation first when the user newly hides icons.
 * Each resume redraws the rows and radios from the pending value, so an unsaved choice survives
 * pause and resume.
 */
package com.samsung.android.game.gamehome.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.ContextProviderUtil;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class GameIconDisplayOptionActivity extends GameHomeBaseActivity implements View.OnClickListener{

    /**
     * Pending choice: true means icons are shown in the launcher only (hidden elsewhere). It is
     * changed only through setRadioOption.
     */
    private boolean mCurrentSetting;
    /**
     * Stored value read at creation and used as the starting pending value.
     */
    private boolean mDefaultSetting;
    private LinearLayout mNotHidden;
    private LinearLayout mHidden;
    private TextView mDone, mCancel;
    private ImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_icon_display_option);

        mDefaultSetting = SettingData.isGameIconsHidden(getApplicationContext());
        mCurrentSetting = mDefaultSetting;
        initializeLayout();

        BigData.sendSALog("802");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        setLayout();
    }

    private void initializeLayout() {
        mNotHidden = (LinearLayout)findViewById(R.id.linear_not_hidden);
        mHidden = (LinearLayout)findViewById(R.id.linear_hidden);
        mNotHidden.setOnClickListener(this);
        mHidden.setOnClickListener(this);
        mImage = (ImageView) findViewById(R.id.image);
        // Image 01 goes with the hidden choice and image 02 with both, the same pairing onClick
        // uses.
        if (mCurrentSetting) {
            mImage.setImageResource(R.drawable.gamehome_display_img_01);
        } else {
            mImage.setImageResource(R.drawable.gamehome_display_img_02);
        }

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionmode_layout);
            Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
            parent.setContentInsetsAbsolute(0, 0);

            mCancel = (TextView) actionBar.getCustomView().findViewById(R.id.cancel);
            CommonUiUtil.setMaxFontScale(getApplicationContext(), mCancel);
            mCancel.setContentDescription(getString(R.string.MIDS_GH_TBOPT_CANCEL) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
            mCancel.setOnClickListener(this);
            mDone = (TextView) actionBar.getCustomView().findViewById(R.id.done);
            CommonUiUtil.setMaxFontScale(getApplicationContext(), mDone);
            mDone.setContentDescription(getString(R.string.MIDS_GH_BUTTON_DONE) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
            mDone.setOnClickListener(this);

            // Action text is set to 17 sp on every device except one whose version string equals
            // "2016B", which keeps the layout's size.
            if (!DeviceUtil.getDeviceSCafeVersion().equals("2016B")) {
                mCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
        }
    }

    private void setLayout() {
        ((TextView)mNotHidden.findViewById(R.id.tv_title)).setText(R.string.DREAM_GH_OPT_DISPLAY_GAME_ICONS_IN_APPS_AND_GAME_LAUNCHER_ABB);
        mNotHidden.findViewById(R.id.tv_summary).setVisibility(View.GONE);
        ((TextView)mNotHidden.findViewById(R.id.tv_title)).setMaxLines(2);
        ((TextView)mHidden.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_OPT_DISPLAY_GAME_ICONS_ON_GAME_LAUNCHER_ONLY);
        mHidden.findViewById(R.id.tv_summary).setVisibility(View.GONE);
        ((TextView)mHidden.findViewById(R.id.tv_title)).setMaxLines(2);

        // The button style follows the system "show button backgrounds" option, and it is checked
        // again on each resume.
        if (CommonUiUtil.isShowButtonBackground(this)) {
            mCancel.setBackgroundResource(R.drawable.setting_round_ripple_buttonbackground);
            mDone.setBackgroundResource(R.drawable.setting_round_ripple_buttonbackground);
        } else {
            mCancel.setBackground(CommonUiUtil.getSelectableItemBackgroundBorderless(this));
            mDone.setBackground(CommonUiUtil.getSelectableItemBackgroundBorderless(this));
        }

        // Radios are set from the pending choice, not the stored one, so a choice made before a
        // pause is shown again.
        if (mCurrentSetting) {
            setRadioOption(DISPLAY_OPTION.LAUNCHER_ONLY);
        } else {
            setRadioOption(DISPLAY_OPTION.BOTH);
        }
    }

    enum DISPLAY_OPTION {
        BOTH, LAUNCHER_ONLY
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mNotHidden)) {
            setRadioOption(DISPLAY_OPTION.BOTH);
            mImage.setImageResource(R.drawable.gamehome_display_img_02);
        } else if (v.equals(mHidden)) {
            setRadioOption(DISPLAY_OPTION.LAUNCHER_ONLY);
            mImage.setImageResource(R.drawable.gamehome_display_img_01);
        } else if (v.equals(mCancel)) {
            BigData.sendSALog("802", "8021");
            finish();
        } else if (v.equals(mDone)) {
            BigData.sendSALog("802", "8022",
                    ( (mCurrentSetting) ? "2" : "1" ));
            if(((RadioButton)mHidden.findViewById(R.id.radio)).isChecked()){
                // Confirmation is needed only when hiding differs from the stored value. Example:
                // stored false, the user taps the hidden row and mCurrentSetting becomes true, so
                // Done opens the dialog. If the stored value is already true, Done just closes
                // without writing.
                if(mCurrentSetting != SettingData.isGameIconsHidden(getApplicationContext())){
                    createGameIconDisplayOptionDialog(this);
                } else{
                    finish();
                }
            } else{
                // Choosing "both" is saved at once without a dialog. Example: stored true and the
                // user picks both, so false is written, logged, and the screen closes.
                SettingData.setGameIconsHidden(getApplicationContext(), mCurrentSetting);
                insertGameIconDisplayOptionStatusLog();
                finish();
            }
        }
    }

    /**
     * The OK button saves the pending choice, logs it and finishes the given activity. Cancel only
     * dismisses the dialog, so the screen stays open with the choice unsaved.
     */
    private void createGameIconDisplayOptionDialog(Activity mActivity) {
        // Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.DREAM_GH_POP_HIDE_GAME_ICONS_ON_APPS_SCREEN_Q);
        builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        SettingData.setGameIconsHidden(getApplicationContext(), mCurrentSetting);
                        insertGameIconDisplayOptionStatusLog();
                        dialog.dismiss();
                        mActivity.finish();
                    }
                });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Logs index 1 of the feature array when icons are hidden and index 0 when shown, with a fixed
     * event key and value 0.
     */
    private void insertGameIconDisplayOptionStatusLog() {
        String extra;
        if(mCurrentSetting) {
            extra = BigData.BIGDATA_GAMEHOME_SETTINGS_ICON_DISPLAY_FEATURE[1];
        } else{
            extra = BigData.BIGDATA_GAMEHOME_SETTINGS_ICON_DISPLAY_FEATURE[0];
        }
        ContextProviderUtil.sendStatusLog(getApplicationContext(),
                "GL46", extra, 0L);
    }

    /**
     * Keeps both radios mutually exclusive and sets mCurrentSetting to match, so the radios and
     * the pending value never drift apart.
     */
    void setRadioOption(DISPLAY_OPTION option) {
        switch (option) {
            case BOTH:
                ((RadioButton) (mNotHidden.findViewById(R.id.radio))).setChecked(true);
                ((RadioButton) (mHidden.findViewById(R.id.radio))).setChecked(false);
                mCurrentSetting = false;
                break;
            case LAUNCHER_ONLY:
                ((RadioButton) (mNotHidden.findViewById(R.id.radio))).setChecked(false);
                ((RadioButton) (mHidden.findViewById(R.id.radio))).setChecked(true);
                mCurrentSetting = true;
                break;
            default:
                //no action
                break;
        }
    }
}
