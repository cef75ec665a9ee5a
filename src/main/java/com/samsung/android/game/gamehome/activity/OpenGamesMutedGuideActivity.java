/*
 * Shows a one-screen guide about games opening muted and closes on the OK button or Back. onCreate
 * reads the show_button_background system setting and builds the content from device checks.
 * onStart finds the OK button and styles it using the saved flag. onResume sends an analytics log
 * and attaches the close listener, so it relies on onStart having already assigned
 * layoutGuideOkButton.
 */
package com.samsung.android.game.gamehome.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class OpenGamesMutedGuideActivity extends GameHomeBaseActivity {

    Button layoutGuideOkButton;
    TextView mGuideTitle;
    TextView mGuideDesc;

    private ImageView mLaunchOnMuteGuideImg;

    private boolean isEnabledShowBtnBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.d("OpenGamesMutedGuideActivity onCreate");

        // A missing setting reads as 0, so the flag is false unless the system value is nonzero;
        // it is read only here, so later onStart calls reuse this value.
        isEnabledShowBtnBg = (Settings.System.getInt(getContentResolver(), "show_button_background", 0) != 0);

        if (CommonUiUtil.isEnabledMobileKeyboard(this)) {
            setContentView(R.layout.activity_launch_on_mute_mk);
        } else {
            setContentView(R.layout.activity_launch_on_mute);
        }

        mLaunchOnMuteGuideImg = (ImageView) findViewById(R.id.launch_on_mute_guide_img);

        // Two checks pick one of four images: a soft navigation bar selects the _d variants, and
        // DeviceUtil.isNOS selects the names without the _m suffix.
        if (DeviceUtil.hasSoftNavigationBar(getApplicationContext())) {
            mLaunchOnMuteGuideImg.setImageResource(DeviceUtil.isNOS() ? R.drawable.gamehome_guide_img_03_d
                    : R.drawable.gamehome_guide_img_03_d_m);
        } else {
            mLaunchOnMuteGuideImg.setImageResource(DeviceUtil.isNOS() ? R.drawable.gamehome_guide_img_03
                    : R.drawable.gamehome_guide_img_03_m);
        }

        mGuideTitle = (TextView) findViewById(R.id.textview_mute_guide_title);
        mGuideDesc = (TextView) findViewById(R.id.textview_mute_guide_desc);

        mGuideTitle.setText(DeviceUtil.isNOS() ? getString(R.string.DREAM_GH_BUTTON_MUTE_GAME_22)
                : getString(R.string.DREAM_GH_BUTTON_OPEN_MUTED_24));

        if (DeviceUtil.isNOS()) {
            mGuideDesc.setText(getString(R.string.DREAM_GH_BODY_THE_GAME_VOLUME_WILL_BE_MUTED_MSG));
        } else {
            // The launcher name string fills the format placeholder of the description. The same
            // filled text becomes the content description, so accessibility reads it; the isNOS
            // branch leaves the content description unset.
            mGuideDesc.setText(String.format(getString(R.string.DREAM_GH_BODY_GAMES_WILL_OPEN_MUTED_YOU_CAN_CHANGE_THE_VOLUME_LATER),
                    getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
            mGuideDesc.setContentDescription(String.format(getString(R.string.DREAM_GH_BODY_GAMES_WILL_OPEN_MUTED_YOU_CAN_CHANGE_THE_VOLUME_LATER),
                    getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(0x07000000));
    }

    @Override
    protected void onStart() {
        super.onStart();

        layoutGuideOkButton = (Button) findViewById(R.id.launch_on_mute_ok);

        // On devices that report the "2016B" value, the layout's own button background stays;
        // otherwise the navy drawable depends on the show-button-background flag.
        if (!DeviceUtil.getDeviceSCafeVersion().equals("2016B")) {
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

        // Sent on every resume, so returning to the guide logs again.
        BigData.sendSALog("116");

        // Each resume replaces the previous listener with a new one.
        layoutGuideOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGamesMutedGuideActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the guide the same way the OK button does.
        finish();
    }
}
