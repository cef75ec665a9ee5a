/*
 * Shows a one-button guide screen with a fixed image, and closes it on OK or Back. onCreate reads
 * the system button-background setting, uses the _mk layout when the mobile keyboard is reported
 * enabled, and sets the image. onStart finds and styles the OK button. onResume logs a usage event
 * and attaches the close handler, relying on onStart having assigned the button.
 */
package com.samsung.android.game.gamehome.guides;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class NoAlertGuideActivity extends GameHomeBaseActivity {
    Button layoutGuideOkButton;
    private boolean isEnabledShowBtnBg;

    private ImageView mNoAlertGuideImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SLog.d("NoAlertGuideActivity onCreate");
        // A missing setting falls back to 0 and counts as off.
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(),
                "show_button_background", 0) != 0;

        if(CommonUiUtil.isEnabledMobileKeyboard(this)){
            setContentView(R.layout.activity_no_alert_guide_mk);
        } else {
            setContentView(R.layout.activity_no_alert_guide);
        }

        mNoAlertGuideImg = findViewById(R.id.no_alerts_guide_img);
        // The same _d image is used whether or not the device has a soft navigation bar.
        mNoAlertGuideImg.setImageResource(R.drawable.gamehome_guide_img_01_d);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x7000000));
    }

    @Override
    protected void onStart() {
        super.onStart();
        layoutGuideOkButton = (Button)findViewById(R.id.no_alerts_guide_ok);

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
        // Logged on every resume, so returning to the screen logs it again.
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
