/*
 * Shows a guide screen with one image and one OK button. onCreate reads the button-background
 * system setting, picks a layout depending on whether the mobile keyboard is enabled, sets the
 * guide image and replaces the window background. onStart looks up OK and styles it. onResume logs
 * event "102" and makes OK finish the activity, and Back also finishes it.
 */
package com.samsung.android.game.gamehome.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class NoAlertGuideActivity extends GameHomeBaseActivity {
    private ImageView mNoAlertGuideImg;
    Button layoutGuideOkButton;
    private boolean isEnabledShowBtnBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.d("NoAlertGuideActivity onCreate");
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(), "show_button_background", 0) != 0;

        // Both layouts must contain no_alerts_guide_img and no_alerts_guide_ok, because the
        // lookups below use those ids whichever layout was chosen.
        if(CommonUiUtil.isEnabledMobileKeyboard(this)) {
            setContentView(R.layout.activity_no_alert_guide_mk);
        } else {
            setContentView(R.layout.activity_no_alert_guide);
        }

        mNoAlertGuideImg = (ImageView) findViewById(R.id.no_alerts_guide_img);
        // Always the "_d" image, whether or not the device has a soft navigation bar.
        mNoAlertGuideImg.setImageResource(R.drawable.gamehome_guide_img_01_d);

        getWindow().setBackgroundDrawable(new ColorDrawable(0x07000000));
    }

    @Override
    protected void onStart() {
        super.onStart();
        layoutGuideOkButton = (Button) findViewById(R.id.no_alerts_guide_ok);
        // When the SCafe version is exactly "2016B", the OK button keeps the background from the
        // layout.
        if(!DeviceUtil.getDeviceSCafeVersion().equals("2016B")){
            if(isEnabledShowBtnBg) {
                layoutGuideOkButton.setBackgroundResource(R.drawable.home_ripple_buttonbackground_navy);
            } else {
                layoutGuideOkButton.setBackgroundResource(R.drawable.rounded_corner_ripple_navy);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, and the listener below is reassigned each time, replacing the
        // previous one.
        BigData.sendSALog("102");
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
