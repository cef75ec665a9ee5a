/*
 * Shows a guide asking whether to hide game icons, records the answer through
 * SettingData.setGameIconsHidden, and closes. onCreate reads the system button-background setting,
 * picks the guide image and the title and description strings, and replaces the window background.
 * onStart looks up the two buttons and styles them from the stored flag, and onResume attaches
 * their click handlers. The handlers depend on onStart having assigned the button fields first,
 * which Android's lifecycle order provides. Back and both buttons close the screen, but only the
 * buttons write the setting.
 */
package com.samsung.android.game.gamehome.guides;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.samsung.android.game.libwrapper.PlatformUtils;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class AppHiddenGuideActivity extends GameHomeBaseActivity {

    TextView mGuideTitle;
    TextView mGuideDesc;
    Button layoutGuideCancelButton;
    Button layoutGuideOkButton;

    /**
     * Read once in onCreate and used in onStart, so a change to the system setting while this
     * screen exists is not seen until it is created again.
     */
    private boolean isEnabledShowBtnBg;

    private ImageView mAppHiddenGuideImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SLog.d("AppHiddenGuideActivity onCreate");

        // A missing setting falls back to 0 and counts as off; any non-zero value counts as on.
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(),
                "show_button_background", 0) != 0;
        setContentView(R.layout.activity_app_hidden_guide);

        mAppHiddenGuideImg = findViewById(R.id.app_hidden_guide_img);

        // Devices with an on-screen navigation bar get the _d variant of the guide image.
        if (DeviceUtil.hasSoftNavigationBar(getApplicationContext())) {
            mAppHiddenGuideImg.setImageResource(R.drawable.gamehome_display_guide_img_02_d);
        } else {
            mAppHiddenGuideImg.setImageResource(R.drawable.gamehome_display_guide_img_02);
        }

        mGuideTitle = findViewById(R.id.textview_apphidden_guide_title);
        mGuideDesc = findViewById(R.id.textview_apphidden_guide_desc);

        // Non-SEM devices get 0 from getSepVersion, so they always take the else branch; a SEM
        // device must report at least 80100 to get the home-and-apps wording. Each text is also
        // set as the content description, so screen readers speak the same string.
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

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x7000000));
    }

    @Override
    protected void onStart() {
        super.onStart();

        layoutGuideOkButton = findViewById(R.id.launch_on_mute_ok);
        layoutGuideCancelButton = findViewById(R.id.launch_on_mute_cancel);

        // Devices reporting the "2016B" version string keep the layout's button backgrounds. On
        // others the flag chooses the OK button's background, while Cancel gets the navy button
        // background in both branches.
        if(!DeviceUtil.getDeviceSCafeVersion().equals("2016B")) {
            if (isEnabledShowBtnBg) {
                layoutGuideOkButton.setBackgroundResource(R.drawable.home_ripple_buttonbackground_navy);
                layoutGuideCancelButton.setBackgroundResource(R.drawable.home_ripple_buttonbackground_navy);
            } else {
                layoutGuideOkButton.setBackgroundResource(R.drawable.rounded_corner_ripple_navy);
                layoutGuideCancelButton.setBackgroundResource(R.drawable.home_ripple_buttonbackground_navy);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs one usage event on every resume, so coming back to the screen logs it again.
        BigData.sendSALog("124");

        layoutGuideCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel logs its own second code, stores false through setGameIconsHidden, and
                // closes.
                BigData.sendSALog("123", "1042");

                SettingData.setGameIconsHidden(getApplicationContext(), false);
                finish();
            }
        });
        layoutGuideOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK logs with a different second code from Cancel and stores true before closing.
                BigData.sendSALog("123", "1041");

                SettingData.setGameIconsHidden(getApplicationContext(), true);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Looks up the static int SEM_PLATFORM_INT on Build.VERSION through SemMembers.staticInt, but
     * only on SEM devices; every other device gets 0.
     */
    private int getSepVersion() {
      return PlatformUtils.isSemDevice() ? com.samsung.android.game.libse.SemMembers.staticInt(Build.VERSION.class, "SEM_PLATFORM_INT") : 0;
    }
}
