/*
 * Shows a one-button guide about games opening muted, with its image and wording chosen by
 * DeviceUtil.isNOS and the navigation bar type. onCreate reads the system button-background
 * setting, picks the _mk layout when the mobile keyboard is reported enabled, then sets the image,
 * title and description and replaces the window background. onStart finds and styles the OK
 * button. onResume logs a usage event and attaches the close handler, relying on onStart having
 * assigned the button. OK and Back only close the screen.
 */
package com.samsung.android.game.gamehome.guides;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class OpenGamesMutedGuideActivity extends GameHomeBaseActivity {
    private Button layoutGuideOkButton;
    private TextView mGuideTitle;
    private TextView mGuideDesc;

    private boolean isEnabledShowBtnBg;

    private ImageView mLaunchOnMuteGuideImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SLog.d("OpenGamesMutedGuideActivity onCreate");

        // A missing setting falls back to 0 and counts as off.
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(),
                "show_button_background", 0) != 0;

        if(CommonUiUtil.isEnabledMobileKeyboard(this)){
            setContentView(R.layout.activity_launch_on_mute_mk);
        } else {
            setContentView(R.layout.activity_launch_on_mute);
        }

        mLaunchOnMuteGuideImg = findViewById(R.id.launch_on_mute_guide_img);

        // Two checks pick one of four images: a soft navigation bar selects the _d names, and
        // isNOS picks the name without _m. For example, a soft bar with isNOS false gives
        // gamehome_guide_img_03_d_m.
        if (DeviceUtil.hasSoftNavigationBar(getApplicationContext())) {
            mLaunchOnMuteGuideImg.setImageResource(
                    DeviceUtil.isNOS() ?
                    R.drawable.gamehome_guide_img_03_d :
                    R.drawable.gamehome_guide_img_03_d_m);
        } else {
            mLaunchOnMuteGuideImg.setImageResource(
                    DeviceUtil.isNOS() ?
                    R.drawable.gamehome_guide_img_03 :
                    R.drawable.gamehome_guide_img_03_m);
        }

        mGuideTitle = (TextView) findViewById(R.id.textview_mute_guide_title);
        mGuideDesc = (TextView) findViewById(R.id.textview_mute_guide_desc);
        // isNOS also switches the title between the two button strings.
        mGuideTitle.setText(
                DeviceUtil.isNOS() ?
                getString(R.string.DREAM_GH_BUTTON_MUTE_GAME_22) :
                getString(R.string.DREAM_GH_BUTTON_OPEN_MUTED_24));

        if (DeviceUtil.isNOS()) {
            mGuideDesc.setText(getString(R.string.DREAM_GH_BODY_THE_GAME_VOLUME_WILL_BE_MUTED_MSG));
        } else {
            // Only this branch formats the Game Launcher header string into the message and sets
            // the result as the content description too.
            mGuideDesc.setText(String.format(getString(
                            R.string.DREAM_GH_BODY_GAMES_WILL_OPEN_MUTED_YOU_CAN_CHANGE_THE_VOLUME_LATER),
                    getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
            mGuideDesc.setContentDescription(String.format(getString(R.string.DREAM_GH_BODY_GAMES_WILL_OPEN_MUTED_YOU_CAN_CHANGE_THE_VOLUME_LATER),
                    getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        }

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x7000000));
    }

    @Override
    protected void onStart() {
        super.onStart();
        layoutGuideOkButton = (Button)findViewById(R.id.launch_on_mute_ok);

        // Devices reporting "2016B" keep the layout's button background; on others the flag picks
        // one of two ripple backgrounds.
        if(!DeviceUtil.getDeviceSCafeVersion().equals("2016B")) {
            if (isEnabledShowBtnBg) {
                layoutGuideOkButton.setBackgroundResource(R.drawable.home_ripple_buttonbackground_navy);
            } else {
                layoutGuideOkButton.setBackgroundResource(R.drawable.rounded_corner_ripple_navy);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only the first time the screen appears.
        BigData.sendSALog("116");
        layoutGuideOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
