/*
 * Shows a one-screen guide about the game's performance setting and closes it when the OK button
 * or Back is pressed. onCreate picks a layout by whether a mobile keyboard is enabled. It then
 * fills the title, description and images by whether the device supports FHD. onStart finds the OK
 * button and styles it from the button-background setting read in onCreate. onResume logs an event
 * and sets the button to finish; it relies on Android calling onStart before onResume, since the
 * button field is first assigned there.
 */
package com.samsung.android.game.gamehome.guides;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class PerformanceTunningGuideActivity extends GameHomeBaseActivity {
    private TextView mGuideTitle;
    private TextView mGuideDesc;
    private ImageView mGuideImage;
    private ImageView mTitleImage;
    private Button layoutGuideOkButton;
    /**
     * Set in onCreate from the system setting "show_button_background": nonzero means true, and a
     * missing setting defaults to 0, so false.
     */
    private boolean isEnabledShowBtnBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.d("PerformanceTunningGuideActivity onCreate");
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(),
                "show_button_background", 0) != 0;

        // Both layouts must define every view id looked up below, because the lookups run after
        // either choice.
        if(CommonUiUtil.isEnabledMobileKeyboard(this)){
            setContentView(R.layout.activity_tunning_performance_guide_mk);
        } else {
            setContentView(R.layout.activity_tunning_performance_guide);
        }
        mGuideImage = findViewById(R.id.guide_image);
        mTitleImage = findViewById(R.id.imageview_tuning_guide_title);
        mGuideTitle = findViewById(R.id.textview_tunning_guide_title);
        mGuideDesc = findViewById(R.id.textview_tunning_guide_desc);

        // FHD devices get the performance-tuning text and an image chosen by soft navigation bar.
        // Other devices get the save-power text, image and title icon.
        if (DeviceUtil.supportFHD(getApplicationContext())) {
            mGuideTitle.setText(getString(R.string.DREAM_GH_HEADER_TUNE_PERFORMANCE));
            mGuideDesc.setText(getString(R.string.DREAM_GH_BODY_PERFORMANCE_TUNING_ADJUSTS_THE_PERFORMANCE_OF_THE_GAME_SELECTING_HIGH_PERFORMANCE_IMPROVES_PERFORMANCE_BUT_MAY_USE_MORE_POWER_MSG));

            if (DeviceUtil.hasSoftNavigationBar(getApplicationContext())) {
                mGuideImage.setImageResource(R.drawable.gamehome_guide_img_02_d);
            } else {
                mGuideImage.setImageResource(R.drawable.gamehome_guide_img_02);
            }
        } else {
            mGuideTitle.setText(getString(R.string.DREAM_GH_BODY_SAVE_POWER_ABB));
            mGuideDesc.setText(getString(R.string.DREAM_GH_BODY_SAVE_POWER_REDUCES_POWER_USE_DURING_GAMES_BUT_CAN_ALSO_LOWER_GAME_PERFORMANCE));
            mGuideImage.setImageResource(R.drawable.gamehome_guide_img_02_delta);
            // Clearing the background leaves only the save-power icon visible.
            mTitleImage.setBackground(null);
            mTitleImage.setImageResource(R.drawable.gamehome_launcher_btn_setting_savepower_on);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(0x07000000));
    }

    @Override
    protected void onStart() {
        super.onStart();
        layoutGuideOkButton = findViewById(R.id.guide_ok);
        // When the version string equals "2016B", the button keeps the background its layout
        // defines.
        if(!DeviceUtil.getDeviceSCafeVersion().equals("2016B")){
            if(isEnabledShowBtnBg){
                layoutGuideOkButton.setBackgroundResource(R.drawable.home_ripple_buttonbackground_navy);
            } else {
                layoutGuideOkButton.setBackgroundResource(R.drawable.rounded_corner_ripple_navy);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BigData.sendSALog("123");
        // The listener is set again on each resume; finish closes the guide, as Back does.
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
