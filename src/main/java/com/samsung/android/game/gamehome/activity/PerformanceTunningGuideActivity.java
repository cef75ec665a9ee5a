/*
 * Shows a performance-tuning guide screen and closes it from its OK button or Back. onCreate reads
 * show_button_background and picks the layout and image. onStart finds and styles the OK button.
 * onResume logs the view and wires the button to finish, so it depends on onStart having assigned
 * layoutGuideOkButton.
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

public class PerformanceTunningGuideActivity extends GameHomeBaseActivity {
    Button layoutGuideOkButton;

    private boolean isEnabledShowBtnBg;

    ImageView guideImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.d("PerformanceTunningGuideActivity onCreate");

        // A missing setting reads as 0, so the flag defaults to false; onStart uses this saved
        // value and does not read the setting again.
        isEnabledShowBtnBg = (Settings.System.getInt(getContentResolver(), "show_button_background", 0) != 0);

        if (CommonUiUtil.isEnabledMobileKeyboard(this)) {
            setContentView(R.layout.activity_tunning_performance_guide_mk);
        } else {
            setContentView(R.layout.activity_tunning_performance_guide);
        }

        guideImage = (ImageView) findViewById(R.id.guide_image);
        // Devices with a soft navigation bar get the _d image; all others get the plain one.
        if (DeviceUtil.hasSoftNavigationBar(getApplicationContext())) {
            guideImage.setImageResource(R.drawable.gamehome_guide_img_02_d);
        } else {
            guideImage.setImageResource(R.drawable.gamehome_guide_img_02);
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(0x07000000));
    }

    @Override
    protected void onStart() {
        super.onStart();

        layoutGuideOkButton = (Button) findViewById(R.id.guide_ok);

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

        // Logged on every resume, before the close listener is set.
        BigData.sendSALog("123");

        layoutGuideOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PerformanceTunningGuideActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as the OK button.
        finish();
    }
}
