/*
 * Shows a guide screen with a single OK button. onCreate reads the button-background system
 * setting, picks a layout depending on whether the mobile keyboard is enabled, and replaces the
 * window background. onStart looks up OK and styles it. onResume logs event "103" and makes OK
 * finish the activity, and Back also finishes it.
 */
package com.samsung.android.game.gamehome.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class GameToolGuideActivity extends GameHomeBaseActivity {
    Button layoutGuideOkButton;
    private boolean isEnabledShowBtnBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.e("GameToolGuideActivity onCreate");
        // Defaults to 0, so a missing setting counts as off.
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(), "show_button_background", 0) != 0;
        // Both layouts must contain game_tool_guide_ok, because onStart looks the button up by
        // that id whichever layout was chosen.
        if(CommonUiUtil.isEnabledMobileKeyboard(this)) {
            setContentView(R.layout.activity_game_tool_guide_mk);
        } else {
            setContentView(R.layout.activity_game_tool_guide);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(0x07000000));

    }

    @Override
    protected void onStart() {
        super.onStart();
        layoutGuideOkButton = (Button) findViewById(R.id.game_tool_guide_ok);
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
        // Sent on every resume, so returning to this screen logs the event again.
        BigData.sendSALog("103");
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
