/*
 * Shows a guide screen that asks whether game icons should be hidden, and saves the answer.
 * onCreate reads the button-background system setting, picks the guide image and the title and
 * description text, and replaces the window background. onStart looks up the two buttons and
 * styles them. onResume logs a view event and wires the buttons: OK stores true with
 * SettingData.setGameIconsHidden, Cancel stores false, and both then finish. The button fields are
 * only assigned in onStart, so onResume depends on the lifecycle calling onStart before it.
 */
package com.samsung.android.game.gamehome.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.samsung.android.game.libwrapper.PlatformUtils;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class AppHiddenGuideActivity extends GameHomeBaseActivity {
    private ImageView mAppHiddenGuideImg;
    TextView mGuideTitle;
    TextView mGuideDesc;
    Button layoutGuideOkButton;
    Button layoutGuideCancelButton;
    /**
     * Read once in onCreate, so a change to the system setting while this activity is alive is not
     * seen until it is recreated.
     */
    private boolean isEnabledShowBtnBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.d("AppHiddenGuideActivity onCreate");
        // The setting defaults to 0 when absent, so a missing value counts as off and any nonzero
        // value counts as on.
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(), "show_button_background", 0) != 0;

        setContentView(R.layout.activity_app_hidden_guide);

        mAppHiddenGuideImg = (ImageView) findViewById(R.id.app_hidden_guide_img);
        // Devices with a soft navigation bar get the "_d" image variant; all others get the plain
        // one.
        if (DeviceUtil.hasSoftNavigationBar(getApplicationContext()))
            mAppHiddenGuideImg.setImageResource(R.drawable.gamehome_display_guide_img_02_d);
        else
            mAppHiddenGuideImg.setImageResource(R.drawable.gamehome_display_guide_img_02);

        mGuideTitle = (TextView) findViewById(R.id.textview_apphidden_guide_title);
        mGuideDesc = (TextView) findViewById(R.id.textview_apphidden_guide_desc);
        // getSepVersion returns 0 on non-SEM devices, so they always take the else branch. Each
        // branch also sets the content description to the same string, so screen readers read the
        // shown text.
        if(getSepVersion() >= 80100) {
            mGuideTitle.setText(getString(R.string.DREAM_GH_TMBODY_HIDE_GAMES_ON_HOME_AND_APPS_ABB));
            mGuideTitle.setContentDescription(getString(R.string.DREAM_GH_TMBODY_HIDE_GAMES_ON_HOME_AND_APPS_ABB));
            mGuideDesc.setText(getString(R.string.DREAM_GH_BODY_GAME_ICONS_WILL_BE_SHOWN_ONLY_IN_GAME_LAUNCHER_MSG));
            mGuideDesc.setContentDescription(getString(R.string.DREAM_GH_BODY_GAME_ICONS_WILL_BE_SHOWN_ONLY_IN_GAME_LAUNCHER_MSG));
        } else {
            mGuideTitle.setText(getString(R.string.DREAM_GH_TMBODY_HIDE_GAMES_ON_APPS_ABB));
            mGuideTitle.setContentDescription(getString(R.string.DREAM_GH_TMBODY_HIDE_GAMES_ON_APPS_ABB));
            mGuideDesc.setText(getString(R.string.MIDS_GH_POP_GAME_ICONS_WILL_BE_HIDDEN_FROM_THE_APPS_SCREEN_AND_DISPLAYED_ON_GAME_LAUNCHER_ONLY_YOU_CAN_CHANGE_THIS_OPTION_IN_THE_GAME_LAUNCHER_SETTINGS));
            mGuideDesc.setContentDescription(getString(R.string.MIDS_GH_POP_GAME_ICONS_WILL_BE_HIDDEN_FROM_THE_APPS_SCREEN_AND_DISPLAYED_ON_GAME_LAUNCHER_ONLY_YOU_CAN_CHANGE_THIS_OPTION_IN_THE_GAME_LAUNCHER_SETTINGS));
        }

        // Replaces the theme's window background with a flat ColorDrawable built from this ARGB
        // value.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x07000000));
    }

    @Override
    protected void onStart() {
        super.onStart();
        layoutGuideOkButton = (Button) findViewById(R.id.launch_on_mute_ok);
        layoutGuideCancelButton = (Button) findViewById(R.id.launch_on_mute_cancel);
        // When the SCafe version is exactly "2016B", the backgrounds from the layout are kept
        // unchanged.
        if(!DeviceUtil.getDeviceSCafeVersion().equals("2016B")){
            if(isEnabledShowBtnBg) {
                layoutGuideOkButton.setBackgroundResource(R.drawable.home_ripple_buttonbackground_navy);
                layoutGuideCancelButton.setBackgroundResource(R.drawable.home_ripple_buttonbackground_navy);
            } else {
                // Only the OK button's background depends on the flag; Cancel gets the same
                // drawable in both branches.
                layoutGuideOkButton.setBackgroundResource(R.drawable.rounded_corner_ripple_navy);
                layoutGuideCancelButton.setBackgroundResource(R.drawable.home_ripple_buttonbackground_navy);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning to this screen from another app logs the event again.
        BigData.sendSALog("124");
        // Listeners are reassigned on each resume, and each new one replaces the previous one.
        // Cancel logs "1042" and OK logs "1041" under the same event id.
        layoutGuideCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigData.sendSALog("123", "1042");
                SettingData.setGameIconsHidden(getApplicationContext(), false);
                finish();
            }
        });

        layoutGuideOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigData.sendSALog("123", "1041");
                SettingData.setGameIconsHidden(getApplicationContext(), true);
                finish();
            }
        });
    }

    /**
     * Back only finishes, so leaving this way writes no value to the hidden-icons setting.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Reads the int field SEM_PLATFORM_INT of Build.VERSION through SemMembers.staticInt, and uses
     * 0 when PlatformUtils says this is not a SEM device.
     */
    private int getSepVersion(){
        if (PlatformUtils.isSemDevice()) {
            return com.samsung.android.game.libse.SemMembers.staticInt(Build.VERSION.class, "SEM_PLATFORM_INT");
        } else {
            return 0;
        }
    }
}
