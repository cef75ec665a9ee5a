/*
 * Shows a one-screen guide built from string and image resources, and closes when its OK button or
 * Back is pressed. onCreate picks the layout and guide image and fills the description text;
 * onStart looks up the OK button and styles its background; onResume logs an event and attaches
 * the click handler. The button field is only assigned in onStart, so onResume depends on the
 * lifecycle calling onStart before it.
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
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

/**
 * gamelauncher activity for LaunchOnMute.
 */
public class LaunchOnMuteActivity extends GameHomeBaseActivity {
    Button layoutGuideOkButton;
    private ImageView mLaunchOnMuteGuideImg;
    TextView mGuideDesc;
    private boolean isEnabledShowBtnBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.d("LaunchOnMuteActivity onCreate");
        // Read once per creation and kept for onStart; a missing setting falls back to 0, which
        // counts as off.
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(), "show_button_background", 0) != 0;
        // Both layout variants must define every id looked up below, or findViewById returns null
        // and the next call on that view throws.
        if (CommonUiUtil.isEnabledMobileKeyboard(this)) {
            setContentView(R.layout.activity_launch_on_mute_mk);
        } else {
            setContentView(R.layout.activity_launch_on_mute);
        }

        mLaunchOnMuteGuideImg = findViewById(R.id.launch_on_mute_guide_img);

        // The image depends only on the device check, not on which layout was chosen.
        if (DeviceUtil.isDreamDevice()) {
	    mLaunchOnMuteGuideImg.setImageResource(R.drawable.gamehome_guide_img_03_d);
        } else {
            mLaunchOnMuteGuideImg.setImageResource(R.drawable.gamehome_guide_img_03);
        }
        mGuideDesc = (TextView) findViewById(R.id.textview_mute_guide_desc);
        // String.format puts the launcher name string into the placeholder of the message string;
        // the same formatted text is set as the content description so screen readers read the
        // full message.
        mGuideDesc.setText(String.format(getString(R.string.MIDS_GH_TPOP_MEDIA_AUDIO_WILL_BE_MUTED_WHEN_YOUR_GAME_IS_OPENED_VIA_PS_MSG), getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        mGuideDesc.setContentDescription(String.format(getString(R.string.MIDS_GH_TPOP_MEDIA_AUDIO_WILL_BE_MUTED_WHEN_YOUR_GAME_IS_OPENED_VIA_PS_MSG), getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        getWindow().setBackgroundDrawable(new ColorDrawable(0x07000000));
    }

    @Override
    protected void onStart() {
        super.onStart();
        layoutGuideOkButton = (Button) findViewById(R.id.launch_on_mute_ok);

        // When the version string equals "2016B", neither drawable is applied and the button keeps
        // the background from its layout.
        if (!(DeviceUtil.getDeviceSCafeVersion().equals("2016B"))) {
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
        com.sec.game.gamecast.common.bigdata.BigData.sendSALog("102");
        // A new listener is attached on every resume and replaces the previous one.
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
