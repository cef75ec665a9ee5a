/*
 * Shows the default-settings notice at startup. onCreate inflates the page, prefixes the
 * notification line with a dash and the settings note with an asterisk, and gives the agree button
 * an m3_2 listener created with code 9 and this activity.
 */
package com.samsung.android.game.gamehome.welcome;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.m3_2;

import com.samsung.android.game.gamehome.R;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class StartupDefaultActivity extends BaseActivity {
    public Button agreeButton;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_startup_default_page);
        TextView textView = findViewById(R.id.text_default_setting2);
        textView.setText(
                "- " +
                        getString(R.string.DREAM_GB_OPT_GET_NOTIFICATIONS_SENT_BY_GAMING_HUB_HREGARDLESS_OF_YOUR_CONSENT_TO_RECEIVE_MARKETING_INFORMATION_THROUGH_YOUR_SAMSUNG_ACCOUNT_CHN)
        );
        TextView textView2 = findViewById(R.id.text_default_setting3);
        textView2.setText(
                "* " +
                        getString(R.string.MIDS_SAPPS_BODY_THESE_OPTIONS_CAN_BE_CHANGED_IN_SETTINGS)
                );

        agreeButton = findViewById(R.id.startup_agree);
        agreeButton.setOnClickListener(new m3_2(9, this));
    }
}
